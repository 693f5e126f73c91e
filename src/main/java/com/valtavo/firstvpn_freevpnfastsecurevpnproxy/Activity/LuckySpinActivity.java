/*
 * Runs a 12-slice prize wheel with a daily limit on spins. A tap picks a random slice and rotates
 * the LuckyWheelView. When the wheel reports the slice, a win dialog shows the prize. On confirm
 * it adds the prize to the stored points, lowers spin_left, and either starts BroadcastService for
 * a countdown or, on the last spin, stores an unlock time one day ahead and schedules a daily
 * alarm for LuckySpinReceiver. onResume registers a receiver for countdown broadcasts and becomes
 * the service's listener. It also restores 5 spins once the stored unlock time has passed. Points,
 * spins left and the unlock time are kept in AppPreferences, which LoginActivity seeds.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.AppClass;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.BroadcastService;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Firebase.LuckySpinReceiver;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.library.LuckyWheelView;

import app.core.common.AppPreferences;
import app.ads.BannerAds;
import app.ads.BannerAdLoader;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;
import app.ui.util.model.MediaInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class LuckySpinActivity extends AppCompatActivity implements BroadcastService.CountdownListener {
    public LuckyWheelView luckyWheel;
    public ImageView spin;
    /**
     * Set by the wheel listener just before showWinDialog; both the dialog text and the point
     * credit read it.
     */
    public String selectedPrize;
    public TextView atvCoinValue, atvSpinLeftValue, atvTimeLeftValue;
    public AppPreferences prefs;
    public Dialog dialogWin;
    public Animation click;


    /**
     * initPrizes fills this in the same order as the prizes array, so slice i and prizes[i] carry
     * the same value.
     */
    public List<MediaInfo> prizeItems = new ArrayList<>();
    public String[] prizes = new String[]{"100", "150", "200", "250", "300", "350", "400", "450", "500", "550", "600", "650"};

    /**
     * Expects "HH:mm:ss"; a missing part throws ArrayIndexOutOfBoundsException and a non-number
     * throws NumberFormatException. The target is set on today's date and moved a day ahead if it
     * has already passed; at 14:00, for example, "13:30:00" first fires tomorrow at 13:30, then
     * once a day. The fixed request code with FLAG_UPDATE_CURRENT makes each call replace the
     * earlier alarm instead of adding another.
     */
    public void scheduleDailyReset(String hour) {
        String[] time = hour.split(":");
        int hrs = Integer.parseInt(time[0]);
        int min = Integer.parseInt(time[1]);
        int sec = Integer.parseInt(time[2]);


        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, hrs);
        alarmStartTime.set(Calendar.MINUTE, min);
        alarmStartTime.set(Calendar.SECOND, sec);
        alarmStartTime.set(Calendar.MILLISECOND, 0);

        Calendar now = Calendar.getInstance();
        if (now.after(alarmStartTime)) {
            alarmStartTime.add(Calendar.DATE, 1);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intentReceiver = new Intent(this, LuckySpinReceiver.class);
        PendingIntent dailyOp = PendingIntent.getBroadcast(this, 10000, intentReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, dailyOp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_spin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView ivback = findViewById(R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LinearLayout adView = findViewById(R.id.ad_view1);
        new BannerAds(this,adView);
        LinearLayout adView2 = findViewById(R.id.ad_view);
        new BannerAdLoader(this,adView2);
        click = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        prefs = new AppPreferences(this);
        atvCoinValue = findViewById(R.id.atv_coin_value);
        atvSpinLeftValue = findViewById(R.id.atv_spin_left_value);
        atvTimeLeftValue = findViewById(R.id.atv_time_left_value);
        spin = findViewById(R.id.btn_sin_here);
        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(click);
                // The index is drawn from 0 to 11 before the rotation starts, but the prize is
                // applied only when the selection listener fires. The tap itself does not check
                // spin_left; the button's enabled state is what limits spins.
                int index = pickRandomIndex();
                luckyWheel.rotateTo(index);
            }
        });
        luckyWheel = findViewById(R.id.luckyWheel_number);
        luckyWheel.setVisibility(View.VISIBLE);
        initPrizes();
        luckyWheel.setData(prizeItems);
        luckyWheel.setRound(10);

        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void onLuckyRoundItemSelected(int index) {
                // index 0 is mapped to the same prize as index 1
                int i = 0;
                if (index == 0) {
                    i = index + 1;
                } else {
                    i = index;
                }
                // For example, index 5 gives prizes[5] = "350".
                selectedPrize = prizes[i];
                showWinDialog();
            }
        });

    }

    /**
     * Creates a new Random on each call. The bound is the list size, so the result is always a
     * valid index into both prizeItems and prizes.
     */
    public int pickRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(prizeItems.size());
    }

    public void showWinDialog() {
        dialogWin = new Dialog(this, R.style.creativeDialogTheme);
        dialogWin.setContentView(R.layout.spin_win_dialog);
        // Not cancelable, so the only way to close it is the button that credits the points.
        dialogWin.setCancelable(false);
        ImageView btnGetPoints = dialogWin.findViewById(R.id.btn_get_points);
        TextView returnText = dialogWin.findViewById(R.id.atv_point_value);
        returnText.setText(this.selectedPrize + " Points Added Successfully.");
        LinearLayout adView = dialogWin.findViewById(R.id.ad_view);
        new NativeAdLoader(this,adView);
        btnGetPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogWin.dismiss();
                if (!AppClass.rewardClaimed) {
                    // Marks in the shared AppClass state that a reward has been claimed.
                    AppClass.rewardClaimed = true;
                }
                // Shows a full-screen ad with a null second argument; building the object is its
                // only use here.
                new FullScreenAds(LuckySpinActivity.this,null);
                // Parses the prize text and adds it to the stored total; for example, 400 stored
                // plus "250" saves 650.
                int point = prefs.getInt("points", 0) + Integer.parseInt(selectedPrize);
                prefs.putInt("points", point);
                atvCoinValue.setText(prefs.getInt("points", 0) + "");

                int spinLeft = prefs.getInt("spin_left", 0);


                // When spin_left is already 0, the points are still added, but the counter and the
                // button are left as they are.
                if ((spinLeft != 0)) {
                    spin.setEnabled(true);
                    spinLeft--;
                    prefs.putInt("spin_left", spinLeft);
                    atvSpinLeftValue.setText(prefs.getInt("spin_left", 0) + "");
                    // Spins remain, so BroadcastService starts the countdown. Its broadcasts and
                    // listener callbacks disable and then re-enable the button.
                    if (spinLeft!=0) {
                        Intent i = new Intent(LuckySpinActivity.this, BroadcastService.class);
                        startService(i);
                    }
                    else {
                        // Out of spins: lock the button until the same time tomorrow
                        spin.setEnabled(false);
                        // Stores now plus one day in the fixed-locale yyyyMMdd_HHmmss pattern,
                        // which is the same pattern onResume uses to parse it back.
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

                        Calendar date1 = Calendar.getInstance();
                        date1.setTime(new Date());
                        date1.add(Calendar.DATE, 1);
                        prefs.putString("after_two_hour", df1.format(date1.getTime()));

                        // df2 gives the 24-hour time of day that scheduleDailyReset parses, and
                        // df3 gives the 12-hour text shown to the user. Both come from the same
                        // instant and use the default locale.
                        SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss");
                        String tomorrow = df2.format(date1.getTime());
                        SimpleDateFormat df3 = new SimpleDateFormat("hh:mm aa");
                        String unlockTime = df3.format(date1.getTime());
                        atvTimeLeftValue.setText(unlockTime);
                        spin.setEnabled(false);
                        scheduleDailyReset(tomorrow);
                    }
                }
            }
        });

        dialogWin.show();

    }


    /**
     * Builds twelve slices whose texts match the prizes array. Colors alternate yellow and pink,
     * and every icon is the transparent drawable.
     */
    public final void initPrizes() {
        MediaInfo prizeItem1 = new MediaInfo();
        prizeItem1.text = "100";
        prizeItem1.icon = R.drawable.transparent;
        prizeItem1.color = getResources().getColor(R.color.yellow_color);
        prizeItems.add(prizeItem1);

        MediaInfo prizeItem2 = new MediaInfo();
        prizeItem2.text = "150";
        prizeItem2.icon = R.drawable.transparent;
        prizeItem2.color = getResources().getColor(R.color.pink);
        prizeItems.add(prizeItem2);

        MediaInfo prizeItem3 = new MediaInfo();
        prizeItem3.text = "200";
        prizeItem3.icon = R.drawable.transparent;
        prizeItem3.color = getResources().getColor(R.color.yellow_color);
        prizeItems.add(prizeItem3);

        MediaInfo prizeItem4 = new MediaInfo();
        prizeItem4.text = "250";
        prizeItem4.icon = R.drawable.transparent;
        prizeItem4.color = getResources().getColor(R.color.pink);
        prizeItems.add(prizeItem4);

        MediaInfo prizeItem5 = new MediaInfo();
        prizeItem5.text = "300";
        prizeItem5.icon = R.drawable.transparent;
        prizeItem5.color = getResources().getColor(R.color.yellow_color);
        prizeItems.add(prizeItem5);

        MediaInfo prizeItem6 = new MediaInfo();
        prizeItem6.text = "350";
        prizeItem6.icon = R.drawable.transparent;
        prizeItem6.color = getResources().getColor(R.color.pink);
        prizeItems.add(prizeItem6);

        MediaInfo prizeItem7 = new MediaInfo();
        prizeItem7.text = "400";
        prizeItem7.icon = R.drawable.transparent;
        prizeItem7.color = getResources().getColor(R.color.yellow_color);
        prizeItems.add(prizeItem7);

        MediaInfo prizeItem8 = new MediaInfo();
        prizeItem8.text = "450";
        prizeItem8.icon = R.drawable.transparent;
        prizeItem8.color = getResources().getColor(R.color.pink);
        prizeItems.add(prizeItem8);

        MediaInfo prizeItem9 = new MediaInfo();
        prizeItem9.text = "500";
        prizeItem9.icon = R.drawable.transparent;
        prizeItem9.color = getResources().getColor(R.color.yellow_color);
        prizeItems.add(prizeItem9);

        MediaInfo prizeItem10 = new MediaInfo();
        prizeItem10.text = "550";
        prizeItem10.icon = R.drawable.transparent;
        prizeItem10.color = getResources().getColor(R.color.pink);
        prizeItems.add(prizeItem10);

        MediaInfo prizeItem11 = new MediaInfo();
        prizeItem11.text = "600";
        prizeItem11.icon = R.drawable.transparent;
        prizeItem11.color = getResources().getColor(R.color.yellow_color);
        prizeItems.add(prizeItem11);

        MediaInfo prizeItem12 = new MediaInfo();
        prizeItem12.text = "650";
        prizeItem12.icon = R.drawable.transparent;
        prizeItem12.color = getResources().getColor(R.color.pink);
        prizeItems.add(prizeItem12);

    }

    /**
     * Called by BroadcastService when its countdown ends; it re-enables spinning and stops the
     * service.
     */
    @Override
    public void onCountdownFinished(Boolean finished) {
        spin.setEnabled(true);
        Intent i = new Intent(LuckySpinActivity.this, BroadcastService.class);
        stopService(i);
    }

    /**
     * Shows the remaining time in whole seconds, truncated; for example, 59500 ms displays 59.
     */
    @Override
    public void onCountdownTick(long time) {
        atvTimeLeftValue.setText(TimeUnit.MILLISECONDS.toSeconds(time) + "");
    }

    /**
     * An intent without extras is ignored. If "start" is true, the button is disabled and the
     * "countdown" extra is shown, or 0 when it is absent; otherwise the button is enabled.
     */
    public void handleCountdownIntent(Intent intent) {
        if (intent.getExtras() != null) {
            boolean countdownRunning = intent.getBooleanExtra("start", false);
            if (countdownRunning) {
                spin.setEnabled(false);
                long seconds = intent.getLongExtra("countdown", 0);
                atvTimeLeftValue.setText(seconds + "");
            } else {
                spin.setEnabled(true);
            }
        }
    }
    public BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCountdownIntent(intent);
        }
    };

    @Override
    public void onDestroy() {
        // Clears the static listener so the service no longer calls into this destroyed activity.
        BroadcastService.listener = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // onResume registers it again.
        unregisterReceiver(mIntentReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The filter matches broadcasts whose action is the package name. This registration is
        // paired with the unregister call in onPause.
        registerReceiver(mIntentReceiver, new IntentFilter(getPackageName()));
        // Static field, so only the most recently resumed instance gets countdown callbacks.
        BroadcastService.listener = LuckySpinActivity.this;
        atvCoinValue.setText(prefs.getInt("points", 0) + "");
        atvSpinLeftValue.setText(prefs.getInt("spin_left", 0) + "");
        // The button first follows the stored count; the unlock-time check below may then override
        // that.
        if (prefs.getInt("spin_left", 0) == 0) {
            spin.setEnabled(false);
        } else {
            spin.setEnabled(true);
        }
        super.onResume();

        // Reset the spins once the stored lock time has passed
        String finishDate = prefs.getString("after_two_hour", "");
        if (!finishDate.equalsIgnoreCase("")) {
            final SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
            Date strDate = null;
            try {
                strDate = df1.parse(finishDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Once the current time passes the stored time, the counter goes back to 5 and the
            // stored time is cleared, so later resumes take the final else branch.
            if (System.currentTimeMillis() > strDate.getTime()) {
                prefs.putString("after_two_hour", "");
                prefs.putInt("spin_left", 5);
                atvSpinLeftValue.setText(prefs.getInt("spin_left", 0) + "");
                atvTimeLeftValue.setText("00");
                spin.setEnabled(true);
            } else {
                // Still locked: show the unlock time again and reschedule the alarm for that time
                // of day; the same request code replaces the existing alarm.
                spin.setEnabled(false);
                SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss");
                String tomorrow = df2.format(strDate.getTime());

                SimpleDateFormat df3 = new SimpleDateFormat("hh:mm aa");
                String unlockTime = df3.format(strDate.getTime());
                atvTimeLeftValue.setText(unlockTime);
                scheduleDailyReset(tomorrow);
            }
        } else {
            // With no stored unlock time, the button is enabled whatever count was read above.
            spin.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
