/*
 * For the three screens listed, checks that the ad-progress overlay is visible after creation and
 * gone after 2 s of main-looper time. That is shorter than the screens' 5 s timer, so the hiding
 * must come from the ad's answer.
 */
package com.valteren.wifirotersetting.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.valteren.wifirotersetting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdOverlayTest {

    @Test
    public void adProgressOverlayIsHiddenOnceTheAdAnswers() {
        for (Class<? extends Activity> screen : List.of(FirstMenu.class, Helper.class, Passwords.class)) {
            View overlay = Robolectric.setupActivity(screen).findViewById(R.id.ll_Ad_Progress);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // "no fill" hides it 2 s after the answer, well before the 5 s timer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            // The screen's class name labels a failure, so the message names the screen whose
            // overlay stayed up.
            assertEquals(screen.getSimpleName(), View.GONE, overlay.getVisibility());
        }
    }
}
