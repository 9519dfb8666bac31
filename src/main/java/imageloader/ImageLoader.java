/*
 * Fetches an image with Volley and hands the bitmap to an ImageOptions, which crops it and sets it
 * on the view. Calls chain as with, load, optionally apply, then into. with makes a fresh loader
 * each time, but all loaders share one static request queue built from the application context.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import imageoptions.ImageOptions;

/** Fetches an image over HTTP through Volley and sets it on an ImageView, cropped as its options ask. */
public class ImageLoader {

    private static RequestQueue requestQueue;
    private String url;
    private ImageOptions options = new ImageOptions();

    public static ImageLoader with(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return new ImageLoader();
    }

    public ImageLoader asBitmap() {
        return this;
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    /**
     * The request is only queued, so into returns before the image arrives, and load must come
     * first because the url sent is the one load stored. Width and height 0 ask for no
     * downscaling. On error the view is left unchanged and the error is only logged.
     */
    public void into(final ImageView imageView) {
        requestQueue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                options.show(bitmap, imageView);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("ImageLoader", "Error :" + error.toString());
            }
        }));
    }
}
