/*
 * Shows the customer's delivery addresses page by page from /address/list.do, with buttons to
 * edit, delete or make one the default. refreshList and onRetryClick load page 1, and
 * handleResponse puts its reply in place of the rows. loadMore asks for the following page, and
 * its callback appends it. The add tab opens AddressEditActivity under EDIT_REQUEST, and a
 * successful return reloads from page 1. Requests go through the base class's cacheManager with
 * the inherited params field, which each request builder replaces.
 */
package com.eldero.mall.ui.mine.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.bean.address.RecivInfoListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址列表：列出、删除地址，设为默认，打开新增/编辑页；从结算页打开时（can_click）点选一个地址带回。
 * Extras (Navigator.openAddressList): can_click, reciver_id (the address the order uses, 0 none).
 */
public class AddressListActivity extends BaseActivity {

    /** Action bar tab that opens the form for a new address. */
    static final int ADD_MENU = 1;
    /** Request code of the edit screen; a saved address reloads the list. */
    static final int EDIT_REQUEST = 201;
    /**
     * A reply with at least this many rows turns pull-to-load on; it is also the pageSize sent to
     * the server.
     */
    static final int PAGE_SIZE = 10;

    XListView listView;
    TextView addBtn;

    AddressAdapter adapter;
    /**
     * One listener object shared by every row's default button.
     */
    final AddressListItemListener itemListener = new AddressListItemListener();

    /** Whether a tapped address is handed back to the caller. */
    boolean selectMode;
    /**
     * The page last asked for, counting from 1.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_list_activity);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.address_list_title));

        // The add tab is a plain TextView built in code, registered under ADD_MENU, which
        // onMenuItemClick matches.
        addBtn = new TextView(this);
        addBtn.setText(R.string.address_add);
        addBtn.setTextColor(0xff333333);
        addBtn.setTextSize(14);
        addBtn.setGravity(Gravity.CENTER);
        addBtn.setPadding(20, 0, 20, 0);
        actionBar.addTab(ADD_MENU, addBtn);

        // Defaults to false, so opening without the extra only browses.
        selectMode = getIntent().getBooleanExtra("can_click", false);

        adapter = new AddressAdapter(this, new ArrayList<RecivInfo>());
        listView.setAdapter(adapter);
        // Off until a first page shows there may be more.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new AddressListRefreshListener(this));
        listView.setOnItemClickListener(new AddressListItemClickListener(this));

        refreshList();
    }

    @Override
    public void onMenuItemClick(int itemId, View v) {
        if (itemId == ADD_MENU) {
            // A null item opens the form empty, for a new address.
            Navigator.openAddressEdit(this, null, EDIT_REQUEST);
            return;
        }
        // Other tabs keep the base class's handling.
        super.onMenuItemClick(itemId, v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the list as it is.
        if (requestCode == EDIT_REQUEST && resultCode == RESULT_OK) {
            refreshList();
        }
    }

    private Map<String, Object> listParams(int page) {
        // Replaces the inherited params field and returns it, so each request gets a fresh map.
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("pageNo", page);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    /** Loads the first page again; handleResponse replaces the rows. */
    void refreshList() {
        // Resetting the page makes a later loadMore ask for page 2.
        pageNo = 1;
        cacheManager.request("/address/list.do", listParams(pageNo), true,
                new AddressListStartCallback(this),
                new AddressListRemoveCallback(this),
                new AddressListFailCallback(this));
    }

    /** The first page after the load-failed view's retry (the loading dialog is up meanwhile). */
    @Override
    public void onRetryClick() {
        hideLoadingFailure();
        showLoading();
        pageNo = 1;
        // Only the start callback differs from refreshList; the reply goes to the same callback
        // and handleResponse.
        cacheManager.request("/address/list.do", listParams(pageNo), true,
                new AddressListEmptyCallback(this),
                new AddressListRemoveCallback(this),
                new AddressListFailCallback(this));
    }

    /** The next page; AddressListQueryCallback appends it. */
    void loadMore() {
        // Advanced before the request: after page 1 this asks for page 2.
        pageNo++;
        cacheManager.request("/address/list.do", listParams(pageNo),
                new AddressListNoopCallback(this),
                new AddressListQueryCallback(this),
                new AddressListQueryErrorCallback(this));
    }

