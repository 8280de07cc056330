/*
 * Shows the goods of one parcel, passed in as the parcelable list extra goods_list, in a ListView.
 * GoodsAdapter fills each row from an OrderGoods, and item clicks go to a
 * LogisticsGoodsItemClickListener that is given this activity.
 */
package com.eldero.mall.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个包裹里的商品（extra goods_list）；点一件打开商品详情。
 */
public class LogisticsGoodsListActivity extends BaseActivity {

    ListView listView;
    List<OrderGoods> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_goods_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.logistics_goods_list));

        // A missing extra becomes an empty list, so the adapter always gets a non-null list and
        // the screen shows no rows.
        goodsList = getIntent().getParcelableArrayListExtra("goods_list");
        if (goodsList == null) {
            goodsList = new ArrayList<OrderGoods>();
        }
        listView.setAdapter(new GoodsAdapter(goodsList));
        listView.setOnItemClickListener(new LogisticsGoodsItemClickListener(this));
    }

    private class GoodsAdapter extends BaseListAdapter<OrderGoods> {
        GoodsAdapter(List<OrderGoods> goods) {
            super(LogisticsGoodsListActivity.this, goods, R.layout.order_detail_goods_item);
        }

        @Override
        public void convert(ViewHolder holder, OrderGoods goods, int position) {
            holder.loadImage(R.id.order_goods_img, goods.getImgUrl());
            // The gift mark shows only when isGift is exactly 1; any other value hides it.
            holder.setVisibility(R.id.order_goods_gift, goods.getIsGift() == 1 ? View.VISIBLE : View.GONE);
            holder.setText(R.id.order_goods_name, goods.getGoodsNm());
            holder.setText(R.id.order_goods_attr, goods.getAttrVals());
            holder.setText(R.id.order_goods_price, CommonUtils.formatCurrency(goods.getSalePrc()));
            // Quantity is shown with an x prefix, so a qty of 3 reads x3.
            holder.setText(R.id.order_goods_num, "x" + goods.getQty());
        }
    }
}
