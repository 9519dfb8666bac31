/*
 * Opens the router's web admin page in an embedded WebView at the address of the DHCP gateway.
 * onCreate wires the refresh and back buttons, enables JavaScript and zoom, installs a key
 * listener so Back walks the page history, and installs a client that asks for HTTP auth
 * credentials in a dialog. The setup steps each sit in their own try/catch that prints the stack
 * trace, so a failure in one does not stop the later ones.
 */
package com.valteren.wifirotersetting.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valteren.wifirotersetting.R;

public class ModernSetting extends AppCompatActivity {

 private SharedPreferences preferences;
    private Button refreshButton;
    private ImageView backButton;
    /**
     * Set in onCreate; the refresh listener reads it only when clicked, by which time it has been
     * assigned.
     */
    WebView	webView;

@Override
public void onBackPressed() {

    super.onBackPressed();
}

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modem_settings);
  refreshButton = findViewById(R.id.refresh);
  refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();

            }
        });
		try {
			this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			preferences.edit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.webView =  findViewById(R.id.webView1);


		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			WifiManager localWifiManager = (WifiManager) super.getApplicationContext().getSystemService(WIFI_SERVICE);
			String hostAddress = Formatter.formatIpAddress(localWifiManager.getDhcpInfo().gateway);
			Log.e("my Gatewat",hostAddress);
			WebSettings webSettings = this.webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			// Back presses that reach the WebView go to BackKeyListener first.
			this.webView.setOnKeyListener(new BackKeyListener());
			this.webView.setWebViewClient(new AuthWebViewClient());
			this.webView.loadUrl("http://" + hostAddress + "/");
		} catch (Exception e) {
			e.printStackTrace();
		}
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
	}
	/**
	 * Handles the server's HTTP auth challenge on the activity's behalf.
	 */
	final class AuthWebViewClient extends WebViewClient
	{
		private AuthWebViewClient() {	}
		/**
		 * The user supplies credentials for the auth challenge's host and realm through a dialog.
		 */
		public final void onReceivedHttpAuthRequest(final WebView webView, final HttpAuthHandler httpAuthHandler, final String host, final String realm) {
			try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ModernSetting.this, R.style.MyDialogTheme);
				LayoutInflater li = ModernSetting.this.getLayoutInflater();
                View promptsView = li.inflate(R.layout.login, null);
                final EditText userInput = promptsView .findViewById(R.id.login_user_name);
                final EditText passwordInput = promptsView .findViewById(R.id.login_password);

                InputMethodManager imm = (InputMethodManager) ModernSetting.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(userInput, InputMethodManager.SHOW_IMPLICIT);
                imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);

                alertDialogBuilder.setView(promptsView);

                // Not cancelable, so the dialog closes only through OK or Cancel, and each of
                // those answers the pending httpAuthHandler.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
                @Override
								public void onClick(DialogInterface dialog, int id) {

									String username = userInput.getText().toString();
									String password = passwordInput.getText().toString();
                ModernSetting.this.webView.setHttpAuthUsernamePassword(host, realm, null, null);
                // Passes the typed text as is; empty fields are sent as empty strings.
                httpAuthHandler.proceed(username, password);

								}
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
                @Override
								public void onClick(DialogInterface dialog,int id) {
                			// Cancels the auth request instead of retrying.
                			httpAuthHandler.cancel();
								}
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            }
			catch(Exception e) {
				e.printStackTrace();
			}

		}
	}
	final class BackKeyListener implements View.OnKeyListener
	{
		/**
		 * Only key-down events are acted on; every other event returns false.
		 */
		public final boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				WebView webView = (WebView) v;
				switch (keyCode) {
				// The key is consumed only while the WebView has history to go back to.
				case KeyEvent.KEYCODE_BACK:
					if (webView.canGoBack()) {
						webView.goBack();
						return true;
					}
					break;
				}
			}
			// Returning false lets the activity's default Back handling close the screen once
			// there is no page history.
			return false;
		}
	}
}
