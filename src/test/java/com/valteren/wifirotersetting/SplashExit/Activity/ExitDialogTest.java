/*
 * Drives BackActivity under Robolectric. Each test builds a fresh activity and presses back to
 * open the dialog, then clicks views in that dialog. It checks the drawables the smileys show, the
 * intents the activity starts, the toasts and whether the activity finishes.
 */
package com.valteren.wifirotersetting.SplashExit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.valteren.wifirotersetting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The exit screen's Back dialog: the rating smileys, Yes and No. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    /**
     * SMILES and FILLS are parallel arrays: index i pairs the i-th smiley view with the fill
     * drawable it must show once that smiley or a later one is tapped.
     */
    private static final int[] SMILES = {R.id.smile_1, R.id.smile_2, R.id.smile_3, R.id.smile_4, R.id.smile_5};
    private static final int[] FILLS = {R.drawable.rate_fill1, R.drawable.rate_fill2, R.drawable.rate_fill3, R.drawable.rate_fill4, R.drawable.rate_fill5};

    /**
     * getLatestDialog returns whichever dialog was shown last, so it is read right after the back
     * press that shows this one.
     */
    private static Dialog openDialog(BackActivity back) {
        back.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void smileysFillUpToTheTappedOneThreeThanksAndFourAndFiveOpenTheStore() {
        BackActivity back = Robolectric.setupActivity(BackActivity.class);
        Dialog dialog = openDialog(back);
        // All taps land on one dialog in order, so each pass also checks that fills are redrawn
        // for the new choice. For example, tapped=1 expects fill1 and fill2 on smileys 1–2 and
        // rate_nofill on smileys 3–5.
        for (int tapped = 0; tapped < 5; tapped++) {
            dialog.findViewById(SMILES[tapped]).performClick();
            for (int i = 0; i < 5; i++) {
                ImageView smile = dialog.findViewById(SMILES[i]);
                assertEquals("smile " + (i + 1) + " after tapping " + (tapped + 1), i <= tapped ? FILLS[i] : R.drawable.rate_nofill,
                        shadowOf(smile.getDrawable()).getCreatedFromResId());
            }
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own tap started: taps 4 and 5 open the store and the others start nothing.
            Intent store = shadowOf(back).getNextStartedActivity();
            if (tapped >= 3) {
                assertEquals("market://details?id=com.valteren.wifirotersetting", store.getDataString());
            } else {
                assertNull(store);
            }
            if (tapped == 2) {
                assertEquals("Thank You For given Review..", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void yesClosesTheAppAndNoGoesBackToTheStartScreen() {
        BackActivity back = Robolectric.setupActivity(BackActivity.class);
        openDialog(back).findViewById(R.id.btn_yes).performClick();
        assertTrue(back.isFinishing());

        // Yes left the first activity finishing, so No is tried on a new one.
        back = Robolectric.setupActivity(BackActivity.class);
        openDialog(back).findViewById(R.id.btn_no).performClick();
        assertEquals(MainsplshActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
