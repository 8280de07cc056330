/*
 * Wraps a ListView created in the constructor and calls the listener's onRefresh(2) when scrolling
 * reaches the last row of a list taller than the screen. The refreshing flag blocks further calls
 * until the caller invokes onRefreshComplete.
 */
package com.eldero.mall.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView inside PullToRefreshBase: reaching the last row counts as a pull up (direction 2),
 * reported once until onRefreshComplete.
 */
public class PullToRefreshListView extends PullToRefreshBase implements AbsListView.OnScrollListener {

    private final ListView listView;
    private OnRefreshListener listener;
    private boolean refreshing;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnScrollListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called after each load finishes, or later scrolls to the end never fire again.
     */
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 30 rows and 10 visible, the call fires once firstVisibleItem reaches 20. A
        // list of 8 rows that all fit on screen never fires, because visibleItemCount equals
        // totalItemCount.
        if (listener != null && !refreshing && totalItemCount > 0 && visibleItemCount < totalItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            refreshing = true;
            listener.onRefresh(2);
        }
    }
}
