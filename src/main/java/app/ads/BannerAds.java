/*
 * Fills a LinearLayout with one banner, trying a Facebook Audience Network banner first, then a
 * Unity banner, then a local image banner whose click opens a configured link. The constructor
 * starts this chain right away. Each stage passes the same container to the next stage from its
 * failure callback, so only one stage runs at a time. The Facebook and Unity views are kept in
 * fields so callers can reach them, for example through getUnityBanner. When no Facebook banner id
 * is configured, nothing is loaded and the container is left unchanged.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

public class BannerAds {
        /**
         * Stays null when SplashActivity.appConfig has no Facebook banner id.
         */
        public AdView facebookBanner;
        public BannerView unityBanner;


    public Activity activity;
    /**
     * Fixed placement id that loadUnityBanner passes to every BannerView it creates.
     */
    public String unityPlacementId = "Banner_Android";

    /**
     * The load reads SplashActivity.appConfig at once, so that static config has to be set before
     * any BannerAds is constructed.
     */
    public BannerAds(Activity activity, LinearLayout adContainer) {
        this.activity = activity;
        loadFacebookBanner(adContainer);
    }

    public void loadFacebookBanner(LinearLayout adContainer) {

        if (SplashActivity.appConfig.getFacebookBannerId() != null) {
            facebookBanner = new AdView(activity, SplashActivity.appConfig.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);

        }
        NativeAdListener listener  = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first means the loaded banner replaces whatever the container held
                // rather than sitting beside it.
                adContainer.removeAllViews();
                adContainer.addView(facebookBanner);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Facebook banner failed, try the Unity banner instead.
                loadUnityBanner(activity, adContainer);
            }
        };

        // The listener above is attached here; nothing is shown until onAdLoaded or onError fires.
        // facebookBanner is set only under this same test, so loadAd is never reached with it
        // unset.
        if (SplashActivity.appConfig.getFacebookBannerId() != null) {
            facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(listener).build());
        }
    }

    public void loadUnityBanner(Activity activity, LinearLayout adContainer) {
                // Each call builds a new BannerView and replaces the field, so getUnityBanner
                // returns the latest one.
                unityBanner  = new BannerView(activity, unityPlacementId, new UnityBannerSize(350, 50));
        // When the Unity banner is not activated, the load is skipped and the image fallback is
        // shown at once; the listener below is still attached.
        if (unityBanner.isActivated()){
            unityBanner.load();
        }
        else {
            showSdkFallbackBanner(activity,adContainer);
        }

        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                // Unlike the Facebook path, the container is not cleared here, so the Unity view
                // is appended after any existing children.
                adContainer.addView(unityBanner);

            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

                showSdkFallbackBanner(activity,adContainer);

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });
    }

    /**
     * Static, so it can be called without a BannerAds instance. It inflates without attaching, so
     * the parent's layout params apply, then replaces the layout's contents with the image.
     */
    public static void showSdkFallbackBanner(Context context, ViewGroup layout) {
        Log.e("Banner","sdk..");
        View adView = LayoutInflater.from(context).inflate(R.layout.sdk_banner_ads, layout, false);
        ImageView sdkBanner = adView.findViewById(R.id.banner);

        // Opens the configured link in Chrome custom tabs.
        sdkBanner.setOnClickListener(view -> {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context,R.color.g1));
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the package makes the custom tab open in Chrome rather than in the user's
            // default browser.
            customTabsIntent.intent.setPackage("com.android.chrome");
            // The URL is read when the image is clicked, not when the banner is built, so later
            // config values are used.
            customTabsIntent.launchUrl(context, Uri.parse(SplashActivity.appConfig.getBannerClickUrl()));
        });
        layout.removeAllViews();
        layout.addView(adView);
    }

    /**
     * Returns null until loadUnityBanner has run on that instance.
     */
    public static BannerView getUnityBanner(BannerAds bannerAds) {
        return bannerAds.unityBanner;
    }
}
