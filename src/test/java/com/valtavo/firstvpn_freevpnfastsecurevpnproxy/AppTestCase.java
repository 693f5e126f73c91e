package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.FullScreenAds;
import app.core.common.AdImageList;
import app.core.common.AppConfig;
import app.core.common.AppPreferences;
import app.core.common.settings.AdSettings;
import app.network.api.RetrofitClient;
import app.network.api.VersionPrefs;
import app.rewards.videos.VideoRepository;
import app.rewards.videos.VideosFragment;

/**
 * The host's part for every test: the network reported down, the app's statics as a fresh
 * process has them, the package signed as on a device, and the config a splash leaves behind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public Application app;
    public AppPreferences prefs;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0123456789abcdef")};
        SplashActivity.appConfig = new AppConfig(app);
        AdSettings.adStatus = "0";
        AdImageList.appList.clear();
        AdImageList.adConfigList.clear();
        FullScreenAds.pendingIntent = null;
        AppClass.pointsPending = false;
        BroadcastService.listener = null;
        RetrofitClient.retrofit = null;
        VideoRepository.instance = null;
        VideosFragment.instance = null;
        VersionPrefs.preferences = null;
        prefs = new AppPreferences(app);
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view as a person would, then lets the main thread run what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The screen an activity started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
