/*
 * Lists eight gift-card tiles under the coin balance. One shared onClick maps the tapped tile's id
 * to a key and opens RedeemPaypalActivity with that key in the "is_from" extra. The intent goes to
 * FullScreenAds instead of being started here. onResume refreshes the balance from the "points"
 * preference each time the screen returns, so deductions made further along show when the user
 * comes back.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.AppPreferences;
import app.ads.BannerAdLoader;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;

public class RedeemFirstActivity extends AppCompatActivity implements View.OnClickListener {
    public Animation clickAnimation;
    public AppPreferences pointsStore;
    public TextView coinValueText;
    public ImageView amazonView;
    public ImageView googlePlayView;
    public ImageView itunesView;
    public ImageView paypalView;
    public ImageView playStationView;
    public ImageView steamWalletView;
    public ImageView visaView;
    public ImageView xboxView;

    /**
     * Every tile leads to the same RedeemPaypalActivity and only the key string differs, so the
     * receiving screen must read "is_from" to tell the tiles apart. For example, the PayPal tile
     * passes "Paypal".
     */
    public void openRedeemPage(String key) {
        Intent intent = new Intent(RedeemFirstActivity.this, RedeemPaypalActivity.class);
        intent.putExtra("is_from", key);
        new FullScreenAds(RedeemFirstActivity.this,intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {


        // The animation plays for any clicked view before its id is checked, so a view with an
        // unlisted id still animates but opens nothing.
        v.startAnimation(clickAnimation);

        switch (v.getId()) {

            case R.id.rl_amazon_gift:
                openRedeemPage("Amazon");
                break;

            case R.id.rl_google_play_gift:
                openRedeemPage("Google_Play");
                break;

            case R.id.rl_itunes_gift:
                openRedeemPage("Itunes");
                break;

            case R.id.rl_paypal_gift:
                openRedeemPage("Paypal");
                break;

            case R.id.rl_play_station_gift:
                openRedeemPage("Play_Station");
                break;

            case R.id.rl_steam_wallet_gift:
                openRedeemPage("Steam_Wallet");
                break;

            case R.id.rl_visa_gift:
                openRedeemPage("Visa");
                break;

            case R.id.rl_xbox_gift:
                openRedeemPage("Xbox");
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_first);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Loads a banner ad into ad_view and a native ad into ad_view1. Both ids must exist in
        // activity_redeem_first.
        LinearLayout layout = findViewById(R.id.ad_view);
        new BannerAdLoader(RedeemFirstActivity.this, layout);
        LinearLayout layout1 = findViewById(R.id.ad_view1);
        new NativeAdLoader(RedeemFirstActivity.this, layout1);


        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        // The store and the text view must be set here because onResume uses both as soon as
        // onCreate returns.
        this.pointsStore = new AppPreferences(this);
        this.coinValueText = findViewById(R.id.atv_coin_value);
        this.amazonView = findViewById(R.id.rl_amazon_gift);
        this.amazonView.setOnClickListener(this);
        this.googlePlayView = findViewById(R.id.rl_google_play_gift);
        this.googlePlayView.setOnClickListener(this);
        this.itunesView = findViewById(R.id.rl_itunes_gift);
        this.itunesView.setOnClickListener(this);
        this.visaView = findViewById(R.id.rl_visa_gift);
        this.visaView.setOnClickListener(this);
        this.steamWalletView = findViewById(R.id.rl_steam_wallet_gift);
        this.steamWalletView.setOnClickListener(this);
        this.playStationView = findViewById(R.id.rl_play_station_gift);
        this.playStationView.setOnClickListener(this);
        this.xboxView = findViewById(R.id.rl_xbox_gift);
        this.xboxView.setOnClickListener(this);
        this.paypalView = findViewById(R.id.rl_paypal_gift);
        this.paypalView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Shows 0 when the "points" key is missing. Because this runs on every resume, the balance
        // is current after returning from later screens.
        this.coinValueText.setText(this.pointsStore.getInt("points", 0) + "");
        super.onResume();
    }
}
