// Stand-in for AndroidX's ViewPager: shows exactly one page of its adapter at a time, switched
// with setCurrentItem (no swiping or animation).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private Object shownPage;
    private int shownPosition = -1;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        destroyShownPage();
        if (this.adapter != null) {
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.pager = this;
            refresh();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        currentItem = item;
        refresh();
    }

    // Clamps the current item to the adapter and shows its page, replacing the one shown.
    void refresh() {
        int count = adapter == null ? 0 : adapter.getCount();
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        if (shownPage != null && shownPosition == currentItem && shownPosition < count) {
            return;
        }
        destroyShownPage();
        if (count > 0) {
            // Only this page exists; AndroidX also builds neighbours within the offscreen limit
            // and calls startUpdate, setPrimaryItem and finishUpdate.
            shownPage = adapter.instantiateItem(this, currentItem);
            shownPosition = currentItem;
        }
    }

    private void destroyShownPage() {
        if (shownPage == null) {
            return;
        }
        Object page = shownPage;
        shownPage = null;
        adapter.destroyItem(this, shownPosition, page);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, page)) {
                removeViewAt(i);
            }
        }
        shownPosition = -1;
    }
}
