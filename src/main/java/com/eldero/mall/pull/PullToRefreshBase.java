package com.eldero.mall.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the pull-to-refresh views (Android-PullToRefresh style): a LinearLayout around the view
 * that refreshes. The lists report a pull through the listeners below, with the direction 1 for a
 * pull down from the top and 2 for a pull up from the bottom.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /**
     * Both constructors only pass through. Subclasses create and add the refreshable child view.
     */
    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 刷新回调; flag is the pull direction.
     */
    public interface OnRefreshListener {
        /**
         * PullToRefreshListView only ever passes 2.
         */
        void onRefresh(int flag);
    }
}
