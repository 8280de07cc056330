/*
 * Forwards debounced clicks on the look button to CartFragment.onLookBtnClick. CartFragmentBinding
 * sets it on the view and detaches it in unbind.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LookBtnClickListener extends DebouncingOnClickListener {
    final CartFragmentBinding binding;
    final CartFragment fragment;

    LookBtnClickListener(CartFragmentBinding binding, CartFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onLookBtnClick();
    }
}
