/*
 * Shows the return shipment of one return (rtn_id) as ViewPager pages, one per package, filled
 * from /refund/logistics.do. The first request sends no packageId, and the reply shows up on page
 * 0. That first reply also supplies the package id list. buildPages sizes the pages from this
 * list, and the list is kept for the life of the screen. Later requests send a page's package id
 * together with its index. handleLogisticsResponse stores each package in loadedPages and fills
 * that page through LogisticsForShopActivity's static helpers.
 */
package com.eldero.mall.ui.after_sales;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.bean.order.OrderPackage;
import com.eldero.mall.bean.order.OrderPackageDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.order.LogisticsForShopActivity;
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
        // Before the first good reply there are no pages, so retry repeats the initial request for
        // page 0. After it, retry reloads the page on screen using that page's own package id.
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
        // A reply without a package counts as a failure even when rtnCode is 0, so it shows the
        // message instead of an empty page.
        if (dto.getRtnCode() != 0 || dto.getOrderPackage() == null) {
            showToast(dto.getRtnMsg());
            return;
        }
        if (logisticsIds == null) {
            // A null id list becomes an empty list, so logisticsIds is non-null after the first
            // good reply and the pages are built only once.
            logisticsIds = dto.getPackageIds() == null ? new ArrayList<String>() : dto.getPackageIds();
            LogisticsForShopActivity.buildPages(this, pager, indicator, pages, logisticsIds.size(),
                    new RefundLogisticsPageChangeListener(this));
        }
        // Guards positions past the built pages. For example, a first reply with an empty id list
        // builds zero pages, so position 0 is not filled.
        if (position < pages.size()) {
            OrderPackage orderPackage = dto.getOrderPackage();
            loadedPages.put(position, orderPackage);
            List<OrderGoods> goodsList = LogisticsForShopActivity.goodsOf(orderPackage);
            // With exactly one goods item, a direct click listener for it is passed; with any
            // other count null is passed, and only the list listener is set.
            LogisticsForShopActivity.fillPage(this, pages.get(position), orderPackage, goodsList.size() == 1
                    ? new RefundLogisticsGoodsClickListener(this, goodsList.get(0)) : null,
                    new RefundLogisticsListClickListener(this, goodsList));
        }
    }
}
