/*
 * Shows live rooms as a looping image banner that scrolls by itself, with a title, a status line
 * and indicator dots. setData stores the list and rebuilds the pager, and with more than one item
 * the adapter adds a padding page at each end. BannerPageChangeListener keeps the caption in step
 * and jumps from padding pages to real ones, while AutoScrollHandler moves one page every
 * scrollDelay ms. Touches pause auto-scroll on down and resume it on up or cancel.
 */
package com.solrabex.lvb.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.util.CommonUtils;
import com.solrabex.lvb.model.LiveRoom;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 直播间顶部的banner展示
 */
public class LiveBannerView extends RelativeLayout {
	ViewPager viewPager;
	private LinearLayout pointContainer; //点的容器
	TextView titleView;
	TextView numView;
	TextView timeView;
	List<LiveRoom> dataList;
	/**
	 * Pager index, padding pages included, not a data index; toRealPosition converts it.
	 */
	int currentPosition;
	OnItemClickListener itemClickListener;

	/**
	 * True for exactly one item: then there are no dots, no padding pages and no auto-scroll.
	 */
	private boolean singleItem = false;
	private boolean autoScrollEnabled = true;
	/**
	 * Keeps startAutoScroll from posting a second scroll loop while one is already running.
	 */
	private boolean autoScrolling = false;
	/**
	 * Delay between automatic page changes, in milliseconds.
	 */
	int scrollDelay = 3000;

	Handler autoScrollHandler = new AutoScrollHandler(this);

	public LiveBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public LiveBannerView(Context context) {
		this(context, null);
	}

	public LiveBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 初始化内部View
	 *
	 * @param context
	 */
	private void initViews(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.live_banner_view_layout, this, false);
		this.addView(contentView);
		viewPager = ButterKnife.findById(contentView, R.id.view_pager);
		pointContainer = ButterKnife.findById(contentView, R.id.point_container);
		titleView = ButterKnife.findById(contentView, R.id.item_title);
		numView = ButterKnife.findById(contentView, R.id.item_num);
		timeView = ButterKnife.findById(contentView, R.id.item_time);
	}

	/**
	 * 设置展示的数据
	 *
	 * @param data
	 */
	public void setData(List<LiveRoom> data) {
		// The list must not be empty, since toRealPosition takes the index modulo its size.
		this.singleItem = data.size() == 1;
		this.dataList = data;
		initPager();
	}

	/**
	 * 初始化viewPager，重设他的Adapter，清除原先的点状态等
	 */
	private void initPager() {
		if (!singleItem) {
			initPoints();
		}
		BannerAdapter mAdapter = new BannerAdapter();
		viewPager.setAdapter(mAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// Runs the selection handler for page 0 directly so the caption and dots are set at once;
		// with several items, page 0 is the padding copy of the last item.
		pageChangeListener.onPageSelected(0);
		if (!singleItem) {
			startAutoScroll();
		}
	}

	/**
	 * 根据数据大小设置点的个数及属性
	 */
	private void initPoints() {
		pointContainer.removeAllViews();
		// Each dot is a 7dp square with 10px margins on both sides.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(CommonUtils.dipToPx(7.0F), CommonUtils.dipToPx(7.0F));
		p.leftMargin = 10;
		p.rightMargin = 10;
		int pointCount = dataList.size();
		for (int i = 0; i < pointCount; i++) {
			ImageView point = new ImageView(getContext());
			point.setBackgroundResource(R.drawable.selector_bgabanner_point);
			pointContainer.addView(point, p);
		}
	}

	/**
	 * 选中相应点
	 *
	 * @param position
	 */
	void selectPoint(int position) {
		// No dots exist with a single item, because initPoints is skipped then.
		if (pointContainer.getChildCount() == 0) {
			return;
		}
		int count = pointContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			pointContainer.getChildAt(i).setEnabled(false);
		}
		// position must be a data index below the dot count.
		pointContainer.getChildAt(position).setEnabled(true);
	}

	/**
	 * 根据当前的item索引算出在List的真实索引
	 *
	 * @param position 当前索引
	 * @return 真实索引
	 */
	final int toRealPosition(int position) {
		// Shifts by one for the leading padding page and wraps: with 4 items, page 0 gives 3, page
		// 1 gives 0 and page 5 gives 0.
		int realPosition = (position - 1) % dataList.size();
		if (realPosition < 0)
			realPosition += dataList.size();
		return realPosition;
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new BannerPageChangeListener(this);

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Pauses auto-scroll while a finger is down and resumes it on release; the event still
		// goes on to the children.
		if (autoScrollEnabled && !singleItem) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				stopAutoScroll();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
				startAutoScroll();
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void startAutoScroll() {
		if (!autoScrollEnabled || autoScrolling)
			return;
		autoScrolling = true;
		// The handler posts only what 1000, and stopAutoScroll removes messages by that code.
		autoScrollHandler.sendEmptyMessageDelayed(1000, scrollDelay);
	}

	public void stopAutoScroll() {
		if (!autoScrollEnabled || !autoScrolling)
			return;
		autoScrolling = false;
		autoScrollHandler.removeMessages(1000);
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	class BannerAdapter extends PagerAdapter {
		// 外部banner的引用，供条目点击监听使用
		final LiveBannerView banner = LiveBannerView.this;

		private BannerAdapter() {
		}

		@Override
		public int getCount() {
			// Items plus two padding pages, e.g. 3 items give 5 pages; a single item gives one
			// page.
			return singleItem ? 1 : dataList.size() + 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(getContext());
			// The listener keeps the pager position, which is mapped to a data index only when the
			// page is clicked.
			imageView.setOnClickListener(new BannerItemClickListener(this, position));
			// Images are cropped to the screen width by 224dp, with the same image shown while
			// loading and on error.
			Picasso.with(getContext()).load(dataList.get(toRealPosition(position)).coverUrl)
					.centerCrop()
					.resize(AppConfig.screenWidth, CommonUtils.dipToPx(224.0F))
					.placeholder(R.drawable.default_bg_640x250)
					.error(R.drawable.default_bg_640x250)
					.into(imageView);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
