/*
 * Keeps one SharedPreferences file in a static field that getInstance sets on every call, so
 * getInstance must run before putString or getString. Writes go through apply, which saves in the
 * background, and a missing key reads back as an empty string.
 */
package appdata;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved values, over its SharedPreferences; getInstance opens them for the static calls. */
public class Preferences {

    private static Preferences instance;
    private static SharedPreferences sharedPreferences;

    public static Preferences getInstance(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public static void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sharedPreferences.getString(key, "");
    }
}
