/*
 * Reads the category from the launching intent's extras and shows its title. The title falls back
 * to the id when "CategoryName" is missing. A new VideosFragment then gets that id before being
 * placed in the container.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Videoutils.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import app.rewards.videos.VideosFragment;

/**
 * Video list screen: hosts a new VideosFragment for the category of the extras ("CategoryId" from
 * a category tap, else "category").
 */
public class BlackVideoListActivity extends AppCompatActivity {
    public VideosFragment videosFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_video_list);

        String categoryId = getIntent().getStringExtra("CategoryId");
        if (categoryId == null) {
            categoryId = getIntent().getStringExtra("category");
        }
        String title = getIntent().getStringExtra("CategoryName");
        TextView titleText = findViewById(R.id.tv_category_title);
        // With no "CategoryName" extra, the heading shows the id, which may be null.
        titleText.setText(title != null ? title : categoryId);

        videosFragment = new VideosFragment();
        // With neither extra set, the fragment gets "" rather than null.
        videosFragment.categoryId = categoryId == null ? "" : categoryId;
        // onCreate runs again on recreation, so a fresh fragment replaces the one the fragment
        // manager restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_list_container, videosFragment).commit();
    }
}
