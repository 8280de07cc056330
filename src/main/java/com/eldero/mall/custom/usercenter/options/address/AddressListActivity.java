/*
 * Shows the customer's delivery addresses in a pull-to-refresh list that is loaded from the server
 * one page at a time, and lets the user pick an address, add one or edit one. When the screen is
 * opened from an order flow, the picked address is returned as the activity result. Startup reads
 * the intent extras, wires the listeners and requests page 1. OnCallback parses each response and
 * then does one of three things: attaches the adapter, replaces the list, or appends to it.
 * CurSelectSeq holds the selected address's sequence and is shared by the row highlighting, the
 * item click, the edit button and setAddrSelect.
 */
package com.eldero.mall.custom.usercenter.options.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.bean.commonbean.AddressBean;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.LogUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.base.widget.pull.PullToRefreshListView;
import com.eldero.mall.pull.PullToRefreshBase;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.RcverAddrInfo;
import com.solrabex.server.pojo.cust.RcverAddrsResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity implements View.OnClickListener, 
	AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener{
	
	/**
	 * Rows requested per page. The request method's parameter of the same name shadows this field.
	 */
	private static final int size = 10;
	private PullToRefreshListView mRefreshListView;
	private ListView mAddressList;
	/**
	 * Scroll position and the first child's top offset, captured when scrolling goes idle and used
	 * to restore the list after it is redrawn or extended.
	 */
	private int mFirstItem = 0;
	private int mFirstItemTop = 0;
	/**
	 * Read from the intent extras. When either flag is true, choosing an address hands it back to
	 * the caller.
	 */
	private boolean IsFromOrder = false;
	private boolean IsFromOneKeyOrder = false;
	/**
	 * Next page to request. It rises only after a non-empty response and is reset to 1 after
	 * returning from the editor, so a pull-to-refresh asks for the next page.
	 */
	private int page = 1;
	/**
	 * Rows backing the adapter. This is assigned from the first non-empty response, before the
	 * adapter is attached.
	 */
	private List<RcverAddrInfo> mAddrList;
	/**
	 * Sequence of the selected address. When it is empty, the adapter highlights the first row
	 * instead.
	 */
	private String CurSelectSeq;
	private int CurSelect = 0;
	/**
	 * Result code passed to setResult when an address is handed back.
	 */
	private int mEnterFlag = 0;
	/**
	 * True when the pending load follows a return from the editor. In that case the server's last
	 * operated sequence becomes the selection.
	 */
	private boolean isNewOrModify = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list);
		
		// initData must run first because it assigns mAddressList, which initView uses.
		initData();
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void initData()
	{
		if(getIntent().getExtras() != null)
		{
			IsFromOrder = getIntent().getExtras().getBoolean("is_order");
			IsFromOneKeyOrder = getIntent().getExtras().getBoolean("is_one_key_order");
			mEnterFlag = getIntent().getExtras().getInt("enter_flag");
			// An absent extra becomes "", which counts as no selection.
			CurSelectSeq = getIntent().getExtras().getString("addr_seq","");
		}
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.new_address).setOnClickListener(this);
		findViewById(R.id.no_address_add_button).setOnClickListener(this);
		mRefreshListView = (PullToRefreshListView)findViewById(R.id.address_list);
		mRefreshListView.setOnRefreshListener(this);
		mAddressList = mRefreshListView.getRefreshableView();
		mAddressList.setOnScrollListener(this);
		
	}
	private void initView()
	{
		mAddressList.setOnItemClickListener(mOnItemClickListener);
		isNewOrModify = false;
		SendGetAddressListRequest(page,size);
	}
	/**
	 * The tag is the customer id followed by the page and size, so page 2 with size 10 appends
	 * "210". The final boolean is true only for page 1.
	 */
	private void SendGetAddressListRequest(int page,int size)
	{
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			jo.put("page", page);
			jo.put("size", size);
			if(page > 1)
			{
				SendHttpRequest(jo, "/services/myhao24/poporderaddr",
						jo.getString("cust_id")+jo.getInt("page")+jo.getInt("size") 
						, false);
			}
			else
			{
				SendHttpRequest(jo, "/services/myhao24/poporderaddr",
					jo.getString("cust_id")+jo.getInt("page")+jo.getInt("size") 
					, true);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch(v.getId())
		{
		case R.id.new_address:
		case R.id.no_address_add_button:
			// A null bean with flag 0 opens the editor for a new address. The row edit button
			// passes the row's data with flag 1.
			EnterEditAddressPage(null,0);
			break;
		case R.id.back:
			// The selection must be put into the result before back() leaves the screen.
			setAddrSelect();
			back();
			break;
		}
	}
	private void EnterEditAddressPage(AddressBean ab,int flag)
	{
		Intent intent = new Intent();
		if(ab != null)
		{
			intent.putExtra("address", ab);
		}
		intent.putExtra("enterflag",flag);
		intent.setClass(this, EditAddressActivity.class);
		startNewActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 0 and 1 reload from page 1. Code -1, the value of Activity.RESULT_OK, only
		// redraws the current rows, which re-highlights the row chosen by the edit button.
		if(resultCode == 0 || resultCode == 1)
		{
			page = 1;
			isNewOrModify =true;
			SendGetAddressListRequest(page,size);
		}
		else if(resultCode == -1)
		{
			mAddressAdapter.notifyDataSetChanged();
		}
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState)
		{
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Captured only when scrolling stops, so appending a page can restore the position the
			// user left.
			mFirstItem = view.getFirstVisiblePosition();
			mFirstItemTop = view.getChildAt(0).getTop();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void OnCallback(final int flag, final InputStream is,final String tag) {
		// The refresh indicator is stopped for every callback, whether or not it succeeded.
		if(mRefreshListView != null)
		{
			mRefreshListView.onRefreshComplete();
		}
		// Code 300 is handled here as a successful address response. Any other code goes to the
		// base class.
		if(flag == 300)
		{
			String jsonData = getResponseData(is);
			LogUtils.debug("test", "data = "+jsonData);
			if(!StringUtils2.isEmpty(jsonData))
			{
				Gson gson = new Gson();
				RcverAddrsResponse rar =  (RcverAddrsResponse)Json.getJsonObject(gson, jsonData, RcverAddrsResponse.class);
				if(null != rar)
				{
					// An empty page shows the empty-state layout if nothing has been loaded yet.
					// Otherwise it means there are no more pages, and a toast says so.
					if(rar.getRcverAddrsList().size() < 1)
					{
						if(mAddressList.getAdapter() == null)
						{
							findViewById(R.id.no_address_layout).setVisibility(View.VISIBLE);
						}
						else
						{
							CustomToast.showToast(this, "亲，您已无更多收货地址", Toast.LENGTH_LONG);
						}
					}
					else
					{
						findViewById(R.id.no_address_layout).setVisibility(View.GONE);
						if(isNewOrModify)
						{
							CurSelectSeq = rar.getLast_oper_seq();
						}
						// The page counter is advanced only when rows arrived, so an empty page is
						// requested again on the next refresh.
						page++;
						if(mAddressList.getAdapter() == null)
						{
							mAddrList = rar.getRcverAddrsList();
							mAddressList.setAdapter(mAddressAdapter);
						}
						else
						{
							// Because the counter was already incremented, a value above 2 means
							// page 2 or later just arrived and is appended. A value of exactly 2
							// means page 1 was reloaded after an edit and replaces the list.
							if(page>2)
							{
								mAddrList.addAll(rar.getRcverAddrsList());
								mAddressAdapter.notifyDataSetChanged();
								// Uses the position captured at the last idle scroll, shifted by
								// one row.
								mAddressList.setSelectionFromTop(mFirstItem+1,
										mFirstItemTop);
							}
							else
							{
								mAddrList = null;
								
								mAddrList = rar.getRcverAddrsList();
								mAddressAdapter.notifyDataSetChanged();
							}
						}
						
					}
				}
			}
		}
		else
		{
			super.OnCallback(flag, is, tag);
		}
	}
	/**
	 * The rows read mAddrList and CurSelectSeq directly, so changes to either take effect on the
	 * next notifyDataSetChanged.
	 */
	private BaseAdapter mAddressAdapter = new BaseAdapter(){

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if(convertView == null)
			{
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.address_item, null);
				vh.addrBg = (RelativeLayout)convertView.findViewById(R.id.address_item_bg);
				vh.addrIcon = (ImageView)convertView.findViewById(R.id.address_select_icon);
				vh.addrName = (TextView)convertView.findViewById(R.id.address_name);
				vh.addrMobile = (TextView)convertView.findViewById(R.id.address_mobile);
				vh.addrDetail = (TextView)convertView.findViewById(R.id.detail_address);
				vh.addrEditBtn = (RelativeLayout)convertView.findViewById(R.id.address_edit_btn);
				convertView.setTag(vh);
			}
			else
			{
				vh = (ViewHolder) convertView.getTag();
			}
			// The row whose sequence matches CurSelectSeq is highlighted. With no sequence set,
			// row 0 is highlighted.
			if(!StringUtils2.isEmpty(CurSelectSeq))
			{
				if(CurSelectSeq.equals(mAddrList.get(position).getDlv_addr_seq()))
				{
					vh.addrBg.setBackgroundResource(R.drawable.address_select_bg);
					vh.addrIcon.setVisibility(View.VISIBLE);
					vh.addrEditBtn.setBackgroundResource(R.drawable.address_select_edit_bg);
				}
				else
				{
					vh.addrBg.setBackgroundResource(R.drawable.address_not_select_bg);
					vh.addrIcon.setVisibility(View.GONE);
					vh.addrEditBtn.setBackgroundResource(R.drawable.address_not_select_edit_bg);
				}
			}
			else
			{
				if(position == 0)
				{
					vh.addrBg.setBackgroundResource(R.drawable.address_select_bg);
					vh.addrIcon.setVisibility(View.VISIBLE);
					vh.addrEditBtn.setBackgroundResource(R.drawable.address_select_edit_bg);
				}
				else
				{
					vh.addrBg.setBackgroundResource(R.drawable.address_not_select_bg);
					vh.addrIcon.setVisibility(View.GONE);
					vh.addrEditBtn.setBackgroundResource(R.drawable.address_not_select_edit_bg);
				}
			}
			vh.addrName.setText(mAddrList.get(position).getRcver_nm());
			// Show the number with its middle digits masked
			if(!StringUtils2.isEmpty(mAddrList.get(position).getHp()))
			{
				// Keeps the first three and last four characters, so the 11 digits 12345678901
				// appear as 123****8901. This needs at least four characters.
				vh.addrMobile.setText(mAddrList.get(position).getHp().substring(0, 3)
						+"****"+mAddrList.get(position).getHp().substring(mAddrList.get(position).getHp().length()-4, 
								mAddrList.get(position).getHp().length()));
			}
			else
			{
				// The landline number is masked the same way and is used only when the mobile
				// number is empty.
				if(!StringUtils2.isEmpty(mAddrList.get(position).getTel()))
				{
					vh.addrMobile.setText(mAddrList.get(position).getTel().substring(0, 3)
							+"****"+mAddrList.get(position).getTel().substring(mAddrList.get(position).getTel().length()-4, 
									mAddrList.get(position).getTel().length()));
				}
			}
			// The street is inserted between the district and the detail only when it is
			// non-empty.
			if(!StringUtils2.isEmpty(mAddrList.get(position).getStreet()))
			{
				vh.addrDetail.setText(mAddrList.get(position).getProvince()
						+mAddrList.get(position).getCity()+mAddrList.get(position).getDistrict()
						+mAddrList.get(position).getStreet()+mAddrList.get(position).getAddr_detail()
						);
			}
			else
			{
				vh.addrDetail.setText(mAddrList.get(position).getProvince()
						+mAddrList.get(position).getCity()+mAddrList.get(position).getDistrict()
						+mAddrList.get(position).getAddr_detail()
						);
			}
			// The edit button shows only for "Y", in any letter case. When the flag is empty, the
			// recycled view keeps its previous visibility.
			if(!StringUtils2.isEmpty(mAddrList.get(position).getEditable()))
			{
				if(mAddrList.get(position).getEditable().equalsIgnoreCase("Y"))
				{
					vh.addrEditBtn.setVisibility(View.VISIBLE);
				}
				else
				{
					vh.addrEditBtn.setVisibility(View.GONE);
				}
			}
			// The row position is stored on the button because the same listener logic serves
			// recycled views.
			vh.addrEditBtn.setTag(position);
			vh.addrEditBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					int position = (Integer) v.getTag();
					// Marking the edited row as selected makes it highlighted when the editor
					// returns -1 and the list is redrawn.
					CurSelect = position;
					CurSelectSeq = mAddrList.get(position).getDlv_addr_seq();
					RcverAddrInfo rai = mAddrList.get(position);
					AddressBean ab = new AddressBean();
					ab.setData(rai);
					EnterEditAddressPage(ab,1);
				}
			});
			return convertView;
		}
		class ViewHolder
		{
			RelativeLayout addrBg;
			ImageView addrIcon;
			TextView addrName;
			TextView addrMobile;
			TextView addrDetail;
			RelativeLayout addrEditBtn;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			// Nothing is returned here. The click handlers read mAddrList directly instead.
			return null;
		}

		@Override
		public int getCount() {
			return mAddrList.size();
		}
		
	};

	/**
	 * Only applies in the order flows. It scans for the row whose sequence equals CurSelectSeq and
	 * sets the result with mEnterFlag. If no row matches, no result is set.
	 */
	private void setAddrSelect()
	{
		if((IsFromOrder || IsFromOneKeyOrder) && mAddrList != null && mAddrList.size()>0)
		{
			int size = mAddrList.size();
			for(int i=0;i<size;i++)
			{
				if(mAddrList.get(i).getDlv_addr_seq().equals(CurSelectSeq))
				{
					Intent intent = new Intent();
					intent.putExtra("addr_info", mAddrList.get(i));
					setResult(mEnterFlag, intent);
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reports the selection before the default handling closes the screen.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			setAddrSelect();
		}
		return super.onKeyDown(keyCode, event);
	}
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Updates the selection, redraws the rows, and puts the list back at the last idle
			// scroll position.
			CurSelect = position;
			CurSelectSeq = mAddrList.get(position).getDlv_addr_seq();
			mAddressAdapter.notifyDataSetChanged();
			mAddressList.setSelectionFromTop(mFirstItem,
					mFirstItemTop);
			// In the order flows a tap both selects the address and returns it to the caller at
			// once.
			if(IsFromOrder || IsFromOneKeyOrder)
			{
				Intent intent = new Intent();
				intent.putExtra("addr_info", mAddrList.get(CurSelect));
				AddressListActivity.this.setResult(mEnterFlag, intent);
				back();
			}
		}
		
	};

	@Override
	public void onRefresh(int flag) {
		// Pull-to-refresh requests the current value of page, which after earlier loads is the
		// next unseen page.
		isNewOrModify = false;
		SendGetAddressListRequest(page,size);
	}
}
