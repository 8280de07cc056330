package com.eldero.mall.ui.goods;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

/**
 * Looks up the view with id web through the Finder, assigns it to the target's webView field, and
 * clears that field on unbind. A second unbind throws IllegalStateException.
 */
public class WebGoodsListActivityBinding<T extends WebGoodsListActivity> implements Unbinder {
  protected T target;

  public WebGoodsListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
