/*
 * Dialog button listener that opens the system's wireless and network settings from the given
 * activity.
 */
package com.eldero.mall.widget.pagestate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 无网络提示框的"去设置"：打开系统的网络设置。
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    SettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read, so every button this listener is attached to does the
        // same thing.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
