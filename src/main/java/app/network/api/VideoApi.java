package app.network.api;

import app.network.model.category.CategoryListResponse;
import app.network.model.video.VideoListResponse;
import j.y.o;

public interface VideoApi {

    /**
     * Each call sends the token and package name with its filters; page selects which page of
     * results comes back.
     */
    @j.y.e_2
    @o("api/getVideos")
    j.b<VideoListResponse> getVideos(
            @j.y.c_2("token") String apiKey,
            @j.y.c_2("package") String packageName,
            @j.y.c_2("category") int categoryId,
            @j.y.c_2("page") int page,
            @j.y.c_2("search") String query,
            @j.y.c_2("type") String listType,
            @j.y.c_2("language_id") String languageId
    );

    /**
     * Takes the same token, package, type and language fields as getVideos, but no category, page
     * or search.
     */
    @j.y.e_2
    @o("api/getVideoCategories")
    j.b<CategoryListResponse> getVideoCategories(
            @j.y.c_2("token") String apiKey,
            @j.y.c_2("package") String packageName,
            @j.y.c_2("type") String listType,
            @j.y.c_2("language_id") String languageId
    );
}
