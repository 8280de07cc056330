/*
 * Pull-to-refresh scroll view: a header is stacked above content added through addContentView and
 * hidden by a negative top padding equal to its own measured height. Touch moves drive status (0
 * release to refresh, 1 pulling, 2 refreshing, 3 done) and reveal the header through its padding.
 * Each status change goes through refreshHeaderState, which notifies the status listener and
 * updates the header views. Touch handling stays off until setonRefreshListener is called.
 * Releasing in status 0 calls onRefresh, and the caller must call refreshComplete to return to
 * status 3.
 */
package com.eldero.mall.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.util.ViewMeasureUtils;
import com.eldero.mall.widget.ScrollViewExtend;

/**
 * 自定义可以下拉刷新的ScrollView
 * 状态值：0 松开刷新，1 下拉刷新，2 正在刷新，3 完成
 */
public class RefreshScrollView extends ScrollViewExtend
{
	/**
	 * Status 4 is never set here, but setInitStatue accepts any value, and touch handling ignores
	 * gestures in 4 just as in 2.
	 */
	private int status;
	/**
	 * True once downY holds the start of the current pull, which is only taken while scrolled to
	 * the top; cleared on ACTION_UP.
	 */
	private boolean touchRecorded;
	private int downY;
	private boolean releaseReached;
	private boolean moved;
	/**
	 * While false, onTouchEvent passes every event straight to super.
	 */
	private boolean refreshEnabled;
	private RefreshListener refreshListener;
	/**
	 * -1 means no refresh has completed yet, which isRefreshExpired treats as expired.
	 */
	private long lastRefreshTime=-1;
	
	private StatusListener statusListener;
	private LinearLayout contentLayout;
	private LinearLayout headerView;
	/**
	 * Measured once in init, it is both the hidden offset of the header and the pull threshold,
	 * after dividing by 3.
	 */
	private int headerHeight;
	private int headerWidth;
	private TextView tipText;
	private ImageView arrowImage;
	private ImageView loadingImage;
	private Context context;
	private AnimationDrawable loadingAnimation;
	public RefreshScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		this.context = context;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		headerView = (LinearLayout) inflater.inflate(R.layout.refresh_head_v1, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrow);
		loadingImage=(ImageView) headerView.findViewById(R.id.head_loading);
		
		loadingImage.setBackgroundResource(R.drawable.head_loading_1);
		// The cast holds only if head_loading_1 is an animation-list drawable; otherwise it throws
		// ClassCastException.
		loadingAnimation=(AnimationDrawable) loadingImage.getBackground();
		
