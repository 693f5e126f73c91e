/*
 * A vertical slot reel that stacks repeated copies of its items, each one view-height /
 * visibleItems tall. spin animates the scroll offset modulo one full cycle of items, so the
 * stacked copies always cover the view. At the end it snaps to the item the distance lands on and
 * reports it numbered from 1. Setting items, the visible count or a new height rebuilds the stack.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import app.core.common.wheel.WheelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Slot reel: the items are stacked (repeated) in a column that is scrolled; the item at the top
 * when a spin ends is reported to the listener, numbered from 1 as the slot machine's payout
 * rule counts its symbols.
 */
public class WheelView extends LinearLayout {
    public List<WheelItem> items = new ArrayList<>();
    public int visibleItems = 1;
    public OnScrollFinishedListener scrollFinishedListener;

    public interface OnScrollFinishedListener {
        void onScrollFinished(int index);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSlotItems(List<WheelItem> items) {
        this.items = items;
        buildItems();
    }

    public void setNumberOfVisibleItems(int count) {
        // Kept at least 1, so getItemHeight never divides by zero.
        visibleItems = Math.max(1, count);
        buildItems();
    }

    public void setWheelBackground(Drawable drawable) {
        setBackground(drawable);
    }

    public void setScrollFinishedListener(OnScrollFinishedListener listener) {
        scrollFinishedListener = listener;
    }

    public int getItemHeight() {
        // Falls back to 100 px before layout gives a height. For example, 300 px with 3 visible
        // items gives 100 px per item.
        return getHeight() > 0 ? getHeight() / visibleItems : 100;
    }

    /** Enough copies of the items to fill the view at any scroll offset within one cycle. */
    public void buildItems() {
        removeAllViews();
        if (items.isEmpty()) {
            return;
        }
        // For example, 3 visible items and 2 items give 3 / 2 + 2 = 3 copies, which is 6 cells.
        int copies = visibleItems / items.size() + 2;
        for (int c = 0; c < copies; c++) {
            for (WheelItem item : items) {
                // Each cell's height is fixed here, so a later height change needs a rebuild to
                // resize the cells.
                addView(item.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, getItemHeight()));
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            // The rebuild is posted rather than run at once, so views are not added and removed
            // during the layout pass that reported the size.
            post(new Runnable() {
                @Override
                public void run() {
                    buildItems();
                }
            });
        }
    }

    public void spin(final int distance, int time) {
        final int itemHeight = getItemHeight();
        // One cycle is every item once. For example, 100 px × 5 items = 500 px.
        final int cycle = itemHeight * Math.max(1, items.size());
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The offset wraps within one cycle, so the copies below always fill the view.
                scrollTo(0, (Integer) animation.getAnimatedValue() % cycle);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The snap ignores the animated value and uses distance directly. For example,
                // 1250 px at 100 px with 5 items gives (12 % 5) = 2. The reel scrolls to 200 px
                // and the listener receives 3.
                int index = items.isEmpty() ? 0 : (distance / itemHeight) % items.size();
                scrollTo(0, index * itemHeight);
                if (scrollFinishedListener != null) {
                    scrollFinishedListener.onScrollFinished(index + 1);
                }
            }
        });
        animator.start();
    }
}
