/*
 * Binds SearchActivity's voice-search views from their layout ids into the activity's fields, and
 * clears them again on unbind. The constructor does all the binding at once. unbind nulls each
 * field and then the stored target, so a second unbind call throws IllegalStateException.
 */
package com.eldero.mall.ui.search;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

// Generated code. Do not modify!
public class SearchActivityUnbinder<T extends SearchActivity> implements Unbinder {
  /**
   * Non-null while the views are bound and null after unbind; the null check is how a repeated
   * unbind is detected.
   */
  protected T target;

  public SearchActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // string names the field in that failure message.
    target.voice_btn = finder.findRequiredViewAsType(source, R.id.search_voice_rl, "field 'voice_btn'", RelativeLayout.class);
    target.voice_bg = finder.findRequiredViewAsType(source, R.id.search_voice_bg, "field 'voice_bg'", RelativeLayout.class);
    target.voice_msg = finder.findRequiredViewAsType(source, R.id.search_voice_msg, "field 'voice_msg'", TextView.class);
    target.voice_dialog = finder.findRequiredViewAsType(source, R.id.search_voice_dialog, "field 'voice_dialog'", RelativeLayout.class);
    target.dialog_title = finder.findRequiredViewAsType(source, R.id.search_voice_dialog_tv, "field 'dialog_title'", TextView.class);
    target.dialog_mic = finder.findRequiredViewAsType(source, R.id.search_voice_dialog_mic, "field 'dialog_mic'", ImageView.class);
    target.dialog_progress = finder.findRequiredViewAsType(source, R.id.search_sound_progress, "field 'dialog_progress'", ImageView.class);
    target.voice_result = finder.findRequiredViewAsType(source, R.id.voice_result, "field 'voice_result'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voice_btn = null;
    target.voice_bg = null;
    target.voice_msg = null;
    target.voice_dialog = null;
    target.dialog_title = null;
    target.dialog_mic = null;
    target.dialog_progress = null;
    target.voice_result = null;

    // Dropping the target reference lets the activity be released, and it marks the bindings as
    // cleared for the next unbind call.
    this.target = null;
  }
}
