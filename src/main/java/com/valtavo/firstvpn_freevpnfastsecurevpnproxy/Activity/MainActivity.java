/*
 * Runs the home screen: onCreate inflates the layout, wires the tiles to click handlers, starts a
 * banner ad and a timed banner slide show, and onResume shows the stored "points" balance. Reward
 * tiles build an Intent and pass it, together with this activity, to a new FullScreenAds; nothing
 * here calls startActivity for them. A second group of tiles reads the shared static
 * AdSettings.adStatus on each click: "1" opens a URL from SplashActivity.appConfig in a custom
 * tab, and "0" shows a dialog holding a native ad. A Timer thread drives the banner ViewPager by
 * posting to a main-thread Handler, and onDestroy cancels that timer. At start the screen also
 * requests camera and storage permissions and logs a hash of the app's signing certificate.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Videoutils.activity.BlackVideoListActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.common.AppPreferences;
import app.ads.BannerAdLoader;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;
import app.adapter.BannerPagerAdapter;
import app.core.common.settings.AdSettings;
import app.model.BannerItem;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for the nine reward ImageViews registered in initViews; the other
 * tiles get anonymous listeners in onCreate.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled in onResume, so the shown balance is re-read each time the screen comes back to the
     * front.
     */
    public TextView coinValueText;
    /**
     * Loaded in onCreate before any listener is registered, and shared by every click handler that
     * plays it.
     */
    public Animation clickAnimation;
    public ViewPager bannerPager;
    /**
     * Created in onCreate and cancelled and cleared in onDestroy; its background thread keeps
     * firing until it is cancelled.
     */
    public Timer slideTimer;
    /**
     * Next pager index to show; only the slide Runnable reads and writes it, and that Runnable
     * always runs on the main thread.
     */
    public int currentPage = 0;
    /**
     * Holds the six drawable banners added in onCreate; the adapter gets this list and the slide
     * Runnable wraps on its size.
     */
    public List<BannerItem> banners = new ArrayList<>();
    public AppPreferences preferences;
    public LinearLayout gzopLayout;
    /**
     * Overwritten by each open method before it is handed to FullScreenAds, so it holds only the
     * most recent target screen.
     */
    public Intent nextIntent;
    /**
     * Tiles whose click depends on AdSettings.adStatus; they are looked up in onCreate, not in
     * initViews.
     */
    public LinearLayout qurekaLayout, predictLayout,rlQurecaCoin2Layout,rlQurecaCoin4Layout;
    public LinearLayout qurecaCoin1Layout, qurecaCoin2Button,rlQurecaCoin5Layout,rlQcoin7Layout;

    /**
     * Lookups for the first nine of these happen in initViews; spinWin, spinWin1, gift and
     * watchLove are looked up and given their own listeners in onCreate.
     */
    public ImageView inviteFriendsView, watchVideoView, extraCoinView,
            extraCoin1View, dailyBonusView, dailyBonus1View, flipCardView,
            scratchCardView, scratchCard1View, spinWinView,spinWin1View,giftView,watchLoveView;

    /**
     * Each open method follows one pattern: store a target Intent in nextIntent, then give it and
     * this activity to a new FullScreenAds, which decides when the target screen starts.
     */
    public void openWatchVideo() {
        nextIntent = new Intent(MainActivity.this, WatchVideoNewActivity.class);

        new FullScreenAds(this, nextIntent);
    }
    public void openScratchCard() {
        nextIntent = new Intent(MainActivity.this, ScratchCardActivity.class);

        new FullScreenAds(this, nextIntent);
    }

    public void openFlipCard() {
        nextIntent = new Intent(MainActivity.this, FlipCardActivity.class);

        new FullScreenAds(this, nextIntent);
    }

    public void openDailyCheck() {
        nextIntent = new Intent(MainActivity.this, DailyCheckActivity.class);

        new FullScreenAds(this, nextIntent);
    }

    public void openSlotMachine() {
        nextIntent = new Intent(MainActivity.this, SlotMachineActivity.class);

        new FullScreenAds(this, nextIntent);
    }

    public void openInvite() {
        nextIntent = new Intent(MainActivity.this, InviteActivity.class);

        new FullScreenAds(this, nextIntent);
    }

    /**
     * Needs setContentView to have run first, because every findViewById here searches the
     * inflated activity_main layout. It also creates preferences, which onResume reads, so it must
     * run in onCreate before the first onResume.
     */
    public void initViews() {
        preferences = new AppPreferences(MainActivity.this);

        coinValueText = findViewById(R.id.atv_coin_value);

        inviteFriendsView = findViewById(R.id.rl_invite_friends);
        // Each of these tiles uses this activity as its listener, so the switch in onClick must
        // have a case for its id.
        inviteFriendsView.setOnClickListener(this);


        watchVideoView = findViewById(R.id.rl_watch_video);
        watchVideoView.setOnClickListener(this);

        extraCoinView = findViewById(R.id.rl_extra_coin);
        extraCoinView.setOnClickListener(this);

        extraCoin1View = findViewById(R.id.rl_extra_coin_1);
        extraCoin1View.setOnClickListener(this);

        dailyBonusView = findViewById(R.id.rl_daily_bonus);
        dailyBonusView.setOnClickListener(this);

        dailyBonus1View = findViewById(R.id.rl_daily_bonus_1);
        dailyBonus1View.setOnClickListener(this);

        flipCardView = findViewById(R.id.rl_flip_card);
        flipCardView.setOnClickListener(this);

        scratchCardView = findViewById(R.id.rl_scratch_card);
        scratchCardView.setOnClickListener(this);

        scratchCard1View = findViewById(R.id.rl_scratch_card_1);
        scratchCard1View.setOnClickListener(this);


    }

    /**
     * Plays the click animation on the tapped view and then picks a screen by view id. An id with
     * no case only animates.
     */
    @Override
    public void onClick(View view) {
        view.startAnimation(clickAnimation);

        switch (view.getId()) {
            case R.id.rl_invite_friends:
                openInvite();
                break;
            case R.id.rl_watch_video:
                openWatchVideo();
                break;
            // The plain and "_1" variant of the extra coin, daily bonus and scratch card tiles
            // lead to the same screen.
            case R.id.rl_extra_coin:
                openSlotMachine();
                break;
            case R.id.rl_extra_coin_1:
                openSlotMachine();
                break;
            case R.id.rl_daily_bonus:
                openDailyCheck();
                break;
            case R.id.rl_daily_bonus_1:
                openDailyCheck();
                break;
            case R.id.rl_flip_card:
                openFlipCard();
                break;
            case R.id.rl_scratch_card:
                openScratchCard();
                break;
            case R.id.rl_scratch_card_1:
                openScratchCard();
                break;
        }

    }

    /**
     * Returns true only if both camera and write-storage permissions are already granted.
     * Otherwise it asks for just the missing ones and returns false, and the outcome arrives later
     * in onRequestPermissionsResult.
     */
    public final boolean checkPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        // Write storage is added before camera, so when both are missing the request array is
        // [WRITE_EXTERNAL_STORAGE, CAMERA].
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        // Request code 4 must match the check at the top of onRequestPermissionsResult, or that
        // handler will ignore the result.
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
        return false;
    }
    /**
     * Hashes the first signing certificate, Base64-encodes the digest and writes a query string
     * built from it and the package name to the debug log. Nothing is returned or stored.
     */
    public void printSignatureHash() {
        try {
            // Asks the PackageManager for this app's own package info with its signatures filled
            // in.
            @SuppressLint("PackageManagerGetSignatures") PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);

            // Only the first signing certificate is used
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                // Calculate SHA-1 hash of the signing certificate
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                // A 20-byte SHA-1 digest Base64-encodes to 28 characters, the last of which is "="
                // padding.
                messageDigest.update(signature.toByteArray());
                // NO_WRAP keeps a line break out of the encoded text, so the string stays on one
                // line when it is put into the query.
                String sha1 = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
                // Only "+" characters are changed to "*"; "/" and "=" stay as they are in the
                // api_key value.
                String apiKey = sha1.replace("+", "*");
                String query = "?api_key=" + apiKey + "&package_name=" + getPackageName();
                String page = "&page=1";
                String url = "https://api.example/statusandrewardsapp/api/get_posts";
                // Only logged under the tag "sb"; no request is sent from this method.
                Log.d("sb", url.concat(query).concat(page));

            }

        } catch (NoSuchAlgorithmException ex) {
            // Both failures are only printed, so onCreate carries on and no log line for the hash
            // is written.
            ex.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Order matters here. The window flag and layout come first, initViews needs the inflated
     * views, and the clickAnimation must be loaded before any tile can be clicked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated into a
        // window with no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        // The loaded blink animation is not stored or started anywhere in this class.
        AnimationUtils.loadAnimation(this, R.anim.blink);

        initViews();
        printSignatureHash();
        // The boolean result is not used here; any denial is handled in
        // onRequestPermissionsResult.
        checkPermissions();
        // Starts the banner list empty, so it holds only the six items added below.
        banners = new ArrayList<>();


        // The activity's own ad_view container gets the banner ad; the dialogs below look up a
        // separate view with the same id inside their own layout.
        LinearLayout	bannerLayout = findViewById(R.id.ad_view);
                       new BannerAdLoader(this,bannerLayout);

        qurecaCoin1Layout = findViewById(R.id.qurecacoin1);
        qurekaLayout = findViewById(R.id.lin_qureka);
        predictLayout = findViewById(R.id.lin_predict);
        qurecaCoin2Button = findViewById(R.id.qurecacoin2);
        rlQurecaCoin2Layout = findViewById(R.id.rl_qurecacoin2);
        rlQurecaCoin4Layout = findViewById(R.id.rl_qurecacoin4);
        rlQurecaCoin5Layout = findViewById(R.id.rl_qurecacoin5);
        rlQcoin7Layout = findViewById(R.id.rlqcoin7);
        gzopLayout = findViewById(R.id.gzop1);

        // Opens AllOfferActivity through FullScreenAds, like the gift tile, but without playing
        // the click animation first.
        findViewById(R.id.ll_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AllOfferActivity.class);
                new FullScreenAds(MainActivity.this, intent);
            }
        });

        qurecaCoin1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);

                // Read on every click, so a change to AdSettings.adStatus takes effect without
                // recreating the screen. equals is called on it, so it must be non-null. Values
                // other than "1" and "0" make the click do nothing beyond the animation.
                if (AdSettings.adStatus.equals("1")) {

                    // Create a custom tabs intent builder and set some color for the toolbar
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // The toolbar colour is read from resources at each click, using this activity
                    // as the Context.
                    builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                    CustomTabsIntent customTabsIntent = builder.build();

                    // Open the link in Chrome
                    customTabsIntent.intent.setPackage("com.android.chrome");

                    // Open the custom tab
                    customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.appConfig.getPackageKeyUrl()));
                }
                else if (AdSettings.adStatus.equals("0"))
                {
                    // Anonymous classes can only capture final locals, so the dialog sits in a
                    // final one-element array and the No button listener below reaches it through
                    // dialog[0].
                    final Dialog[] dialog = {new Dialog(MainActivity.this, R.style.fulldialog)};
                    dialog[0].setContentView(R.layout.dialogqurwcagamezop);
                    // With cancelable set to false, back and outside touches do not close the
                    // dialog; only the No button does.
                    dialog[0].setCancelable(false);

                    // Searched in the dialog's own content view, so it finds the dialog's ad_view
                    // and not the activity's banner container.
                    LinearLayout nativeAdLayout = dialog[0].findViewById(R.id.ad_view);
                    new NativeAdLoader(MainActivity.this,nativeAdLayout);
                    TextView noBtn = dialog[0].findViewById(R.id.btnNo);
                    noBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog[0].dismiss();
                        }
                    });

                    // Shown only after its layout, ad container and No button are set up.
                    dialog[0].show();
                }
            }
            });

            // Same branches as the tile above, but the "1" branch opens getAppListUrl instead of
            // getPackageKeyUrl.
            qurecaCoin2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

                    if (AdSettings.adStatus.equals("1")) {

                        // Create a custom tabs intent builder and set some color for the toolbar
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                        CustomTabsIntent customTabsIntent = builder.build();

                        // Open the link in Chrome
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        // Open the custom tab
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.appConfig.getAppListUrl()));
                    }
                    else if (AdSettings.adStatus.equals("0"))
                    {
                        final Dialog[] dialog = {new Dialog(MainActivity.this, R.style.fulldialog)};
                        dialog[0].setContentView(R.layout.dialogqurwcagamezop);
                        dialog[0].setCancelable(false);

                        LinearLayout nativeAdLayout = dialog[0].findViewById(R.id.ad_view);
                        new NativeAdLoader(MainActivity.this,nativeAdLayout);
                        TextView noBtn = dialog[0].findViewById(R.id.btnNo);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog[0].dismiss();
                            }
                        });

                        dialog[0].show();
                    }
                }
            });

            // Opens getAppListUrl when adStatus is "1"; with "0" it shows the same native-ad
            // dialog.
            qurekaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

                    if (AdSettings.adStatus.equals("1")) {

                        // Create a custom tabs intent builder and set some color for the toolbar
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                        CustomTabsIntent customTabsIntent = builder.build();

                        // Open the link in Chrome
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        // Open the custom tab
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.appConfig.getAppListUrl()));
                    }
                    else if (AdSettings.adStatus.equals("0"))
                    {
                        final Dialog[] dialog = {new Dialog(MainActivity.this, R.style.fulldialog)};
                        dialog[0].setContentView(R.layout.dialogqurwcagamezop);
                        dialog[0].setCancelable(false);

                        LinearLayout nativeAdLayout = dialog[0].findViewById(R.id.ad_view);
                        new NativeAdLoader(MainActivity.this,nativeAdLayout);
                        TextView noBtn = dialog[0].findViewById(R.id.btnNo);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog[0].dismiss();
                            }
                        });

                        dialog[0].show();
                    }
                }
            });


            // Opens getPackageKeyUrl when adStatus is "1"; with "0" it shows the same dialog.
            predictLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

                    if (AdSettings.adStatus.equals("1")) {

                        // Create a custom tabs intent builder and set some color for the toolbar
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                        CustomTabsIntent customTabsIntent = builder.build();

                        // Open the link in Chrome
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        // Open the custom tab
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.appConfig.getPackageKeyUrl()));
                    }
                    else if (AdSettings.adStatus.equals("0"))
                    {
                        final Dialog[] dialog = {new Dialog(MainActivity.this, R.style.fulldialog)};
                        dialog[0].setContentView(R.layout.dialogqurwcagamezop);
                        dialog[0].setCancelable(false);

                        LinearLayout nativeAdLayout = dialog[0].findViewById(R.id.ad_view);
                        new NativeAdLoader(MainActivity.this,nativeAdLayout);
                        TextView noBtn = dialog[0].findViewById(R.id.btnNo);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog[0].dismiss();
                            }
                        });

                        dialog[0].show();
                    }
                }
            });

            // Opens getPackageKeyUrl when adStatus is "1"; with "0" it shows the same dialog.
            rlQurecaCoin2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

                    if (AdSettings.adStatus.equals("1")) {

                        // Create a custom tabs intent builder and set some color for the toolbar
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                        CustomTabsIntent customTabsIntent = builder.build();

                        // Open the link in Chrome
                        customTabsIntent.intent.setPackage("com.android.chrome");

                        // Open the custom tab
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.appConfig.getPackageKeyUrl()));
                    }
                    else if (AdSettings.adStatus.equals("0"))
                    {
                        final Dialog[] dialog = {new Dialog(MainActivity.this, R.style.fulldialog)};
                        dialog[0].setContentView(R.layout.dialogqurwcagamezop);
                        dialog[0].setCancelable(false);

                        LinearLayout nativeAdLayout = dialog[0].findViewById(R.id.ad_view);
                        new NativeAdLoader(MainActivity.this,nativeAdLayout);
                        TextView noBtn = dialog[0].findViewById(R.id.btnNo);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog[0].dismiss();
                            }
                        });

                        dialog[0].show();
                    }
                }
            });

            // Opens getAppListUrl when adStatus is "1"; with "0" it shows the same dialog.
            rlQurecaCoin4Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

                    if (AdSettings.adStatus.equals("1")) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.appConfig.getAppListUrl()));
                    }
                    else if (AdSettings.adStatus.equals("0"))
                    {
                        final Dialog[] dialog = {new Dialog(MainActivity.this, R.style.fulldialog)};
                        dialog[0].setContentView(R.layout.dialogqurwcagamezop);
                        dialog[0].setCancelable(false);

                        LinearLayout nativeAdLayout = dialog[0].findViewById(R.id.ad_view);
                        new NativeAdLoader(MainActivity.this,nativeAdLayout);
                        TextView noBtn = dialog[0].findViewById(R.id.btnNo);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog[0].dismiss();
                            }
                        });

                        dialog[0].show();
                    }
                }
            });

            // Opens getPackageKeyUrl when adStatus is "1"; with "0" it shows the same dialog.
            rlQurecaCoin5Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

                    if (AdSettings.adStatus.equals("1")) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.appConfig.getPackageKeyUrl()));
                    }
                    else if (AdSettings.adStatus.equals("0"))
                    {
                        final Dialog[] dialog = {new Dialog(MainActivity.this, R.style.fulldialog)};
                        dialog[0].setContentView(R.layout.dialogqurwcagamezop);
                        dialog[0].setCancelable(false);

                        LinearLayout nativeAdLayout = dialog[0].findViewById(R.id.ad_view);
                        new NativeAdLoader(MainActivity.this,nativeAdLayout);
                       TextView noBtn = dialog[0].findViewById(R.id.btnNo);
                       noBtn.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {
                               dialog[0].dismiss();
                           }
                       });

                        dialog[0].show();
                    }
                }
            });

            // Opens getAppListUrl when adStatus is "1"; with "0" it shows the same dialog.
            rlQcoin7Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

                    if (AdSettings.adStatus.equals("1")) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.appConfig.getAppListUrl()));
                    }
                    else if (AdSettings.adStatus.equals("0"))
                    {
                        final Dialog[] dialog = {new Dialog(MainActivity.this, R.style.fulldialog)};
                        dialog[0].setContentView(R.layout.dialogqurwcagamezop);
                        dialog[0].setCancelable(false);

                        LinearLayout nativeAdLayout = dialog[0].findViewById(R.id.ad_view);
                        new NativeAdLoader(MainActivity.this,nativeAdLayout);
                        TextView noBtn = dialog[0].findViewById(R.id.btnNo);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog[0].dismiss();
                            }
                        });

                        dialog[0].show();
                    }
                }
            });

            // Opens getAppListUrl when adStatus is "1"; with "0" it shows the same dialog.
            gzopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

                    if (AdSettings.adStatus.equals("1")) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.appConfig.getAppListUrl()));
                    }
                    else if (AdSettings.adStatus.equals("0"))
                    {
                        final Dialog[] dialog = {new Dialog(MainActivity.this, R.style.fulldialog)};
                        dialog[0].setContentView(R.layout.dialogqurwcagamezop);
                        dialog[0].setCancelable(false);

                        LinearLayout nativeAdLayout = dialog[0].findViewById(R.id.ad_view);
                        new NativeAdLoader(MainActivity.this,nativeAdLayout);
                        TextView noBtn = dialog[0].findViewById(R.id.btnNo);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog[0].dismiss();
                            }
                        });

                        dialog[0].show();
                    }
                }
            });

            spinWinView = findViewById(R.id.rl_spinwin);
            spinWinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

            // A local intent that hides the nextIntent field, so this click leaves the field
            // unchanged.
            Intent nextIntent = new Intent(MainActivity.this, LuckySpinAllActivity.class);

                    new FullScreenAds(MainActivity.this, nextIntent);
                }
            });

            spinWin1View = findViewById(R.id.rl_spinwin_1);
            spinWin1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

            // The spinWin and spinWin1 tiles both lead to LuckySpinAllActivity through identical
            // listeners.
            Intent nextIntent = new Intent(MainActivity.this, LuckySpinAllActivity.class);

                    new FullScreenAds(MainActivity.this, nextIntent);
                }
            });

            giftView = findViewById(R.id.rl_gift);
            giftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);

                    // Same destination as the ll_right listener, but this tile plays the click
                    // animation first.
                    Intent nextIntent = new Intent(MainActivity.this, AllOfferActivity.class);

                    new FullScreenAds(MainActivity.this, nextIntent);
                }
            });


            watchLoveView = findViewById(R.id.rl_watch_love);
            watchLoveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);
                    Intent nextIntent = new Intent(MainActivity.this, BlackVideoListActivity.class);
                    // The receiving screen gets its category only through this extra, so the key
                    // "category" and the value "Lyrical" must match what it reads.
                    nextIntent.putExtra("category","Lyrical");

                    new FullScreenAds(MainActivity.this, nextIntent);
                }
            });

            bannerPager = findViewById(R.id.LastRandomimagepager);
            // Six items in all, so banners.size() is 6 and the slide Runnable wraps after index 5.
            banners.add(new BannerItem(R.drawable.qureca1));
            banners.add(new BannerItem(R.drawable.qureca2));
            banners.add(new BannerItem(R.drawable.qureca3));
            banners.add(new BannerItem(R.drawable.qureca4));
            banners.add(new BannerItem(R.drawable.qureca5));
            banners.add(new BannerItem(R.drawable.qureca6));


            // The adapter is set before the timer starts, so the first setCurrentItem call always
            // has pages to move to.
            bannerPager.setAdapter(new BannerPagerAdapter(this, banners,1));
            // Created on the main thread, so it posts to the main looper. The TimerTask runs on
            // the Timer's own thread, and this Handler moves each pager change back to the UI
            // thread.
            final Handler handler = new Handler();
            // Advances the banner pager, wrapping back to the start after the last page
            Runnable slideRunnable = new Runnable() {
                @Override
                public void run() {
                    // With six banners the timer shows indices 0 to 5 and then returns to 0.
                    // currentPage is post-incremented, so it always holds the next index to show.
                    if (currentPage == banners.size()) {
                        currentPage = 0;
                    }
                    // Smooth scroll is requested, so moving from the last page back to index 0
                    // animates across the pages between them.
                    bannerPager.setCurrentItem(currentPage++, true);
                }
            };

            // Timing worked through: at 5 s the first tick calls setCurrentItem(0), which is
            // already showing. Index 1 appears at 10 s and index 5 at 30 s. At 35 s currentPage
            // equals 6, resets to 0, and the cycle starts again.
            slideTimer = new Timer();
            slideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(slideRunnable);
                }
            }, 5000, 5000);



        }

    /**
     * Cancelling the timer stops its thread, so no further slides are posted for a destroyed
     * screen. Setting it to null makes a second call skip the cancel.
     */
    @Override
    public void onDestroy() {
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
        super.onDestroy();
    }
    /**
     * Handles only request code 4, the code used in checkPermissions. It shows a toast pointing to
     * settings when a permission stays denied and neither rationale check asks for an explanation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            HashMap<String, Integer> perms = new HashMap<>();
            // Both entries start as granted, so a permission that was not part of this request
            // counts as granted. For example, if only CAMERA was requested, permissions is
            // [CAMERA] and the write entry stays GRANTED.
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            // An empty grantResults array, as happens when the request is interrupted, skips the
            // check entirely and shows no toast.
            if (grantResults.length > 0) {
                for (int index = 0; index < permissions.length; index++) {
                    // Overwrites the preset entry with the real result for each permission that
                    // was requested; permissions and grantResults are indexed in parallel.
                    perms.put(permissions[index], grantResults[index]);
                }
                // The toast appears only when at least one of the two permissions is still denied
                // and both ActivityCompat.shouldShowRequestPermissionRationale checks return false.
                if ((perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

        /**
         * Defers to the default back handling; when the screen is finished and destroyed,
         * onDestroy stops the slide timer.
         */
        @Override
        public void onBackPressed () {
            super.onBackPressed();
        }



    /**
     * Runs after onCreate, so preferences and coinValueText are already set. It re-reads "points"
     * each time, with 0 if none is stored.
     */
    @Override
    public void onResume() {
        // Appending "" turns the int into text; passing a bare int to setText would be read as a
        // string resource id.
        coinValueText.setText(preferences.getInt("points", 0) + "");
        super.onResume();
    }

}
