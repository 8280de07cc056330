/*
 * Lists an order's goods, labelling each row either to write a comment or to view one, based on
 * its isCanComm flag. The goods come from the goods_list extra, and the other extras are kept in
 * fields. Row clicks go to OrderGoodsClickListener with this adapter and the item. When a comment
 * is posted, onActivityResult marks the matching goods as commented, redraws the list and reports
 * RESULT_OK to its own caller.
 */
package com.eldero.mall.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的评价晒单：订单里的商品，可评价的去评价（CreateCommentActivity），其余查看评价
 * （CommentDetailActivity）。extras：order_id（Base64）、order_type、add_user、shop_name、goods_list。
 */
public class OrderCommentListActivity extends BaseActivity {

    ListView listView;

    String orderId;
    /** 订单类型（order_type），原样交给评价页 */
    String shopId;
    /** 下单用户（add_user） */
    String orderSn;
    String shopName;
    List<OrderGoods> goodsList;
    OrderCommentGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_comment_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.comment_order_title));

        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        shopId = intent.getStringExtra("order_type");
        orderSn = intent.getStringExtra("add_user");
        shopName = intent.getStringExtra("shop_name");
        // A missing list becomes an empty list, so the adapter never gets null.
        goodsList = intent.getParcelableArrayListExtra("goods_list");
        if (goodsList == null) {
            goodsList = new ArrayList<OrderGoods>();
        }
        adapter = new OrderCommentGoodsAdapter(this, goodsList);
        listView.setAdapter(adapter);
    }

    /** 评价成功的商品（sku_id）改为查看评价 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK and non-null data is handled; any other result
        // changes nothing.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            int skuId = data.getIntExtra("sku_id", 0);
            for (OrderGoods goods : goodsList) {
                // Every item with the returned sku is updated. Without sku_id the value is 0,
                // which matches only an item whose sku is 0.
                if (goods.getSkuId() == skuId) {
                    goods.setIsCanComm(0);
                }
            }
            adapter.notifyDataSetChanged();
            // Tells the opener that at least one comment was added here.
            setResult(RESULT_OK);
        }
    }

    static class OrderCommentGoodsAdapter extends BaseListAdapter<OrderGoods> {
        final OrderCommentListActivity activity;

        OrderCommentGoodsAdapter(OrderCommentListActivity activity, List<OrderGoods> goods) {
            super(activity, goods, R.layout.order_comment_goods_item);
            this.activity = activity;
        }

        @Override
        public void convert(ViewHolder holder, OrderGoods goods, int position) {
            holder.loadImage(R.id.item_img, goods.getImgUrl());
            holder.setText(R.id.item_name, goods.getGoodsNm());
            holder.setText(R.id.item_attr, goods.getAttrVals());
            // Only isCanComm 1 offers commenting; any other value shows the view label.
            holder.setTextRes(R.id.order_comment_goods_btn, goods.getIsCanComm() == 1 ? R.string.comment_go : R.string.comment_look);
            // A fresh click listener is set on each bind, so a recycled row acts on the item it
            // now shows.
            holder.getConvertView().setOnClickListener(new OrderGoodsClickListener(this, goods));
        }
    }
}
