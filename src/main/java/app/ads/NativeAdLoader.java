/*
 * Fills a LinearLayout with a 300-high native ad using the placement id in
 * SplashActivity.appConfig. On a load error it falls back to a locally inflated image that opens
 * the configured ad URL in a custom tab. Construction starts the load at once. The listener
 * renders the ad held in the nativeAd field once the asynchronous load completes.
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
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

public class NativeAdLoader {
    /**
     * Assigned only when a placement id exists; the listener renders this instance.
     */
    public NativeAd nativeAd;

    public NativeAdLoader(Activity activity, LinearLayout layout) {
        loadNativeAd(activity, layout);
    }

    public void loadNativeAd(final Activity activity, final LinearLayout layout) {

        // With a null placement id nothing is requested, and since this method never clears the
        // layout first, its old contents stay.
        if (SplashActivity.appConfig.getNativePlacementId() != null) {
            nativeAd = new NativeAd(activity, SplashActivity.appConfig.getNativePlacementId());
        }
        // Registers the device id from the fbaddtestdevice string resource as a test device on
        // every call, even when no ad is requested afterwards.
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any error swaps in the local large image ad.
                NativeAdLoader.showLargeNativeAd(activity, layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders the 300-high template and replaces whatever the layout held.
                View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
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

        if (SplashActivity.appConfig.getNativePlacementId() != null) {
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }
    }

    /**
     * Follows the same steps as the small banner in BannerAdLoader, but with the large layout and
     * its native_imge view.
     */
    public static void showLargeNativeAd(final Context context, ViewGroup nativeAds) {
        View largeNativeAdView = LayoutInflater.from(context).inflate(R.layout.sdk_large_native_ads, nativeAds, false);
        ImageView nativeImage = largeNativeAdView.findViewById(R.id.native_imge);
        nativeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                // The URL is read from appConfig when the image is tapped, not when it is
                // inflated.
                customTabsIntent.launchUrl(context, Uri.parse(SplashActivity.appConfig.getAdUrl()));
            }
        });
        nativeAds.removeAllViews();
        nativeAds.addView(largeNativeAdView);
    }
}
