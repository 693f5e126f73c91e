/*
 * Carries one server ad config as thirteen strings, which SplashActivity stores in
 * AdImageList.adConfigList.
 */
package app.core.common;

/**
 * The server's ad config, in the order SplashActivity passes it.
 */
public class AdConfig {

    public String appName;
    public String fbAppId;
    public String fbInterstitial;
    public String fbNative;
    public String fbNativeBanner;
    public String fbBanner;
    public String fbCustomNative;
    public String admobAppId;
    public String admobNative;
    public String admobInterstitial;
    public String admobBanner;
    public String addStatus;
    public String startappId;

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile. Each
     * value then lands silently in the wrong field, so keep callers in exactly this order.
     */
    public AdConfig(String appName, String fbAppId, String fbInterstitial, String fbNative,
                    String fbNativeBanner, String fbBanner, String fbCustomNative, String admobAppId,
                    String admobNative, String admobInterstitial, String admobBanner, String addStatus,
                    String startappId) {
        this.appName = appName;
        this.fbAppId = fbAppId;
        this.fbInterstitial = fbInterstitial;
        this.fbNative = fbNative;
        this.fbNativeBanner = fbNativeBanner;
        this.fbBanner = fbBanner;
        this.fbCustomNative = fbCustomNative;
        this.admobAppId = admobAppId;
        this.admobNative = admobNative;
        this.admobInterstitial = admobInterstitial;
        this.admobBanner = admobBanner;
        this.addStatus = addStatus;
        this.startappId = startappId;
    }
}
