/*
 * Stacks two full-height pages, a top ScrollView and a view below it, and lets a vertical drag
 * move between them. mMoveLen is the offset applied to both children in onLayout, kept between
 * -mViewHeight and 0: 0 shows the top page and -mViewHeight shows the bottom one.
 * dispatchTouchEvent inspects touches before they reach the children. On release, a timer thread
 * posts ticks to the handler, which moves the offset step by step to one end and reports the new
 * page index. A drag can start from the top page only when it is scrolled to its end, and from the
 * bottom page only when the current pager page's inner view is at scroll 0.
 */
package com.eldero.mall.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.eldero.mall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 上下两页通过拖动切换的容器
 *
 */
public class ScrollViewContainer extends RelativeLayout {
	/**
	 * Runs one animation step per timer tick. Each step moves the offset 6.5 px toward the target
	 * end; on reaching it, the step clamps the offset, sets DONE, updates the page index and
	 * notifies the listener. Once the state is DONE and the offset is nonzero, the next tick
	 * cancels the task.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mMoveLen != 0) {
				if (state == ScrollViewContainer.AUTO_UP) {
					mMoveLen -= SPEED;
					if (mMoveLen <= -mViewHeight) {
						mMoveLen = -mViewHeight;
						state = ScrollViewContainer.DONE;
						mCurrentViewIndex = 1;
						if (mOnPageIndexListener != null)
							mOnPageIndexListener.getCurrenIndex(mCurrentViewIndex);
					}
				} else if (state == ScrollViewContainer.AUTO_DOWN) {
					mMoveLen += SPEED;
					if (mMoveLen >= 0) {
						mMoveLen = 0;
						state = ScrollViewContainer.DONE;
						mCurrentViewIndex = 0;
						if (mOnPageIndexListener != null)
							mOnPageIndexListener.getCurrenIndex(mCurrentViewIndex);
					}
				} else {
					mTimer.cancel();
				}
			}
			requestLayout();
		}
	};

	private float mLastY;
	private float mMoveLen;
	private boolean isMeasured = false;
	private int navHeight;
	private boolean canPullUp;

	private int state = DONE;
	private int mCurrentViewIndex = 0;
	/**
	 * Per-gesture drag gate: 0 after a single-finger down, -1 once another finger touches, and
	 * counted up by moves handed to the children. A drag can only begin while it is still 0.
	 */
	private int mEvents;
	private float density; // dp转化像素基准（dp*density = px）
	private int mViewHeight;
	private int mViewWidth;
	private MyTimer mTimer;
	private ViewGroup mInnerView;
	private OnPageIndexListener mOnPageIndexListener;

	private VelocityTracker mVelocityTracker;

