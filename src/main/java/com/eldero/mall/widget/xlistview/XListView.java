package com.eldero.mall.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.eldero.mall.R;

/**
 * 下拉刷新、上拉加载更多的ListView (Maxwin XListView)。
 * Pulling the header down past its content height and releasing calls onRefresh; reaching the end
 * of the list (the list comes to rest on the footer) or tapping the footer calls onLoadMore, while
 * load-more is enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int HEADER_NORMAL = 0;
    private static final int HEADER_READY = 1;
    private static final int HEADER_REFRESHING = 2;

    /** Milliseconds the header takes to spring back. */
    private static final int SCROLL_DURATION = 400;
    /** Drag resistance: the header grows by the finger travel divided by this. */
    private static final float OFFSET_RATIO = 1.8f;

    /**
     * -1 means no drag is tracked; it is reset when a gesture ends.
     */
    private float lastY = -1;
    private Scroller scroller;
    private OnScrollListener scrollListener;
    private LoadMoreListener loadMoreListener;

    private XListViewHeader headerView;
    /** The fixed-height part of the header; its height is the pull distance that arms a refresh. */
    View headerViewContent;
    int headerViewHeight;
    private TextView headerTimeView;
    private boolean pullRefreshing;

    private View footerView;
    private View footerContent;
    private View footerProgress;
    private TextView footerHint;
    private boolean footerAdded;
    private boolean pullLoadEnable;
    private boolean pullLoading;

    private int totalItemCount;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Goes to super, since this class's own setOnScrollListener only stores the outer
        // listener.
        super.setOnScrollListener(this);

        headerView = new XListViewHeader(context);
        headerViewContent = headerView.findViewById(R.id.xlistview_header_content);
        headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView);

        footerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        // Load-more starts disabled, so the footer takes no space until setPullLoadEnable(true).
        footerContent.setVisibility(View.GONE);

        getViewTreeObserver().addOnGlobalLayoutListener(new XListViewHeightListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it is always the last item.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The list keeps itself as the real scroll listener and passes the events on.
        scrollListener = listener;
    }

    /**
     * Shows or hides the load-more footer. Enabling also ends a pending load, so the footer reads
     * "more" again.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            footerContent.setVisibility(View.GONE);
            // With load-more off, the footer takes no taps.
            footerView.setOnClickListener(null);
        } else {
            pullLoading = false;
            footerContent.setVisibility(View.VISIBLE);
            // The hint returns to "more" and the progress hides, even if a load was pending.
            setFooterLoading(false);
            footerView.setOnClickListener(new XListViewFooterClickListener(this));
        }
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            headerView.setState(HEADER_NORMAL);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            setFooterLoading(false);
        }
    }

    /** Ends whichever of refresh and load-more is running. */
    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }

    public void setRefreshTime(String time) {
        headerTimeView.setText(time);
    }

    void startLoadMore() {
        // Only one load at a time, until stopLoadMore or setPullLoadEnable(true) clears
        // pullLoading.
        if (pullLoading) {
            return;
        }
        pullLoading = true;
        setFooterLoading(true);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void setFooterLoading(boolean loading) {
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerHint.setText(loading ? R.string.xlistview_footer_hint_loading
                : R.string.xlistview_footer_hint_normal);
    }

    private void updateHeaderHeight(float delta) {
        // delta is negative on an upward drag, so the header shrinks.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (!pullRefreshing) {
            // Past the content height a release starts the refresh.
            if (headerView.getVisiableHeight() > headerViewHeight) {
                headerView.setState(HEADER_READY);
            } else {
                headerView.setState(HEADER_NORMAL);
            }
        }
        // Keeps the list pinned to the top while the header changes height.
        setSelection(0);
    }

    /**
     * Springs the header back: to its content height while refreshing, otherwise closed.
     */
    private void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        // Already closed; nothing to animate.
        if (height == 0) {
            return;
        }
        // While refreshing and at or under the content height, the header stays where it is.
        if (pullRefreshing && height <= headerViewHeight) {
            return;
        }
        int finalHeight = 0;
        if (pullRefreshing && height > headerViewHeight) {
            finalHeight = headerViewHeight;
        }
        // E.g. at 300 high with content 180 while refreshing, it scrolls by -120 to 180 over 400
        // ms. computeScroll applies each step.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the first event seen is not a down, the drag is measured from this event.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // At the top, a downward drag (or any drag while the header is open) resizes the
            // header.
            if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                // With OFFSET_RATIO 1.8, a 90 px drag grows the header by 50 px.
                updateHeaderHeight(deltaY / OFFSET_RATIO);
            }
            break;
        // getAction() is unmasked, so up, cancel and any second-finger action all end the drag
        // here.
        default:
            lastY = -1;
            if (getFirstVisiblePosition() == 0) {
                // A refresh starts only once, on the release that finds the header past its
                // content height.
                if (!pullRefreshing && headerView.getVisiableHeight() > headerViewHeight) {
                    pullRefreshing = true;
                    headerView.setState(HEADER_REFRESHING);
                    if (loadMoreListener != null) {
                        loadMoreListener.onRefresh();
                    }
                }
                resetHeaderHeight();
            }
            break;
        }
        // Events always reach ListView too, so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, the header height follows it, and postInvalidate brings the
        // next step.
        if (scroller.computeScrollOffset()) {
            headerView.setVisiableHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Coming to rest with the footer (the last item) on screen loads the next page.
        if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && !pullLoading
                && getLastVisiblePosition() == totalItemCount - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Cached because onScrollStateChanged is not given the count.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 下拉刷新和加载更多的回调
     */
    public interface LoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
