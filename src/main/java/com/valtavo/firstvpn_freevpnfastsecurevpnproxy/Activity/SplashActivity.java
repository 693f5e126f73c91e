/*
 * Shows a splash screen for five seconds. When a network is connected during that time, it sends
 * two Volley POST requests for an app list and an ad configuration into shared static holders.
 * Responses fill AdImageList.appList, which is shuffled, and AdImageList.adConfigList, and copy
 * the ad fields into the static appConfig and AdSettings.adStatus; failures only show a toast.
 * After the delay a stored email leads to StartScreenActivity and no email leads to LoginActivity,
 * whether or not the requests have finished.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.AppClass;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.core.common.AdConfig;
import app.core.common.AdImageList;
import app.core.common.AppConfig;
import app.core.common.AppInfo;
import app.core.common.AppPreferences;
import app.core.common.settings.AdSettings;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    public AppPreferences prefs;

    public String appListUrl;
    public String adConfigUrl;

    /**
     * Static, so other screens can read it without an instance; it is replaced on every onCreate
     * and then filled by fetchAdConfig.
     */
    public static AppConfig appConfig;
    /**
     * Created with the activity on the main thread; it holds only the delayed navigation runnable,
     * which onDestroy removes.
     */
    public Handler splashHandler = new Handler();

    /**
     * True as soon as any listed network reports CONNECTED; a null service or a null list gives
     * false, and so does a list where no entry is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void goToLogin() {
        Intent intentLogin = new Intent(this, LoginActivity.class);
        startActivity(intentLogin);
        // finish removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }


    public void goToStartScreen() {
        // A counter at 7 is reset to 0 before the start screen opens, e.g. 7 becomes 0 while 6 is
        // left as is.
        if (prefs.getInt("check_in_day", 0) == 7) {
            prefs.putInt("check_in_day", 0);
        }
        Intent intentStartScreen =
                new Intent(this, StartScreenActivity.class);
        // Cleared before every launch of the start screen.
        AppClass.launchFlag = false;
        startActivity(intentStartScreen);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Built before the requests are sent, so the response callbacks always find a non-null
        // appConfig.
        appConfig = new AppConfig(this);

        prefs = new AppPreferences(this);

        // The request address is stored as Base64 text and decoded to UTF-8 here; if decoding to a
        // string fails, appListUrl stays null.
        byte[] data = Base64.decode("aHR0cDovL2RpZ2l0YWxkdW5peWEuZXN5LmVzL0FscGhhX0FkbWluL0FscGhhX0FkbWluL1dlYi1zZXJ2aWNlcy9PdXJfQXBwbGljYXRpb24ucGhw", Base64.DEFAULT);
        try {
            appListUrl = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] data2 = Base64.decode("aHR0cDovL2RpZ2l0YWxkdW5peWEuZXN5LmVzL0FscGhhX0FkbWluL0FscGhhX0FkbWluL1dlYi1zZXJ2aWNlcy9rZXlfQXBwbGljYXRpb24ucGhwP1BhY2thZ2VOYW1lPWNvbS52cG4uZmlyc3R2cG5fZnJlZXZwbmZhc3RzZWN1cmV2cG5wcm94eQ==", Base64.DEFAULT);
        try {
            adConfigUrl = new String(data2, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Without a connection neither request is sent, but the delayed navigation below still
        // runs.
        if (isNetworkAvailable(this)) {
            fetchAppList();
            fetchAdConfig();
        } else {
            Toast.makeText(SplashActivity.this,
                    "Network Not Available",
                    Toast.LENGTH_SHORT).show();
        }

        // Navigation does not wait for the responses; anything arriving after 5000 ms is still
        // written into the static holders.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String emailId = prefs.getString("email_id", "");
                if (emailId.isEmpty()) {
                    goToLogin();
                } else {
                    goToStartScreen();
                }
            }
        }, 5000);
    }

    /**
     * Each element of the "response" array is appended as an AdConfig, and the same fields
     * overwrite appConfig and AdSettings.adStatus, so with several elements the last one wins.
     */
    public final void fetchAdConfig() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, adConfigUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("respone_get", "response:" + response);
                try {

                    // A missing key makes getString throw a JSONException, which ends the loop;
                    // elements processed before it stay in the list.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("response");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        AdConfig adConfig = new AdConfig(jsonObject1.getString("App_Name"), jsonObject1.getString("FB_app_id"),
                                jsonObject1.getString("FB_interstial"), jsonObject1.getString("FB_native"),
                                jsonObject1.getString("FB_native_banner"), jsonObject1.getString("FB_banner"),
                                jsonObject1.getString("FB_custome_native"), jsonObject1.getString("Admob_app_id"),
                                jsonObject1.getString("Admob_native"), jsonObject1.getString("Admob_intertial"),
                                jsonObject1.getString("Admob_Banner"), jsonObject1.getString("add_status"),
                                jsonObject1.getString("Startapp_id"));

                        AdSettings.adStatus = jsonObject1.getString("add_status");
                        appConfig.setAppName(jsonObject1.getString("App_Name"));
                        appConfig.setFbAppId(jsonObject1.getString("FB_app_id"));
                        appConfig.setFbInterstitial(jsonObject1.getString("FB_interstial"));
                        appConfig.setFbNative(jsonObject1.getString("FB_native"));
                        appConfig.setFbNativeBanner(jsonObject1.getString("FB_native_banner"));
                        appConfig.setFbBanner(jsonObject1.getString("FB_banner"));
                        appConfig.setFbCustomNative(jsonObject1.getString("FB_custome_native"));
                        appConfig.setAdmobAppId(jsonObject1.getString("Admob_app_id"));
                        appConfig.setAdmobNative(jsonObject1.getString("Admob_native"));
                        appConfig.setAdmobInterstitial(jsonObject1.getString("Admob_intertial"));
                        appConfig.setAdmobBanner(jsonObject1.getString("Admob_Banner"));
                        appConfig.setAddStatus(jsonObject1.getString("add_status"));
                        appConfig.setStartappId(jsonObject1.getString("Startapp_id"));

                        AdImageList.adConfigList.add(adConfig);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Uses the application context, and falls back to toString when the error carries
                // no message.
                Toast.makeText(SplashActivity.this.getApplicationContext(),
                        error.getMessage() != null ? error.getMessage() : error.toString(),
                        Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is built for each call rather than shared.
        Volley.newRequestQueue(SplashActivity.this).add(stringRequest);
    }

    /**
     * Each "response" element becomes an AppInfo appended to the static AdImageList.appList;
     * nothing here clears that list first.
     */
    public final void fetchAppList() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, appListUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("respone_get", "response:" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("response");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        AppInfo appInfo = new AppInfo(jsonObject1.getString("AId"), jsonObject1.getString("App_Name"),
                                jsonObject1.getString("Package_Name"), jsonObject1.getString("App_Logo"),
                                jsonObject1.getString("App_Banner"), jsonObject1.getString("Playstore_link"),
                                jsonObject1.getString("App_Description"));
                        // Sets the banner again from the same "App_Banner" field already passed to
                        // the constructor.
                        appInfo.setAppBanner(jsonObject1.getString("App_Banner"));
                        AdImageList.appList.add(appInfo);
                    }
                    // The list's order is shuffled on every successful response, so whatever reads
                    // it sees a different order on each launch.
                    Collections.shuffle(AdImageList.appList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same error handling as fetchAdConfig: a short toast and no retry.
                Toast.makeText(SplashActivity.this.getApplicationContext(),
                        error.getMessage() != null ? error.getMessage() : error.toString(),
                        Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(SplashActivity.this).add(stringRequest);
    }

    @Override
    public void onDestroy() {
        // Leaving before the 5 s are up opens no screen afterwards.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
