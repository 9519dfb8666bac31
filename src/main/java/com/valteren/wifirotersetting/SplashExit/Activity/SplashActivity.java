package com.valteren.wifirotersetting.SplashExit.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager.LayoutParams;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.valteren.wifirotersetting.R;

public class SplashActivity extends AppCompatActivity
{


    /**
     * The splash stays for 5000 ms before moving on to StartActivity.
     */
    private static int splashDelayMillis = 5000;
    private InterstitialAd interstitialAd;
    private LottieAnimationView animationView ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        // The interstitial is created and starts loading right away, so it has the whole splash
        // delay to become ready.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void b() {
            }
            @Override
            public void a() {

            }
            @Override
            public void c() {
                // Reload so a fresh interstitial is ready
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

        });
        loadInterstitialAd();
        animationView = findViewById(R.id.av_from_code);
        animationView.setAnimation("anim1.json");
        animationView.a();
        animationView.a.d(-1);
        // After the delay, StartActivity is started first. The interstitial is shown only if it is
        // non-null and its readiness check passes. The splash then finishes, so back never returns
        // to it.
        new Handler().postDelayed(new Runnable()
        {

            public void run()
            {
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                SplashActivity.this.startActivity(intent);
                if (interstitialAd != null && interstitialAd.a.a()) {
                    interstitialAd.a.c();
                }

                 finish();
            }
        },splashDelayMillis);
    }
    /**
     * Sends a default request with no targeting. It is called at start and again from the
     * listener.
     */
    final void loadInterstitialAd() {
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
}
