package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class RegisterFirstFieldTapListener implements DialogClickListener {
    final RegisterActivity activity;

    RegisterFirstFieldTapListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onTap(View dialog) {
        activity.firstEditText.requestFocus();
        activity.ShowSoftInput(activity.firstEditText);
    }

    @Override
    public void onLongTap(View view) {
    }
}
