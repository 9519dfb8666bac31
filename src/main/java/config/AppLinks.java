/*
 * Mutable static strings for the store search, the share message and the privacy page that
 * WebActivity opens.
 */
package config;

public class AppLinks {

    public static String moreAppsUrl = "market://search?q=wifi router";
    public static String shareText = "Set up your Wi-Fi router with this app: https://play.google.com/store/apps/details?id=com.valteren.wifirotersetting";
    public static String privacyUrl = "http://apps.example/ws/privacy_policy.html";
}
