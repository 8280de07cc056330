/*
 * Extends GridView so that, when scrolling stops with the last item visible, a registered listener
 * is told once to load more. The flag that gates this stays off after firing until the caller
 * calls setIsCallBack(true). RestorePositon scrolls back to the first row that was visible at that
 * stop.
 */
package com.eldero.mall.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import com.eldero.mall.base.callback.ScrollBottomListener;

/**
 * gridview自动加载下一页
 *
 */
public class AutoScrollGridView extends GridView {

	private ScrollBottomListener mListener;

	private int mFirstItem = 0;
	private int mFirstItemTop = 0;
	/**
	 * One-shot latch for the bottom callback; it is cleared just before the listener runs.
	 */
	private boolean IsCallback = true;

	public AutoScrollGridView(Context context) {
		super(context);
		init();
	}

	public AutoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setScrollBottomListener(ScrollBottomListener listener) {
		this.mListener = listener;
	}

	public ScrollBottomListener getScrollBottomListener() {
		return mListener;
	}

	public void setIsCallBack(boolean flag) {
		this.IsCallback = flag;
	}

	private void init() {
		setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_IDLE:
					mFirstItem = view.getFirstVisiblePosition();
					mFirstItemTop = view.getChildAt(0).getTop();
					// With 20 items, stopping with position 19 visible fires the callback; a stop
					// with 18 as the last visible item does not.
					if (view.getLastVisiblePosition() == view.getCount() - 1 && IsCallback) {
						IsCallback = false;
						if (mListener != null) {
							mListener.OnScrollBottom();
						}
					}
					break;
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/*
	 * 恢复加载之前的布局位置
	 */
	public void RestorePositon() {
		setSelection(mFirstItem);
	}
}
