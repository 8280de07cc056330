/*
 * Lists goods for a keyword or a category from /search/goods.do, one page of PAGE_SIZE at a time,
 * and shows them in a list view and a grid view backed by one shared goodsList. A sort click
 * resets the list and paging state and fetches page 1 again. ScrollWatcher polls the scroll
 * position after each finger lift, and reaching the bottom calls loadMore for the next page. Page
 * 1 and later pages use different callback sets, and those callbacks update currentPage,
 * totalPages and loadMoreState.
 */
package com.eldero.mall.ui.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.brand.BrandInfo;
import com.eldero.mall.bean.product.ShopInfo;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.SupportScrollGridView;
import com.eldero.mall.widget.SupportScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果：按关键词（"keyword"）或分类（"categoryId"、"categoryName"）列出商品，可按最新、销量、价格排序，
 * 列表与大图两种显示，滑到底部加载下一页。
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The page size goes into every request and to the success callbacks.
     */
    private static final int PAGE_SIZE = 10;
    /** 排序：最新、销量、价格从高到低、价格从低到高 */
    private static final String SORT_LATEST = "10";
    private static final String SORT_SALES = "20";
    private static final String SORT_PRICE_DOWN = "30";
    private static final String SORT_PRICE_UP = "31";

    private String keyword;
    private String categoryId;
    /**
     * Latest is the default order, matching highlightSort(0) in onCreate.
     */
    private String orderBy = SORT_LATEST;

    /**
     * Both adapters are given this same list, so list and grid always show the same goods.
     */
    final ArrayList<SimpleGoods> goodsList = new ArrayList<SimpleGoods>();
    /** 下一次要取的页 */
    int currentPage = 1;
    /**
     * Stays 0 until a response sets it, and loadMore refuses while currentPage is above it.
     */
    int totalPages;
    /** 1：可以加载下一页；0：正在加载 */
    int loadMoreState = 1;
    GoodsAdapter listAdapter;
    GoodsAdapter gridAdapter;

    ScrollView contentView;
    View emptyView;
    private TextView emptyTipView;
    View loadingFooter;
    ImageView loadingIcon;
    View noMoreView;
    private SupportScrollListView listView;
    private SupportScrollGridView gridView;
    private TextView showModeView;
    private TextView brandView;
    private TextView[] sortViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_layout);

        keyword = getIntent().getStringExtra("keyword");
        categoryId = getIntent().getStringExtra("categoryId");
        // With flag "category" the title is the category name; otherwise it is the keyword.
        actionBar.addTitle("category".equals(getIntent().getStringExtra("flag"))
                ? getIntent().getStringExtra("categoryName") : keyword);

        contentView = (ScrollView) findViewById(R.id.search_result_content);
        emptyView = findViewById(R.id.search_result_empty);
        emptyTipView = (TextView) findViewById(R.id.search_result_empty_tip);
        loadingFooter = findViewById(R.id.search_result_loading_footer);
        loadingIcon = (ImageView) findViewById(R.id.search_result_loading_icon);
        noMoreView = findViewById(R.id.search_result_no_more);
        listView = (SupportScrollListView) findViewById(R.id.search_result_list);
        gridView = (SupportScrollGridView) findViewById(R.id.search_result_grid);
        showModeView = (TextView) findViewById(R.id.search_show_mode);
        brandView = (TextView) findViewById(R.id.search_result_brand);
        // This array order sets the indexes used by highlightSort: 0 latest, 1 sales, 2 price.
        sortViews = new TextView[]{(TextView) findViewById(R.id.search_sort_newest),
                (TextView) findViewById(R.id.search_sort_sales), (TextView) findViewById(R.id.search_sort_price)};
        for (TextView sortView : sortViews) {
            sortView.setOnClickListener(this);
        }
        showModeView.setOnClickListener(this);

        listAdapter = new GoodsAdapter(R.layout.search_result_list_item);
        gridAdapter = new GoodsAdapter(R.layout.search_result_grid_item);
        listView.setAdapter(listAdapter);
        gridView.setAdapter(gridAdapter);
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));
        gridView.setOnItemClickListener(new SearchResultGoodsClickListener(this));
        // The touch listener on the scroll view is what starts bottom detection, since the list
        // and grid do not page on their own.
        contentView.setOnTouchListener(new ScrollWatcher(this));

        highlightSort(0);
        loadGoods(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_sort_newest:
                sort(SORT_LATEST, 0);
                break;
            case R.id.search_sort_sales:
                sort(SORT_SALES, 1);
                break;
            case R.id.search_sort_price:
                // 再点一次价格则反过来
                sort(SORT_PRICE_UP.equals(orderBy) ? SORT_PRICE_DOWN : SORT_PRICE_UP, 2);
                break;
            case R.id.search_show_mode:
                // The list view's visibility is the only record of the display mode, and the grid
                // takes the opposite state.
                boolean showingList = listView.getVisibility() == View.VISIBLE;
                listView.setVisibility(showingList ? View.GONE : View.VISIBLE);
                gridView.setVisibility(showingList ? View.VISIBLE : View.GONE);
                showModeView.setText(showingList ? R.string.search_show_list : R.string.search_show_grid);
                break;
            default:
                break;
        }
    }

    /**
     * 换一种排序，从第一页重新取
     */
    private void sort(String order, int index) {
        orderBy = order;
        highlightSort(index);
        // The shared list is cleared and re-attached to both adapters so both views empty before
        // page 1 arrives.
        goodsList.clear();
        listAdapter.setData(goodsList);
        listAdapter.notifyDataSetChanged();
        gridAdapter.setData(goodsList);
        gridAdapter.notifyDataSetChanged();
        // Paging is reset to the state before any load, so loadMore stays blocked until the new
        // page 1 response sets the counters.
        currentPage = 1;
        totalPages = 0;
        loadMoreState = 1;
        noMoreView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        contentView.scrollTo(0, 0);
        loadGoods(1);
    }

    private void highlightSort(int index) {
        for (int i = 0; i < sortViews.length; i++) {
            sortViews[i].setTextColor(Color.parseColor(i == index ? "#e4393c" : "#666666"));
        }
    }

    /**
     * 取一页商品：第一页显示加载框，之后的页显示列表底部的加载中。
     */
    private void loadGoods(int pageNo) {
        params = new HashMap<String, Object>();
        // A category id takes precedence, and only one of catId or keyword is sent.
        if (!StringUtils2.isEmpty(categoryId)) {
            params.put("catId", categoryId);
        } else {
            params.put("keyword", keyword);
        }
        params.put("orderBy", orderBy);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        if (pageNo == 1) {
            cacheManager.request("/search/goods.do", params, new SearchResultRefreshListener(this, pageNo),
                    new SearchResultSuccessHandler(this, pageNo, PAGE_SIZE), new SearchResultErrorHandler(this, pageNo));
        } else {
            cacheManager.request("/search/goods.do", params, new SearchResultRetryListener(this, pageNo),
                    new SearchResultSuccessListener(this, pageNo, PAGE_SIZE), new SearchResultErrorListener(this, pageNo));
        }
    }

    /**
     * 滑到底部时加载下一页（正在加载或已到最后一页时不加载）
     */
    void loadMore() {
        // Loading is skipped while a request is running, before the first page has loaded
        // (currentPage 1), or after the last page. For example, with totalPages 3, currentPage
        // becomes 4 after page 3 and nothing more is fetched.
        if (loadMoreState != 1 || currentPage == 1 || currentPage > totalPages) {
            return;
        }
        // Marking the state busy before the request stops repeated scroll events from sending
        // duplicate page requests. In this class only sort() sets it back to 1.
        loadMoreState = 0;
        loadingFooter.setVisibility(View.VISIBLE);
        loadingIcon.startAnimation(CommonUtils.loadLoadingAnimation(this));
        loadGoods(currentPage);
    }

    /**
     * 滑动停下时，已到底部则加载下一页
     */
    void onScrollStopped() {
        // The visible bottom is scrollY plus the view height, measured in the content's
        // coordinates.
        if (isAtBottom(contentView.getScrollY() + contentView.getHeight())) {
            loadMore();
        }
    }

    private boolean isAtBottom(int visibleBottom) {
        // The single child's measured height is the full content height. For example, scrollY 1200
        // plus height 800 reaches content 2000, so it counts as the bottom. Without a child, the
        // result is always false.
        return contentView.getChildCount() > 0 && visibleBottom >= contentView.getChildAt(0).getMeasuredHeight();
    }

    /**
     * Gives the callbacks a way to close the first-page loading dialog.
     */
    void hideLoading() {
        dismissLoading();
    }

    void showEmptyTip(String tip) {
        emptyTipView.setText(tip);
    }

    /**
     * 结果属于一个品牌时显示品牌栏，点击打开品牌页
     */
    void setShop(ShopInfo shop, final BrandInfo brand) {
        // Without a brand name the bar is hidden, and the click listener from an earlier call
        // stays unused.
        if (brand == null || StringUtils2.isEmpty(brand.getBrandNm())) {
            brandView.setVisibility(View.GONE);
            return;
        }
        brandView.setText(brand.getBrandNm());
        brandView.setVisibility(View.VISIBLE);
        brandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the brand does nothing when it has no URL.
                if (!StringUtils2.isEmpty(brand.getBrandUrl())) {
                    Navigator.openNormalWebPage(context, brand.getBrandUrl(), brand.getBrandNm());
                }
            }
        });
    }

    void openGoodsDetail(String id) {
        Navigator.openGoodsDetail(context, id);
    }

    /**
     * 商品列表与网格共用的适配器
     */
    class GoodsAdapter extends BaseListAdapter<SimpleGoods> {

        GoodsAdapter(int layoutId) {
            // The adapter starts with no list until setData is called.
            super(SearchResultActivity.this, null, layoutId);
        }

        void setData(List<SimpleGoods> goods) {
            // Both base fields point at the caller's list itself, so later changes to goodsList
            // show after notifyDataSetChanged.
            data = goods;
            list = goods;
        }

        @Override
        public void convert(ViewHolder holder, SimpleGoods item, int position) {
            holder.setText(R.id.search_goods_name, item.getGoodsNm());
            holder.setText(R.id.search_goods_price, CommonUtils.formatCurrency(item.getHaoPrc()));
            holder.setText(R.id.search_goods_sales, getString(R.string.search_sales, item.getSaleQty()));
            // Images load through the ImageLoader singleton with the shared display options.
            ImageLoader.getInstance().displayImage(item.getImgUrl(),
                    (ImageView) holder.getView(R.id.search_goods_img), ImageOptions.displayOptions);
        }
    }

    /**
     * 手指离开后每 5 毫秒查看一次滚动位置（SearchScrollHandler），滑到底部或停下时加载下一页。
     */
    static class ScrollWatcher implements View.OnTouchListener {

        final SearchResultActivity activity;
        final SearchScrollHandler handler;
        /**
         * Polling messages use what = 1 and carry the touched view as their object.
         */
        final int messageWhat = 1;
        /**
         * Reset to -1 on each finger lift. A ScrollView's scrollY is never negative, so -1 means
         * no position has been recorded yet since the lift.
         */
        int lastScrollY = -1;

        ScrollWatcher(SearchResultActivity activity) {
            this.activity = activity;
            this.handler = new SearchScrollHandler(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_UP starts polling, with the first check 5 ms later. Returning false lets
            // the ScrollView still handle the touch and scroll.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                lastScrollY = -1;
                handler.sendMessageDelayed(handler.obtainMessage(messageWhat, v), 5);
            }
            return false;
        }

        /**
         * 滚动中：可见部分的底边已到内容底部时加载下一页
         */
        void handleScroll(int visibleBottom) {
            // Uses the same bottom test as onScrollStopped, but with the visible bottom supplied
            // by the polling handler.
            if (activity.isAtBottom(visibleBottom)) {
                activity.loadMore();
            }
        }
    }
}
