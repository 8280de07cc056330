/*
 * Key listener that lets the back key close a PopupWindow. Back dismisses it and consumes the
 * event, while every other key returns false and passes on.
 */
package com.eldero.mall.ui.cart;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class CartPopupKeyListener implements View.OnKeyListener {
    
    final CartFragment fragment;
    final PopupWindow popupWindow;
    
    CartPopupKeyListener(CartFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }
    
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popupWindow.dismiss();
            return true;
        }

        return false;
    }
}
