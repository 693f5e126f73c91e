/*
 * Home screen that opens MainActivity, offers rate, share and link buttons, credits pending reward
 * points and schedules two daily reminder broadcasts. onCreate runs in a fixed order. It first
 * creates preferences and the click animation. It then initializes Unity Ads when a game id is
 * configured, loads a native ad and arms the 09:00 and 18:00 alarms. After that it shows the
 * points dialog if AppClass.pointsPending is set, and finally wires the buttons. The preference
 * key "points" holds the running balance that the dialog adds to. Back presses are turned into an
 * exit dialog that leads to ThankyouActivity.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.AppClass;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Firebase.EveningReceiver;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Firebase.MorningReceiver;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.AppPreferences;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;
import app.core.common.share.RateShareHelper;

import java.util.Calendar;

public class StartScreenActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView rateButton, shareButton, moreButton, startButton;
    public Dialog pointsDialog;
    public AppPreferences preferences;

    /**
     * Kept as a string because it is both shown in the dialog text and parsed with
     * Integer.parseInt when credited, so it must stay a valid integer or the credit click throws
     * NumberFormatException.
     */
    public String rewardPoints = "1000";

    public Animation clickAnimation;
    /**
     * Passed to UnityAds.initialize as its test-mode flag; false requests live ads.
     */
    public Boolean unityTestMode = false;

    public void scheduleEveningReminder() {

        // Daily at 18:00, starting tomorrow if that time has already passed today
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Example: at 19:30 the 18:00 target has already passed, so the first alarm moves to 18:00
        // tomorrow; at 17:00 it fires today.
        if (Calendar.getInstance().after(calendar)) {
            calendar.add(Calendar.DATE, 1);
        }

        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Uses request code 10000 like the morning alarm; the two PendingIntents stay distinct
        // because they target different receiver classes. Since onCreate runs this on every
        // launch, FLAG_UPDATE_CURRENT with setRepeating replaces the existing alarm instead of
        // adding another.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(this, 10000, new Intent(this, EveningReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void openMainActivity() {
        Intent intent = new Intent(StartScreenActivity.this, MainActivity.class);
        // The intent is handed to FullScreenAds instead of being started here, so that class
        // decides how and when MainActivity opens.
        new FullScreenAds(this, intent);
    }

    public void scheduleMorningReminder() {

        // Daily at 09:00, starting tomorrow if that time has already passed today
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Example: at 08:00 the first alarm fires at 09:00 today; at 10:00 it waits until 09:00
        // tomorrow.
        if (Calendar.getInstance().after(calendar)) {
            calendar.add(Calendar.DATE, 1);
        }

        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(this, 10000, new Intent(this, MorningReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public final void showPointsDialog() {
        pointsDialog = new Dialog(this, R.style.creativeDialogTheme);
        pointsDialog.setContentView(R.layout.spin_win_dialog);
        // Not cancelable, so neither back nor an outside tap closes it; the button is the only way
        // out, and it always credits the points.
        pointsDialog.setCancelable(false);

        ImageView closeButton = pointsDialog.findViewById(R.id.btn_get_points);
        LinearLayout nativeAdLayout = pointsDialog.findViewById(R.id.ad_view);

        new NativeAdLoader(this, nativeAdLayout);

        TextView showPoints = pointsDialog.findViewById(R.id.atv_point_value);
        showPoints.setText(rewardPoints + " Points Added Successfully.");

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pointsDialog.dismiss();
                // Adds the reward to the stored balance, e.g. 250 stored + 1000 = 1250. It then
                // clears the pending flag so the next onCreate neither shows the dialog nor
                // credits again.
                preferences.putInt("points", preferences.getInt("points", 0) + Integer.parseInt(rewardPoints));
                AppClass.pointsPending = false;
            }
        });

        pointsDialog.show();
    }

    public final void showExitDialog() {
        final Dialog exitDialog = new Dialog(this, R.style.creativeDialogTheme);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(true);

        LinearLayout nativeAdLayout = exitDialog.findViewById(R.id.ad_view);

        new NativeAdLoader(this, nativeAdLayout);

        final TextView ok = exitDialog.findViewById(R.id.bt_yes);

        // The exit button is enabled only after a 4 second countdown
        ok.setEnabled(false);
        new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Truncating division: 2600 ms left shows "2", so a first tick arriving a few ms
                // under 4000 shows "3".
                int sec = (int) (millisUntilFinished / 1000);
                ok.setText("" + sec);
            }

            @Override
            public void onFinish() {
                ok.setText("OK");
                ok.setEnabled(true);
            }
        }.start();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                Intent intent = new Intent(StartScreenActivity.this, ThankyouActivity.class);
                // Only navigation happens here; ThankyouActivity then closes the app's activities
                // with finishAffinity.
                startActivity(intent);
            }
        });

        TextView cancel = exitDialog.findViewById(R.id.bt_no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so leaving this screen by back always goes through the exit
        // dialog.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {

        // The press animation runs on every registered button before its action.
        v.startAnimation(clickAnimation);

        switch (v.getId()) {
            case R.id.rl_rate:
                RateShareHelper.rateApp(this);
                break;

            case R.id.rl_share:
                RateShareHelper.shareApp(this);
                break;

            case R.id.rl_more:
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio-policy.example/privacy-policy.html"));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException anfe) {

                }

                break;

            case R.id.rl_start:
                openMainActivity();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        preferences = new AppPreferences(this);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewclick);

        // Relies on SplashActivity.appConfig already being filled in; with no Unity game id
        // configured, Unity Ads is not initialized.
        if (SplashActivity.appConfig.getUnityGameId() != null)
            UnityAds.initialize(this, SplashActivity.appConfig.getUnityGameId(), unityTestMode);

        LinearLayout nativeAdLayout = findViewById(R.id.ad_view1);
        new NativeAdLoader(this, nativeAdLayout);

        scheduleMorningReminder();
        scheduleEveningReminder();

        // Shown before the buttons are wired; the modal dialog covers the screen until its button
        // credits the points.
        if (AppClass.pointsPending)
            showPointsDialog();

        startButton = findViewById(R.id.rl_start);
        startButton.setOnClickListener(this);
        rateButton = findViewById(R.id.rl_rate);
        rateButton.setOnClickListener(this);
        shareButton = findViewById(R.id.rl_share);
        shareButton.setOnClickListener(this);
        moreButton = findViewById(R.id.rl_more);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
