/*
 * Runs a three-reel slot game that awards points kept in AppPreferences and limits pulls with a
 * one-day cooldown. onCreate builds three reels of three SlotItem views each, sizes them to the
 * screen and wires the spin button. A pull spins every reel, disables the button and posts a
 * delayed message to spinHandler. That handler scores the indices that the reels' scroll-finished
 * listeners recorded, then opens the result dialog. Claiming the reward adds the points and
 * decrements "slot_left"; when that reaches zero it stores an unlock timestamp and schedules an
 * alarm for SlotMachineReceiver, which onResume later reads back to restore pulls.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Firebase.SlotMachineReceiver;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.core.common.AppPreferences;
import app.ads.BannerAdLoader;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;
import app.core.common.wheel.WheelItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SlotMachineActivity extends AppCompatActivity {
    /**
     * Reels looked up in onCreate; their scroll-finished listeners write the index and value
     * fields that spinHandler later scores.
     */
    public WheelView wheel1, wheel2, wheel3;
    public ImageView spinButton;
    public TextView coinText, slotLeftText, timeLeftText;
    public AppPreferences prefs;

    public MediaPlayer soundPlayer;
    public Random random;
    public List<WheelItem> wheel1Items, wheel2Items, wheel3Items;

    /**
     * Created with the activity, so it runs on the main thread; it receives the message posted
     * 11000 ms after a pull, later than the 10000 passed to each reel's spin, so the listeners
     * have stored their final indices by then.
     */
    public Handler spinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is ever sent, so every result re-enables the button; the scoring
            // below runs for any message.
            if (msg.what == 0) {
                spinButton.setEnabled(true);
            }

            // Triple 1, 2 or 3 pays 150, any matching pair 100, otherwise 50
            if (wheel1Index == 1 && wheel2Index == 1 && wheel3Index == 1) {
                winPoints = "150";
            } else if (wheel1Index == 2 && wheel2Index == 2 && wheel3Index == 2) {
                winPoints = "150";
            } else if (wheel1Index == 3 && wheel2Index == 3 && wheel3Index == 3) {
                winPoints = "150";
            } else if (wheel1Value.equalsIgnoreCase(wheel2Value)) {
                winPoints = "100";
            } else if (wheel1Value.equalsIgnoreCase(wheel3Value)) {
                winPoints = "100";
            } else if (wheel2Value.equalsIgnoreCase(wheel1Value)) {
                winPoints = "100";
            } else if (wheel2Value.equalsIgnoreCase(wheel3Value)) {
                winPoints = "100";
            } else if (wheel3Value.equalsIgnoreCase(wheel1Value)) {
                winPoints = "100";
            } else if (wheel3Value.equalsIgnoreCase(wheel2Value)) {
                winPoints = "100";
            } else {
                winPoints = "50";
            }

            // showResultDialog reads winPoints, so the score must be set before this call.
            showResultDialog();
        }
    };
    /**
     * A new Dialog is assigned on every result; the claim button's listener dismisses whichever
     * one this field holds.
     */
    public Dialog resultDialog;
    /**
     * Indexed by SlotItem.itemIndex (0 to 2) for reel type 1, in step with backgroundImages1, so
     * one index picks both the symbol and the label background.
     */
    public final int[] symbolImages1 = {
            R.drawable.ic_car,
            R.drawable.ic_drink,
            R.drawable.ic_gift,
    };
    public final int[] backgroundImages1 = {
            R.drawable.tv1_background,
            R.drawable.tv2_background,
            R.drawable.tv3_background,
    };

    /**
     * Written only by the scroll-finished listeners; each value string is the decimal form of its
     * index, e.g. index 2 gives "2".
     */
    public int wheel1Index, wheel2Index, wheel3Index;
    public String wheel1Value, wheel2Value, wheel3Value;
    /**
     * Decimal string set by spinHandler and parsed with Integer.parseInt when the reward is
     * claimed.
     */
    public String winPoints;

    /**
     * Same symbol order as reel 1, so equal indices on different reels show the same picture,
     * which keeps the index-based scoring consistent with what is on screen.
     */
    public final int[] symbolImages2 = {
            R.drawable.ic_car,
            R.drawable.ic_drink,
            R.drawable.ic_gift,
    };
    public final int[] backgroundImages2 = {
            R.drawable.tv1_background,
            R.drawable.tv2_background,
            R.drawable.tv3_background,
    };

    public final int[] symbolImages3 = {
            R.drawable.ic_car,
            R.drawable.ic_drink,
            R.drawable.ic_gift,
    };
    public final int[] backgroundImages3 = {
            R.drawable.tv1_background,
            R.drawable.tv2_background,
            R.drawable.tv3_background,
    };

    /**
     * Played on the spin button each time it is pressed.
     */
    public Animation clickAnimation;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_machine);

        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout ad_view = findViewById(R.id.ad_view);
        new BannerAdLoader(this, ad_view);


        ImageView iv_back = findViewById(R.id.ivback);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back arrow takes the same path as the system back key.
                onBackPressed();
            }
        });

        clickAnimation = AnimationUtils.loadAnimation(this,
                R.anim.viewclick);

        prefs = new AppPreferences(this);
        coinText = findViewById(R.id.atv_coin_value);
        slotLeftText = findViewById(R.id.atv_slot_left_value);
        timeLeftText = findViewById(R.id.atv_time_left_value);

        random = new Random();

        // One player is reused for every pull's sound and released in onDestroy.
        soundPlayer = MediaPlayer.create(this, R.raw.slot_level_pull);
        //Creating wheel items
        wheel1 = findViewById(R.id.wheel1);
        wheel2 = findViewById(R.id.wheel2);
        wheel3 = findViewById(R.id.wheel3);

        wheel1Items = new ArrayList<>();
        wheel2Items = new ArrayList<>();
        wheel3Items = new ArrayList<>();

        // The first argument selects which reel's image arrays a SlotItem uses; the second is its
        // position 0 to 2 in those arrays.
        wheel1Items.add(new SlotItem(1, 0));
        wheel1Items.add(new SlotItem(1, 1));
        wheel1Items.add(new SlotItem(1, 2));
        wheel1.setSlotItems(wheel1Items);

        wheel2Items.add(new SlotItem(2, 0));
        wheel2Items.add(new SlotItem(2, 1));
        wheel2Items.add(new SlotItem(2, 2));
        wheel2.setSlotItems(wheel2Items);

        wheel3Items.add(new SlotItem(3, 0));
        wheel3Items.add(new SlotItem(3, 1));
        wheel3Items.add(new SlotItem(3, 2));
        wheel3.setSlotItems(wheel3Items);

        //Setting number of visible wheel items
        wheel1.setNumberOfVisibleItems(2);
        wheel2.setNumberOfVisibleItems(2);
        wheel3.setNumberOfVisibleItems(2);

        wheel1.setWheelBackground(getResources().getDrawable(R.drawable.slot_back));
        wheel2.setWheelBackground(getResources().getDrawable(R.drawable.slot_back));
        wheel3.setWheelBackground(getResources().getDrawable(R.drawable.slot_back));

        // Each reel reports the index it stops on; the value is kept both as an int and as a
        // string for the two kinds of checks in spinHandler.
        wheel1.setScrollFinishedListener(new WheelView.OnScrollFinishedListener() {
            @Override
            public void onScrollFinished(int index) {
                wheel1Index = index;
                wheel1Value = String.valueOf(index);
            }
        });

        wheel2.setScrollFinishedListener(new WheelView.OnScrollFinishedListener() {
            @Override
            public void onScrollFinished(int index) {
                wheel2Index = index;
                wheel2Value = String.valueOf(index);
            }
        });

        wheel3.setScrollFinishedListener(new WheelView.OnScrollFinishedListener() {
            @Override
            public void onScrollFinished(int index) {
                wheel3Index = index;
                wheel3Value = String.valueOf(index);
            }
        });

        spinButton = findViewById(R.id.spin);
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                soundPlayer.start();
                // Disabled until spinHandler receives the delayed message, so a second pull cannot
                // start while the reels are still turning.
                spinButton.setEnabled(false);

                // First argument is 16000 plus 100 times a draw from 0 to 8, giving 16000 to 16800
                // in steps of 100; e.g. a draw of 4 gives 16400, and each reel draws on its own,
                // so they can stop at different symbols.
                wheel1.spin(16000 + 100 * random.nextInt(9), 10000);
                wheel2.spin(16000 + 100 * random.nextInt(9), 10000);
                wheel3.spin(16000 + 100 * random.nextInt(9), 10000);

                // Message.obtain takes a pooled message; what = 0 is the code spinHandler checks
                // before re-enabling the button.
                Message msg = Message.obtain();
                msg.what = 0;
                spinHandler.sendMessageDelayed(msg, 11000);
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        // 5 dp rounded to whole pixels: at density 3.0, 5 * 3 + 0.5 = 15.5 truncates to 15.
        float density = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (5 * density + 0.5f);

        int layoutWidth;
        int layoutHeight;

        // Landscape uses 65% of the width and 60% of the height, portrait 90% and 40%. E.g.
        // portrait 1080 x 1920 gives 972 x 768 before margins.
        if (screenWidth > screenHeight) {
            layoutWidth = (65 * screenWidth) / 100;
            layoutHeight = (60 * (screenHeight)) / 100;
        } else {
            layoutWidth = (90 * screenWidth) / 100;
            layoutHeight = (40 * (screenHeight)) / 100;
        }

        int totalWidth = layoutWidth;
        // Two gaps separate the three reels; continuing the example, (972 - 30) / 3 = 314 pixels
        // per reel.
        int totalMargin = dpAsPixels * 2;
        int singleWidth = (totalWidth - totalMargin) / 3;

        // The layout params objects are edited in place during onCreate, before the first layout
        // pass, which is when the new sizes are read.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) wheel1.getLayoutParams();
        params1.width = singleWidth;
        params1.height = layoutHeight;

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) wheel2.getLayoutParams();
        params2.width = singleWidth;
        params2.height = layoutHeight;
        // Only reels 2 and 3 get a left margin, so three reels plus two gaps fill layoutWidth.
        params2.leftMargin = dpAsPixels;

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) wheel3.getLayoutParams();
        params3.width = singleWidth;
        params3.height = layoutHeight;
        params3.leftMargin = dpAsPixels;
    }

    @Override
    public void onResume() {
        // Point and pull counts are refreshed on every return to the screen, since the claim
        // handler and the cooldown reset both change them.
        coinText.setText("" + prefs.getInt("points", 0));
        slotLeftText.setText("" + prefs.getInt("slot_left", 0));
        // This sets the button from "spin_left", but every branch of the cooldown check below sets
        // it again, so that check decides the final state.
        if (prefs.getInt("spin_left", 0) == 0) {
            disableSpin();
        } else {
            enableSpin();
        }

        // Holds the unlock time written by the claim handler in yyyyMMdd_HHmmss form; a blank
        // value means no cooldown is pending.
        String finishDate = prefs.getString("after_two_hour_slot", "");
        if (!finishDate.equalsIgnoreCase("")) {
            Date date = null;
            try {
                SimpleDateFormat unlockFormat = new SimpleDateFormat(
                        "yyyyMMdd_HHmmss", Locale.US);
                date = unlockFormat.parse(finishDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long when = System.currentTimeMillis();
            // Once now is past the unlock time, the cooldown is cleared and the pull count is
            // reset to 5.
            if (when > date.getTime()) {
                prefs.putString("after_two_hour_slot", "");
                prefs.putInt("slot_left", 5);
                slotLeftText.setText("" + prefs.getInt("slot_left", 0));
                timeLeftText.setText("00");
                enableSpin();
            } else {
                disableSpin();
                // HH:mm:ss is the 24-hour form that scheduleDailyAlarm splits; the hh:mm aa form
                // is only for display, e.g. 14:05:09 shows as "02:05 PM" in an English locale.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String unlockTimeOfDay = sdf.format(date.getTime());

                SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa");
                timeLeftText.setText(sdf2.format(date.getTime()));
                // Rescheduled on every resume; the fixed request code and FLAG_UPDATE_CURRENT give
                // the same PendingIntent, so AlarmManager replaces the earlier alarm instead of
                // adding one.
                scheduleDailyAlarm(unlockTimeOfDay);
            }
        } else {
            enableSpin();
        }

        // Called after the counters and button state are set.
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A pull still spinning shows no result on a closed screen.
        spinHandler.removeCallbacksAndMessages(null);
        // The player created in onCreate is released here and not used again.
        soundPlayer.release();
        super.onDestroy();
    }

    public void disableSpin() {
        spinButton.setEnabled(false);
    }

    public void enableSpin() {
        spinButton.setEnabled(true);
    }

    /**
     * Inner (non-static) so getView can use the activity's layout inflater, resources and image
     * arrays.
     */
    public class SlotItem implements WheelItem {

        public int itemType;
        public int itemIndex;

        public SlotItem(int itemType, int itemIndex) {
            this.itemType = itemType;
            this.itemIndex = itemIndex;
        }

        @Override
        public View getView() {
            // Inflates a new view on every call; nothing here caches it.
            View view = getLayoutInflater().inflate(R.layout.slot_item_layout, null, false);
            ImageView itemImage = view.findViewById(R.id.itemImage);
            TextView itemText = view.findViewById(R.id.itemTxt);

            Resources resource = getResources();

            // Types 1 to 3 choose the matching reel's arrays; any other type returns the layout
            // with its defaults.
            if (itemType == 1) {
                itemImage.setImageResource(symbolImages1[itemIndex]);
                itemText.setBackground(resource.getDrawable(backgroundImages1[itemIndex]));
            } else if (itemType == 2) {
                itemImage.setImageResource(symbolImages2[itemIndex]);
                itemText.setBackground(resource.getDrawable(backgroundImages2[itemIndex]));
            } else if (itemType == 3) {
                itemImage.setImageResource(symbolImages3[itemIndex]);
                itemText.setBackground(resource.getDrawable(backgroundImages3[itemIndex]));
            }
            return view;
        }
    }

    /**
     * Expects "HH:mm:ss" in 24-hour form, e.g. "14:05:09" parses to hour 14, minute 5, second 9;
     * fewer than three parts throws an ArrayIndexOutOfBoundsException.
     */
    public void scheduleDailyAlarm(String time) {
        String hour = time.split(":")[0];
        String minute = time.split(":")[1];
        String seconds = time.split(":")[2];

        int hr, min, sec;
        hr = Integer.parseInt(hour);
        min = Integer.parseInt(minute);
        sec = Integer.parseInt(seconds);

        Calendar firingCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();

        firingCal.set(Calendar.HOUR_OF_DAY, hr);
        firingCal.set(Calendar.MINUTE, min);
        firingCal.set(Calendar.SECOND, sec);
        firingCal.set(Calendar.MILLISECOND, 0);

        // A time of day already past today moves to tomorrow, e.g. at 15:00 a time of 14:05:09
        // first fires tomorrow at 14:05:09.
        if (currentCal.after(firingCal)) {
            firingCal.add(Calendar.DATE, 1);
        }

        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent intentAlarm = new Intent(this, SlotMachineReceiver.class);

        // Request code 10000 and the receiver intent identify this alarm, which is why a later
        // call updates it in place.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10000, intentAlarm,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Wall-clock alarm that wakes the device, then repeats every 24 hours after the first
        // firing.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
                firingCal.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent);

    }

    public void showResultDialog() {
        resultDialog = new Dialog(SlotMachineActivity.this, R.style.creativeDialogTheme);
        resultDialog.setContentView(R.layout.spin_win_dialog);
        // Not cancelable, so the reward is claimed only through the button.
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
                new FullScreenAds(SlotMachineActivity.this, null);
                int prevPoints = prefs.getInt("points", 0);
                // E.g. 250 stored points plus a "100" win stores 350, and the coin label is
                // redrawn from the stored value.
                prefs.putInt("points", prevPoints + Integer.parseInt(winPoints));
                coinText.setText("" + prefs.getInt("points", 0));
                int slotLeft = prefs.getInt("slot_left", 0);
                // At zero pulls left nothing is decremented and no new cooldown is started.
                if (slotLeft != 0) {
                    slotLeft--;
                    prefs.putInt("slot_left", slotLeft);
                    slotLeftText.setText("" + prefs.getInt("slot_left", 0));

                    // The last pull was just used: the button stays off and a cooldown begins.
                    if (slotLeft == 0) {
                        disableSpin();

                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyyMMdd_HHmmss", Locale.US);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        // The unlock time is exactly one day after the claim, e.g. a claim at
                        // 14:05:09 unlocks at 14:05:09 the next day.
                        calendar.add(Calendar.DATE, 1);

                        Date unlockDate = calendar.getTime();
                        String unlockText = sdf.format(unlockDate);

                        // onResume parses this with the same yyyyMMdd_HHmmss pattern and
                        // Locale.US, so both formats must stay identical.
                        prefs.putString("after_two_hour_slot", unlockText);

                        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");

                        String unlockTimeOfDay = sdf2.format(unlockDate);

                        SimpleDateFormat sdf3 = new SimpleDateFormat("hh:mm aa");

                        timeLeftText.setText(sdf3.format(unlockDate));

                        // The alarm time is the unlock time of day, so SlotMachineReceiver first
                        // fires when pulls become available again.
                        scheduleDailyAlarm(unlockTimeOfDay);
                    }
                }

            }
        });

        resultDialog.show();
    }

}
