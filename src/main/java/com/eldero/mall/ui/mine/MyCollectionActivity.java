/*
 * Shows the customer's favourite goods as a paged list. onCreate adds a non-selectable footer
 * holding the loading and no-more views, binds the adapter and calls reload. reload requests page
 * currentPage with a page size of 10, and callbacks built with this activity handle the reply.
 * onScroll asks for the next page when the last row shows, guarded by loadStatus, currentPage and
 * totalPages, which this class reads but does not advance itself. Removing a row posts its goods
 * id and a type code, and tapping a row opens goods detail with the id as a string.
 */
package com.eldero.mall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.util.StringUtils2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏：分页列出在商品详情收藏的商品，可移除，点一行打开商品详情。
 */
public class MyCollectionActivity extends BaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Sent as pageSize with every list request.
     */
    final int pageSize = 10;
    /* 下一次请求的页 */
    int currentPage = 1;
    int totalQty;
    /**
     * The upper bound for paging in onScroll; while it is 0, its starting value, no further page
     * loads.
     */
    int totalPages;
    /* 1 空闲，0 正在加载下一页 */
    int loadStatus = 1;

    /**
     * removeItem and onItemClick index this list with adapter positions, so it must hold the same
     * rows the adapter was given through setData.
     */
    final ArrayList<SimpleGoods> goodsList = new ArrayList<>();
    CollectionAdapter adapter;

    View contentView;
    ListView listView;
    View emptyView;
    View loadingLayout;
    View loadingIcon;
    View noMoreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection_layout);
        actionBar.addTitle(getString(R.string.collection_title));
        contentView = findViewById(R.id.collection_content);
        listView = (ListView) findViewById(R.id.collection_list);
        emptyView = findViewById(R.id.collection_empty);
        View footer = View.inflate(this, R.layout.collection_footer, null);
        loadingLayout = footer.findViewById(R.id.collection_loading_layout);
        loadingIcon = footer.findViewById(R.id.collection_loading_icon);
        noMoreView = footer.findViewById(R.id.collection_no_more);
        // Added before setAdapter, as older Android versions require for footers, and marked not
        // selectable so taps on it never reach onItemClick.
        listView.addFooterView(footer, null, false);

        adapter = new CollectionAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        reload();
    }

    /**
     * 请求 currentPage 这一页
     */
    void reload() {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        // pageNo is currentPage as it stands; this method does not advance it, so a second call
        // repeats the same page unless something else changed currentPage.
        params.put("pageNo", currentPage);
        params.put("pageSize", pageSize);
        cacheManager.request("/favorite/list.do", params, true, new MyCollectionStartCallback(this),
                new MyCollectionSuccessCallback(this), new MyCollectionErrorCallback(this));
    }

    /**
     * 移除一件收藏；成功后 MyCollectionDeleteCallback 从第一页重新加载
     */
    void removeItem(int position) {
        // position indexes goodsList directly, so it must be a data-row position.
        SimpleGoods goods = goodsList.get(position);
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("goodsId", goods.getGoodsId());
        // Types below 20 are sent as "10" and all others as "20"; for example, type 15 gives "10"
        // and type 22 gives "20".
        params.put("goodsType", goods.getGoodsType() < 20 ? "10" : "20");
        cacheManager.request("/favorite/del.do", params, true, new MyCollectionLoadingCallback(this),
                new MyCollectionDeleteCallback(this), new CollectionErrorHandler(this));
    }

    void showEmptyTip(String tip) {
        ((TextView) findViewById(R.id.collection_empty_tip)).setText(tip);
    }

    void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚到最后一行时加载下一页
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && loadStatus == 1
                && currentPage > 1 && currentPage <= totalPages) {
            // Set before the request so further scroll events during the load cannot start a
            // duplicate one.
            loadStatus = 0;
            loadingLayout.setVisibility(View.VISIBLE);
            reload();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // The footer follows all data rows and cannot be selected, so position here always matches
        // the goodsList index.
        intent.putExtra("id", String.valueOf(goodsList.get(position).getGoodsId()));
        startActivity(intent);
    }

    static class CollectionAdapter extends BaseAdapter {
        final MyCollectionActivity activity;
        /**
         * Starts empty so getCount is 0 before data arrives; setData swaps the reference without
         * notifying the list.
         */
        private List<SimpleGoods> data = new ArrayList<>();

        CollectionAdapter(MyCollectionActivity activity) {
            this.activity = activity;
        }

        void setData(List<SimpleGoods> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so every view below is set again on each call.
            View view = convertView != null ? convertView : View.inflate(activity, R.layout.collection_item, null);
            SimpleGoods goods = data.get(position);
            ((TextView) view.findViewById(R.id.collection_goods_name)).setText(goods.getGoodsNm());
            ((TextView) view.findViewById(R.id.collection_goods_price)).setText(
                    activity.getString(R.string.collection_price, goods.getHaoPrc()));
            ImageView image = (ImageView) view.findViewById(R.id.collection_goods_img);
            // An empty URL skips loading; otherwise Picasso shows the placeholder until the image
            // arrives.
            if (!StringUtils2.isEmpty(goods.getImgUrl())) {
                Picasso.with(activity).load(goods.getImgUrl()).placeholder(R.drawable.default_bg_200x200).into(image);
            }
            // A fresh listener with the current position is set on each bind, so a recycled row's
            // remove button refers to the goods it now shows.
            view.findViewById(R.id.collection_remove_btn).setOnClickListener(new CollectionRemoveClickListener(this, position));
            return view;
        }
    }
}
