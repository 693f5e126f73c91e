/*
 * Tests the lucky spin wheel from the hub tile through spinning, claiming, the cooldown run by
 * BroadcastService, and the lock after the last spin. The wheel animates, so the tests either
 * pause the Choreographer and step the virtual clock in 16 ms frames, or call rotateTo directly to
 * choose the landing index. The last-spin case stores a lock time under a preference key and sets
 * an alarm, which assertLockedUntilTomorrow checks. Countdown ticks arrive as broadcasts that the
 * screen handles only while it is resumed.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.LuckySpinActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.LuckySpinAllActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Firebase.LuckySpinReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

public class LuckySpinActivityTest extends AppTestCase {

    static String pointText(Dialog d) {
        return ((TextView) d.findViewById(R.id.atv_point_value)).getText().toString();
    }

    /** Hub tile → wheel; a spin (a second tap while it turns is ignored) shows its prize, the claim credits it, takes a spin and runs the 60 s cooldown. */
    @Test
    public void spinCreditsAndCoolsDown() {
        prefs.putInt("spin_left", 5);
        prefs.putInt("points", 10);
        LuckySpinAllActivity hub = launch(LuckySpinAllActivity.class);
        tap(hub.spinWinView);
        Intent next = nextStarted(hub);
        assertEquals(LuckySpinActivity.class.getName(), next.getComponent().getClassName());

        LuckySpinActivity a = launch(LuckySpinActivity.class, next);
        assertTrue(a.spin.isEnabled());
        int dialogs = ShadowDialog.getShownDialogs().size();
        // With the Choreographer paused, frame callbacks run only as idleFor advances the clock,
        // so the animation moves one step per frame below.
        ShadowChoreographer.setPaused(true);
        tap(a.spin);
        // Roughly 312 steps of 16 ms cover 5 s, enough for the wheel to stop and its dialog to
        // appear. The extra tap lands at about 1 s, in mid-spin.
        for (int t = 16; t <= 5000; t += 16) {
            idleFor(16);
            if (t == 1008) {
                tap(a.spin); // a second tap while the wheel turns is ignored
            }
        }
        ShadowChoreographer.setPaused(false);
        // Exactly one new dialog shows that the mid-spin tap did not start a second spin.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        float end = a.luckyWheel.getRotation();
        // Recovers the landing slot from the final rotation, with each slot spanning 30 degrees.
        // For example, with round 3 and an end rotation of 1380, (1080 + 360 - 1380) / 30 = 2.
        int index = Math.round((a.luckyWheel.round * 360f + 360f - end) / 30f);
        // Index 0 is paid as prizes[1], matching what the screen awards for that slot.
        int prize = Integer.parseInt(a.prizes[index == 0 ? 1 : index]);
        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(win.isShowing());
        assertEquals(prize + " Points Added Successfully.", pointText(win));

        tap(win.findViewById(R.id.btn_get_points));
        assertFalse(win.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10 + prize, prefs.getInt("points", 0));
        assertEquals(4, prefs.getInt("spin_left", 0));
        assertEquals("4", a.atvSpinLeftValue.getText().toString());

        // The claim starts BroadcastService for the cooldown. Building and creating the service
        // here is what makes its ticks run on the test looper.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BroadcastService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(BroadcastService.class, service).create();
        // After 10 s of the 60 s cooldown the button is off and the label reads 50. The further 51
        // s then passes the end of the cooldown.
        idleFor(10000);
        assertFalse(a.spin.isEnabled());
        assertEquals("50", a.atvTimeLeftValue.getText().toString());
        idleFor(51000);
        assertTrue(a.spin.isEnabled());
    }

    /** Index 0 pays prizes[1]; the last spin locks until tomorrow with an alarm, across a change of locale; a passed time restores 5. */
    @Test
    public void lastSpinLocksUntilTheStoredTime() throws Exception {
        prefs.putInt("spin_left", 1);
        LuckySpinActivity a = launch(LuckySpinActivity.class);
        // rotateTo(0) lands the wheel on index 0 directly, without stepping frames; the 4 s idle
        // lets the dialog appear.
        a.luckyWheel.rotateTo(0);
        idleFor(4000);
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals(a.prizes[1] + " Points Added Successfully.", pointText(win));
        // During the claim the default locale uses a Japanese calendar, yet the stored lock time
        // must still parse with the US pattern to tomorrow's time.
        Locale.setDefault(Locale.forLanguageTag("ja-JP-u-ca-japanese"));
        try {
            tap(win.findViewById(R.id.btn_get_points));
        } finally {
            // Restoring the locale in finally keeps the changed default from leaking into later
            // tests in the same JVM.
            Locale.setDefault(Locale.US);
        }
        assertFalse(launch(LuckySpinActivity.class).spin.isEnabled());
        assertEquals(Integer.parseInt(a.prizes[1]), prefs.getInt("points", 0));
        assertEquals(0, prefs.getInt("spin_left", 0));
        assertFalse(a.spin.isEnabled());
        // No cooldown service starts after the last spin; the lock until tomorrow applies instead.
        assertNull(shadowOf(app).getNextStartedService());

        assertLockedUntilTomorrow("after_two_hour", LuckySpinReceiver.class);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        // A lock time one second in the past counts as expired: the next launch enables the wheel,
        // restores 5 spins, and clears the key to an empty string.
        prefs.putString("after_two_hour", f.format(new Date(System.currentTimeMillis() - 1000)));
        LuckySpinActivity later = launch(LuckySpinActivity.class);
        assertTrue(later.spin.isEnabled());
        assertEquals(5, prefs.getInt("spin_left", 0));
        assertEquals("", prefs.getString("after_two_hour", "x"));
    }

    /** The countdown reaches the screen only while it is resumed. */
    @Test
    public void countdownOnlyReachesAResumedScreen() {
        ActivityController<LuckySpinActivity> screen = Robolectric.buildActivity(LuckySpinActivity.class).setup();
        // The tick's action is the package name, with a start flag and 30 seconds as the countdown
        // extra.
        Intent tick = new Intent(app.getPackageName()).putExtra("start", true).putExtra("countdown", 30L);
        // While paused, the screen must ignore the tick, so its label does not read 30; after
        // resume, the same broadcast must update it.
        screen.pause();
        app.sendBroadcast(tick);
        idle();
        assertNotEquals("30", screen.get().atvTimeLeftValue.getText().toString());
        screen.resume();
        app.sendBroadcast(tick);
        idle();
        assertEquals("30", screen.get().atvTimeLeftValue.getText().toString());
    }
}
