/*
 * Passes the vertical scroll offset to one registered listener whenever the platform reports a
 * scroll change, whether it came from a drag, a fling or a programmatic scroll.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every change of its vertical scroll position.
 */
public class ScrollViewExtend extends ScrollView {

    private ScrollProgressListener scrollListener;

    public ScrollViewExtend(Context context) {
        super(context);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null stops the
     * reports.
     */
    public void setOnScrollListener(ScrollProgressListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // t is the new top offset in pixels; the old value and both horizontal offsets are not
            // passed on.
            scrollListener.onScroll(t);
        }
    }

    /**
     * 滚动进度回调
     */
    public interface ScrollProgressListener {
        /**
         * @param scrollY 当前Y方向的滚动距离
         */
        void onScroll(int scrollY);
    }
}
