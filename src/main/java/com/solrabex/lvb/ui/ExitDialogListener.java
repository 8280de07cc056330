/*
 * Dialog callbacks for the notice shown when the live cannot start yet: the positive button
 * finishes the publisher activity and the negative button does nothing.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class ExitDialogListener implements DialogClickListener {

    final StartLiveClickListener owner;

    ExitDialogListener(StartLiveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick(View view) {
        owner.activity.finish();
    }

    @Override
    public void onNegativeClick(View view) {
        // dummy method
    }
}
