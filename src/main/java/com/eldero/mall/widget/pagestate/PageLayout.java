/*
 * FrameLayout holding up to five sibling state views (loading, retry, content, empty and off), of
 * which showView keeps at most one visible. PageStateManager fills it through the set methods and
 * switches it through the show methods. The show methods may be called from any thread: off the
 * main thread they post a Show*Runnable, which later calls showView on the UI thread.
 */
package com.eldero.mall.widget.pagestate;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 提供视图的分层,包括<br/>
 * 1.loading视图,页面第一次加载显示的视图，常见为动画图片<br/>
 * 2.错误视图,加载失败显示的视图,常见的显示"加载失败，点击重试" <br/>
 * 3.空视图,加载成功，但是并没有数据,常见为"无内容" <br/>
 * 4.内容视图,当以包含在页面以内<br/>
 * 5.网络异常视图
 */
public class PageLayout extends FrameLayout {

    private static final String TAG = PageLayout.class.getSimpleName();

    /**
     * Package-private so the Show*Runnable classes can read the current view when they run. Any
     * slot may be null, and showView then leaves that slot alone.
     */
    View loadingView, retryView, contentView, offView;

    private View emptyView;
    // inflater
    private LayoutInflater inflater;

    public PageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The int-taking setters need this inflater: they inflate against this layout without
        // attaching, so the view-taking setter adds the view exactly once.
        inflater = LayoutInflater.from(context);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PageLayout(Context context) {
        this(context, null);
    }

    private boolean isMainThread() {
        // True when the calling thread's looper is the main looper; a thread without a looper gets
        // null and so counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void showLoading() {
        if (isMainThread()) {
            showView(loadingView);
        } else {
            // The runnable reads loadingView when it runs, not now, so a setLoadingView made in
            // between changes what is shown.
            post(new ShowLoadingRunnable(this));
        }
    }

    public void showRetry() {
        if (isMainThread()) {
            showView(retryView);
        } else {
            post(new ShowRetryRunnable(this));
        }
    }

    public void showContent() {
        if (isMainThread()) {
            showView(contentView);
        } else {
            post(new ShowContentRunnable(this));
        }
    }

    public void showOff() {
        if (isMainThread()) {
            showView(offView);
        } else {
            post(new ShowOffRunnable(this));
        }
    }

    public void showEmpty() {
        if (isMainThread()) {
            showView(emptyView);
        } else {
            post(new ShowEmptyRunnable(this));
        }
    }

    /**
     * 只允许同时之一的视图显示
     */
    final void showView(View view) {
        // A null argument, or a view matching none of the five slots, changes nothing; for
        // example, showEmpty with no empty view keeps whatever was showing. Each branch shows its
        // match and hides the other four with GONE, so they take no space. If two slots hold the
        // same view, the first matching branch wins.
        if (view != null) {
            if (view == loadingView) {
                loadingView.setVisibility(View.VISIBLE);
                if (retryView != null)
                    retryView.setVisibility(View.GONE);
                if (contentView != null)
                    contentView.setVisibility(View.GONE);
                if (emptyView != null)
                    emptyView.setVisibility(View.GONE);
                if (offView != null)
                    offView.setVisibility(View.GONE);
            } else if (view == retryView) {
                retryView.setVisibility(View.VISIBLE);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (contentView != null)
                    contentView.setVisibility(View.GONE);
                if (emptyView != null)
                    emptyView.setVisibility(View.GONE);
                if (offView != null)
                    offView.setVisibility(View.GONE);
            } else if (view == contentView) {
                contentView.setVisibility(View.VISIBLE);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (retryView != null)
                    retryView.setVisibility(View.GONE);
                if (emptyView != null)
                    emptyView.setVisibility(View.GONE);
                if (offView != null)
                    offView.setVisibility(View.GONE);
            } else if (view == emptyView) {
                emptyView.setVisibility(View.VISIBLE);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (retryView != null)
                    retryView.setVisibility(View.GONE);
                if (contentView != null)
                    contentView.setVisibility(View.GONE);
                if (offView != null)
                    offView.setVisibility(View.GONE);
            } else if (view == offView) {
                offView.setVisibility(View.VISIBLE);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (retryView != null)
                    retryView.setVisibility(View.GONE);
                if (contentView != null)
                    contentView.setVisibility(View.GONE);
                if (emptyView != null)
                    emptyView.setVisibility(View.GONE);
            }
        }
    }

    public View setLoadingView(int layoutId) {
        // With attachToRoot false the view gets this layout's LayoutParams but is not added;
        // setLoadingView(View) does the adding.
        View view = inflater.inflate(layoutId, this, false);
        return setLoadingView(view);
    }

    public View setEmptyView(int layoutId) {
        View view = inflater.inflate(layoutId, this, false);
        return setEmptyView(view);
    }

    public View setRetryView(int layoutId) {
        View view = inflater.inflate(layoutId, this, false);
        return setRetryView(view);
    }

    public View setOffView(int layoutId) {
        View view = inflater.inflate(layoutId, this, false);
        return setOffView(view);
    }

    public View setLoadingView(View view) {
        if (loadingView != null) {
            Log.w(TAG, "you have already set a loading view and would be instead of this new one.");
        }
        // The old view is detached first, and the new one is added as the last child, so it draws
        // above earlier children. The new view must have no parent, or addView throws.
        removeView(loadingView);
        addView(view);
        loadingView = view;
        return loadingView;
    }

    public View setEmptyView(View view) {
        if (emptyView != null) {
            Log.w(TAG, "you have already set a empty view and would be instead of this new one.");
        }
        removeView(emptyView);
        addView(view);
        emptyView = view;
        return emptyView;
    }

    public View setRetryView(View view) {
        if (retryView != null) {
            Log.w(TAG, "you have already set a retry view and would be instead of this new one.");
        }
        removeView(retryView);
        addView(view);
        retryView = view;
        return retryView;
    }

    public View setContentView(View view) {
        // PageStateManager passes the view it just removed from the original container, so that
        // view has no parent when this call adds it.
        if (contentView != null) {
            Log.w(TAG, "you have already set a retry view and would be instead of this new one.");
        }
        removeView(contentView);
        addView(view);
        contentView = view;
        return contentView;
    }

    public View setOffView(View view) {
        if (offView != null) {
            Log.w(TAG, "you have already set a retry view and would be instead of this new one.");
        }
        removeView(offView);
        addView(view);
        offView = view;
        return offView;
    }

    public View getRetryView() {
        // Each getter returns null for a slot that was never set; PageStateManager hands these
        // values straight to the adapter's callbacks.
        return retryView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getContentView() {
        return contentView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getOffView() {
        return offView;
    }


}
