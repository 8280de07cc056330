/*
 * Connects the refund application layout to ApplyRefundActivity. The constructor finds each view
 * by id and stores it on the activity. For five clickable views it also installs a debounced
 * listener that calls back into the activity. unbind reverses this by nulling every activity field
 * and detaching each listener, and it may run only once per binding. The source must already hold
 * every listed view, since each lookup is required.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class ApplyRefundBinding<T extends ApplyRefundActivity> implements Unbinder {
  protected T target;

  /**
   * These are the five views that got click listeners, kept so unbind can detach them. The
   * subtract and add buttons have no field on the activity, so these are the only handles on them.
   */
  private View reasonSelectorView;
  private View addPicBtnView;
  private View submitBtnView;
  private View subtractBtnView;
  private View addBtnView;

  /**
   * All five cached views are assigned unconditionally here, which unbind relies on when it calls
   * setOnClickListener on each one.
   */
  public ApplyRefundBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so renaming an
    // id in the layout breaks binding at construction.
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.item_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'goodsName'", TextView.class);
    target.goodsAttr = finder.findRequiredViewAsType(source, R.id.item_attr, "field 'goodsAttr'", TextView.class);
    target.goodsPrice = finder.findRequiredViewAsType(source, R.id.item_price, "field 'goodsPrice'", TextView.class);
    target.goodsNum = finder.findRequiredViewAsType(source, R.id.item_num, "field 'goodsNum'", TextView.class);
    target.singleGoodsLayout = finder.findRequiredViewAsType(source, R.id.single_goods_info_layout, "field 'singleGoodsLayout'", LinearLayout.class);
    target.moreGoodsContainer = finder.findRequiredViewAsType(source, R.id.more_goods_container, "field 'moreGoodsContainer'", LinearLayout.class);
    target.moreGoodsLayout = finder.findRequiredViewAsType(source, R.id.more_goods_layout, "field 'moreGoodsLayout'", HorizontalScrollView.class);
    target.giftTips = finder.findRequiredViewAsType(source, R.id.gift_tips, "field 'giftTips'", TextView.class);
    target.tagRefund = finder.findRequiredViewAsType(source, R.id.tag_refund, "field 'tagRefund'", RadioButton.class);
    target.tagReturn = finder.findRequiredViewAsType(source, R.id.tag_return, "field 'tagReturn'", RadioButton.class);
    target.tagGroup = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", RadioGroup.class);
    target.refundableAmt = finder.findRequiredViewAsType(source, R.id.refundable_amt, "field 'refundableAmt'", TextView.class);
    target.reasonName = finder.findRequiredViewAsType(source, R.id.reason_name, "field 'reasonName'", TextView.class);
    // A clickable view is found once, cast for the activity field, and cached here. It then gets a
    // listener that holds both this binding and the activity.
    View view = finder.findRequiredView(source, R.id.reason_selector, "field 'reasonSelector' and method 'onReasonSelectorClick'");
    target.reasonSelector = finder.castView(view, R.id.reason_selector, "field 'reasonSelector'", TextView.class);
    reasonSelectorView = view;
    view.setOnClickListener(new ReasonSelectorClickListener(this, target));
    target.applyNum = finder.findRequiredViewAsType(source, R.id.apply_num, "field 'applyNum'", TextView.class);
    target.maxNumTips = finder.findRequiredViewAsType(source, R.id.max_num_tips, "field 'maxNumTips'", TextView.class);
    target.applyNumLayout = finder.findRequiredViewAsType(source, R.id.apply_num_layout, "field 'applyNumLayout'", LinearLayout.class);
    target.descInput = finder.findRequiredViewAsType(source, R.id.desc_input, "field 'descInput'", EditText.class);
    target.imgContainer = finder.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.add_pic_btn, "field 'addPicBtn' and method 'onAddPicBtnClick'");
    target.addPicBtn = finder.castView(view, R.id.add_pic_btn, "field 'addPicBtn'", ImageView.class);
    addPicBtnView = view;
    view.setOnClickListener(new AddPicBtnClickListener(this, target));
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubimtBtnClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new SubmitBtnClickListener(this, target));
    // These two buttons are looked up only to attach listeners, so their description strings name
    // just the method they trigger.
    view = finder.findRequiredView(source, R.id.subtract_btn, "method 'onSubtractBtnClick'");
    subtractBtnView = view;
    view.setOnClickListener(new SubtractBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.add_btn, "method 'onAddBtnClick'");
    addBtnView = view;
    view.setOnClickListener(new AddBtnClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind on an already cleared binding throws instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImg = null;
    target.goodsName = null;
    target.goodsAttr = null;
    target.goodsPrice = null;
    target.goodsNum = null;
    target.singleGoodsLayout = null;
    target.moreGoodsContainer = null;
    target.moreGoodsLayout = null;
    target.giftTips = null;
    target.tagRefund = null;
    target.tagReturn = null;
    target.tagGroup = null;
    target.refundableAmt = null;
    target.reasonName = null;
    target.reasonSelector = null;
    target.applyNum = null;
    target.maxNumTips = null;
    target.applyNumLayout = null;
    target.descInput = null;
    target.imgContainer = null;
    target.addPicBtn = null;
    target.contentLayout = null;
    target.submitBtn = null;

    // Listeners are removed after the fields are cleared. Without this, each view would keep a
    // listener that references the activity for as long as the view lives.
    reasonSelectorView.setOnClickListener(null);
    reasonSelectorView = null;
    addPicBtnView.setOnClickListener(null);
    addPicBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    subtractBtnView.setOnClickListener(null);
    subtractBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;

    // Clearing target last is what makes a second unbind fail at the check above.
    this.target = null;
  }
}
