/*
 * A list view that passes touch events on to the SlideView row where the gesture began, so each
 * row can be swiped open. It also measures at full content height so it can sit inside a scrolling
 * parent. A down event picks the row under the finger. Later events go to that same row until
 * another down event or removeItemAt clears it.
 */
package com.eldero.mall.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ListViewCompat extends ListView {
	private SlideView mFocusedItemView;

	public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewCompat(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int position = pointToPosition(x, y);
			int itemPosition = this.getFirstVisiblePosition();
			// pointToPosition gives -1 when the touch is off every row, so the difference is
			// negative and the previous row stays focused.
			if (position - itemPosition >= 0)
				mFocusedItemView = (SlideView) getChildAt(position - itemPosition);

			break;
		}
		}

		if (mFocusedItemView != null) {
			mFocusedItemView.handleTouchEvent(ev);
		}

		return super.onTouchEvent(ev);
	}

	// 关闭某一行的删除菜单
	public void closeMenuAt(int position) {
		// Children are indexed from the first visible row, so an off-screen position yields null,
		// which the instanceof check skips.
		View child = getChildAt(position - getFirstVisiblePosition());
		if (child instanceof SlideView) {
			((SlideView) child).closeMenu();
		}
	}

	// 该行将被移除：不再把触屏事件交给它
	public void removeItemAt(int position) {
		if (mFocusedItemView != null && mFocusedItemView == getChildAt(position - getFirstVisiblePosition())) {
			mFocusedItemView = null;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 展开全部内容，以便嵌套在可滚动的父布局中
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		// The shift keeps the size within the 30 bits a MeasureSpec holds, and AT_MOST lets the
		// list grow to the height of all its rows.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
