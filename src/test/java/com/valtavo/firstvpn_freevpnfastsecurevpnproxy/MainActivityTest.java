/*
 * Robolectric tests of the main hub screen: the coin balance read from the "points" preference,
 * the screen each tile opens, the link-or-dialog branch chosen by AdSettings.adStatus, the banner
 * pager's timed advance and the runtime permission request. Most tests build the hub through
 * openHub, which grants camera and storage first so the request path stays out of the way. Only
 * permissionsRequestedAndDenialToasts launches without grants, to exercise that path. Tiles are
 * tapped one after another on the same activity, and each tap is followed by one nextStarted read
 * before the next tap.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.*;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Videoutils.activity.BlackVideoListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.core.common.settings.AdSettings;

public class MainActivityTest extends AppTestCase {

    /** The balance shows and every tile starts its screen through the full-screen ad. */
    @Test
    public void tilesOpenTheirScreens() {
        // The balance is stored before launch so it is in place when the hub builds its header;
        // 1234 must appear as plain digits.
        prefs.putInt("points", 1234);
        MainActivity main = openHub();
        assertEquals("1234", ((TextView) main.findViewById(R.id.atv_coin_value)).getText().toString());
        // Pairs of view id and expected activity class. Several screens can be reached from two
        // tiles, for example rl_extra_coin and rl_extra_coin_1 both lead to SlotMachineActivity,
        // and both entries are checked.
        Object[][] tiles = {
                {R.id.rl_invite_friends, InviteActivity.class}, {R.id.rl_watch_video, WatchVideoNewActivity.class},
                {R.id.rl_extra_coin, SlotMachineActivity.class}, {R.id.rl_extra_coin_1, SlotMachineActivity.class},
                {R.id.rl_daily_bonus, DailyCheckActivity.class}, {R.id.rl_daily_bonus_1, DailyCheckActivity.class},
                {R.id.rl_flip_card, FlipCardActivity.class}, {R.id.rl_scratch_card, ScratchCardActivity.class},
                {R.id.rl_scratch_card_1, ScratchCardActivity.class}, {R.id.rl_spinwin, LuckySpinAllActivity.class},
                {R.id.rl_spinwin_1, LuckySpinAllActivity.class}, {R.id.rl_gift, AllOfferActivity.class},
                {R.id.ll_right, AllOfferActivity.class}, {R.id.rl_watch_love, BlackVideoListActivity.class}};
        for (Object[] tile : tiles) {
            tap(main.findViewById((Integer) tile[0]));
            Intent next = nextStarted(main);
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            // Only the video-list tile is expected to pass a category extra, fixed to "Lyrical".
            if (tile[1] == BlackVideoListActivity.class) {
                assertEquals("Lyrical", next.getStringExtra("category"));
            }
        }
        // Once every tile has been read off, nothing else is waiting, so no tile started a second
        // screen.
        assertNull(nextStarted(main));
    }

    /** The link-or-dialog flag: "1" opens the tile's link, "0" shows the dialog that btnNo closes, else nothing. */
    @Test
    public void offerTilesFollowTheFlag() {
        MainActivity main = openHub();
        // Both expected link targets come from string resources, so the test follows whatever URLs
        // those resources hold.
        String key = app.getString(R.string.package_key_url), list = app.getString(R.string.app_list_url);
        Object[][] tiles = {{R.id.qurecacoin1, key}, {R.id.qurecacoin2, list}, {R.id.lin_qureka, list},
                {R.id.lin_predict, key}, {R.id.rl_qurecacoin2, key}, {R.id.rl_qurecacoin4, list},
                {R.id.rl_qurecacoin5, key}, {R.id.rlqcoin7, list}, {R.id.gzop1, list}};
        // adStatus is a static field, so it is set back to "1" at the top of each round after the
        // "0" half of the previous round changed it.
        for (Object[] tile : tiles) {
            AdSettings.adStatus = "1";
            tap(main.findViewById((Integer) tile[0]));
            Intent view = nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(tile[1], view.getDataString());
            // The view intent is pinned to one browser package rather than left to a chooser.
            assertEquals("com.android.chrome", view.getPackage());

            // With "0" the same tap must show a dialog and start nothing; btnNo then dismisses it.
            AdSettings.adStatus = "0";
            tap(main.findViewById((Integer) tile[0]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(nextStarted(main));
            tap(dialog.findViewById(R.id.btnNo));
            assertFalse(dialog.isShowing());
        }
        // Any other value, here "2", makes the tap do nothing; ShadowDialog.reset clears the
        // loop's dialogs so getLatestDialog can come back null.
        AdSettings.adStatus = "2";
        ShadowDialog.reset();
        tap(main.findViewById(R.id.gzop1));
        assertNull(nextStarted(main));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The banner pager's 5 s timer shows the next banner, the sixth too, then wraps to the first. */
    @Test
    public void bannerPagerSlides() throws InterruptedException {
        MainActivity main = openHub();
        // Starting at page 5 tests the wrap: the first tick shows item 5 (the sixth banner) and
        // moves currentPage off 5, and the next tick shows item 0 with currentPage at 1. The
        // sleeps run in real time, so this test takes several seconds before waitFor polls for
        // each change.
        main.currentPage = 5;
        Thread.sleep(4500);
        waitFor(() -> main.currentPage != 5);
        assertEquals(5, main.bannerPager.getCurrentItem());
        Thread.sleep(4000);
        waitFor(() -> main.currentPage == 1);
        assertEquals(0, main.bannerPager.getCurrentItem());
    }

    /** Missing camera/storage permissions are requested; a denial shows the settings toast. */
    @Test
    public void permissionsRequestedAndDenialToasts() {
        // With no grants in place, the hub asks for storage and camera together, in that order,
        // with request code 4.
        MainActivity main = launch(MainActivity.class);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, asked);
        assertEquals(4, shadowOf(main).getLastRequestedPermission().requestCode);

        // When both are granted there is no toast; one denial among the results is enough for the
        // settings toast.
        main.onRequestPermissionsResult(4, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(lastToast());
        main.onRequestPermissionsResult(4, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Go to settings and enable permissions", lastToast());

        // With both permissions already granted, the launch inside openHub requests nothing.
        assertNull(shadowOf(openHub()).getLastRequestedPermission());
    }

    /**
     * Grants the two permissions before launch so hub tests skip the permission request.
     */
    private MainActivity openHub() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch(MainActivity.class);
    }
}
