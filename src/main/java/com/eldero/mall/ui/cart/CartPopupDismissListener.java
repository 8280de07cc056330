/*
 * On dismissal it calls the static setWindowAlpha on the fragment's activity with 1.0, then resets
 * titleView's right compound drawable to the down arrow and leaves the other three sides empty.
 */
package com.eldero.mall.ui.cart;

import android.widget.PopupWindow;

import com.eldero.mall.R;

/**
 * 切换页面的popupWindow的窗体消失以后，背景恢复
 */
class CartPopupDismissListener implements PopupWindow.OnDismissListener {
    
    final CartFragment fragment;

    CartPopupDismissListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        CartFragment.setWindowAlpha(fragment.getActivity(), 1.0f);
        fragment.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cart_title_arrow_down_icon, 0);
    }
}
