/*
 * Runs the start screen: it wires the start, more-apps, share, rate and privacy buttons, and fills
 * the ad area according to connectivity. When online, it requests a native ad and also shows a
 * promoted-app card drawn from the static appList that SplashActivity fills. Once the native ad
 * loads, it hides both the card and the fallback banner and takes their space. When offline, or
 * when appList is empty, the banner is shown instead. Back either exits after a double-press
 * confirmation or hands off to BackActivity.
 */
package com.valteren.wifirotersetting.SplashExit.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import config.AppLinks;
import imageloader.ImageLoader;
import imageoptions.ImageOptions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.valteren.wifirotersetting.Activity.FirstMenu;
import com.valteren.wifirotersetting.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainsplshActivity extends AppCompatActivity {
    /**
     * Shared with SplashActivity, which replaces the whole list when its request succeeds. It is
     * read here only in onCreate and in the install click, so a list that arrives after onCreate
     * does not update the card already shown.
     */
    public static ArrayList<appdata.PromotedApp> appList = new ArrayList<>();
    private long lastBackPressTime = 0;
    private int backPressCount = 0;
    LinearLayout bannerLayout;
    ImageView shareButton;
    private ImageView moreButton;
    ImageView startButton;
    ImageView rateButton;
    ImageView privacyButton;
    String logTag;
    NativeAd nativeAd;
    RelativeLayout nativeAdView;
    LinearLayout nativeAdContainer;
    private appdata.Preferences preferences;
    private TextView adAppName, adCallToInstall;
    private ImageView adAppIcon, adBannerImage;
    private RatingBar adRatingBar;
    LinearLayout adContainer;
    /**
     * Set by the first back press on the offline path and cleared by a runnable posted for 2000 ms
     * later. A second press while it is true exits.
     */
    boolean exitPending = false;
    /**
     * Returns true only when an active network exists and is connected or connecting; no active
     * network gives false. onCreate and the rate button each call it at the moment they run, so
     * the result can differ between calls.
     */
    public final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The double-press exit is used only when no exit_json is stored and the device is
        // offline; otherwise back opens BackActivity and finishes this screen. Example: presses at
        // 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast twice,
        // because the flag was cleared at 2000 ms.
        if (TextUtils.isEmpty(appdata.Preferences.getString("exit_json")) && !isOnline()) {

            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);

            }

        } else{
            startActivity(new Intent(MainsplshActivity.this, BackActivity.class));
            MainsplshActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mainsplash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        preferences = appdata.Preferences.getInstance(this);
        adContainer = (LinearLayout) findViewById(R.id.llAd);

        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        startButton = (ImageView) findViewById(R.id.start);
        moreButton = (ImageView) findViewById(R.id.more);
        shareButton = (ImageView) findViewById(R.id.share);
        rateButton = (ImageView) findViewById(R.id.rate);
        privacyButton = (ImageView) findViewById(R.id.privacy);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, unlike the back hand-off.
                startActivity(new Intent(MainsplshActivity.this,FirstMenu.class));
            }
        });
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // The first online check starts the native ad request, and the second check below runs
        // straight after it, before the asynchronous load reports back. The final visibility of
        // the banner, card and native area is therefore set by whichever of these steps runs last.
        if (isOnline())

        {
            bannerLayout.setVisibility(View.INVISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getString(R.string.native_fb));
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(logTag, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(logTag, "Fail" + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad other than the current one, so a stale or
                    // replaced NativeAd cannot fill the layout.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // A loaded native ad replaces both the promoted-app card and the banner,
                    // whatever the second online check chose.
                    adContainer.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.GONE);
                    // Drops any earlier view registration before the new views are registered at
                    // the end of this method.
                    nativeAd.unregisterView();

                    nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(MainsplshActivity.this);

                    // Inflated with attachToRoot false so the layout params come from the
                    // container, then added explicitly on the next line.
                    nativeAdView = (RelativeLayout) inflater.inflate(R.layout.ad_unit_native, nativeAdContainer, false);
                    nativeAdContainer.addView(nativeAdView);

                    // Looked up through the activity rather than through nativeAdView, so it
                    // searches the whole window, which now includes the ad unit added above. The
                    // AdChoices view is inserted at index 0, ahead of any existing children.
                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(MainsplshActivity.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);


                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // When the ad has no call to action, the button is hidden as INVISIBLE rather
                    // than GONE, so it keeps its space and the layout does not shift.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    // Only the title and the call-to-action button are passed as clickable views;
                    // the media and icon views are passed as separate arguments.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
                }


                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(logTag, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(logTag, "Native ad impression logged!");
                }
            });
            // The request is asynchronous; its outcome arrives through the listener above.
            nativeAd.loadAd();
        }else

        {
            bannerLayout.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);
        }

        if(isOnline())

        {
            bannerLayout.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);

            adAppIcon = (ImageView) findViewById(R.id.ad_app_icon);
            adRatingBar = (RatingBar) findViewById(R.id.ad_stars);
            adBannerImage = (ImageView) findViewById(R.id.ad_banner);
            adCallToInstall = (TextView) findViewById(R.id.ad_call_to_install);
            adAppName = (TextView) findViewById(R.id.ad_appname);

            Random r = new Random();
            // Draws 0, 1 or 2 as the index into appList. The same index is used for
            // the icon, banner, name and click target.
            final int i = r.nextInt(3);


            // With no promoted apps stored (for example, the splash request failed or had not yet
            // answered), the card is hidden and the banner is shown in its place.
            if (appList.isEmpty()) {

                adContainer.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.VISIBLE);


            } else {

                ImageLoader.with(MainsplshActivity.this).asBitmap().load(appList.get(i).iconUrl).apply(new ImageOptions().circleCrop().centerCrop()).into(adAppIcon);
                ImageLoader.with(MainsplshActivity.this).asBitmap().load(appList.get(i).bannerUrl).into(adBannerImage);
                adAppName.setText(appList.get(i).appName);
                // The rating is fixed at 4.0 for every promoted app rather than read from the
                // list.
                adRatingBar.setRating(4.0f);
                adCallToInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // appList is read again at click time, so the link comes from whatever
                        // list is stored then, at the same index i. If no app can handle the link,
                        // a toast is shown instead of crashing.
                        Uri uris = Uri.parse(appList.get(i).appUrl);
                        Intent intents = new Intent(Intent.ACTION_VIEW, uris);
                        try {
                            startActivity(intents);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(MainsplshActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        }else{

            bannerLayout.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }


        moreButton.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View v){

            // Opens the shared more-apps link from AppLinks; if no app handles it, the same toast
            // as for install is shown.
            Uri uris = Uri.parse(AppLinks.moreAppsUrl);
            Intent intents = new Intent(Intent.ACTION_VIEW, uris);
            try {
                startActivity(intents);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(MainsplshActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    });


        shareButton.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick(View v) {
            // Every share inserts the banner drawable into MediaStore as a new image. The returned
            // path is then parsed as the stream URI; when the insert fails, only the text is shared.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null);
            Uri screenshotUri = path == null ? null : Uri.parse(path);

            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, AppLinks.shareText);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            // The chooser asks the user to pick a target each time instead of using a default
            // handler.
            startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
        }
    });

        rateButton.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick(View v) {
            if (isOnline()) {
                Uri uris = Uri.parse("market://details?id=" + getPackageName());
                Intent intents = new Intent(Intent.ACTION_VIEW, uris);
                try {
                    startActivity(intents);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainsplshActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(MainsplshActivity.this, "Chek Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    });

        privacyButton.setOnClickListener(new View.

    OnClickListener() {
        @Override
        public void onClick (View v){
            startActivity(new Intent(getApplicationContext(), WebActivity.class));
        }
    });

}

}
