/*
 * Runs a seven-day check-in screen that credits points stored in AppPreferences and shows ads
 * around each step. The stored key check_in_day holds the last claimed day: 0 before any claim,
 * then 1 to 7. updateDayButtons and animateCurrentDay read that key to enable and bounce only the
 * next day to claim. Each tap in onClick compares the stored previous_check_in_date with today's
 * date as yyyy/MM/dd text. On a new day it adds that day's points, saves today's date and the new
 * day number, opens the reward dialog and refreshes the buttons; on the same day it opens the
 * try-tomorrow dialog instead.
 */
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

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.ads.BannerAdLoader;
import app.ads.BannerAds;
import app.ads.FullScreenAds;
import app.ads.NativeAdLoader;

import app.core.common.AppPreferences;
import app.vpn.core.anim.BounceInterpolator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements View.OnClickListener so the seven day images share one onClick dispatcher, which
 * tells them apart by view id.
 */
public class DailyCheckActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Created in onCreate; it holds the stored keys points, check_in_day and
     * previous_check_in_date that every method here reads or writes, so it must be set before
     * updateDayButtons runs.
     */
    public AppPreferences prefs;
    /**
     * One image per day; at any time only the one matching the next day to claim is enabled and
     * animated, via updateDayButtons and animateCurrentDay.
     */
    public ImageView day1Image, day2Image, day3Image, day4Image, day5Image, day6Image, day7Image;
    /**
     * Shows the points balance; it is rewritten from prefs in onResume and after each successful
     * claim, so it tracks the stored total.
     */
    public TextView pointsText;
    /**
     * Unity Ads placement id passed to both isReady and show, so the placement that is checked is
     * the one that plays.
     */
    public String rewardedPlacementId = "Rewarded_Android";
    /**
     * Replaced by each showRewardDialog call; the listener dismisses whichever dialog this field
     * holds when an ad ends or fails.
     */
    public Dialog rewardDialog;
    /**
     * A single listener instance, so the add in the claim button and the remove in onDestroy refer
     * to the same object.
     */
    public UnityAdsRewardListener rewardListener = new UnityAdsRewardListener();
    //SimpleDateFormat variable
    public SimpleDateFormat dateFormat;
    /**
     * previousCal and todayCal are filled anew on every tap and only used for the before
     * comparison inside onClick.
     */
    public Calendar previousCal;
    public Calendar todayCal;

    /**
     * Text forms of the stored day and the current day in yyyy/MM/dd. Parsing that text back gives
     * dates at midnight of each day, so the comparison ignores the time of day.
     */
    public String previousCheckInDate;
    public String todayDateText;
    /**
     * Replaced by each showTryTomorrowDialog call; its OK button dismisses the one held here.
     */
    public Dialog sorryDialog;


    /**
     * Parsed from previousCheckInDate and todayDateText; they are fields but only used within one
     * onClick pass.
     */
    public Date previousDate;
    public Date todayDate;

    /**
     * Enables exactly one day image based on check_in_day, which names the last claimed day, so
     * day value plus one is enabled. Example: after claiming day 3, check_in_day is 3 and
     * day4Image becomes the only enabled view. A disabled view delivers no clicks, so this limits
     * which onClick case a tap can reach. A value outside 0 to 7 matches no branch and leaves the
     * enabled states as they were.
     */
    public void updateDayButtons() {
        // Starts the bounce first; it reads the same key with the same mapping, so the bouncing
        // day matches the enabled one.
        animateCurrentDay();
        // Value 0 means nothing has been claimed yet, so day 1 is offered.
        if (prefs.getInt("check_in_day", 0) == 0) {
            day1Image.setEnabled(true);
            day2Image.setEnabled(false);
            day3Image.setEnabled(false);
            day4Image.setEnabled(false);
            day5Image.setEnabled(false);
            day6Image.setEnabled(false);
            day7Image.setEnabled(false);
        } else if (prefs.getInt("check_in_day", 0) == 1) {
            day1Image.setEnabled(false);
            day2Image.setEnabled(true);
            day3Image.setEnabled(false);
            day4Image.setEnabled(false);
            day5Image.setEnabled(false);
            day6Image.setEnabled(false);
            day7Image.setEnabled(false);
        } else if (prefs.getInt("check_in_day", 0) == 2) {
            day1Image.setEnabled(false);
            day2Image.setEnabled(false);
            day3Image.setEnabled(true);
            day4Image.setEnabled(false);
            day5Image.setEnabled(false);
            day6Image.setEnabled(false);
            day7Image.setEnabled(false);
        } else if (prefs.getInt("check_in_day", 0) == 3) {
            day1Image.setEnabled(false);
            day2Image.setEnabled(false);
            day3Image.setEnabled(false);
            day4Image.setEnabled(true);
            day5Image.setEnabled(false);
            day6Image.setEnabled(false);
            day7Image.setEnabled(false);
        } else if (prefs.getInt("check_in_day", 0) == 4) {
            day1Image.setEnabled(false);
            day2Image.setEnabled(false);
            day3Image.setEnabled(false);
            day4Image.setEnabled(false);
            day5Image.setEnabled(true);
            day6Image.setEnabled(false);
            day7Image.setEnabled(false);
        } else if (prefs.getInt("check_in_day", 0) == 5) {
            day1Image.setEnabled(false);
            day2Image.setEnabled(false);
            day3Image.setEnabled(false);
            day4Image.setEnabled(false);
            day5Image.setEnabled(false);
            day6Image.setEnabled(true);
            day7Image.setEnabled(false);
        } else if (prefs.getInt("check_in_day", 0) == 6) {
            day1Image.setEnabled(false);
            day2Image.setEnabled(false);
            day3Image.setEnabled(false);
            day4Image.setEnabled(false);
            day5Image.setEnabled(false);
            day6Image.setEnabled(false);
            day7Image.setEnabled(true);
        } else if (prefs.getInt("check_in_day", 0) == 7) {
            // After day 7 the cycle wraps and day 1 is offered again. Its onClick case then stores
            // check_in_day 1, which starts the week over.
            day1Image.setEnabled(true);
            day2Image.setEnabled(false);
            day3Image.setEnabled(false);
            day4Image.setEnabled(false);
            day5Image.setEnabled(false);
            day6Image.setEnabled(false);
            day7Image.setEnabled(false);
        }
    }

    /**
     * Inflates the layout, starts three ad loaders, wires the day images to this listener and
     * builds the date format. All of this happens before the first updateDayButtons call, which
     * needs prefs and all seven image fields already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check);
        // Hides the status bar so the screen shows full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come before updateDayButtons and any click, since every handler reads and writes
        // through it.
        prefs = new AppPreferences(this);

        // The back arrow goes to onBackPressed, the same path as the system back key.
        ImageView backImg = findViewById(R.id.ivback);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each loader is handed its container layout: ad_view1 gets a native ad, while ad_view2
        // and ad_view get banners from two different banner classes.
        LinearLayout bannerAdLayout, nativeAdLayout, bannerAdsLayout;
        nativeAdLayout = findViewById(R.id.ad_view1);
        new NativeAdLoader(this, nativeAdLayout);

        bannerAdsLayout = findViewById(R.id.ad_view2);
        new BannerAds(this, bannerAdsLayout);

        bannerAdLayout = findViewById(R.id.ad_view);
        new BannerAdLoader(this, bannerAdLayout);

        // Every day image uses this activity as its click listener, so all taps land in onClick.
        day1Image = findViewById(R.id.rl_day1);
        day1Image.setOnClickListener(this);
        day2Image = findViewById(R.id.rl_day2);
        day2Image.setOnClickListener(this);
        day3Image = findViewById(R.id.rl_day3);
        day3Image.setOnClickListener(this);
        day4Image = findViewById(R.id.rl_day4);
        day4Image.setOnClickListener(this);
        day5Image = findViewById(R.id.rl_day5);
        day5Image.setOnClickListener(this);
        day6Image = findViewById(R.id.rl_day6);
        day6Image.setOnClickListener(this);
        day7Image = findViewById(R.id.rl_day7);
        day7Image.setOnClickListener(this);

        pointsText = findViewById(R.id.atv_coin_value);
        //Assign format for yyyy/MM/dd
        dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        // Runs last so the layout, prefs and image fields exist before it enables and bounces the
        // current day.
        updateDayButtons();
    }

    /**
     * Refreshes the balance each time the screen returns to the foreground, so a points total
     * changed while the activity was paused appears here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The "" + int turns the count into text; setText with a bare int would be read as a
        // string resource id.
        pointsText.setText("" + prefs.getInt("points", 0));
    }

    /**
     * Every day case follows the same steps with a different award and day number. Day N adds 50 *
     * (N + 1) points, so day 1 gives 100, day 7 gives 400, and a full week gives 1750. A claim
     * goes through only when the stored date is strictly earlier than today, and a gap of several
     * days still moves on to the next day. Example: with 100 points stored and day 2 claimed on a
     * later day, the balance becomes 250 and check_in_day becomes 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_day1:
                // Only day 1 handles an empty stored date, the state before any claim, by
                // crediting without comparing dates.
                if (prefs.getString("previous_check_in_date", "").isEmpty()) {
                    //First check-in ever, no previous date to compare with
                    prefs.putInt("points", prefs.getInt("points", 0) + 100);
                    pointsText.setText("" + prefs.getInt("points", 0));
                    // The same Date is formatted and saved, so the stored text is today's day in
                    // the device's default time zone.
                    Date today = new Date();
                    todayDateText = dateFormat.format(today);

                    // Storing the date and day 1 before updateDayButtons lets that call move the
                    // enabled and bouncing state to day 2.
                    prefs.putString("previous_check_in_date", todayDateText);
                    prefs.putInt("check_in_day", 1);
                    showRewardDialog("100");
                    updateDayButtons();
                } else {
                    // This branch runs when day 1 is offered again after a full week (check_in_day
                    // 7), so a new cycle still needs a date later than the last claim.
                    previousCheckInDate = prefs.getString("previous_check_in_date", "");

                    //Assign format for yyyy/MM/dd
                    dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

                    //Create date object for today's date
                    Date today = new Date();
                    // Formatting here and parsing back below truncates today to midnight, the same
                    // way the stored date was saved.
                    todayDateText = dateFormat.format(today);

                    try {
                        // Create date object for previous check-in date
                        previousDate = dateFormat.parse(previousCheckInDate);
                        // Both dates are now midnight of their day, so before is true only when
                        // the calendar day has changed; a second tap at any hour of the same day
                        // falls through to the else branch.
                        todayDate = dateFormat.parse(todayDateText);
                        // Calendar.getInstance uses the default zone and locale, as the format
                        // does, so the two midnights line up.
                        previousCal = Calendar.getInstance();
                        todayCal = Calendar.getInstance();
                        previousCal.setTime(previousDate);
                        todayCal.setTime(todayDate);

                        //Check if today's check-in date is after previous check-in date
                        if (previousCal.before(todayCal)) {
                            //Previous check-in was before today, so update points and previous check-in date
                            prefs.putInt("points", prefs.getInt("points", 0) + 100);
                            // Set after the write so the text matches what prefs now holds.
                            pointsText.setText("" + prefs.getInt("points", 0));
                            // Takes a fresh Date and formats it again; this text becomes the
                            // previous date that the next tap compares against.
                            today = new Date();
                            todayDateText = dateFormat.format(today);
                            prefs.putString("previous_check_in_date", todayDateText);
                            // check_in_day 1 makes updateDayButtons offer day 2 next.
                            prefs.putInt("check_in_day", 1);
                            showRewardDialog("100");
                            updateDayButtons();
                        } else {
                            // Covers a tap on the same day as the last claim, or a stored date
                            // later than today such as after a clock change: nothing is credited
                            // and the dialog asks the user to return tomorrow.
                            showTryTomorrowDialog();
                        }
                    } catch (ParseException e) {
                        // A stored date that does not parse only prints the trace; no points,
                        // dialog or state change follow, so the tap shows no result.
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rl_day2:
                // From day 2 on, the stored date is parsed without an empty check; these days are
                // only enabled after a claim has saved a date together with the day number.
                previousCheckInDate = prefs.getString("previous_check_in_date", "");

                //Assign format for yyyy/MM/dd
                dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

                //Create date object for today's date
                Date today = new Date();
                todayDateText = dateFormat.format(today);

                // Same parse and compare as day 1; only the award of 150 and the saved day number
                // differ.
                try {
                    // Create date object for previous check-in date
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateText);
                    previousCal = Calendar.getInstance();
                    todayCal = Calendar.getInstance();
                    previousCal.setTime(previousDate);
                    todayCal.setTime(todayDate);

                    //Check if today's check-in date is after previous check-in date
                    if (previousCal.before(todayCal)) {
                        //Previous check-in was before today, so update points and previous check-in date
                        prefs.putInt("points", prefs.getInt("points", 0) + 150);
                        pointsText.setText("" + prefs.getInt("points", 0));
                        today = new Date();
                        todayDateText = dateFormat.format(today);
                        prefs.putString("previous_check_in_date", todayDateText);
                        // check_in_day 2 moves the offer to day 3.
                        prefs.putInt("check_in_day", 2);
                        showRewardDialog("150");
                        updateDayButtons();
                    } else {
                        showTryTomorrowDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_day3:
                previousCheckInDate = prefs.getString("previous_check_in_date", "");

                //Assign format for yyyy/MM/dd
                dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

                //Create date object for today's date
                today = new Date();
                todayDateText = dateFormat.format(today);

                try {
                    // Create date object for previous check-in date
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateText);
                    previousCal = Calendar.getInstance();
                    todayCal = Calendar.getInstance();
                    previousCal.setTime(previousDate);
                    todayCal.setTime(todayDate);

                    //Check if today's check-in date is after previous check-in date
                    if (previousCal.before(todayCal)) {
                        //Previous check-in was before today, so update points and previous check-in date
                        prefs.putInt("points", prefs.getInt("points", 0) + 200);
                        pointsText.setText("" + prefs.getInt("points", 0));
                        today = new Date();
                        todayDateText = dateFormat.format(today);
                        prefs.putString("previous_check_in_date", todayDateText);
                        // Saving 3 enables day 4 next; the "200" passed below is only display text
                        // and must match the amount added above.
                        prefs.putInt("check_in_day", 3);
                        showRewardDialog("200");
                        updateDayButtons();
                    } else {
                        showTryTomorrowDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_day4:
                previousCheckInDate = prefs.getString("previous_check_in_date", "");

                //Assign format for yyyy/MM/dd
                dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

                //Create date object for today's date
                today = new Date();
                todayDateText = dateFormat.format(today);

                try {
                    // Create date object for previous check-in date
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateText);
                    previousCal = Calendar.getInstance();
                    todayCal = Calendar.getInstance();
                    previousCal.setTime(previousDate);
                    todayCal.setTime(todayDate);

                    //Check if today's check-in date is after previous check-in date
                    if (previousCal.before(todayCal)) {
                        //Previous check-in was before today, so update points and previous check-in date
                        prefs.putInt("points", prefs.getInt("points", 0) + 250);
                        pointsText.setText("" + prefs.getInt("points", 0));
                        today = new Date();
                        todayDateText = dateFormat.format(today);
                        prefs.putString("previous_check_in_date", todayDateText);
                        // Day 4 adds 250 and stores 4, so day 5 is offered next.
                        prefs.putInt("check_in_day", 4);
                        showRewardDialog("250");
                        updateDayButtons();
                    } else {
                        showTryTomorrowDialog();

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_day5:
                previousCheckInDate = prefs.getString("previous_check_in_date", "");

                //Assign format for yyyy/MM/dd
                dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

                //Create date object for today's date
                today = new Date();
                todayDateText = dateFormat.format(today);

                try {
                    // Create date object for previous check-in date
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateText);
                    previousCal = Calendar.getInstance();
                    todayCal = Calendar.getInstance();
                    previousCal.setTime(previousDate);
                    todayCal.setTime(todayDate);

                    //Check if today's check-in date is after previous check-in date
                    if (previousCal.before(todayCal)) {
                        //Previous check-in was before today, so update points and previous check-in date
                        prefs.putInt("points", prefs.getInt("points", 0) + 300);
                        pointsText.setText("" + prefs.getInt("points", 0));
                        today = new Date();
                        todayDateText = dateFormat.format(today);
                        prefs.putString("previous_check_in_date", todayDateText);
                        // Saving 5 moves the offer to day 6.
                        prefs.putInt("check_in_day", 5);
                        showRewardDialog("300");
                        updateDayButtons();
                    } else {
                        showTryTomorrowDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_day6:
                previousCheckInDate = prefs.getString("previous_check_in_date", "");

                //Assign format for yyyy/MM/dd
                dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

                //Create date object for today's date
                today = new Date();
                todayDateText = dateFormat.format(today);

                try {
                    // Create date object for previous check-in date
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateText);
                    previousCal = Calendar.getInstance();
                    todayCal = Calendar.getInstance();
                    previousCal.setTime(previousDate);
                    todayCal.setTime(todayDate);

                    //Check if today's check-in date is after previous check-in date
                    if (previousCal.before(todayCal)) {
                        //Previous check-in was before today, so update points and previous check-in date
                        prefs.putInt("points", prefs.getInt("points", 0) + 350);
                        pointsText.setText("" + prefs.getInt("points", 0));
                        today = new Date();
                        todayDateText = dateFormat.format(today);
                        prefs.putString("previous_check_in_date", todayDateText);
                        // Saving 6 leaves only day 7 in the week.
                        prefs.putInt("check_in_day", 6);
                        showRewardDialog("350");
                        updateDayButtons();
                    } else {
                        showTryTomorrowDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_day7:
                previousCheckInDate = prefs.getString("previous_check_in_date", "");

                //Assign format for yyyy/MM/dd
                dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

                //Create date object for today's date
                today = new Date();
                todayDateText = dateFormat.format(today);

                try {
                    // Create date object for previous check-in date
                    previousDate = dateFormat.parse(previousCheckInDate);
                    todayDate = dateFormat.parse(todayDateText);
                    previousCal = Calendar.getInstance();
                    todayCal = Calendar.getInstance();
                    previousCal.setTime(previousDate);
                    todayCal.setTime(todayDate);

                    //Check if today's check-in date is after previous check-in date
                    if (previousCal.before(todayCal)) {
                        //Previous check-in was before today, so update points and previous check-in date
                        prefs.putInt("points", prefs.getInt("points", 0) + 400);
                        pointsText.setText("" + prefs.getInt("points", 0));
                        today = new Date();
                        todayDateText = dateFormat.format(today);
                        prefs.putString("previous_check_in_date", todayDateText);
                        // Storing 7 ends the week; updateDayButtons maps 7 back to day 1, whose
                        // stored-date path starts the next cycle.
                        prefs.putInt("check_in_day", 7);
                        showRewardDialog("400");
                        updateDayButtons();
                    } else {
                        showTryTomorrowDialog();
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Builds a new non-cancelable dialog that shows the credited amount. The caller has already
     * saved the points, so closing the dialog in any way leaves the balance as it is. Its claim
     * button either plays the rewarded ad or, if none is ready, closes the dialog at once.
     */
    public final void showRewardDialog(String value) {
        // Assigned to the field before show so the Unity listener can dismiss this instance.
        rewardDialog = new Dialog(this, R.style.creativeDialogTheme);
        rewardDialog.setContentView(R.layout.spin_win_dialog);
        // Back and outside taps do nothing; the dialog closes only through the claim button or the
        // ad listener.
        rewardDialog.setCancelable(false);

        ImageView claimGiftImageView = rewardDialog.findViewById(R.id.btn_get_points);
        LinearLayout nativeAdLayout = rewardDialog.findViewById(R.id.ad_view);
        // Loads a native ad into the dialog's own container, separate from the screen's ad slots.
        new NativeAdLoader(DailyCheckActivity.this, nativeAdLayout);

        TextView rewardTextView = rewardDialog.findViewById(R.id.atv_point_value);
        // value is the amount text from onClick; for example "150" shows "150 Points Added
        // Successfully."
        rewardTextView.setText(value + " Points Added Successfully.");

        //for watch rewarded ad
        claimGiftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is what dismisses the dialog once the ad ends. It is registered
                // before show so the finish callback reaches it, once, and removed at destroy.
                UnityAds.addListener(rewardListener);

                // Only a ready placement is shown; the listener then dismisses the dialog on
                // finish or error.
                if (UnityAds.isReady(rewardedPlacementId)) {
                    UnityAds.show(DailyCheckActivity.this, rewardedPlacementId);
                } else {
                    // With no ad ready the dialog closes here, since no finish callback would
                    // arrive to close it.
                    rewardDialog.dismiss();
                }
            }
        });

        rewardDialog.show();
    }

    /**
     * Builds the non-cancelable notice shown when today's check-in is already used; its OK button
     * is the only way out and also creates a full-screen ad.
     */
    public final void showTryTomorrowDialog() {
        sorryDialog = new Dialog(this, R.style.creativeDialogTheme);
        sorryDialog.setContentView(R.layout.sorry_dialog);
        sorryDialog.setCancelable(false);

        ImageView okImageView = sorryDialog.findViewById(R.id.btn_ok);
        LinearLayout nativeAdLayout = sorryDialog.findViewById(R.id.ad_view);
        new NativeAdLoader(DailyCheckActivity.this, nativeAdLayout);

        TextView sorryTextView = sorryDialog.findViewById(R.id.atv_sorry_title);
        sorryTextView.setText("Please Try Tomorrow.");

        okImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog first; the full-screen ad request follows on the same tap.
                sorryDialog.dismiss();
                new FullScreenAds(DailyCheckActivity.this, null);
            }
        });

        sorryDialog.show();
    }

    //for rewarded ad reward listener
    public class UnityAdsRewardListener implements IUnityAdsListener {

        /**
         * Ready and start events need no action; only the finish and error callbacks close the
         * dialog.
         */
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        /**
         * Dismisses whatever finishState reports, so a skipped or a completed ad closes the dialog
         * the same way, and no points are added here.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            //after complete watch rewarded ad
            rewardDialog.dismiss();
        }

        /**
         * An ad error also closes the dialog, so the user is not left behind a dialog that cannot
         * be cancelled.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            //while get rewarded ad error
            rewardDialog.dismiss();
        }
    }

    /**
     * Loads the bounce animation with a one-second duration and a BounceInterpolator. It starts
     * the bounce on the day that updateDayButtons enables and clears the animation on the other
     * six. Because onAnimationEnd calls this method again, each pass builds a new Animation and
     * reads check_in_day afresh, so after a claim the bounce follows the new day.
     */
    public void animateCurrentDay() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Replaces whatever duration the bounce resource declares.
        anim.setDuration(1000);

        // The app's own BounceInterpolator from app.vpn.core.anim replaces any interpolator set by
        // the resource.
        BounceInterpolator interpolator = new BounceInterpolator(1.0, 1.0);
        anim.setInterpolator(interpolator);
        // Same mapping as updateDayButtons: check_in_day N bounces day N + 1, and both 0 and 7
        // bounce day 1.
        if (prefs.getInt("check_in_day", 0) == 0) {
            day1Image.startAnimation(anim);
            day2Image.clearAnimation();
            day3Image.clearAnimation();
            day4Image.clearAnimation();
            day5Image.clearAnimation();
            day6Image.clearAnimation();
            day7Image.clearAnimation();
        } else if (prefs.getInt("check_in_day", 0) == 1) {
            day1Image.clearAnimation();
            day2Image.startAnimation(anim);
            day3Image.clearAnimation();
            day4Image.clearAnimation();
            day5Image.clearAnimation();
            day6Image.clearAnimation();
            day7Image.clearAnimation();
        } else if (prefs.getInt("check_in_day", 0) == 2) {
            day1Image.clearAnimation();
            day2Image.clearAnimation();
            day3Image.startAnimation(anim);
            day4Image.clearAnimation();
            day5Image.clearAnimation();
            day6Image.clearAnimation();
            day7Image.clearAnimation();
        } else if (prefs.getInt("check_in_day", 0) == 3) {
            day1Image.clearAnimation();
            day2Image.clearAnimation();
            day3Image.clearAnimation();
            day4Image.startAnimation(anim);
            day5Image.clearAnimation();
            day6Image.clearAnimation();
            day7Image.clearAnimation();
        } else if (prefs.getInt("check_in_day", 0) == 4) {
            day1Image.clearAnimation();
            day2Image.clearAnimation();
            day3Image.clearAnimation();
            day4Image.clearAnimation();
            day5Image.startAnimation(anim);
            day6Image.clearAnimation();
            day7Image.clearAnimation();
        } else if (prefs.getInt("check_in_day", 0) == 5) {
            day1Image.clearAnimation();
            day2Image.clearAnimation();
            day3Image.clearAnimation();
            day4Image.clearAnimation();
            day5Image.clearAnimation();
            day6Image.startAnimation(anim);
            day7Image.clearAnimation();
        } else if (prefs.getInt("check_in_day", 0) == 6) {
            day1Image.clearAnimation();
            day2Image.clearAnimation();
            day3Image.clearAnimation();
            day4Image.clearAnimation();
            day5Image.clearAnimation();
            day6Image.clearAnimation();
            day7Image.startAnimation(anim);
        } else if (prefs.getInt("check_in_day", 0) == 7) {
            day1Image.startAnimation(anim);
            day2Image.clearAnimation();
            day3Image.clearAnimation();
            day4Image.clearAnimation();
            day5Image.clearAnimation();
            day6Image.clearAnimation();
            day7Image.clearAnimation();
        }

        // Restart the bounce on the current day each time it ends
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateCurrentDay();
            }
        });
    }

    /**
     * Removes the listener added by the claim button, so Unity Ads no longer calls back into this
     * activity and its dialog field after destroy.
     */
    @Override
    public void onDestroy() {
        UnityAds.removeListener(rewardListener);
        super.onDestroy();
    }

    /**
     * Only forwards to the default back handling, which finishes the activity; the back arrow set
     * up in onCreate reaches the same call.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
