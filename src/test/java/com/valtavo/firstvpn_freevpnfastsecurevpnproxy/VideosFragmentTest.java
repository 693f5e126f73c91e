/*
 * Runs VideosFragment's category grid, hosted in BlackVideoListActivity, against a local
 * MockWebServer that the app's Retrofit client is pointed at, with queued JSON bodies answering
 * requests in order. Each test queues a response with serveCategories before the action that
 * triggers a load, fires refreshes through pull, and waits with waitFor for main-thread callbacks
 * to land. Grid checks walk the views RecyclerView builds, a column whose children are one
 * horizontal row per line of three spans, so row and child indices follow from item positions.
 * Pulls are expected to reach the server only once the shadowed ConnectivityManager reports an
 * active default network.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.WatchVideoNewActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Videoutils.activity.BlackVideoListActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.network.api.RetrofitClient;
import app.rewards.videos.VideosFragment;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideosFragmentTest extends AppTestCase {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointRetrofitAtServer() {
        // Before each test the shared static client is rebuilt on this server's URL, and asking
        // for that URL starts the server; the executor posts Retrofit callbacks to the main
        // looper, where the fragment's view updates must run.
        RetrofitClient.retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
                .callbackExecutor(cmd -> new Handler(Looper.getMainLooper()).post(cmd))
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }


    /**
     * Queues one response of count categories of type "0", each titled prefix plus its index and
     * with that index as categoryId; serveCategories(2, "c") serves c0 and c1 with ids 0 and 1.
     */
    private void serveCategories(int count, String prefix) {
        StringBuilder body = new StringBuilder("{\"videos\":[");
        for (int i = 0; i < count; i++) {
            body.append(i > 0 ? "," : "").append("{\"type\":\"0\",\"imageUrl\":\"none\",\"title\":\"")
                    .append(prefix).append(i).append("\",\"categoryId\":\"").append(i).append("\"}");
        }
        server.enqueue(new MockResponse().setBody(body + "]}"));
    }

    private static void pull(View view) {
        // A 590 px downward drag, past SwipeRefreshLayout's 64 dp threshold at usual densities, so
        // the UP fires onRefresh when the list is at its top and no refresh is pending.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 600, 0));
    }

    /** Watch → list: 25 categories in rows of 3 with an ad row before items 12 and 24; a tap opens that category. */
    @Test
    public void categoryGridLoadsRefreshesAndOpensACategory() throws Exception {
        serveCategories(25, "c");
        WatchVideoNewActivity watch = launch(WatchVideoNewActivity.class);
        tap(watch.watchVideoButton);
        Intent open = nextStarted(watch);
        assertEquals(BlackVideoListActivity.class.getName(), open.getComponent().getClassName());
        BlackVideoListActivity list = launch(BlackVideoListActivity.class, open);
        VideosFragment fragment = list.videosFragment;
        waitFor(() -> fragment.adapter != null);

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/api/getVideoCategories", request.getPath());
        assertTrue(request.getBody().readUtf8().endsWith("&language_id=All"));
        assertEquals(View.GONE, fragment.loaderLayout.getVisibility());
        // 25 categories plus two ads: the one before category 12 lands at position 12, and the one
        // before category 24 lands at 25.
        assertEquals(27, fragment.adapter.getItemCount());
        GridLayoutManager grid = (GridLayoutManager) fragment.videoList.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        for (int i = 0; i < 27; i++) {
            boolean ad = i == 12 || i == 25;
            assertEquals(ad ? "1" : "0", fragment.adapter.categories.get(i).getType());
            assertEquals(ad ? 3 : 1, grid.getSpanSizeLookup().getSpanSize(i));
        }
        assertEquals("c12", fragment.adapter.categories.get(13).getTitle());
        ViewGroup rows = (ViewGroup) fragment.videoList.getChildAt(0);
        // Positions 0-11 fill rows 0-3, the full-width ad at 12 is row 4, 13-24 fill rows 5-8, the
        // ad at 25 is row 9 and 26 is alone in row 10.
        assertEquals(11, rows.getChildCount());
        assertEquals(1, ((ViewGroup) rows.getChildAt(4)).getChildCount());

        // No active network yet, so this pull must not reach the server, and videos, the 25
        // categories without ads, stays as loaded.
        pull(fragment.refreshLayout);
        assertEquals(1, server.getRequestCount());
        assertEquals(25, fragment.videos.size());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(true);
        serveCategories(25, "r");
        pull(fragment.refreshLayout);
        assertEquals(View.VISIBLE, fragment.loaderLayout.getVisibility());
        waitFor(() -> fragment.loaderLayout.getVisibility() == View.GONE);
        assertEquals(2, server.getRequestCount());
        assertEquals("r0", fragment.videos.get(0).getTitle());
        rows = (ViewGroup) fragment.videoList.getChildAt(0);
        // Row 5 holds positions 13-15, so its second tile is position 14, category r13.
        View tile = ((ViewGroup) rows.getChildAt(5)).getChildAt(1);
        assertEquals("r13", ((TextView) tile.findViewById(R.id.tvCategory)).getText().toString());

        tap(tile);
        Intent category = nextStarted(list);
        assertEquals(BlackVideoListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("r13", category.getStringExtra("CategoryName"));
        serveCategories(1, "s");
        BlackVideoListActivity sub = launch(BlackVideoListActivity.class, category);
        waitFor(() -> sub.videosFragment.adapter != null);
        // Drops the refresh request still queued, so the next one taken is the new screen's load,
        // whose language_id is the categoryId of r13.
        server.takeRequest();
        assertTrue(server.takeRequest().getBody().readUtf8().endsWith("&language_id=13"));
        assertEquals("r13", ((TextView) sub.findViewById(R.id.tv_category_title)).getText().toString());
    }

    /** A failed load or an error status drops the loader with an error; a pull, even before any grid, loads again. */
    @Test
    public void failedLoadsShowAnErrorAndAPullRetries() throws Exception {
        // A lone brace cannot be parsed, so the launch load fails.
        server.enqueue(new MockResponse().setBody("{"));
        VideosFragment fragment = launch(BlackVideoListActivity.class).videosFragment;
        waitFor(() -> fragment.loaderLayout.getVisibility() == View.GONE);
        assertEquals("Videos Not Available.", lastToast());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(true);
        // Clears the first toast so the next check proves the 500 response raised its own.
        ShadowToast.reset();
        server.enqueue(new MockResponse().setResponseCode(500));
        pull(fragment.refreshLayout);
        waitFor(() -> fragment.loaderLayout.getVisibility() == View.GONE);
        assertEquals("Videos Not Available.", lastToast());
        serveCategories(2, "c");
        pull(fragment.refreshLayout);
        waitFor(() -> fragment.adapter != null);
        assertEquals(2, fragment.adapter.getItemCount());
    }

    /** A pull that brings fewer categories shows exactly those, and a further pull loads again. */
    @Test
    public void refreshToFewerItemsShowsOnlyThose() throws Exception {
        serveCategories(14, "c");
        VideosFragment fragment = launch(BlackVideoListActivity.class).videosFragment;
        waitFor(() -> fragment.adapter != null);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(true);
        // The second pull reaches the server only if the first ended with setRefreshing(false),
        // since SwipeRefreshLayout ignores pulls while refreshing.
        for (String prefix : new String[]{"n", "m"}) {
            serveCategories(5, prefix);
            pull(fragment.refreshLayout);
            waitFor(() -> fragment.loaderLayout.getVisibility() == View.GONE);
            ViewGroup rows = (ViewGroup) fragment.videoList.getChildAt(0);
            // Five items give rows of 3 and 2, so the 15-entry grid from the first load (14
            // categories plus the ad at 12) must be fully replaced.
            assertEquals(2, rows.getChildCount());
            View last = ((ViewGroup) rows.getChildAt(1)).getChildAt(1);
            assertEquals(prefix + "4", ((TextView) last.findViewById(R.id.tvCategory)).getText().toString());
        }
        assertEquals(3, server.getRequestCount());
    }
}
