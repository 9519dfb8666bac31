package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads listener (an ad service, not rebuilt here); every callback does nothing by default. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
