/*
 * Holds one app of the house-ad list. Its fields are public and set once in the constructor.
 */
package app.core.common;

/**
 * One app of the house-ad list.
 */
public class AppInfo {

    public String id;
    public String appName;
    public String packageName;
    public String appLogo;
    public String appBanner;
    public String playStoreLink;
    public String appDescription;

    /**
     * All seven arguments are Strings, so their order decides which field each one fills. Swapped
     * arguments still compile.
     */
    public AppInfo(String id, String appName, String packageName, String appLogo, String appBanner,
                   String playStoreLink, String appDescription) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.appLogo = appLogo;
        this.appBanner = appBanner;
        this.playStoreLink = playStoreLink;
        this.appDescription = appDescription;
    }

    /**
     * Only appBanner has accessors, because the exit dialog reads it. Other fields are read
     * directly.
     */
    public String getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }
}
