/*
 * Binds views for MineFragment in the ButterKnife style. The constructor looks up each required
 * view in source by resource id and assigns it to the matching fragment field, and unbind sets all
 * of those fields back to null. The quoted field names passed to the finder only appear in its
 * error message when a view is missing or has the wrong type. Each binding is unbound at most
 * once.
 */
package com.eldero.mall.ui.mine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.SettingItemLayout;

/**
 * Generic over T so the same binding also serves subclasses of MineFragment; target is its only
 * state and also marks whether it is still bound.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    protected T target;

    /**
     * Every lookup uses findRequiredViewAsType, so a missing id or a view of another class throws
     * at once instead of leaving a null field; changing a widget's class in the layout therefore
     * needs a matching change here.
     */
    public MineFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.settingBtn = finder.findRequiredViewAsType(source, R.id.mine_setting_btn, "field 'settingBtn'", ImageView.class);
        target.msgBtn = finder.findRequiredViewAsType(source, R.id.mine_msg_btn, "field 'msgBtn'", ImageView.class);
        target.userHeader = finder.findRequiredViewAsType(source, R.id.mine_user_header_img, "field 'userHeader'", ImageView.class);
        target.userName = finder.findRequiredViewAsType(source, R.id.mine_user_name, "field 'userName'", TextView.class);
        target.userLevel = finder.findRequiredViewAsType(source, R.id.mine_user_level, "field 'userLevel'", TextView.class);
        target.loginBtn = finder.findRequiredViewAsType(source, R.id.mine_login_btn, "field 'loginBtn'", ImageView.class);
        target.orderBtn = finder.findRequiredViewAsType(source, R.id.my_order_btn, "field 'orderBtn'", LinearLayout.class);
        target.bindingBtn = finder.findRequiredViewAsType(source, R.id.qq_binding_btn, "field 'bindingBtn'", SettingItemLayout.class);
        target.serviceBtn = finder.findRequiredViewAsType(source, R.id.custom_service_btn, "field 'serviceBtn'", SettingItemLayout.class);
        target.addressBtn = finder.findRequiredViewAsType(source, R.id.delivery_address_btn, "field 'addressBtn'", SettingItemLayout.class);
        target.pwdBtn = finder.findRequiredViewAsType(source, R.id.modify_pwd_btn, "field 'pwdBtn'", SettingItemLayout.class);


        // Each balance section binds a LinearLayout and a TextView as two separate fields, so the
        // clickable area and the value text are different views.
        target.shoppingCashBtn = finder.findRequiredViewAsType(source, R.id.mine_shopping_cash_btn, "field 'shoppingCashBtn'", LinearLayout.class);
        target.shoppingCashContent = finder.findRequiredViewAsType(source, R.id.mine_shopping_cash, "field 'shoppingCashContent'", TextView.class);

        target.advancedCashBtn = finder.findRequiredViewAsType(source, R.id.mine_advanced_cash_btn, "field 'advancedCashBtn'", LinearLayout.class);
        target.advancedCashContent = finder.findRequiredViewAsType(source, R.id.mine_advanced_cash, "field 'advancedCashContent'", TextView.class);

        target.pointCardBtn = finder.findRequiredViewAsType(source, R.id.mine_point_card_btn, "field 'pointCardBtn'", LinearLayout.class);
        target.pointCardContent = finder.findRequiredViewAsType(source, R.id.mine_point_card, "field 'pointCardContent'", TextView.class);

        target.vcBtn = finder.findRequiredViewAsType(source, R.id.mine_voucher_and_coupon_btn, "field 'vcBtn'", LinearLayout.class);
        target.vcContent = finder.findRequiredViewAsType(source, R.id.mine_voucher_and_coupon, "field 'vcContent'", TextView.class);
        target.level_layout = finder.findRequiredViewAsType(source, R.id.mine_level_layout, "field 'level_layout'", LinearLayout.class);

        target.helpBtn = finder.findRequiredViewAsType(source, R.id.help_btn, "field 'helpBtn'", SettingItemLayout.class);

        target.my_collection = finder.findRequiredViewAsType(source, R.id.my_collection, "field 'my_collection'", SettingItemLayout.class);
        target.myLiveBtn = finder.findRequiredViewAsType(source, R.id.my_live, "field 'myLiveBtn'",
                SettingItemLayout.class);
        target.ptBtn = finder.findRequiredViewAsType(source, R.id.my_pt_btn, "field 'ptBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clears every field the constructor set. Any binding added above needs a matching null
        // here, or the fragment keeps a reference to a view that is no longer used.
        T target = this.target;
        // Because target is cleared at the end, a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.settingBtn = null;
        target.msgBtn = null;
        target.userHeader = null;
        target.userName = null;
        target.userLevel = null;
        target.loginBtn = null;
        target.orderBtn = null;
        target.bindingBtn = null;
        target.serviceBtn = null;
        target.addressBtn = null;
        target.pwdBtn = null;
        target.shoppingCashBtn = null;
        target.shoppingCashContent = null;
        target.advancedCashBtn = null;
        target.advancedCashContent = null;
        target.pointCardBtn = null;
        target.pointCardContent = null;
        target.vcBtn = null;
        target.vcContent = null;
        target.level_layout = null;
        target.helpBtn = null;
        target.my_collection = null;
        target.myLiveBtn = null;
        target.ptBtn=null;
        this.target = null;
    }
}
