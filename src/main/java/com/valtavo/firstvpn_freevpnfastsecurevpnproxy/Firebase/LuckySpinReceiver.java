/*
 * Posts the spin reminder under id 3, so a repeat replaces the earlier notification rather than
 * adding another.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LuckySpinReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderNotifier.show(context, 3, "Your spins are back!");
    }
}
