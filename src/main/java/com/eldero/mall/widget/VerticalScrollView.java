/*
 * A vertical ScrollView that gives a gesture up to its children once the finger's total sideways
 * travel exceeds its total vertical travel. It reports scroll positions to one
 * ScrollPositionListener: onScroll is sent on each touch event, and onScrollChanged on every
 * scroll change. When the finger lifts, a message is also posted to scrollHandler.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
      ScrollPositionListener onScrollListener;// 定义滚动接口
      int lastScrollY;// 上一次滑动的距离
      /**
       * ScrollHandler is given this view; messages are sent to it only after an ACTION_UP.
       */
      Handler scrollHandler = new ScrollHandler(this);

      private float lastX = 0;
      private float lastY = 0;
      private float totalDeltaX = 0;
      private float totalDeltaY = 0;

      public VerticalScrollView(Context context) {
            this(context, null);
      }

      public VerticalScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
      }

      public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
      }

      @Override
      public boolean onInterceptTouchEvent(MotionEvent ev) {

            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:// 当手指按下时
                  // The totals restart with each new gesture, so earlier drags do not count toward
                  // this one.
                  totalDeltaX = 0;
                  totalDeltaY = 0;
                  lastX = ev.getX();// 记录X坐标
                  lastY = ev.getY();// 记录Y坐标
                  break;
            case MotionEvent.ACTION_MOVE:// 当手指移动时
                  final float x = ev.getX();
                  final float y = ev.getY();
                  // Absolute values are summed, so back-and-forth motion counts in full. Example:
                  // moves of (6, 2) and then (5, 4) give totals of 11 and 6, so the view does not
                  // intercept.
                  totalDeltaX += Math.abs(x - lastX);
                  totalDeltaY += Math.abs(y - lastY);
                  lastX = x;
                  lastY = y;
                  if (totalDeltaX > totalDeltaY) {// 横向移动大于纵向时不拦截
                        // Returning false leaves the gesture with the child. The test repeats on
                        // each move, so the view can still intercept later once vertical travel
                        // catches up.
                        return false;
                  }
                  break;
            default:
                  break;
            }
            return super.onInterceptTouchEvent(ev);
      }

      // 设置滚动接口
      public void setOnScrollListener(ScrollPositionListener scrollListener) {
            this.onScrollListener = scrollListener;
      }

      // 触摸时回调当前滚动的Y距离，手指松开后继续检查滚动位置
      @Override
      public boolean onTouchEvent(MotionEvent ev) {

            // 回调onScroll
            if (onScrollListener != null) {
                  // The position is read before super.onTouchEvent applies this event, so it is
                  // the offset from before this move.
                  lastScrollY = this.getScrollY();
                  onScrollListener.onScroll(lastScrollY);
            }

            switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:// 当手指松开时
                  // obtainMessage makes scrollHandler the target of the delayed message.
                  scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);// 5毫秒检查一次
                  break;
            }
            return super.onTouchEvent(ev);
      }

      // Every change of the scroll position, however it was caused.
      @Override
      protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (onScrollListener != null) {
                  onScrollListener.onScrollChanged(t);
            }
      }

      /**
       * 滚动的回调接口. onScroll gets the position on touch and on each poll after release;
       * onScrollChanged gets every change of the position. Implement either.
       */
      public static interface ScrollPositionListener {
            /**
             * 回调方法， 返回滑动的Y方向距离
             * @param scrollY
             */
            public default void onScroll(int scrollY) {
            }

            public default void onScrollChanged(int scrollY) {
            }
      }

      /**
       * The listener type under its older name (custom GoodDetailActivity).
       */
      public static interface OnScrollListener extends ScrollPositionListener {
      }
}
