/*
 * Holds the parsed category list. It starts as an empty list, so a body without "videos" still
 * yields an empty grid.
 */
package app.client.main.rewards.data.models;

import java.util.ArrayList;

/**
 * Body of getVideoCategories, e.g. {"videos":[{"type":"0","imageUrl":"...","title":"...","categoryId":"3"}]}.
 */
public class CategoryListResponse {

    public ArrayList<VideoItem> videos = new ArrayList<>();

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }
}