		tipText = (TextView) headerView.findViewById(R.id.head_txt);
		// The header is measured before it is attached, so its height is known in time to hide it.
		ViewMeasureUtils.measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		Log.i("size", "width:" + headerWidth + " height:" + headerHeight);
		contentLayout.addView(headerView);
		addView(contentLayout);
		// Starts in done, with the header hidden and the arrow showing.
		this.status = 3;
		this.refreshEnabled = false;
		this.moved = false;

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (refreshEnabled)
		{
			switch (ev.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					// A pull can only begin at the top; a repeated ACTION_DOWN keeps the first
					// recorded start.
					if (getScrollY() == 0 && !touchRecorded)
					{
						touchRecorded = true;
						downY = (int) ev.getY();
						Log.i("ElasticScrollView", "在down时候记录当前位置‘");
					}
					break;
				case MotionEvent.ACTION_UP:
					// A release while refreshing changes nothing; a release while pulling cancels
					// back to done; a release past the threshold starts the refresh.
					if (status != 2 && status != 4)
					{
						if (status == 3)
						{
						}
						if (status == 1)
						{
							{
								status = 3;
								refreshHeaderState();
								Log.i("ElasticScrollView", "由下拉刷新状态，到done状态");
							}
						}
						if (status == 0)
						{
							{
								status = 2;
								refreshHeaderState();
								triggerRefresh();
								Log.i("ElasticScrollView", "由松开刷新状态，到done状态");
							}
						}
					}
					// Reset so that the next gesture records a fresh start point.
					touchRecorded = false;
					releaseReached = false;
					break;
				case MotionEvent.ACTION_MOVE:
					final int moveY = (int) ev.getY();
					// If ACTION_DOWN happened while scrolled down, the start is taken from the
					// first move that reaches the top.
					if (!touchRecorded && getScrollY() == 0)
					{
						Log.i("ElasticScrollView", "在move时候记录下位置");
						touchRecorded = true;
						downY = moveY;
					}
					if (status == 2 || !touchRecorded || status == 4)
					{
						break;
					}
					if (status == 0)
					{
						moved = true;
						// The finger distance is divided by 3 as resistance. With headerHeight 60,
						// a drag of 150 px gives 50 and falls back to pulling, while a drag of 180
						// px gives 60 and stays in release.
						if ((moveY - downY) / 3 < headerHeight && moveY - downY > 0)
						{
							status = 1;
							refreshHeaderState();
							Log.i("ElasticScrollView", "由松开刷新状态转变到下拉刷新状态");
						}
						else if (moveY - downY <= 0)
						{
							status = 3;
							refreshHeaderState();
							Log.i("ElasticScrollView", "由松开刷新状态转变到done状态");
						}
					}
					if (status == 1)
					{
						moved = true;
						if ((moveY - downY) / 3 >= headerHeight)
						{
							status = 0;
							releaseReached = true;
							refreshHeaderState();
							Log.i("ElasticScrollView", "由done或者下拉刷新状态转变到松开刷新");
						}
						else if (moveY - downY <= 0)
						{
							status = 3;
							refreshHeaderState();
							Log.i("ElasticScrollView", "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					// The checks are sequential, so a single move can go from done to pulling and
					// then set the padding below.
					if (status == 3)
					{
						if (moveY - downY > 0)
						{
							status = 1;
							refreshHeaderState();
						}
					}
					if (status == 1)
					{
						// 重新调整padding值
						headerView.setPadding(0, -1 * headerHeight + (moveY - downY) / 3, 0, 0);
					}
					if (status == 0)
					{
						// 重新调整padding值
						headerView.setPadding(0, (moveY - downY) / 3 - headerHeight, 0, 0);
					}
					// moved is set only when the move was handled in status 0 or 1. Returning true
					// then consumes the event, so the view does not also scroll.
					if (moved)
					{
						moved = false;
						return true;
					}
			}
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Sets status with no range check and updates the header at once.
	 */
	public void setInitStatue(int inistatus)
	{
		this.status = inistatus;
		this.refreshHeaderState();
	}

	private void refreshHeaderState()
	{
		// The listener is called on every update, including repeats of the same status.
		if (statusListener!=null)
		{
			statusListener.onStatusChanged(status);
		}
		switch (status)
		{
			case 0:
				Log.i("tester", "1");

				arrowImage.setVisibility(View.VISIBLE);
				loadingImage.setVisibility(View.GONE);
				tipText.setText("快放手，我要刷新啦");
			
				Log.i("ElasticScrollView", "当前状态，松开刷新");
				break;
			case 1:
				Log.i("tester", "2");
				tipText.setVisibility(View.VISIBLE);

				arrowImage.setVisibility(View.VISIBLE);
				loadingImage.setVisibility(View.GONE);

				if (releaseReached)
				{
					releaseReached = false;
					tipText.setText("轻轻下拉刷新精彩");
				}
				else
				{
					tipText.setText("轻轻下拉刷新精彩");
				}

				Log.i("ElasticScrollView", "当前状态，下拉刷新");
				break;
			case 2:
				Log.i("tester", "3");
				// Zero padding keeps the whole header visible while the refresh runs.
				headerView.setPadding(0, 0, 0, 0);

				arrowImage.setVisibility(View.GONE);
				loadingImage.setVisibility(View.VISIBLE);
				
				loadingAnimation.start();

				tipText.setText("精彩即将为您呈现");
				Log.i("ElasticScrollView", "当前状态,正在刷新...");
				break;
			case 3:
				Log.i("tester", "4");
				// Hides the header again by pushing it up by its full height.
				headerView.setPadding(0, -1 * headerHeight, 0, 0);
				
				loadingAnimation.stop();
				loadingImage.setVisibility(View.GONE);
				loadingImage.clearAnimation();
				
				tipText.setText("轻轻下拉刷新精彩");
				arrowImage.setVisibility(View.VISIBLE);
				Log.i("ElasticScrollView", "当前状态，done");
				break;
		}
	}

	public interface RefreshListener
	{
		public void onRefresh();
	}

	public interface StatusListener
	{
		public void onStatusChanged(int status);
	}

	public void setonRefreshListener(RefreshListener refreshListener)
	{
		this.refreshListener = refreshListener;
		this.refreshEnabled = true;
	}

	/**
	 * Must be called by the owner after the onRefresh work ends. It records the time for
	 * isRefreshExpired, returns to done and scrolls back to the top.
	 */
	public void refreshComplete()
	{
		loadingAnimation.stop();
		
		loadingImage.setVisibility(View.GONE);
		loadingImage.clearAnimation();
		status = 3;
		this.lastRefreshTime=System.currentTimeMillis();
		refreshHeaderState();
		invalidate();
		scrollTo(0, 0);
	}

	private void triggerRefresh()
	{
		if (refreshListener != null)
		{
			refreshListener.onRefresh();
		}
	}

	/**
	 * Views are added after the header, so they appear below it.
	 */
	public void addContentView(View view)
	{
		contentLayout.addView(view);
	}
	
	public boolean isRefreshExpired()
	{
		boolean isExpired=false;
		if (lastRefreshTime==-1)
		{
			isExpired=true;
		}
		else
		{
			long curtime=System.currentTimeMillis();
			// Expired once more than 300000 ms (5 minutes) have passed since the last
			// refreshComplete; exactly 5 minutes is not yet expired.
			if (curtime-lastRefreshTime>60*1000*5)
			{
				isExpired=true;
			}
		}
		return isExpired;
	}
	
	public void setStatueListener(StatusListener statusListener)
	{
		this.statusListener = statusListener;
	}
	
};
