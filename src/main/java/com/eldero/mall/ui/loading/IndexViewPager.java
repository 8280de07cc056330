/*
 * ViewPager whose swiping can be switched off with setScanScroll.
 */
package com.eldero.mall.ui.loading;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IndexViewPager extends ViewPager {

    private boolean scrollEnabled = true; // 触摸是否可用，默认可用

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While disabled, both touch overrides return false, so the pager neither intercepts nor
     * consumes touches and its children still receive them; calls to setCurrentItem are not
     * affected.
     */
    public void setScanScroll(boolean isCanScroll) {
        scrollEnabled = isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;

    }
}
