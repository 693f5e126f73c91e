/*
 * Holds the parsed video list. It starts empty, so a body without "videos" yields no rows.
 */
package app.network.model.video;

import java.util.ArrayList;

import app.client.main.rewards.data.models.VideoItem;

/**
 * Body of getVideos: {"videos":[...]}.
 */
public class VideoListResponse {

    public ArrayList<VideoItem> videos = new ArrayList<>();

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }
}
