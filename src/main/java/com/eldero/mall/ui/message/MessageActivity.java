/*
 * Shows the user's messages as a paged list inside a ScrollView. onCreate sets up the adapter and
 * requests the first page through cacheManager; later pages are requested from onScrollChanged
 * when the ScrollView reaches its bottom. The loadMoreState, pageNumber and totalPages fields gate
 * those loads, so only one page load runs at a time. NewsAdapter renders newsItems as SlideView
 * rows whose click handlers carry the row position. markNewsRead and openNews post the read and
 * delete requests for one message id, each with its own three listener objects.
 */
package com.eldero.mall.ui.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.message.News;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中心：分页列出消息，点未读消息标为已读，左滑一行删除。
 */
public class MessageActivity extends BaseActivity implements ViewTreeObserver.OnScrollChangedListener {

    final int pageSize = 10;
    /* 下一次请求的页 */
    int pageNumber = 1;
    /**
     * Starts at 0, so the scroll check pageNumber <= totalPages fails until it is assigned.
     */
    int totalPages;
    /* 删除后重新加载第一页时为 true */
    boolean isRefreshing;
    /* 1 空闲，0 正在加载下一页 */
    int loadMoreState = 1;
    String messageType;

    /**
     * NewsAdapter reads this list directly in getCount and getView, so the adapter has to be
     * notified after the list changes.
     */
    final ArrayList<News> newsItems = new ArrayList<>();
    final ArrayList<News> cachedNews = new ArrayList<>();
    NewsAdapter newsAdapter;

    ListViewCompat listView;
    View footerView;
    View footerProgress;
    View noMoreView;
    View emptyView;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_layout);
        actionBar.addTitle(getString(R.string.message_title));
        listView = (ListViewCompat) findViewById(R.id.message_list);
        footerView = findViewById(R.id.message_footer);
        footerProgress = findViewById(R.id.message_footer_progress);
        noMoreView = findViewById(R.id.message_no_more);
        emptyView = findViewById(R.id.message_content);
        scrollView = (ScrollView) findViewById(R.id.message_scroll);
        // Paging is driven by the outer ScrollView's scroll events, which arrive in
        // onScrollChanged.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);

        newsAdapter = new NewsAdapter(this);
        listView.setAdapter(newsAdapter);
        // The first request goes out with pageNumber 1.
        requestMessages(messageType);
    }

    /**
     * 请求下一页消息（pageNumber）
     */
    void requestMessages(String type) {
        // A fresh map on each call keeps keys from an earlier request, such as newsId, out of this
        // one.
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        // This sends the current pageNumber. The response handling must advance pageNumber, or the
        // pageNumber > 1 check in onScrollChanged never lets a further page load.
        params.put("pageNo", pageNumber);
        params.put("pageSize", pageSize);
        cacheManager.request("/news/list.do", params, true, new LoadMoreListener(this),
                new MessageListResponseListener(this), new PageErrorListener(this));
    }

    /**
     * 第一页（非删除后的重新加载）开始加载：显示加载框
     */
    void loadNextPage() {
        showLoading();
    }

    /**
     * 第一页加载结束（成功或失败）：关闭加载框
     */
    void showPageError() {
        dismissLoading();
    }

    void hideLoading() {
        dismissLoading();
    }

    void showError(String msg) {
        showToast(msg);
    }

    /**
     * 标为已读；服务器接受后 NewsReadResponseListener 更新这一行
     */
    void markNewsRead(String newsId, int position) {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("newsId", newsId);
        // position tells NewsReadResponseListener which row of newsItems to update, so it must
        // still match the list when the response arrives.
        cacheManager.request("/news/read.do", params, true, new RefreshListener(this),
                new NewsReadResponseListener(this, position), new LoadErrorListener(this));
    }

    /**
     * 删除一条消息；成功后 RefreshResponseListener 从第一页重新加载
     */
    void openNews(String newsId, int position) {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("newsId", newsId);
        cacheManager.request("/news/del.do", params, true, new RefreshStartListener(this),
                new RefreshResponseListener(this), new RefreshErrorListener(this));
    }

    /**
     * 滚到底部时加载下一页
     */
    @Override
    public void onScrollChanged() {
        // A load starts only when all four hold: the ScrollView cannot scroll further down
        // (direction 1), no load is running, pageNumber has moved past 1, and pages remain. For
        // example, with totalPages 3, pageNumber 2 and 3 trigger loads but 4 does not.
        if (!scrollView.canScrollVertically(1) && loadMoreState == 1 && pageNumber > 1 && pageNumber <= totalPages) {
            // This is set before the request so that repeated scroll events at the bottom do not
            // start duplicate loads. It must go back to 1 when the load ends, or paging stops.
            loadMoreState = 0;
            // The footer's progress stays visible while the page loads.
            footerView.setVisibility(View.VISIBLE);
            requestMessages(messageType);
        }
    }

    /**
     * 每行是一个 SlideView：内容为消息，左滑露出删除按钮
     */
    static class NewsAdapter extends BaseAdapter {
        final MessageActivity activity;

        NewsAdapter(MessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.newsItems.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.newsItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so an id changes when an earlier row is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewsViewHolder holder;
            // Every row this adapter creates is a SlideView, so the recycled convertView can be
            // cast directly.
            SlideView slideView = (SlideView) convertView;
            if (slideView == null) {
                slideView = new SlideView(activity);
                // The item layout uses the SlideView's view_content only for its layout params
                // (attach is false), then goes to setContentView.
                slideView.setContentView(activity.getLayoutInflater().inflate(R.layout.message_item,
                        (ViewGroup) slideView.findViewById(R.id.view_content), false));
                holder = new NewsViewHolder(slideView);
                slideView.setTag(holder);
            } else {
                holder = (NewsViewHolder) slideView.getTag();
            }
            News news = activity.newsItems.get(position);
            holder.titleText.setText(news.getNewsTitle());
            // A newsStatus of 0 marks an unread message and shows the red dot; any other value
            // hides it.
            holder.redDot.setVisibility(news.getNewsStatus() == 0 ? View.VISIBLE : View.GONE);
            // Tags and listeners are reset on every bind so that a recycled row's handlers point
            // at its current position.
            holder.content.setTag(position);
            holder.content.setOnClickListener(new NewsItemClickListener(this, holder));
            holder.titleText.setTag(position);
            holder.titleText.setOnClickListener(new NewsLinkClickListener(this, holder));
            holder.deleteBtn.setTag(position);
            holder.deleteBtn.setOnClickListener(new DeleteNewsClickListener(this, position));
            return slideView;
        }

        static class NewsViewHolder {
            final View content;
            final TextView titleText;
            final View redDot;
            final View deleteBtn;

            NewsViewHolder(SlideView view) {
                content = view.findViewById(R.id.message_item_layout);
                titleText = (TextView) view.findViewById(R.id.message_item_title);
                redDot = view.findViewById(R.id.message_item_red_dot);
                deleteBtn = view.findViewById(R.id.delete);
            }
        }
    }
}
