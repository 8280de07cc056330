/*
 * Shows the customer's vouchers and coupons as two pages of a ViewPager, switched by a RadioGroup
 * of tags; each page is a pull-to-refresh XListView built from the same page layout. onCreate
 * builds both pages, attaches the refresh, page-change and tag listeners, asks /myhao24/custInfo
 * once, and then checks the voucher tag. Each list is fetched from /myhao24/coupons.do with its
 * own cpType and its own page counter. A first-page reply goes through firstPage, which builds a
 * fresh adapter, while later pages come from loadMoreVouchers and loadMoreCoupons. Every request
 * builder replaces the inherited params map.
 */
package com.eldero.mall.ui.mine.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.bean.custom.Coupon;
import com.eldero.mall.bean.custom.CouponListDto;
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
 * 代金券（自营，第一页）与优惠券（第二页）：可使用的在前，已使用、已过期的在后；标签上是可使用的张数。
 */
public class MyCouponActivity extends BaseActivity {

    /**
     * Rows per request. A first page that returns at least this many rows turns on
     * pull-to-load-more; fewer rows mean the list has ended.
     */
    static final int PAGE_SIZE = 20;
    /** cpType of /myhao24/coupons.do. */
    static final String VOUCHER = "10", COUPON = "20";
    /** Coupon.status from the server. */
    static final int USABLE = 10, USED = 20;

    RadioButton tagVoucher;
    RadioButton tagCoupon;
    RadioGroup tagGroup;
    ViewPager pager;

