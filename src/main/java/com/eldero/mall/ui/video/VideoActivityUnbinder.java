/*
 * Binds the video activity's views by looking up the video view and top layout into its fields and
 * wiring the back button to a debounced click listener. unbind reverses each step and works only
 * once, because a second call finds target cleared and throws IllegalStateException.
 */
package com.eldero.mall.ui.video;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.solrabex.lvb.ui.view.ijkplayer.IjkVideoView;

public class VideoActivityUnbinder<T extends VideoActivtiy> implements Unbinder {
  protected T target;

  private View backButton;

  public VideoActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.topLayout = finder.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", FrameLayout.class);

    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackBtnClick'");
    backButton = view;
    view.setOnClickListener(new BackButtonClickListener(this, target));
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.topLayout = null;

    // Detaching the listener drops its references to this unbinder and to the activity.
    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
