/*
 * Final screen after the user confirms exit on the start screen: it shows a native ad and an
 * animated exit image. Tapping that image and pressing back both call finishAffinity. That
 * finishes this activity together with the activities below it in the task that share its
 * affinity, so the app closes instead of returning to the start screen.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.NativeAdLoader;

public class ThankyouActivity extends AppCompatActivity {

    public ImageView exitImage;

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout nativeAdLayout = findViewById(R.id.ad_view);
        new NativeAdLoader(this, nativeAdLayout);
        // The animation is started on the view looked up here, and the same view is then stored in
        // exitImage for the click listener.
        findViewById(R.id.exit_iv).startAnimation(AnimationUtils.loadAnimation(this, R.anim.goodby_activity));
        exitImage = findViewById(R.id.exit_iv);
        exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
    }
}
