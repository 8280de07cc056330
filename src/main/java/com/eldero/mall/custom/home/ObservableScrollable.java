package com.eldero.mall.custom.home;

/**
 * Implemented by scrollable views that report their scrolling to a callback.
 */
public interface ObservableScrollable {
    /**
     * Set a callback to be invoked when the Scrollable gets scrolled.
     */
    public abstract void setOnScrollChangedCallback(OnScrollChangedCallback callback);
}
