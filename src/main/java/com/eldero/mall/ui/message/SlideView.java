/*
 * A horizontal row that holds a content area and a text button inflated from a layout; scrolling
 * the row left reveals the button. The owning list passes touch events in through
 * handleTouchEvent. Moves drag the scroll offset within 0 to buttonWidth, and a release snaps it
 * open or shut with a Scroller that computeScroll steps through each frame. An optional listener
 * gets state 1 on touch down, then 0 or 2 on release.
 */
package com.eldero.mall.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.eldero.mall.R;

public class SlideView extends LinearLayout {
	private LinearLayout contentView;
	private OnSlideListener slideListener;
	private Scroller scroller;

	private Context context;

	/**
	 * Button width is given here in dp and turned into pixels in initView; it is also the largest
	 * scroll offset.
	 */
	private int buttonWidth = 120;

	private int lastX = 0;
	private int lastY = 0;

	public SlideView(Context context) {
		super(context);
		initView();
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	// 初始化view
	private void initView() {
		context = getContext();
		scroller = new Scroller(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		View.inflate(context, R.layout.slide_view_merge_2, this);
		contentView = (LinearLayout) findViewById(R.id.view_content);

		buttonWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth, getResources().getDisplayMetrics()));
	};

	// 设置按钮文字
	public void setButtonText(CharSequence text) {
		((TextView) findViewById(R.id.delete)).setText(text);
	}

	// 设置内容
	public void setContentView(View view) {
		contentView.addView(view);
	}

	// 设置滑动监听
	public void setOnSlideListener(OnSlideListener slideListener) {
		this.slideListener = slideListener;
	}

	// 关闭menu
	public void closeMenu() {
		if (getScrollX() != 0)
			this.smoothScrollTo(0, 0);
	}

	// 处理触屏事件
	public void handleTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int scrollx = getScrollX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished())
				scroller.abortAnimation();
			// 状态 1：开始滑动
			if (slideListener != null)
				slideListener.onSlideStateChanged(this, 1);
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = x - lastX;
			int dy = y - lastY;
			// 判断是否左右滑动
			if (Math.abs(dx) >= Math.abs(dy) * 2) {
				// Dragging left (negative dx) raises scrollx, which pulls the content left to
				// uncover the button.
				scrollx -= dx;
				if (dx != 0) {
					// 限定滑动的范围
					if (scrollx < 0) {
						scrollx = 0;
					} else if (scrollx > buttonWidth) {
						scrollx = buttonWidth;
					}
					this.scrollTo(scrollx, 0);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			// The row opens only past three quarters of the width: with buttonWidth 120 px,
			// scrollx 91 snaps open and 90 snaps shut.
			if (scrollx - buttonWidth * 0.75 > 0) {
				scrollx = buttonWidth;
			} else {
				scrollx = 0;
			}
			// 滚动刷新
			this.smoothScrollTo(scrollx, 0);
			// 状态 0：关闭，2：打开
			if (slideListener != null)
				slideListener.onSlideStateChanged(this, scrollx == 0 ? 0 : 2);
			break;
		}
		// lastX and lastY update on every event, so the next move is measured from this one.
		lastX = x;
		lastY = y;
	}

	// 平滑滚动
	private void smoothScrollTo(int destX, int destY) {
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		// The duration is three ms per pixel, so closing from 120 px takes 360 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 3);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// 将view内容移动到(scroller.getCurrX(), scroller.getCurrY())位置
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	// 回调接口
	public interface OnSlideListener {
		public void onSlideStateChanged(View view, int state);
	}
}
