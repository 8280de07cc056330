/*
 * Base class for the after-sales list screens. A subclass must assign tagGroup, tagNear, tagBefore
 * and pager and supply the per-page listeners before calling setUpPages. Each page's list and
 * state views are kept in lists indexed by position: 0 for the recent page, 1 for the earlier one.
 * Subclasses build requests with listParams, check the first reply with firstPageOk and, if it
 * passes, show it with showFirstPage, which resets that page's paging.
 */
package com.eldero.mall.ui.after_sales;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后的列表（自营退款、商城退款、纠纷）共用的部分：按申请时间分“近一个月”“一个月前”两页，每页 20 条分页加载。
 */
abstract class AfterSalesListActivity extends BaseActivity {

    /**
     * Used both as the page size sent to the server and as the test for more data: a reply with
     * fewer rows is taken as the last page.
     */
    static final int PAGE_SIZE = 20;

    RadioGroup tagGroup;
    RadioButton tagNear;
    RadioButton tagBefore;
    ViewPager pager;

    /** 每页下一次请求的页码、列表，及加载失败（可重试）、服务器拒绝、无数据的视图 */
    int[] pageNos = {1, 1};
    /**
     * Each of these lists gets exactly two entries in setUpPages, at positions 0 and 1.
     */
    List<XListView> listViews = new ArrayList<XListView>();
    List<LinearLayout> failureLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> refusedLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> emptyLayouts = new ArrayList<LinearLayout>();

    /** 第 position 页的下拉刷新 / 加载更多 */
    abstract XListView.LoadMoreListener listListener(int position);

    /** 第 position 页无数据时的返回按钮 */
    abstract View.OnClickListener backListener(int position);

    /** 建好两页并选中第一页 */
    void setUpPages(int emptyText, ViewPager.OnPageChangeListener pageListener,
                    RadioGroup.OnCheckedChangeListener tagListener) {
        List<View> pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Exactly two pages, so position i always matches dateFlag i + 1 in listParams.
        for (int i = 0; i < 2; i++) {
            View page = inflater.inflate(R.layout.order_list_page, pager, false);
            XListView listView = (XListView) page.findViewById(R.id.order_page_list_view);
            // Loading more stays off until showFirstPage sees a full first page.
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(listListener(i));
            listViews.add(listView);
            failureLayouts.add((LinearLayout) page.findViewById(R.id.loading_failure_layout));
            refusedLayouts.add((LinearLayout) page.findViewById(R.id.wander_off_layout));
            emptyLayouts.add((LinearLayout) page.findViewById(R.id.no_data_layout));
            ((TextView) page.findViewById(R.id.no_data_content)).setText(emptyText);
            page.findViewById(R.id.back_btn).setOnClickListener(backListener(i));
            pages.add(page);
        }
        pager.setAdapter(new ViewListPagerAdapter(pages));
        pager.setOnPageChangeListener(pageListener);
        tagGroup.setOnCheckedChangeListener(tagListener);
        // Checked last, so the already attached tagListener reacts to a pager that has its
        // adapter.
        tagNear.setChecked(true);
    }

    Map<String, Object> listParams(int position, int pageNo) {
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("custId", SessionManager.getInstance().getCustId(context));
        // Example: position 0, the recent page, sends dateFlag 1, and position 1 sends dateFlag 2.
        p.put("dateFlag", position + 1);
        p.put("pageNo", pageNo);
        p.put("pageSize", PAGE_SIZE);
        return p;
    }

    /** 某页第一页的回复：无法解析或被拒绝时显示对应视图并返回 false */
    boolean firstPageOk(int position, Dto dto) {
        XListView listView = listViews.get(position);
        // All three state views are hidden first so that only the one matching this reply shows,
        // even after an earlier failed load.
        failureLayouts.get(position).setVisibility(View.GONE);
        refusedLayouts.get(position).setVisibility(View.GONE);
        emptyLayouts.get(position).setVisibility(View.GONE);
        if (dto == null) {
            // A null dto is treated as a failed load: the retry layout is shown and the list is
            // hidden.
            failureLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return false;
        }
        // Any non-zero return code counts as a refusal and shows the server's message.
        if (dto.getRtnCode() != 0) {
            ((TextView) refusedLayouts.get(position).findViewById(R.id.error_content)).setText(dto.getRtnMsg());
            refusedLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /** 某页第一页的数据：新的适配器，下一次从第 2 页加载 */
    void showFirstPage(int position, BaseAdapter adapter, int size) {
        XListView listView = listViews.get(position);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        // The next load-more request asks for page 2, because this reply was page 1.
        pageNos[position] = 2;
        // Example: 20 rows enable loading more and 19 mark the last page; if exactly 20 rows exist
        // in total, it is enabled once and the next page comes back empty.
        listView.setPullLoadEnable(size >= PAGE_SIZE);
        if (size == 0) {
            // The list stays visible underneath the no-data layout, whose back button uses
            // backListener.
            emptyLayouts.get(position).setVisibility(View.VISIBLE);
        }
    }
}
