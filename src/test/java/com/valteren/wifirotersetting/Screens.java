package com.valteren.wifirotersetting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts screens as the app hands them on, and lets time pass for the network and the main looper. */
public class Screens {

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. A null intent, when nothing was started, fails here.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The screen that this one started last, started in turn. */
    public static Activity next(Activity activity) throws ClassNotFoundException {
        // Each call consumes one started activity, so repeated calls walk through the starts in
        // order.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    /** Lets real time pass on the main looper's clock too, so that network answers and delayed posts both come in. */
    public static void passTime(long millis) throws InterruptedException {
        // Works in steps of 50 ms: 5000 gives 100 steps, and 120 rounds up to 150.
        for (long passed = 0; passed < millis; passed += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets time pass until the condition holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 steps of 50 ms, about 10 s. On timeout it returns quietly and leaves the
        // failure to the caller's assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            passTime(50);
        }
    }
}
