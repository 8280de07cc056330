/*
 * Shows the customer's shopping cash in two ViewPager pages, switched by a radio tab group. The
 * first page is the income and spending list from /myhao24/accmList.do, and the second is the
 * balance by expiry date from /myhao24/accmValid.do. Both pages are inflated from one layout, each
 * with its own list, load-failed view, empty view and page counter. A first-page load resets the
 * counter and hides the failure view, and firstPage then builds a fresh AccmAdapter from the
 * reply. Pull-to-load asks for the next page through separate callbacks.
 */
package com.eldero.mall.ui.mine.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.bean.custom.AccmAmt;
import com.eldero.mall.bean.custom.AccmListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费现金：收支明细（第一页）与按到期日的余额（第二页），各页在首次显示时加载。
 */
public class MyAccmActivity extends BaseActivity {

    /**
     * A full page of 20 rows turns pull-to-load on; it is also the pageSize sent.
     */
    static final int PAGE_SIZE = 20;

    RadioButton tagDetail;
    RadioButton tagDate;
    RadioGroup tagGroup;
    ViewPager pager;

    /**
     * Found in the two inflated page views, not in the activity layout, so the same ids give
     * separate views.
     */
    XListView detailListView;
    XListView dateListView;
    /** Load-failed views of the detail page and of the date page. */
    LinearLayout retryLayout;
    LinearLayout dateRetryLayout;
    View detailEmpty;
    View dateEmpty;
    /** Null until the page's first reply. */
    AccmAdapter detailAdapter;
    AccmAdapter dateAdapter;
    /**
     * Pages count from 1, and the load-more methods advance them before asking.
     */
    int detailPage = 1;
    int datePage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_accm_activity);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.wallet_accm_title));

        LayoutInflater inflater = LayoutInflater.from(this);
        // Not attached here; the pager adapter adds the pages itself.
        View detail = inflater.inflate(R.layout.wallet_list_page, pager, false);
        View date = inflater.inflate(R.layout.wallet_list_page, pager, false);
        detailListView = (XListView) detail.findViewById(R.id.list_view);
        dateListView = (XListView) date.findViewById(R.id.list_view);
        retryLayout = (LinearLayout) detail.findViewById(R.id.loading_failure_layout);
        dateRetryLayout = (LinearLayout) date.findViewById(R.id.loading_failure_layout);
        detailEmpty = detail.findViewById(R.id.no_data_layout);
        dateEmpty = date.findViewById(R.id.no_data_layout);
        detailListView.setPullLoadEnable(false);
        dateListView.setPullLoadEnable(false);
        detailListView.setXListViewListener(new AccmDetailRefreshListener(this));
        dateListView.setXListViewListener(new AccmDateRefreshListener(this));
        // Index 0 is the detail page, index 1 the date page.
        pager.setAdapter(new ViewListPagerAdapter(Arrays.asList(detail, date)));
        pager.setOnPageChangeListener(new AccmPageChangeListener(this));
        tagGroup.setOnCheckedChangeListener(new AccmTabCheckListener(this));
        // The listener is set first, so this check goes through AccmTabCheckListener.
        tagDetail.setChecked(true);
    }

    private Map<String, Object> listParams(int pageNo) {
        // Replaces the inherited params field each time.
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    /** The first detail page; checkResult shows it. */
    void loadDetail() {
        // Hides an earlier failure view before the reload.
        retryLayout.setVisibility(View.GONE);
        detailPage = 1;
        cacheManager.request("/myhao24/accmList.do", listParams(detailPage),
                new AccmFinishCallback(this), new AccmMessageCallback(this), new AccmRetryCallback(this));
    }

    /** The detail page's retry (WalletPanelClickListener). */
    void reload() {
        loadDetail();
    }

    void loadMoreDetail() {
        // Pre-increment: after a first page this asks for page 2.
        cacheManager.request("/myhao24/accmList.do", listParams(++detailPage),
                new AccmNoopStartCallback(this), new AccmListSuccessCallback(this), new AccmListErrorCallback(this));
    }

    /** The first page of the balance by expiry; handleDateResult shows it. */
    void loadDate() {
        dateRetryLayout.setVisibility(View.GONE);
        datePage = 1;
        cacheManager.request("/myhao24/accmValid.do", listParams(datePage),
                new AccmFinishCallback(this), new AccmResponseCallback(this), new AccmErrorRetryCallback(this));
    }

    void loadMoreDate() {
        // Pre-increment, as for the detail list: after a first page this asks for page 2.
        cacheManager.request("/myhao24/accmValid.do", listParams(++datePage),
                new AccmPagerFinishCallback(this), new AccmPagerSuccessCallback(this), new AccmPagerErrorCallback(this));
    }

    void checkResult(String response) {
        // Replaces any earlier detail adapter with the new first page.
        detailAdapter = firstPage(response, detailListView, detailEmpty, false);
    }

    void handleDateResult(String response) {
        dateAdapter = firstPage(response, dateListView, dateEmpty, true);
    }

    /** A first page's reply: a new adapter with its rows (the empty view when none). */
    private AccmAdapter firstPage(String response, XListView listView, View empty, boolean byDate) {
        // A new adapter each time, so rows of earlier pages are dropped.
        AccmAdapter adapter = new AccmAdapter(this, byDate);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        AccmListDto dto = JsonParser.fromJson(response, AccmListDto.class);
        // A failure code shows its message and leaves the list empty.
        if (dto != null && dto.getRtnCode() != 0) {
            showMessage(dto.getRtnMsg());
        } else if (dto != null && dto.getAccmList() != null) {
            adapter.addData(dto.getAccmList());
            // Trace: 20 rows turn pull-to-load on, 5 turn it off.
            listView.setPullLoadEnable(dto.getAccmList().size() >= PAGE_SIZE);
        }
        // Also covers an unparsable reply or a missing list: with no rows the empty view shows.
        empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        return adapter;
    }

    void hideLoading() {
        dismissLoading();
    }

    void showMessage(String message) {
        showToast(message);
    }

    /** Rows of shopping cash: got (+) or spent (-) with its date, or a grant's balance and expiry. */
    static class AccmAdapter extends BaseListAdapter<AccmAmt> {

        /**
         * True for the date page, which shows balance and expiry instead of date and amount.
         */
        final boolean byDate;

        AccmAdapter(Context context, boolean byDate) {
            super(context, new ArrayList<AccmAmt>(), R.layout.wallet_item);
            this.byDate = byDate;
        }

        void addData(List<AccmAmt> list) {
            // Appends, so a later page follows the rows already there.
            data.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder helper, AccmAmt item, int position) {
            helper.setText(R.id.wallet_item_content, item.getContent());
            if (byDate) {
                // Both strings are format resources filled with the grant's expiry and remaining
                // amount.
                helper.setText(R.id.wallet_item_date, context.getString(R.string.wallet_expire, item.geteTime()));
                helper.setText(R.id.wallet_item_amount, context.getString(R.string.wallet_remain, item.getRemaindAmt()));
            } else {
                helper.setText(R.id.wallet_item_date, item.getAddDate());
                helper.setText(R.id.wallet_item_amount, item.getAccmAmt());
            }
        }
    }
}
