/*
 * Binds and clears the web view of a CmbPayActivity in the ButterKnife style: the constructor
 * looks up the required view and stores it on the target, and unbind sets it back to null.
 */
package com.eldero.mall.ui.web;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class CmbPayViewBinder<T extends CmbPayActivity> implements Unbinder {
    protected T target;

    public CmbPayViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.webView = null;

        this.target = null;
    }
}
