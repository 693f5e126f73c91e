// Stand-in for Facebook Audience Network's NativeBannerAdView: renders a native banner template;
// the stand-in ads have no content, so the result is an empty layout.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50,
        HEIGHT_100,
        HEIGHT_120
    }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        // Ignores nativeBannerAd and type here, while the real method fills a template.
        return new NativeAdLayout(context);
    }
}
