/*
 * Shows a two-level goods category browser: the first-level list fills the screen, and a
 * right-side sliding menu holds the second level. It must run as a child of CategoryActivityGroup,
 * which sends the requests, switches the header, loads images and handles the back key. Results
 * come back through the OnCategoryCommunicate listener that initData registers with the group.
 * onResume asks for the first level with class id 0, tapping a first-level row asks for that
 * class's children, and a second-level result opens the menu. Opening and closing the menu
 * restyles the first-level rows and puts the list back at its saved scroll position.
 */
package com.eldero.mall.custom.category.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eldero.mall.R;
import com.eldero.mall.base.widget.CustomListView;
import com.eldero.mall.custom.category.callback.OnCategoryCommunicate;
import com.solrabex.server.pojo.good.GoodsClass;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.util.List;

/**
 * 分类列表
 */

public class CategoryActivity extends SlidingActivity implements AdapterView.OnItemClickListener, View.OnClickListener{

	private CustomListView mCategoryFirstListView;
	private CustomListView mCategorySecondListView;
	private SlidingMenu sm;
	private String curTitle;
	private static final boolean IsShowMenuAnim = false;
	private List<GoodsClass> mFirstLevelList , mSecondLevelList;
	
	/**
	 * These tags must equal the strings CategoryActivityGroup passes back as the tag in
	 * OnCategoryList, because that tag picks which list is filled.
	 */
	private static final String CATEGORY_FIRST_LEVEL = "category_first_level";
	private static final String CATEGORY_SECOND_LEVEL = "category_second_level";
	
