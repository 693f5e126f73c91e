/*
 * Base class for the Robolectric tests. A @Before step rebuilds the host's state, and static
 * helpers launch activities, drain the main looper, and read back started intents, toasts, and
 * alarms. Many app classes keep state in static fields that outlive a single test in the same JVM,
 * so setUpHost resets each of them before any subclass test body runs. Helpers that act on the UI
 * call idle afterwards, so work posted to the main thread has finished before assertions read it.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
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
    /**
     * The Robolectric application, fetched again for every test; subclasses use it for resources,
     * preferences, and system services.
     */
    public Application app;
    /**
     * Created last, after the static resets, so it reads this test's fresh application
     * preferences.
     */
    public AppPreferences prefs;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setDefaultNetworkActive(false);
        // Puts one signature on the package info Robolectric keeps for the app, so code that reads
        // the signing certificates finds an entry instead of none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0123456789abcdef")};
        // A new AppConfig holds no ad ids, which is why ad slots stay empty unless a test calls
        // its setters before launching a screen.
        SplashActivity.appConfig = new AppConfig(app);
        // The tests switch adStatus between "0" and "1"; every test starts from "0".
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

    /**
     * Builds an explicit intent for the class itself, for screens that need no extras.
     */
    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume, and visible. The following idle runs
        // whatever those callbacks posted, so the returned activity is fully on screen.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs only the messages already due at the current virtual time; delayed messages need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Advances the virtual clock by the given milliseconds and runs every message that falls
        // due up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view as a person would, then lets the main thread run what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The screen an activity started last, or null. */
    public static Intent nextStarted(Activity activity) {
        // Each call consumes the recorded intent, so a second call returns the next recorded
        // start, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sleeps and idles the main looper until done holds: for replies delivered from other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, which is about 5 s in total. The final assert
        // fails the test if the condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The plays are locked until this time tomorrow, under key, with the receiver's alarm set for it; firing it posts a reminder. */
    public void assertLockedUntilTomorrow(String key, Class<?> receiver) throws Exception {
        // The stored value must match yyyyMMdd_HHmmss in US form; an empty or malformed value
        // makes parse throw ParseException.
        long until = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).parse(prefs.getString(key, "")).getTime();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Allows 5 s between the stored lock time and now plus one day, to absorb the time between
        // the save and this check.
        assertTrue(Math.abs(until - tomorrow.getTimeInMillis()) < 5000);
        // getNextScheduledAlarm returns the earliest alarm, so this assumes no other alarm was
        // scheduled before this one.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertTrue(Math.abs(alarm.getTriggerAtMs() - until) < 1000);
        assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Sending the alarm's PendingIntent delivers its broadcast, and idle lets the receiver run
        // before the notifications are counted.
        alarm.operation.send();
        idle();
        // Exactly one notification must exist, so any other notification posted earlier in the
        // same test would fail this check.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }
}
