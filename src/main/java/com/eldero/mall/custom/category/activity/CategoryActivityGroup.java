/*
 * Hosts CategoryActivity as an embedded child through LocalActivityManager and serves it. It sends
 * category requests, parses each JSON reply into a GoodsClassResponse and passes the sub-class
 * list to the registered OnCategoryCommunicate listener, tagged with its level. It owns the
 * header, showing the search bar or a title bar as the child reports its menu state. The back key
 * and back button ask the child to close the menu. Search taps open SearchActivity, and
 * second-level rows open CategoryThreeLevelActivity through the base group's startNewActivity.
 */
package com.eldero.mall.custom.category.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.TabBaseActivityGroup;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.third.qrcode.activity.CaptureActivity;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.custom.MainActivity;
import com.eldero.mall.custom.category.callback.OnCategoryCommunicate;
import com.eldero.mall.custom.search.SearchActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.GoodsClassResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivityGroup extends TabBaseActivityGroup implements View.OnClickListener{

	private RelativeLayout mContent;
	private LocalActivityManager mLocalManger;
	private RelativeLayout mCategorySearch , mCategotyTitle;
	private ImageView back;/*TitleBack*/
	private TextView mTitle;
	private boolean IsMenuShow = false;
	private OnCategoryCommunicate mCategoryListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_group);
		setImageLoadListener(mImageLoad);
		initData();
		initView();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData()
	{
		mContent = (RelativeLayout) findViewById(R.id.content);
		mLocalManger = getLocalActivityManager();
		mCategorySearch = (RelativeLayout) findViewById(R.id.category_search);
		mCategotyTitle = (RelativeLayout) findViewById(R.id.category_content_top);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.category_title);
		// The search field cannot take focus by touch, so a tap opens the search page like the
		// button instead of raising the keyboard.
		findViewById(R.id.search_edit).setFocusableInTouchMode(false);
		findViewById(R.id.search_edit).setOnClickListener(this);
		findViewById(R.id.search_button).setOnClickListener(this);
	}
	
	/**
	 * 初始化视图
	 */
	private void initView()
	{
		Intent intent = new Intent();
		intent.setClass(this , CategoryActivity.class);
		setCurrentActivity(intent , CategoryActivity.class);
		initTopHeight();
	}
	
	/**
	 * 初始化头部的高度与搜索栏的高度一致
	 */
	private void initTopHeight()
	{
		// The search bar is measured before layout so the title bar gets the same height, and
		// swapping them does not shift the content.
		AndroidUtils.measureView(mCategorySearch);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , mCategorySearch.getMeasuredHeight());
		mCategotyTitle.setLayoutParams(params);
	}
	
	/**
	 * 分类列表请求
	 * @param classId
	 */
	public void SendCategoryRequest(int classId)
	{
		JSONObject jo = new JSONObject();
		try {
			jo.put("class_id", classId);
			// The level tag sent with the request comes back unchanged in OnCallback and picks the
			// child's list. Id 0 means first level; any other id means second level.
			if(classId == 0)
				SendHttpRequestAddTag(jo, "/services/goodsclass/getsubclass", String.valueOf(jo.getInt("class_id")) , true , CATEGORY_FIRST_LEVEL);
			else
				SendHttpRequestAddTag(jo, "/services/goodsclass/getsubclass", String.valueOf(jo.getInt("class_id")) , true , CATEGORY_SECOND_LEVEL);
		} catch (JSONException e) {
			// If building the JSON fails, no request is sent and the child gets no callback.
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置每个Activity
	 * @param intent
	 * @param cls
	 */
	public void setCurrentActivity(Intent intent  , Class<?> cls)
	{
		String cls_str = cls.getSimpleName();
		// CLEAR_TOP with SINGLE_TOP, keyed by the class's simple name, lets a repeated start reuse
		// the running child instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window subActivity = mLocalManger.startActivity(cls_str, intent);
		View view = subActivity.getDecorView();
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(param);
		// The content area holds only the current child's decor view.
		mContent.removeAllViews();
		mContent.addView(view);
	}
	
	/**
	 * 设置菜单打开状态
	 * @param flag
	 */
	public void setIsMenuShow(boolean flag)
	{
		// onKeyDown reads this flag to decide whether back closes the menu.
		IsMenuShow = flag;
		if(flag)
		{
			mCategorySearch.setVisibility(View.GONE);
			mCategotyTitle.setVisibility(View.VISIBLE);
		}
		else
		{
			mCategorySearch.setVisibility(View.VISIBLE);
			mCategotyTitle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置listener
	 * @param listener
	 */
	public void setCommuicateListener(OnCategoryCommunicate listener)
	{
		mCategoryListener = listener;
	}
	
	/**
	 * 设置标题
	 * @param title
	 */
	public void setCategoryTitle(String title)
	{
		// Empty titles are ignored, so the previous title text stays.
		if(!StringUtils2.isEmpty(title))
		{
			mTitle.setText(title);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the menu is shown, back is consumed even if no listener is registered.
		if(keyCode == KeyEvent.KEYCODE_BACK && IsMenuShow)
		{
			if(mCategoryListener != null)
				mCategoryListener.OnMenuIsClose(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 进入搜索页面
	 */
	private void EnterSearchPage()
	{
		Intent intent = new Intent();
		intent.setClass(this, SearchActivity.class);
		startNewActivity(intent , 1);
	}
	
	/**
	 * 分类列表
	 */
	private static final String CATEGORY_FIRST_LEVEL = "category_first_level";
	/**
	 * 分类二级列表
	 */
	private static final String CATEGORY_SECOND_LEVEL = "category_second_level";
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// 300 marks a JSON reply; any other flag goes to the base group.
		if(flag == 300  /*如果是json数据*/){
			String jsonData  = getResponseData(is);
			if(!StringUtils2.isEmpty(jsonData)){
				Gson gson = new Gson();
				GoodsClassResponse gr = (GoodsClassResponse) Json.getJsonObject(gson, jsonData, GoodsClassResponse.class);
				// A reply with no or empty sub_classes is dropped without a callback, so a class
				// with no children never opens the menu.
				if(gr != null && gr.getSub_classes() != null && gr.getSub_classes().size() > 0)
				{
					if(mCategoryListener != null)
					{
						mCategoryListener.OnCategoryList(gr.getSub_classes() , tag);
					}
				}
			}
		}
		else{
			super.OnCallback(flag, is, tag);
		}
	}
	
	public ImageLoadListener mImageLoad = new ImageLoadListener() {
		@Override
		public void onImageLoad(Integer t, ImageView iv,
				Bitmap bitmap, View view) {
			if(iv != null && bitmap != null)
			{
				// Loaded bitmaps are stretched to fill the image view; a null bitmap leaves the
				// view unchanged.
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageBitmap(bitmap);
			}
		}
	};

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.search_notify:
			((MainActivity) getParent()).setCurrentTab(0);
			break;
		case R.id.search_button:
		case R.id.search_edit://搜索框与搜索按钮功能一致
			EnterSearchPage();
			break;
		// The back button closes the child's menu the same way the back key does.
		case R.id.back:
			if(mCategoryListener != null)
				mCategoryListener.OnMenuIsClose(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 进入3级分类层次
	 * @param class_id
	 */
	public void EnterThreeLevelPage(int class_id , String title)
	{
		Intent intent = new Intent();
		intent.setClass(this , CategoryThreeLevelActivity.class);
		intent.putExtra("class_id", class_id);
		intent.putExtra("title", title);
		startNewActivity(intent);
	}
	
	private void EnterQRCodePager()
	{
		Intent intent = new Intent();
		intent.setClass(this, CaptureActivity.class);
		startNewActivity(intent);
	}
}
