/*
 * Shows a pull-to-refresh list of notices of one type, requested from /system/hao24Notice ten at a
 * time. onCreate builds the adapter and the item-click and pull listeners, then loads currentPage;
 * replies and errors go to the listener objects passed with each request. openNotice sends a
 * tapped notice to CommonUtils.startActivityByType. NoticeAdapter binds the label, title and time
 * of each row, plus an image when one is given.
 */
package com.eldero.mall.ui.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.home.Notice;
import com.eldero.mall.pull.PullToRefreshListView;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公告列表（首页头条的"更多"）：分页列出公告，点一条打开它的链接或详情。
 * <p>
 * Lists the headline notices (type 30, as on the home page).
 */
public class NoticeListActivity extends BaseActivity {

    /**
     * Rows per request, sent as pageSize with every call.
     */
    final int pageSize = 10;
    /* 下一次请求的页 */
    int currentPage = 1;
    int totalPages;
    /* 图片高度：按第一张加载完的图片的宽高比算出 */
    int imageHeight;
    /**
     * The type onCreate loads. loadNotices takes the type as a parameter, so other types can be
     * requested.
     */
    String noticeType = "30";
    final ArrayList<Notice> notices = new ArrayList<>();
    NoticeAdapter adapter;

    PullToRefreshListView pullListView;
    ListView listView;
    View emptyView;
    View footerView;
    boolean footerAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_layout);
        actionBar.addTitle(getString(R.string.notice_title));
        pullListView = (PullToRefreshListView) findViewById(R.id.notice_list);
        emptyView = findViewById(R.id.notice_empty);
        // The adapter and the item clicks go on the inner ListView; the wrapper takes only the
        // refresh listener.
        listView = pullListView.getRefreshableView();
        // Inflated without a parent and not added to the list here.
        footerView = View.inflate(this, R.layout.notice_list_footer, null);
        adapter = new NoticeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeListItemClickListener(this));
        pullListView.setOnRefreshListener(new NoticeListPullListener(this));

        loadNotices(noticeType);
    }

    /**
     * 请求 currentPage 这一页
     */
    void loadNotices(String type) {
        params = new HashMap<>();
        params.put("ntType", type);
        // currentPage is sent as it stands; this method never changes it, so advancing or
        // resetting it is left to the caller.
        params.put("pageNo", currentPage);
        params.put("pageSize", pageSize);
        cacheManager.request("/system/hao24Notice", params, true, new NoticeListLoadingListener(this),
                new NoticeListResponseListener(this, type), new NoticeListErrorListener(this));
    }

    /**
     * 按内容类型打开（CommonUtils.startActivityByType；60 为本应用内的公告详情）
     */
    void openNotice(String linkId, String contentType, String from, String title) {
        CommonUtils.startActivityByType(linkId, contentType, context, cacheManager, from, title);
    }

    static class NoticeAdapter extends BaseListAdapter<Notice> {
        final NoticeListActivity activity;

        NoticeAdapter(NoticeListActivity activity) {
            super(activity, new ArrayList<Notice>(), R.layout.notice_list_item);
            this.activity = activity;
        }

        void setData(List<Notice> notices) {
            // The adapter keeps the caller's list itself, not a copy, in both its data and list
            // fields.
            data = list = notices;
        }

        @Override
        public void convert(ViewHolder holder, Notice notice, int position) {
            holder.setText(R.id.notice_item_label, notice.getNtLableNm());
            holder.setText(R.id.notice_item_title, notice.getNtTitle());
            holder.setText(R.id.notice_item_time, notice.getAddTime());
            ImageView image = holder.getView(R.id.notice_item_img);
            // Rows without an image URL hide the image view, so a recycled row does not keep the
            // previous row's picture.
            if (StringUtils2.isEmpty(notice.getImgUrl())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                activity.appConfig.displayImage(notice.getImgUrl(), image, new NoticeImageLoadingListener(activity));
            }
        }
    }
}
