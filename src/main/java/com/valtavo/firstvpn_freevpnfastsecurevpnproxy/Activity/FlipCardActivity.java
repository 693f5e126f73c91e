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
 * Flip card: a tap on one of three cards turns it over on a random prize; the win dialog credits
 * it and uses up one "flip_left".
 */
public class FlipCardActivity extends AppCompatActivity {
    public ImageView[] cards = new ImageView[3];
    public TextView coinText, flipLeftText;
    public AppPreferences prefs;
    public Dialog resultDialog;
    public Animation clickAnimation;
    public String winPoints;
    public String[] prizes = {"50", "100", "150", "200"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_card);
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
        flipLeftText = findViewById(R.id.atv_flip_left_value);

        cards[0] = findViewById(R.id.iv_card1);
        cards[1] = findViewById(R.id.iv_card2);
        cards[2] = findViewById(R.id.iv_card3);
        View.OnClickListener flipListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.getInt("flip_left", 0) == 0) {
                    return;
                }
                view.startAnimation(clickAnimation);
                setCardsEnabled(false);
                ((ImageView) view).setImageResource(R.drawable.ic_gift);
                winPoints = prizes[new Random().nextInt(prizes.length)];
                showResultDialog();
            }
        };
        for (ImageView card : cards) {
            card.setOnClickListener(flipListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTexts();
    }

    public void setCardsEnabled(boolean enabled) {
        for (ImageView card : cards) {
            card.setEnabled(enabled);
        }
    }

    public void updateTexts() {
        coinText.setText("" + prefs.getInt("points", 0));
        flipLeftText.setText("" + prefs.getInt("flip_left", 0));
        setCardsEnabled(prefs.getInt("flip_left", 0) > 0);
    }

    public void showResultDialog() {
        resultDialog = new Dialog(FlipCardActivity.this, R.style.creativeDialogTheme);
        resultDialog.setContentView(R.layout.spin_win_dialog);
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
                new FullScreenAds(FlipCardActivity.this, null);
                prefs.putInt("points", prefs.getInt("points", 0) + Integer.parseInt(winPoints));
                prefs.putInt("flip_left", Math.max(0, prefs.getInt("flip_left", 0) - 1));
                for (ImageView card : cards) {
                    card.setImageResource(R.drawable.tile_flip);
                }
                updateTexts();
            }
        });

        resultDialog.show();
    }
}
