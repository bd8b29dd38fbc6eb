/*
 * Two paths can start a load. One is the finger lifting in dispatchTouchEvent; the other is
 * onScroll, which also fires while a fling is still moving. Both go through canLoad, which needs
 * the last row visible, an upward drag of at least the touch slop since ACTION_DOWN, no load or
 * refresh running, more pages and a listener. loading and more are the flags shared with the
 * screen. setRefreshing(false) clears both.
 */
package com.dalmeto.kysj.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-down refresh from SwipeRefreshLayout, plus pull-up load-more for its ListView child: when
 * the user drags the list up while its last row is shown, OnLoadListener.onLoadMore() is called
 * once. The next pull-up can load again after the screen calls setRefreshing(false), which every
 * list callback does when its request ends. setMore(false), which a callback calls after that on
 * the last page, stops pull-up loading until the next request ends, e.g. a new first page after a
 * pull-down or a filter change.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * The system's touch slop in pixels: the smallest upward travel that counts as a pull-up.
     */
    private final int touchSlop;
    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean loading = false;
    private boolean more = true;
    /**
     * Raw screen coordinates, so scrolling the list does not change what these values mean.
     */
    private float downY;
    private float lastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The list whose end triggers load-more. It takes the list's scroll listener.
     */
    public void setChildView(ListView listView) {
        this.listView = listView;
        // Replaces any scroll listener the list had. Setting another one later stops onScroll,
        // leaving only the finger-up path.
        listView.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * False when the server has no further pages.
     */
    public void setMore(boolean more) {
        this.more = more;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing) {
            setLoading(false);
            // Resetting more here is why a screen must call setMore(false) after
            // setRefreshing(false) when a request returns the last page.
            more = true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a new gesture, so the stale end point from the previous one
                // is cleared.
                downY = event.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                lastY = event.getRawY();
                if (canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        // Events still go to super, so pull-down refresh and list scrolling work as usual. This
        // method only watches.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Covers a fling that reaches the end after the finger lifted. Example: downY 800, lastY
        // 700 and slop 16 give a travel of 100, which is at least 16, so it loads.
        if (canLoad()) {
            loadData();
        }
    }

    private boolean canLoad() {
        // Every part must hold. isRefreshing stops a load from starting during a pull-down
        // refresh.
        return isBottom() && isPullUp() && !loading && more && !isRefreshing() && onLoadListener != null;
    }

    private boolean isBottom() {
        if (listView == null) {
            return false;
        }
        ListAdapter adapter = listView.getAdapter();
        // For a ListView with headers or footers, getAdapter returns the wrapping adapter, so the
        // count and the last visible position both include those rows.
        return adapter != null && adapter.getCount() > 0
                && listView.getLastVisiblePosition() == adapter.getCount() - 1;
    }

    private boolean isPullUp() {
        return downY - lastY >= touchSlop;
    }

    private void loadData() {
        // loading is set before the listener runs, so an onScroll fired from inside onLoadMore
        // sees a load in progress.
        setLoading(true);
        // The gesture is used up, so the same drag does not load twice.
        downY = lastY;
        onLoadListener.onLoadMore();
    }

    /**
     * Called when the list is pulled up at its end.
     */
    public interface OnLoadListener {
        void onLoadMore();
    }
}
