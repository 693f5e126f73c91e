/*
 * Runs one card game round against two stored counters: the play key and "points". A tap checks
 * that plays remain, disables every card, picks a prize and opens a non-cancelable dialog. Only
 * the dialog button credits the prize, spends one play, restores the cover images and calls
 * updateTexts. That call re-enables the cards while plays are left. onResume refreshes the
 * counters each time the screen returns.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.ads.BannerAdLoader;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;
import app.core.common.AppPreferences;

import java.util.Random;

/**
 * Scratch card: a tap on the card reveals a random prize; the win dialog credits it and uses up
 * one "scratch_left". FlipCardActivity plays the same way with its own cards and counter.
 */
public class ScratchCardActivity extends AppCompatActivity {
    /**
     * These defaults are read only in onCreate and later, so a subclass constructor may replace
     * them.
     */
    public int layoutId = R.layout.activity_scratch_card;
    public int playsLeftId = R.id.atv_scratch_left_value;
    public int coverImage = R.drawable.tile_scratch;
    public int[] cardIds = {R.id.iv_scratch_card};
    public String playsKey = "scratch_left";
    public ImageView[] cards;
    public TextView coinText, playsLeftText;
    public AppPreferences prefs;
    public Dialog resultDialog;
    public Animation clickAnimation;
    public String winPoints;
    /**
     * Each prize is later passed to Integer.parseInt, so every entry must be a plain decimal
     * number.
     */
    public String[] prizes = {"50", "100", "150", "200"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout ad_view = findViewById(R.id.ad_view);
        new BannerAdLoader(this, ad_view);

        ImageView iv_back = findViewById(R.id.ivback);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        prefs = new AppPreferences(this);
        coinText = findViewById(R.id.atv_coin_value);
        playsLeftText = findViewById(playsLeftId);

        View.OnClickListener playListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no plays left, a tap does nothing: no animation, no prize, no dialog.
                if (prefs.getInt(playsKey, 0) == 0) {
                    return;
                }
                view.startAnimation(clickAnimation);
                // All cards are disabled so a second tap cannot start another round while the
                // dialog is open.
                setCardsEnabled(false);
                ((ImageView) view).setImageResource(R.drawable.ic_gift);
                // Each tap draws uniformly, so every one of the four prizes has a 1 in 4 chance.
                winPoints = prizes[new Random().nextInt(prizes.length)];
                showResultDialog();
            }
        };
        cards = new ImageView[cardIds.length];
        for (int i = 0; i < cardIds.length; i++) {
            // Every id in cardIds must exist in the layout. Otherwise findViewById returns null
            // and setOnClickListener throws.
            cards[i] = findViewById(cardIds[i]);
            cards[i].setOnClickListener(playListener);
        }
    }

    public void setCardsEnabled(boolean enabled) {
        for (ImageView card : cards) {
            card.setEnabled(enabled);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This rereads the counters, so values changed on other screens show when this one
        // returns.
        updateTexts();
    }

    public void updateTexts() {
        coinText.setText("" + prefs.getInt("points", 0));
        playsLeftText.setText("" + prefs.getInt(playsKey, 0));
        // Cards become tappable only while the play counter is above 0.
        setCardsEnabled(prefs.getInt(playsKey, 0) > 0);
    }

    public void showResultDialog() {
        resultDialog = new Dialog(ScratchCardActivity.this, R.style.creativeDialogTheme);
        resultDialog.setContentView(R.layout.spin_win_dialog);
        // Not cancelable, so the button is the only way out. That button is where the prize is
        // credited and the play spent.
        resultDialog.setCancelable(false);

        ImageView btn_get_points = resultDialog.findViewById(R.id.btn_get_points);
        LinearLayout ad_view = resultDialog.findViewById(R.id.ad_view);
        new NativeAdLoader(this, ad_view);
        TextView atv_point_value = resultDialog.findViewById(R.id.atv_point_value);
        atv_point_value.setText(winPoints + " Points Added Successfully.");

        btn_get_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultDialog.dismiss();
                new FullScreenAds(ScratchCardActivity.this, null);
                // For example, 300 points and winPoints "150" give 450, and 3 plays drop to 2.
                // Math.max keeps the counter at 0 rather than letting it go negative.
                prefs.putInt("points", prefs.getInt("points", 0) + Integer.parseInt(winPoints));
                prefs.putInt(playsKey, Math.max(0, prefs.getInt(playsKey, 0) - 1));
                // Every card is reset, not just the tapped one, so the next round starts face
                // down.
                for (ImageView card : cards) {
                    card.setImageResource(coverImage);
                }
                // This shows the new totals and re-enables the cards only if a play remains.
                updateTexts();
            }
        });

        resultDialog.show();
    }
}
