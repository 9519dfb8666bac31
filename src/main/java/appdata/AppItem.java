package appdata;

/** One app of the exit screen's list. */
public class AppItem {

    /**
     * Shown as the cell's text on the exit screen.
     */
    public String name;
    public String link;
    /**
     * An image URL that ImageLoader fetches for the cell.
     */
    public String icon;

    public AppItem(String name, String link, String icon) {
        this.name = name;
        this.link = link;
        this.icon = icon;
    }
}