    /** The first page's reply: it replaces the rows. */
    void handleResponse(String response) {
        // Clears the failure and empty views left by an earlier load before the new reply decides
        // them again.
        hideLoadingFailure();
        hideNoData();
        RecivInfoListDto dto = JsonParser.fromJson(response, RecivInfoListDto.class);
        if (dto == null) {
            // An unparsable reply leaves the rows and views as they were.
            return;
        }
        if (dto.getRtnCode() != 0) {
            showMessage(dto.getRtnMsg());
            return;
        }
        // A missing list counts as empty, so the empty view shows.
        List<RecivInfo> list = dto.getRecivList() == null ? new ArrayList<RecivInfo>() : dto.getRecivList();
        adapter.setData(list);
        // Trace: 10 rows turn pull-to-load on, 7 rows turn it off.
        listView.setPullLoadEnable(list.size() >= PAGE_SIZE);
        if (list.isEmpty()) {
            showNoData(getString(R.string.address_list_empty));
        }
    }

    void deleteAddress(int recivId) {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("recivId", recivId);
        // The reply is handled by AddressListDeleteCallback.
        cacheManager.request("/address/del.do", params, true,
                new AddressListRetryCallback(this),
                new AddressListDeleteCallback(this),
                new AddressListDeleteErrorCallback(this));
    }

    /** Makes the address the default one. */
    void selectAddress(int recivId) {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("recivId", recivId);
        // Shares the start callback with deleteAddress; AddressListLoadCallback takes the reply.
        cacheManager.request("/address/setDefault.do", params, true,
                new AddressListRetryCallback(this),
                new AddressListLoadCallback(this),
                new AddressListErrorCallback(this));
    }

    void showProgressDialog() {
        showLoadingCancelable();
    }

    void dismissProgressDialog() {
        dismissLoadingCancelable();
    }

    void showMessage(String message) {
        showToast(message);
    }

    void showNetError() {
        showLoadingFailure();
    }

    /** Rows of addresses; the server lists the default address first. */
    class AddressAdapter extends BaseListAdapter<RecivInfo> {

        final AddressListActivity activity = AddressListActivity.this;

        AddressAdapter(Context context, List<RecivInfo> list) {
            super(context, list, R.layout.address_list_item);
        }

        void setData(List<RecivInfo> list) {
            // Clears before adding, so a first page replaces whatever was shown.
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

        void addData(List<RecivInfo> list) {
            // Appends a later page after the rows already shown.
            data.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder helper, RecivInfo item, int position) {
            helper.setText(R.id.address_name, item.getRecivNm());
            // The phone is stored Base64, and the decoded text is shown.
            helper.setText(R.id.address_phone, StringUtils.decodeBase64(item.getPhone()));
            helper.setText(R.id.address_detail, activity.getString(R.string.address_item_detail, areaText(item),
                    item.getStreet(), item.getAddress()));
            TextView defaultBtn = helper.getView(R.id.address_default_btn);
            // Trace: the first row reads as default with no action, while the third gets the
            // set-default button for its own address.
            if (position == 0) {
                defaultBtn.setText(activity.getString(R.string.address_default));
                // Clears a listener that a reused row view may still carry from a non-default row.
                defaultBtn.setOnClickListener(null);
            } else {
                defaultBtn.setText(activity.getString(R.string.address_set_default));
                defaultBtn.setOnClickListener(new AddressListItemClickListener2(itemListener, item));
            }
            helper.setText(R.id.address_edit_btn, activity.getString(R.string.address_edit));
            helper.setText(R.id.address_delete_btn, activity.getString(R.string.address_delete_btn));
            helper.getView(R.id.address_edit_btn).setOnClickListener(new AddressEditEntryClickListener(this, item));
            helper.getView(R.id.address_delete_btn).setOnClickListener(new AddressDeleteClickListener(this, item));
        }

        /** Province, city and district; a city named like its province (北京市 北京市) is shown once. */
        private String areaText(RecivInfo item) {
            // A null province skips the shortening and gives the three-part text.
            if (item.getProvince() != null && item.getProvince().equals(item.getCity())) {
                return item.getProvince() + " " + item.getDistrict();
            }
            return item.getProvince() + " " + item.getCity() + " " + item.getDistrict();
        }
    }

    /** Hands a row's "set as default" tap to the activity (AddressListItemClickListener2). */
    class AddressListItemListener {
        /**
         * Gives AddressListItemClickListener2 the activity to call.
         */
        final AddressListActivity activity = AddressListActivity.this;
    }
}
