/*
 * Shows a grid of reward video categories and opens a video list screen for the one tapped.
 * onCreateView finds the views, sets up the list and starts a load. VideoRepository replies
 * through onVideosLoaded, which replaces the stored items and calls showVideos to build an
 * expanded copy with full-width ad slots and attach the adapter. A pull to refresh clears the
 * items and repeats the load when the network is available, and getInstance keeps one shared
 * instance.
 */
package app.rewards.videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.SplashActivity;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.AppClass;
import app.rewards.categories.CategoriesAdapter;
import app.client.main.rewards.data.models.CategoryListResponse;
import app.client.main.rewards.data.models.VideoItem;
import app.rewards.callbacks.VideosCallback;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Videoutils.activity.BlackVideoListActivity;

import java.util.ArrayList;

public class VideosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VideosCallback {

    public RecyclerView videoList;
    public SwipeRefreshLayout refreshLayout;
    public static VideosFragment instance;
    /**
     * Raw items from the last successful reply; showVideos reads them but draws only its expanded
     * copy.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    private ArrayList<VideoItem> videosList = new ArrayList<>();
    public CategoriesAdapter adapter;

    public LinearLayout loaderLayout;

    /**
     * Sent as the category of every request; it stays empty unless it is set before loadVideos
     * runs.
     */
    public String categoryId = "";


    public static VideosFragment getInstance() {
        if (instance == null) {
            instance = new VideosFragment();
        }
        return instance;
    }

    @Override
    public void onVideosLoaded(CategoryListResponse categoryListResponse) {

        // Hidden whether or not the load worked, so the loader does not outlast the reply.
        if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
            loaderLayout.setVisibility(View.GONE);
        }
        if (categoryListResponse == null) {
            // The load failed: the items stay as they are, and a pull tries again.
            AppClass.showErrorToast(getActivity(), "Videos Not Available.");
            return;
        }
        if (videos != null && videos.size() > 0) {
            videos.clear();
        }

        videos.addAll(categoryListResponse.getVideos());

        showVideos();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout parameters from the XML are not applied; the
        // fragment system attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.rewards_fragment_list_videos, null);
        videoList = rootView.findViewById(R.id.data);

        loaderLayout = rootView.findViewById(R.id.loader_layout);


        refreshLayout = rootView.findViewById(R.id.refresh_layout);

        // Runs only after videoList and refreshLayout are found, because it sets up both.
        setupRecyclerView();


        // Runs only after loaderLayout is found, since loadVideos shows it at once.
        loadVideos();

        return rootView;


    }

    @Override
    public void onRefresh() {
        // Hides the pull spinner at once; the fragment's own loader shows the progress instead.
        refreshLayout.setRefreshing(false);
        if (SplashActivity.isNetworkAvailable(getActivity())) {
            videos.clear();
            // The adapter is made by the first reply, which may not have come yet.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loadVideos();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Shows the loader, then asks the repository for items in categoryId with this fragment as the
     * callback; the items arrive later in onVideosLoaded.
     */
    public void loadVideos() {

        loaderLayout.setVisibility(View.VISIBLE);

        VideoRepository.getInstance().load(this, categoryId);
    }


    /**
     * Builds the grid list from the loaded items, putting an ad slot before every twelfth item,
     * and attaches the adapter, creating it on first use.
     */


    public void showVideos() {

        // Shadows the field: from here on videos is the expanded list, and the span lookup and tap
        // handler below read this list.
        ArrayList<VideoItem> videos = new ArrayList<>();

        for (int i = 0; i < this.videos.size(); i++) {

            // An ad slot goes before each item whose index is a nonzero multiple of 12. For 25
            // items, ads go before items 12 and 24, giving 27 rows: items 0 to 11, an ad, items 12
            // to 23, an ad, then item 24.
            if (i % 12 == 0 && i != 0) {

                // The ad slot copies item i's fields but is marked type "1"; item i itself follows
                // as a normal card.
                VideoItem videoItem1 = new VideoItem();
                VideoItem videoItem2 = new VideoItem();

                videoItem1.setImageUrl(this.videos.get(i).getImageUrl());
                videoItem1.setType("1");
                videoItem1.setTitle(this.videos.get(i).getTitle());
                videoItem1.setCategoryId(this.videos.get(i).getCategoryId());


                videoItem2.setImageUrl(this.videos.get(i).getImageUrl());
                videoItem2.setType("0");
                videoItem2.setTitle(this.videos.get(i).getTitle());
                videoItem2.setCategoryId(this.videos.get(i).getCategoryId());


                videos.add(videoItem1);
                videos.add(videoItem2);

            } else {

                VideoItem videoItem = new VideoItem();

                videoItem.setImageUrl(this.videos.get(i).getImageUrl());
                videoItem.setType("0");
                videoItem.setTitle(this.videos.get(i).getTitle());
                videoItem.setCategoryId(this.videos.get(i).getCategoryId());


                videos.add(videoItem);
            }

        }


        // Three columns; a type "1" row spans all three, so an ad takes a whole row and cards sit
        // three across.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {



                if (videos.get(position).getType().equals("1"))
                    return 3;
                else
                    return 1;
            }
        });

        // A new layout manager is set on every rebuild, so its span lookup reads the new list.
        videoList.setLayoutManager(layoutManager);


        if (adapter == null) {
            adapter = new CategoriesAdapter(videos, getActivity());
            videoList.setAdapter(adapter);
        } else {
            // A reload hands the adapter the new list, or it would keep drawing the first one.
            adapter.categories = videos;
            // Setting the adapter again makes the list drop its current rows and bind the new
            // items.
            videoList.setAdapter(adapter);

        }
        // position is in the expanded list, so it is looked up in that same list.
        adapter.setListener(new CategoriesAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {

                Bundle params = new Bundle();
                params.putString("ButtonName", "video_categoriesAdapter");

                Intent intent = new Intent(getActivity(), BlackVideoListActivity.class);
                // Passes the tapped card's category id and title to the video list screen as
                // extras.
                intent.putExtra("CategoryId", videos.get(position).getCategoryId());
                intent.putExtra("CategoryName", videos.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * Setting up the RecyclerView with its required attributes.
     */
    public void setupRecyclerView() {
        // Tells the list that its own size does not change with its items, so it can skip a
        // relayout when items change.
        videoList.setHasFixedSize(true);
        videoList.setDrawingCacheEnabled(true);
        videoList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        videoList.addOnScrollListener(scrollListener);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                ContextCompat.getColor(getActivity(), R.color.colorAccent), ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Built when the fragment is constructed, so it already exists when setupRecyclerView adds it.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

}
