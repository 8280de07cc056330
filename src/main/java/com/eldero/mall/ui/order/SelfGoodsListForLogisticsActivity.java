package com.eldero.mall.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营订单的商品，选一件查看它所在包裹的物流。extras：order_id（Base64）、add_user、shop_name、goods_list。
 */
public class SelfGoodsListForLogisticsActivity extends BaseActivity {

    ListView listView;
    /** 订单号（Base64），打开物流时传递 */
    String orderNo;
    List<OrderGoods> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_goods_list_for_logistics_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.logistics_detail));

        orderNo = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.self_goods_list_shop)).setText(getIntent().getStringExtra("shop_name"));
        goodsList = getIntent().getParcelableArrayListExtra("goods_list");
        if (goodsList == null) {
            goodsList = new ArrayList<OrderGoods>();
        }
        listView.setAdapter(new GoodsAdapter());
    }

    private class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public OrderGoods getItem(int position) {
            return goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(SelfGoodsListForLogisticsActivity.this)
                        .inflate(R.layout.order_detail_goods_item, parent, false);
                holder = new ViewHolder(SelfGoodsListForLogisticsActivity.this, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderGoods goods = getItem(position);
            appConfig.displayImage(goods.getImgUrl(), holder.img);
            holder.gift.setVisibility(goods.getIsGift() == 1 ? View.VISIBLE : View.GONE);
            holder.name.setText(goods.getGoodsNm());
            CommonUtils.setTextOrHide(holder.attr, goods.getAttrVals());
            holder.price.setText(CommonUtils.formatCurrency(goods.getSalePrc()));
            holder.num.setText("x" + goods.getQty());
            convertView.setOnClickListener(new SelfGoodsItemClickListener(holder, goods));
            return convertView;
        }
    }

    static class ViewHolder {
        final SelfGoodsListForLogisticsActivity outer;
        final ImageView img;
        final ImageView gift;
        final TextView name;
        final TextView attr;
        final TextView price;
        final TextView num;

        ViewHolder(SelfGoodsListForLogisticsActivity outer, View row) {
            this.outer = outer;
            img = (ImageView) row.findViewById(R.id.order_goods_img);
            gift = (ImageView) row.findViewById(R.id.order_goods_gift);
            name = (TextView) row.findViewById(R.id.order_goods_name);
            attr = (TextView) row.findViewById(R.id.order_goods_attr);
            price = (TextView) row.findViewById(R.id.order_goods_price);
            num = (TextView) row.findViewById(R.id.order_goods_num);
        }
    }
}
