/*
 * Butterknife entry point for ImageViewerActivity. It casts the target and returns an
 * ImageViewerUnbinder, whose constructor does all view lookups and click wiring; calling unbind on
 * it releases them.
 */
package com.eldero.mall.widget.image_viewer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageViewerActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (ImageViewerActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, ImageViewerActivity activity, Object source) {
    return new ImageViewerUnbinder<>(activity, finder, source);
  }
}
