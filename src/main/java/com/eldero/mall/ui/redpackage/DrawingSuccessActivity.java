/*
 * Draws a red package for the signed-in customer as soon as the screen opens by sending custId to
 * /app/redPackage.do. The success and failure views and the goods grid are only looked up and
 * wired here. The listeners passed to the request get the activity, and they fill in the result
 * from the response. GoodsAdapter binds the recommended goods, and each picture load gets its own
 * RedPackageImageLoadListener.
 */
package com.eldero.mall.ui.redpackage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Red package (drawing) result screen: draws the customer's red package on opening and shows the
 * shopping cash got (or why none), how long it is valid, and the recommended goods.
 */
public class DrawingSuccessActivity extends BaseActivity {

    /**
     * Views for the two outcomes. Which layout becomes visible is decided by the response
     * listeners, not in onCreate.
     */
    View successLayout, successValidLayout, failureLayout, failureValidLayout;
    TextView amountText, successMessageText, successValidText, failureMessageText, failureValidText;
    GridView goodsListView;
    GoodsAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawing_success_activity);
        actionBar.addTitle(getString(R.string.red_package_title));
        successLayout = findViewById(R.id.success_layout);
        successValidLayout = findViewById(R.id.success_valid_layout);
        failureLayout = findViewById(R.id.failure_layout);
        failureValidLayout = findViewById(R.id.failure_valid_layout);
        amountText = (TextView) findViewById(R.id.red_package_amount);
        successMessageText = (TextView) findViewById(R.id.success_message);
        successValidText = (TextView) findViewById(R.id.success_valid);
        failureMessageText = (TextView) findViewById(R.id.failure_message);
        failureValidText = (TextView) findViewById(R.id.failure_valid);
        goodsListView = (GridView) findViewById(R.id.red_package_goods);
        goodsAdapter = new GoodsAdapter(this);
        goodsListView.setAdapter(goodsAdapter);

        // A new draw request is sent on every onCreate, so a recreated activity asks again.
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        cacheManager.request("/app/redPackage.do", params, new DrawingSuccessRetryListener(this),
                new RedPackageResponseListener(this), new DrawingSuccessErrorListener(this));
    }

    /** The recommended goods in two columns; pictures keep their aspect ratio (RedPackageImageLoadListener). */
    class GoodsAdapter extends BaseListAdapter<SimpleGoods> {

        GoodsAdapter(Context context) {
            // The adapter starts empty until setList fills it from the response.
            super(context, new ArrayList<SimpleGoods>(), R.layout.red_package_goods_item);
        }

        /**
         * setList copies the items into the existing list rather than keeping the caller's list.
         * It does not call notifyDataSetChanged, so the caller must call it for the grid to
         * redraw.
         */
        void setList(ArrayList<SimpleGoods> list) {
            data.clear();
            data.addAll(list);
        }

        @Override
        public void convert(ViewHolder helper, SimpleGoods item, int position) {
            helper.setText(R.id.goods_name, item.getGoodsNm());
            // The price is formatted with the shared currency formatter from the goods' HaoPrc
            // value.
            helper.setText(R.id.goods_price, CommonUtils.formatCurrency(item.getHaoPrc()));
            appConfig.displayImage(item.getImgUrl(), (ImageView) helper.getView(R.id.goods_img),
                    new RedPackageImageLoadListener(DrawingSuccessActivity.this));
        }
    }
}
