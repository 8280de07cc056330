/*
 * Lists after-sales orders from marketplace shops on the two pages set up through the
 * AfterSalesListActivity base. Each page keeps one adapter in adapters and one next page number in
 * pageNos. refreshList asks for page 1, and handleRefreshResult replaces that page's adapter.
 * loadMore asks for pageNos[position], and addItems appends the batch and advances the number.
 * Each row gets a cancel button when the refund allows it, plus one action button chosen by
 * buttonType. cancelReturn posts to /refund/cancel.do. A RESULT_OK from a started screen reloads
 * page 1 of tab currentTab. The static bindRefund fills the shared row fields for any
 * BaseActivity.
 */
package com.eldero.mall.ui.after_sales;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.bean.after_sales.UnionRefundListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商城订单的退款 / 退货（/refund/shopList.do）：两页按申请时间，每页 20 条分页加载。按售后单的状态可取消、
 * 寄回商品、申请纠纷、查看物流或纠纷；点开为售后详情。
 */
public class ShopRefundListActivity extends AfterSalesListActivity {

    /**
     * The tab that onActivityResult reloads; it is 0 until assigned.
     */
    int currentTab;
    SparseArray<ShopRefundListAdapter> adapters = new SparseArray<ShopRefundListAdapter>();
    /**
     * These fields name the inherited lists by other names. They hold the same list objects the
     * base fields held at construction, not copies.
     */
    List<LinearLayout> reloadLayouts = failureLayouts;
    List<LinearLayout> errorLayouts = refusedLayouts;
    List<LinearLayout> noOrderLayouts = emptyLayouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sales_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.shop_refund_list));
        setUpPages(R.string.refund_list_empty, new ShopRefundPageListener(this), new ShopRefundTabListener(this));
    }

    @Override
    XListView.LoadMoreListener listListener(int position) {
        return new ShopRefundPageLoadListener(this, position);
    }

    @Override
    View.OnClickListener backListener(int position) {
        return position == 0 ? new ShopRefundBackListener(this) : new ShopRefundCloseListener(this);
    }

    /** 某页的第一页（首次、刷新、重试） */
    void refreshList(int position) {
        // Serves the first load, pull-to-refresh and retry alike, always with page 1.
        cacheManager.request("/refund/shopList.do", listParams(position, 1), new ShopRefundEmptyCallback(this),
                new ShopRefundRefreshResultCallback(this, listViews.get(position), position),
                new ShopRefundRetryErrorCallback(this, listViews.get(position), position));
    }

    void loadMore(int position) {
        // Continues from this tab's stored page number; the error callback here is not given the
        // position.
        cacheManager.request("/refund/shopList.do", listParams(position, pageNos[position]),
                new ShopRefundEmptyCallback2(this),
                new ShopRefundLoadCallback(this, listViews.get(position), position),
                new ShopRefundLoadErrorCallback(this, listViews.get(position)));
    }

    void handleRefreshResult(int position, String result) {
        UnionRefundListDto dto = JsonParser.parse(result, UnionRefundListDto.class);
        // firstPageOk gates the update. A null refund list becomes an empty one, so showFirstPage
        // gets a count of 0.
        if (firstPageOk(position, dto)) {
            List<UnionRefund> refunds = dto.getRefundList() == null ? new ArrayList<UnionRefund>() : dto.getRefundList();
            // Replaces the old adapter, dropping rows that addItems had appended.
            adapters.put(position, new ShopRefundListAdapter(this, position, refunds));
            showFirstPage(position, adapters.get(position), refunds.size());
        }
    }

    /** 取消退货 / 退款（/refund/cancel.do），成功后刷新当前页 */
    static void cancelReturn(ShopRefundListActivity activity, int rtnId, int rtnType) {
        // Static, so it writes the activity's shared params field and replaces any earlier map;
        // rtnId and rtnType are put in as boxed ints.
        activity.params = new HashMap<String, Object>();
        activity.params.put("custId", SessionManager.getInstance().getCustId(activity.context));
        activity.params.put("rtnId", rtnId);
        activity.params.put("rtnType", rtnType);
        activity.cacheManager.request("/refund/cancel.do", activity.params, new ShopRefundRefreshCallback(activity),
                new ShopRefundCancelCallback(activity), new ShopRefundErrorCallback(activity));
    }

    void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // requestCode is not checked, so any started screen returning RESULT_OK triggers a
            // page-1 reload of currentTab.
            refreshList(currentTab);
        }
    }

    /** 售后单：店铺、状态、商品；buttonType 1 寄回商品，2 申请纠纷，3 查看物流，4 查看纠纷 */
    static class ShopRefundListAdapter extends BaseListAdapter<UnionRefund> {
        final ShopRefundListActivity activity;
        final int position;

        ShopRefundListAdapter(ShopRefundListActivity activity, int position, List<UnionRefund> refunds) {
            super(activity, refunds, R.layout.union_refund_item);
            this.activity = activity;
            this.position = position;
        }

        void addItems(List<UnionRefund> more) {
            data.addAll(more);
            // For example, if loadMore asked for page 2 and that batch is appended here, the next
            // loadMore asks for page 3.
            activity.pageNos[position]++;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, UnionRefund refund, int position) {
            bindRefund(activity, holder, refund);
            holder.getConvertView().setOnClickListener(new RefundGiftClickListener(this, refund));
            View cancel = holder.getView(R.id.union_refund_cancel_btn);
            // The cancel button shows only when isCanCancel is exactly 1; any other value hides
            // it.
            cancel.setVisibility(refund.getIsCanCancel() == 1 ? View.VISIBLE : View.GONE);
            cancel.setOnClickListener(new CancelReturnDialogClickListener(this, refund));
            TextView action = holder.getView(R.id.union_refund_action_btn);
            // Reset to visible on every bind, so only the default case hides it. For example, a
            // buttonType of 0 or 5 gives the row no action button.
            action.setVisibility(View.VISIBLE);
            switch (refund.getButtonType()) {
                case 1:
                    action.setText(R.string.send_goods_back);
                    action.setOnClickListener(new RefundDetailClickListener(this, refund));
                    break;
                case 2:
                    action.setText(R.string.apply_dispute);
                    action.setOnClickListener(new RefundReturnActionListener(this, refund));
                    break;
                case 3:
                    action.setText(R.string.order_look_logistics);
                    action.setOnClickListener(new RefundLogisticsClickListener(this, refund));
                    break;
                case 4:
                    action.setText(R.string.look_dispute);
                    action.setOnClickListener(new DisputeDetailClickListener2(this, refund));
                    break;
                default:
                    action.setVisibility(View.GONE);
            }
        }
    }

    /** 店铺、状态与商品行 */
    static void bindRefund(BaseActivity activity, ViewHolder holder, UnionRefund refund) {
        // Shared row filling: shop name, status text and the goods row, whose image, name,
        // attributes, price and quantity come from the refund.
        holder.setText(R.id.union_refund_shop, refund.getShopNm());
        holder.setText(R.id.union_refund_status, refund.getRtnStatusNm());
        CancelOrderActivity.fillGoodsRow(activity, holder.getView(R.id.union_refund_goods), refund.getImgUrl(),
                refund.getGoodsNm(), refund.getAttrVals(), refund.getSalePrc(), refund.getQty());
        // The gift marker shows only when isGift equals 1.
        holder.setVisibility(R.id.item_gift, refund.getIsGift() == 1 ? View.VISIBLE : View.GONE);
    }
}
