/*
 * Turns the raw version-check response into the update library's info object. It copies the
 * version, update content, download URL and forced flag from the parsed VersionInfo, and stamps
 * the current time.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.version.VersionInfo;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.CommonUtils;

class UpdateInfoParser implements org.b.a.a.d.d {
    final SettingActivity activity;

    UpdateInfoParser(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public org.b.a.a.d.b a(String httpResponse) {
        // The object is built from the raw response first, so it is returned even when parsing
        // fails, the code is nonzero or no newest version exists. In those cases none of the
        // setters below run.
        org.b.a.a.d.b updateInfo = new org.b.a.a.d.b(httpResponse);

        VersionInfo versionInfo = JsonParser.parse(httpResponse, VersionInfo.class);
        if (versionInfo != null) {
            if (versionInfo.getRtnCode() == 0) {
                if (versionInfo.getNewestVersion() != null) {
                    updateInfo.c(versionInfo.getNewestVersion().getAppVersion()); //应用版本号
                    updateInfo.a(versionInfo.getNewestVersion().getUpdatedContent()); //更新内容
                    updateInfo.b(versionInfo.getNewestVersion().getAppUrl()); //下载链接
                    // The forced flag comes from CommonUtils.isOne applied to getIsForced.
                    updateInfo.b(CommonUtils.isOne(versionInfo.getNewestVersion().getIsForced())); //是否强制更新
                    updateInfo.a(false);
                    updateInfo.a(System.currentTimeMillis()); //检查时间
                }
            }
        }
        return updateInfo;
    }
}
