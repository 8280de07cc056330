/*
 * Handles the two buttons of the mobile-data confirmation dialog raised by
 * LiveTrafficClickListener.
 */
package com.eldero.mall.ui.live;

import android.view.View;

import com.eldero.mall.application.MainApplication;
import com.eldero.mall.widget.dialog.DialogClickListener;

class LiveTrafficDialogListener implements DialogClickListener {

    final LiveTrafficClickListener parent;

    LiveTrafficDialogListener(LiveTrafficClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositiveClick(View v) {
        if (!MainApplication.trafficConfirmed) {
            MainApplication.trafficConfirmed = true;
        }
        parent.holder.fragment.openWatchLive();
    }

    /**
     * Declining neither opens the stream nor sets the flag, so the next click asks again.
     */
    @Override
    public void onNegativeClick(View v) {
    }
}
