/*
 * Collects an email address through a dialog, then on login seeds the local game counters and
 * opens the start screen. Tapping the email row opens the dialog. Its OK button requires non-empty
 * input that matches the platform email pattern before copying it into atvEmail. The login button
 * checks only that atvEmail is non-empty, then writes the email and fresh counters to
 * AppPreferences and moves to StartScreenActivity. onCreate also starts Unity Ads when the splash
 * config supplies a game id.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.UnityAds;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.AppClass;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.core.common.AppPreferences;
import app.ads.BannerAdLoader;
import app.ads.NativeAdLoader;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView btnLogin;
    public TextView atvEmail;
    public AppPreferences prefs;
    public Animation click;
    public Dialog dialogEmail;
    /**
     * Passed to UnityAds.initialize as its test-mode flag; false requests live ads.
     */
    public Boolean testMode = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Skipped when the config has no game id, so Unity Ads is not initialized in that case.
        if(SplashActivity.appConfig.getUnityGameId()!=null)
                UnityAds.initialize(this, SplashActivity.appConfig.getUnityGameId(), testMode);

        LinearLayout nativeAdLayout = findViewById(R.id.ad_view);
        new NativeAdLoader(this,nativeAdLayout);
        click = AnimationUtils.loadAnimation(this, R.anim.viewclick);
        prefs = new AppPreferences(this);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        atvEmail = findViewById(R.id.atv_email);
        LinearLayout llEmail = findViewById(R.id.ll_email);
        llEmail.setOnClickListener(this);

    }

    public boolean isValidEmail(final String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Builds a new dialog on every call and stores it in dialogEmail, so the OK and Cancel
     * listeners dismiss the most recent one.
     */
    public final void showEmailDialog() {
        dialogEmail = new Dialog(this, R.style.TransparentBackground);
        dialogEmail.setContentView(R.layout.enter_email_dialog);
        final ImageView btnOk = dialogEmail.findViewById(R.id.btn_ok);
        LinearLayout linear = dialogEmail.findViewById(R.id.ad_view);
        new BannerAdLoader(this,linear);
        ImageView btnCancel = dialogEmail.findViewById(R.id.btn_cancel);
        final EditText etEnterEmail = dialogEmail.findViewById(R.id.et_enter_email);
        if (!etEnterEmail.getText().toString().isEmpty()) {
            etEnterEmail.setText(etEnterEmail.getText().toString());
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input gets a warning, and non-empty but malformed input gets an error. In
                // both cases the dialog stays open for correction.
                if (etEnterEmail.getText().toString().isEmpty()) {
                    AppClass.showWarningToast(LoginActivity.this, "Please Enter Email.");
                } else {
                    if (isValidEmail(etEnterEmail.getText().toString())) {
                        atvEmail.setText(etEnterEmail.getText().toString());
                        dialogEmail.dismiss();
                    } else
                        AppClass.showErrorToast(LoginActivity.this, "Enter Valid Email Id.");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEmail.dismiss();
            }
        });

        dialogEmail.show();
    }

    @Override
    public void onClick(View view) {
        // The click animation plays on every tapped view before the switch on its id.
        view.startAnimation(click);
        switch (view.getId()) {
            case R.id.ll_email:
                showEmailDialog();
                break;
            case R.id.btn_login:
                // Only emptiness is checked here, because this class writes atvEmail only from the
                // dialog, which has already checked the format.
                if (atvEmail.getText().toString().isEmpty()) {
                    AppClass.showErrorToast(this, "Please Enter Email Address.");
                } else {
                    // Each login overwrites earlier progress. Every game gets 5 plays, the
                    // check-in day goes back to 0 with an empty last date, and the referral fields
                    // are reset. The "points" key is left untouched.
                    prefs.putString("email_id", atvEmail.getText().toString());
                    prefs.putInt("spin_left",5);
                    prefs.putInt("scratch_left",5);
                    prefs.putInt("flip_left",5);
                    prefs.putInt("slot_left",5);
                    prefs.putInt("check_in_day",0);
                    prefs.putString("previous_check_in_date","");
                    prefs.putString("referral_code","MYPROMOCARD");
                    prefs.putBoolean("referral_already_code",false);

                    proceedToStartScreen();
                }
                break;
        }
    }

    /**
     * Only forwards to launchStartScreen.
     */
    public void proceedToStartScreen()
    {
      launchStartScreen();
    }

    public void launchStartScreen()
    {
        Intent intent = new Intent(LoginActivity.this, StartScreenActivity.class);
        // A fresh login earns the bonus: the start screen credits the 1000 points once. finish()
        // removes login from the back stack, so back does not return here.
        AppClass.pointsPending = true;
        startActivity(intent);
        finish();
    }

}
