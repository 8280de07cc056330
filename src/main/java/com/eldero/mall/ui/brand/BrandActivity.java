/*
 * Shows the brand hall as two lists: brand events on top, and brand categories below, each with a
 * grid of brand names. Events come from the home brand cache when that entry parses with an event
 * list; otherwise they come from /app/event.do. The category list is always requested from
 * /brand/list.do. Both requests go through cacheManager with listener classes that each receive
 * this activity. Event clicks open a page by link type through onEventClick.
 */
package com.eldero.mall.ui.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.brand.BrandInfo;
import com.eldero.mall.bean.brand.CategoryBrand;
import com.eldero.mall.bean.home.BrandData;
import com.eldero.mall.bean.home.EventInfo;
import com.eldero.mall.cache.CacheStore;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌馆：品牌活动（与首页品牌街同一数据，缓存 "home_brand_cache"），以及按分类列出的品牌；点品牌打开
 * 品牌页（NormalWebActivity）。
 */
public class BrandActivity extends BaseActivity {

    CacheStore cache;
    // 活动图片、分类图片的高度（各由第一张加载完成的图片算出）
    int topImageHeight, bottomImageHeight;
    ListView eventListView, categoryListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_activity);
        actionBar.addTitle(getString(R.string.brand_title));
        eventListView = (ListView) findViewById(R.id.brand_event_list);
        categoryListView = (ListView) findViewById(R.id.brand_category_list);
        cache = httpClient;

        String cached = cache.getCache("home_brand_cache");
        // An empty cache string skips parsing. A parse that yields null, or no event list, falls
        // through to the network request.
        BrandData data = StringUtils2.isEmpty(cached) ? null : JsonParser.parse(cached, BrandData.class);
        if (data != null && data.getEventList() != null) {
            showBrandData(data);
        } else {
            params = new HashMap<>();
            // custId is sent only when the session has one, so a guest still gets events without
            // it.
            if (!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context))) {
                params.put("custId", SessionManager.getInstance().getCustId(context));
            }
            params.put("eventType", "21");
            cacheManager.request("/app/event.do", params, new BrandEmptyListener(this),
                    new BrandCacheSuccessListener(this), new BrandErrorListener(this));
        }
        // Requested on every create, whether or not the events came from cache.
        cacheManager.request("/brand/list.do", new HashMap<String, Object>(), new BrandRetryListener(this),
                new BrandListSuccessListener(this), new BrandListErrorListener(this));
    }

    void hideLoading() {
        dismissLoading();
    }

    void showBrandData(BrandData data) {
        // The cast needs getEventList to return an ArrayList. The same list backs both the adapter
        // and the click listener, so click positions match rows.
        ArrayList<EventInfo> events = (ArrayList<EventInfo>) data.getEventList();
        eventListView.setAdapter(new BaseListAdapter<EventInfo>(context, events, R.layout.brand_listview_item) {
            @Override
            public void convert(ViewHolder holder, EventInfo event, int position) {
                holder.setText(R.id.brand_name, event.getLinkTitle());
                // With no remaining days, both the countdown text and its clock icon are hidden.
                boolean hasDays = !StringUtils2.isEmpty(event.getRemaindDay());
                holder.setText(R.id.brand_time, hasDays ? getString(R.string.lastime, event.getRemaindDay()) : "");
                holder.setVisibility(R.id.barand_time_img, hasDays ? View.VISIBLE : View.GONE);
                // Each row passes a new BrandTopImageLoadListener holding this activity; category
                // images use the bottom listener instead.
                appConfig.getImageLoader().displayImage(event.getImgUrl(), (ImageView) holder.getView(R.id.brand_img),
                        ImageOptions.displayOptions, new BrandTopImageLoadListener(BrandActivity.this));
            }
        });
        eventListView.setOnItemClickListener(new BrandEventItemClickListener(this, events));
    }

    void showBrandList(ArrayList<CategoryBrand> list) {
        categoryListView.setAdapter(new CategoryAdapter(list));
    }

    void onEventClick(String linkId, String templateType) {
        CommonUtils.startActivityByType(linkId, templateType, context, cacheManager, "");
    }

    /** 品牌分类：分类名、分类图片和分类下的品牌 */
    class CategoryAdapter extends BaseListAdapter<CategoryBrand> {
        /**
         * Kept so that listeners created inside convert get the outer activity.
         */
        final BrandActivity brandActivity = BrandActivity.this;

        CategoryAdapter(List<CategoryBrand> categories) {
            super(BrandActivity.this.context, categories, R.layout.brand_category_item);
        }

        @Override
        public void convert(ViewHolder holder, CategoryBrand category, int position) {
            holder.setText(R.id.brand_cat_name, category.getCatNm());
            appConfig.getImageLoader().displayImage(category.getImgUrl(),
                    (ImageView) holder.getView(R.id.brand_cat_img), ImageOptions.displayOptions,
                    new BrandBottomImageLoadListener(brandActivity));
            GridView grid = holder.getView(R.id.brand_grid);
            // A fresh grid adapter is built on every bind, so a recycled row always shows its own
            // category's brands.
            grid.setAdapter(new BaseListAdapter<BrandInfo>(context, category.getBrandList(), R.layout.brand_name_item) {
                @Override
                public void convert(ViewHolder holder, BrandInfo brand, int position) {
                    holder.setText(R.id.brand_item_name, brand.getBrandNm());
                }
            });
            // The click listener gets this adapter and the category bound to this row, and is
            // replaced on each convert.
            grid.setOnItemClickListener(new BrandWebItemClickListener(this, category));
        }
    }
}
