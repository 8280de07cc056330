/*
 * Scroll view that decides for each gesture whether its parent may intercept touches. On
 * ACTION_DOWN it checks whether it is scrolled to the bottom, within 2 px. If it is, and the
 * finger then moves up by more than 2 px, the gesture is handed to the parent. Otherwise each
 * event asks the parent not to intercept before normal dispatch.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView
{

	boolean atBottom = true;
	float downRawY = 0;
	/**
	 * While true, each dispatched event asks the parent not to intercept. It becomes false once an
	 * upward drag starts at the bottom, and is reset on the next ACTION_DOWN.
	 */
	boolean allowParentIntercept = true;

	public CustScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public CustScrollView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
		boolean status = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downRawY = ev.getRawY();
			allowParentIntercept = true;
			int mHeight = getMeasuredHeight();
			int sh = getScrollY() + mHeight;
			int vH = computeVerticalScrollRange() - 2;

			// With height 800, range 2000 and scrollY 1198, the sum is 1998, which is at least
			// 1998, so the view counts as at the bottom.
			if (sh >= vH)
			{
				atBottom = true;
			}
			else
				atBottom = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// After the hand-off, later moves return false without reaching super, so the parent
			// stays free to intercept.
			if (!allowParentIntercept) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return status;
			}
			// A positive difference means the finger moved up, which asks for content below the
			// end.
			if (atBottom && (downRawY - ev.getRawY()) > 2) {
				allowParentIntercept = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				return status;
			}
		}
		getParent().requestDisallowInterceptTouchEvent(allowParentIntercept);
		status = super.dispatchTouchEvent(ev);
		return status;
	}
}
