/*
 * Switches the publisher camera's filter whenever the toggle changes: a checked toggle selects the
 * beautify filter, and an unchecked one sets the filter back to none.
 */
package com.solrabex.lvb.ui;

import android.widget.CompoundButton;

import com.zaldato.kuplaycamera.ZaldaToCamera;

class BeautyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final LivePublisherActivity activity;

    BeautyCheckedChangeListener(LivePublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The filter follows the checked state directly, so toggling twice returns the camera to
        // its starting filter.
        if (b) {
            activity.camera.setFilterType(ZaldaToCamera.FilterType.BEAUTIFY);
        } else {
            activity.camera.setFilterType(ZaldaToCamera.FilterType.NONE);
        }
    }

}
