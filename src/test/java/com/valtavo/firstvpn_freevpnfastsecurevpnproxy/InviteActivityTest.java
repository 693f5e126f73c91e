/*
 * Tests the invite screen. The share button must start a chooser wrapping an ACTION_SEND with the
 * referral text and store link. The copy icon must put the referral code on the clipboard. Four
 * tiles must branch on AdSettings.adStatus between opening a link in the browser and showing a
 * dialog.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.InviteActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.core.base.AppLinks;
import app.core.common.settings.AdSettings;

public class InviteActivityTest extends AppTestCase {

    /** Invite shares the referral text through a chooser and copies the code with a toast. */
    @Test
    public void shareAndCopyReferral() {
        InviteActivity invite = launch(InviteActivity.class);
        tap(invite.findViewById(R.id.btn_invite_friends));
        Intent chooser = nextStarted(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT extra, so the text is
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Referral Code : MYPROMOCARD"));
        // The share text must end with the store URL prefix followed by this package's name.
        assertTrue(text.endsWith(AppLinks.storeUrl + app.getPackageName()));

        tap(invite.findViewById(R.id.iv_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MYPROMOCARD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Successfully!!.", lastToast());
    }

    /** The four tiles open their link when the flag is "1" and the closable dialog when it is "0". */
    @Test
    public void tilesFollowTheFlag() {
        InviteActivity invite = launch(InviteActivity.class);
        String key = app.getString(R.string.package_key_url), list = app.getString(R.string.app_list_url);
        // Each row pairs a tile id with the link it should open, and each of the two links is
        // shared by two tiles.
        Object[][] tiles = {{R.id.linmeagaquiz, key}, {R.id.linqiurecacoin, list}, {R.id.lingzop, key}, {R.id.linqurecatech, list}};
        for (Object[] tile : tiles) {
            // adStatus is static and is read at tap time, so it is set again before every tap in
            // the loop.
            AdSettings.adStatus = "1";
            tap(invite.findViewById((Integer) tile[0]));
            Intent view = nextStarted(invite);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(tile[1], view.getDataString());
            assertEquals("com.android.chrome", view.getPackage());

            AdSettings.adStatus = "0";
            tap(invite.findViewById((Integer) tile[0]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // In the "0" case no activity may start, only the dialog; btnNo then closes it before
            // the next tile is tried.
            assertNull(nextStarted(invite));
            tap(dialog.findViewById(R.id.btnNo));
            assertFalse(dialog.isShowing());
        }
    }
}
