/*
 * Retrofit interface for two form-encoded POST endpoints. getVideos fetches a page of videos
 * filtered by category, search text, list type and language. getVideoCategories fetches the
 * categories for a list type and language. Each request sends a token and the package name as form
 * fields.
 */
package app.network.api;

import app.client.main.rewards.data.models.CategoryListResponse;
import app.network.model.video.VideoListResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VideoApi {

    @FormUrlEncoded
    @POST("api/getVideos")
    Call<VideoListResponse> getVideos(
            @Field("token") String apiKey,
            @Field("package") String packageName,
            @Field("category") int categoryId,
            @Field("page") int page,
            @Field("search") String query,
            @Field("type") String listType,
            @Field("language_id") String languageId
    );

    @FormUrlEncoded
    @POST("api/getVideoCategories")
    Call<CategoryListResponse> getVideoCategories(
            @Field("token") String apiKey,
            @Field("package") String packageName,
            @Field("type") String listType,
            @Field("language_id") String languageId
    );
}
