/*
 * Download callback for the animation zip. On completion, c() unzips sourcePath into targetPath
 * through AnimSettingFileFilter, deletes the zip and asks the activity to load the animation. On
 * error, it deletes the animation directory recorded in preferences. The progress and other
 * callbacks do nothing.
 */
package com.eldero.mall.ui.main;

import java.io.File;

import com.eldero.mall.navigation.FileUtil;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.zip.ZipUtil;

class AnimZipDownloadListener implements org.c.a.c {
    final MainActivity activity;
    final String sourcePath;
    /**
     * AnimSettingFileFilter reads this value to bound entry names and stores it as the animation
     * directory.
     */
    final String targetPath;

    AnimZipDownloadListener(MainActivity activity, String sourcePath, String targetPath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    public void a(int percent) {
    }

    public void a(int progress, long current, long total) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
		/* 解压zip包*/
        ZipUtil.unzip(new File(sourcePath), new File(targetPath), new AnimSettingFileFilter(this));
		/* 删除压缩包*/
        File zipFile = new File(sourcePath);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        // Loading runs only after unzipping, so the setting path stored by the filter is already
        // saved.
        activity.loadAnimation();
    }

    @Override
    public void a(org.c.a.d error) {
        //下载zip失败，删除动画文件
        FileUtil.deleteFile(EncryptedPrefs.getEncrypted(activity.context, "hao24", "animation_dir_path"));
    }

}
