/*
 * Tests the login screen, where the email can only be entered through a dialog, and the path to
 * the start screen. The first test walks the dialog's three outcomes: empty, malformed, and
 * accepted. The second test seeds points and game counters, logs in, and checks what login resets,
 * what it keeps, and that the start screen grants its welcome bonus on the first launch only.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.LoginActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.StartScreenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTestCase {

    /** Login needs an email; the dialog warns on empty, rejects malformed and takes a valid one. */
    @Test
    public void emailDialogValidatesAndLoginNeedsAnEmail() {
        LoginActivity login = launch(LoginActivity.class);
        // Tapping login before any email is set only shows a toast; nothing is stored and no
        // screen starts.
        tap(login.btnLogin);
        assertEquals("Please Enter Email Address.", lastToast());
        assertNull(nextStarted(login));
        assertEquals("", prefs.getString("email_id", ""));

        tap(login.findViewById(R.id.ll_email));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_enter_email);
        tap(dialog.findViewById(R.id.btn_ok));
        assertEquals("Please Enter Email.", lastToast());
        assertTrue(dialog.isShowing());

        // A domain with no top-level part is rejected: the dialog stays open and the screen's
        // email label stays empty.
        field.setText("me@example");
        tap(dialog.findViewById(R.id.btn_ok));
        assertEquals("Enter Valid Email Id.", lastToast());
        assertTrue(dialog.isShowing());
        assertEquals("", login.atvEmail.getText().toString());

        field.setText("me@example.com");
        tap(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
        assertEquals("me@example.com", login.atvEmail.getText().toString());
    }

    /** Login stores the email, resets the game state, and the start screen credits 1000 once. */
    @Test
    public void loginResetsProgressAndEarnsTheWelcomeBonusOnce() {
        // These values are seeded before login so the test can tell which keys login resets and
        // which it keeps.
        prefs.putInt("points", 250);
        prefs.putInt("spin_left", 0);
        prefs.putInt("slot_left", 1);
        prefs.putInt("check_in_day", 4);
        prefs.putString("previous_check_in_date", "2024/01/01");
        LoginActivity login = launch(LoginActivity.class);
        tap(login.findViewById(R.id.ll_email));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_enter_email)).setText("me@example.com");
        tap(dialog.findViewById(R.id.btn_ok));
        tap(login.btnLogin);

        assertEquals("me@example.com", prefs.getString("email_id", ""));
        // All four play counters go to 5, including spin_left seeded at 0 and slot_left seeded at
        // 1. The assertion message names the key that failed.
        for (String key : new String[]{"spin_left", "scratch_left", "flip_left", "slot_left"}) {
            assertEquals(key, 5, prefs.getInt(key, 0));
        }
        assertEquals(0, prefs.getInt("check_in_day", -1));
        assertEquals("", prefs.getString("previous_check_in_date", null));
        assertEquals("MYPROMOCARD", prefs.getString("referral_code", ""));
        // Login keeps the points: the 250 seeded above is unchanged.
        assertEquals(250, prefs.getInt("points", 0));
        assertTrue(login.isFinishing());
        Intent next = nextStarted(login);
        assertEquals(StartScreenActivity.class.getName(), next.getComponent().getClassName());

        // The start screen is launched with the exact intent login started, so any extras login
        // set on it reach the screen.
        launch(StartScreenActivity.class, next);
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        assertEquals("1000 Points Added Successfully.",
                ((TextView) welcome.findViewById(R.id.atv_point_value)).getText().toString());
        tap(welcome.findViewById(R.id.btn_get_points));
        assertFalse(welcome.isShowing());
        // The seeded 250 plus the 1000 bonus gives 1250.
        assertEquals(1250, prefs.getInt("points", 0));

        launch(StartScreenActivity.class);
        // A second launch shows no new dialog, since the latest one is still the dismissed welcome
        // dialog, and the points stay at 1250.
        assertSame(welcome, ShadowDialog.getLatestDialog());
        assertEquals(1250, prefs.getInt("points", 0));
    }
}
