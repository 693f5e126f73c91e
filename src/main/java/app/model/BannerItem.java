/*
 * Wraps the drawable resource id that BannerPagerAdapter shows as one page.
 */
package app.model;

public class BannerItem {

    public int imageRes;

    public BannerItem(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
