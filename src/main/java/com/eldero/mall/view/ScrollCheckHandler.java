/*
 * Polls a scroll view's vertical offset to see when scrolling settles. Each message compares the
 * current scrollY with the stored lastScrollY and posts another message 5 ms later while they
 * differ.
 */
package com.eldero.mall.view;

import android.os.Handler;
import android.os.Message;

class ScrollCheckHandler extends Handler {
      final ScrollViewExtend_1 scrollView;

      ScrollCheckHandler(ScrollViewExtend_1 scrollView) {
            this.scrollView = scrollView;
      }

      @Override
      public void handleMessage(Message msg) {
            int scrollY = this.scrollView.getScrollY();

            // 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (scrollView.lastScrollY != scrollY) {
                  scrollView.lastScrollY = scrollY;
                  scrollView.scrollHandler.sendMessageDelayed(
                              scrollView.scrollHandler.obtainMessage(), 5);
            }
            // The listener is called on every poll, not only the last one, so it also sees offsets
            // taken during motion.
            if (scrollView.scrollListener != null) {
                  scrollView.scrollListener.onScrolled(scrollY);
            }

      }
}