	private int scrollPos;// 滚动位置
	private int scrollTop;// 第一位置距离顶部的距离
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category);
		// initView sets up sm and the second list, which the listener callbacks and onItemClick
		// use.
		initData();
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Fetches only while no first-level data is held, so returning to the screen does not
		// reload it. Class id 0 is what the group treats as a first-level request.
		if(mFirstLevelList == null || mFirstLevelList.size() < 1)
			SendCategoryRequest(0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	/**
	 * 初始化
	 */
	private void initData()
	{
		mCategoryFirstListView = (CustomListView) findViewById(R.id.category_list);
		mCategoryFirstListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				 // The first visible position is saved only when scrolling stops, while the top
				 // row's offset is saved on every state change and is 0 when there are no rows.
				 if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				  scrollPos = mCategoryFirstListView.getFirstVisiblePosition();
				 }
				 View v = mCategoryFirstListView.getChildAt(0);
				 scrollTop = (v == null) ? 0 : v.getTop();
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				
			}
		});
		initListener();
	}
	
	/**
	 * The group sends a first-level request for id 0 and a second-level request for any other id.
	 */
	private void SendCategoryRequest(int classId)
	{
		((CategoryActivityGroup) getParent()).SendCategoryRequest(classId);
	}
	
	private void initListener()
	{
		((CategoryActivityGroup) getParent()).setCommuicateListener(mListener);
	}
	
	/**
	 * 初始化视图
	 */
	private void initView()
	{
		initSecondCategory();
	}
	
	/**
	 * 设置slidingmenu的呼出的偏移量
	 */
	private void setSlideMenuOffset()
	{
		// A row is inflated only to borrow the category_name TextView's paint, so the measured
		// width uses the row's real text size.
		View view = getLayoutInflater().inflate(R.layout.first_category_item, null);
		// The behind offset is both side margins plus the width of a sample string, so a strip
		// just wide enough for a short name stays visible beside the open menu.
		sm.setBehindOffset((int)(getResources().getDimension(R.dimen.category_hide_name_maring_two_side)
							+ ((TextView) view.findViewById(R.id.category_name)).getPaint().measureText(getString(R.string.category_measure_string))));
	}
	
	/**
	 * 初始化二级界面
	 */
	private void initSecondCategory()
	{
		
		sm = getSlidingMenu();
		sm.setMode(SlidingMenu.RIGHT);
		setSlideMenuOffset();
		sm.setClickContentHideMenu(false);
		// With touch mode none, the menu cannot be swiped open; it opens only from code in
		// OnCategoryList.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		sm.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				MenuOpen();
			}
		});
		sm.setOnCloseListener(new SlidingMenu.OnCloseListener() {
			@Override
			public void onClose() {
				MenuClose();
			}
		});

		// The second list lives in this behind layout, so it must be set before
		// initSecondCategoryData looks the list up.
		setBehindContentView(R.layout.second_category);
		initSecondCategoryData();
	}
	
	/**
	 * 初始化二级列表的控件
	 */
	private void initSecondCategoryData()
	{
		mCategorySecondListView = (CustomListView) findViewById(R.id.category_second_list);
	}
	
	/**
	 * 通知分类列表刷新
	 */
	private void notifyFirstCategoryListChange()
	{
		// The adapter is null until first-level data arrives. notifyDataSetChanged makes getView
		// run again, so rows switch between menu and full style.
		if(mCategoryFirstListView.getAdapter() != null)
			((BaseAdapter) mCategoryFirstListView.getAdapter()).notifyDataSetChanged();
		// Moves the list back to the last idle position and offset after the divider change.
		mCategoryFirstListView.setSelectionFromTop(scrollPos, scrollTop);
	}
	
	/**
	 * 设置menu状态
	 */
	private void setIsMenuShow(boolean flag)
	{
		((CategoryActivityGroup) getParent()).setIsMenuShow(flag);
	}
	
	/**
	 * 设置标题
	 * @param title
	 */
	private void setCategoryTitle(String title)
	{
		((CategoryActivityGroup) getParent()).setCategoryTitle(title);
	}
	
	/**
	 * 菜单打开的回调
	 */
	private void MenuOpen()
	{
		setIsMenuShow(true);
		setCategoryTitle(curTitle);
		// While the menu is open, the first-level list loses its dividers and shows the shadow
		// overlay.
		mCategoryFirstListView.setDivider(getResources().getDrawable(R.color.transparent));
		mCategoryFirstListView.setDividerHeight(0);
		findViewById(R.id.categoty_hide_shadow).setVisibility(View.VISIBLE);
		notifyFirstCategoryListChange();
	}
	
	/**
	 * 菜单关闭的回调
	 */
	private void MenuClose()
	{
		setIsMenuShow(false);
		// The group ignores empty titles, so the old text stays; setIsMenuShow(false) hides the
		// title bar anyway.
		setCategoryTitle("");
		mCategoryFirstListView.setDivider(getResources().getDrawable(R.color.home_shortcut_frame_color));
		mCategoryFirstListView.setDividerHeight((int)getResources().getDimension(R.dimen.listview_divide_height));
		findViewById(R.id.categoty_hide_shadow).setVisibility(View.GONE);
		notifyFirstCategoryListChange();
	}
	
	/**
	 * -1 means no row chosen yet. It is set on each accepted click and is not reset when the menu
	 * closes.
	 */
	private int CurrentSelectItem = -1;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only a repeat tap on the already selected row while the menu is open is ignored.
		// Example: menu open with row 3 selected; tapping row 3 does nothing, tapping row 5 loads
		// row 5's children. With the menu closed, tapping row 3 loads again.
		if(!sm.isMenuShowing() || CurrentSelectItem == -1 || position != CurrentSelectItem)
		{
			CurrentSelectItem = position;
			// The row's visible name is kept as the title shown while the menu is open.
			curTitle = ((TextView)view.findViewById(R.id.category_name)).getText().toString();
			if(sm != null)
			{
				if(!sm.isMenuShowing())
				{
					// Menu closed: only the request is sent. The menu opens when the second-level
					// list arrives.
					SendCategoryRequest(mFirstLevelList.get(position).getClass_id());
				}
				else
				{
					// Menu open: the title and the red highlight change at once, before the new
					// list arrives.
					setCategoryTitle(curTitle);
					notifyFirstCategoryListChange();
					SendCategoryRequest(mFirstLevelList.get(position).getClass_id());
				}
			}
		}
	}
	
	/**
	 * Both adapters share this holder; second-level rows fill only the image, name and info fields
	 * and leave the rest null.
	 */
	private class ViewHolder{
		ImageView categoryImg;
		TextView categoryName ,categoryInfo ,hideCategoryName ;
		ImageView rightArrow , hideArrow;
	}
	
	private BaseAdapter FirstLevelAdapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if(convertView == null)
			{
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.first_category_item, null);
				vh.categoryImg = (ImageView) convertView.findViewById(R.id.category_img);
				vh.categoryName = (TextView) convertView.findViewById(R.id.category_name);
				vh.categoryInfo = (TextView) convertView.findViewById(R.id.category_info);
				vh.hideCategoryName = (TextView) convertView.findViewById(R.id.category_hide_name);
				vh.hideArrow = (ImageView) convertView.findViewById(R.id.hide_arrow);
				vh.rightArrow = (ImageView) convertView.findViewById(R.id.right_arrow);
				convertView.setTag(vh);
			}
			else
			{
				vh = (ViewHolder) convertView.getTag();
			}
			
			// Open menu: rows show only the narrow name, with the selected row in red and marked
			// by hide_arrow. Closed menu: the full row with info and right arrow.
			if(sm.isMenuShowing())/*侧滑menu已划出*/
			{
				vh.hideCategoryName.setVisibility(View.VISIBLE);
				vh.rightArrow.setVisibility(View.GONE);
				vh.categoryInfo.setVisibility(View.GONE);
				if(CurrentSelectItem == position)
				{
					vh.hideArrow.setVisibility(View.VISIBLE);
					vh.hideCategoryName.setTextColor(getResources().getColor(R.color.price_red_color));
				}
				else
				{
					vh.hideArrow.setVisibility(View.GONE);
					vh.hideCategoryName.setTextColor(getResources().getColor(R.color.black));
				}
			}
			else
			{
				vh.rightArrow.setVisibility(View.VISIBLE);
				vh.categoryInfo.setVisibility(View.VISIBLE);
				vh.hideCategoryName.setVisibility(View.GONE);
				vh.hideArrow.setVisibility(View.GONE);
			}
			
			((CategoryActivityGroup) getParent()).OnImageLoad(vh.categoryImg, mFirstLevelList.get(position).getIcon_url(), position , R.drawable.default_bg , null);
			vh.categoryName.setText(mFirstLevelList.get(position).getClass_nm());
			vh.hideCategoryName.setText(mFirstLevelList.get(position).getClass_nm());
			vh.categoryInfo.setText(mFirstLevelList.get(position).getS_class_nm());
			
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			// getItem returns null, so the data must be read from mFirstLevelList by position.
			return null;
		}
		
		@Override
		public int getCount() {
			// A null or empty list gives zero rows.
			return (mFirstLevelList != null && mFirstLevelList.size() > 0) ? mFirstLevelList.size() : 0;
		}
	};
	
	private BaseAdapter SecondLevelAdapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if(convertView == null)
			{
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.second_category_item, null);
				vh.categoryImg = (ImageView) convertView.findViewById(R.id.category_img);
				vh.categoryName = (TextView) convertView.findViewById(R.id.category_name);
				vh.categoryInfo = (TextView) convertView.findViewById(R.id.category_info);
				convertView.setTag(vh);
			}
			else
			{
				vh = (ViewHolder) convertView.getTag();
			}
			
			((CategoryActivityGroup) getParent()).OnImageLoad(vh.categoryImg, mSecondLevelList.get(position).getIcon_url(), position , R.drawable.default_bg , null);
			// Id and name are stored as tags on the row each time it is bound, so a recycled row's
			// click uses the data of its current position.
			convertView.setTag(R.id.tag_first , mSecondLevelList.get(position).getClass_id());
			convertView.setTag(R.id.tag_second, mSecondLevelList.get(position).getClass_nm());
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					NBSEventTrace.onClickEvent(view);
					((CategoryActivityGroup) getParent()).EnterThreeLevelPage((Integer)view.getTag(R.id.tag_first), (String) view.getTag(R.id.tag_second));
				}
			});
			vh.categoryName.setText(mSecondLevelList.get(position).getClass_nm());
			vh.categoryInfo.setText(mSecondLevelList.get(position).getS_class_nm());
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
		
		@Override
		public int getCount() {
			return (mSecondLevelList != null && mSecondLevelList.size() > 0) ? mSecondLevelList.size() : 0;
		}
	};
	
	private OnCategoryCommunicate mListener = new OnCategoryCommunicate() {
		
		@Override
		public void OnMenuIsClose(boolean flag) {
			// showContent closes the menu, and the close listener then runs MenuClose.
			if(flag && sm.isMenuShowing())
			{
				sm.showContent(true);
			}
		}
		
		@Override
		public void OnCategoryList(final List<GoodsClass> list, String tag) {
			if(CATEGORY_FIRST_LEVEL.equals(tag))
			{
				// The first delivery attaches the adapter and the item click listener, so rows
				// cannot be tapped before data exists. Later deliveries only swap the list and
				// refresh.
				if(mCategoryFirstListView.getAdapter() == null)
				{
					mFirstLevelList = null;
					mFirstLevelList = list;
					mCategoryFirstListView.setAdapter(FirstLevelAdapter);
					mCategoryFirstListView.setOnItemClickListener(CategoryActivity.this);
				}
				else
				{
					mFirstLevelList = null;
					mFirstLevelList = list;
					FirstLevelAdapter.notifyDataSetChanged();
				}
			}
			else if(CATEGORY_SECOND_LEVEL.equals(tag))
			{
				// A second-level result opens the menu without animation if it is closed, and
				// MenuOpen is called directly to apply the open-state styling.
				if(!sm.isMenuShowing())
				{
					sm.showMenu(false);
					MenuOpen();
				}
				if(mCategorySecondListView.getAdapter() == null)
				{
					mSecondLevelList = null;
					mSecondLevelList = list;
					mCategorySecondListView.setAdapter(SecondLevelAdapter);
				}
				else
				{
					mSecondLevelList = null;
					mSecondLevelList = list;
					SecondLevelAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The group consumes back while the menu is shown, asking this activity to close it.
		return ((CategoryActivityGroup) getParent()).onKeyDown(keyCode, event);
	}
}
