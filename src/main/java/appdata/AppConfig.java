package appdata;

/**
 * Only static fields, read without an instance.
 */
public class AppConfig {

    /** This app's code on the app server. */
    public static String appCode = "wifirotersetting";
}
