package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Lottie's animation view, a renderer that is not rebuilt here: it shows what its
 * layout gives it, checks that the animation asset opens, and plays nothing.
 */
public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            // opened only to fail as the real view does when the asset is missing
        } catch (IOException e) {
            throw new IllegalStateException("Unable to open asset " + assetName, e);
        }
    }

    /**
     * Plays nothing here, unlike Lottie, which starts the animation.
     */
    public void playAnimation() {
    }

    public void setRepeatCount(int count) {
    }
}
