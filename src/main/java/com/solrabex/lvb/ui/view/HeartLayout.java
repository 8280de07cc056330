/*
 * Shows floating heart icons: each addHeart picks a random icon, builds a new BezierHeartAnimator
 * from styled attributes and the current measured size, and lets it animate the heart inside this
 * layout. Hearts come from clicks on the view with id img, when the listener allows them, or from
 * scheduleHearts. scheduleHearts queues a count on a shared BeatRunnable, which sends one message
 * per interval to HeartHandler while any are pending. The runnable and handler are static, so all
 * instances share one queue; release stops and drops them, and clearPending empties the queue.
 */
package com.solrabex.lvb.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldero.mall.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.ref.WeakReference;
import java.util.Random;

public class HeartLayout extends RelativeLayout implements View.OnClickListener {
	private static final int[] heartIcons = {
		R.drawable.cc_icon_1,
		R.drawable.cc_icon_2,
		R.drawable.cc_icon_3,
		R.drawable.cc_icon_4,
		R.drawable.cc_icon_5,
		R.drawable.cc_icon_6,
		R.drawable.cc_icon_7,
		R.drawable.cc_icon_8,
		R.drawable.cc_icon_9,
		R.drawable.cc_icon_10
	};

	private HeartAnimator animator;
	private Bitmap likeIcon;
	private int horizontalRange;
	private int centerX;
	private int currentOffset;
	private int measuredWidth;
	private int measuredHeight;
	private int iconWidth;
	private int iconHeight;
	private Random random;

	/**
	 * Static, so it is created by the first scheduleHearts call and shared by every HeartLayout
	 * until release.
	 */
	private static BeatRunnable beatRunnable;
	private static HeartHandler handler;
	private long now;
	private long lastTime;
	private AttributeSet attrs = null;
	private int defStyle = 0;

	public HeartLayout(Context context) {
		super(context);
		random = new Random();
		initView(context);
	}

