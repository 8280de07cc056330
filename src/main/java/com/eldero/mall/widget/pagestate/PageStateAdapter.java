/*
 * Describes where each state view comes from: a layout id, a ready View, or neither. hasX is true
 * when either source is set; PageStateManager then prefers a non-zero id over the view. When hasX
 * is false, the manager falls back to its static default layout.
 */
package com.eldero.mall.widget.pagestate;

import android.view.View;

/**
 * <p>
 * 默认情况下由{@link PageStateManager}中设置的布局来提供loading视图、重试视图、空视图和网络异常视图<br/>
 * <p>
 * 如果你想动态改变这些视图，你可以重写
 * {@link PageStateAdapter#getLoadingLayoutId()}, {@link PageStateAdapter#getRetryLayoutId()},
 * {@link PageStateAdapter#getEmptyLayoutId()}, {@link PageStateAdapter#getOffLayoutId()}
 * 或者对应的{@link PageStateAdapter#getLoadingView()}, {@link PageStateAdapter#getRetryView()},
 * {@link PageStateAdapter#getEmptyView()}, {@link PageStateAdapter#getOffView()}<br/>
 * 布局id为0时使用对应方法返回的视图
 * <p>
 * 通过 bindRetryView() 和 bindOffView() 绑定重试视图与网络异常视图
 */
public abstract class PageStateAdapter {

    /**
     * The manager calls this once, after all slots are filled, passing the loading view; the value
     * is null when no loading view was set.
     */
    public void onLoadingViewCreated(View view) {

    }

    public void onEmptyViewCreated(View view) {

    }

    public int getLoadingLayoutId() {
        return 0;
    }

    public int getRetryLayoutId() {
        return 0;
    }

    public int getEmptyLayoutId() {
        return 0;
    }

    public int getOffLayoutId() {
        return 0;
    }

    public View getLoadingView() {
        return null;
    }

    public View getRetryView() {
        return null;
    }

    public View getEmptyView() {
        return null;
    }

    public View getOffView() {
        return null;
    }

    public boolean hasLoading() {
        // hasX invokes getX, so an override of getX runs here as well as when the manager later
        // installs the view.
        return getLoadingLayoutId() != 0 || getLoadingView() != null;
    }

    public boolean hasRetry() {
        return getRetryLayoutId() != 0 || getRetryView() != null;
    }

    public boolean hasEmpty() {
        return getEmptyLayoutId() != 0 || getEmptyView() != null;
    }

    public boolean hasOff() {
        return getOffLayoutId() != 0 || getOffView() != null;
    }

    public abstract void bindRetryView(View view);

    public abstract void bindOffView(View view);
}
