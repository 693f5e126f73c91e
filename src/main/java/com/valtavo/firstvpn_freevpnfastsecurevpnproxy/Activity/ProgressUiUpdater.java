/*
 * Main-thread step that animates the progress bar to the activity's current progress value. It
 * ticks the checkbox for 20, 40, 60, 75 or 90 and shows the get-money button at 100. It reads
 * progress when it runs, not when it was posted.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.util.Log;
import android.view.View;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

public class ProgressUiUpdater implements Runnable {
    public final ProgressThread thread;

    public ProgressUiUpdater(ProgressThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.animation.animateTo(this.thread.activity.progress);
        // These checks use exact equality. Progress only takes multiples of 5, so each mark here
        // is a value the counter passes through.
        if (this.thread.activity.progress == 20) {
            this.thread.activity.milestone20Box.setButtonDrawable(R.drawable.check);
        }
        if (this.thread.activity.progress == 40) {
            this.thread.activity.milestone40Box.setButtonDrawable(R.drawable.check);
        }
        if (this.thread.activity.progress == 60) {
            this.thread.activity.milestone60Box.setButtonDrawable(R.drawable.check);
        }
        if (this.thread.activity.progress == 75) {
            this.thread.activity.milestone75Box.setButtonDrawable(R.drawable.check);
        }
        if (this.thread.activity.progress == 90) {
            this.thread.activity.milestone90Box.setButtonDrawable(R.drawable.check);
        }
        if (this.thread.activity.progress == 100) {
            this.thread.activity.getMoneyButton.setVisibility(View.VISIBLE);
        }
        Log.e("showprog", thread.activity.progress + "");
    }
}
