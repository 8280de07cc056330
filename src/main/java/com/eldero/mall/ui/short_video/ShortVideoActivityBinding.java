/*
 * Binds the short-video screen's views to fields of a ShortVideoActivity and attaches click
 * listeners that call its handler methods. The constructor looks up each view once, and unbind
 * reverses this: it clears every field it set, detaches every listener and then refuses a second
 * call.
 */
package com.eldero.mall.ui.short_video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.videoplayer.CustomVideoPlayer;

public class ShortVideoActivityBinding<T extends ShortVideoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * These views carry click listeners and are kept here so unbind can detach them. Views without
   * listeners are reached only through the target's fields.
   */
  private View playBtnView;

  private View shareBtnView;

  private View cartBtnView;

  private View fullScreenBtnView;

  private View closeBtnView;

  private View retryBtnView;

  /**
   * Each required lookup goes through the Finder, which fails with the given description when a
   * view is missing or has the wrong type. The description names the field and handler so that
   * failure points to what needed the view.
   */
  public ShortVideoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that need both a field and a click handler are found once as plain Views, then cast
    // for the field, then given their listener.
    view = finder.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'onPlayBtnClick'");
    target.playBtn = finder.castView(view, R.id.play_btn, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new PlayBtnClickListener(this, target));
    target.currentTime = finder.findRequiredViewAsType(source, R.id.current_time, "field 'currentTime'", TextView.class);
    target.seekbar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.totalTime = finder.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    target.videoLabel = finder.findRequiredViewAsType(source, R.id.video_label, "field 'videoLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onShareBtnClick'");
    target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    shareBtnView = view;
    view.setOnClickListener(new ShareBtnClickListener(this, target));
    target.fullScreenLoading = finder.findRequiredViewAsType(source, R.id.full_screen_loading_PB, "field 'fullScreenLoading'", ProgressBar.class);
    target.errorContent = finder.findRequiredViewAsType(source, R.id.error_content, "field 'errorContent'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cartNum = finder.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'cartNum'", TextView.class);
    target.videoPlayer = finder.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomVideoPlayer.class);
    view = finder.findRequiredView(source, R.id.rl_cart_btn, "field 'cartBtn' and method 'onCartBtnClick'");
    target.cartBtn = finder.castView(view, R.id.rl_cart_btn, "field 'cartBtn'", RelativeLayout.class);
    cartBtnView = view;
    view.setOnClickListener(new CartBtnClickListener(this, target));
    target.videoLayout = finder.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.thumbImg = finder.findRequiredViewAsType(source, R.id.thumb_img, "field 'thumbImg'", ImageView.class);
    // The full-screen, close and retry views have no field on the target; only their listeners are
    // attached.
    view = finder.findRequiredView(source, R.id.fullscreen_btn, "method 'onFullScreenBtnClick'");
    fullScreenBtnView = view;
    view.setOnClickListener(new FullScreenBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClick'");
    closeBtnView = view;
    view.setOnClickListener(new CloseBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.error_btn_retry, "method 'onErrorBtnClick'");
    retryBtnView = view;
    view.setOnClickListener(new ErrorBtnClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's view fields keeps the activity from holding views after unbind.
    target.playBtn = null;
    target.currentTime = null;
    target.seekbar = null;
    target.totalTime = null;
    target.videoLabel = null;
    target.shareBtn = null;
    target.fullScreenLoading = null;
    target.errorContent = null;
    target.errorLayout = null;
    target.recyclerview = null;
    target.cartNum = null;
    target.videoPlayer = null;
    target.cartBtn = null;
    target.videoLayout = null;
    target.thumbImg = null;

    // Each listener holds references to this binding and the target, so detaching it lets both be
    // released.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    cartBtnView.setOnClickListener(null);
    cartBtnView = null;
    fullScreenBtnView.setOnClickListener(null);
    fullScreenBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;

    // Cleared last so that a repeated call fails at the check above.
    this.target = null;
  }
}
