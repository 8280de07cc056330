/*
 * Wires the group detail screen's views to fields of the activity and later undoes that wiring.
 * The constructor looks up each required view by id from the source, casts it and stores it on the
 * target. It gives the three bottom buttons debounced click listeners that call back into the
 * activity. It keeps its own references to those three buttons so that unbind can detach their
 * listeners. Unbind then clears every bound field and the target, after which a second unbind
 * throws.
 */
package com.eldero.mall.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.iwgang.countdownview.CountdownView;

import com.eldero.mall.R;
import com.eldero.mall.widget.SupportScrollListView;

public class ActivityUnbinder<T extends GroupDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These button views are held only so unbind can remove their click listeners; the target's
   * fields are nulled separately.
   */
  private View leftButtonView;

  private View centerButtonView;

  private View rightButtonView;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is missing from source,
   * and the quoted text names the field or method in that error message.
   */
  public ActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View leftView;
    View centerView;
    View rightView;
    // Each bottom button is found, cast to TextView for its field, saved for unbind, then given a
    // listener that forwards to one activity handler.
    leftView = finder.findRequiredView(source, R.id.group_bottom_left_btn, "field 'groupBottomLeftBtn' and method 'onGroupBottomLeftBtnClick'");
    target.groupBottomLeftBtn = finder.castView(leftView, R.id.group_bottom_left_btn, "field 'groupBottomLeftBtn'", TextView.class);
    leftButtonView = leftView;
    leftView.setOnClickListener(new BottomLeftClickListener(this, target));
    centerView = finder.findRequiredView(source, R.id.group_bottom_center_btn, "field 'groupBottomCenterBtn' and method 'onGroupBottomCenterBtnClick'");
    target.groupBottomCenterBtn = finder.castView(centerView, R.id.group_bottom_center_btn, "field 'groupBottomCenterBtn'", TextView.class);
    centerButtonView = centerView;
    centerView.setOnClickListener(new BottomCenterClickListener(this, target));
    rightView = finder.findRequiredView(source, R.id.group_bottom_right_btn, "field 'groupBottomRightBtn' and method 'onGroupBottomRightBtnClick'");
    target.groupBottomRightBtn = finder.castView(rightView, R.id.group_bottom_right_btn, "field 'groupBottomRightBtn'", TextView.class);
    rightButtonView = rightView;
    rightView.setOnClickListener(new BottomRightClickListener(this, target));
    // The remaining views need no listener, so a single typed lookup both finds and casts each of
    // them.
    target.groupBottomLayout = finder.findRequiredViewAsType(source, R.id.group_bottom_layout, "field 'groupBottomLayout'", LinearLayout.class);
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = finder.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.groupTips = finder.findRequiredViewAsType(source, R.id.group_tips, "field 'groupTips'", TextView.class);
    target.groupTime = finder.findRequiredViewAsType(source, R.id.group_time, "field 'groupTime'", TextView.class);
    target.countDownView = finder.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountdownView.class);
    target.endText = finder.findRequiredViewAsType(source, R.id.end_text, "field 'endText'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SupportScrollListView.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
    target.groupingFlag = finder.findRequiredViewAsType(source, R.id.grouping_flag, "field 'groupingFlag'", ImageView.class);
    target.groupStatus = finder.findRequiredViewAsType(source, R.id.group_status, "field 'groupStatus'", ImageView.class);
  }

  /**
   * This must run only once. A null target means the bindings were already cleared, and that case
   * throws IllegalStateException instead of touching the views again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupBottomLeftBtn = null;
    target.groupBottomCenterBtn = null;
    target.groupBottomRightBtn = null;
    target.groupBottomLayout = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.groupTips = null;
    target.groupTime = null;
    target.countDownView = null;
    target.endText = null;
    target.listView = null;
    target.contentLayout = null;
    target.groupingFlag = null;
    target.groupStatus = null;

    // Listeners are removed before the saved references are dropped, because afterwards nothing is
    // left to reach the buttons.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    centerButtonView.setOnClickListener(null);
    centerButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    this.target = null;
  }
}
