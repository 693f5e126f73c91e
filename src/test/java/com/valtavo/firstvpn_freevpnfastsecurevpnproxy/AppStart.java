/*
 * Drives a real app launch under Robolectric. It resolves the launcher intent, builds that
 * activity, advances the main looper's virtual clock so delayed work fires, and then builds
 * whatever activity the first one started. Results go only to standard out and a PNG file. Nothing
 * is asserted, so a failure shows up only as an exception.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric hosts the app. It opens the manifest's launcher activity with the network
 * reported down, lets the 5 s splash run, then prints the screen it lands on with its texts and
 * writes a PNG of it to target/start-screen.png. Not a test: run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the networks and marking the default one inactive happens before the first
        // activity is created, so connectivity checks made during its creation already see no
        // connection.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setDefaultNetworkActive(false);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        System.out.println("Launched " + splash.getClass().getSimpleName());
        // idleFor moves the paused looper's clock forward by 5 s and runs every message due by
        // then, which lets a postDelayed redirect fire without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // If the splash started nothing within that window, getNextStartedActivity returns null,
        // and open then fails on getComponent.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Landed on " + screen.getClass().getSimpleName() + ", showing:");
        printTexts(screen.getWindow().getDecorView());

        // The decor view was laid out by setup and by the idle above, so its width and height are
        // the window size; a zero size would make createBitmap throw.
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Works only for explicit intents: the component's class is loaded by name and must extend
        // Activity, or asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first walk of the view tree. isShown also requires every ancestor to be visible, so
     * text inside a hidden container is skipped. Buttons and edit fields extend TextView, so their
     * labels print as well.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
