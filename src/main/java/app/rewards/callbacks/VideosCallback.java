package app.rewards.callbacks;

import app.client.main.rewards.data.models.CategoryListResponse;

public interface VideosCallback {
    /**
     * Receives Retrofit's parsed body, which is null on an HTTP error status or a failed request.
     */
    void onVideosLoaded(CategoryListResponse videoItems);
}
