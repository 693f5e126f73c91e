/*
 * Shows a full-screen dialog with one promotional banner image, picked at random from
 * AdImageList.appList and loaded with Glide. The constructor picks the image index and builds the
 * show and hide animation sets. onCreate inflates the layout, wires the views and the close
 * button, and onStart plays the show animation when showOnStart is set. dismiss() plays the hide
 * animation under the same flag, and that animation's end listener closes the dialog. Tapping the
 * image opens the configured ad URL in a custom tab and closes at once; back closes immediately
 * and starts any activity left in FullScreenAds.pendingIntent.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.core.common.AdImageList;

import java.util.Random;

public class FullScreenAdDialog extends Dialog {
    public Context dialogContext;
    public ImageView closeButton;
    /**
     * The window's android.R.id.content view, not the inflated layout; both animation sets run on
     * it.
     */
    public View contentView;
    public NativeAdLayout adContainer;
    /**
     * Built once in the constructor and reused for every show and hide of this dialog.
     */
    public AnimationSet showAnimation;
    public AnimationSet hideAnimation;
    /**
     * Drives both the entrance animation in onStart and whether dismiss animates; set through
     * setShowOnStart before the dialog is shown.
     */
    public boolean showOnStart;
    /**
     * Notified by the close button; stays null unless setCloseListener is called, and then the
     * button does nothing.
     */
    public CloseListener closeListener;
    /**
     * Static, so it is shared by all instances and each new dialog overwrites it with its own
     * pick.
     */
    public static int imageIndex = 0;
    public Random random;

    public FullScreenAdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.dialogContext = context;
        random = new Random();
        // With an empty app list the dialog opens without a banner (showFullScreenAd catches it).
        imageIndex = AdImageList.appList.isEmpty() ? 0 : random.nextInt(AdImageList.appList.size());
        initAnimations();
    }

    /**
     * Returns this for chaining; the callback is neither stored nor called.
     */
    public FullScreenAdDialog setAdCallback(AdCallback callback) {
        return this;
    }

    public void showFullScreenAd(Context context, NativeAdLayout adContainer, ViewGroup bannerRoot) {
        try {
            // Hides the native ad container so only the image banner shows in the root.
            adContainer.setVisibility(View.GONE);
            // Casts the context to Activity to use its inflater. A non-Activity context throws,
            // the catch below absorbs it, and the dialog shows without a banner.
            View fullScreenAdView = ((Activity) context).getLayoutInflater().inflate(R.layout.sdk_full_screen_ads, null);
            ImageView adImage = fullScreenAdView.findViewById(R.id.native_ad_media);
            // For example, with three entries and imageIndex 2, the third entry's banner loads
            // asynchronously into the image view.
            Glide.with(context).load(AdImageList.appList.get(imageIndex).getAppBanner()).into(adImage);
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(context, Uri.parse(SplashActivity.appConfig.getAdUrl()));
                    // Closes through the plain Dialog dismiss, so the hide animation is skipped
                    // even when showOnStart is true.
                    callSuperDismiss(FullScreenAdDialog.this);
                }
            });
            bannerRoot.setVisibility(View.VISIBLE);
            bannerRoot.removeAllViews();
            bannerRoot.addView(fullScreenAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // One flag drives both animations, so an animated show implies an animated hide.
        dismissWithAnimation(showOnStart);
    }

    // When animated, the hide animation's listener closes the dialog once it ends
    public final void dismissWithAnimation(boolean animate) {
        if (animate) {
            try {
                // If contentView is still null because onCreate has not run, this throws and the
                // dialog is closed directly below.
                contentView.startAnimation(hideAnimation);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Bypasses the dismiss override, so the hide listener and the back handler can close without
     * starting the animation again.
     */
    public final void dismissDialog() {
        super.dismiss();
    }

    /**
     * Timeline: fade in over 0–90 ms; scale from 0.8 to 1.05 over 0–135 ms, down to 0.95 over
     * 135–240 ms, then settle to 1.0 over 240–300 ms. Every scale is taken about the view's
     * centre.
     */
    public AnimationSet createShowAnimation(Context context) {
        // set up for alpha transition
        AlphaAnimation fadeAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeAnim.setDuration(90);

        // set up for 'pop out' effect
        ScaleAnimation popAnimUp = new ScaleAnimation(0.8f, 1.05f, 0.8f, 1.05f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f);
        popAnimUp.setDuration(135);

        ScaleAnimation popAnimDown = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f);
        popAnimDown.setDuration(105);
        // The offsets chain the steps: 135 is the first scale's duration, and 240 below is 135 +
        // 105.
        popAnimDown.setStartOffset(135);

        ScaleAnimation popAnimSettle = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f);
        popAnimSettle.setDuration(60);
        popAnimSettle.setStartOffset(240);

        // start animation set
        final AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.addAnimation(fadeAnim);
        animationSet.addAnimation(popAnimUp);
        animationSet.addAnimation(popAnimDown);
        animationSet.addAnimation(popAnimSettle);
        return animationSet;
    }

    /**
     * Fades out and shrinks to 60% about the centre at the same time, over 150 ms.
     */
    public AnimationSet createHideAnimation(Context context) {
        // set up for alpha transition
        AlphaAnimation fadeAnim = new AlphaAnimation(1.f, 0.f);
        fadeAnim.setDuration(150);

        // scale down
        ScaleAnimation scaleAnim = new ScaleAnimation(1.f, .6f, 1.f, .6f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f);
        scaleAnim.setDuration(150);

        // start animation set
        final AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.addAnimation(fadeAnim);
        animationSet.addAnimation(scaleAnim);
        return animationSet;
    }

    public final void initAnimations() {
        // Runs from the constructor, so both sets exist before onStart or dismiss uses them.
        showAnimation = createShowAnimation(getContext());
        hideAnimation = createHideAnimation(getContext());
    }

    public final void startShowAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(showAnimation);
        }
    }

    public final void setupAnimationListener() {
        // setAnimationListener replaces any earlier listener, so the second call from
        // setupClickListeners still leaves a single listener.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                final View contentView = getContentView(FullScreenAdDialog.this);
                // Posting defers the close until the animation callback has returned, rather than
                // tearing down the window from inside it.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismissDialog(FullScreenAdDialog.this);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
    }

    public final void setupClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only notifies the listener; it does not close the dialog itself.
                if (getCloseListener(FullScreenAdDialog.this) != null) {
                    getCloseListener(FullScreenAdDialog.this).onClose();
                }
            }
        });
        setupAnimationListener();
    }

    public final void initViews() {
        View view = View.inflate(getContext(), R.layout.interstitial_d01, null);
        setContentView(view);
        setupAnimationListener();
        // Must follow setContentView so the window's content view exists; both animations target
        // this view.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        closeButton = view.findViewById(R.id.ImgClose);
        adContainer = view.findViewById(R.id.native_ad_container);
        FrameLayout root = view.findViewById(R.id.NativeAdsInterstitalLayout);
        // Uses the context from the constructor, which showFullScreenAd needs to be an Activity.
        showFullScreenAd(dialogContext, adContainer, root);
    }

    public FullScreenAdDialog setShowOnStart(boolean showOnStart) {
        this.showOnStart = showOnStart;
        return this;
    }

    public static void callDismissDialog(FullScreenAdDialog fullScreenAdDialog) {
        fullScreenAdDialog.dismissDialog();
    }

    public static View getContentView(FullScreenAdDialog fullScreenAdDialog) {
        return fullScreenAdDialog.contentView;
    }

    public static CloseListener getCloseListener(FullScreenAdDialog fullScreenAdDialog) {
        return fullScreenAdDialog.closeListener;
    }

    @Override
    public void onBackPressed() {
        dismissDialog();
        // Open the activity that was waiting behind the ad, if any
        if (FullScreenAds.pendingIntent != null) {
            // Uses the dialog's context to start the activity that was waiting behind the ad.
            getContext().startActivity(FullScreenAds.pendingIntent);
            // Cleared so the same intent is not started twice.
            FullScreenAds.pendingIntent = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        setupClickListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Plays the pop-in each time the dialog starts, but only when showOnStart is set.
        startShowAnimation(showOnStart);
    }

    public static void callSuperDismiss(FullScreenAdDialog fullScreenAdDialog) {
        fullScreenAdDialog.superDismiss();
    }

    /**
     * Reaches Dialog.dismiss directly, skipping the animated override.
     */
    private void superDismiss() {
        super.dismiss();
    }

    public FullScreenAdDialog setCloseListener(CloseListener listener) {
        this.closeListener = listener;
        return this;
    }

    public interface AdCallback {
    }

    public interface CloseListener {
        void onClose();
    }
}
