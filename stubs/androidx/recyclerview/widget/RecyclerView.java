// Stand-in for AndroidX's RecyclerView: a vertical ScrollView holding one vertical LinearLayout
// with a horizontal LinearLayout per row; on the layout pass after a change every item is
// created and bound, no recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final LinearLayout content;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private boolean hasFixedSize;
    private boolean stale;

    public RecyclerView(Context context) {
        super(context);
        content = createContent(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = createContent(context);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        content = createContent(context);
    }

    private LinearLayout createContent(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return column;
    }

    public void setAdapter(Adapter adapter) {
        Adapter<?> next = adapter;
        if (this.adapter != null) {
            this.adapter.hosts.remove(this);
        }
        this.adapter = next;
        if (next != null && !next.hosts.contains(this)) {
            next.hosts.add(this);
        }
        requestRebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestRebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // onScrollStateChanged is never called here, unlike AndroidX, which reports idle, dragging
        // and settling states.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    // As in a real RecyclerView, changes are laid out on the next layout pass, not at once.
    void requestRebuild() {
        stale = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (stale) {
            stale = false;
            rebuild();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Recreates every row: items fill rows of spanCount spans, each weighted by its span size.
    void rebuild() {
        content.removeAllViews();
        if (adapter == null) {
            return;
        }
        int spanCount = 1;
        GridLayoutManager.SpanSizeLookup lookup = null;
        // Without a GridLayoutManager every item takes a full row, horizontal managers included;
        // with no manager at all AndroidX lays out nothing, while this stub still shows the items.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount());
            lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
        }
        LinearLayout row = null;
        int used = 0;
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            // A span size above the span count is cut to it, where AndroidX's GridLayoutManager
            // throws IllegalArgumentException; sizes below 1 become 1.
            int span = lookup == null ? 1 : Math.max(1, Math.min(spanCount, lookup.getSpanSize(position)));
            if (row == null || used + span > spanCount) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spanCount);
                content.addView(row, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            View item = createItem(adapter, position);
            ViewGroup.LayoutParams old = item.getLayoutParams();
            LinearLayout.LayoutParams params = old instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) old)
                    : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.width = 0;
            params.weight = span;
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            row.addView(item, params);
            used += span;
        }
    }

    private <VH extends ViewHolder> View createItem(Adapter<VH> adapter, int position) {
        VH holder = adapter.createViewHolder(this, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> hosts = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }

        /**
         * The only change signal here; AndroidX's adapter also has per-item notify calls that
         * update single rows instead of rebuilding all of them.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView host : new ArrayList<>(hosts)) {
                host.requestRebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
