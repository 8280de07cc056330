/*
 * Shows a goods item's description, specification and after-sales pages as three WebViews in a
 * pager that a radio group switches. onCreate builds the views in tab order, attaches
 * GoodsInfoTabListener to the group, then opens the requested tab. Each WebView's tag holds its
 * load state: newWebView sets 0 and loadWebView sets 1. The progress bar is toggled only through
 * showPageLoading and hidePageLoading.
 */
package com.eldero.mall.ui.goods;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.mall.R;
import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文详情：商品介绍、规格参数、售后服务
 * <p>
 * Extras "desc_url", "intro_url", "service_url": the three pages; "position": the tab to open
 * (0 description, 1 specification, 2 service). Each page loads the first time its tab is shown.
 */
public class GoodsInfoActivity extends BaseActivity {

    RadioGroup goodsInfoGroup;
    NoSlidingViewPager goodsInfoPager;
    RadioButton tagDesc;
    RadioButton tagIntro;
    RadioButton tagService;
    Unbinder unbinder;

    WebView descView;
    WebView introduceView;
    WebView serviceView;
    String descUrl;
    String introduceUrl;
    String serviceUrl;
    ProgressBar pageLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_info_activity);
        actionBar.addTitle(getString(R.string.goods_info_title));
        // The Unbinder is kept so onDestroy can release the bindings. bind runs after
        // setContentView so the layout's views already exist.
        unbinder = ButterKnife.bind(this);
        pageLoading = (ProgressBar) findViewById(R.id.goods_info_loading);

        descUrl = getIntent().getStringExtra("desc_url");
        introduceUrl = getIntent().getStringExtra("intro_url");
        serviceUrl = getIntent().getStringExtra("service_url");
        // A missing extra gives 0, and any value other than 1 or 2, such as 5, falls to the
        // description tab below.
        int position = getIntent().getIntExtra("position", 0);

        // These views are made in code, and their order in pages makes pager index 0, 1 and 2
        // match the description, specification and service tabs.
        descView = newWebView();
        introduceView = newWebView();
        serviceView = newWebView();
        List<View> pages = new ArrayList<>();
        pages.add(descView);
        pages.add(introduceView);
        pages.add(serviceView);
        goodsInfoPager.setAdapter(new ViewListPagerAdapter(pages));
        // The listener is attached before a tab is checked below, so checking tab 1 or 2 reaches
        // it.
        goodsInfoGroup.setOnCheckedChangeListener(new GoodsInfoTabListener(this));

        // the tab of the position; the first tab is checked already, so its page is loaded here
        if (position == 1) {
            tagIntro.setChecked(true);
        } else if (position == 2) {
            tagService.setChecked(true);
        } else {
            // The description tab gets no check change, so its page index and load are set here
            // directly.
            goodsInfoPager.setCurrentItem(0);
            loadWebView(descView, descUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView newWebView() {
        WebView view = new WebView(this);
        view.setTag(0);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        view.setWebViewClient(new GoodsInfoWebViewClient(this));
        return view;
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** Loads a tab's page once (tag 1 = loaded). */
    void loadWebView(WebView view, String url) {
        // With an empty url the tag stays 0 and nothing loads.
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        // The tag changes before loading starts, so 1 records that a load was requested, not that
        // it succeeded.
        view.setTag(1);
        view.loadUrl(url);
    }

    void showPageLoading() {
        pageLoading.setVisibility(View.VISIBLE);
    }

    void hidePageLoading() {
        pageLoading.setVisibility(View.GONE);
    }
}
