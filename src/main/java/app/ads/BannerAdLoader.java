/*
 * Fills a LinearLayout with a banner ad through a chain of fallbacks. It first tries a native
 * banner using the placement id held in SplashActivity.appConfig. If that request errors, it tries
 * a 350 by 50 Unity banner. Last comes a locally inflated image banner that opens the configured
 * ad URL in a custom tab. Construction starts the chain at once, and each step passes the same
 * activity and layout to the next. The loaded ad objects are kept in fields so the listener
 * callbacks can reach them after the asynchronous loads finish.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

public class BannerAdLoader {
    /**
     * Assigned only when a native banner placement id is configured; onAdLoaded renders this same
     * instance, so it must exist before the load is started.
     */
    public NativeBannerAd nativeBannerAd;
    public BannerView bannerView;
    /**
     * Unity placement name used for the fallback banner in loadBannerAd.
     */
    public String placementId = "Banner_Android";

    public BannerAdLoader(Activity activity, final LinearLayout layout) {
        loadNativeBannerAd(activity, layout);
    }

    public void loadNativeBannerAd(final Activity activity, final LinearLayout layout) {
        // Clears whatever an earlier call added, so calling this again does not stack ads.
        layout.removeAllViews();
        // With a null placement id no native request is made and no listener fires, so the layout
        // stays empty and neither fallback runs.
        if (SplashActivity.appConfig.getNativeBannerPlacementId() != null) {
            nativeBannerAd = new NativeBannerAd(activity, SplashActivity.appConfig.getNativeBannerPlacementId());
        }
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any native failure moves on to the Unity banner, targeting the same layout this
                // call cleared.
                loadBannerAd(activity, layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders the 120-high native banner template, then replaces the layout's contents
                // with it.
                View adView = NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                layout.removeAllViews();
                layout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        if (SplashActivity.appConfig.getNativeBannerPlacementId() != null) {
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }
    }

    public void loadBannerAd(final Activity activity, final LinearLayout layout) {
        bannerView = new BannerView(activity, placementId, new UnityBannerSize(350, 50));
        // An inactive banner view is never loaded, and the local image banner is shown right away
        // instead.
        if (bannerView.isActivated()) {
            bannerView.load();
        } else {
            BannerAdLoader.showSmallNativeAd(activity, layout);
        }
        bannerView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                // Reads the banner back through the static accessor and appends it to the layout.
                layout.addView(BannerAdLoader.getBannerView(BannerAdLoader.this));
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                // Final fallback when the Unity banner cannot load.
                BannerAdLoader.showSmallNativeAd(activity, layout);
            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });
    }

    public static BannerView getBannerView(BannerAdLoader bannerAd) {
        return bannerAd.bannerView;
    }

    /**
     * Accepts any Context and ViewGroup, not only the activity and LinearLayout used above. The
     * view is inflated with attachToRoot false, then added by hand after the container is cleared.
     */
    public static void showSmallNativeAd(final Context context, ViewGroup nativeAds) {
        View smallNativeAdView = LayoutInflater.from(context).inflate(R.layout.sdk_small_native_ads, nativeAds, false);
        ImageView nativeImage = smallNativeAdView.findViewById(R.id.banner_native);
        nativeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a custom tab tinted with the primary colour and pinned to the
                // Chrome package. The ad URL is read from appConfig at click time, so a later
                // config change is picked up.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(context, Uri.parse(SplashActivity.appConfig.getAdUrl()));
            }
        });
        nativeAds.removeAllViews();
        nativeAds.addView(smallNativeAdView);
    }
}
