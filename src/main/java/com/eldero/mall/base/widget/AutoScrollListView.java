/*
 * Uses the same bottom-detection scheme as the grid variant, built on CustomListView. Each time
 * scrolling goes idle it records the first visible position and its pixel top, and fires the
 * listener once when the last item is on screen. RestorePositon uses both recorded values, so the
 * list returns to the exact pixel offset, not just the row.
 */
package com.eldero.mall.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AbsListView;

import com.eldero.mall.base.callback.ScrollBottomListener;

public class AutoScrollListView extends CustomListView {

	private ScrollBottomListener mListener;

	private int mFirstItem = 0;
	private int mFirstItemTop = 0;
	/**
	 * Starts true, is set false on firing and is only restored through setIsCallBack, so repeated
	 * idle states at the bottom do not fire again while a page loads.
	 */
	private boolean IsCallback = true;

	public AutoScrollListView(Context context) {
		super(context);
		init();
	}

	public AutoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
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
					Log.i("aaaaaa", "FirstVisiblePosition:" + mFirstItem + ",LastVisiblePosition:" + view.getLastVisiblePosition() + ",count:" + view.getCount());
					Log.i("aaaaaa", "mFirstItemTop:" + mFirstItemTop);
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
		// The pixel offset keeps a partly hidden top row where it was, e.g. position 5 with its
		// top at -30.
		setSelectionFromTop(mFirstItem, mFirstItemTop);
	}
}
