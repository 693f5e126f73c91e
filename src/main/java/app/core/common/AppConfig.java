/*
 * Holds the ad placement ids handed over by setters, and reads every link and the Unity id from
 * string resources on each call. Until a setter runs, its id stays null, so callers must expect
 * null ids. Only the resource getters need the context.
 */
package app.core.common;

import android.content.Context;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

/**
 * Ad config: the placement ids stay null until the server's config arrives. The links and the
 * Unity game id are settings (res/values/settings.xml).
 */
public class AppConfig {

    public Context context;
    public String appName, fbAppId, fbInterstitial, fbNative, fbNativeBanner, fbBanner, fbCustomNative;
    public String admobAppId, admobNative, admobInterstitial, admobBanner, addStatus, startappId;

    public AppConfig(Context context) {
        // Keeps the application context, so this object can outlive the activity that created it
        // without holding that activity.
        this.context = context.getApplicationContext();
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setFbInterstitial(String fbInterstitial) {
        this.fbInterstitial = fbInterstitial;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public void setFbNativeBanner(String fbNativeBanner) {
        this.fbNativeBanner = fbNativeBanner;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public void setFbCustomNative(String fbCustomNative) {
        this.fbCustomNative = fbCustomNative;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public void setAdmobNative(String admobNative) {
        this.admobNative = admobNative;
    }

    public void setAdmobInterstitial(String admobInterstitial) {
        this.admobInterstitial = admobInterstitial;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public void setAddStatus(String addStatus) {
        this.addStatus = addStatus;
    }

    public void setStartappId(String startappId) {
        this.startappId = startappId;
    }

    public String getFacebookBannerId() {
        return fbBanner;
    }

    public String getFacebookInterstitialId() {
        return fbInterstitial;
    }

    public String getFacebookNativeId() {
        return fbNative;
    }

    /**
     * Returns fbCustomNative, not fbNative. Use getFacebookNativeId for fbNative.
     */
    public String getNativePlacementId() {
        return fbCustomNative;
    }

    /**
     * Returns the native banner id, which is separate from fbBanner (see getFacebookBannerId).
     */
    public String getNativeBannerPlacementId() {
        return fbNativeBanner;
    }

    /**
     * Null when the setting is empty, meaning Unity is not configured.
     */
    public String getUnityGameId() {
        String id = context.getString(R.string.unity_game_id);
        // For example, an empty unity_game_id gives null, while any other text is returned
        // unchanged.
        return id.isEmpty() ? null : id;
    }

    public String getAdUrl() {
        // Each URL getter reads its resource on every call. Nothing is cached, so a different
        // configuration's resources take effect without rebuilding this object.
        return context.getString(R.string.ad_url);
    }

    public String getBannerClickUrl() {
        return context.getString(R.string.banner_click_url);
    }

    public String getPackageKeyUrl() {
        return context.getString(R.string.package_key_url);
    }

    public String getAppListUrl() {
        return context.getString(R.string.app_list_url);
    }

    public String getCoinOfferUrl() {
        return context.getString(R.string.coin_offer_url);
    }

    public String getGzopOfferUrl() {
        return context.getString(R.string.gzop_offer_url);
    }

    public String getTabUrl() {
        return context.getString(R.string.tab_url);
    }

    public String getAltTabUrl() {
        return context.getString(R.string.alt_tab_url);
    }

    public String getPrimaryUrl() {
        return context.getString(R.string.primary_url);
    }

    public String getSecondaryUrl() {
        return context.getString(R.string.secondary_url);
    }
}
