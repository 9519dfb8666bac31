/*
 * Help screen that shows a progress overlay while it loads a com.facebook.ads interstitial, and
 * shows the ad as soon as it loads. The overlay is hidden by whichever comes first: the ad
 * loading, two seconds after a load error, or a five-second timeout. Later timers that fire after
 * the overlay is gone just set GONE again with no visible effect.
 */
package com.valteren.wifirotersetting.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.valteren.wifirotersetting.R;

public class Helper extends AppCompatActivity {
    RelativeLayout adProgressLayout;
    InterstitialAd interstitialAd;
    private ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper);
        backButton = findViewById(R.id.back);
        // Goes through onBackPressed, so it behaves like the system Back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        adProgressLayout = (RelativeLayout) findViewById(R.id.ll_Ad_Progress);
        adProgressLayout.setVisibility(View.VISIBLE);
        // Fallback that hides the overlay after 5000 ms even if no ad callback ever arrives.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                adProgressLayout.setVisibility(View.GONE);
            }
        }, 5000);
        // The listener is set before loadAd at the end of onCreate, so the load result reaches it.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("hr","onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage());
                // The overlay stays two seconds after an error before hiding.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        adProgressLayout.setVisibility(View.GONE);
                    }
                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
                if (interstitialAd != null && interstitialAd.isAdLoaded() ) {
                    // Hidden before show() so the overlay is already gone when the ad is
                    // dismissed.
                    adProgressLayout.setVisibility(View.GONE);
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // load the interstitial ad.
        interstitialAd.loadAd();


    }


}
