/*
 * When the request for the latest animation zip fails, deletes the animation directory whose path
 * is saved in encrypted preferences, so old animation files are removed.
 */
package com.eldero.mall.ui.main;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.FileUtil;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.prefs.EncryptedPrefs;

class AnimZipErrorListener implements RequestManager.ErrorCallback {
    private final MainActivity activity;

    AnimZipErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onError(VolleyError volleyError) {
        //获取最新压缩包失败，删除动画文件
        FileUtil.deleteFile(EncryptedPrefs.getEncrypted(activity.context, "hao24",
                "animation_dir_path"));
    }
}
