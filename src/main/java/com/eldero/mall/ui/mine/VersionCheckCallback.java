/*
 * Compares the server's newest version with the installed one. When the server's version is later,
 * it replaces the current-version label with the find_new_version text.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.R;
import com.eldero.mall.bean.home.NewestVersion;
import com.eldero.mall.bean.version.VersionInfo;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.DisplayUtils;

class VersionCheckCallback implements RequestManager.StringCallback {
    final SettingActivity activity;

    VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        VersionInfo versionInfo = JsonParser.parse(response, VersionInfo.class);
        // A response that fails to parse is dropped with no message.
        if (versionInfo != null) {
            if (versionInfo.getRtnCode() == 0) {
                NewestVersion newestVersion = versionInfo.getNewestVersion();
                // A missing newest version, or one that is equal or older, leaves the label
                // unchanged; a nonzero return code shows the server message instead.
                if (newestVersion != null) {
                    String newVersionName = newestVersion.getAppVersion();
                    String curVersionName = DisplayUtils.getVersionName(activity);

                    // Versions are compared part by part, numeric parts by value:
                    // "1.10" is after "1.9".
                    if (DisplayUtils.compareVersions(newVersionName, curVersionName) > 0)
                        activity.curVersion.setText(R.string.find_new_version);
                }
            } else {
                activity.showToast(versionInfo.getRtnMsg());
            }
        }

    }
}
