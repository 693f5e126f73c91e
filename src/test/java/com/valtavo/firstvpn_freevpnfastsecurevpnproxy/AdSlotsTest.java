/*
 * Checks the three ad containers on the daily check-in screen while the network is down. With no
 * ad ids configured, every container stays empty. With ids set, each container gets exactly one
 * fallback view, and tapping it opens a browser view intent. The ids are written into
 * SplashActivity.appConfig before the launch, because the screen reads them while it is built.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.DailyCheckActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;

import org.junit.Test;

public class AdSlotsTest extends AppTestCase {

    /** With no ids (no banner id used to crash BannerAds) the screen opens and its ad slots stay empty. */
    @Test
    public void noIdsLeaveSlotsEmpty() {
        DailyCheckActivity screen = launch(DailyCheckActivity.class);
        // The containers are checked by id alone, and the loop fails on the first one that holds
        // any child view.
        for (int slot : new int[]{R.id.ad_view, R.id.ad_view1, R.id.ad_view2}) {
            assertEquals(0, ((ViewGroup) screen.findViewById(slot)).getChildCount());
        }
    }

    /** With ids the stand-ins fail and each slot falls back to its house ad, whose tap opens the configured link. */
    @Test
    public void failedAdsFallBackToHouseAds() {
        SplashActivity.appConfig.setFbBanner("banner");
        SplashActivity.appConfig.setFbNativeBanner("native_banner");
        SplashActivity.appConfig.setFbCustomNative("native");
        DailyCheckActivity screen = launch(DailyCheckActivity.class);
        // Each row pairs a container, the clickable view inside its fallback layout, and the
        // string resource holding the link that the tap must open. The third row differs from the
        // others in both the view it taps and its link resource.
        Object[][] slots = {{R.id.ad_view, R.id.banner_native, R.string.ad_url},
                {R.id.ad_view1, R.id.native_imge, R.string.ad_url},
                {R.id.ad_view2, R.id.banner, R.string.banner_click_url}};
        for (Object[] slot : slots) {
            ViewGroup layout = screen.findViewById((Integer) slot[0]);
            assertEquals(1, layout.getChildCount());
            tap(layout.findViewById((Integer) slot[1]));
            Intent tab = nextStarted(screen);
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals(app.getString((Integer) slot[2]), tab.getDataString());
            assertEquals("com.android.chrome", tab.getPackage());
        }
    }
}
