/*
 * ButterKnife-style binder for the player screen. The constructor looks up the pager, video,
 * loading and error views into the activity's fields and attaches debounced listeners to the retry
 * and close buttons. unbind reverses this and can run only once.
 */
package com.solrabex.lvb.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.solrabex.lvb.ui.view.ijkplayer.IjkVideoView;

public class LivePlayerBinder<T extends LivePlayerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the retry listener; the activity itself only receives the cast
   * TextView.
   */
  private View errorBtnView;
  
  private View closeBtnView;

  public LivePlayerBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.videoLoadingView = finder.findRequiredViewAsType(source, R.id.tv_video_loading, "field 'videoLoadingView'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.errorContent = finder.findRequiredViewAsType(source, R.id.error_content, "field 'errorContent'", TextView.class);
    View view;
    // The retry view is fetched once and serves both as the errorBtn field and as the click target
    // for onRetryBtnClick.
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'errorBtn' and method 'onRetryBtnClick'");
    target.errorBtn = finder.castView(view, R.id.error_btn_retry, "field 'errorBtn'", TextView.class);
    errorBtnView = view;
    view.setOnClickListener(new RetryClickListener(this, target));
    // The close button gets only a listener and no field on the activity.
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClick'");
    closeBtnView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.videoView = null;
    target.videoLoadingView = null;
    target.errorLayout = null;
    target.errorContent = null;
    target.errorBtn = null;

    // Listeners are detached so the views stop referencing them, since each listener holds the
    // activity.
    errorBtnView.setOnClickListener(null);
    errorBtnView = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    this.target = null;
  }
}
