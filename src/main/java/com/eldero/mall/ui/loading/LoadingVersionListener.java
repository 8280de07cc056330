/*
 * Success callback for the patch version check: when the server's version number differs from the
 * one stored in encrypted prefs, the patch is downloaded; otherwise startup continues.
 */
package com.eldero.mall.ui.loading;

import com.eldero.mall.bean.AppZipDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.prefs.EncryptedPrefs;

class LoadingVersionListener implements RequestManager.StringCallback {

    final LoadingActivity activity;

    LoadingVersionListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        AppZipDto data = JsonParser.parse(response, AppZipDto.class);
        // A failed parse or a non-zero code takes the same continue path as a matching version.
        if (data != null && data.getRtnCode() == 0) {
            String version = EncryptedPrefs.getEncrypted(activity.context,
                    "hao24", "app_patch_version");
            // This is a plain string comparison, so any difference, including an older server
            // version, triggers a download.
            if (!version.equals(data.versNo)) {
                activity.downloadPatch(data.downUrl, data.versNo, data.zipSign);
            } else {
                // With no pending update, startup proceeds; with one, only type 2 restarts the
                // countdown after a second.
                if (activity.pendingUpdate == null) {
                    activity.proceed();
                } else {
                    if (activity.loadingType == 2) {
                        activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000);
                    }
                }
            }
        } else {
            if (activity.pendingUpdate == null) {
                activity.proceed();
            } else {
                if (activity.loadingType == 2) {
                    activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000);
                }
            }
        }
    }
}
