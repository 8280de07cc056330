/*
 * A HorizontalScrollView that takes every touch from its children and sorts each gesture by how
 * far it has moved from touch-down. Vertical movement hands the gesture to the parent, horizontal
 * movement keeps the parent out, and a gesture that crosses neither threshold is reported as a
 * tap. The thresholds are dp values turned into pixels during construction. super.onTouchEvent
 * still receives every event, so normal scrolling is unchanged.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    private int verticalSlop = 10;      // 垂直方向滑动的阈值
    private int horizontalSlop = 2;      // 水平方向滑动的阈值
    private OnTapListener clickListener;
    private float downX;
    private float downY;
    private int scrollState; // 1 horizontal; 2 vertical

    public CustomHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Field initializers have already run when this is called, so each slop is converted from its
     * dp default once; at density 2 they become 20 and 4 pixels.
     */
    private void init() {
        horizontalSlop = dpToPx(horizontalSlop);
        verticalSlop = dpToPx(verticalSlop);
        scrollState = 0;
    }

    private int dpToPx(int dpInt) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpInt, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes each gesture, from ACTION_DOWN on, to this view's onTouchEvent
        // instead of to its children.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                scrollState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - downY;
                float deltaX = ev.getX() - downX;
                // Vertical is tested first, so at density 2 a move of dx 6, dy 25 counts as
                // vertical. Once scrollState is set it keeps its value until the next ACTION_DOWN.
                if (Math.abs(deltaY) > verticalSlop) {
                    // 是纵向滚动，交给父view处理
                    scrollState = 2;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if (Math.abs(deltaX) > horizontalSlop) {
                    // 是横向滚动，此scrollview滚动
                    scrollState = 1;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The tap fires only when no move in the gesture crossed either slop.
                if (scrollState == 0 && clickListener != null) {
                    clickListener.onTap();
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnClickListener(OnTapListener listener) {
        clickListener = listener;
    }

    public interface OnTapListener {
        void onTap();
    }
}
