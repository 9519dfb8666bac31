package com.valteren.wifirotersetting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The README's start command (mvn test -Dtest=RunApp): starts the app server stand-in and the
 * launcher activity of the manifest, lets the splash run its 5 s, and prints each screen that
 * shows and its texts: the start screen, then, after Back, the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Started first so the screens that fetch from the app server get answers.
        HttpServer server = AppServer.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Screens.start(launch);
            print(activity);
            Screens.passTime(5000);
            activity = Screens.next(activity);
            // Gives the network answers and image fetches a second to land before the texts are
            // printed.
            Screens.passTime(1000);
            print(activity);
            // Back on the start screen starts the exit screen, which is picked up next.
            activity.onBackPressed();
            activity = Screens.next(activity);
            Screens.passTime(1000);
            print(activity);
        } finally {
            // Stopped even when a step throws, so the port is freed for later tests.
            server.stop(0);
        }
    }

    static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        // A hidden view is skipped together with everything inside it.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out of the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
