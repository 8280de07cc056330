/*
 * Lets the user pick a coupon for one shop from the list passed in the coupons extra. onCreate
 * fills checkedStates and couponMap, both keyed by row position, and pre-checks the coupon whose
 * id equals cp_id. CouponAdapter draws each row from these arrays and gives each row a
 * CouponCheckListener. The confirm button goes to CouponConfirmListener.
 */
package com.eldero.mall.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.order.CpInfo;
import com.eldero.mall.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券：列出一个店铺的可用优惠券，最多选一张，确定后把选中的券（或 null）交回结算页。
 * Extras (Navigator.openCouponList): is_self, shop_name, coupons, shop_id, position, cp_id (the
 * coupon chosen before, -1 none).
 */
public class OrderCouponListActivity extends BaseActivity {

    TextView shopName;
    ListView couponList;
    TextView confirmBtn;

    /** Checked state by row position; couponMap gives the coupon of a position. */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    SparseArray<CpInfo> couponMap = new SparseArray<>();
    CpInfo selectedCp;

    /** The self-run screen wants only the coupon back; the shop screen also the shop id and position. */
    boolean simpleResult;
    int shopId;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_coupon_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.select_voucher));

        simpleResult = getIntent().getBooleanExtra("is_self", false);
        shopId = getIntent().getIntExtra("shop_id", -1);
        position = getIntent().getIntExtra("position", -1);
        int cpId = getIntent().getIntExtra("cp_id", -1);
        shopName.setText(getIntent().getStringExtra("shop_name"));

        List<CpInfo> coupons = getIntent().getParcelableArrayListExtra("coupons");
        if (coupons == null) {
            // A missing extra gives an empty list, so there are no rows and both sparse arrays
            // stay empty.
            coupons = new ArrayList<>();
        }
        for (int i = 0; i < coupons.size(); i++) {
            CpInfo cp = coupons.get(i);
            couponMap.put(i, cp);
            // A row starts checked only when its coupon id equals cp_id. With coupons of ids 7 and
            // 9 and cp_id 9, only row 1 is checked. With cp_id -1, no row is checked unless some
            // coupon's id is -1.
            checkedStates.put(i, cp.getCpId() == cpId);
        }

        couponList.setAdapter(new CouponAdapter(this, coupons));
        confirmBtn.setOnClickListener(new CouponConfirmListener(this));
    }

    class CouponAdapter extends BaseListAdapter<CpInfo> {

        final OrderCouponListActivity activity = OrderCouponListActivity.this;

        CouponAdapter(Context context, List<CpInfo> coupons) {
            super(context, coupons, R.layout.order_coupon_list_item);
        }

        @Override
        public void convert(ViewHolder helper, CpInfo item, int position) {
            helper.setText(R.id.coupon_amount, getString(R.string.coupon_amount, item.getCpAmt() + ""));
            helper.setText(R.id.coupon_name, item.getCpNm());
            helper.setText(R.id.coupon_rule, getString(R.string.coupon_min_amount, item.getMinAmt() + ""));
            helper.setText(R.id.coupon_date, getString(R.string.coupon_valid_date, item.getsDate(), item.geteDate()));
            CheckBox checkBox = helper.getView(R.id.coupon_checkbox);
            // The checked state is set on every bind because ListView reuses row views; a position
            // missing from checkedStates reads as false.
            checkBox.setChecked(checkedStates.get(position));
            // The row click listener is replaced on each bind, so it always carries the current
            // position and this row's CheckBox.
            helper.getConvertView().setOnClickListener(new CouponCheckListener(this, checkBox, position));
        }
    }
}
