/*
 * Confirmation callbacks for starting a live: onNegativeClick calls the publisher activity's
 * startLive through the click listener that created this object, and onPositiveClick does nothing.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class StartLiveDialogListener implements DialogClickListener {

    final StartLiveClickListener owner;

    StartLiveDialogListener(StartLiveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick(View view) {
        // dummy method
    }

    @Override
    public void onNegativeClick(View view) {
        owner.activity.startLive();
    }
}
