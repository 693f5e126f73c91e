// Stand-in for Facebook Audience Network's NativeAdView: renders a native ad template; the
// stand-in ads have no content, so the result is an empty layout.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300,
        HEIGHT_400
    }

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        // Ignores nativeAd and type here, while the real method fills a template.
        return new NativeAdLayout(context);
    }
}