	public HeartLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		random = new Random();
		this.attrs = attrs;
		initView(context);
	}

	public HeartLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		random = new Random();
		this.attrs = attrs;
		this.defStyle = defStyle;
		initView(context);
	}

	private OnHeartLayoutListener listener;

	public void setOnHearLayoutListener(OnHeartLayoutListener listener) {
		this.listener = listener;
	}



	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_periscope, this);
		// Only the icon's size is kept; the bitmap is recycled right after it is measured, and
		// centerX becomes 20dp plus half the icon width.
		likeIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.like_icon);
		iconWidth = likeIcon.getWidth();
		iconHeight = likeIcon.getHeight();
		centerX = dpToPx(getContext(), 20) + iconWidth / 2;

		currentOffset = iconHeight;

		likeIcon.recycle();
	}

	public static int dpToPx(Context context, float dp) {
		// Uses scaledDensity, so the result follows the font scale as well as the screen density,
		// e.g. 20 dp at 3.0 gives 60.5, which truncates to 60 px.
		return (int) (dp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/**
	 * 初始化一个动画效果的类
	 */
	private void initAnimator(AttributeSet attrs, int defStyle) {


		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyle, 0);
		// Moves the horizontal offset by 10 pixels per heart: with range 100 and offset 30 it goes
		// 20, 10, 0, -10, 0, -10 and so on, and an offset of 150 is reset to 100.
		if (currentOffset <= horizontalRange && currentOffset >= 0) {
			currentOffset -= 10;
		} else if (currentOffset >= -horizontalRange && currentOffset <= 0) {
			currentOffset += 10;
		} else {
			currentOffset = horizontalRange;
		}
		// horizontalRange is passed as the start-x default, centerX as the end-y default, the
		// shifted offset as xOffset, then the icon height and width.
		HeartAnimator.AnimConfig cfg = HeartAnimator.AnimConfig.fromAttributes(a, horizontalRange, centerX, currentOffset, iconHeight, iconWidth);
		animator = new BezierHeartAnimator(cfg);

		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = getMeasuredWidth();
		measuredHeight = getMeasuredHeight();
		// Half the width minus half the icon height; it stays zero until the first measure pass.
		horizontalRange = measuredWidth / 2 - iconHeight / 2; //添加动画效果爱心的活动范围
	}

	/**
	 * 动画转换类
	 */
	public HeartAnimator getAnimator() {
		return animator;
	}

	/**
	 * 设置动画转换类
	 */
	public void setAnimator(HeartAnimator animator) {
		clearAnimation();
		this.animator = animator;
	}

	/**
	 * 动画消除的一些
	 */
	@Override
	public void clearAnimation() {
		// Stops each child's animation and then removes every child view.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).clearAnimation();
		}
		removeAllViews();
	}

	/**
	 * 添加一个动画效果爱心
	 */
	public void addHeart() {
		HeartView heartView = new HeartView(this.getContext());
		// nextInt(10) covers exactly the ten entries of heartIcons.
		int ranIndex = this.random.nextInt(10);
		heartView.setDrawable(heartIcons[ranIndex]);
		// The animator is rebuilt for every heart, so the shifted offset and the current measured
		// size apply to it.
		initAnimator(attrs, defStyle);
		animator.animate(heartView, this);
	}

	/**
	 * Largest value with 1 to 9 digits, then Integer.MAX_VALUE as the cap for 10 digits.
	 */
	final static int countThresholds[] = new int[]{9, 99, 999, 9999, 99999,
			999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

	/**
	 * Counts decimal digits by finding the first threshold the value doesn't exceed, e.g. 250
	 * passes 9 and 99 and stops at 999, giving 3; zero and negatives give 1.
	 */
	public static int digitCount(int i) {
		int retval;
		for (retval = 0; i > countThresholds[retval]; ++retval)
			;
		return retval + 1;
	}

	/**
	 * 添加定时器，控制心跳，实现心跳动画
	 */
	public void scheduleHearts(int heartCount) {
		int realCount;
		int count = digitCount(heartCount);

		// Only the last one or two digits queue hearts, e.g. 7 gives 7 and 1234 gives 34; a result
		// of 0 queues nothing and leaves lastTime unchanged.
		switch (count) {
		case 1:
			realCount = heartCount % 10;
			break;

		default:
			realCount = heartCount % 100;
			break;
		}
		if (realCount == 0)
			return;
		now = System.currentTimeMillis();
		long time=0;
		// The first call assumes a 2000 ms gap; later calls spread the hearts over the time since
		// the previous call.
		if (lastTime == 0) {
			time = 2000L;
		} else {
			time = (now - lastTime);
		}

		// Dividing by count plus 15 lets the queue drain within the gap, e.g. 34 hearts over 2000
		// ms gives 40 ms each.
		long sendTime = time / (realCount + 15);

		if (beatRunnable == null) {
			beatRunnable = new BeatRunnable();
		}

		// The handler is created and the runnable first posted only once; later calls just add to
		// the pending count.
		if (handler == null) {
			handler = new HeartHandler(this);
			handler.post(beatRunnable);
		}

		// Replaces the interval but adds to the pending count rather than replacing it.
		beatRunnable.schedule(sendTime, realCount);
		lastTime = now;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.img:
			if (listener != null && listener.shouldAddHeart()) {
				addHeart();
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 清空定时器，跟上面的定时器相互作用
	 */
	public void clearPending() {
		// Drops the queued hearts but leaves the runnable ticking.
		if (beatRunnable != null) {
			beatRunnable.reset();
		}
	}

	public void release() {
		if (handler != null) {
			// Removing the callbacks ends the loop, and run also stops reposting once handler is
			// null.
			handler.removeCallbacks(beatRunnable);
			beatRunnable = null;
			handler = null;
		}
	}

	/**
	 * 爱心动画
	 */
	public class HeartHandler extends Handler {
		/**
		 * Held weakly; a message that arrives after the layout has been collected is dropped.
		 */
		WeakReference<HeartLayout> ref;

		public HeartHandler(HeartLayout heartLayout) {
			ref = new WeakReference<HeartLayout>(heartLayout);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HeartLayout hl = ref.get();
			if (hl == null)
				return;
			// Only what 1, sent by BeatRunnable, adds a heart.
			switch (msg.what) {
			case 1:
				hl.addHeart();
				break;
			}
		}
	}


	/**
	 * Self-reposting tick: each run sends at most one heart message and reschedules itself after
	 * interval, so it keeps running even while nothing is pending.
	 */
	public class BeatRunnable implements Runnable {
		private long interval = 0;
		private int pending = 0;

		public void schedule(long interval, int count) {
			this.interval = interval;
			pending += count;
		}

		public void reset() {
			pending = 0;
		}

		@Override
		public void run() {
			// Reposts through the outer view's postDelayed and stops once release has set the
			// handler to null.
			if (handler != null) {
				if (pending > 0) {
					handler.sendEmptyMessage(1);
					pending--;
				}
				postDelayed(this, interval);
			}
		}
	}

	public static interface OnHeartLayoutListener {
		public boolean shouldAddHeart();
	}

}
