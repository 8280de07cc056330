/*
 * Lists the goods of a self-operated order taken from the goods_list extra. Each row is drawn by
 * OrderDetailActivity.fillGoodsItem, and a click opens the logistics of that goods item's package
 * through SelfGoodsItemClickListener. orderNo keeps the order_id extra in its Base64 form.
 */
package com.eldero.mall.ui.order;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营订单的商品，选一件查看它所在包裹的物流。extras：order_id（Base64）、add_user、shop_name、goods_list。
 */
public class SelfGoodsListForLogisticsActivity extends BaseActivity {

    ListView listView;
    /** 订单号（Base64），打开物流时传递 */
    String orderNo;
    /**
     * Must be set before the adapter is built, because the adapter constructor reads this field.
     */
    List<OrderGoods> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_goods_list_for_logistics_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.logistics_detail));

        orderNo = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.self_goods_list_shop)).setText(getIntent().getStringExtra("shop_name"));
        // A missing extra is replaced by an empty list, so the adapter never receives null.
        goodsList = getIntent().getParcelableArrayListExtra("goods_list");
        if (goodsList == null) {
            goodsList = new ArrayList<OrderGoods>();
        }
        listView.setAdapter(new GoodsAdapter());
    }

    /** 每件商品一行（order_detail_goods_item），点击查看它所在包裹的物流 */
    private class GoodsAdapter extends BaseListAdapter<OrderGoods> {
        /**
         * A single holder is shared by every row's listener and gives it this activity.
         */
        final ViewHolder holder = new ViewHolder(SelfGoodsListForLogisticsActivity.this);

        GoodsAdapter() {
            super(SelfGoodsListForLogisticsActivity.this, goodsList, R.layout.order_detail_goods_item);
        }

        @Override
        public void convert(com.eldero.mall.adapter.ViewHolder row, OrderGoods goods, int position) {
            OrderDetailActivity.fillGoodsItem(SelfGoodsListForLogisticsActivity.this, row.getConvertView(), goods);
            // The listener is set again on every convert, because recycled rows would otherwise
            // keep the previous goods item.
            row.getConvertView().setOnClickListener(new SelfGoodsItemClickListener(holder, goods));
        }
    }

    /** 物流点击的监听从这里取本页 */
    static class ViewHolder {
        /**
         * The activity reached by the logistics click listeners.
         */
        final SelfGoodsListForLogisticsActivity outer;

        ViewHolder(SelfGoodsListForLogisticsActivity outer) {
            this.outer = outer;
        }
    }
}
