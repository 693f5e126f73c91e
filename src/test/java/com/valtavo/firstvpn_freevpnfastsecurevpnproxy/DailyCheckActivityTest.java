/*
 * Tests the daily check-in rewards by seeding the stored day counter and last-claim date,
 * launching the screen, and tapping the day images. Claims are judged by calendar date in
 * yyyy/MM/dd form, so writing yesterday's date lets a test make the next day's claim without
 * changing the clock. Each test checks the points, the stored day, which day images are enabled,
 * and the text of the dialog shown.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.DailyCheckActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DailyCheckActivityTest extends AppTestCase {

    /**
     * Formats today shifted by offset days in the same pattern the screen stores; for example, -1
     * gives yesterday's date. The US locale keeps Gregorian digits whatever the default locale is.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(c.getTime());
    }

    static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Opens with no ad ids; day 1 pays 100 once ever, the next calendar day's claim pays 150. */
    @Test
    public void firstDayThenNextDayPay() {
        DailyCheckActivity a = launch(DailyCheckActivity.class);
        // With fresh preferences the check-in day is 0, so only the day 1 image accepts taps.
        assertTrue(a.day1Image.isEnabled());
        assertFalse(a.day2Image.isEnabled());

        tap(a.day1Image);
        assertEquals(100, prefs.getInt("points", 0));
        assertEquals(1, prefs.getInt("check_in_day", 0));
        assertEquals(day(0), prefs.getString("previous_check_in_date", ""));
        assertEquals("100", a.pointsText.getText().toString());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals("100 Points Added Successfully.", dialogText(reward, R.id.atv_point_value));
        tap(reward.findViewById(R.id.btn_get_points));
        assertFalse(reward.isShowing());
        assertTrue(a.day2Image.isEnabled());
        assertFalse(a.day1Image.isEnabled());

        // Backdating the last claim to yesterday makes today the next calendar day, so the day 2
        // claim adds 150 to the 100 already held, giving 250.
        prefs.putString("previous_check_in_date", day(-1));
        tap(a.day2Image);
        assertEquals(250, prefs.getInt("points", 0));
        assertEquals(2, prefs.getInt("check_in_day", 0));
        assertEquals(day(0), prefs.getString("previous_check_in_date", ""));
        assertEquals("150 Points Added Successfully.", dialogText(ShadowDialog.getLatestDialog(), R.id.atv_point_value));
    }

    /** A second claim the same day pays nothing; the dialog's OK leaves no "Please Wait" up. */
    @Test
    public void sameDayAsksToTryTomorrow() {
        // A stored day of 1 together with today's date means a claim was already made today.
        prefs.putInt("points", 300);
        prefs.putInt("check_in_day", 1);
        prefs.putString("previous_check_in_date", day(0));
        DailyCheckActivity a = launch(DailyCheckActivity.class);
        tap(a.day2Image);
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(sorry.isShowing());
        assertEquals("Please Try Tomorrow.", dialogText(sorry, R.id.atv_sorry_title));
        assertEquals(300, prefs.getInt("points", 0));
        assertEquals(1, prefs.getInt("check_in_day", 0));

        tap(sorry.findViewById(R.id.btn_ok));
        assertFalse(sorry.isShowing());
        // The latest dialog after the sorry dialog is a ProgressDialog, which must already be
        // closed after OK, and the screen must stay open.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        assertFalse(wait.isShowing());
        assertFalse(a.isFinishing());
    }

    /** After day 7 only day 1 is claimable, and a later day's claim restarts the week at 100. */
    @Test
    public void daySevenWrapsToDayOne() {
        // Day 7 was the last claimed day, and the claim date is three days back, so today's claim
        // falls on a different day.
        prefs.putInt("check_in_day", 7);
        prefs.putString("previous_check_in_date", day(-3));
        DailyCheckActivity a = launch(DailyCheckActivity.class);
        assertTrue(a.day1Image.isEnabled());
        assertFalse(a.day7Image.isEnabled());
        tap(a.day1Image);
        // Points start at 0 in this test, so 100 is the day 1 reward alone.
        assertEquals(100, prefs.getInt("points", 0));
        assertEquals(1, prefs.getInt("check_in_day", 0));
        assertTrue(a.day2Image.isEnabled());
    }
}
