/*
 * Shows a mall order's parcels as ViewPager pages, one page per package. The first request sends
 * no packageId; its reply carries the list of package ids, from which handlePageData builds all
 * the pages once through buildPages and then fills page 0. Later pages are requested with their
 * package id and position, and each reply fills pages.get(position) and is kept in pageData.
 * goodsOf, buildPages and fillPage are public statics that take everything they need as
 * parameters.
 */
package com.eldero.mall.ui.order;

import android.content.Context;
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
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.PagerSlidingTabStrip;
import com.eldero.mall.widget.image_selector.PickedImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商城订单的物流（/order/logistics.do）：每个包裹一页，第一次回复带来全部包裹号，其余各页在首次切到时
 * 加载。extra：order_id（Base64）。
 */
public class LogisticsForShopActivity extends BaseActivity {

    PagerSlidingTabStrip indicator;
    ViewPager pager;

    /**
     * Still Base64-encoded; requestPageData decodes it for every request.
     */
    String orderId;
    /** 包裹号，按页；第一次回复前为 null */
    List<String> pageIds;
    /** 已加载的包裹，按页 */
    SparseArray<OrderPackage> pageData = new SparseArray<OrderPackage>();
    /**
     * Page views in pager order. The list is empty until the first good reply, so positions at or
     * past its size are ignored.
     */
    List<View> pages = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_for_shop_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.logistics_detail));
        orderId = getIntent().getStringExtra("order_id");
        // With no package id yet, the first request asks for the order's first package and fills
        // page 0.
        requestPageData(null, 0);
    }

    @Override
    public void onRetryClick() {
        hideLoadingFailure();
        // Before the first reply there are no pages, so the retry repeats the first request. After
        // it, the retry asks again for the package of the page on screen.
        requestPageData(pageIds == null ? null : pageIds.get(pager.getCurrentItem()),
                pageIds == null ? 0 : pager.getCurrentItem());
    }

    /** 某页的包裹；packageId 为 null 时是订单的第一个包裹 */
    void requestPageData(String packageId, int position) {
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderId", StringUtils.decodeBase64(orderId));
        if (packageId != null) {
            params.put("packageId", packageId);
        }
        cacheManager.request("/order/logistics.do", params, new ShopLogisticsReloadListener(this),
                new ShopLogisticsDataListener(this, position), new ShopLogisticsErrorListener(this));
    }

    /** 一页的结果；第一次时按包裹号建好各页 */
    void handlePageData(String response, int position) {
        // A null dto, such as from an unparsable reply, shows the failure layout, whose retry goes
        // through onRetryClick.
        OrderPackageDto dto = JsonParser.parse(response, OrderPackageDto.class);
        if (dto == null) {
            showLoadingFailure();
            return;
        }
        // An error code or a missing package only shows the message. If this was the first reply,
        // pageIds stays null, so a later reply can still build the pages.
        if (dto.getRtnCode() != 0 || dto.getOrderPackage() == null) {
            showToast(dto.getRtnMsg());
            return;
        }
        if (pageIds == null) {
            // A missing id list becomes an empty one, so no pages are built and the position check
            // below skips the filling.
            pageIds = dto.getPackageIds() == null ? new ArrayList<String>() : dto.getPackageIds();
            // Runs only once. With three ids, three blank pages are added before page 0 is filled.
            buildPages(this, pager, indicator, pages, pageIds.size(), new ShopLogisticsPageChangeListener(this));
        }
        // Skips replies whose position has no page, for example position 0 when the id list was
        // empty.
        if (position < pages.size()) {
            OrderPackage orderPackage = dto.getOrderPackage();
            pageData.put(position, orderPackage);
            List<OrderGoods> goodsList = goodsOf(orderPackage);
            // Only a single item gets a tap-through to its goods; with several items goodsClick is
            // null, and the goods list goes to the listener on the multi-goods row.
            fillPage(this, pages.get(position), orderPackage, goodsList.size() == 1
                    ? new ShopGoodsSkuClickListener(this, goodsList.get(0)) : null,
                    new ShopLogisticsCopyClickListener(this, goodsList));
        }
    }

    /**
     * Never returns null, so callers may size and iterate the result without a check.
     */
    public static List<OrderGoods> goodsOf(OrderPackage orderPackage) {
        return orderPackage.getGoodsList() == null ? new ArrayList<OrderGoods>() : orderPackage.getGoodsList();
    }

    /** 每个包裹一页，标题为"包裹N"（退货物流也用） */
    public static void buildPages(final BaseActivity activity, ViewPager pager, PagerSlidingTabStrip indicator,
                                  List<View> pages, int count, ViewPager.OnPageChangeListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Pages are appended to the caller's list, so a second call with the same list would
        // double them.
        for (int i = 0; i < count; i++) {
            pages.add(inflater.inflate(R.layout.logistics_shop_page, pager, false));
        }
        pager.setAdapter(new ViewListPagerAdapter(pages) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles count from 1: position 0 shows as package 1.
                return activity.getString(R.string.logistics_package, position + 1);
            }
        });
        indicator.setViewPager(pager);
        // The listener is set on the tab strip, which takes the pager's page changes and passes
        // them on.
        indicator.setOnPageChangeListener(listener);
    }

    /** 一页包裹：快递、商品（一件时点开 goodsClick，多件时 moreClick）与物流节点 */
    public static void fillPage(BaseActivity activity, View page, OrderPackage orderPackage,
                                View.OnClickListener goodsClick, View.OnClickListener moreClick) {
        ((TextView) page.findViewById(R.id.logistic_company)).setText(orderPackage.getExpressNm());
        ((TextView) page.findViewById(R.id.logistic_id)).setText(orderPackage.getExpressCode());

        List<OrderGoods> goodsList = goodsOf(orderPackage);
        LinearLayout single = (LinearLayout) page.findViewById(R.id.package_single_goods);
        View more = page.findViewById(R.id.package_more_goods);
        // Cleared first, so filling a page again does not stack goods rows.
        single.removeAllViews();
        if (goodsList.size() == 1) {
            View row = LayoutInflater.from(activity).inflate(R.layout.order_detail_goods_item, single, false);
            OrderDetailActivity.fillGoodsItem(activity, row, goodsList.get(0));
            row.setOnClickListener(goodsClick);
            single.addView(row);
            single.setVisibility(View.VISIBLE);
            more.setVisibility(View.GONE);
        } else {
            single.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<String>();
            int count = 0;
            for (OrderGoods goods : goodsList) {
                urls.add(goods.getImgUrl());
                // Counts units, not lines: items with quantities 2 and 3 show 5.
                count += goods.getQty();
            }
            PickedImages.showRow(activity, (LinearLayout) more.findViewById(R.id.more_goods_images), urls, 8, null);
            ((TextView) more.findViewById(R.id.more_goods_count)).setText(
                    activity.getString(R.string.logistics_package_goods, count));
            more.setOnClickListener(moreClick);
        }

        List<Delivery> deliveries = orderPackage.getDlverList();
        // A null list and an empty list both show the no-logistics tip.
        boolean none = deliveries == null || deliveries.isEmpty();
        page.findViewById(R.id.no_logistic_tips).setVisibility(none ? View.VISIBLE : View.GONE);
        ((ListView) page.findViewById(R.id.package_steps_list)).setAdapter(new DeliveryAdapter(activity, deliveries, R.layout.logistic_list_item));
    }

    /** 物流节点：描述与时间，最新的一条标红（自营物流的 SelfLogisticsAdapter 也是它） */
    static class DeliveryAdapter extends BaseListAdapter<Delivery> {
        DeliveryAdapter(Context context, List<Delivery> deliveries, int layoutId) {
            super(context, deliveries, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Delivery delivery, int position) {
            holder.setText(R.id.logistic_item_info, delivery.getDlvInfo());
            holder.setText(R.id.logistic_item_time, delivery.getDlvTime());
            // Position 0 is the first step in the server's list; every other step uses the normal
            // text colour.
            holder.setTextColor(R.id.logistic_item_info, position == 0 ? 0xffe4393c : 0xff333333);
        }
    }
}
