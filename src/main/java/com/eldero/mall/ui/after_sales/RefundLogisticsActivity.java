package com.eldero.mall.ui.after_sales;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.bean.order.Delivery;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.bean.order.OrderPackage;
import com.eldero.mall.bean.order.OrderPackageDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退货寄回的物流（/refund/logistics.do）：每个包裹一页，第一次回复带来全部运单号。extra：rtn_id。
 */
public class RefundLogisticsActivity extends BaseActivity {

    PagerSlidingTabStrip indicator;
    ViewPager pager;

    String rtnId;
    /** 运单号，按页；第一次回复前为 null */
    List<String> logisticsIds;
    SparseArray<OrderPackage> loadedPages = new SparseArray<OrderPackage>();
    List<View> pages = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_for_shop_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.refund_logistics));
        rtnId = getIntent().getStringExtra("rtn_id");
        loadLogistics(null, 0);
    }

    @Override
    public void onRetryClick() {
        hideLoadingFailure();
        int position = logisticsIds == null ? 0 : pager.getCurrentItem();
        loadLogistics(logisticsIds == null ? null : logisticsIds.get(position), position);
    }

    void showNetworkError() {
        showLoadingFailure();
    }

    /** 某页的包裹；packageId 为 null 时是第一个 */
    void loadLogistics(String packageId, int position) {
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("rtnId", rtnId);
        if (packageId != null) {
            params.put("packageId", packageId);
        }
        cacheManager.request("/refund/logistics.do", params, new RefundLogisticsRefreshCallback(this),
                new RefundLogisticsResultCallback(this, position), new RefundLogisticsErrorCallback(this));
    }

    void handleLogisticsResponse(String response, int position) {
        OrderPackageDto dto = JsonParser.parse(response, OrderPackageDto.class);
        if (dto == null) {
            showNetworkError();
            return;
        }
        if (dto.getRtnCode() != 0 || dto.getOrderPackage() == null) {
            showToast(dto.getRtnMsg());
            return;
        }
        if (logisticsIds == null) {
            logisticsIds = dto.getPackageIds() == null ? new ArrayList<String>() : dto.getPackageIds();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < logisticsIds.size(); i++) {
                pages.add(inflater.inflate(R.layout.logistics_shop_page, pager, false));
            }
            pager.setAdapter(new ViewListPagerAdapter(pages));
            indicator.setViewPager(pager);
            indicator.setOnPageChangeListener(new RefundLogisticsPageChangeListener(this));
        }
        if (position < pages.size()) {
            loadedPages.put(position, dto.getOrderPackage());
            fillPage(pages.get(position), dto.getOrderPackage());
        }
    }

    private void fillPage(View page, OrderPackage orderPackage) {
        ((TextView) page.findViewById(R.id.logistic_company)).setText(orderPackage.getExpressNm());
        ((TextView) page.findViewById(R.id.logistic_id)).setText(orderPackage.getExpressCode());
        List<OrderGoods> goodsList = orderPackage.getGoodsList() == null ? new ArrayList<OrderGoods>() : orderPackage.getGoodsList();
        LinearLayout single = (LinearLayout) page.findViewById(R.id.package_single_goods);
        View more = page.findViewById(R.id.package_more_goods);
        single.removeAllViews();
        boolean one = goodsList.size() == 1;
        single.setVisibility(one ? View.VISIBLE : View.GONE);
        more.setVisibility(one ? View.GONE : View.VISIBLE);
        if (one) {
            OrderGoods goods = goodsList.get(0);
            View row = LayoutInflater.from(this).inflate(R.layout.after_sales_goods_item, single, false);
            CancelOrderActivity.fillGoodsRow(this, row, goods.getImgUrl(), goods.getGoodsNm(), goods.getAttrVals(),
                    goods.getSalePrc(), goods.getQty());
            row.setOnClickListener(new RefundLogisticsGoodsClickListener(this, goods));
            single.addView(row);
        } else {
            List<String> images = new ArrayList<String>();
            int count = 0;
            for (OrderGoods goods : goodsList) {
                images.add(goods.getImgUrl());
                count += goods.getQty();
            }
            CancelOrderActivity.fillGoodsImages(this, (LinearLayout) more.findViewById(R.id.more_goods_images), images);
            ((TextView) more.findViewById(R.id.more_goods_count)).setText(getString(R.string.logistics_package_goods, count));
            more.setOnClickListener(new RefundLogisticsListClickListener(this, goodsList));
        }
        List<Delivery> deliveries = orderPackage.getDlverList();
        page.findViewById(R.id.no_logistic_tips).setVisibility(
                deliveries == null || deliveries.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) page.findViewById(R.id.package_steps_list)).setAdapter(new DeliveryAdapter(this, deliveries));
    }

    /** 物流节点：描述与时间，最新的在前 */
    static class DeliveryAdapter extends BaseListAdapter<Delivery> {
        DeliveryAdapter(BaseActivity activity, List<Delivery> deliveries) {
            super(activity, deliveries, R.layout.logistic_list_item);
        }

        @Override
        public void convert(ViewHolder holder, Delivery delivery, int position) {
            holder.setText(R.id.logistic_item_info, delivery.getDlvInfo());
            holder.setText(R.id.logistic_item_time, delivery.getDlvTime());
            holder.setTextColor(R.id.logistic_item_info, position == 0 ? 0xffe4393c : 0xff333333);
        }
    }
}
