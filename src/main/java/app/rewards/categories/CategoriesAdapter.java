/*
 * Shows reward video categories in a list whose rows are either a banner ad slot or an image card
 * with a title, chosen per row by the item's type string. onCreateViewHolder inflates one layout
 * that holds both an ad container and a card. onBindViewHolder shows one and hides the other, so a
 * recycled row gets both visibilities set again on each bind. Card images load through Glide
 * behind a loading overlay that stays up until a bitmap arrives, and taps on card rows reach the
 * listener set through setListener, with the row position.
 */
package app.rewards.categories;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdLoader;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.AppClass;
import app.client.main.rewards.data.models.VideoItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {

    /**
     * May be null, and taps are then ignored; it is read at tap time, so it can be set after the
     * adapter is attached.
     */
    public OnCategoryClickListener listener;
    /**
     * Read on every count and bind, so it must not be null; the owner may replace it and attach
     * the adapter again to show a new list.
     */
    public ArrayList<VideoItem> categories;
    /**
     * Must be an Activity whenever an ad row is bound, since onBindViewHolder casts it to one.
     */
    public Context mContext;



    public CategoriesAdapter(ArrayList<VideoItem> videoItems, Context context) {
        this.categories = videoItems;
        this.mContext = context;


    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }



    @Override
    public int getItemCount()

    {

            return categories.size();


        
    }


    /**
     * Shows the loader first, hides it only when Glide reports a ready bitmap, and leaves it shown
     * on failure. Both callbacks return false, so Glide still goes on to its own handling of the
     * result for the target.
     */
    public final void loadImage(String url, final ImageView image,final LinearLayout loader) {
        try {

            loader.setVisibility(View.VISIBLE);
            RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    Log.d("tag", "CategoriesAdapter onLoadFailed");
                    loader.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    Log.d("tag", "CategoriesAdapter onResourceReady");
                    loader.setVisibility(View.GONE);
                    return false;
                        }
            };
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(AppClass.getContext()).asBitmap();
            bitmapRequest.load(url);
            bitmapRequest.listener(requestListener);
            bitmapRequest.into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {

        // Type "1" marks an ad slot that takes the whole row
        if (categories.get(position).getType().equals("1")) {

            holder.containerLayout.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.GONE);
            // Clears a tap handler that a recycled card row may have left, so tapping an ad row
            // does nothing.
            holder.itemView.setOnClickListener(null);

            // A new loader is made on every bind of an ad row, including each time the row is
            // recycled back onto the screen.
            new BannerAdLoader((Activity) mContext,holder.containerLayout);

        } else {
            holder.containerLayout.setVisibility(View.GONE);
            holder.cardView.setVisibility(View.VISIBLE);

        loadImage(categories.get(position).getImageUrl(),holder.categoryImage,holder.loaderLayout);


        holder.categoryText.setText(categories.get(position).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // position is the one passed at bind time, an index into categories.
                    listener.onCategoryClick(position);
                }
            }
        });
        }

    }




    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_category_item, parent, false));
    }



    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }



    /**
     * Looks the child views up once per inflated row, so binding only sets their content.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {


        public ImageView categoryImage;
        public LinearLayout containerLayout,loaderLayout;

        public CardView cardView;

        public AppCompatTextView categoryText;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            categoryImage = itemView.findViewById(R.id.ivCategory);
            loaderLayout = itemView.findViewById(R.id.loader_layout);
            categoryText = itemView.findViewById(R.id.tvCategory);
            cardView = itemView.findViewById(R.id.cardView);
            containerLayout = itemView.findViewById(R.id.FL_MainContainer);



        }
    }

}