    XListView voucherListView;
    XListView couponListView;
    View voucherErrorView, voucherEmptyView, voucherHintView;
    View couponErrorView, couponEmptyView, couponHintView;
    /** Null until the list's first reply. */
    CouponAdapter voucherAdapter;
    CouponAdapter couponAdapter;
    int voucherCount;
    int couponCount;
    /**
     * Next page to ask for in each list. loadVouchers and loadCoupons reset it to 1, and the
     * load-more methods pre-increment it, so the first load-more asks for page 2.
     */
    int voucherPage = 1;
    int couponPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_coupon_activity);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.wallet_coupon_title));

        LayoutInflater inflater = LayoutInflater.from(this);
        // Both pages are inflated from the same layout, so every view must be looked up under its
        // own page root. Passing attachToRoot false leaves the adding of the pages to the pager
        // adapter.
        View vouchers = inflater.inflate(R.layout.wallet_list_page, pager, false);
        View coupons = inflater.inflate(R.layout.wallet_list_page, pager, false);
        voucherListView = (XListView) vouchers.findViewById(R.id.list_view);
        couponListView = (XListView) coupons.findViewById(R.id.list_view);
        voucherErrorView = vouchers.findViewById(R.id.loading_failure_layout);
        couponErrorView = coupons.findViewById(R.id.loading_failure_layout);
        voucherEmptyView = vouchers.findViewById(R.id.no_data_layout);
        couponEmptyView = coupons.findViewById(R.id.no_data_layout);
        voucherHintView = vouchers.findViewById(R.id.wallet_hint);
        couponHintView = coupons.findViewById(R.id.wallet_hint);
        ((TextView) voucherEmptyView.findViewById(R.id.no_data_content)).setText(R.string.wallet_coupon_empty);
        ((TextView) couponEmptyView.findViewById(R.id.no_data_content)).setText(R.string.wallet_coupon_empty);
        ((TextView) voucherHintView).setText(R.string.wallet_coupon_hint);
        ((TextView) couponHintView).setText(R.string.wallet_coupon_hint);
        // Load-more stays off until a first page shows there may be more rows.
        voucherListView.setPullLoadEnable(false);
        couponListView.setPullLoadEnable(false);
        voucherListView.setXListViewListener(new CouponVoucherRefreshListener(this));
        couponListView.setXListViewListener(new CouponCouponRefreshListener(this));
        // Page 0 is the voucher list and page 1 is the coupon list, in this order.
        pager.setAdapter(new ViewListPagerAdapter(Arrays.asList(vouchers, coupons)));
        pager.setOnPageChangeListener(new CouponPageChangeListener(this));
        tagGroup.setOnCheckedChangeListener(new CouponTagCheckedListener(this));

        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        // Fetched once, separately from the two list requests, with a listener set of its own.
        cacheManager.request("/myhao24/custInfo", params,
                new CouponPlainCallback(this), new CouponCountListener(this), new CouponIgnoreErrorListener(this));
        // Checked last, after the group listener is attached, so this first selection fires
        // CouponTagCheckedListener.
        tagVoucher.setChecked(true);
    }

    /**
     * Builds the request for one list page and also stores it in the inherited params field, so
     * any earlier params map is replaced.
     */
    private Map<String, Object> listParams(String cpType, int pageNo) {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("cpType", cpType);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    void loadVouchers() {
        voucherPage = 1;
        cacheManager.request("/myhao24/coupons.do", listParams(VOUCHER, voucherPage), new CouponHideViewsCallback(this),
                new VoucherListSuccessListener(this), new CouponLoadErrorListener(this));
    }

    void loadCoupons() {
        couponPage = 1;
        cacheManager.request("/myhao24/coupons.do", listParams(COUPON, couponPage), new CouponViewsHideCallback(this),
                new CouponListSuccessListener(this), new CouponEmptyRetryErrorListener(this));
    }

    /**
     * The page number is raised before the params are built; with voucherPage at 1 this asks for
     * page 2.
     */
    void loadMoreVouchers() {
        cacheManager.request("/myhao24/coupons.do", listParams(VOUCHER, ++voucherPage), new CouponEmptyCallback(this),
                new CouponVoucherSuccessListener(this), new CouponVoucherErrorListener(this));
    }

    void loadMoreCoupons() {
        cacheManager.request("/myhao24/coupons.do", listParams(COUPON, ++couponPage), new CouponCouponEmptyCallback(this),
                new CouponCouponSuccessListener(this), new CouponCouponErrorListener(this));
    }

    void parseVoucherResponse(String response) {
        voucherAdapter = firstPage(response, voucherListView, voucherEmptyView, voucherHintView);
    }

    void parseCouponResponse(String response) {
        couponAdapter = firstPage(response, couponListView, couponEmptyView, couponHintView);
    }

    /** A first page's reply: a new adapter with its rows, and the empty view or the hint under them. */
    private CouponAdapter firstPage(String response, XListView listView, View empty, View hint) {
        // Each first-page reply gets a new adapter, so a refresh drops the earlier rows instead of
        // appending to them. The caller stores the returned adapter in the list's field.
        CouponAdapter adapter = new CouponAdapter(this);
        listView.setAdapter(adapter);
        // Reset before parsing, so an error reply or a missing list leaves load-more off.
        listView.setPullLoadEnable(false);
        CouponListDto dto = JsonParser.parse(response, CouponListDto.class);
        // A non-zero rtnCode shows the server message and adds no rows. A null dto, from an
        // unparsable reply, skips both branches.
        if (dto != null && dto.getRtnCode() != 0) {
            showToast(dto.getRtnMsg());
        } else if (dto != null && dto.getCpList() != null) {
            adapter.addData(dto.getCpList());
            // Example: 20 rows turn load-more on; 7 rows leave it off, because the server sent
            // less than a full page.
            listView.setPullLoadEnable(dto.getCpList().size() >= PAGE_SIZE);
        }
        // With no rows, whether after an error, a null reply or an empty list, the empty view
        // shows and the hint is hidden. With rows it is the other way round.
        empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        hint.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        return adapter;
    }

    void hideLoading() {
        dismissLoading();
    }

    /** A voucher or coupon: amount, name, minimum, shop, dates and its state; a tap opens its link. */
    class CouponAdapter extends BaseListAdapter<Coupon> {

        /**
         * Gives code that holds only the adapter access to the enclosing activity.
         */
        final MyCouponActivity activity = MyCouponActivity.this;

        CouponAdapter(Context context) {
            super(context, new ArrayList<Coupon>(), R.layout.wallet_coupon_item);
        }

        /**
         * Appends the rows and redraws. addAll copies the elements into data, so the adapter keeps
         * no reference to the DTO's list.
         */
        void addData(List<Coupon> list) {
            data.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder helper, Coupon item, int position) {
            helper.setText(R.id.coupon_item_amount, getString(R.string.red_package_price, item.getCpAmt()));
            helper.setText(R.id.coupon_item_name, item.getCpNm());
            helper.setText(R.id.coupon_item_rule, getString(R.string.coupon_rule, item.getMinAmt()));
            helper.setText(R.id.coupon_item_shop, item.getShopNm());
            helper.setText(R.id.coupon_item_date, getString(R.string.coupon_date, item.getsTime(), item.geteTime()));
            // Status 10 reads as usable and 20 as used; any other value, unknown codes included,
            // reads as expired.
            helper.setTextRes(R.id.coupon_item_status, item.getStatus() == USABLE ? R.string.coupon_status_usable
                    : item.getStatus() == USED ? R.string.coupon_status_used : R.string.coupon_status_expired);
            // A new listener is set on every bind, because a recycled row view would otherwise
            // keep the listener of the item it showed before.
            helper.getConvertView().setOnClickListener(new CouponItemClickListener(this, item));
        }
    }
}
