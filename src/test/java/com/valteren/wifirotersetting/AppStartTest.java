/*
 * Follows the app's first screens as the launcher would. The launch intent opens the splash, which
 * after 5 s finishes and starts the start screen, whose button opens the menu. Each of the menu's
 * four buttons must then start its matching tool screen.
 */
package com.valteren.wifirotersetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valteren.wifirotersetting.Activity.AboutRouterActivity;
import com.valteren.wifirotersetting.Activity.FirstMenu;
import com.valteren.wifirotersetting.Activity.Helper;
import com.valteren.wifirotersetting.Activity.ModernSetting;
import com.valteren.wifirotersetting.Activity.Passwords;
import com.valteren.wifirotersetting.SplashExit.Activity.MainsplshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherGoesThroughTheSplashToTheStartScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Screens.start(launch);
        // passTime sleeps real time as well as advancing the looper, so both the splash timer and
        // any network answers come in.
        Screens.passTime(5000);
        Activity start = Screens.next(splash);
        assertTrue(splash.isFinishing());
        assertTrue(start instanceof MainsplshActivity);
        assertEquals(View.VISIBLE, start.findViewById(R.id.start).getVisibility());
    }

    @Test
    public void startOpensFirstMenuWhoseButtonsOpenTheTools() throws Exception {
        Activity start = Robolectric.setupActivity(MainsplshActivity.class);
        start.findViewById(R.id.start).performClick();
        Activity menu = Screens.next(start);
        assertTrue(menu instanceof FirstMenu);
        int[] buttons = {R.id.help, R.id.setting, R.id.password, R.id.about};
        Class<?>[] tools = {Helper.class, ModernSetting.class, Passwords.class, AboutRouterActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // Screens.next takes the next started intent off the shadow's queue and starts its
            // activity, so each click is checked against the intent it just produced.
            assertEquals(tools[i], Screens.next(menu).getClass());
        }
    }
}
