/*
 * Binds ActivatePcardActivity's card number, password, reminder and activate views from the layout
 * in the constructor and clears them in unbind. unbind may run only once for each binding.
 */
package com.eldero.mall.ui.mine.wallet;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class ActivatePcardUnbinder<T extends ActivatePcardActivity> implements Unbinder {
  protected T target;

  public ActivatePcardUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, and the quoted field name goes into the error raised when that view
    // id is missing from the layout.
    target.card_number = finder.findRequiredViewAsType(source, R.id.card_number_box, "field 'card_number'", EditText.class);
    target.password = finder.findRequiredViewAsType(source, R.id.password_box, "field 'password'", EditText.class);
    target.reminder = finder.findRequiredViewAsType(source, R.id.marked_words, "field 'reminder'", TextView.class);
    target.activate = finder.findRequiredViewAsType(source, R.id.activate_btn, "field 'activate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the first call clears this.target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.card_number = null;
    target.password = null;
    target.reminder = null;
    target.activate = null;

    this.target = null;
  }
}
