/*
 * Butter Knife entry point for the video activity: bind delegates to createUnbinder, which does
 * the view lookups and returns the object that later undoes them.
 */
package com.eldero.mall.ui.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoActivtiy_ViewBinder implements ViewBinder<VideoActivtiy> {
  @Override
  public Unbinder bind(Finder finder, VideoActivtiy target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, VideoActivtiy target, Object source) {
    return new VideoActivityUnbinder<>(target, finder, source);
  }
}
