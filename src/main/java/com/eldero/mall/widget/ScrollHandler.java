/*
 * Polls a VerticalScrollView's position. While getScrollY differs from the last recorded value, it
 * records the value and re-posts itself after 5 ms, so polling ends once scrolling settles. Each
 * pass reports the position to any scroll listener.
 */
package com.eldero.mall.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final VerticalScrollView scrollView;

    ScrollHandler(VerticalScrollView verticalscrollview) {
        scrollView = verticalscrollview;
    }

    public void handleMessage(Message message) {
        int i = scrollView.getScrollY();
        // 位置仍在变化时继续轮询
        if (scrollView.lastScrollY != i) {
            scrollView.lastScrollY = i;
            scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(), 5L);
        }
        if (scrollView.onScrollListener != null) {
            scrollView.onScrollListener.onScroll(i);
        }
    }
}
