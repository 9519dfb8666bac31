/*
 * Shows the privacy policy in a WebView built in code rather than from a layout. It loads
 * AppLinks.privacyUrl once, when the screen is created.
 */
package com.valteren.wifirotersetting.SplashExit.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import config.AppLinks;

/** Shows the privacy policy. */
public class WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppLinks.privacyUrl);
    }
}
