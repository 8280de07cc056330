/*
 * Lists the customer's advanced-cash records in one XListView, fetched page by page from
 * /myhao24/crdtList.do. onCreate sets up the adapter and the refresh listener, then loads the
 * first page. loadCredits resets pageNo to 1, and its reply goes to parseCreditResponse, which
 * replaces the rows; loadMoreCredits raises pageNo first. listParams reads pageNo from the field,
 * so pageNo must be set before the params are built.
 */
package com.eldero.mall.ui.mine.wallet;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.custom.CrdtAmt;
import com.eldero.mall.bean.custom.CrdtListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高级现金：获得与使用的记录。
 */
public class MyCrdtActivity extends BaseActivity {

    /**
     * A first page holding at least this many records turns on load-more.
     */
    static final int PAGE_SIZE = 20;

    XListView listView;
    CrdtAdapter crdtAdapter;
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_list_page);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.wallet_crdt_title));
        crdtAdapter = new CrdtAdapter(this);
        listView.setAdapter(crdtAdapter);
        // Load-more stays off until a reply shows a full page.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new CreditRefreshListener(this));
        loadCredits();
    }

    private Map<String, Object> listParams() {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    void loadCredits() {
        pageNo = 1;
        cacheManager.request("/myhao24/crdtList.do", listParams(),
                new CreditHideCallback(this), new CreditResponseListener(this), new CrdtErrorCallback(this));
    }

    void loadMoreCredits() {
        // Raised before listParams runs, because the page number is read from the field; from 1
        // this asks for page 2.
        pageNo++;
        cacheManager.request("/myhao24/crdtList.do", listParams(),
                new CrdtFinishCallback(this), new CrdtListSuccessCallback(this), new CrdtListErrorCallback(this));
    }

    @Override
    public void onRetryClick() {
        // Hides the failure layout, then restarts from the first page.
        hideLoadingFailure();
        loadCredits();
    }

    /** The first page's reply: it replaces the rows. */
    void parseCreditResponse(String response) {
        // The no-data view is hidden first, so it comes back only when this reply leaves the list
        // empty.
        hideNoData();
        CrdtListDto dto = JsonParser.fromJson(response, CrdtListDto.class);
        // An unparsable reply leaves the old rows as they were.
        if (dto == null) {
            return;
        }
        if (dto.getRtnCode() != 0) {
            showMessage(dto.getRtnMsg());
            return;
        }
        // Cleared only after a good rtnCode, so an error reply keeps the rows already shown.
        crdtAdapter.clear();
        if (dto.getCrdtList() != null) {
            crdtAdapter.addData(dto.getCrdtList());
            // Example: 20 records turn load-more on; 12 turn it off.
            listView.setPullLoadEnable(dto.getCrdtList().size() >= PAGE_SIZE);
        }
        if (crdtAdapter.getCount() == 0) {
            showNoData(getString(R.string.wallet_empty));
        }
    }

    void hideLoading() {
        dismissLoading();
    }

    void showMessage(String message) {
        showToast(message);
    }

    void showNetworkError() {
        showLoadingFailure();
    }

    /** Rows of advanced cash: what, when, got (+) and used (-). */
    static class CrdtAdapter extends BaseListAdapter<CrdtAmt> {

        CrdtAdapter(Context context) {
            super(context, new ArrayList<CrdtAmt>(), R.layout.wallet_item);
        }

        void clear() {
            data.clear();
            notifyDataSetChanged();
        }

        void addData(List<CrdtAmt> list) {
            data.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder helper, CrdtAmt item, int position) {
            helper.setText(R.id.wallet_item_content, item.getContent());
            helper.setText(R.id.wallet_item_date, item.getAddDate());
            // A single formatted string shows both the amount added and the amount used.
            helper.setText(R.id.wallet_item_amount,
                    context.getString(R.string.wallet_crdt_amount, item.getAddAmt(), item.getUseAmt()));
        }
    }
}