	public ScrollViewContainer(Context context) {
		super(context);
		init(context);
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mTimer = new MyTimer(handler);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		// This is 0 dp, so the bottom page sits right under the top one.
		navHeight = (int) (0 * density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View view = findViewById(R.id.id_scrollviewcontainer_viewpager);
		if (!(view instanceof ViewPager)) {
			throw new RuntimeException("id_stickynavlayout_viewpager show used by ViewPager !");
		}
		mViewPager = ((ViewPager) view);
	}

	/**
	 * 重写该函数，将MotionEvent进行分发处理
	 */
	public boolean dispatchTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = e.getY();
			initVelocityTrackerIfNotExists();
			mVelocityTracker.addMovement(e);
			mEvents = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// 多指触摸
			mEvents = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Refreshes mInnerView from the pager's current page on every move, because the page
			// can change between gestures.
			getInnerView();
			initVelocityTrackerIfNotExists();
			mVelocityTracker.addMovement(e);
			if (canPullUp && mCurrentViewIndex == 0 && mEvents == 0) {
				// 单指移动，并统计滑动距离
				mMoveLen += (e.getY() - mLastY);
				if (mMoveLen > 0) { // 向下拉动
					mMoveLen = 0;
					mCurrentViewIndex = 0;
				} else if (mMoveLen < -mViewHeight) { // 向上推动
					mMoveLen = -mViewHeight;
					mCurrentViewIndex = 1;
				}
				// After more than 8 px of drag, the event is turned into a cancel for the
				// children, so the top page loses any pressed state.
				if (mMoveLen < -8) { // 当上移是，消除topview的点击状态
					e.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else if (mInnerView.getScrollY() == 0 && mCurrentViewIndex == 1 && mEvents == 0) {
				mMoveLen += (e.getY() - mLastY);
				if (mMoveLen < -mViewHeight) { // 向上推动到上限
					mMoveLen = -mViewHeight;
					mCurrentViewIndex = 1;
				} else if (mMoveLen > 0) {
					mMoveLen = 0;
					mCurrentViewIndex = 0;

				}
				// Uses the same threshold measured from the bottom position: more than 8 px down
				// from -mViewHeight.
				if (mMoveLen > 8 - mViewHeight) {
					e.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else {
				// 指针移动记录次数
				mEvents++;
			}
			mLastY = e.getY();
			requestLayout();
			break;
		case MotionEvent.ACTION_UP:
			mLastY = e.getY();
			initVelocityTrackerIfNotExists();
			mVelocityTracker.addMovement(e);
			// Velocity is measured in pixels per 700 ms.
			mVelocityTracker.computeCurrentVelocity(700);
			float mYV = mVelocityTracker.getYVelocity();
			if (mMoveLen != 0 && mMoveLen != -mViewHeight) {
				// A slow release snaps to the nearer end: with a height of 1000, an offset of -600
				// goes up and -400 goes down. A fast fling follows its direction.
				if (Math.abs(mYV) < 500) {
					if (mMoveLen <= -mViewHeight / 2) {
						state = AUTO_UP;
					} else if (mMoveLen > -mViewHeight / 2) {
						state = AUTO_DOWN;
					}
				} else {
					if (mYV < 0) {
						state = AUTO_UP;
					} else {
						state = AUTO_DOWN;
					}
				}
				// Ticks every 2 ms; schedule replaces any task that is already running.
				mTimer.schedule(2);
				recycleVelocityTracker();
			}
			break;
		default:
			break;
		}
		super.dispatchTouchEvent(e);
		// Always claims the gesture, so its later events keep arriving here.
		return true;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Both children move by the same offset, and the bottom page starts where the top one
		// ends.
		topView.layout(0, (int) mMoveLen, mViewWidth, topView.getMeasuredHeight() + (int) mMoveLen);
		bottomView.layout(0, topView.getMeasuredHeight() + (int) mMoveLen + navHeight, mViewWidth, topView.getMeasuredHeight() + (int) mMoveLen
				+ bottomView.getMeasuredHeight() + navHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Sizes and the two children are captured only on the first measure pass; child 0 must be
		// a ScrollView.
		if (!isMeasured) {
			isMeasured = true;
			mViewHeight = getMeasuredHeight();
			mViewWidth = getMeasuredWidth();
			topView = (ScrollView) getChildAt(0);
			bottomView = getChildAt(1);
			topView.setOnTouchListener(topViewTouchListener);
		}
	}

	/*
	 * 设置当前显示的视图index
	 */
	public void setmCurrentViewIndex(int mCurrentViewIndex) {
		this.mCurrentViewIndex = mCurrentViewIndex;
	}

	/*
	 * 设置view需要移动的位移
	 */
	public void setmMoveLen(float mMoveLen) {
		this.mMoveLen = mMoveLen;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getmCurrentViewIndex() {
		return mCurrentViewIndex;
	}

	public float getmMoveLen() {
		return mMoveLen;
	}

	private OnTouchListener topViewTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			NBSEventTrace.onTouchEvent(v, event);
			ScrollView topView = (ScrollView) v;
			// True only when the top ScrollView is scrolled to its very end while the top page is
			// shown.
			if (topView.getScrollY() == topView.getChildAt(0).getMeasuredHeight() - topView.getMeasuredHeight() && mCurrentViewIndex == 0) {
				canPullUp = true;
			} else {
				canPullUp = false;
			}
			return false;
		}
	};

	private View bottomView;

	private ScrollView topView;

	private ViewPager mViewPager;

	public final static int DONE = 2;
	public final static int AUTO_UP = 0;
	public final static int AUTO_DOWN = 1;
	public final static float SPEED = 6.5F;

	private void getInnerView() {
		int curItem = mViewPager.getCurrentItem();
		PagerAdapter adapter = mViewPager.getAdapter();
		// Gets the current page's view through the adapter; that page must contain the inner view
		// id.
		View view = (View) adapter.instantiateItem(mViewPager, curItem);
		mInnerView = (ViewGroup) view.findViewById(R.id.id_scrollviewcontainer_innerview);
	}

	private void initVelocityTrackerIfNotExists() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
	}

	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	class MyTimer {
		private Handler handler;
		private Timer timer;
		private MyTask mTask;

		public MyTimer(Handler handler) {
			this.handler = handler;
			timer = new Timer();
		}

		public void schedule(long period) {
			if (mTask != null) {
				mTask.cancel();
				mTask = null;
			}
			mTask = new MyTask(handler);
			timer.schedule(mTask, 0, period);
		}

		public void cancel() {
			if (mTask != null) {
				mTask.cancel();
				mTask = null;
			}
		}

		class MyTask extends TimerTask {
			private Handler handler;

			public MyTask(Handler handler) {
				this.handler = handler;
			}

			@Override
			public void run() {
				// Runs on the timer thread, so it only posts a message; the handler does the work
				// on its own thread.
				handler.obtainMessage().sendToTarget();
			}

		}
	}

	public interface OnPageIndexListener {
		void getCurrenIndex(int index);
	}

	/*
	 * 给滑动下标的接口回调赋值
	 */
	public void setOnPageIndexListener(OnPageIndexListener mOnPageIndexListener) {
		this.mOnPageIndexListener = mOnPageIndexListener;
	}
}
