// Stand-in for AndroidX's SwipeRefreshLayout: a FrameLayout that starts a refresh when pulled
// down while its child is scrolled to the top. It draws no spinner.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private static final int PULL_DISTANCE_DP = 64;

    private OnRefreshListener listener;
    private boolean refreshing;
    private int[] colors = new int[0];
    private boolean tracking;
    private boolean pulled;
    private float startY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setColorSchemeColors(int... colors) {
        // Kept but never drawn here, unlike AndroidX, which colors its spinner with them.
        this.colors = colors.clone();
    }

    public boolean canChildScrollUp() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float threshold = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                tracking = isEnabled() && !refreshing && !canChildScrollUp();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulled |= tracking && ev.getY() - startY > threshold;
                break;
            case MotionEvent.ACTION_UP:
                boolean start = tracking && (pulled || ev.getY() - startY > threshold);
                tracking = false;
                if (start) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    // Every event of the gesture still reaches the children, unlike AndroidX,
                    // which intercepts a drag and sends them ACTION_CANCEL.
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        boolean watching = tracking;
        return super.dispatchTouchEvent(ev) || watching;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
