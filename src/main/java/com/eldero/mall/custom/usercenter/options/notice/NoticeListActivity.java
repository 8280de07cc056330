/*
 * Shows the customer's notices in a paged, slide-to-delete list, and handles the click-to-read
 * action. onCreate requests page 1, and OnCallback sorts each reply by its tag. List replies fill
 * or extend mNoticeListData, which the adapter, click handlers and callback all share. Delete and
 * read replies carry the notice's msg_id in their tag, so the row is found again by id.
 * Pull-to-refresh asks for the next page, and the scroll position saved at idle is restored after
 * new rows are appended.
 */
package com.eldero.mall.custom.usercenter.options.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.base.widget.SlideView;
import com.eldero.mall.base.widget.pull.PullToRefreshDelListView;
import com.eldero.mall.pull.PullToRefreshBase;
import com.google.gson.Gson;
import com.solrabex.server.pojo.Response;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListActivity extends BaseActivity implements
		SlideView.OnSlideListener, AdapterView.OnItemClickListener, View.OnClickListener,
		AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener {
	private PullToRefreshDelListView mRefreshNoticeListView;
	private ListView mNoticeListView;

	/**
	 * Null until the first non-empty page arrives; after that it is the response's own list, and
	 * later pages are appended to it.
	 */
	private List<MyCustomNotice> mNoticeListData;
	private static final int size = 10;
	/**
	 * The next page to request. It goes up only after a non-empty reply, so a refresh fetches the
	 * following page rather than reloading.
	 */
	private int page = 1;

	/**
	 * Position and top offset of the first visible row, recorded when scrolling stops and
	 * reapplied after an append so the list does not jump.
	 */
	private int mFirstItem = 0;
	private int mFirstItemTop = 0;

	private static final String NOTICE_LIST = "notice_list";
	private static final String NOTICE_OPERA_DELETE = "notice_opera_delete";
	private static final String NOTICE_OPERA_READ = "notice_opera_read";

	/**
	 * The row left slid open, so it can be closed when another row starts sliding.
	 */
	private SlideView mLastSlideViewWithStatusOn;

	private SlideView mFocusedItemView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_list);

		initData();
		initView();
		SendNoticeListRequest(page, size);
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
	}

	private void initView() {

		mRefreshNoticeListView = (PullToRefreshDelListView) findViewById(R.id.notice_list);
		mRefreshNoticeListView.setOnRefreshListener(this);
		mNoticeListView = mRefreshNoticeListView.getRefreshableView();
		mNoticeListView.setOnScrollListener(this);
		mNoticeListView.setOnItemClickListener(this);

	}

	/**
	 * The third argument is built as page, then size, then cust_id, run together; page 2, size 10,
	 * cust "c1" gives "210c1". The boolean is true only for the first page.
	 */
	private void SendNoticeListRequest(int page, int size) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			jo.put("page", page);
			jo.put("size", size);

			if (page > 1) {
				SendHttpRequestAddTag(jo, "/services/custom/notice", ""
						+ jo.getInt("page") + jo.getInt("size")
						+ jo.getString("cust_id"), false, NOTICE_LIST);
			} else {
				SendHttpRequestAddTag(jo, "/services/custom/notice", ""
						+ jo.getInt("page") + jo.getInt("size")
						+ jo.getString("cust_id"), true, NOTICE_LIST);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * opera 0 deletes (use_yn N), opera 1 marks read (read_yn Y); the other field is sent empty.
	 * The notice's msg_id is put into the tag so the callback knows which row to update.
	 */
	private void SendNoticeOperaRequest(int position, int opera) {
		JSONObject jo = new JSONObject();
		try {

			// position indexes mNoticeListData directly, so it must be a valid index at call time.
			MyCustomNotice notice = mNoticeListData.get(position);
			String readYn = "";
			String useYn = "";
			String tag = "";

			String msgId = notice.getMsg_id();

			if (opera == 0) {
				useYn = "N";
				tag = NOTICE_OPERA_DELETE + msgId;
			} else if (opera == 1) {
				readYn = "Y";
				tag = NOTICE_OPERA_READ + msgId;
			}
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			jo.put("msg_id", msgId);
			jo.put("read_yn", readYn);
			jo.put("use_yn", useYn);

			// The third argument joins msg_id, use_yn, read_yn and cust_id; deleting "m7" for "c1"
			// gives "m7Nc1".
			SendHttpRequestAddTag(
					jo,
					"/services/custom/noticeopera",
					jo.getString("msg_id") + jo.getString("use_yn")
							+ jo.getString("read_yn")
							+ jo.getString("cust_id"), true, tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		if (NOTICE_LIST.equals(tag)) {

			if (mRefreshNoticeListView != null) {
				// Stops the pull spinner for every list reply before the flag is checked, so it
				// also ends on failure.
				mRefreshNoticeListView.onRefreshComplete();
			}

			// Only flag 300 is parsed here; any other flag goes to the base class.
			if (flag == 300) {
				String jsonData = getResponseData(is);

				if (!StringUtils2.isEmpty(jsonData)) {

					Gson gson = new Gson();
					MyCustNoticeResponse cr = (MyCustNoticeResponse) Json.getJsonObject(gson, jsonData,
							MyCustNoticeResponse.class);

					if (cr != null) {
						if (cr.getNotice() != null && cr.getNotice().size() > 0) {
							// After this increment, a first non-empty page leaves page at 2, so
							// page > 2 below means a later page is being appended.
							++page;
							if (mNoticeListView.getAdapter() == null) {
								// First data: the list becomes the response's list and the adapter
								// is attached only now, so a null adapter marks "nothing loaded
								// yet".
								mNoticeListData = cr.getNotice();
								mNoticeListView
										.setAdapter(mNoticeDateAdapter);
							} else if (page > 2) {
								mNoticeListData.addAll(cr.getNotice());
								mNoticeDateAdapter.notifyDataSetChanged();
								mNoticeListView.setSelectionFromTop(mFirstItem, mFirstItemTop);
							}
						} else {
							// An empty reply does not advance page, so the next refresh asks for
							// the same page again. With nothing loaded, the list is hidden;
							// otherwise only a toast is shown.
							if (mNoticeListView.getAdapter() == null) {
								mRefreshNoticeListView.setVisibility(View.GONE);
								CustomToast.showToast(this, "亲，您暂时还没有消息",
										Toast.LENGTH_LONG);
							} else {
								CustomToast.showToast(this, "亲，已无更多消息",
										Toast.LENGTH_LONG);
							}

						}
					}
				}
			} else {
				super.OnCallback(flag, is, tag);
			}
		} else {
			if (flag == 300) {
				String jsonData = Json.getJsonString(is);

				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					Response cr = (Response) Json.getJsonObject(gson, jsonData,
							Response.class);

					if (cr != null) {
						// A return code other than "0" shows the server's description and leaves
						// the list untouched.
						if (!"0".equals(cr.getReturnCode())) {
							CustomToast.showToast(this, cr.getDescription(),
									Toast.LENGTH_LONG);
						} else {

							if (tag.startsWith(NOTICE_OPERA_DELETE)) {
								// The msg_id is taken back out of the tag and the row is looked
								// up by it, so earlier deletes do not shift the target.
								int position = indexOfNotice(tag.substring(
										NOTICE_OPERA_DELETE.length()));
								if (position < 0) {
									return;
								}
								mNoticeListData.remove(position);
								mNoticeDateAdapter.notifyDataSetChanged();
							} else if (tag.startsWith(NOTICE_OPERA_READ)) {

								int position = indexOfNotice(tag.substring(
										NOTICE_OPERA_READ.length()));
								if (position < 0) {
									return;
								}
								MyCustomNotice notice = mNoticeListData
										.get(position);
								// Sets both the server flag and the session flag, so the row shows
								// read colours and the full content at once.
								notice.setRead_yn("Y");
								notice.setCurrent_read(true);
								mNoticeListData.set(position, notice);

								// The row's on-screen view is passed back as convertView, so
								// getView rebinds it in place through its ViewHolder instead of
								// refreshing the whole list.
								View view = mNoticeListView.getChildAt(position
										- mNoticeListView.getFirstVisiblePosition());
								mNoticeListView.getAdapter().getView(position, view, mNoticeListView);
							}
						}
					}
				}
			} else {
				super.OnCallback(flag, is, tag);
			}
		}
	}

	/**
	 * A linear search by msg_id that returns the first match, or -1 when the list is null or has
	 * no such id.
	 */
	private int indexOfNotice(String msgId) {
		if (mNoticeListData != null) {
			for (int i = 0; i < mNoticeListData.size(); i++) {
				if (TextUtils.equals(mNoticeListData.get(i).getMsg_id(), msgId)) {
					return i;
				}
			}
		}
		return -1;
	}

	private BaseAdapter mNoticeDateAdapter = new BaseAdapter() {

		class ViewHolder {
			ViewGroup delete_holder;
			TextView notice_title;
			TextView notice_time;
			TextView notice_content;
			ImageView notice_read;//是否已读消息
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			// Row data is read straight from mNoticeListData, not through this method.
			return null;
		}

		@Override
		public int getCount() {
			return mNoticeListData != null && mNoticeListData.size() > 0 ? mNoticeListData.size()
					: 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// This cast holds because this adapter only ever returns SlideView rows.
			SlideView slideView = (SlideView) convertView;
			ViewHolder vh;
			if (slideView == null) {
				vh = new ViewHolder();

				View itemView = getLayoutInflater().inflate(
						R.layout.notice_list_item, null);

				slideView = new SlideView(NoticeListActivity.this);
				slideView.setContentView(itemView);

				vh.notice_title = (TextView) slideView
						.findViewById(R.id.notice_title);
				vh.notice_time = (TextView) slideView
						.findViewById(R.id.notice_time);
				vh.notice_content = (TextView) slideView
						.findViewById(R.id.notice_content);
				vh.notice_read = (ImageView) slideView
						.findViewById(R.id.notice_read);

				vh.delete_holder = (ViewGroup) slideView
						.findViewById(R.id.holder);

				slideView.setOnSlideListener(NoticeListActivity.this);
				slideView.setTag(vh);

			} else {
				vh = (ViewHolder) slideView.getTag();
			}

			MyCustomNotice notice = mNoticeListData.get(position);

			// A new listener is set on each bind, so the captured position matches the current
			// binding. The callback still finds the row by msg_id.
			vh.delete_holder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					SendNoticeOperaRequest(position, 0);

				}
			});

			// A recycled SlideView may still be slid open, so it is collapsed before being reused
			// for another notice.
			slideView.shrink();
			updateData(vh, notice);

			return slideView;
		}

		public void updateData(ViewHolder vh, MyCustomNotice notice) {

			vh.notice_title.setText(notice.getSubject());
			vh.notice_time.setText(notice.getNotice_date());
			vh.notice_content.setText(notice.getContent());
			
			// The read check ignores case ("y" counts too) and chooses the colour set only. Time
			// text gets the same colour in both branches.
			if (notice.getRead_yn().toUpperCase().equals("Y")) {
				vh.notice_title.setTextColor(-7829368);
				vh.notice_time.setTextColor(-7829368);
				vh.notice_content.setTextColor(-7829368);

			} else {
				vh.notice_title.setTextColor(-14079703);
				vh.notice_time.setTextColor(-7829368);
				vh.notice_content.setTextColor(-12566464);
			}
			
			// Unopened notices show two ellipsized lines and the unread mark. Once opened, the
			// mark is hidden and the content may wrap freely.
			if (!(notice.getCurrent_read())) {
				vh.notice_content.setEllipsize(TextUtils.TruncateAt.END);
				vh.notice_content.setMaxLines(2);
				vh.notice_read.setVisibility(View.VISIBLE);
			}else{
				vh.notice_read.setVisibility(View.GONE);
				vh.notice_content.setEllipsize(null);
				vh.notice_content.setSingleLine(false);
			}

		}
	};

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			Log.e("backsss", "onClick v=" + v);
			back();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		MyCustomNotice notice = mNoticeListData.get(position);

		// A notice not yet read on the server triggers a read request, and the row updates in the
		// callback. A read one that is not yet expanded is expanded locally without a request. An
		// expanded one is left as it is.
		if (!notice.getRead_yn().toUpperCase().equals("Y")) {
			SendNoticeOperaRequest(position, 1);
		} else if (!notice.getCurrent_read()) {
			notice.setCurrent_read(true);
			mNoticeListData.set(position, notice);
			mNoticeListView.getAdapter().getView(
					position, view, mNoticeListView);
		}
	}

	@Override
	public void onSlide(View view, int status) {
		// Any movement of a different row collapses the one left open, so at most one row stays
		// slid open.
		if (mLastSlideViewWithStatusOn != null
				&& mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		// status 2: the item has been slid open
		if (status == 2) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}
	}

	@Override
	public void onRefresh(int flag) {
		// The flag is ignored; this requests whatever page is next according to page.
		SendNoticeListRequest(page, size);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Saved only when scrolling settles, which gives the values restored by
			// setSelectionFromTop after an append.
			mFirstItem = view.getFirstVisiblePosition();
			mFirstItemTop = view.getChildAt(0).getTop();
			break;
		default:

			break;
		}
	}

}
