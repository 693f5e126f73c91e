/*
 * Fetches the video list for one category through Retrofit and hands the parsed reply, or null, to
 * a single stored callback. load records the callback and the category, and requestVideos then
 * reads both as it builds the call, so load has to come first. getInstance keeps one shared
 * instance, and each load replaces the stored callback.
 */
package app.rewards.videos;

import app.network.api.RetrofitClient;
import app.network.api.VideoApi;
import app.client.main.rewards.data.models.CategoryListResponse;
import app.rewards.callbacks.VideosCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoRepository {

    public static VideoRepository instance;
    public String category;


    /**
     * Read when the reply arrives, not when the call is made, so a reply goes to whichever
     * callback was set most recently.
     */
    public VideosCallback listener;

    public static VideoRepository getInstance() {
        if (instance == null) {
            instance = new VideoRepository();
        }
        return instance;
    }

    public void load(VideosCallback callback,String category) {
        listener = callback;
        this.category = category;

        requestVideos();
    }

    public void requestVideos() {
        VideoApi apiService =
                RetrofitClient.getRetrofit().create(VideoApi.class);


        Call<CategoryListResponse> call = apiService.getVideoCategories("YOUR_ACCESS_KEY","YOUR_APP_ID","general",category);
        // enqueue returns at once; the outcome arrives later in exactly one of the two methods
        // below.
        call.enqueue(new Callback<CategoryListResponse>() {

            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {

                // response.body() is null for non-2xx responses. Exceptions thrown by the
                // callback are printed here.
                try {
                    listener.onVideosLoaded(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                // A network failure reaches the callback as a null body, as an error status does.
                t.printStackTrace();
                listener.onVideosLoaded(null);
            }
        });
    }
}
