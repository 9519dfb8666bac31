/*
 * Shows a looping animation as a splash for a fixed delay while an interstitial ad and the list of
 * promoted apps load in the background. The list request stores its parsed result in
 * MainsplshActivity.appList, which the start screen reads in its own onCreate. When the delay
 * ends, the start screen is launched, the interstitial is shown over it if ready, and the splash
 * finishes. Destroying the splash first cancels that pending step.
 */
package com.valteren.wifirotersetting.SplashExit.Activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager.LayoutParams;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.valteren.wifirotersetting.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import appdata.AppConfig;
import appdata.PromotedApp;

public class SplashActivity extends AppCompatActivity
{


    /**
     * The splash stays for 5000 ms before moving on to the start screen, MainsplshActivity.
     */
    private static int splashDelayMillis = 5000;
    private InterstitialAd interstitialAd;
    private LottieAnimationView animationView ;
    /**
     * Created during construction on the main thread, so the delayed step runs on the UI thread;
     * onDestroy clears every callback on it.
     */
    private final Handler splashHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLoaded() {

            }
            @Override
            public void onAdClosed() {
                // Reload so a fresh interstitial is ready
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

        });
        // Both background requests start before the delay is posted, which gives them the full
        // delay to finish.
        loadInterstitialAd();
        loadAppList();
        animationView = findViewById(R.id.av_from_code);
        animationView.setAnimation("anim1.json");
        animationView.playAnimation();
        // INFINITE keeps the animation looping until the splash finishes.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        // After the delay, the start screen is started first. The interstitial is shown only if it is
        // non-null and loaded. The splash then finishes, so back never returns
        // to it. A splash that is destroyed before then starts nothing.
        splashHandler.postDelayed(new Runnable()
        {

            public void run()
            {
                Intent intent = new Intent(SplashActivity.this, MainsplshActivity.class);
                SplashActivity.this.startActivity(intent);
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                 finish();
            }
        },splashDelayMillis);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed launch,
        // so a splash closed early starts nothing.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each call sends a new ad request built with no extra options.
     */
    final void loadInterstitialAd() {
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Fills the start screen's promoted apps from the app server while the splash shows; offline or
     * on an error the list stays empty and the start screen shows its banner.
     */
    final void loadAppList() {
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                "https://apps.example/ws/service/app_link/splash_2/" + AppConfig.appCode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a top-level object with a data array. Each element needs
                            // application_name, application_link, icon and banner strings, and the
                            // icon and banner file names are appended to the image base path.
                            JSONArray data = new JSONObject(response).getJSONArray("data");
                            // The list is built locally and assigned only after the loop, so a
                            // parse error on any element leaves the previous appList untouched.
                            ArrayList<PromotedApp> apps = new ArrayList<PromotedApp>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject app = data.getJSONObject(i);
                                apps.add(new PromotedApp(app.getString("application_name"), app.getString("application_link"),
                                        "https://apps.example/ws/images/" + app.getString("icon"),
                                        "https://apps.example/ws/images/" + app.getString("banner")));
                            }
                            MainsplshActivity.appList = apps;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; appList keeps its earlier contents, which start
                        // out empty.
                        Log.i("SplashActivity", "Error :" + error.toString());
                    }
                }));
    }
}
