/*
 * Wires the views of a comment-writing screen into twelve fields of a CreateCommentActivity, and
 * clears them again later. The constructor looks up each view by resource id through the
 * ButterKnife Finder and casts it to its widget type. unbind nulls the same fields and drops the
 * target reference, so each binding can be unbound once.
 */
package com.eldero.mall.ui.comment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class CreateCommentBinding<T extends CreateCommentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  public CreateCommentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted field name is the label used in that error.
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.channelIcon = finder.findRequiredViewAsType(source, R.id.channel_icon, "field 'channelIcon'", ImageView.class);
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.item_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'goodsName'", TextView.class);
    target.goodsAttr = finder.findRequiredViewAsType(source, R.id.item_attr, "field 'goodsAttr'", TextView.class);
    target.goodsNum = finder.findRequiredViewAsType(source, R.id.item_num, "field 'goodsNum'", TextView.class);
    target.goodsInfoPrice = finder.findRequiredViewAsType(source, R.id.item_price, "field 'goodsInfoPrice'", TextView.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", RatingBar.class);
    target.commentInput = finder.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", EditText.class);
    target.imgContainer = finder.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
    target.addPicBtn = finder.findRequiredViewAsType(source, R.id.add_pic_btn, "field 'addPicBtn'", ImageView.class);
    target.confirmBtn = finder.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopName = null;
    target.channelIcon = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsAttr = null;
    target.goodsNum = null;
    target.goodsInfoPrice = null;
    target.ratingBar = null;
    target.commentInput = null;
    target.imgContainer = null;
    target.addPicBtn = null;
    target.confirmBtn = null;

    // Cleared last so that any later unbind call fails the check above.
    this.target = null;
  }
}
