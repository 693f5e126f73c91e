/*
 * Worker loop that raises the activity's shared progress field by 5 until it reaches 100. After
 * each one-second pause it posts a ProgressUiUpdater to the activity's main-thread handler.
 * Starting from 0, that takes 20 steps, about 20 seconds.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.RedeemProcessActivity.ProgressAnimation;

public class ProgressThread implements Runnable {
    public final RedeemProcessActivity activity;
    public final ProgressAnimation animation;

    public ProgressThread(RedeemProcessActivity activity, ProgressAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    // Advances the progress by 5 every second and hands the UI update to the main thread
    @Override
    public void run() {
        while (this.activity.progress < 100) {
            this.activity.progress += 5;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.handler.post(new ProgressUiUpdater(this));
        }
    }
}
