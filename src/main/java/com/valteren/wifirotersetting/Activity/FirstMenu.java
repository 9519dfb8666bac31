/*
 * Main menu that opens the help, router-settings, password and about screens and runs two
 * interstitial ads. At creation it loads a Google Mobile Ads interstitial that is shown only on
 * the About click and is re-requested each time it closes. It also loads a com.facebook.ads
 * interstitial that is shown as soon as it loads. A progress overlay appears at start and is
 * hidden by whichever comes first: that ad loading, two seconds after its error, or a five-second
 * timeout.
 */
package com.valteren.wifirotersetting.Activity;

import android.content.Intent;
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

public class FirstMenu extends AppCompatActivity
{
	 String logTag;
	 /**
	  * Google interstitial kept loaded in the background; only the About click shows it.
	  */
	 private com.google.android.gms.ads.InterstitialAd adLoader;
	 /**
	  * Shown immediately by its own onAdLoaded, unlike adLoader.
	  */
	 InterstitialAd interstitialAd;
    private ImageView backButton;
    private ImageView helpButton;
    private ImageView settingButton;
    private ImageView aboutButton;
    private ImageView passwordButton;
    RelativeLayout adProgressLayout;
  
    /**
     * Each call builds a fresh request; it runs once in onCreate and again after every close.
     */
    final void requestAd()
    {
      adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    
    @Override
    public void onBackPressed() 
    {
        super.onBackPressed();
    }
    @Override	
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_menu);
        
        adLoader = new com.google.android.gms.ads.InterstitialAd(this);
        adLoader.setAdUnitId(getString(R.string.interstitial_full_screen));
        adLoader.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            public final void onAdLoaded()
            {
            }
            
            // A failure only logs the code and does not request again, so About opens without an
            // ad until a later load succeeds.
            public final void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);
                Log.i(FirstMenu.this.logTag, "error testing" + String.valueOf(i));
            }
            
            public final void onAdOpened()
            {
            }
            
            // Requests the next ad when the shown one is closed, so one is ready for the following
            // show on the About click.
            public final void onAdClosed()
            {
                FirstMenu.this.requestAd();
            }
        });
        // The listener is already set at this point, so load and close events from this first
        // request reach it.
        requestAd();
      
        adProgressLayout = (RelativeLayout) findViewById(R.id.ll_Ad_Progress);
    	adProgressLayout.setVisibility(View.VISIBLE);
    	
    	
    	// This is the fallback that hides the overlay when neither ad callback has done so within
    	// five seconds; hiding an already hidden view changes nothing.
    	new Handler().postDelayed(new Runnable() {
    		@Override public void run() { 
    			adProgressLayout.setVisibility(View.GONE);
    		} 
    	}, 5000); 
    	
    	// Its listener hides the same overlay, so whichever of the timers or callbacks fires first
    	// clears it.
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
            	// Keeps the overlay two more seconds after an error, unless the five-second timer
            	// has already hidden it.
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
                    // Hidden before show() so the overlay is gone when the ad is dismissed.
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
        
        
        
        
        settingButton = findViewById(R.id.setting);
        helpButton = findViewById(R.id.help);
        aboutButton = findViewById(R.id.about);
        passwordButton = findViewById(R.id.password);

        backButton = findViewById(R.id.back);

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FirstMenu.this,Helper.class));

            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FirstMenu.this,ModernSetting.class));

            }
        });



        passwordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FirstMenu.this,Passwords.class));
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // About is started first and the ad shown after it, so the ad covers the new
                // screen and closing the ad reveals About. If no ad is loaded, About simply opens.
                startActivity(new Intent(FirstMenu.this,AboutRouterActivity.class));
                if (adLoader != null && adLoader.isLoaded()) {
                  adLoader.show();
                }
            }
        });

        // Goes through onBackPressed, so it acts the same as the system Back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    

    
}
