/*
 * Tests the slot machine. A pull disables the button, the reels turn for about 11 s, and a result
 * dialog pays 150, 100 or 50 coins for a triple, a pair or three different symbols. Claiming adds
 * the payout to "points" and takes one from "slot_left"; the last play disables pulls and
 * schedules SlotMachineReceiver. stopOn forces chosen stop symbols by spinning each wheel a fixed
 * distance, then sends the spin handler's message 0 itself.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SlotMachineActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.WheelView;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Firebase.SlotMachineReceiver;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SlotMachineActivityTest extends AppTestCase {

    /**
     * Gives every media source a 100 ms duration with no preparation delay, since the shadow
     * player fails on a data source it has no info for.
     */
    @Before
    public void sound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * The payout label holds the number followed by text; only the part before the first space is
     * compared.
     */
    static String payout(Dialog d) {
        return ((TextView) d.findViewById(R.id.atv_point_value)).getText().toString().split(" ")[0];
    }

    /** A pull spins the reels; after 11 s the dialog pays by their stop symbols and its claim takes a play. */
    @Test
    public void pullPaysAndTakesAPlay() {
        prefs.putInt("slot_left", 5);
        prefs.putInt("points", 20);
        SlotMachineActivity a = launch(SlotMachineActivity.class);
        assertTrue(a.spinButton.isEnabled());
        tap(a.spinButton);
        assertFalse(a.spinButton.isEnabled());
        idleFor(11000);
        String[] v = {a.wheel1Value, a.wheel2Value, a.wheel3Value};
        // The pull is random, so the expected payout applies the triple/pair/other rule to the
        // symbols the reels actually stopped on.
        int expected = v[0].equals(v[1]) && v[1].equals(v[2]) ? 150
                : v[0].equals(v[1]) || v[1].equals(v[2]) || v[0].equals(v[2]) ? 100 : 50;
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("" + expected, payout(result));
        assertTrue(a.spinButton.isEnabled());

        tap(result.findViewById(R.id.btn_get_points));
        assertFalse(result.isShowing());
        // After the claim, the result dialog and the latest recorded dialog are both closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(20 + expected, prefs.getInt("points", 0));
        assertEquals(4, prefs.getInt("slot_left", 0));
        assertEquals("4", a.slotLeftText.getText().toString());
    }

    /** Reels stopped on chosen symbols: any triple pays 150, a pair 100, all different 50. */
    @Test
    public void payoutRule() {
        SlotMachineActivity a = launch(SlotMachineActivity.class);
        assertEquals("150", stopOn(a, 0, 0, 0));
        assertEquals("150", stopOn(a, 2, 2, 2));
        assertEquals("100", stopOn(a, 0, 1, 0));
        assertEquals("100", stopOn(a, 1, 2, 2));
        assertEquals("50", stopOn(a, 0, 1, 2));
    }

    /**
     * Each wheel turns by (3 + symbol) item heights, so symbol indexes 0 to 2 land 3 to 5 items
     * on; 0, 1, 0 stops the outer wheels alike and pays 100. Sending message 0 once the 200 ms
     * spins are over brings up the result without waiting out the 11 s timer.
     */
    static String stopOn(SlotMachineActivity a, int s1, int s2, int s3) {
        WheelView[] wheels = {a.wheel1, a.wheel2, a.wheel3};
        int[] symbols = {s1, s2, s3};
        for (int i = 0; i < 3; i++) {
            wheels[i].spin(wheels[i].getItemHeight() * (3 + symbols[i]), 100);
        }
        idleFor(200);
        a.spinHandler.sendEmptyMessage(0);
        idle();
        return payout(ShadowDialog.getLatestDialog());
    }

    /** Leaving while the reels turn: no result comes up on the closed screen. */
    @Test
    public void leavingDuringAPullShowsNoResult() {
        prefs.putInt("slot_left", 5);
        // The controller is kept so the activity can be paused, stopped and destroyed while the 11
        // s timer is still pending.
        ActivityController<SlotMachineActivity> screen = Robolectric.buildActivity(SlotMachineActivity.class).setup();
        tap(screen.get().spinButton);
        // Clears the dialog record so any dialog shown after the destroy would be caught.
        ShadowDialog.reset();
        screen.pause().stop().destroy();
        idleFor(11000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The last play locks the pull until tomorrow and arms SlotMachineReceiver, which posts a reminder. */
    @Test
    public void lastPlayLocksWithAnAlarm() throws Exception {
        // With one play left, the claim brings slot_left to 0.
        prefs.putInt("slot_left", 1);
        SlotMachineActivity a = launch(SlotMachineActivity.class);
        tap(a.spinButton);
        idleFor(11000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_points));
        assertEquals(0, prefs.getInt("slot_left", 0));
        assertFalse(a.spinButton.isEnabled());

        // The lock is checked against the "after_two_hour_slot" key and the receiver, and a fresh
        // launch must still keep the pull disabled.
        assertLockedUntilTomorrow("after_two_hour_slot", SlotMachineReceiver.class);
        assertFalse(launch(SlotMachineActivity.class).spinButton.isEnabled());
    }
}
