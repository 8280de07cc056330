/*
 * Dialog click listener: the positive button puts focus back on passwordEditText and shows the
 * soft keyboard for it, and the negative button does nothing.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class RegisterPasswordTapListener implements DialogClickListener {
    final RegisterActivity activity;

    RegisterPasswordTapListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onPositiveClick(View dialog) {
        activity.passwordEditText.requestFocus();
        activity.ShowSoftInput(activity.passwordEditText);
    }

    @Override
    public void onNegativeClick(View view) {
    }
}
