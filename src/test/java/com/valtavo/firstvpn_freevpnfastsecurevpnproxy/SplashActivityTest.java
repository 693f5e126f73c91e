/*
 * Tests the splash screen's routing and its two POST fetches. Routing waits 5 s, then picks login
 * when no "email_id" is stored and the start screen otherwise, in which case a check_in_day of 7
 * is reset to 0. fetchAdConfig reads the reply's "response" items into adStatus, appConfig and
 * AdImageList.adConfigList, and fetchAppList fills AdImageList.appList. Both URLs are public
 * fields, so tests point them at a MockWebServer and call the fetches directly.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.LoginActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.StartScreenActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.core.common.AdImageList;
import app.core.common.settings.AdSettings;

public class SplashActivityTest extends AppTestCase {
    /**
     * One server per test instance, shut down after every test.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }


    /**
     * Stores check_in_day first, launches through the app's launcher intent and checks that
     * nothing has started at 4.9 s. At 5 s the splash must be finishing with a next screen, whose
     * class name is returned.
     */
    private String route(int checkInDay) {
        prefs.putInt("check_in_day", checkInDay);
        SplashActivity splash = launch(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        idleFor(4900);
        assertNull(nextStarted(splash));
        idleFor(100);
        assertTrue(splash.isFinishing());
        return nextStarted(splash).getComponent().getClassName();
    }

    /** Offline: a toast, then after 5 s login without an email, else the start screen (day 7 → 0). */
    @Test
    public void routesAfterFiveSeconds() {
        // Without network the splash shows a toast yet still routes; without an email it goes to
        // login and leaves day 7 alone.
        assertEquals(LoginActivity.class.getName(), route(7));
        assertEquals("Network Not Available", lastToast());
        assertEquals(7, prefs.getInt("check_in_day", -1));

        prefs.putString("email_id", "me@example.com");
        // With an email stored, day 7 becomes 0 while day 3 stays 3.
        assertEquals(StartScreenActivity.class.getName(), route(7));
        assertEquals(0, prefs.getInt("check_in_day", -1));
        assertEquals(StartScreenActivity.class.getName(), route(3));
        assertEquals(3, prefs.getInt("check_in_day", -1));
    }

    @Test
    public void fetchAdConfigFillsConfig() throws Exception {
        // Each key is answered with its own name plus "-v", so every assertion can tell which JSON
        // field filled which getter; FB_native_banner, for example, becomes "FB_native_banner-v".
        String keys = "App_Name FB_app_id FB_interstial FB_native FB_native_banner FB_banner FB_custome_native"
                + " Admob_app_id Admob_native Admob_intertial Admob_Banner Startapp_id";
        StringBuilder item = new StringBuilder("{\"add_status\":\"1\"");
        for (String key : keys.split(" ")) item.append(",\"").append(key).append("\":\"").append(key).append("-v\"");
        server.enqueue(new MockResponse().setBody("{\"response\":[" + item + "}]}"));
        SplashActivity splash = launch(SplashActivity.class);
        splash.adConfigUrl = server.url("/key_Application.php").toString();
        splash.fetchAdConfig();
        // The fetch runs asynchronously, so the test polls until the list holds an item.
        waitFor(() -> !AdImageList.adConfigList.isEmpty());

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/key_Application.php", request.getPath());
        assertEquals("1", AdSettings.adStatus);
        assertEquals("FB_interstial-v", SplashActivity.appConfig.getFacebookInterstitialId());
        assertEquals("FB_native-v", SplashActivity.appConfig.getFacebookNativeId());
        assertEquals("FB_banner-v", SplashActivity.appConfig.getFacebookBannerId());
        assertEquals("FB_custome_native-v", SplashActivity.appConfig.getNativePlacementId());
        assertEquals("FB_native_banner-v", AdImageList.adConfigList.get(0).fbNativeBanner);
    }

    /** HTML instead of JSON leaves the config alone; an HTTP error of either fetch only shows a toast. */
    @Test
    public void fetchAdConfigSurvivesBadReplies() throws Exception {
        // Three replies, used in order: HTML for the first ad-config fetch, a 500 for the second
        // ad-config fetch and a 500 for the app-list fetch.
        server.enqueue(new MockResponse().setBody("<html>Service Unavailable</html>"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        SplashActivity splash = launch(SplashActivity.class);
        splash.adConfigUrl = server.url("/").toString();
        // Both fetches share one server URL, so the queued replies are used in call order.
        splash.appListUrl = splash.adConfigUrl;
        splash.fetchAdConfig();
        // The HTML reply leads to a log entry under "respone_get"; the test waits for it before
        // taking the toast count.
        waitFor(() -> !ShadowLog.getLogsForTag("respone_get").isEmpty());
        int toasts = ShadowToast.shownToastCount();
        splash.fetchAdConfig();
        // Each 500 adds exactly one toast, whose text is the error's class name.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        splash.fetchAppList();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("com.android.volley.ServerError", lastToast());

        // After all three bad replies the config is unchanged: the list is empty, the id is null,
        // adStatus is still "0" and the splash has not finished.
        assertTrue(AdImageList.adConfigList.isEmpty());
        assertNull(SplashActivity.appConfig.getFacebookInterstitialId());
        assertEquals("0", AdSettings.adStatus);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void fetchAppListFillsHouseAds() throws Exception {
        // Two items with ids 1 and 2 that differ in name, package and banner.
        StringBuilder body = new StringBuilder("{\"response\":[");
        for (int i = 1; i <= 2; i++) {
            body.append(i > 1 ? "," : "").append("{\"AId\":\"").append(i).append("\",\"App_Name\":\"App").append(i)
                    .append("\",\"Package_Name\":\"p").append(i).append("\",\"App_Logo\":\"l\",\"App_Banner\":\"banner")
                    .append(i).append(".png\",\"Playstore_link\":\"s\",\"App_Description\":\"d\"}");
        }
        server.enqueue(new MockResponse().setBody(body + "]}"));
        SplashActivity splash = launch(SplashActivity.class);
        splash.appListUrl = server.url("/Our_Application.php").toString();
        splash.fetchAppList();
        waitFor(() -> AdImageList.appList.size() == 2);

        assertEquals("POST", server.takeRequest(1, TimeUnit.SECONDS).getMethod());
        // The items arrive in random order, so the list is sorted by name before the indexed
        // checks.
        AdImageList.appList.sort((a, b) -> a.appName.compareTo(b.appName)); // shuffled on arrival
        assertEquals("banner1.png", AdImageList.appList.get(0).getAppBanner());
        assertEquals("App2", AdImageList.appList.get(1).appName);
        assertEquals("p2", AdImageList.appList.get(1).packageName);
    }
}
