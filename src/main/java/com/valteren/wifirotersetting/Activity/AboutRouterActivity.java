/*
 * Shows details of the current Wi-Fi connection: name, IP, MAC, link speed, DNS servers and
 * netmask. onCreate only binds views and wires three buttons: open the system Wi-Fi settings, a
 * brief refresh blink, and back. All connection data is read in onResume, so it is re-read each
 * time the screen returns to the foreground, including after coming back from the Wi-Fi settings.
 */
package com.valteren.wifirotersetting.Activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteren.wifirotersetting.R;

public class AboutRouterActivity extends AppCompatActivity {

    public TextView  wifiSpeedView, macAddressView, ipAddressView, wifiNameView, dns1View, dns2View, routerIdView, routerPasswordView, maskView, wifiStatusView;
    /**
     * Static, so the last first-DNS address read by any instance stays readable through the class
     * after the activity is gone. It is written only in onResume while connected.
     */
    public static String dnsServerAddress;
    CardView cardView, secondCardView;
    ImageView refreshButton, wifiSettingsButton;
    private ImageView backButton;

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_router);
        cardView = findViewById(R.id.card_view);
        secondCardView = findViewById(R.id.card_view2);
        wifiSettingsButton = findViewById(R.id.wifisetting);
        refreshButton = findViewById(R.id.refresh);
        wifiNameView = findViewById(R.id.wifiname);
        ipAddressView = findViewById(R.id.ipaddress);
        macAddressView = findViewById(R.id.macaddress);
        wifiSpeedView = findViewById(R.id.wifispeed);
        dns1View = findViewById(R.id.dns1);
        dns2View = findViewById(R.id.dns2);
        maskView = findViewById(R.id.mask);
        wifiStatusView = findViewById(R.id.wifistatus);
        routerIdView = findViewById(R.id.routerid);
        routerPasswordView = findViewById(R.id.routerpass);
        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        // Hides both cards and both buttons, then restores them after 300 ms. The values shown are
        // not re-read here, so the data only changes on the next onResume.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wifiSettingsButton.setVisibility(View.INVISIBLE);
                refreshButton.setVisibility(View.INVISIBLE);
                cardView.setVisibility(View.GONE);
                secondCardView.setVisibility(View.GONE);
                // A Handler created without a Looper binds to the calling thread's looper, which
                // is the main thread inside onClick, so the runnable may touch views.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wifiSettingsButton.setVisibility(View.VISIBLE);
                        refreshButton.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.VISIBLE);
                        secondCardView.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        });
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs on every return to the foreground, so fields reflect the connection at that moment.
     */
    @Override
    public void onResume() {

        // getNetworkInfo(TYPE_WIFI) returns null on devices without Wi-Fi, which shows as disconnected.
        NetworkInfo wifiNetwork = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // Connected but with an empty SSID skips all updates, so the views keep their layout
            // text or the values from the previous resume.
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())) {
                String ssid = wifiInfo.getSSID();
                dnsServerAddress = Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1);

                wifiStatusView.setText("Connected");
                wifiStatusView.setTextColor(getResources().getColor(R.color.green));
                // Drops the first and last characters, which are the quotes the platform puts
                // around a UTF-8 SSID: "\"HomeNet\"" becomes HomeNet.
                wifiNameView.setText(ssid.substring(1, ssid.length() - 1));
                ipAddressView.setText(Formatter.formatIpAddress(wifiInfo.getIpAddress()));
                macAddressView.setText(wifiInfo.getMacAddress());
                // getLinkSpeed is already in Mbps, so the suffix only labels it.
                wifiSpeedView.setText(wifiInfo.getLinkSpeed() + " Mbps");
                dns1View.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1));
                dns2View.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2));
                maskView.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().netmask));
                routerIdView.setText("admin");
                routerPasswordView.setText("admin");
            }

        } else {
            // Only the status changes here; the other fields keep whatever they last showed.
            wifiStatusView.setText("Disconnect");
            wifiStatusView.setTextColor(getResources().getColor(R.color.red));
        }
        // super.onResume runs after the views are filled rather than first.
        super.onResume();
    }

}
