/*
 * Builds a rewards hub screen. onCreate loads a banner ad and a native ad into two layout slots,
 * then wires the back arrow, the spin tile and three coin tiles. Each time the screen comes to the
 * front, onResume rewrites the balance from the "points" preference. The spin tile passes an
 * intent for LuckySpinActivity to FullScreenAds instead of starting it here. Each coin tile reads
 * the static AdSettings.adStatus when it is tapped, so a change made elsewhere to that value
 * applies on the next tap without recreating the screen.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.core.common.AppPreferences;
import app.ads.BannerAdLoader;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;
import app.core.common.settings.AdSettings;

/**
 * Hub screen showing the saved coin balance, with one tile that leads to the spin screen and three
 * coin tiles that open either a web page or a dialog, depending on AdSettings.adStatus.
 */
public class LuckySpinAllActivity extends AppCompatActivity 
{

    /**
     * Preference store that onResume reads for the "points" balance. It is created in onCreate, so
     * it is null before that runs.
     */
    public AppPreferences pointsStore;
    public TextView coinValueText;
    /**
     * Loaded once in onCreate and reused as tap feedback by the spin tile and all three coin
     * tiles.
     */
    public Animation clickAnimation;
    public ImageView spinWinView;
    public ImageView coinImage1,coinImage3,coinImage2;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_spin_all);
        // Full-screen flag that hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each loader gets the activity and the LinearLayout it fills. The ids ad_view and
        // ad_view1 must exist in activity_lucky_spin_all, or findViewById returns null.
        LinearLayout layout = findViewById(R.id.ad_view);
        new BannerAdLoader(LuckySpinAllActivity.this, layout);
        LinearLayout layout1 = findViewById(R.id.ad_view1);
        new NativeAdLoader(LuckySpinAllActivity.this, layout1);
        // Must be assigned here, before onResume runs, because onResume writes the balance into
        // this view.
        coinValueText = findViewById(R.id.atv_coin_value);
        pointsStore = new AppPreferences(this);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);

        spinWinView = findViewById(R.id.rl_spinwin);
        spinWinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Tap feedback plays first. The intent then goes to FullScreenAds, and this
                // activity never calls startActivity for LuckySpinActivity itself.
                v.startAnimation(clickAnimation);
                Intent intent = new Intent(LuckySpinAllActivity.this,LuckySpinActivity.class);
                new FullScreenAds(LuckySpinAllActivity.this,intent);
            }
        });

        // When adStatus is "1", tiles 1 and 3 open the primary URL and tile 2 opens the secondary
        // URL. Apart from that, the three listeners are identical.
        coinImage1 = findViewById(R.id.qurecacoin1);
        coinImage3 = findViewById(R.id.qurecacoin3);
        coinImage2 = findViewById(R.id.qurecacoin2);

        // All three coin tiles share this logic. adStatus must not be null, and a value other than
        // "1" or "0" leaves a tap with only the click animation.
        coinImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(clickAnimation);
                // "1" opens the link in a Chrome custom tab, "0" shows the in-app dialog instead
                if(AdSettings.adStatus.equals("1")){
                    // Tints the toolbar with colorPrimary. setPackage pins the intent to Chrome
                    // instead of letting the system choose a browser.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LuckySpinAllActivity.this,R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // The URL comes from the static SplashActivity.appConfig, which is set outside
                    // this screen and must be populated before a tap reaches this line.
                    customTabsIntent.launchUrl(LuckySpinAllActivity.this, Uri.parse(SplashActivity.appConfig.getPrimaryUrl()));
                }
                else if(AdSettings.adStatus.equals("0")){
                    // Builds a new dialog on every tap, and each one gets its own native ad loaded
                    // into its ad_view slot.
                    final Dialog dialog = new Dialog(LuckySpinAllActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    // Because the dialog is not cancelable, neither the back key nor a tap outside
                    // it closes it. The dismiss on btnNo is the only exit wired here.
                    dialog.setCancelable(false);
                    LinearLayout layout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(LuckySpinAllActivity.this, layout);
                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Same branches as tile 1, including the primary URL.
        coinImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                if(AdSettings.adStatus.equals("1")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LuckySpinAllActivity.this,R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(LuckySpinAllActivity.this, Uri.parse(SplashActivity.appConfig.getPrimaryUrl()));
                }
                else if(AdSettings.adStatus.equals("0")){
                    final Dialog dialog = new Dialog(LuckySpinAllActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout layout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(LuckySpinAllActivity.this, layout);
                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        });

        // Same as the other tiles, except that the "1" branch opens getSecondaryUrl().
        coinImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                if(AdSettings.adStatus.equals("1")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(LuckySpinAllActivity.this,R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(LuckySpinAllActivity.this, Uri.parse(SplashActivity.appConfig.getSecondaryUrl()));
                }
                else if(AdSettings.adStatus.equals("0")){
                    final Dialog dialog = new Dialog(LuckySpinAllActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout layout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(LuckySpinAllActivity.this, layout);
                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every return to this screen, for example after LuckySpinActivity finishes,
            // so a balance changed there shows here. A missing "points" key shows 0, and appending
            // an empty string turns the int into text. If the store throws IllegalStateException,
            // it is swallowed and the previous text stays.
            coinValueText.setText(pointsStore.getInt("points", 0) + "");
        } catch (IllegalStateException ignored) {
        }
    }
}
