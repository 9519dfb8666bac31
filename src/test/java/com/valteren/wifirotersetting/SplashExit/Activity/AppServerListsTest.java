/*
 * Runs the exit and start screens against a local app server started before each test. The exit
 * grid must list the served apps, show their fetched icons, open a tapped app's store link, and
 * show a cached list once the server is gone. The start screen must show a served promoted app
 * when online and its banner instead when offline.
 */
package com.valteren.wifirotersetting.SplashExit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valteren.wifirotersetting.R;
import com.valteren.wifirotersetting.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

import appdata.AppItem;
import appserver.AppServer;

/** The exit screen's list and the start screen's promoted app, served by the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppServerListsTest {

    /**
     * Started in setup and stopped in teardown; a test that stops it early sets it to null so
     * teardown skips it.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // appList is static and outlives each activity, so it is emptied before every test to keep
        // one test's list out of the next.
        MainsplshActivity.appList = new ArrayList<>();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static GridView loadedGrid() throws InterruptedException {
        final GridView grid = Robolectric.setupActivity(BackActivity.class).findViewById(R.id.gvAppList);
        // The list arrives over the network, so the adapter is set only later; waitFor polls for
        // it for up to 10 s.
        Screens.waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void exitScreenShowsTheServedAppsAndOpensATappedOne() throws Exception {
        GridView grid = loadedGrid();
        assertEquals(3, grid.getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("QR Scanner", ((TextView) cell.findViewById(R.id.app_name)).getText().toString());
        ImageView icon = cell.findViewById(R.id.app_icon);
        // Waits for a bitmap 96 pixels wide, the width of the served icon, before checking it.
        Screens.waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 96);
        assertEquals("the served icon", 96, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        // Clicking position 1 must open that app's store link in an ACTION_VIEW intent.
        grid.performItemClick(cell, 1, 1);
        Intent open = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.qrscanner", open.getDataString());
    }

    @Test
    public void exitScreenShowsTheCachedAppsOnASecondVisitWithTheServerStopped() throws Exception {
        assertEquals(3, loadedGrid().getCount());
        // The server is stopped after a successful load, so the second visit can only show the
        // list kept from the first.
        server.stop(0);
        server = null;

        GridView grid = Robolectric.setupActivity(BackActivity.class).findViewById(R.id.gvAppList);
        assertNotNull("shown from the cache at once", grid.getAdapter());
        assertEquals("Flashlight", ((AppItem) grid.getAdapter().getItem(2)).name);
    }

    @Test
    public void startScreenAfterTheSplashShowsAServedPromotedApp() throws Exception {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        Screens.passTime(5000);
        Activity start = Screens.next(splash);
        assertEquals(View.VISIBLE, start.findViewById(R.id.llAd).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.banner_layout).getVisibility());

        ImageView icon = start.findViewById(R.id.ad_app_icon);
        // The CENTER_CROP check below holds only when the promoted icon's image options ask for a
        // center crop.
        Screens.waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 96);
        assertEquals("the served icon", 96, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        assertEquals(ImageView.ScaleType.CENTER_CROP, icon.getScaleType());

        String name = ((TextView) start.findViewById(R.id.ad_appname)).getText().toString();
        start.findViewById(R.id.ad_call_to_install).performClick();
        // Which of the three served apps is promoted is not fixed, so the expected install link is
        // looked up by the name that is shown.
        Map<String, String> links = Map.of("Speed Test", "market://details?id=com.example.speedtest",
                "QR Scanner", "market://details?id=com.example.qrscanner", "Flashlight", "market://details?id=com.example.flashlight");
        assertEquals(links.get(name), shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineStartScreenShowsTheBanner() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the start screen must skip the promoted app and show the banner
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        Screens.passTime(5000);
        Activity start = Screens.next(splash);
        assertEquals(View.VISIBLE, start.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.llAd).getVisibility());
    }
}
