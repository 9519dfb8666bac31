package imageoptions;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

/** How ImageLoader crops an image before it sets it on its view. */
public class ImageOptions {

    /**
     * Both flags start false, so the plain options set the bitmap unchanged.
     */
    private boolean circleCrop;
    private boolean centerCrop;

    public ImageOptions circleCrop() {
        circleCrop = true;
        return this;
    }

    public ImageOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Sets the bitmap on the view: cut to a circle from its centre square, and filling the view when center-cropped. */
    public void show(Bitmap bitmap, ImageView imageView) {
        if (centerCrop) {
            // Set on the view itself, so it stays in force for every later image on that view.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (circleCrop) {
            // The circle's diameter is the shorter side. For a 120x96 bitmap, size is 96, the
            // square starts at x = 12, y = 0, and the radius is 48.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            // ARGB_8888 keeps an alpha channel, so the corners outside the circle stay
            // transparent.
            Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The circle lies inside the square, so CLAMP never has to stretch an edge.
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            bitmap = circle;
        }
        imageView.setImageBitmap(bitmap);
    }
}
