/*
 * Binds the comment detail screen's views into the fields of a CommentDetailActivity, and later
 * clears them. The constructor looks up each view by resource id through the Finder's required
 * lookup, which checks that the view exists and has the given class, and stores it in the matching
 * activity field. unbind sets the same fields to null and drops the target, so each binding can be
 * cleared only once.
 */
package com.eldero.mall.ui.comment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class CommentDetailActivityUnbinder<T extends CommentDetailActivity>
  implements Unbinder
{
  /**
   * The activity whose fields were filled; it is null after unbind, and that null is how a second
   * unbind call is caught.
   */
  protected T target;

  public CommentDetailActivityUnbinder(T paramT, Finder paramFinder, Object paramObject)
  {
    this.target = paramT;
    // Each quoted field name goes to the Finder so it can name the field in its message when the
    // id is missing or the view has another type. The fields are looked up here in the same order
    // unbind clears them.
    paramT.contentLayout = paramFinder.findRequiredViewAsType(paramObject, R.id.comment_detail_layout, "field 'contentLayout'", ScrollView.class);
    paramT.shopName = paramFinder.findRequiredViewAsType(paramObject, R.id.shop_name, "field 'shopName'", TextView.class);
    paramT.channelIcon = paramFinder.findRequiredViewAsType(paramObject, R.id.channel_icon, "field 'channelIcon'", ImageView.class);
    paramT.goodsImg = paramFinder.findRequiredViewAsType(paramObject, R.id.item_img, "field 'goodsImg'", ImageView.class);
    paramT.goodsName = paramFinder.findRequiredViewAsType(paramObject, R.id.item_name, "field 'goodsName'", TextView.class);
    paramT.goodsAttr = paramFinder.findRequiredViewAsType(paramObject, R.id.item_attr, "field 'goodsAttr'", TextView.class);
    paramT.goodsNum = paramFinder.findRequiredViewAsType(paramObject, R.id.item_num, "field 'goodsNum'", TextView.class);
    paramT.goodsInfoPrice = paramFinder.findRequiredViewAsType(paramObject, R.id.item_price, "field 'goodsInfoPrice'", TextView.class);
    paramT.ratingBar = paramFinder.findRequiredViewAsType(paramObject, R.id.rating, "field 'ratingBar'", RatingBar.class);
    paramT.commentContent = paramFinder.findRequiredViewAsType(paramObject, R.id.comment_content, "field 'commentContent'", TextView.class);
    paramT.imgContainer = paramFinder.findRequiredViewAsType(paramObject, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
  }

  public void unbind()
  {
    T localCommentDetailActivity = this.target;
    // A second unbind finds the target already null and throws IllegalStateException instead of
    // doing nothing.
    if (localCommentDetailActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    localCommentDetailActivity.contentLayout = null;
    localCommentDetailActivity.shopName = null;
    localCommentDetailActivity.channelIcon = null;
    localCommentDetailActivity.goodsImg = null;
    localCommentDetailActivity.goodsName = null;
    localCommentDetailActivity.goodsAttr = null;
    localCommentDetailActivity.goodsNum = null;
    localCommentDetailActivity.goodsInfoPrice = null;
    localCommentDetailActivity.ratingBar = null;
    localCommentDetailActivity.commentContent = null;
    localCommentDetailActivity.imgContainer = null;
    // Clearing the target last marks this binding as spent.
    this.target = null;
  }
}
