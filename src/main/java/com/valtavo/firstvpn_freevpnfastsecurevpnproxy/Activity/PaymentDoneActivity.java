/*
 * Shows the confirmation screen that follows a redeem. Two buttons share one onClick: one opens a
 * rate prompt and the other closes the screen. onCreate builds the rate dialog once, and
 * showRateDialog wires its buttons, so showRateDialog must not run before onCreate.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.AppClass;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import androidx.appcompat.app.AppCompatActivity;

import app.core.base.AppLinks;

public class PaymentDoneActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate and reused for every rate prompt. Each showRateDialog call replaces the
     * button listeners with ones bound to the given URL.
     */
    public Dialog rateDialog;
    public TextView rateNowView;
    public TextView winMoreView;

    public void showRateDialog(final String rateUrl) {
        TextView rateApp = rateDialog.findViewById(R.id.btn_rate_now);
        TextView rateCancel = rateDialog.findViewById(R.id.btn_cancel);
        rateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the store page with a generic VIEW intent. If no app can handle it,
                    // ActivityNotFoundException is caught and the dialog still closes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rateUrl)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                rateDialog.dismiss();
            }
        });
        rateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        rateDialog.show();
    }

    public void rateApp() {
        try {
            // Builds the store link by appending this app's package name directly to
            // AppLinks.storeUrl, so storeUrl must already end with whatever separator the link
            // needs.
            showRateDialog(AppLinks.storeUrl + getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen without calling super. The win-more button reuses this to close the
        // screen.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_rate_us:
                rateApp();
                return;
            case R.id.btn_win_more_money:
                // Closing returns to whichever activity lies below. It is not the redeem screen,
                // because that screen finished itself right after starting this one.
                onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_done);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.rateNowView = findViewById(R.id.btn_rate_us);
        this.rateNowView.setOnClickListener(this);
        this.rateNowView.setTypeface(AppClass.getAppTypeface(this));
        this.winMoreView = findViewById(R.id.btn_win_more_money);
        this.winMoreView.setOnClickListener(this);
        this.winMoreView.setTypeface(AppClass.getAppTypeface(this));
        // Uses the TransparentBackground style plus FEATURE_NO_TITLE, which must be requested
        // before setContentView, so only the rate_dialog layout is drawn.
        this.rateDialog = new Dialog(this, R.style.TransparentBackground);
        this.rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rateDialog.setContentView(R.layout.rate_dialog);
        // Full width, with the height fitted to the content.
        this.rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
