/*
 * Dialog click listener: the positive button moves focus back to firstEditText and opens the soft
 * keyboard on it, and the negative button does nothing.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class RegisterFirstFieldTapListener implements DialogClickListener {
    final RegisterActivity activity;

    RegisterFirstFieldTapListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onPositiveClick(View dialog) {
        activity.firstEditText.requestFocus();
        activity.ShowSoftInput(activity.firstEditText);
    }

    @Override
    public void onNegativeClick(View view) {
    }
}
