/*
 * Tests FullScreenAds, which takes a host activity and the intent to start next. It either starts
 * that intent at once, or shows a loading dialog while an interstitial loads. With the network
 * down every load fails, so when ids are set the flow ends on a FullScreenAdDialog whose close
 * button starts the pending intent after a delay. The tests check that the next screen starts
 * exactly once and that the loading dialog never stays up.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.PaymentDoneActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.ThankyouActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ads.FullScreenAdDialog;
import app.ads.FullScreenAds;
import app.core.common.AdImageList;
import app.core.common.AppInfo;

public class FullScreenAdsTest extends AppTestCase {

    /** No interstitial id: the waiting screen starts at once and Please Wait closes, also with a null intent. */
    @Test
    public void noInterstitialIdStartsAtOnce() {
        PaymentDoneActivity host = launch(PaymentDoneActivity.class);
        Intent next = new Intent(host, ThankyouActivity.class);
        FullScreenAds ads = new FullScreenAds(host, next);
        // The intent is started inside the constructor, before any looper run, and pendingIntent
        // is left cleared.
        assertSame(next, nextStarted(host));
        assertFalse(ads.loadingDialog.isShowing());
        assertNull(FullScreenAds.pendingIntent);

        // A null intent must start nothing, yet the loading dialog must still be closed once the
        // looper runs.
        FullScreenAds noIntent = new FullScreenAds(host, null);
        idle();
        assertFalse(noIntent.loadingDialog.isShowing());
        assertNull(nextStarted(host));
    }

    /** With ids, the failed interstitial and native ads lead to the exit dialog, whose close starts the screen once; with no native id or house ads, a bare one. */
    @Test
    public void failuresLeadToExitDialogThatStartsOnce() {
        SplashActivity.appConfig.setFbInterstitial("interstitial");
        SplashActivity.appConfig.setFbNative("native");
        // Adds one house-ad entry so the exit dialog has content for its native layout.
        AdImageList.appList.add(new AppInfo("1", "App", "com.example.app", "logo.png", "banner.png", "", ""));
        PaymentDoneActivity host = launch(PaymentDoneActivity.class);
        Intent next = new Intent(host, ThankyouActivity.class);
        // Clears the recorded dialogs, so the latest dialog found below is one this FullScreenAds
        // created.
        ShadowDialog.reset();
        FullScreenAds ads = new FullScreenAds(host, next);
        assertTrue(ads.loadingDialog.isShowing());
        assertNull(nextStarted(host));

        // The failed loads are handled on the main looper, so the exit dialog appears only after
        // this idle.
        idle();
        assertFalse(ads.loadingDialog.isShowing());
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof FullScreenAdDialog && exit.isShowing());
        ViewGroup banner = exit.findViewById(R.id.NativeAdsInterstitalLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.findViewById(R.id.native_ad_media));
        assertNull(nextStarted(host));

        tap(exit.findViewById(R.id.ImgClose));
        // The next screen starts with a delay after the close, so the clock moves 1 s forward
        // before the intent is checked.
        idleFor(1000);
        assertSame(next, nextStarted(host));
        assertFalse(exit.isShowing());
        // A second close tap and a back press after the dialog has closed must not start the
        // screen a second time.
        tap(exit.findViewById(R.id.ImgClose));
        exit.onBackPressed();
        assertNull(nextStarted(host));

        AdImageList.appList.clear();
        // With the house-ad list emptied and no native id, a dialog still shows, but it has no
        // native media view.
        SplashActivity.appConfig.setFbNative(null);
        FullScreenAds noNative = new FullScreenAds(host, next);
        idle();
        assertFalse(noNative.loadingDialog.isShowing());
        Dialog bare = ShadowDialog.getLatestDialog();
        assertTrue(bare != exit && bare.isShowing());
        assertNull(bare.findViewById(R.id.native_ad_media));
        tap(bare.findViewById(R.id.ImgClose));
        idleFor(1000);
        assertSame(next, nextStarted(host));
        assertNull(nextStarted(host));
    }
}
