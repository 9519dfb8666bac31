/*
 * Drives the router-details screen through Robolectric's shadow connectivity and Wi-Fi services.
 * With Wi-Fi connected it checks the shown name, addresses, speed, DNS, mask and login texts, the
 * refresh of the cards and the Wi-Fi settings button. With Wi-Fi disconnected or absent it checks
 * the red "Disconnect" status.
 */
package com.valteren.wifirotersetting.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.valteren.wifirotersetting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutRouterActivityTest {

    /**
     * Puts a Wi-Fi NetworkInfo, marked available and in the CONNECTED or DISCONNECTED state, into
     * the shadow ConnectivityManager, so the screen sees it the next time one is created.
     */
    private static void wifiConnected(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void connectedShowsTheNetworkDetailsAndRefreshAndWifiButtonsWork() throws Exception {
        // State must be set before setupActivity, because the screen reads it while it is being
        // created.
        wifiConnected(true);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home Net");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(info).setMacAddress("02:11:22:33:44:55");
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifi).setConnectionInfo(info);
        // These packed ints are the forms of the dotted DNS and mask addresses that the screen is
        // expected to show below.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = 0x0101A8C0;
        dhcp.dns2 = 0x08080808;
        dhcp.netmask = 0x00FFFFFF;
        shadowOf(wifi).setDhcpInfo(dhcp);

        Activity about = Robolectric.setupActivity(AboutRouterActivity.class);
        assertEquals("Connected", text(about, R.id.wifistatus));
        assertEquals(about.getColor(R.color.green), ((TextView) about.findViewById(R.id.wifistatus)).getCurrentTextColor());
        assertEquals("Home Net", text(about, R.id.wifiname));
        assertEquals("192.168.1.23", text(about, R.id.ipaddress));
        assertEquals("02:11:22:33:44:55", text(about, R.id.macaddress));
        assertEquals("72 Mbps", text(about, R.id.wifispeed));
        assertEquals("192.168.1.1", text(about, R.id.dns1));
        assertEquals("8.8.8.8", text(about, R.id.dns2));
        assertEquals("255.255.255.0", text(about, R.id.mask));
        assertEquals("admin", text(about, R.id.routerid));
        assertEquals("admin", text(about, R.id.routerpass));

        // Refresh hides the first card and the settings button at once and brings them back after
        // a delay. 300 ms of looper time is enough for card_view, card_view2 and refresh to be
        // visible again.
        about.findViewById(R.id.refresh).performClick();
        assertEquals(View.GONE, about.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.INVISIBLE, about.findViewById(R.id.wifisetting).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, about.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.card_view2).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.refresh).getVisibility());

        about.findViewById(R.id.wifisetting).performClick();
        // The settings button must start an intent with the system Wi-Fi settings action;
        // getNextStartedActivity takes that intent from the shadow's list of started intents.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void notConnectedOrWithoutWifiShowsDisconnectInRed() {
        wifiConnected(false);
        Activity about = Robolectric.setupActivity(AboutRouterActivity.class);
        assertEquals("Disconnect", text(about, R.id.wifistatus));
        assertEquals(about.getColor(R.color.red), ((TextView) about.findViewById(R.id.wifistatus)).getCurrentTextColor());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null Wi-Fi NetworkInfo stands for a device without Wi-Fi, and a freshly created screen
        // must still show "Disconnect" instead of failing.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals("a device without Wi-Fi", "Disconnect", text(Robolectric.setupActivity(AboutRouterActivity.class), R.id.wifistatus));
    }
}
