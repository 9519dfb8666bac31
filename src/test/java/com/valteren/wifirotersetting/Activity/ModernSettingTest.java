/*
 * Checks the router settings screen. It must load the Wi-Fi gateway's address in a
 * JavaScript-enabled WebView and answer HTTP login requests with a dialog, whose OK passes on the
 * typed name and password and whose cancel cancels. Back must step back only through web history,
 * and refresh must reload the page.
 */
package com.valteren.wifirotersetting.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;

import com.valteren.wifirotersetting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class ModernSettingTest {

    /** Records what the login dialog hands on. */
    static class Handler extends HttpAuthHandler {
        /**
         * Set by proceed as "user:password" or by cancel as "cancelled", so this one field shows
         * which way the dialog answered.
         */
        String answer;

        @Override
        public void proceed(String username, String password) {
            answer = username + ":" + password;
        }

        @Override
        public void cancel() {
            answer = "cancelled";
        }
    }

    @Test
    public void loadsTheGatewayPageAndHandlesLoginBackAndRefresh() {
        byte[] gateway = InetAddress.getLoopbackAddress().getAddress();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = (gateway[3] & 0xff) << 24 | (gateway[2] & 0xff) << 16 | (gateway[1] & 0xff) << 8 | (gateway[0] & 0xff);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);

        ModernSetting setting = Robolectric.setupActivity(ModernSetting.class);
        WebView web = setting.findViewById(R.id.webView1);
        assertEquals("http://" + InetAddress.getLoopbackAddress().getHostAddress() + "/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        Handler login = new Handler();
        // Calls the screen's WebViewClient directly, as the WebView would on an HTTP auth
        // challenge, and then fills the two fields of the latest dialog.
        shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, login, "router", "Admin");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.login_user_name)).setText("admin");
        ((EditText) dialog.findViewById(R.id.login_password)).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A dialog button click can reach its listener through a posted message, so the looper is
        // idled before the answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("admin:secret", login.answer);

        Handler cancelled = new Handler();
        shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, cancelled, "router", "Admin");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancelled", cancelled.answer);

        // Robolectric's WebView hands keys to no browser, so the key goes to its listener as the browser would
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Without history the listener returns false, so the key falls through to the activity.
        // With canGoBack true it consumes the key and calls goBack exactly once.
        assertFalse("no history: Back is left to the screen", keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        shadowOf(web).setCanGoBack(true);
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        setting.findViewById(R.id.refresh).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
