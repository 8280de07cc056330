/*
 * Handles the reply to the animation zip check. For a parsed reply with return code 0, it reuses
 * the local animation when the stored version matches and files exist. Otherwise it records the
 * new version, trigger type and rate type, clears the shown flag and starts a download. A null
 * parse or non-zero code deletes the animation directory instead.
 */
package com.eldero.mall.ui.main;

import com.eldero.mall.bean.AppZipDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.FileUtil;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.util.StringUtils2;

class AnimZipResponseListener implements RequestManager.StringCallback{
    private final MainActivity activity;

    AnimZipResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String response) {
        AppZipDto vo = null;
        vo = JsonParser.parse(response, AppZipDto.class);
        if (vo != null && vo.getRtnCode() == 0) {
            String local_zip_version = EncryptedPrefs.getEncrypted(activity.context, "hao24", "home_animation_zip_version");
            // Both conditions are needed: a matching version with missing files takes the else
            // branch and downloads again.
            if (local_zip_version.equals(vo.versNo) && activity.hasAnimFiles()) {
                activity.loadAnimation();
            } else {
                //保存动画压缩包版本号
                EncryptedPrefs.putEncrypted(activity.context, "hao24", "home_animation_zip_version", vo.versNo);
                //保存下载动画类型
                EncryptedPrefs.putEncrypted(activity.context, "hao24", "home_animation_type", vo.triggerType);
                //保存评分类型
                EncryptedPrefs.putEncrypted(activity.context, "hao24", "home_animation_rate_type", vo.rateType + "");
                //移除动画保存标签
                EncryptedPrefs.putEncrypted(activity.context, "hao24", "home_animation_is_show", "");

                //动画压缩包下载地址
                if (!StringUtils2.isEmpty(vo.downUrl)) {
                    // With an empty download URL, the new version and types are still saved, but
                    // nothing is fetched.
                    activity.downloadAnimZip(vo.downUrl);
                }
            }
        } else {
            FileUtil.deleteFile(EncryptedPrefs.getEncrypted(activity.context, "hao24",
                    "animation_dir_path"));
        }
    }
}
