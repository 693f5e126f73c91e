/*
 * Runs a timed redeem screen. onCreate reads the chosen amount from the "money" extra and starts a
 * ProgressThread that advances the shared progress field. ProgressUiUpdater, posted through
 * handler, animates the bar, ticks five milestone checkboxes and finally shows the get-money
 * button. Tapping that button deducts the matching coin cost from "points", opens
 * PaymentDoneActivity and finishes this screen. The flags backPressed and readyToRedeem decide, in
 * tryRedeem, whether the screen closes or completes.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.AppClass;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.AppPreferences;
import app.ads.NativeAdLoader;

public class RedeemProcessActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created along with the activity on the main thread, so runnables posted from the worker
     * thread run on the main thread, where views may be changed.
     */
    public Handler handler = new Handler();
    public CheckBox milestone20Box;
    public CheckBox milestone40Box;
    public CheckBox milestone60Box;
    public CheckBox milestone75Box;
    public CheckBox milestone90Box;
    public ProgressBar progressBar;
    /**
     * Written by the worker thread and read by the UI updater. Its values run 0, 5, 10 and so on
     * up to 100.
     */
    public int progress = 0;
    public AppPreferences pointsStore;
    /**
     * Comes from the "money" extra, or 0 when the extra is absent. 0 matches no branch in
     * deductPoints, so nothing is deducted.
     */
    public int selectedMoney;
    public boolean backPressed = false;
    public boolean readyToRedeem = false;
    public TextView getMoneyButton;

    @Override
    public void onBackPressed() {
        // Clears readyToRedeem so that a pending redeem is dropped when the user leaves.
        this.backPressed = true;
        this.readyToRedeem = false;
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_money:
                // Resets backPressed so that tryRedeem takes the redeem branch instead of the
                // finish branch.
                readyToRedeem = true;
                backPressed = false;
                tryRedeem();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_redeem_process);
        LinearLayout layout = findViewById(R.id.ad_view);
        new NativeAdLoader(RedeemProcessActivity.this,layout);
        this.pointsStore = new AppPreferences(this);
        this.selectedMoney = getIntent().getIntExtra("money", 0);
        this.getMoneyButton = findViewById(R.id.btn_get_money);
        this.getMoneyButton.setOnClickListener(this);
        this.getMoneyButton.setTypeface(AppClass.getAppTypeface(this));
        this.milestone20Box = findViewById(R.id.checkBox1);
        this.milestone40Box = findViewById(R.id.checkBox2);
        this.milestone60Box = findViewById(R.id.checkBox3);
        this.milestone75Box = findViewById(R.id.checkBox4);
        this.milestone90Box = findViewById(R.id.checkBox5);
        this.progressBar = findViewById(R.id.progressBar1);
        // Resets progress so the worker started below counts up from zero. It loops until the
        // value reaches 100.
        this.progress = 0;
        // If the bar's max is 100, each unit lasts 1000 / 100 = 10 ms, so a 5-step jump animates
        // in 50 ms. The max is used as a divisor, so it must be non-zero.
        ProgressAnimation progressAnimation = new ProgressAnimation(this.progressBar, 1000);
        new Thread(new ProgressThread(this, progressAnimation)).start();
    }

    // Takes the coins for the chosen amount, never going below zero
    public void deductPoints() {
        int userCoins = this.pointsStore.getInt("points", 0);
        // Each amount has a fixed cost: 350→60000, 800→70000, 1350→80000, 1600→90000, 2150→100000,
        // 2600→110000, 5000→135000, 7500→150000, 10000→175000, 20000→200000. For example,
        // redeeming 350 with 75000 coins leaves 15000. With exactly 60000 coins the strict > test
        // fails and the balance is set to 0, which is the same result. Any other amount changes
        // nothing.
        if (this.selectedMoney == 350) {
            if (userCoins > 60000) {
                this.pointsStore.putInt("points", userCoins - 60000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.selectedMoney == 800) {
            if (userCoins > 70000) {
                this.pointsStore.putInt("points", userCoins - 70000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.selectedMoney == 1350) {
            if (userCoins > 80000) {
                this.pointsStore.putInt("points", userCoins - 80000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.selectedMoney == 1600) {
            if (userCoins > 90000) {
                this.pointsStore.putInt("points", userCoins - 90000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.selectedMoney == 2150) {
            if (userCoins > 100000) {
                this.pointsStore.putInt("points", userCoins - 100000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.selectedMoney == 2600) {
            if (userCoins > 110000) {
                this.pointsStore.putInt("points", userCoins - 110000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.selectedMoney == 5000) {
            if (userCoins > 135000) {
                this.pointsStore.putInt("points", userCoins - 135000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.selectedMoney == 7500) {
            if (userCoins > 150000) {
                this.pointsStore.putInt("points", userCoins - 150000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.selectedMoney == 10000) {
            if (userCoins > 175000) {
                this.pointsStore.putInt("points", userCoins - 175000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        } else if (this.selectedMoney == 20000) {
            if (userCoins > 200000) {
                this.pointsStore.putInt("points", userCoins - 200000);
            } else {
                this.pointsStore.putInt("points", 0);
            }
        }
    }

    public void tryRedeem() {
        // backPressed is checked first, so it wins when both flags are set. With neither flag set,
        // the call does nothing.
        if (this.backPressed) {
            finish();
        } else if (this.readyToRedeem) {
            completeRedeem();
        }
    }

    public void completeRedeem() {
        // The deduction happens before navigation. finish removes this screen, so going back from
        // the payment screen does not return here.
        deductPoints();
        startActivity(new Intent(this, PaymentDoneActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner Animation that drives ProgressBar.setProgress frame by frame. One instance is reused
     * for every step, and each animateTo call resets its start, end and duration.
     */
    public class ProgressAnimation extends Animation {
        public int startProgress;
        public int endProgress;
        public ProgressBar bar;
        public long durationPerStep;

        public ProgressAnimation(ProgressBar pbar, long duration) {
            this.bar = pbar;
            // Milliseconds per progress unit, computed with integer division. A max above 1000
            // gives 0, which makes every animation instant.
            this.durationPerStep = duration / this.bar.getMax();
        }

        @Override
        public void applyTransformation(float x, Transformation y) {
            // x is the interpolated time from 0 to 1. For example, start 20, end 25 and x 0.5 give
            // 22.5, which the cast truncates to 22.
            this.bar.setProgress((int) (this.startProgress + (this.endProgress - this.startProgress) * x));
        }

        // Animates the bar from its current progress to the target, clamped to [0, max]
        public void animateTo(int endProgress) {
            if (endProgress < 0) {
                endProgress = 0;
            }
            this.endProgress = endProgress > this.bar.getMax() ? this.bar.getMax() : endProgress;
            // Starts from the bar's actual progress, so an animation cut short by the next call
            // continues from where it stopped.
            this.startProgress = this.bar.getProgress();
            // Duration scales with distance: 5 units at 10 ms each last 50 ms, and a zero distance
            // gives a zero duration.
            setDuration(Math.abs(this.endProgress - this.startProgress) * this.durationPerStep);
            this.bar.startAnimation(this);
        }
    }


}
