/*
 * Shows one full-size ImageView page per BannerItem in a ViewPager. instantiateItem builds the
 * page, adds it to the container and returns that same view as the page key. isViewFromObject
 * matches by identity, and destroyItem removes the view again when the pager drops the page.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.model.BannerItem;

/**
 * One page per banner: an ImageView showing its drawable.
 */
public class BannerPagerAdapter extends PagerAdapter {

    public Context context;
    public List<BannerItem> banners;
    public int mode;

    public BannerPagerAdapter(Context context, List<BannerItem> banners, int mode) {
        this.context = context;
        this.banners = banners;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view instantiateItem returned, because that view is itself the key the
        // pager keeps.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The position runs from 0 to getCount() - 1, so it always indexes an existing banner.
        imageView.setImageResource(banners.get(position).getImageRes());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
