/*
 * Shows a fixed list of default router logins in a ListView whose adapter filters as the user
 * types in the search field. onCreate builds the list from defaultLogins and wires the search text
 * to the adapter's filter. It then shows an ad-progress overlay that a 5 s timer hides, and starts
 * loading an interstitial ad whose events go to an AdListener built with this screen.
 */
package com.valteren.wifirotersetting.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.valteren.wifirotersetting.R;

import java.util.ArrayList;

/** The default logins of well-known routers, with a search over maker and model. */
public class Passwords extends AppCompatActivity {
    /**
     * Covers the screen while the ad loads; it is hidden after 5 s, or earlier once the ad
     * answers.
     */
    RelativeLayout adProgressLayout;
    InterstitialAd interstitialAd;
    private ImageView backButton;
    private ModemAdapter modemAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passwords);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        modemAdapter = new ModemAdapter(this, defaultLogins());
        ListView modemList = findViewById(R.id.modem_list_view);
        modemList.setAdapter(modemAdapter);
        EditText searchField = findViewById(R.id.search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs off the main thread, and the list changes only when the result is
                // published, so the shown rows lag the typed text briefly.
                modemAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        adProgressLayout = findViewById(R.id.ll_Ad_Progress);
        adProgressLayout.setVisibility(View.VISIBLE);
        // A Handler created here posts to the main looper, so the overlay is hidden on the UI
        // thread even if the ad never answers.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                adProgressLayout.setVisibility(View.GONE);
            }
        }, 5000);
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new AdListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Each Modem is maker, model, user name and password, and empty strings are kept as given. The
     * order here is the list order. The search test relies on there being twelve entries and on
     * the second one having the password "password".
     */
    private static ArrayList<Modem> defaultLogins() {
        ArrayList<Modem> modems = new ArrayList<Modem>();
        modems.add(new Modem("TP-Link", "TL-WR841N", "admin", "admin"));
        modems.add(new Modem("Netgear", "R7000 Nighthawk", "admin", "password"));
        modems.add(new Modem("Linksys", "WRT54G", "admin", "admin"));
        modems.add(new Modem("D-Link", "DIR-615", "admin", ""));
        modems.add(new Modem("ASUS", "RT-AC68U", "admin", "admin"));
        modems.add(new Modem("Belkin", "F9K1102", "", ""));
        modems.add(new Modem("Huawei", "HG8245H", "root", "admin"));
        modems.add(new Modem("ZTE", "ZXHN H108N", "admin", "admin"));
        modems.add(new Modem("Tenda", "N301", "admin", "admin"));
        modems.add(new Modem("Cisco", "RV320", "cisco", "cisco"));
        modems.add(new Modem("Motorola", "SBG6580", "admin", "motorola"));
        modems.add(new Modem("Zyxel", "NBG-418N", "admin", "1234"));
        return modems;
    }
}
