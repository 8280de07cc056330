/*
 * Finds the dispute form's description input, image container, add-picture button and submit
 * button in the given source, and stores them on the activity. unbind later nulls the same four
 * fields.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class ApplyDisputeBinding<T extends ApplyDisputeActivity> implements Unbinder {
  protected T target;

  public ApplyDisputeBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change fails here rather than later.
    target.descInput = finder.findRequiredViewAsType(source, R.id.desc_input, "field 'descInput'", EditText.class);
    target.imgContainer = finder.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
    target.addPicBtn = finder.findRequiredViewAsType(source, R.id.add_pic_btn, "field 'addPicBtn'", ImageView.class);
    target.submitBtn = finder.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descInput = null;
    target.imgContainer = null;
    target.addPicBtn = null;
    target.submitBtn = null;

    this.target = null;
  }
}
