/*
 * Paints a TextView's text with a vertical two-color gradient whose colors come from XML
 * attributes. The constructor reads the start and end colors, builds a LinearGradient as tall as
 * the text size and installs it on the view's paint. In the layout editor all of this is skipped,
 * so the text draws in its plain color there.
 */
package com.nordalio.gradienttextcolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView
        extends TextView {

    int gradientStart;
    int gradientEnd;
    Shader gradientShader;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);

            try {
                //get the gradients
                gradientStart = a.getInt(R.styleable.GradientTextView_gradientStart, 0);
                // A missing attribute yields 0, which as an ARGB color int is fully transparent,
                // so that end of the gradient fades to nothing.
                gradientEnd = a.getInt(R.styleable.GradientTextView_gradientEnd, 0);

                // set up the Shader
                float viewHeight = getTextSize();
                // The gradient spans y=0 to the text size in pixels, so with a 48px size the start
                // color sits at the top of the first line. CLAMP repeats the end color below 48px,
                // which means lower lines draw in the end color.
                gradientShader = new LinearGradient(0, 0, 0, viewHeight,
                        new int[]{
                                gradientStart,
                                gradientEnd
                        },
                        new float[]{0, 1},
                        Shader.TileMode.CLAMP);

                //set the gradient
                getPaint().setShader(gradientShader);
            } finally {
                // Recycling in finally returns the TypedArray even when reading an attribute or
                // building the shader throws.
                a.recycle();
            }
        }
    }

}
