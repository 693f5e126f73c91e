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
 * one "scratch_left".
 */
public class ScratchCardActivity extends AppCompatActivity {
    public ImageView scratchCard;
    public TextView coinText, scratchLeftText;
    public AppPreferences prefs;
    public Dialog resultDialog;
    public Animation clickAnimation;
    public String winPoints;
    public String[] prizes = {"50", "100", "150", "200"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);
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
        scratchLeftText = findViewById(R.id.atv_scratch_left_value);

        scratchCard = findViewById(R.id.iv_scratch_card);
        scratchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.getInt("scratch_left", 0) == 0) {
                    return;
                }
                view.startAnimation(clickAnimation);
                scratchCard.setEnabled(false);
                scratchCard.setImageResource(R.drawable.ic_gift);
                winPoints = prizes[new Random().nextInt(prizes.length)];
                showResultDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTexts();
    }

    public void updateTexts() {
        coinText.setText("" + prefs.getInt("points", 0));
        scratchLeftText.setText("" + prefs.getInt("scratch_left", 0));
        scratchCard.setEnabled(prefs.getInt("scratch_left", 0) > 0);
    }

    public void showResultDialog() {
        resultDialog = new Dialog(ScratchCardActivity.this, R.style.creativeDialogTheme);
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
                new FullScreenAds(ScratchCardActivity.this, null);
                prefs.putInt("points", prefs.getInt("points", 0) + Integer.parseInt(winPoints));
                prefs.putInt("scratch_left", Math.max(0, prefs.getInt("scratch_left", 0) - 1));
                scratchCard.setImageResource(R.drawable.tile_scratch);
                updateTexts();
            }
        });

        resultDialog.show();
    }
}
