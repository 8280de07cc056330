/*
 * Builds a b configuration object from a version-check reply. When the parsed reply has return
 * code 0 and a newest version, it copies the update and rating intervals into the activity. It
 * also sets the version, content, download URL and forced flag. It then decides, through
 * a(boolean) and promptAllowed, whether a prompt is held back. Otherwise the object is returned
 * built only from the raw reply.
 */
package com.eldero.mall.ui.main;

import com.eldero.mall.bean.version.VersionInfo;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;

import org.b.a.a.d.b;
import org.b.a.a.d.d;

class VersionCheckParser implements d {
    private final MainActivity activity;

    VersionCheckParser(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public b a(String response) {
        b updateConfiguration = new b(response);
        VersionInfo vo = JsonParser.parse(response, VersionInfo.class);
        if (vo != null && vo.getRtnCode() == 0 && vo.getNewestVersion() != null) {
            activity.updateRate = vo.getNewestVersion().getUpdateRate();
            activity.commRate = vo.getNewestVersion().getCommRate();

            updateConfiguration.c(vo.getNewestVersion().getAppVersion());
            updateConfiguration.a(vo.getNewestVersion().getUpdatedContent());
            updateConfiguration.b(vo.getNewestVersion().getAppUrl());
            updateConfiguration.b(CommonUtils.isOne(vo.getNewestVersion().getIsForced()));
            // A forced update passes false to a(boolean) and clears promptAllowed, without looking
            // at the stored time.
            if (vo.getNewestVersion().getIsForced() == 1) {
                activity.promptAllowed = false;
                updateConfiguration.a(false);
            } else {
                long nextUpdateTime = SessionManager.getInstance().getUpdateTime(activity);
                // A stored next-update time still in the future passes true and clears
                // promptAllowed; a past time passes false.
                if (nextUpdateTime > System.currentTimeMillis()) {
                    activity.promptAllowed = false;
                    updateConfiguration.a(true);
                } else {
                    updateConfiguration.a(false);
                }
                // A stored time of 0 also clears promptAllowed, even though a(false) was chosen
                // above because 0 lies in the past.
                if (nextUpdateTime == 0) {
                    activity.promptAllowed = false;
                }
            }
            // The current time is set only on this successful branch.
            updateConfiguration.a(System.currentTimeMillis());

        }
        return updateConfiguration;
    }
}
