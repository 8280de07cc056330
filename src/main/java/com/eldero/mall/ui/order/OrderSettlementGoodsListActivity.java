/*
 * Lists every goods item of one shop from the goods_list extra. The title shows the total item
 * quantity, and a non-selectable header shows the shop name and postage. A missing list is shown
 * as empty, and missing or unparsable postage is shown as zero.
 */
package com.eldero.mall.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品清单：结算页一个店铺的全部商品。
 * Extras (Navigator.openSettlementGoodsList): goods_list, shop_name, freight (the shop's postage).
 */
public class OrderSettlementGoodsListActivity extends BaseActivity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_settlement_goods_list_layout);
        ButterKnife.bind(this);

        // A missing extra becomes an empty list, so the title count is 0 and the list holds only
        // the header.
        List<OrderGoods> goodsList = getIntent().getParcelableArrayListExtra("goods_list");
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        // Counts quantities, not rows; for example, two goods with quantities 2 and 3 give a title
        // count of 5.
        int count = 0;
        for (OrderGoods goods : goodsList) {
            count += goods.getQty();
        }
        actionBar.addTitle(getString(R.string.goods_list_title, count + ""));

        View header = getLayoutInflater().inflate(R.layout.order_settlement_goods_list_header, listView, false);
        ((TextView) header.findViewById(R.id.shop_name)).setText(getIntent().getStringExtra("shop_name"));
        String freight = getIntent().getStringExtra("freight");
        // Stays 0 when the freight extra is empty or not a number, so the header then shows zero
        // postage.
        double freightAmount = 0;
        if (!StringUtils2.isEmpty(freight)) {
            try {
                freightAmount = Double.parseDouble(freight);
            } catch (NumberFormatException ignored) {
                // shown as no postage
            }
        }
        ((TextView) header.findViewById(R.id.freight)).setText(getString(R.string.goods_list_freight,
                CommonUtils.formatCurrency(freightAmount)));
        // Passing false makes the header not selectable, and it must be added before setAdapter.
        listView.addHeaderView(header, null, false);
        listView.setAdapter(new GoodsAdapter(this, goodsList));
    }

    private class GoodsAdapter extends BaseListAdapter<OrderGoods> {

        GoodsAdapter(Context context, List<OrderGoods> goodsList) {
            super(context, goodsList, R.layout.order_settlement_goods_list_item);
        }

        @Override
        public void convert(ViewHolder helper, OrderGoods item, int position) {
            helper.loadImage(R.id.item_img, item.getImgUrl());
            helper.setText(R.id.item_name, item.getGoodsNm());
            helper.setText(R.id.item_attr, StringUtils2.isEmpty(item.getAttrVals()) ? "" : item.getAttrVals());
            // The price shown is getHaoPrc, not the sale price used in the order list.
            helper.setText(R.id.item_price, CommonUtils.formatCurrency(item.getHaoPrc()));
            helper.setText(R.id.item_num, "x" + item.getQty());
            // Only a gift flag of 1 shows the gift mark.
            helper.setVisibility(R.id.item_gift, item.getIsGift() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
