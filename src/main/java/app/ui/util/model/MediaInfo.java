package app.ui.util.model;

/**
 * Plain holder: width and height stay 0 and url and label stay null until set.
 */
public class MediaInfo {

    public String url;
    public String label;
    public int width;
    public int height;

    public MediaInfo() {
    }
}
