/*
 * Shows ten redeem cards that all carry the brand named by the "is_from" intent extra, and lets
 * the user redeem one when the stored point balance is high enough. onCreate inflates the layout,
 * creates the preferences wrapper, loads a banner ad, reads the source and then calls setupCards.
 * setupCards routes every card click to this activity's onClick and paints the card icons and
 * titles. onClick compares the "points" value in AppPreferences with the card's fixed threshold.
 * It then either passes a coin amount toward RedeemProcessActivity through openRedeem or opens a
 * blocking dialog showing the shortfall, while onResume re-reads the balance shown at the top.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.core.common.AppPreferences;
import app.ads.BannerAdLoader;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;

public class RedeemPaypalActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * money holds the coin amount of the card last accepted by openRedeem, and onBackPressed sets
     * it back to 0. pointsNeeded holds the shortfall from the last rejected click and is used only
     * to build the dialog text.
     */
    public int money, pointsNeeded;
    /**
     * Replaced with a new Dialog on every call to showNotEnoughPoints; the OK listener reads this
     * field when it is clicked, so it dismisses whichever dialog the field points to at that
     * moment.
     */
    public Dialog sorryDialog;
    public AppPreferences appPreferences;
    /**
     * Card n is always paired with iconN and titleN; these fields stay null until setupCards has
     * run, and setupCards writes through them when it brands the cards.
     */
    public ImageView icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10;
    public TextView title1, title2, title3, title4, title5, title6, title7, title8, title9, title10;
    public TextView coinValue;
    /**
     * Read from the "is_from" extra in onCreate; setupCards calls equalsIgnoreCase on it, so it
     * must be non-null by the time setupCards runs.
     */
    public String source;

    /**
     * Records the coin amount and builds an intent for RedeemProcessActivity with that amount
     * under the "money" key. This method never calls startActivity itself; the intent goes to
     * FullScreenAds together with this activity, so any launch happens there.
     */
    public void openRedeem(int coins) {
        money = coins;
        Intent intent = new Intent(RedeemPaypalActivity.this, RedeemProcessActivity.class);
        intent.putExtra("money", money);
        new FullScreenAds(RedeemPaypalActivity.this, intent);
    }

    /**
     * Builds and shows a modal dialog each time a card is rejected. The title is built from
     * points, which callers pass as the shortfall, not the card's threshold. For example, a
     * balance of 45000 on card 1 gives 60000 - 45000 = 15000 and the title "Must At Least 15000
     * Coin".
     */
    public final void showNotEnoughPoints(String points, String coins) {

        sorryDialog = new Dialog(this,R.style.creativeDialogTheme);
        sorryDialog.setContentView(R.layout.sorry_dialog);
        // Because the dialog is not cancelable, the back key and touches outside it do nothing,
        // and btn_ok is the only way to close it.
        sorryDialog.setCancelable(false);

        ImageView btn_ok = sorryDialog.findViewById(R.id.btn_ok);
        LinearLayout ad_view = sorryDialog.findViewById(R.id.ad_view);

        // A native ad is loaded into the dialog's own ad_view container, so it appears inside the
        // dialog and not in the activity layout.
        new NativeAdLoader(this, ad_view);

        TextView atv_sorry_title = sorryDialog.findViewById(R.id.atv_sorry_title);
        // setText is given a literal concatenation, not a string resource, so this message is not
        // localized.
        atv_sorry_title.setText("Must At Least " + points + " Coin");

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sorryDialog.dismiss();
            }
        });

        sorryDialog.show();
    }

    /**
     * Looks up the ten card containers and registers this activity as their shared click listener,
     * so every tap lands in the single onClick switch. It also stores each card's icon and title
     * views in fields. All lookups come before the branch below, because the branch writes through
     * those fields. Every card then gets the same brand drawable and gift-card string, chosen by
     * source.
     */
    public void setupCards() {
        RelativeLayout rl_1 = findViewById(R.id.rl_1);
        rl_1.setOnClickListener(this);
        icon1 = findViewById(R.id.iv_1);
        title1 = findViewById(R.id.atv_1);

        RelativeLayout rl_2 = findViewById(R.id.rl_2);
        rl_2.setOnClickListener(this);
        icon2 = findViewById(R.id.iv_2);
        title2 = findViewById(R.id.atv_2);

        RelativeLayout rl_3 = findViewById(R.id.rl_3);
        rl_3.setOnClickListener(this);
        icon3 = findViewById(R.id.iv_3);
        title3 = findViewById(R.id.atv_3);

        RelativeLayout rl_4 = findViewById(R.id.rl_4);
        rl_4.setOnClickListener(this);
        icon4 = findViewById(R.id.iv_4);
        title4 = findViewById(R.id.atv_4);

        RelativeLayout rl_5 = findViewById(R.id.rl_5);
        rl_5.setOnClickListener(this);
        icon5 = findViewById(R.id.iv_5);
        title5 = findViewById(R.id.atv_5);

        RelativeLayout rl_6 = findViewById(R.id.rl_6);
        rl_6.setOnClickListener(this);
        icon6 = findViewById(R.id.iv_6);
        title6 = findViewById(R.id.atv_6);

        RelativeLayout rl_7 = findViewById(R.id.rl_7);
        rl_7.setOnClickListener(this);
        icon7 = findViewById(R.id.iv_7);
        title7 = findViewById(R.id.atv_7);

        RelativeLayout rl_8 = findViewById(R.id.rl_8);
        rl_8.setOnClickListener(this);
        icon8 = findViewById(R.id.iv_8);
        title8 = findViewById(R.id.atv_8);

        RelativeLayout rl_9 = findViewById(R.id.rl_9);
        rl_9.setOnClickListener(this);
        icon9 = findViewById(R.id.iv_9);
        title9 = findViewById(R.id.atv_9);

        RelativeLayout rl_10 = findViewById(R.id.rl_10);
        rl_10.setOnClickListener(this);
        icon10 = findViewById(R.id.iv_10);
        title10 = findViewById(R.id.atv_10);

        // Matching ignores case, so "google_play" or "PAYPAL" still select their branch. A source
        // that matches none of the seven names leaves every card with the icon and text from the
        // layout.
        if (source.equalsIgnoreCase("Amazon")) {
            icon1.setImageResource(R.drawable.amazon);
            title1.setText(R.string.amazon_gift_card);

            icon2.setImageResource(R.drawable.amazon);
            title2.setText(R.string.amazon_gift_card);

            icon3.setImageResource(R.drawable.amazon);
            title3.setText(R.string.amazon_gift_card);

            icon4.setImageResource(R.drawable.amazon);
            title4.setText(R.string.amazon_gift_card);

            icon5.setImageResource(R.drawable.amazon);
            title5.setText(R.string.amazon_gift_card);

            icon6.setImageResource(R.drawable.amazon);
            title6.setText(R.string.amazon_gift_card);

            icon7.setImageResource(R.drawable.amazon);
            title7.setText(R.string.amazon_gift_card);

            icon8.setImageResource(R.drawable.amazon);
            title8.setText(R.string.amazon_gift_card);

            icon9.setImageResource(R.drawable.amazon);
            title9.setText(R.string.amazon_gift_card);

            icon10.setImageResource(R.drawable.amazon);
            title10.setText(R.string.amazon_gift_card);

        } else if (source.equalsIgnoreCase("Google_Play")) {
            icon1.setImageResource(R.drawable.google_play);
            title1.setText(R.string.google_play_gift_card);

            icon2.setImageResource(R.drawable.google_play);
            title2.setText(R.string.google_play_gift_card);

            icon3.setImageResource(R.drawable.google_play);
            title3.setText(R.string.google_play_gift_card);

            icon4.setImageResource(R.drawable.google_play);
            title4.setText(R.string.google_play_gift_card);

            icon5.setImageResource(R.drawable.google_play);
            title5.setText(R.string.google_play_gift_card);

            icon6.setImageResource(R.drawable.google_play);
            title6.setText(R.string.google_play_gift_card);

            icon7.setImageResource(R.drawable.google_play);
            title7.setText(R.string.google_play_gift_card);

            icon8.setImageResource(R.drawable.google_play);
            title8.setText(R.string.google_play_gift_card);

            icon9.setImageResource(R.drawable.google_play);
            title9.setText(R.string.google_play_gift_card);

            icon10.setImageResource(R.drawable.google_play);
            title10.setText(R.string.google_play_gift_card);

        } else if (source.equalsIgnoreCase("Itunes")) {
            icon1.setImageResource(R.drawable.itunes);
            title1.setText(R.string.itunes_gift_card);

            icon2.setImageResource(R.drawable.itunes);
            title2.setText(R.string.itunes_gift_card);

            icon3.setImageResource(R.drawable.itunes);
            title3.setText(R.string.itunes_gift_card);

            icon4.setImageResource(R.drawable.itunes);
            title4.setText(R.string.itunes_gift_card);

            icon5.setImageResource(R.drawable.itunes);
            title5.setText(R.string.itunes_gift_card);

            icon6.setImageResource(R.drawable.itunes);
            title6.setText(R.string.itunes_gift_card);

            icon7.setImageResource(R.drawable.itunes);
            title7.setText(R.string.itunes_gift_card);

            icon8.setImageResource(R.drawable.itunes);
            title8.setText(R.string.itunes_gift_card);

            icon9.setImageResource(R.drawable.itunes);
            title9.setText(R.string.itunes_gift_card);

            icon10.setImageResource(R.drawable.itunes);
            title10.setText(R.string.itunes_gift_card);

        } else if (source.equalsIgnoreCase("Visa")) {
            icon1.setImageResource(R.drawable.visa);
            title1.setText(R.string.visa_gift_card);

            icon2.setImageResource(R.drawable.visa);
            title2.setText(R.string.visa_gift_card);

            icon3.setImageResource(R.drawable.visa);
            title3.setText(R.string.visa_gift_card);

            icon4.setImageResource(R.drawable.visa);
            title4.setText(R.string.visa_gift_card);

            icon5.setImageResource(R.drawable.visa);
            title5.setText(R.string.visa_gift_card);

            icon6.setImageResource(R.drawable.visa);
            title6.setText(R.string.visa_gift_card);

            icon7.setImageResource(R.drawable.visa);
            title7.setText(R.string.visa_gift_card);

            icon8.setImageResource(R.drawable.visa);
            title8.setText(R.string.visa_gift_card);

            icon9.setImageResource(R.drawable.visa);
            title9.setText(R.string.visa_gift_card);

            icon10.setImageResource(R.drawable.visa);
            title10.setText(R.string.visa_gift_card);

        } else if (source.equalsIgnoreCase("Steam_Wallet")) {
            icon1.setImageResource(R.drawable.steam_wallet);
            title1.setText(R.string.steam_wallet_gift_card);

            icon2.setImageResource(R.drawable.steam_wallet);
            title2.setText(R.string.steam_wallet_gift_card);

            icon3.setImageResource(R.drawable.steam_wallet);
            title3.setText(R.string.steam_wallet_gift_card);

            icon4.setImageResource(R.drawable.steam_wallet);
            title4.setText(R.string.steam_wallet_gift_card);

            icon5.setImageResource(R.drawable.steam_wallet);
            title5.setText(R.string.steam_wallet_gift_card);

            icon6.setImageResource(R.drawable.steam_wallet);
            title6.setText(R.string.steam_wallet_gift_card);

            icon7.setImageResource(R.drawable.steam_wallet);
            title7.setText(R.string.steam_wallet_gift_card);

            icon8.setImageResource(R.drawable.steam_wallet);
            title8.setText(R.string.steam_wallet_gift_card);

            icon9.setImageResource(R.drawable.steam_wallet);
            title9.setText(R.string.steam_wallet_gift_card);

            icon10.setImageResource(R.drawable.steam_wallet);
            title10.setText(R.string.steam_wallet_gift_card);

        } else if (source.equalsIgnoreCase("Play_Station")) {
            icon1.setImageResource(R.drawable.play_station);
            title1.setText(R.string.play_station_gift_card);

            icon2.setImageResource(R.drawable.play_station);
            title2.setText(R.string.play_station_gift_card);

            icon3.setImageResource(R.drawable.play_station);
            title3.setText(R.string.play_station_gift_card);

            icon4.setImageResource(R.drawable.play_station);
            title4.setText(R.string.play_station_gift_card);

            icon5.setImageResource(R.drawable.play_station);
            title5.setText(R.string.play_station_gift_card);

            icon6.setImageResource(R.drawable.play_station);
            title6.setText(R.string.play_station_gift_card);

            icon7.setImageResource(R.drawable.play_station);
            title7.setText(R.string.play_station_gift_card);

            icon8.setImageResource(R.drawable.play_station);
            title8.setText(R.string.play_station_gift_card);

            icon9.setImageResource(R.drawable.play_station);
            title9.setText(R.string.play_station_gift_card);

            icon10.setImageResource(R.drawable.play_station);
            title10.setText(R.string.play_station_gift_card);

        } else if (source.equalsIgnoreCase("Xbox")) {
            icon1.setImageResource(R.drawable.xbox);
            title1.setText(R.string.xbox_gift_card);

            icon2.setImageResource(R.drawable.xbox);
            title2.setText(R.string.xbox_gift_card);

            icon3.setImageResource(R.drawable.xbox);
            title3.setText(R.string.xbox_gift_card);

            icon4.setImageResource(R.drawable.xbox);
            title4.setText(R.string.xbox_gift_card);

            icon5.setImageResource(R.drawable.xbox);
            title5.setText(R.string.xbox_gift_card);

            icon6.setImageResource(R.drawable.xbox);
            title6.setText(R.string.xbox_gift_card);

            icon7.setImageResource(R.drawable.xbox);
            title7.setText(R.string.xbox_gift_card);

            icon8.setImageResource(R.drawable.xbox);
            title8.setText(R.string.xbox_gift_card);

            icon9.setImageResource(R.drawable.xbox);
            title9.setText(R.string.xbox_gift_card);

            icon10.setImageResource(R.drawable.xbox);
            title10.setText(R.string.xbox_gift_card);

        } else if (source.equalsIgnoreCase("Paypal")) {
            icon1.setImageResource(R.drawable.paypal);
            title1.setText(R.string.paypal_gift_card);

            icon2.setImageResource(R.drawable.paypal);
            title2.setText(R.string.paypal_gift_card);

            icon3.setImageResource(R.drawable.paypal);
            title3.setText(R.string.paypal_gift_card);

            icon4.setImageResource(R.drawable.paypal);
            title4.setText(R.string.paypal_gift_card);

            icon5.setImageResource(R.drawable.paypal);
            title5.setText(R.string.paypal_gift_card);

            icon6.setImageResource(R.drawable.paypal);
            title6.setText(R.string.paypal_gift_card);

            icon7.setImageResource(R.drawable.paypal);
            title7.setText(R.string.paypal_gift_card);

            icon8.setImageResource(R.drawable.paypal);
            title8.setText(R.string.paypal_gift_card);

            icon9.setImageResource(R.drawable.paypal);
            title9.setText(R.string.paypal_gift_card);

            icon10.setImageResource(R.drawable.paypal);
            title10.setText(R.string.paypal_gift_card);

        }
    }

    /**
     * Clears the chosen coin amount before the default back handling finishes the screen; the back
     * arrow in onCreate routes through here too.
     */
    @Override
    public void onBackPressed() {
        money = 0;
        super.onBackPressed();
    }

    // Each card needs a minimum point balance; otherwise the missing points are shown.
    @Override
    public void onClick(View v) {

        // Each case reads the balance fresh at click time, so points changed since the last
        // onResume are still honoured. A balance equal to the threshold passes because the test is
        // >=. Nothing here deducts points; a successful check only calls openRedeem. For example,
        // card 7 with a balance of 120000 fails the 135000 test and shows a shortfall of 15000.
        switch (v.getId()) {
            // Thresholds rise from 60000 on card 1 to 200000 on card 10, while the coin amounts
            // passed on run from 350 to 20000; the second argument to showNotEnoughPoints repeats
            // the coin amount.
            case R.id.rl_1:
                // getInt falls back to 0 when "points" is absent, so a user with no stored balance
                // is always shown the full threshold as the shortfall.
                int points1 = appPreferences.getInt("points", 0);
                if (points1 >= 60000) {
                    openRedeem(350);

                } else {
                    pointsNeeded = 60000 - points1;
                    showNotEnoughPoints("" + pointsNeeded, "350");
                }
                break;
            case R.id.rl_2:
                int points2 = appPreferences.getInt("points", 0);
                if (points2 >= 70000) {
                    openRedeem(800);
                } else {
                    pointsNeeded = 70000 - points2;
                    showNotEnoughPoints("" + pointsNeeded, "800");
                }
                break;
            case R.id.rl_3:
                int points3 = appPreferences.getInt("points", 0);
                if (points3 >= 80000) {
                    openRedeem(1350);
                } else {
                    pointsNeeded = 80000 - points3;
                    showNotEnoughPoints("" + pointsNeeded, "1350");
                }
                break;
            case R.id.rl_4:
                int points4 = appPreferences.getInt("points", 0);
                if (points4 >= 90000) {
                    openRedeem(1600);
                } else {
                    pointsNeeded = 90000 - points4;
                    showNotEnoughPoints("" + pointsNeeded, "1600");
                }
                break;
            case R.id.rl_5:
                int points5 = appPreferences.getInt("points", 0);
                if (points5 >= 100000) {
                    openRedeem(2150);
                } else {
                    pointsNeeded = 100000 - points5;
                    showNotEnoughPoints("" + pointsNeeded, "2150");
                }
                break;
            case R.id.rl_6:
                int points6 = appPreferences.getInt("points", 0);
                if (points6 >= 110000) {
                    openRedeem(2600);
                } else {
                    pointsNeeded = 110000 - points6;
                    showNotEnoughPoints("" + pointsNeeded, "2600");
                }
                break;
            // Cards 7 to 10 use thresholds of 135000, 150000, 175000 and 200000, which are not
            // evenly spaced like the 10000 steps of cards 1 to 6.
            case R.id.rl_7:
                int points7 = appPreferences.getInt("points", 0);
                if (points7 >= 135000) {
                    openRedeem(5000);
                } else {
                    pointsNeeded = 135000 - points7;
                    showNotEnoughPoints("" + pointsNeeded, "5000");
                }
                break;
            case R.id.rl_8:
                int points8 = appPreferences.getInt("points", 0);
                if (points8 >= 150000) {
                    openRedeem(7500);
                } else {
                    pointsNeeded = 150000 - points8;
                    showNotEnoughPoints("" + pointsNeeded, "7500");
                }
                break;
            case R.id.rl_9:
                int points9 = appPreferences.getInt("points", 0);
                if (points9 >= 175000) {
                    openRedeem(10000);
                } else {
                    pointsNeeded = 175000 - points9;
                    showNotEnoughPoints("" + pointsNeeded, "10000");
                }
                break;
            case R.id.rl_10:
                int points10 = appPreferences.getInt("points", 0);
                if (points10 >= 200000) {
                    openRedeem(20000);
                } else {
                    pointsNeeded = 200000 - points10;
                    showNotEnoughPoints("" + pointsNeeded, "20000");
                }
                break;
        }
    }

    /**
     * Order matters here: setContentView must come before any findViewById. The appPreferences
     * instance must exist before onResume and onClick read from it. source must be read from the
     * intent before setupCards branches on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reedem_paypal);
        // Sets the fullscreen window flag so the screen is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        appPreferences = new AppPreferences(RedeemPaypalActivity.this);

        ImageView ivback = findViewById(R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The banner ad goes into the activity's ad_view container; the sorry dialog has a
        // separate container with the same id inside its own layout.
        LinearLayout bannerAdView = findViewById(R.id.ad_view);
        new BannerAdLoader(this, bannerAdView);

        // coinValue is only looked up here and filled in onResume, which runs after onCreate, so
        // the balance appears before the user can interact.
        coinValue = findViewById(R.id.atv_coin_value);

        Intent intent = getIntent();
        // The same extra key decides the branding for all ten cards; the card thresholds and coin
        // amounts in onClick stay the same for every source.
        source = intent.getStringExtra("is_from");

        setupCards();
    }

    /**
     * Runs on first display and again whenever the screen returns to the foreground, for example
     * after the redeem flow or the sorry dialog's ad. Each time it writes the current stored
     * balance into the header.
     */
    @Override
    public void onResume() {

        // If reading the balance throws IllegalStateException, the exception is caught and the
        // header keeps its previous text instead of the activity crashing.
        try {
            coinValue.setText("" + appPreferences.getInt("points", 0));
        } catch (IllegalStateException e) {
        }

        super.onResume();
    }

    /**
     * Only delegates to the superclass; the dialog and ad loaders created by this activity get no
     * extra cleanup here.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
