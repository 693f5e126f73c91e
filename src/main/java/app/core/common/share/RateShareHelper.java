/*
 * Starts outside activities that rate or share this app. Both build their link from
 * AppLinks.storeUrl plus the calling activity's package name.
 */
package app.core.common.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.core.base.AppLinks;

public class RateShareHelper {

    /**
     * Opens this app's store page.
     */
    public static void rateApp(Activity activity) {
        // This throws ActivityNotFoundException if the device has nothing that can open the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.storeUrl + activity.getPackageName())));
    }

    /**
     * Shares the app's name with its store link.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + AppLinks.storeUrl + activity.getPackageName());
        // The chooser lets the user pick the target app each time, even if a default app is set
        // for text.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
