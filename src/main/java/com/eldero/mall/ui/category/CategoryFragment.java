/*
 * Shows a two-pane category browser: a left column of top-level categories, and a right list where
 * each row titles a sub-category and shows that sub-category's children in a grid. Each load tries
 * the cache first. loadBigCategories parses a cached JSON string, or else posts a request whose
 * listener caches the reply and fills bigCategories. showBigCategories then builds the rows and
 * loads the first entry's sub-categories the same way. The package-visible fields bigCategories,
 * smallCategories, categoryContent, loadingFailureLayout2 and smallCategoryScroll are read or
 * written by the separate listener classes, so they form state shared with this fragment. onClick
 * handles taps on the search bar, the scan icon and the retry button.
 */
package com.eldero.mall.ui.category;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.category.Category;
import com.eldero.mall.bean.category.FirstCategory;
import com.eldero.mall.bean.home.IndexPlace;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.third.qrcode.activity.CaptureActivity;
import com.eldero.mall.ui.base.BaseFragment;
import com.eldero.mall.ui.search.SearchActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.SupportScrollGridView;
import com.eldero.mall.widget.SupportScrollListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分类显示模块
 */
public class CategoryFragment extends BaseFragment implements View.OnClickListener {

	private LayoutInflater inflater;
	private LinearLayout bigCategoryContent;
	private ScrollView bigCategoryScroll;
	/**
	 * Package-visible so BigCategoryClickListener can scroll it back to the top after switching
	 * category.
	 */
	ScrollView smallCategoryScroll;
	private SupportScrollListView listView;
	private CategoryListAdapter categoryAdapter;
	/**
	 * Both lists are replaced wholesale by cache reads or by the request listeners. The entry at
	 * index i of bigCategories matches the i-th child of bigCategoryContent and the tag set on
	 * that child.
	 */
	ArrayList<Category> bigCategories, smallCategories;
	private int selectedBigIndex = 0, selectedSmallIndex = 0;
	/**
	 * Package-visible so TopCategoryListener can swap the failure layout for the content once a
	 * list arrives.
	 */
	LinearLayout loadingFailureLayout2, categoryContent;
	/**
	 * Sub-category entries use this prefix plus the parent id, so parent 12 gives
	 * "small_category12". The listeners write the same literal strings, so both sides must change
	 * together.
	 */
	private final String bigCategoryCacheKey = "big_category",smallCategoryCacheKey = "small_category";
	private RelativeLayout searchLayout;
	private ImageView scanButton;
	private TextView searchTitleView;
	/**
	 * Holds the default search target handed to SearchActivity; it stays null when no default
	 * title is stored.
	 */
	private IndexPlace indexPlace;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater) {
		// Hides the base class's wanderOffView. The layout is then inflated without a parent,
		// which is why the lint warning is suppressed.
		wanderOffView.setVisibility(View.GONE);
		rootView = inflater.inflate(R.layout.main_category_layout, null);
		this.inflater = inflater;
		searchTitleView = (TextView) rootView.findViewById(R.id.default_search_title);
		// The stored default search title, link id and template type are copied into indexPlace
		// for the search screen.
		String defaultTitle = SessionManager.getInstance().getDefaultSearchTitle(context);
		String defaultLiskId = SessionManager.getInstance().getDefaultSearchLinkId(context);
		String defaultTempletType = SessionManager.getInstance().getDefaultSearchTempletType(context);
		// indexPlace is created only when a default title exists; a link id or template type
		// without a title is skipped below.
		if(!StringUtils2.isBlank(defaultTitle)){
			indexPlace = new IndexPlace();
			indexPlace.setLinkTitle(defaultTitle);
			searchTitleView.setText(defaultTitle);
		}
		if(indexPlace != null && !StringUtils2.isBlank(defaultLiskId)){
			indexPlace.setLinkId(defaultLiskId);
		}
		if(indexPlace != null && !StringUtils2.isBlank(defaultTempletType)){
			indexPlace.setTempletType(defaultTempletType);
		}
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search);
		searchLayout.setOnClickListener(this);
		scanButton = (ImageView)rootView.findViewById(R.id.saoma);
		scanButton.setOnClickListener(this);
		bigCategoryContent = (LinearLayout) rootView
				.findViewById(R.id.big_category_content);
		bigCategoryScroll = (ScrollView) rootView.findViewById(R.id.big_category);
		listView = (SupportScrollListView) rootView.findViewById(R.id.listview);
		smallCategoryScroll = (ScrollView) rootView
				.findViewById(R.id.small_category);
		loadingFailureLayout2 = (LinearLayout) rootView
				.findViewById(R.id.loading_failure_layout);
		categoryContent = (LinearLayout) rootView
				.findViewById(R.id.category_content);
		rootView.findViewById(R.id.retry_btn).setOnClickListener(this);
		// The adapter starts empty; getCount returns 0 until setCategories receives a list.
		categoryAdapter = new CategoryListAdapter();
		listView.setAdapter(categoryAdapter);
		// With no network, the failure layout and its retry button replace the content and no load
		// starts. A tap on retry_btn repeats this check.
		if (!DisplayUtils.isNetworkAvailable(context)) {
			loadingFailureLayout2.setVisibility(View.VISIBLE);
			categoryContent.setVisibility(View.GONE);
		} else {
			// Clears any list left from an earlier view so the load starts from nothing.
			if (bigCategories != null && bigCategories.size() > 0) {
				bigCategories.clear();
			}
			loadBigCategories();
		}
		return rootView;
	}

	/**
	 * 加载顶级分类
	 */
	private void loadBigCategories() {
		
		// 如果缓存中存在顶级分类，那么直接获取该缓存
		String bigCategoriesStr = httpClient.get(bigCategoryCacheKey);
		// A cached entry is used only if it parses, has return code 0 and has a non-empty list. In
		// every other case the code falls through to the network request.
		if (!StringUtils2.isBlank(bigCategoriesStr)) {
			FirstCategory firstCategory = JsonParser.parse(bigCategoriesStr,
					FirstCategory.class);
			if (firstCategory != null && firstCategory.getRtnCode() == 0) {
				if (firstCategory.getCatList() != null
						&& firstCategory.getCatList().size() > 0) {
					// The content may still be hidden after an earlier no-network start, so it is
					// shown again and the failure layout hidden.
					if(categoryContent.getVisibility() == View.GONE){
						categoryContent.setVisibility(View.VISIBLE);
						loadingFailureLayout2.setVisibility(View.GONE);
					}
					bigCategories = (ArrayList<Category>) firstCategory.getCatList();
					showBigCategories();
					return;
				}
			} 
		}
		
		// RetryCallback shows loading when the request starts. TopCategoryListener caches and
		// displays the result, and TopCategoryErrorListener only dismisses loading.
		params = new HashMap<String, Object>();
		cacheManager.postRequestShowError("/category/topCatList.do", params, true,new RetryCallback(this), new TopCategoryListener(this), new TopCategoryErrorListener(this));
	}

	/**
	 * 展示大分类，并初始化默认加载第一个分类下的子分类，加载方式：ListView+GridView,
	 */
	final void showBigCategories() {
		// Precondition: bigCategories is non-empty, which both callers check before calling;
		// otherwise get(0) below would throw. Each row's tag is its index, which
		// BigCategoryClickListener reads back, and all rows share one listener.
		for (int i = 0; i < bigCategories.size(); i++) {
			View v = inflater.inflate(R.layout.big_category_item, null);
			TextView nameView = (TextView) v.findViewById(R.id.category_name);
			Category item = bigCategories.get(i);
			nameView.setText(item.getCatNm());
			v.setTag(i);
			v.setOnClickListener(bigCategoryClickListener);
			bigCategoryContent.addView(v);
		}
		highlightBigCategory(0);
		// An empty type marks the first load. A cache hit then dismisses any loading indicator
		// left from the top-level request, and SecondCategoryRetryCallback shows none for it.
		loadSmallCategories(bigCategories.get(0).getCatId(), "");
	}
	
	/**
	 * 大分类点击监听器
	 */
	View.OnClickListener bigCategoryClickListener = new BigCategoryClickListener(this);

	/**
	 * 加载子分类
	 * @param parentId 父结点Id
	 * @param categoryType 如果是第一次加载，该值为空，否则，该值为second，代表是在加载子分类时增加的第二级加载方式
	 */
	void loadSmallCategories(int parentId,final String categoryType) {
		
		// Empties the right list at once so rows from the previous parent are not shown while the
		// new ones load.
		if(categoryAdapter != null){
			categoryAdapter.setCategories(null);
			categoryAdapter.notifyDataSetChanged();
		}
		
		if (smallCategories != null && smallCategories.size() > 0) {
			smallCategories.clear();
		}
		
		
		// 如果缓存中存在子分类，那么直接获取该缓存
		String smallCategoriesStr = httpClient.get(smallCategoryCacheKey+parentId);
		// Looks up the per-parent cache entry. A hit with return code 0 and a non-empty list is
		// shown without sending a request.
		if (!StringUtils2.isBlank(smallCategoriesStr)) {
			FirstCategory firstCategory = JsonParser.parse(smallCategoriesStr,
					FirstCategory.class);
			if (firstCategory != null && firstCategory.getRtnCode() == 0) {
				if (firstCategory.getCatList() != null
						&& firstCategory.getCatList().size() > 0) {
					// Only the first load dismisses here. A "second" load that hits the cache
					// never starts a request, so no loading indicator was shown for it.
					if(StringUtils2.isBlank(categoryType)) dismissLoading();
					smallCategories = (ArrayList<Category>) firstCategory.getCatList();
					showSmallCategories();
					return;
				}
			} 
		}
		
		// The parent id is sent as parentId. SubCategoryListener keeps the same id to build the
		// matching cache key.
		params = new HashMap<String, Object>();
		params.put("parentId", parentId);
		cacheManager.postRequestShowError("/category/catList.do", params, true,new SecondCategoryRetryCallback(this, categoryType), new SubCategoryListener(this,parentId), new SubCategoryErrorListener(this));
	}
	
	/**
	 * 展示子分类
	 */
	final void showSmallCategories() {
		// The adapter keeps this list reference, so later changes to smallCategories show up on
		// the next notify.
		categoryAdapter.setCategories(smallCategories);
		categoryAdapter.notifyDataSetChanged();
	}

	/**
	 * 高亮显示左侧大分类
	 * @param index
	 */
	final void highlightBigCategory(int index) {
		
		// Every row is restyled on each call, so the previous highlight is removed without
		// tracking it. An index outside 0 to childCount-1 leaves no row highlighted.
		for (int i = 0; i < bigCategoryContent.getChildCount(); i++) {
			View big = bigCategoryContent.getChildAt(i);
			TextView nameView = (TextView) big.findViewById(R.id.category_name);
			if (i == index) {
				CommonUtils.setRedTextColor(nameView);
				big.setBackgroundResource(R.color.white);
			} else {
				nameView.setTextColor(Color.parseColor("#666666"));
				big.setBackgroundColor(Color.parseColor("#f3f5f7"));
			}
		}
	}

	/**
	 * smoothscroll bigCategory
	 */
	final void scrollToBigCategory(int index) {
		// index must be a valid child index, or getChildAt returns null. The column scrolls so the
		// row's top edge sits at the top of the view.
		View selectedSmall = bigCategoryContent.getChildAt(index);
		bigCategoryScroll.smoothScrollTo(0, selectedSmall.getTop());
	}
	
	/**
	 * 子分类网格适配器
	 *
	 */
	public class CategoryGridAdapter extends BaseAdapter {

		// 外部Fragment引用，供点击监听器使用
		final CategoryFragment fragment = CategoryFragment.this;

		private ArrayList<Category> categories;
		
		public void setCategories(ArrayList<Category> categories){
			this.categories = categories;
		}
		
		@Override
		public int getCount() {
			// Returns 0 for a null or empty list, so getView is not called before setCategories
			// supplies items.
			return (categories == null || categories.size() <= 0) ? 0 : categories.size();
		}

		@Override
		public Object getItem(int position) {
			return categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			GridItemHolder holder = null;
			// A new view stores its name and icon views in a holder kept as its tag; a recycled
			// view reuses that holder instead of looking the views up again.
			if(convertView == null){
				holder = new GridItemHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.category_gridview_item,null);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(holder);
			}else{
				holder = (GridItemHolder) convertView.getTag();
			}
			
			Category item = categories.get(position);
			if(item != null){
				if(!StringUtils2.isBlank(item.getCatNm())){
					holder.nameView.setText(item.getCatNm());
				}
				imageLoader.displayImage(item.getImgUrl(), holder.icon, ImageOptions.displayOptions);
				// A fresh listener is bound on every call because a recycled view may now show a
				// different item.
				convertView.setOnClickListener(new GridItemClickListener(this, item));
			}
			
			return convertView;
		}

		class GridItemHolder{
			TextView nameView;
			ImageView icon;
		}
	}

	/**
	 * 右侧子分类加载适配器
	 *
	 */
	public class CategoryListAdapter extends BaseAdapter {

		private ArrayList<Category> categories;
		
		public void setCategories(ArrayList<Category> categories){
			this.categories = categories;
		}
		
		@Override
		public int getCount() {
			return (categories == null || categories.size() <= 0) ? 0 : categories.size();
		}

		@Override
		public Object getItem(int position) {
			return categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ListItemHolder holder = null;
			if(convertView == null){
				holder = new ListItemHolder();
				// Each row is a title plus a grid of that category's children.
				convertView = LayoutInflater.from(context).inflate(R.layout.category_listview_item,null);
				holder.nameView = (TextView) convertView.findViewById(R.id.category_name);
				holder.gridView = (SupportScrollGridView) convertView.findViewById(R.id.small_gridview);
				convertView.setTag(holder);
			}else{
				holder = (ListItemHolder) convertView.getTag();
			}
			
			Category item = categories.get(position);
			if(item != null){
				if(!StringUtils2.isBlank(item.getCatNm())){
					holder.nameView.setText(item.getCatNm());
				}
				ArrayList<Category> childCats = (ArrayList<Category>) item.getCatList();
				// With no children, the grid adapter is cleared so a recycled row shows nothing
				// from an earlier position.
				if(childCats != null && childCats.size() > 0){
					// Each bind builds a new grid adapter over the row's children, so the grid
					// always matches the item now bound.
					CategoryGridAdapter gridAdapter = new CategoryGridAdapter();
					gridAdapter.setCategories(childCats);
					holder.gridView.setAdapter(gridAdapter);
				} else {
					holder.gridView.setAdapter(null);
				}
			}
			
			return convertView;
		}

		class ListItemHolder{
			TextView nameView;
			SupportScrollGridView gridView;
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		// The root view's visibility follows menuVisible. Before the view exists, only the
		// superclass call runs.
		super.setMenuVisibility(menuVisible);
		// 控制fragment的显示与隐藏
		if (this.getView() != null)
			this.getView().setVisibility(
					menuVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// Retry reloads only once the network is available again; otherwise the tap does nothing.
		case R.id.retry_btn:
			if (DisplayUtils.isNetworkAvailable(context)) {
				if (bigCategories != null && bigCategories.size() > 0) {
					bigCategories.clear();
				}
				loadBigCategories();
			}
			break;
		case R.id.rl_search:
			Intent intent = new Intent(context, SearchActivity.class);
			// indexPlace is passed as the "data" extra only when a default title was stored.
			if(indexPlace != null){
				intent.putExtra("data", indexPlace);
			}
			startActivity(intent);
			break;
		case R.id.saoma:
			startActivity(new Intent(context, CaptureActivity.class));
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
