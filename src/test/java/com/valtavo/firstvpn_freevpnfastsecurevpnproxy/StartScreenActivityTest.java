/*
 * Tests the start screen's four buttons, its exit dialog and the daily reminders it schedules.
 * Start opens MainActivity, rate and share use the store link built from STORE and the package
 * name, and more opens a web page without closing the screen. Back shows an exit dialog whose OK
 * is disabled for the first 4 s. Each launch schedules a 09:00 and an 18:00 alarm, a relaunch
 * leaves the count at two, and each alarm's broadcast posts a notification that opens
 * SplashActivity.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.MainActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.StartScreenActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.ThankyouActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Firebase.EveningReceiver;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Firebase.MorningReceiver;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

public class StartScreenActivityTest extends AppTestCase {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void startRateShareAndPrivacy() {
        StartScreenActivity start = launch(StartScreenActivity.class);
        tap(start.startButton);
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        // After start is tapped, the dialog the screen last showed is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(start.rateButton);
        Intent rate = nextStarted(start);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE + app.getPackageName(), rate.getDataString());

        tap(start.shareButton);
        // Share goes through a chooser, so the real send intent sits in the EXTRA_INTENT of the
        // started one.
        Intent share = nextStarted(start).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the app name, a newline, then the store link.
        assertEquals(app.getString(R.string.app_name) + "\n" + STORE + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(start.moreButton);
        assertEquals("https://studio-policy.example/privacy-policy.html", nextStarted(start).getDataString());
        assertFalse(start.isFinishing());
    }

    /** Back opens the exit dialog; its OK unlocks after 4 s and leads to the thank-you screen. */
    @Test
    public void backAsksBeforeLeaving() {
        StartScreenActivity start = launch(StartScreenActivity.class);
        // The first round takes bt_no: the dialog closes and nothing starts.
        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        tap(exit.findViewById(R.id.bt_no));
        assertFalse(exit.isShowing());
        assertNull(nextStarted(start));

        start.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        TextView ok = exit.findViewById(R.id.bt_yes);
        // OK is still disabled at 3.9 s and becomes enabled, reading "OK", at 4 s.
        idleFor(3900);
        assertFalse(ok.isEnabled());
        idleFor(100);
        assertTrue(ok.isEnabled());
        assertEquals("OK", ok.getText().toString());
        tap(ok);
        assertFalse(exit.isShowing());
        assertEquals(ThankyouActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    /** Two daily alarms at the next 09:00 and 18:00, kept at two on relaunch; each posts a reminder. */
    @Test
    public void dailyRemindersAreScheduledAndPosted() throws Exception {
        // Taken before launch so each trigger time can be checked to fall within the following
        // day.
        long before = System.currentTimeMillis();
        // Launched twice to show the second launch adds no alarms.
        launch(StartScreenActivity.class);
        launch(StartScreenActivity.class);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ScheduledAlarm alarm : scheduled) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            boolean morning = intent.getComponent().getClassName().equals(MorningReceiver.class.getName());
            assertTrue(morning || intent.getComponent().getClassName().equals(EveningReceiver.class.getName()));
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            // The trigger lies after the start and at most a day later, so it is the next time
            // that hour comes round; at 10:00 the morning alarm is set for 09:00 the next day.
            assertTrue(alarm.triggerAtTime > before && alarm.triggerAtTime <= before + AlarmManager.INTERVAL_DAY);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(morning ? 9 : 18, at.get(Calendar.HOUR_OF_DAY));
            // Minute, second and millisecond are all zero exactly when their sum is zero, since
            // none can be negative.
            assertEquals(0, at.get(Calendar.MINUTE) + at.get(Calendar.SECOND) + at.get(Calendar.MILLISECOND));

            // The notification list is saved before sending so the one new reminder can be
            // isolated by removing the old ones.
            List<Notification> posted = shadowOf(notifications).getAllNotifications();
            alarm.operation.send();
            idle();
            List<Notification> all = shadowOf(notifications).getAllNotifications();
            assertEquals(posted.size() + 1, all.size());
            all.removeAll(posted);
            Notification reminder = all.get(0);
            // The reminder's text names its part of the day, and tapping it opens the splash.
            assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(morning ? "morning" : "evening"));
            Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        }
    }
}
