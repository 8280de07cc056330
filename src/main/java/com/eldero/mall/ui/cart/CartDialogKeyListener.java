/*
 * Key listener that closes the fragment's title popup when Back is pressed and consumes that key.
 * Every other key returns false, so normal handling continues.
 */
package com.eldero.mall.ui.cart;

import android.view.KeyEvent;
import android.view.View;

class CartDialogKeyListener implements View.OnKeyListener {

    final CartFragment fragment;

    CartDialogKeyListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.titlePopup.dismiss();
            return true;
        }
        return false;
    }

}
