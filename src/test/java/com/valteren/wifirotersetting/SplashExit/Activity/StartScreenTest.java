/*
 * Exercises MainsplshActivity's buttons and back press under Robolectric, reading each started
 * intent back from the shadow activity. The first test keeps the default network and checks the
 * more-apps, share, rate and privacy targets, and that back opens BackActivity. The share check is
 * repeated with image storage failing. The second test removes the active network, then checks the
 * rate warning and how the double-press exit depends on time advanced on the main looper.
 */
package com.valteren.wifirotersetting.SplashExit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valteren.wifirotersetting.R;
import com.valteren.wifirotersetting.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import config.AppLinks;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void onlineButtonsOpenTheirTargetsAndBackOpensTheExitScreen() throws Exception {
        Activity start = Robolectric.setupActivity(MainsplshActivity.class);

        start.findViewById(R.id.more).performClick();
        // Each getNextStartedActivity call consumes the intent it returns, so every check must
        // follow its own click in this order.
        Intent more = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(AppLinks.moreAppsUrl, more.getDataString());

        start.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent sits inside the chooser as EXTRA_INTENT and must carry both the share
        // text and an image stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppLinks.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Any output stream opened on the MediaStore image URI with id 2 now throws, so a share
        // writing its image there fails to store it; the assertion below requires the text to
        // still go out.
        shadowOf(start.getContentResolver()).registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"),
                () -> { throw new IllegalStateException("storage unavailable"); });
        start.findViewById(R.id.share).performClick();
        share = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("the image failed to store, the text is still shared", AppLinks.shareText, share.getStringExtra(Intent.EXTRA_TEXT));

        start.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.valteren.wifirotersetting", shadowOf(start).getNextStartedActivity().getDataString());

        start.findViewById(R.id.privacy).performClick();
        // The activity started by the privacy click comes from Screens.next; the first child of
        // its content view must be a WebView whose last loaded URL is the privacy link.
        Activity web = Screens.next(start);
        assertTrue(web instanceof WebActivity);
        assertEquals(AppLinks.privacyUrl, shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());

        // With a network, a single back press goes straight to BackActivity and finishes this
        // screen.
        start.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void offlineRateWarnsAndBackExitsOnlyOnASecondPressWithin2Seconds() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before the screen is built, so the rate click below only
        // shows a toast and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity start = Robolectric.setupActivity(MainsplshActivity.class);

        start.findViewById(R.id.rate).performClick();
        assertEquals("Chek Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());

        // The first press shows the toast and arms exit. After 2100 ms, past the 2 s window, the
        // second press only arms it again. The third press comes 1000 ms later, inside the window,
        // and finishes the screen without starting BackActivity.
        start.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // idleFor advances the main looper clock by that span and runs whatever it had posted as
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        start.onBackPressed();
        assertFalse("a press after 2 s only arms the exit again", start.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        start.onBackPressed();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
