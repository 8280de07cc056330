/*
 * Shows the refund progress of one self-operated refund. The header fields come from the intent
 * extras and are set once in onCreate. The progress steps come from /refund/detail.do, keyed by
 * rtn_id. On success handleRefundDetail reveals the content and binds a new StepAdapter, and
 * loadDetail runs again on retry.
 */
package com.eldero.mall.ui.after_sales;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.after_sales.SelfRefundDetail;
import com.eldero.mall.bean.after_sales.SelfRefundDetailListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.SupportScrollListView;

import java.util.HashMap;
import java.util.List;

/**
 * 自营订单退款的进度（/refund/detail.do）。extras：rtn_id、order_id（Base64）、goods_name、goods_num。
 */
public class SelfRefundDetailActivity extends BaseActivity {

    ScrollView contentLayout;
    TextView refundFormId;
    TextView orderIdContent;
    TextView goodsName;
    TextView goodsNum;
    SupportScrollListView listView;

    String rtnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_refund_detail_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.refund_detail));
        rtnId = getIntent().getStringExtra("rtn_id");
        // The same rtnId is also the key sent to /refund/detail.do.
        refundFormId.setText(getString(R.string.refund_form_id) + rtnId);
        orderIdContent.setText(getString(R.string.order_detail_id)
                + StringUtils.decodeBase64(getIntent().getStringExtra("order_id")));
        goodsName.setText(getIntent().getStringExtra("goods_name"));
        // goods_num is read as a string extra and prefixed with x; for example, 2 shows as x2.
        goodsNum.setText("x" + getIntent().getStringExtra("goods_num"));
        loadDetail();
    }

    void loadDetail() {
        hideLoadingFailure();
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("rtnId", rtnId);
        cacheManager.request("/refund/detail.do", params, new SelfRefundDetailRefreshCallback(this),
                new SelfRefundDetailResultCallback(this), new SelfRefundDetailErrorCallback(this));
    }

    @Override
    public void onRetryClick() {
        loadDetail();
    }

    void showNetworkError() {
        // The content stays hidden behind the failure view until a successful reply makes it
        // visible again.
        contentLayout.setVisibility(View.GONE);
        showLoadingFailure();
    }

    void handleRefundDetail(String response) {
        SelfRefundDetailListDto dto = JsonParser.parse(response, SelfRefundDetailListDto.class);
        if (dto == null) {
            showNetworkError();
            return;
        }
        // On a server-side error the content visibility is left unchanged and only the message is
        // shown.
        if (dto.getRtnCode() != 0) {
            showToast(dto.getRtnMsg());
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        // Each reply builds a new adapter, so a retry replaces the steps instead of adding to
        // them.
        listView.setAdapter(new StepAdapter(this, dto.getRepayList()));
    }

    /** 进度：名称与时间，按发生的先后 */
    static class StepAdapter extends BaseListAdapter<SelfRefundDetail> {
        StepAdapter(BaseActivity activity, List<SelfRefundDetail> steps) {
            // Reuses the logistics list item layout, putting the step name and date where the
            // logistics info and time would go.
            super(activity, steps, R.layout.logistic_list_item);
        }

        @Override
        public void convert(ViewHolder holder, SelfRefundDetail step, int position) {
            holder.setText(R.id.logistic_item_info, step.getRepayName());
            holder.setText(R.id.logistic_item_time, step.getRepayDate());
        }
    }
}
