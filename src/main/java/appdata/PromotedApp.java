package appdata;

/** One app of the start screen's promoted list. */
public class PromotedApp {

    public String appName;
    public String appUrl;
    public String iconUrl;
    public String bannerUrl;

    /**
     * All four arguments are Strings, so a swapped order still compiles. Keep name, app link,
     * icon, banner.
     */
    public PromotedApp(String appName, String appUrl, String iconUrl, String bannerUrl) {
        this.appName = appName;
        this.appUrl = appUrl;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
    }
}
