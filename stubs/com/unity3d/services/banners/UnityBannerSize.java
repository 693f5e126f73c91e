// Stand-in for Unity Ads' UnityBannerSize: the banner size a BannerView asks for.
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Width and height are dropped here, while the real class keeps them.
     */
    public UnityBannerSize(int width, int height) {
    }
}
