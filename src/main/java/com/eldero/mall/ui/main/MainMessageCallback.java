/*
 * Handler callback for the animation. Message 10 carries an AnimData under "dto" and a path under
 * "path", and shows the animation dialog only when both are present. Message 30, which
 * DelayedEndMessageRunnable sends, stops the animation and notifies the page script.
 */
package com.eldero.mall.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.mall.bean.home.AnimData;
import com.eldero.mall.util.StringUtils2;

class MainMessageCallback implements Handler.Callback{
    private final MainActivity activity;

    MainMessageCallback(MainActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                AnimData dto = (AnimData) bundle.getSerializable("dto");
                String tempPath = bundle.getString("path");
                if (dto != null && !StringUtils2.isEmpty(tempPath)) {
                    activity.showAnimDialog(dto, tempPath);
                }
            }
        }

        // A message has a single code, so this check and the one above never both match.
        if (msg.what == 30) {
            activity.stopAnimation();
            if (activity.scriptCallback != null) {
                activity.scriptCallback.callJs("endAnim", "");
            }
        }
        // Returning false lets the Handler go on to its own handling.
        return false;
    }
}
