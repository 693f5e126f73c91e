/*
 * Shows a full-screen ad and then starts a pending Intent once the ad is closed. The constructor
 * shows a non-cancelable progress dialog and starts a Facebook interstitial load. If that load
 * fails, a native ad is loaded and shown inside a full-screen Dialog. If the native load fails, or
 * no native id is set, a FullScreenAdDialog is shown instead. The close paths (interstitial
 * dismissal, the native close button or back key, and the exit dialog's close listener) each start
 * the static pendingIntent and then null it, so one assignment is launched at most once.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import java.util.ArrayList;
import java.util.List;

public class FullScreenAds {

    /**
     * Null when no interstitial id is configured; the listener's onAdLoaded only fires after this
     * was built.
     */
    public InterstitialAd interstitialAd;
    public Activity activity;
    /**
     * Static, so a newer instance overwrites it for any older instance still waiting on
     * callbacks.
     */
    public static Intent pendingIntent;
    public NativeAdLayout nativeAdContainer;
    public NativeAd nativeAd;
    /**
     * Shown by the constructor and dismissed by whichever outcome ends the wait: interstitial
     * loaded, no id, native error, or the delayed native display.
     */
    public ProgressDialog loadingDialog;
    public LinearLayout adContainer;
    public ImageView closeButton;

    public FullScreenAds(Activity activity, Intent intent) {

        this.activity = activity;
        // Set before loadInterstitialAd because that method's no-id branch starts this Intent
        // immediately.
        pendingIntent = intent;
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("Please Wait");
        loadingDialog.setIndeterminate(true);
        // Not cancelable, so only this class's code can close the wait dialog.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        loadInterstitialAd(activity);
    }


    /**
     * Called from the native listener's onAdLoaded and only forwards to showNativeFullscreen.
     */
    public static void onNativeAdLoaded(FullScreenAds fullScreenAds, Activity activity) {
        fullScreenAds.showNativeFullscreen(activity);
    }

    public static InterstitialAd getInterstitialAd(FullScreenAds fullScreenAds) {
        return fullScreenAds.interstitialAd;
    }

    public void showExitDialog(Activity activity) {
        FullScreenAdDialog dialog = new FullScreenAdDialog(activity, R.style.interstitial_full_screen_theme);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setShowOnStart(true);
        dialog.setAdCallback(new FullScreenAdDialog.AdCallback() {
        });
        dialog.setCloseListener(new FullScreenAdDialog.CloseListener() {
            @Override
            public void onClose() {
                dialog.dismiss();
                // Checking and then nulling the static Intent stops a second close path from
                // starting it again.
                if (pendingIntent != null) {
                    activity.startActivity(pendingIntent);
                    pendingIntent = null;
                }
            }
        });
        dialog.show();
    }

    /**
     * Expects a dialog whose content view is already set and contains native_ad_container;
     * showNativeFullscreen calls this right after setContentView.
     */
    public final void populateNativeAd(NativeAd nativeAd, Dialog dialog) {
        // Drops any earlier interaction registration before this layout is registered at the end
        // of the method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
         nativeAdContainer = dialog.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
         adContainer = (LinearLayout) inflater.inflate(R.layout.facebook_ad_view, nativeAdContainer, false);
        nativeAdContainer.addView(adContainer);


        // Create native UI using the ad metadata.
       closeButton = adContainer.findViewById(R.id.close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (pendingIntent != null) {
                        activity.startActivity(pendingIntent);
                        pendingIntent = null;
                    }
                }
            });

        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
        // The container is cleared before the options view is inserted at index 0, so repeated
        // population leaves a single choices view.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Runs only after an interstitial error, and loads only when a native id is configured.
     * onAdLoaded leads to showNativeFullscreen; onError, or no native id, leads to the exit dialog.
     */
    public void loadNativeAd(Activity activity) {
        if (SplashActivity.appConfig.getFacebookNativeId() != null) {
            nativeAd = new NativeAd(activity, SplashActivity.appConfig.getFacebookNativeId());
        }

        // Registers the device id from the string resource as a test device before the native load
        // starts.
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("FullScreenClass", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadingDialog.dismiss();
                Log.e("FullScreenClass", "Native ad failed to load: " + adError.getErrorMessage());
                // The exit dialog's close listener still starts pendingIntent, so the navigation
                // goes ahead after a failed native load.
                showExitDialog(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed!
                Log.d("FullScreenClass", "Native ad is loaded and ready to be displayed!");

                // showNativeFullscreen does nothing unless the ad reports itself loaded.
                onNativeAdLoaded(FullScreenAds.this, activity);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("FullScreenClass", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("FullScreenClass", "Native ad impression logged!");
            }
        };

        if (SplashActivity.appConfig.getFacebookNativeId() != null) {
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } else {
            loadingDialog.dismiss();
            showExitDialog(activity);
        }
    }

    /**
     * Without an interstitial id, nothing loads, pendingIntent starts right away and the
     * progress dialog closes.
     */
    public void loadInterstitialAd(Activity activity) {
        if (SplashActivity.appConfig.getFacebookInterstitialId() != null) {
            interstitialAd = new InterstitialAd(activity, SplashActivity.appConfig.getFacebookInterstitialId());
        } else {
            // With no interstitial id, the listener below is still built but no load is started,
            // so the native fallback is not tried either.
            if (pendingIntent != null) {
                activity.startActivity(pendingIntent);
                pendingIntent = null;
            }
            loadingDialog.dismiss();
        }
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FullScreenClass", "Interstitial ad is loaded and ready to be displayed!");
                loadingDialog.dismiss();
                // The accessor returns the same interstitialAd field that the load was started on.
                getInterstitialAd(FullScreenAds.this).show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to a native ad
                Log.e("FullScreenClass", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // The progress dialog stays up while the native fallback loads; that path
                // dismisses it.
                loadNativeAd(activity);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FullScreenClass", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FullScreenClass", "Interstitial ad dismissed.");
                if (pendingIntent != null) {
                    // After the interstitial closes, the waiting Intent is started once and
                    // cleared.
                    activity.startActivity(pendingIntent);
                    pendingIntent = null;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FullScreenClass", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FullScreenClass", "Interstitial ad impression logged!");
            }
        };

        if (SplashActivity.appConfig.getFacebookInterstitialId() != null) {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    public final void showNativeFullscreen(Activity activity) {

        // If the ad is not loaded, nothing is shown and the progress dialog is left as it is.
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        }

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.fullscreen_ad);

        populateNativeAd(nativeAd, dialog);
        // A Handler built without a Looper posts to the Looper of the thread that creates it.
        Handler handler = new Handler();
        // The progress dialog stays up for 1500 ms more before the native dialog is shown in its
        // place.
        handler.postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();
                dialog.show();
                dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            if (pendingIntent != null) {
                                activity.startActivity(pendingIntent);
                                pendingIntent = null;
                            }
                        }
                        // Returning false leaves the back key unconsumed, so the dialog's own back
                        // handling still runs after the dismiss above.
                        return false;
                    }
                });
            }
        }, 1500);

    }
}
