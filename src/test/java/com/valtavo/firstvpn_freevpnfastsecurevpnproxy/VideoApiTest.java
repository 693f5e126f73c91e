/*
 * Checks the VideoApi interface against a MockWebServer. A Retrofit instance with the Gson
 * converter is built on the server's root URL, one call is run synchronously, and both the
 * recorded request and the parsed reply are inspected. The request must be a form-encoded POST to
 * /api/getVideos whose fields follow the argument order.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.*;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

import app.client.main.rewards.data.models.VideoItem;
import app.network.api.VideoApi;
import app.network.model.video.VideoListResponse;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoApiTest extends AppTestCase {

    /** getVideos posts its seven form fields to api/getVideos and parses the videos it gets back. */
    @Test
    public void getVideosPostsFormAndParsesReply() throws Exception {
        // try-with-resources shuts the server down even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(
                    "{\"videos\":[{\"type\":\"0\",\"imageUrl\":\"i.png\",\"title\":\"Song\",\"categoryId\":\"3\"}]}"));
            VideoApi api = new Retrofit.Builder().baseUrl(server.url("/"))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(VideoApi.class);
            // The arguments map in order to token, package, category, page, search, type and
            // language_id, and the int values 3 and 2 are sent as text.
            Response<VideoListResponse> response =
                    api.getVideos("key", "com.pkg", 3, 2, "love song", "latest", "en").execute();

            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            assertEquals("/api/getVideos", request.getPath());
            assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
            // The space in "love song" is encoded as %20 in the form body.
            assertEquals("token=key&package=com.pkg&category=3&page=2&search=love%20song&type=latest&language_id=en",
                    request.getBody().readUtf8());
            // The reply holds one video, and its categoryId "3" stays a string.
            VideoItem video = response.body().getVideos().get(0);
            assertEquals(1, response.body().getVideos().size());
            assertEquals("Song", video.getTitle());
            assertEquals("3", video.getCategoryId());
            assertEquals("i.png", video.getImageUrl());
        }
    }
}
