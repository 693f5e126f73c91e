/*
 * Screen showing the point balance, a watch-video button and three link buttons, with banner and
 * native ads. onCreate requests camera and storage permissions when either is missing.
 * onRequestPermissionsResult only reacts to a denial, and only by pointing the user to settings
 * when neither prompt can be shown again. The watch-video button sends an intent for
 * BlackVideoListActivity through FullScreenAds. The link buttons branch on AdSettings.adStatus:
 * "1" opens a custom tab at a configured URL, "0" opens a blocking dialog with a native ad, and
 * any other value does nothing. onResume reloads the balance from the "points" preference.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Videoutils.activity.BlackVideoListActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.common.AppPreferences;
import app.core.common.settings.AdSettings;
import app.ads.BannerAdLoader;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchVideoNewActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView watchVideoButton;
    public AppPreferences preferences;
    public TextView coinValue;
    public Animation clickAnimation;
    public ImageView coinButton1, coinButton2, coinButton3, backButton;

    /**
     * Returns true only when both permissions are already granted. Otherwise it asks for just the
     * missing ones under request code 4, which onRequestPermissionsResult matches, and returns
     * false before the user has answered.
     */
    public final boolean checkCameraAndStoragePermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // The array is sized to the list, so when only the camera permission is missing it
            // holds one entry.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Default behavior finishes this screen; the back arrow set up in onCreate routes here
        // too.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(clickAnimation);
        // Only the watch-video button uses this listener, so any other id just plays the
        // animation.
        if (v.getId() == R.id.rl_vwatchvideo) {
            Intent intent = new Intent(WatchVideoNewActivity.this, BlackVideoListActivity.class);
            // Sets the "category" extra to "All" before the finished intent goes to FullScreenAds.
            intent.putExtra("category", "All");
            new FullScreenAds(this, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_watch_video_new);

        preferences = new AppPreferences(this);
        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LinearLayout bannerAdLayout = findViewById(R.id.ad_view);
        new BannerAdLoader(this, bannerAdLayout);
        LinearLayout nativeAdLayout = findViewById(R.id.ad_view1);
        new NativeAdLoader(this, nativeAdLayout);

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);

        coinValue = findViewById(R.id.atv_coin_value);
        watchVideoButton = findViewById(R.id.rl_vwatchvideo);

        watchVideoButton.setOnClickListener(this);

        // Prompts on every creation while either permission is missing; the outcome arrives later
        // in onRequestPermissionsResult.
        checkCameraAndStoragePermissions();

        coinButton3 = findViewById(R.id.qurecacoin3);
        coinButton1 = findViewById(R.id.qurecacoin1);
        coinButton2 = findViewById(R.id.qurecacoin2);
        // Mode "1" opens the configured link in a Chrome custom tab, mode "0" shows a dialog instead
        coinButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // The global status is read on each click, so a change to AdSettings.adStatus
                // affects the next tap without recreating the screen.
                if (AdSettings.adStatus.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(WatchVideoNewActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Pins the custom tab to the browser package named here instead of the user's
                    // default browser.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(WatchVideoNewActivity.this, Uri.parse(SplashActivity.appConfig.getTabUrl()));
                } else if (AdSettings.adStatus.equals("0")) {
                    final Dialog dialog = new Dialog(WatchVideoNewActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    // Not cancelable, so only btnNo closes it; each tap builds a new dialog and
                    // loads a new native ad.
                    dialog.setCancelable(false);

                    LinearLayout nativeAdLayout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(WatchVideoNewActivity.this, nativeAdLayout);

                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Same behavior as coinButton1, opening the same getTabUrl link.
        coinButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                if (AdSettings.adStatus.equals("1")) {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(WatchVideoNewActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(WatchVideoNewActivity.this, Uri.parse(SplashActivity.appConfig.getTabUrl()));
                } else if (AdSettings.adStatus.equals("0")) {
                    final Dialog dialog = new Dialog(WatchVideoNewActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);

                    LinearLayout nativeAdLayout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(WatchVideoNewActivity.this, nativeAdLayout);

                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Same as the other two buttons, except that mode "1" opens getAltTabUrl instead of
        // getTabUrl.
        coinButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                if (AdSettings.adStatus.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(WatchVideoNewActivity.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(WatchVideoNewActivity.this, Uri.parse(SplashActivity.appConfig.getAltTabUrl()));
                } else if (AdSettings.adStatus.equals("0")) {
                    final Dialog dialog = new Dialog(WatchVideoNewActivity.this, R.style.fulldialog);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout nativeAdLayout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(WatchVideoNewActivity.this, nativeAdLayout);
                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            Map<String, Integer> perms = new HashMap<>();
            // Both entries start as granted, so a permission absent from the result arrays, e.g.
            // one not requested because it was already held, is not treated as denied.
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // An empty result means the request was interrupted before the user answered, and
            // nothing is done then.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    // The platform returns permissions and grantResults with matching indices, so
                    // each result overwrites its default.
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // After a denial, a false rationale for both permissions usually means the
                    // system will not prompt again, so the user is sent to settings. If either
                    // rationale can still be shown, no message appears.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Read on every resume, so points added under the same key by the start screen's dialog
        // appear on return; the default 0 covers a balance that was never stored.
        coinValue.setText("" + preferences.getInt("points", 0));
        super.onResume();
    }
}
