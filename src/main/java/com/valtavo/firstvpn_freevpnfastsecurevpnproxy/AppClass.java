/*
 * Holds process-wide flags and the application context in static fields, plus small toast and
 * typeface helpers. All of these flags reset to false when the process starts.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public class AppClass extends Application {

    public static boolean launchFlag;
    /**
     * Set at login; the start screen then credits the 1000 bonus points once and clears it.
     */
    public static boolean pointsPending;
    public static boolean rewardClaimed;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored once here, so getContext returns null before this onCreate has run.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The warning, error and success helpers all show the same plain short toast.
     */
    public static void showWarningToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static Typeface getAppTypeface(Context context) {
        // Always returns Typeface.DEFAULT_BOLD. The context argument is not used.
        return Typeface.DEFAULT_BOLD;
    }
}
