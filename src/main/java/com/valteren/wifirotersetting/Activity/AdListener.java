/*
 * Handles interstitial ad callbacks for a Passwords activity by acting on that activity's fields.
 * When the ad loads it hides the progress layout and shows the ad. On error it logs the code and
 * hides the layout two seconds later. The remaining callbacks do nothing.
 */
package com.valteren.wifirotersetting.Activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class AdListener implements InterstitialAdListener
{
	/**
	 * Both adProgressLayout and interstitialAd are read from this activity, so they must be set
	 * before any callback arrives.
	 */
	final Passwords passwords;
	
	AdListener(Passwords passwordsActivity)
	{
		passwords = passwordsActivity;
	}

	public final void onInterstitialDisplayed(Ad ad) {
		// Interstitial displayed callback
	}
	
	public final void onInterstitialDismissed(Ad ad) {
		// Interstitial dismissed callback
	}
	
	public final void onError(Ad ad, AdError adError) {
		// Ad error callback
		Log.i("hr","onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage());
    	// The two-second delay keeps the progress layout on screen briefly after a failure before
    	// hiding it.
    	new Handler().postDelayed(new Runnable() {
    		@Override public void run() { 
    			passwords.adProgressLayout.setVisibility(View.GONE);
    		} 
    	}, 2000); 
	}
	
	public final void onAdLoaded(Ad ad) {
		// Show the ad when it's done loading.
		if (passwords.interstitialAd != null && passwords.interstitialAd.isAdLoaded() ) {
			// The overlay is hidden before show() so it is already gone when the ad is dismissed.
			passwords.adProgressLayout.setVisibility(View.GONE);
			passwords.interstitialAd.show();
		}
	}
	
	public final void onAdClicked(Ad ad) {
		// Ad clicked callback
	}
	
	public final void onLoggingImpression(Ad ad) {
		// Ad impression logged callback
	}
}
