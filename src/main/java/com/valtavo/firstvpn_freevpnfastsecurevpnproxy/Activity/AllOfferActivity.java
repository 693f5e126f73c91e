/*
 * Builds an offers screen around shared state set up once in onCreate: one click animation, the
 * coin text view and an AppPreferences instance. onCreate fills two ad containers, then attaches
 * handlers to the back button, the gift button and three offer tiles. The gift tap passes a
 * RedeemFirstActivity intent to FullScreenAds. Each offer tile reads AdSettings.adStatus at tap
 * time and either opens a Chrome custom tab on a URL from SplashActivity.appConfig or shows a
 * dialog with its own native ad. onResume then writes the stored "points" count into the coin text
 * each time the screen comes back.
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

import app.ads.BannerAdLoader;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;
import app.core.common.AppPreferences;
import app.core.common.settings.AdSettings;

/**
 * Offers screen: shows the coin balance, a banner and a native ad, and offer tiles whose tap
 * behaviour is chosen by AdSettings.adStatus.
 */
public class AllOfferActivity extends AppCompatActivity {
    /**
     * Loaded once in onCreate and reused by the gift button and all three offer tiles, so every
     * tap replays the same animation.
     */
    public Animation clickAnimation;
    public TextView coinValueText;
    public ImageView coinOfferOne, coinOfferThree, giftButton, gzopOffer;
    /**
     * Created in onCreate, which the activity lifecycle runs before onResume reads it.
     */
    public AppPreferences pointsManager;

    /**
     * Only delegates to the superclass, but the on-screen back button calls this method too, so
     * any change here affects both back paths.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_offer);

        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView backBtn = findViewById(R.id.ivback);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout bannerLay = findViewById(R.id.ad_view);
        // The loader instance is not stored; only the constructor call is relied on, with the
        // ad_view container passed in.
        new BannerAdLoader(this, bannerLay);

        LinearLayout nativeLay = findViewById(R.id.ad_view1);
        // Uses ad_view1, a different container from the banner, so the two ads do not share a
        // view.
        new NativeAdLoader(this, nativeLay);


        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        coinValueText = findViewById(R.id.atv_coin_value);
        // Must exist before onResume, which reads "points" through it.
        pointsManager = new AppPreferences(this);

        giftButton = findViewById(R.id.rl_gift);
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);

                Intent giftActivity = new Intent(AllOfferActivity.this, RedeemFirstActivity.class);
                // Marks this launch with is_from_home set to true.
                giftActivity.putExtra("is_from_home", true);
                // startActivity is not called here; the intent is handed to FullScreenAds together
                // with this activity.
                new FullScreenAds(AllOfferActivity.this,giftActivity);
            }
        });

        coinOfferOne = findViewById(R.id.qurecacoin1);
        coinOfferThree = findViewById(R.id.qurecacoin3);
        gzopOffer = findViewById(R.id.gzop1);

        coinOfferOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // Only "1" and "0" are handled. Any other adStatus value makes the tap play the
                // animation and nothing else.
                if (AdSettings.adStatus.equals("1")) {
                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                    intentBuilder.setToolbarColor(ContextCompat.getColor(AllOfferActivity.this,R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = intentBuilder.build();
                    // Restricts the intent to the Chrome package, so no other browser is offered
                    // to open the tab.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // The URL is read at tap time from the static SplashActivity.appConfig. This
                    // tile and the third coin tile both open getCoinOfferUrl.
                    customTabsIntent.launchUrl(AllOfferActivity.this, Uri.parse(SplashActivity.appConfig.getCoinOfferUrl()));
                } else if (AdSettings.adStatus.equals("0")) {
                    final Dialog dialog = new Dialog(AllOfferActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    // Back presses and outside taps do not close this dialog, so btnNo is its only
                    // way to dismiss it.
                    dialog.setCancelable(false);

                    LinearLayout dialogNativeLay = dialog.findViewById(R.id.ad_view);
                    // Loads into the dialog's own ad_view. Each tap builds a new dialog and a new
                    // loader rather than reusing earlier ones.
                    new NativeAdLoader(AllOfferActivity.this, dialogNativeLay);

                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });

       // Mirrors the first coin tile exactly: the same two adStatus branches, the same coin offer
       // URL and the same dialog layout.
       coinOfferThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                if (AdSettings.adStatus.equals("1")) {
                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                    intentBuilder.setToolbarColor(ContextCompat.getColor(AllOfferActivity.this,R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = intentBuilder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(AllOfferActivity.this, Uri.parse(SplashActivity.appConfig.getCoinOfferUrl()));
                } else if (AdSettings.adStatus.equals("0")) {
                    final Dialog dialog = new Dialog(AllOfferActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout dialogNativeLay = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(AllOfferActivity.this, dialogNativeLay);

                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });

        // Follows the same pattern as the coin tiles, but its "1" branch opens a different URL.
        gzopOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                if (AdSettings.adStatus.equals("1")) {
                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                    intentBuilder.setToolbarColor(ContextCompat.getColor(AllOfferActivity.this,R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = intentBuilder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // Uses getGzopOfferUrl, while the "0" branch below shows the same dialog
                    // layout as the coin tiles.
                    customTabsIntent.launchUrl(AllOfferActivity.this, Uri.parse(SplashActivity.appConfig.getGzopOfferUrl()));
                } else if (AdSettings.adStatus.equals("0")) {
                    final Dialog dialog = new Dialog(AllOfferActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout dialogNativeLay = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(AllOfferActivity.this, dialogNativeLay);

                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
            // Concatenating with "" turns the int into text, so a stored 25 shows "25" and a
            // missing key shows "0". Because this runs on every resume, the balance updates after
            // returning from the gift or offer screens. If IllegalStateException is thrown, it is
            // swallowed and the previous text stays.
            coinValueText.setText("" + pointsManager.getInt("points", 0));
        } catch (IllegalStateException e) {
        }
    }


}
