/*
 * Started as a service, it counts down from onCreate and both calls the static listener and
 * broadcasts on every tick and at the end. The broadcast action is the package name, carrying
 * "start" and, on ticks, "countdown" in whole seconds. onDestroy cancels the timer.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * Runs the 60 s cooldown between spins, reporting to the listener and broadcasting each tick.
 */
public class BroadcastService extends Service {
    /**
     * Static, so only one listener is held at a time, and a later assignment replaces the earlier
     * one.
     */
    public static CountdownListener listener;
    public CountDownTimer timer;

    public interface CountdownListener {
        void onCountdownTick(long millisUntilFinished);

        void onCountdownFinished(Boolean finished);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One tick per 1000 ms over 60000 ms, so about 60 ticks.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onCountdownTick(millisUntilFinished);
                }
                Intent intent = new Intent(getPackageName());
                intent.putExtra("start", true);
                // Integer division drops the remainder. For example, 59500 ms gives 59.
                intent.putExtra("countdown", millisUntilFinished / 1000);
                sendBroadcast(intent);
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(getPackageName());
                intent.putExtra("start", false);
                sendBroadcast(intent);
                if (listener != null) {
                    listener.onCountdownFinished(true);
                }
            }
        };
        // The timer starts in onCreate, so a repeated start of the still-running service does not
        // restart the count.
        timer.start();
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
