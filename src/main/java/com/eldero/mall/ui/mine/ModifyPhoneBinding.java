/*
 * Binds the views of the phone-change screen to fields of a ModifyPhoneActivity and wires its five
 * buttons to the activity's click handlers, in the manner of ButterKnife binders. The constructor
 * looks up each view by id in source through the Finder and stores it on the target. For each
 * button it also keeps a private reference so that unbind can detach the listener later. unbind
 * reverses this by nulling the target's view fields, removing every click listener and dropping
 * the target, and it may run only once.
 */
package com.eldero.mall.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class ModifyPhoneBinding<T extends ModifyPhoneActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * These references exist only so unbind can remove the click listeners; the target's typed
   * fields are nulled separately.
   */
  private View nextBtnView;
  private View getCodeBtnView;
  private View getVerificationCodeBtnView;
  private View nextBtn2View;
  private View goBtnView;

  public ModifyPhoneBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // description string names the field in that error.
    target.pwdInput = finder.findRequiredViewAsType(source, R.id.pwd_input, "field 'pwdInput'", EditText.class);
    target.phoneInput = finder.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.tips = finder.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // Each clickable view is found once as a plain View, cast for the target's field, remembered
    // for unbind, and then given its listener.
    View view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onPwdNextBtnClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new PwdNextClickListener(this, target));
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onGetCodeBtnClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
    getCodeBtnView = view;
    view.setOnClickListener(new GetCodeClickListener(this, target));
    target.firstLayout = finder.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", LinearLayout.class);
    target.sendTips = finder.findRequiredViewAsType(source, R.id.send_tips, "field 'sendTips'", TextView.class);
    target.codeInput = finder.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", EditText.class);
    view = finder.findRequiredView(source, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn' and method 'onGetVerifyCodeBtnClick'");
    target.getVerificationCodeBtn = finder.castView(view, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn'", TextView.class);
    getVerificationCodeBtnView = view;
    view.setOnClickListener(new GetVerifyCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.next_btn_2, "field 'nextBtn2' and method 'onCodeNextBtnClick'");
    target.nextBtn2 = finder.castView(view, R.id.next_btn_2, "field 'nextBtn2'", TextView.class);
    nextBtn2View = view;
    view.setOnClickListener(new CodeNextClickListener(this, target));
    target.secondLayout = finder.findRequiredViewAsType(source, R.id.second_layout, "field 'secondLayout'", LinearLayout.class);
    target.lastLayout = finder.findRequiredViewAsType(source, R.id.last_layout, "field 'lastLayout'", LinearLayout.class);
    // The go button gets a listener but no field on the target.
    view = finder.findRequiredView(source, R.id.go_btn, "method 'onGoBtnClick'");
    goBtnView = view;
    view.setOnClickListener(new GoClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pwdInput = null;
    target.phoneInput = null;
    target.tips = null;
    target.nextBtn = null;
    target.getCodeBtn = null;
    target.firstLayout = null;
    target.sendTips = null;
    target.codeInput = null;
    target.getVerificationCodeBtn = null;
    target.nextBtn2 = null;
    target.secondLayout = null;
    target.lastLayout = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    getVerificationCodeBtnView.setOnClickListener(null);
    getVerificationCodeBtnView = null;
    nextBtn2View.setOnClickListener(null);
    nextBtn2View = null;
    goBtnView.setOnClickListener(null);
    goBtnView = null;

    // The target is cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
