/*
 * Drives the scratch-card and flip-card screens through their final play. Each test seeds 30
 * points and one remaining play, launches the screen, and passes the card view, the plays-left
 * label, and the screen's prize list to playLast. playLast checks the prize dialog, the credited
 * points, and the stored play count, and then confirms that a further tap does nothing.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.FlipCardActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.ScratchCardActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.core.common.AppPreferences;

public class CardGamesTest extends AppTestCase {

    /** Plays the last card: the dialog credits the prize and takes the play; at 0 a tap shows nothing. */
    static void playLast(String key, ImageView card, TextView left, String[] prizes) {
        tap(card);
        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(win.isShowing());
        // The dialog text begins with the prize number followed by a space, so the first token is
        // the prize, and it must be one of the screen's prize strings.
        String prize = ((TextView) win.findViewById(R.id.atv_point_value)).getText().toString().split(" ")[0];
        assertTrue(Arrays.asList(prizes).contains(prize));
        assertFalse(card.isEnabled());

        tap(win.findViewById(R.id.btn_get_points));
        assertFalse(win.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppPreferences prefs = new AppPreferences(card.getContext());
        // The seeded 30 plus the prize; for example, a prize of 50 must leave 80 points.
        assertEquals(30 + Integer.parseInt(prize), prefs.getInt("points", 0));
        assertEquals(0, prefs.getInt(key, -1));
        assertEquals("0", left.getText().toString());
        assertFalse(card.isEnabled());

        // Comparing the count of shown dialogs before and after the extra tap catches any new
        // dialog, even one that was dismissed at once.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(card);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(30 + Integer.parseInt(prize), prefs.getInt("points", 0));
    }

    @Test
    public void scratchCard() {
        prefs.putInt("points", 30);
        prefs.putInt("scratch_left", 1);
        ScratchCardActivity a = launch(ScratchCardActivity.class);
        assertEquals("1", a.playsLeftText.getText().toString());
        playLast("scratch_left", a.cards[0], a.playsLeftText, a.prizes);
    }

    @Test
    public void flipCard() {
        prefs.putInt("points", 30);
        prefs.putInt("flip_left", 1);
        FlipCardActivity a = launch(FlipCardActivity.class);
        assertEquals("1", a.playsLeftText.getText().toString());
        // The flip test taps cards[1] while the scratch test taps cards[0], so a card other than
        // the first is also exercised.
        playLast("flip_left", a.cards[1], a.playsLeftText, a.prizes);
    }
}
