/*
 * A RecyclerView that, while a touch moves more horizontally than vertically, asks the view three
 * levels up its parent chain not to intercept. It lets that view intercept again when the gesture
 * ends or is cancelled. The event always continues to RecyclerView's own handling.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class MyRecycleView extends RecyclerView {
    private float downX;
    private float downY;
    private ViewParent parentView;

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Looked up on every event. A null first or second parent throws, and the exception is
            // caught, leaving parentView as it was, which is null until a lookup succeeds.
            parentView = getParent().getParent().getParent();
        }catch (NullPointerException e){

        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - downY;
                float deltaX = ev.getX() - downX;
                // For example, dx 10, dy 4 disallows interception, and nothing here allows it
                // again before ACTION_UP or ACTION_CANCEL.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (parentView != null) {
                        parentView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
