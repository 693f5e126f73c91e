/*
 * Shows the user's stored point total, lets them copy the referral code shown in the layout or
 * share a fixed invite message, and wires up four promo tiles. onCreate binds the views, starts a
 * banner ad loader and a native ad loader, and attaches the click handlers. onResume refreshes the
 * coin text from AppPreferences each time the screen comes back to the foreground. Each tile plays
 * the shared click animation and then branches on the static AdSettings.adStatus. It either opens
 * a URL from SplashActivity.appConfig in a custom tab or shows a dialog that loads its own native
 * ad.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.AppClass;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.core.base.AppLinks;
import app.core.common.AppPreferences;
import app.ads.NativeAdLoader;
import app.ads.BannerAdLoader;
import app.core.common.settings.AdSettings;

/**
 * Screen with the coin balance, the referral code and four promo tiles. What a tile does on tap
 * depends on AdSettings.adStatus.
 */
public class InviteActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate and read in onResume; the activity lifecycle runs onCreate first, so it
     * is set before onResume uses it.
     */
    public AppPreferences prefs;

    public ImageView btnInviteFriends;
    public TextView atvCoinValue,atvReferralCode;
    public ImageView ivcopy;
    /**
     * Loaded once in onCreate and shared by the two buttons' owner and all four tiles, so every
     * tap plays the same R.anim.viewclick animation.
     */
    public Animation click;
    public ImageView quiz,coin,zop,tech;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Sets the full-screen window flag, which hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The "points" key read in onResume is the same key LuckySpinActivity adds winnings to.
        prefs = new AppPreferences(this);
        ImageView ivback = findViewById(R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the back arrow through onBackPressed, so it behaves like the system back
                // key.
                onBackPressed();
            }
        });


        // The banner and native loaders are built only for their side effects; the instances are
        // not kept, so nothing here can cancel or release them later.
        LinearLayout adView = findViewById(R.id.ad_view);
        new BannerAdLoader(this,adView);
        LinearLayout adView1 = findViewById(R.id.ad_view1);
        new NativeAdLoader(this,adView1);
        atvCoinValue = findViewById(R.id.atv_coin_value);
        ivcopy = findViewById(R.id.iv_copy);
        // The copy icon and the invite button both use this activity's onClick, which tells them
        // apart by view id.
        ivcopy.setOnClickListener(this);
        atvReferralCode = findViewById(R.id.atv_referral_code);
        click = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        btnInviteFriends = findViewById(R.id.btn_invite_friends);
        btnInviteFriends.setOnClickListener(this);

        quiz = findViewById(R.id.linmeagaquiz);
        coin = findViewById(R.id.linqiurecacoin);
        zop = findViewById(R.id.lingzop);
        tech = findViewById(R.id.linqurecatech);

        // "1" opens the link in a Chrome custom tab, "0" shows the in-app dialog instead
        quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(click);
                // AdSettings.adStatus must be non-null here because equals is called on it. A value
                // other than "1" or "0" leaves the tap with only the click animation.
                if(AdSettings.adStatus.equals("1"))
                {
                    // A new builder is made on every tap, and the toolbar uses the app's primary
                    // color.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(InviteActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Setting the package limits the intent to that one browser package, so no
                    // other browser is offered for the link.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // The URL comes from the config that SplashActivity loads; appConfig must
                    // already be set when this screen is used.
                    customTabsIntent.launchUrl(InviteActivity.this, Uri.parse(SplashActivity.appConfig.getPackageKeyUrl()));

                }
                else if(AdSettings.adStatus.equals("0"))
                {
                    // Uses a full-screen dialog style. setCancelable(false) stops back presses and
                    // outside taps from closing it, so btnNo is the only way out.
                    final Dialog dialog = new Dialog(InviteActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    // The dialog layout has its own ad_view container; this local adView1 shadows
                    // the one declared in onCreate.
                    LinearLayout adView1 = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(InviteActivity.this, adView1);
                    TextView no = dialog.findViewById(R.id.btnNo);
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only dismisses the dialog; the next tap builds a new dialog and a
                            // new ad loader.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            }
        });

        // Same flow as the quiz tile, except that the "1" branch opens the app-list URL. A change
        // to one tile has to be copied by hand to the others.
        coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(click);
                if(AdSettings.adStatus.equals("1"))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(InviteActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(InviteActivity.this, Uri.parse(SplashActivity.appConfig.getAppListUrl()));

                }
                else if(AdSettings.adStatus.equals("0"))
                {
                    final Dialog dialog = new Dialog(InviteActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout adView1 = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(InviteActivity.this, adView1);
                    TextView no = dialog.findViewById(R.id.btnNo);
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            }
        });

        // Same as the quiz tile in every step, including the package-key URL.
        zop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(click);
                if(AdSettings.adStatus.equals("1"))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(InviteActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(InviteActivity.this, Uri.parse(SplashActivity.appConfig.getPackageKeyUrl()));

                }
                else if(AdSettings.adStatus.equals("0"))
                {
                    final Dialog dialog = new Dialog(InviteActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout adView1 = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(InviteActivity.this, adView1);
                    TextView no = dialog.findViewById(R.id.btnNo);
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            }
        });

        // Same as the coin tile in every step, opening the app-list URL when adStatus is "1".
        tech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(click);
                if(AdSettings.adStatus.equals("1"))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(InviteActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(InviteActivity.this, Uri.parse(SplashActivity.appConfig.getAppListUrl()));

                }
                else if(AdSettings.adStatus.equals("0"))
                {
                    final Dialog dialog = new Dialog(InviteActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout adView1 = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(InviteActivity.this, adView1);
                    TextView no = dialog.findViewById(R.id.btnNo);
                    no.setOnClickListener(new View.OnClickListener() {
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
        // Read on every resume rather than only in onCreate, so points earned on another screen
        // show up on return. A missing key shows 0, and appending "" turns the int into text.
        atvCoinValue.setText(prefs.getInt("points", 0) + "");
        super.onResume();
    }

    /**
     * Builds an ACTION_SEND plain-text intent and wraps it in a chooser so the user picks the app
     * to share with. The message holds a fixed code literal, not the text of atvReferralCode, plus
     * the app name and AppLinks.storeUrl joined with this package name. Any exception is printed
     * and swallowed, so a failed share leaves the screen unchanged.
     */
    public void shareReferral() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Earn Real Money 100% Real With This Awesome Application \nEnter Referral Code : " + "MYPROMOCARD" + " \nAnd Get 500 Coin & Real Cash Money In Your Wallet\n" + getResources().getString(R.string.app_name) + " :\n" + AppLinks.storeUrl + getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; an id not listed in a case does nothing.
        switch (v.getId()) {
            case R.id.btn_invite_friends:
                shareReferral();
                break;
            case R.id.iv_copy:
                // Copies whatever text the referral code view shows right now. "Copied Text" is
                // only the clipboard label, not the content.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", atvReferralCode.getText().toString());
                clipboard.setPrimaryClip(clip);
                // Confirms the copy with the success toast helper from AppClass.
                AppClass.showSuccessToast(InviteActivity.this, "Copied Successfully!!.");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
