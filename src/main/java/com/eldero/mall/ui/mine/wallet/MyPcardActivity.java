/*
 * Lists the customer's activated point cards from /myhao24/pcardList.do and offers a button that
 * leads to activation. loadPcard restarts at the first page, and its reply goes to checkResult,
 * which replaces the rows and toggles the no_data layout. loadMorePcard raises pageNo before the
 * params are built. The activating flag ties the button to onResume: once it is set, the next
 * resume clears it and reloads the first page, so a card activated in the meantime appears.
 */
package com.eldero.mall.ui.mine.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.custom.PcardAmt;
import com.eldero.mall.bean.custom.PcardListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点卡：已激活的点卡及其金额；“激活点卡”打开激活页，回来时重新加载列表。
 */
public class MyPcardActivity extends BaseActivity {

    /**
     * A first page holding at least this many cards turns on load-more.
     */
    static final int PAGE_SIZE = 20;

    XListView listView;
    TextView activate_myPcard_tx;
    LinearLayout no_data;
    PcardAdapter pcardAdapter;
    /** The activation screen was opened; the list reloads on return. */
    boolean activating;
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_pcard_activity);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.wallet_pcard_title));
        pcardAdapter = new PcardAdapter(this);
        listView.setAdapter(pcardAdapter);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new PcardListListener(this));
        // The activate button's listener is given the activity.
        activate_myPcard_tx.setOnClickListener(new PcardSubmitClickListener(this));
        loadPcard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before loading, so later resumes, such as coming back from the background, do
        // not reload again.
        if (activating) {
            activating = false;
            loadPcard();
        }
    }

    private Map<String, Object> listParams() {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    void loadPcard() {
        // Reset before listParams, which reads pageNo.
        pageNo = 1;
        cacheManager.request("/myhao24/pcardList.do", listParams(),
                new PcardFinishCallback(this), new PcardResponseCallback(this), new PcardErrorCallback(this));
    }

    void loadMorePcard() {
        // Raised first; from page 1 this requests page 2.
        pageNo++;
        cacheManager.request("/myhao24/pcardList.do", listParams(),
                new PcardEmptyFinishCallback(this), new PcardListSuccessCallback(this), new PcardListErrorCallback(this));
    }

    @Override
    public void onRetryClick() {
        // Hides the failure layout, then restarts from the first page.
        hideLoadingFailure();
        loadPcard();
    }

    /** The first page's reply: it replaces the rows; no cards shows the empty view. */
    void checkResult(String response) {
        PcardListDto dto = JsonParser.fromJson(response, PcardListDto.class);
        // An unparsable reply leaves the rows and the empty view untouched.
        if (dto == null) {
            return;
        }
        if (dto.getRtnCode() != 0) {
            showMessage(dto.getRtnMsg());
            return;
        }
        // Only a successful reply clears the rows, so an error keeps the cards already shown.
        pcardAdapter.clear();
        if (dto.getPcardList() != null) {
            pcardAdapter.addData(dto.getPcardList());
            // Example: 20 cards turn load-more on; 5 cards turn it off.
            listView.setPullLoadEnable(dto.getPcardList().size() >= PAGE_SIZE);
        }
        // Shown for an empty or missing pcardList and hidden as soon as any card is present.
        no_data.setVisibility(pcardAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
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

    /** Rows of point cards: the card, when it was activated, its amount. */
    static class PcardAdapter extends BaseListAdapter<PcardAmt> {

        PcardAdapter(Context context) {
            super(context, new ArrayList<PcardAmt>(), R.layout.wallet_item);
        }

        void clear() {
            data.clear();
            notifyDataSetChanged();
        }

        void addData(List<PcardAmt> list) {
            data.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder helper, PcardAmt item, int position) {
            helper.setText(R.id.wallet_item_content, item.getContent());
            helper.setText(R.id.wallet_item_date, item.getAddDate());
            // The amount is set as it comes, with no format string, unlike the credit rows.
            helper.setText(R.id.wallet_item_amount, item.getPcardAmt());
        }
    }
}
