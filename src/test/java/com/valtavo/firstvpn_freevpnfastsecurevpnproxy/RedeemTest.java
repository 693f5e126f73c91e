/*
 * Tests the redeem flow from the offers screen to the payment-done screen, with every price held
 * in the "points" preference. CARDS, COST and MONEY are parallel arrays indexed by card position:
 * card i costs COST[i] coins and redeems MONEY[i], so rl_7 costs 135000 and pays 5000. The card
 * screen reads the balance when a card is tapped. The process screen takes the cost only when its
 * button is pressed, and PaymentDone ends the flow with a rate dialog and a finish.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.core.base.AppLinks;

public class RedeemTest extends AppTestCase {
    /**
     * The ten card views in screen order; index i here matches COST[i] and MONEY[i].
     */
    private static final int[] CARDS = {R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5,
            R.id.rl_6, R.id.rl_7, R.id.rl_8, R.id.rl_9, R.id.rl_10};
    private static final int[] COST = {60000, 70000, 80000, 90000, 100000, 110000, 135000, 150000, 175000, 200000};
    private static final int[] MONEY = {350, 800, 1350, 1600, 2150, 2600, 5000, 7500, 10000, 20000};

    /** AllOffer's gift leads to the brands, a brand to its 10 cards, a card at its cost to the redeem run. */
    @Test
    public void giftToBrandToCard() {
        // 60000 equals the lowest cost, so the first card is affordable and the flow can run to
        // its end.
        prefs.putInt("points", 60000);
        AllOfferActivity offers = launch(AllOfferActivity.class);
        tap(offers.findViewById(R.id.rl_gift));
        Intent first = nextStarted(offers);
        assertEquals(RedeemFirstActivity.class.getName(), first.getComponent().getClassName());

        RedeemFirstActivity brands = launch(RedeemFirstActivity.class, first);
        assertEquals("60000", ((TextView) brands.findViewById(R.id.atv_coin_value)).getText().toString());
        tap(brands.findViewById(R.id.rl_paypal_gift));
        Intent paypal = nextStarted(brands);
        // The chosen brand travels as the "is_from" extra, and the card screen titles its cards
        // from it, as checked on the first and last card.
        assertEquals("Paypal", paypal.getStringExtra("is_from"));

        RedeemPaypalActivity cards = launch(RedeemPaypalActivity.class, paypal);
        for (int title : new int[]{R.id.atv_1, R.id.atv_10}) {
            assertEquals(app.getString(R.string.paypal_gift_card), ((TextView) cards.findViewById(title)).getText().toString());
        }
        tap(cards.findViewById(R.id.rl_1));
        Intent process = nextStarted(cards);
        assertEquals(RedeemProcessActivity.class.getName(), process.getComponent().getClassName());
        // Card 1 carries 350, matching MONEY[0].
        assertEquals(350, process.getIntExtra("money", 0));
    }

    /** Each card below its cost shows "Must At Least" with the missing coins; at its cost it opens the run for its amount. */
    @Test
    public void cardThresholds() {
        // Launched with an explicit brand extra instead of going through the brand screen.
        RedeemPaypalActivity cards = launch(RedeemPaypalActivity.class,
                new Intent(app, RedeemPaypalActivity.class).putExtra("is_from", "Amazon"));
        for (int i = 0; i < CARDS.length; i++) {
            // One coin short of each cost: the dialog states the shortfall, which is always 1
            // here, and nothing starts.
            prefs.putInt("points", COST[i] - 1);
            tap(cards.findViewById(CARDS[i]));
            Dialog sorry = ShadowDialog.getLatestDialog();
            assertTrue(sorry.isShowing());
            assertEquals("Must At Least 1 Coin", ((TextView) sorry.findViewById(R.id.atv_sorry_title)).getText().toString());
            assertNull(nextStarted(cards));
            tap(sorry.findViewById(R.id.btn_ok));
            assertFalse(sorry.isShowing());

            // At exactly the cost the card opens the run, so the check is "at least" and not "more
            // than".
            prefs.putInt("points", COST[i]);
            tap(cards.findViewById(CARDS[i]));
            assertEquals(MONEY[i], nextStarted(cards).getIntExtra("money", 0));
        }
    }

    /** deductPoints takes each amount's cost, leaves 0 at or below it, and ignores an unlisted amount. */
    @Test
    public void deductPoints() {
        // Launched without a money extra; selectedMoney is set directly for each amount.
        RedeemProcessActivity run = launch(RedeemProcessActivity.class);
        for (int i = 0; i < MONEY.length; i++) {
            run.selectedMoney = MONEY[i];
            // Cost plus 5 must leave 5, which proves exactly the cost is taken; for 350, 60005
            // becomes 5. At exactly the cost the result is 0.
            prefs.putInt("points", COST[i] + 5);
            run.deductPoints();
            assertEquals(5, prefs.getInt("points", -1));
            prefs.putInt("points", COST[i]);
            run.deductPoints();
            assertEquals(0, prefs.getInt("points", -1));
        }
        // 999 matches no listed amount, so the balance stays at 500000.
        run.selectedMoney = 999;
        prefs.putInt("points", 500000);
        run.deductPoints();
        assertEquals(500000, prefs.getInt("points", -1));
    }

    /** The run ticks its milestones, shows the button at 100, and the button deducts and opens PaymentDone. */
    @Test
    public void progressMilestonesThenButtonPays() throws InterruptedException {
        // 70000 minus the 60000 cost of 350 leaves the 10000 checked after the button tap.
        prefs.putInt("points", 70000);
        RedeemProcessActivity run = launch(RedeemProcessActivity.class,
                new Intent(app, RedeemProcessActivity.class).putExtra("money", 350));
        // The button stays hidden until progress reaches 100; setting the field directly skips the
        // animation's running time.
        assertEquals(View.GONE, run.getMoneyButton.getVisibility());
        run.progress = 100;
        waitFor(() -> run.getMoneyButton.getVisibility() == View.VISIBLE);

        // A ProgressThread and ProgressUiUpdater are built by hand so a single UI update can run
        // synchronously for a chosen progress value. Each milestone box is checked 5 below its
        // mark (unticked) and at the mark (ticked).
        ProgressThread steps = new ProgressThread(run, run.new ProgressAnimation(run.progressBar, 1000));
        CheckBox[] boxes = {run.milestone20Box, run.milestone40Box, run.milestone60Box, run.milestone75Box, run.milestone90Box};
        int[] marks = {20, 40, 60, 75, 90};
        for (int i = 0; i < marks.length; i++) {
            run.progress = marks[i] - 5;
            new ProgressUiUpdater(steps).run();
            assertFalse(isChecked(boxes[i]));
            run.progress = marks[i];
            new ProgressUiUpdater(steps).run();
            assertTrue(isChecked(boxes[i]));
        }

        // One tap both deducts and moves on: the balance drops to 10000, PaymentDone starts and
        // the run finishes.
        tap(run.getMoneyButton);
        assertEquals(10000, prefs.getInt("points", -1));
        assertEquals(PaymentDoneActivity.class.getName(), nextStarted(run).getComponent().getClassName());
        assertTrue(run.isFinishing());
    }

    /** PaymentDone's rate dialog opens the store link; its back button finishes. */
    @Test
    public void paymentDoneRatesAndGoesBack() {
        PaymentDoneActivity done = launch(PaymentDoneActivity.class);
        tap(done.findViewById(R.id.btn_rate_us));
        assertTrue(done.rateDialog.isShowing());
        tap(done.rateDialog.findViewById(R.id.btn_rate_now));
        Intent store = nextStarted(done);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected link is AppLinks.storeUrl followed by the package name, and tapping
        // rate-now also dismisses the dialog.
        assertEquals(AppLinks.storeUrl + app.getPackageName(), store.getDataString());
        assertFalse(done.rateDialog.isShowing());

        // The other button simply finishes the screen.
        tap(done.findViewById(R.id.btn_win_more_money));
        assertTrue(done.isFinishing());
    }

    /**
     * A box counts as ticked only when its button drawable was created from R.drawable.check, not
     * by its checked flag; a box with no drawable counts as unticked.
     */
    private static boolean isChecked(CheckBox box) {
        return box.getButtonDrawable() != null
                && shadowOf(box.getButtonDrawable()).getCreatedFromResId() == R.drawable.check;
    }
}
