package com.eldero.mall.custom.home;

/**
 * Callback to be invoked when the Scrollable is being scrolled.
 */
public interface OnScrollChangedCallback {
    /**
     * Called when the view has been scrolled.
     */
    public abstract void onScroll(int l, int t);
}
