package app.ui.util.model;

/**
 * Plain holder: width, height, icon and color stay 0 and url, label and text stay null until set.
 */
public class MediaInfo {

    public String url;
    public String label;
    public int width;
    public int height;
    public String text;
    public int icon;
    public int color;

    public MediaInfo() {
    }
}
