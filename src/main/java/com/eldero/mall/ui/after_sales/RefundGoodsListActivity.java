/*
 * Lists the goods of one order that can go through after-sales, fetched from /refund/goods.do with
 * the signed-in customer id and the decoded order id. handleRefundGoods parses a reply and, on
 * success, binds a new RefundGoodsAdapter. In each row the button either shows the progress of an
 * existing return or refund, or starts an application, and is hidden otherwise. loadGoods runs on
 * create, on retry and on every onRestart. A RESULT_OK from a started screen is passed on as this
 * screen's own result.
 */
package com.eldero.mall.ui.after_sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.after_sales.RefundGoods;
import com.eldero.mall.bean.after_sales.RefundGoodsDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 可退的商品（/refund/goods.do）：每件商品可申请售后，已申请的查看进度。extra：order_id（Base64）。
 */
public class RefundGoodsListActivity extends BaseActivity {

    ListView listView;

    String orderId;
    RefundGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_goods_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.apply_refund));
        // Kept Base64-encoded; it is decoded only when a request is built, so every reload decodes
        // it again.
        orderId = getIntent().getStringExtra("order_id");
        loadGoods();
    }

    void loadGoods() {
        hideLoadingFailure();
        // A new map on each call, so a reload never carries keys from an earlier request; params
        // is an inherited field that is replaced here, not cleared.
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderId", StringUtils.decodeBase64(orderId));
        cacheManager.request("/refund/goods.do", params, new RefundGoodsListRefreshCallback(this),
                new RefundGoodsListResultCallback(this), new RefundGoodsListErrorCallback(this));
    }

    @Override
    public void onRetryClick() {
        loadGoods();
    }

    void showNetworkError() {
        showLoadingFailure();
    }

    void handleRefundGoods(String response) {
        RefundGoodsDto dto = JsonParser.parse(response, RefundGoodsDto.class);
        // A null parse result counts as a network failure and shows the retry view. A parsed reply
        // with a non-zero rtnCode only shows the server message and leaves the current list as it
        // is.
        if (dto == null) {
            showNetworkError();
            return;
        }
        if (dto.getRtnCode() != 0) {
            showToast(dto.getRtnMsg());
            return;
        }
        // Each successful load replaces the adapter, so a reload after onRestart redraws the rows
        // with fresh return and refund ids.
        adapter = new RefundGoodsAdapter(this, dto.getGoodsList());
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any started screen that finishes with RESULT_OK marks
        // this screen OK for its own caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    /** Back from an application or a refund's detail (where it may have been cancelled): reloads. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadGoods();
    }

    /** 未申请过的可退商品为“申请售后”，已申请的为“查看进度” */
    static class RefundGoodsAdapter extends BaseListAdapter<RefundGoods> {
        final RefundGoodsListActivity activity;

        RefundGoodsAdapter(RefundGoodsListActivity activity, List<RefundGoods> goodsList) {
            super(activity, goodsList, R.layout.refund_goods_item);
            this.activity = activity;
        }

        @Override
        public void convert(ViewHolder holder, RefundGoods goods, int position) {
            CancelOrderActivity.fillGoodsRow(activity, holder.getConvertView(), goods.getImgUrl(), goods.getGoodsNm(),
                    goods.getAttrVals(), goods.getSalePrc(), goods.getQty());
            // The gift marker shows only when isGift is exactly 1.
            holder.setVisibility(R.id.item_gift, goods.getIsGift() == 1 ? View.VISIBLE : View.GONE);
            View button = holder.getView(R.id.refund_goods_btn);
            // An existing return or refund id takes priority over isCanRtn. For example, a row
            // with refundId set and isCanRtn 0 still gets the progress button.
            if (goods.getReturnId() != null || goods.getRefundId() != null) {
                holder.setTextRes(R.id.refund_goods_btn, R.string.refund_progress);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new RefundGoodsApplyClickListener(this, goods));
            } else if (goods.getIsCanRtn() == 1) {
                holder.setTextRes(R.id.refund_goods_btn, R.string.apply_after_sales);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new RefundGoodsOrderClickListener(this, goods));
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }
}
