/*
 * Binds ImageViewerActivity's view fields to views found in source. It also routes the back and
 * delete buttons through debounced listeners that call back into the activity. The constructor
 * does every lookup at once; unbind reverses them, nulling each field and detaching both click
 * listeners, and it may run only once.
 */
package com.eldero.mall.widget.image_viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.fimg.viewimgs.ViewPagerFixed;

public class ImageViewerUnbinder<T extends ImageViewerActivity> implements Unbinder {
  protected T target;

  private View backButton;
  private View deleteButton;

  public ImageViewerUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPagerFixed.class);
    target.animationView = finder.findRequiredViewAsType(source, R.id.animation, "field 'animationView'", ImageView.class);
    target.headerIndex = finder.findRequiredViewAsType(source, R.id.header_index, "field 'headerIndex'", TextView.class);
    target.galleryHeader = finder.findRequiredViewAsType(source, R.id.gallery_header, "field 'galleryHeader'", RelativeLayout.class);
    target.roundIndexNoAd = finder.findRequiredViewAsType(source, R.id.round_index_no_ad, "field 'roundIndexNoAd'", TextView.class);
    target.adLabel = finder.findRequiredViewAsType(source, R.id.ad_label, "field 'adLabel'", TextView.class);
    // The button views are held only here, not on the activity, so that unbind can detach their
    // listeners. Butterknife's Finder puts the description string into the exception it throws
    // when a required view is missing.
    this.backButton = finder.findRequiredView(source, R.id.btn_back, "method 'onBackBtnClick'");
    this.backButton.setOnClickListener(new BackClickListener(this, target));
    this.deleteButton = finder.findRequiredView(source, R.id.btn_delete, "method 'onDeleteBtnClick'");
    this.deleteButton.setOnClickListener(new DeleteClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: once unbind has cleared it, a second call throws here
    // instead of touching the already-nulled buttons.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.animationView = null;
    target.headerIndex = null;
    target.galleryHeader = null;
    target.roundIndexNoAd = null;
    target.adLabel = null;

    this.backButton.setOnClickListener(null);
    this.backButton = null;

    this.deleteButton.setOnClickListener(null);
    this.deleteButton = null;

    this.target = null;
  }
}
