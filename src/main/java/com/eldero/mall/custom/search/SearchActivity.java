/*
 * Search entry screen that shows one list in two modes: hot words fetched from the server, or past
 * searches read from SearchHistoryHelper. A single adapter draws mSearchList, which is pointed at
 * one source or the other while IsHotSearch records the mode. Picking a row, pressing the keyboard
 * action or tapping the search button stores the term in history and opens ProductShowActivity
 * with it. Losing input focus leaves the screen.
 */
package com.eldero.mall.custom.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.custom.product.activity.ProductShowActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.HotWordsResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 类名：SearchActivity<br>
 * 功能：搜索页面<br>
 * 详细：搜索页面<br>
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	/** 搜索的edit **/
	private EditText searchEdit;
	/** 搜索 **/
	private TextView searchButton;
	/** 删除搜索内容 **/
	private ImageView searchDetele;
	/**
	 * mSearchHot and mSearchHistory act as two tabs; IsHotSearch records which one is active and
	 * starts true, so the hot list shows first.
	 */
	private Button mSearchHot,mSearchHistory;
	private boolean IsHotSearch = true;
	private ListView mListView;
	private View clearHistory;
	/**
	 * mSearchHotList caches the last hot-word reply, while mSearchList is the list the adapter
	 * actually draws and points at either that cache or the history list.
	 */
	private List<String> mSearchHotList;
	private List<String> mSearchList;
	private SearchHistoryHelper mSearchHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		initData();
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.selectActivityExitAnim(1);
	}
	/** 发送获取热门关键字的请求 **/
	private void SendHotKeyRequest() {
		// The last argument is true only while no hot words have been cached yet, that is, on the
		// first request.
		JSONObject jo=new JSONObject();
		if (mSearchHotList == null) {
			SendHttpRequest(jo, "/services/search/hotwords", "", true);	
		} else {
			SendHttpRequest(jo, "/services/search/hotwords", "", false);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 输入框获取焦点
		searchEdit.requestFocus();
	}

	/** 初始化监听 **/
	private void initData() {
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.setOnEditorActionListener(SearchEditorListener);
		searchButton = (TextView) findViewById(R.id.search_button);
		searchDetele = (ImageView) findViewById(R.id.search_delete_button);
		searchEdit.setOnFocusChangeListener(SearchFocusListener);
		searchEdit.addTextChangedListener(SearchTextWather);
		searchButton.setOnClickListener(this);
		searchDetele.setOnClickListener(this);
		mSearchHot = (Button) findViewById(R.id.search_hot_btn);
		mSearchHot.setOnClickListener(this);
		mSearchHistory = (Button) findViewById(R.id.search_history_btn);
		mSearchHistory.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.search_result);
		mSearchHelper = new SearchHistoryHelper(this);
		
		// Starts as an empty list, so before hot words arrive getCount returns 0 and the no_search
		// view shows.
		mSearchList = new ArrayList<String>();
	}
	
	/** 初始化view **/
	private void initView() {
		// 添加清空按钮
		clearHistory = getLayoutInflater()
				.inflate(R.layout.search_result_clear_button, null);
		clearHistory.findViewById(R.id.clear_button)
				.setOnClickListener(this);
		// The clear-history footer is added before setAdapter and stays hidden until getCount
		// finds history entries to show.
		mListView.addFooterView(clearHistory);
		mListView.setAdapter(mListAdapter);
		clearHistory.setVisibility(View.GONE);
		mListView.setOnItemClickListener(mOnItemClickListener);
		//获取关键字
		SendHotKeyRequest();
	}
	
	/** 点击后选择当前搜索情况 **/
	private void SelectCurrentSearch(int flag) {
		// flag 0 selects hot words and 1 selects history; the list is cleared first, and a switch
		// to the other tab fills it again.
		mSearchList = null;
		if (IsHotSearch) {   //热
			if (flag != 0) {	//历史
				ShowSearchLayout(flag);  //显示当前搜索界面
				mSearchList = getSearchHistoryResult();	//搜索历史结果
				IsHotSearch = false;
			} 
		} else {       //历史
			if (flag != 1) {	//热
				ShowSearchLayout(flag);	
				// Switching back to hot words shows the cached list at once and then asks the
				// server again; OnCallback swaps in the fresh list because IsHotSearch is now
				// true.
				mSearchList = mSearchHotList;
				IsHotSearch = true;
				clearHistory.setVisibility(View.GONE);	//无删除按钮
				SendHotKeyRequest();
			}
		}
		mListAdapter.notifyDataSetChanged();
	}

	/** 显示当前搜索界面样式 **/
	private void ShowSearchLayout(int flag) {
		if (flag == 0) {
			mSearchHot.setBackgroundResource(R.drawable.search_hot_click);
			mSearchHot.setTextColor(Color.WHITE);
			mSearchHistory.setBackgroundResource(R.drawable.search_history_unclick);
			mSearchHistory.setTextColor(getResources().getColor(R.color.search_history_bg_gray));
		} else if (flag == 1) {
			mSearchHot.setBackgroundResource(R.drawable.search_hot_unclick);
			mSearchHot.setTextColor(getResources().getColor(R.color.search_history_bg_gray));
			mSearchHistory.setBackgroundResource(R.drawable.search_history_click);
			mSearchHistory.setTextColor(Color.WHITE);
		}
	}

	/** 添加搜索历史搜索词 **/
	private void addSearchHistoryResult(String result) {
		if (mSearchHelper != null) {
			mSearchHelper.insert(result);
		}
	}
	
	/** 获取搜索历史搜索词 **/
	private List<String> getSearchHistoryResult() {
		return mSearchHelper != null ? mSearchHelper.getSearchResultList() : null;
	}

	/** 输入框文本框搜索变化 **/
	private TextWatcher SearchTextWather = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The search button doubles as cancel: its label reads cancel while the box is empty,
			// and onClick tells the two apart by comparing this label.
			if (searchEdit.getText().toString().length() > 0) {
				searchButton.setText(getString(R.string.search));
				searchDetele.setVisibility(View.VISIBLE);
			} else {
				searchButton.setText(getString(R.string.cancel));
				searchDetele.setVisibility(View.GONE);
			}
		}
	};
	private View.OnFocusChangeListener SearchFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Gaining focus clears any text; losing focus, as when cancel calls clearFocus, leaves
			// the screen through back().
			if (hasFocus) {
				searchEdit.setText("");
			} else {
				back();
			}
		}
	};
	/** 软键盘确定值 **/
	private TextView.OnEditorActionListener SearchEditorListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Empty text returns false so the key gets its default handling; otherwise the search
			// runs and the action is consumed.
			if (!StringUtils2.isEmpty(v.getText().toString())) {
				SearchResult();
				return true;
			}
			return false;
		}
	};
	
	private BaseAdapter mListAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.search_result_item, null);
			}
			TextView search_txt = (TextView) convertView.findViewById(R.id.search_txt);
			// Rows come straight from mSearchList by position; getItem returns null, so the click
			// listener reads the list directly.
			if (mSearchList != null  && mSearchList.size() > 0) {
				search_txt .setText(mSearchList.get(position));
			}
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
			// Besides counting, this sets the no_search view and the clear-history footer each
			// time the list asks for its size: the footer shows only in history mode with at least
			// one entry, and no_search shows for a null or empty list.
			int resultCount = 0;
			if (mSearchList != null) {
				if (mSearchList.size() > 0) {
					findViewById(R.id.no_search).setVisibility(View.GONE);
					//显示清除全部历史按钮
					if (!IsHotSearch) {
						clearHistory.setVisibility(View.VISIBLE);
					}
				} else {
					findViewById(R.id.no_search).setVisibility(View.VISIBLE);
					clearHistory.setVisibility(View.GONE);
				}
				resultCount = mSearchList.size();
			} else {
				findViewById(R.id.no_search).setVisibility(View.VISIBLE);
			}
			return resultCount;
		}
	};
	
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			//记录到历史记录列表
			if (mSearchList != null && position < mSearchList.size() && !StringUtils2.isEmpty(mSearchList.get(position)) ) {
				addSearchHistoryResult(mSearchList.get(position));
				EnterSearchResultPager(mSearchList.get(position));
			}
		}
	};
	
	/** 记录搜索历史,并进行搜索 **/
	private void SearchResult() {
		// The typed text is stored before the results screen opens; insert ignores empty text.
		addSearchHistoryResult(searchEdit.getText().toString());
		EnterSearchResultPager(searchEdit.getText().toString());
	}
	
	/** 进入搜索结果界面 **/
	private void EnterSearchResultPager(String content) {
		Intent resultIntent = new Intent();
		resultIntent.setClass(this, ProductShowActivity.class);
		resultIntent.putExtra("title", content);
		// ProductShowActivity receives the term as title plus a true search_result flag.
		resultIntent.putExtra("search_result", true);
		startNewActivity(resultIntent);
	}
	
	/** 清空搜索历史 **/
	private void DeleteSearchResult() {
		if (mSearchHelper != null) {
			mSearchHelper.deleteAll();
		}
		// Reloading after deleteAll yields an empty list, so getCount shows no_search and hides
		// the footer.
		mSearchList = getSearchHistoryResult();
		mListAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.search_button:
			// A cancel label means the box is empty, and clearing focus fires the focus listener's
			// back(); any other label runs the search.
			if (getString(R.string.cancel).equals(((TextView) v).getText().toString())) {
				searchEdit.clearFocus();
			} else {
				SearchResult();
			}
			break;
		case R.id.search_delete_button://输入内容删除按钮
			searchEdit.setText("");
			break;
		case R.id.search_hot_btn:    //最热
			if (!IsHotSearch)
				SelectCurrentSearch(0);
			break;
		case R.id.search_history_btn:  //搜索历史
			if (IsHotSearch)
				SelectCurrentSearch(1);
			break;
		case R.id.clear_button:     //清除搜索历史
			DeleteSearchResult();
			break;
		default:
			break;
		}
	}
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Only flag 300 is parsed as a hot-words reply; other flags go to BaseActivity.OnCallback.
		if(flag==300){
			String jsonData=getResponseData(is);
			if(!StringUtils2.isEmpty(jsonData)){
				Gson gson=new Gson();
					HotWordsResponse hr=(HotWordsResponse) Json.getJsonObject(gson, jsonData, HotWordsResponse.class);
					if(hr!=null){
						if (hr.getHot_words() != null) {
							// The cache is always replaced, but mSearchList is repointed and
							// redrawn only while the hot tab is active, so a reply arriving in
							// history mode leaves the history rows in place.
							mSearchHotList = null;
							mSearchHotList = hr.getHot_words();
							//首次加载时最热信息
							if (mListView.getAdapter() == null) {
								mSearchList = mSearchHotList;
								mListView.setAdapter(mListAdapter);
							}
							//动态加载时变动
							if (IsHotSearch) {
								mSearchList = mSearchHotList;
								mListAdapter.notifyDataSetChanged();
							}
						}
					}
			}
		} else{
			super.OnCallback(flag, is, tag);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
