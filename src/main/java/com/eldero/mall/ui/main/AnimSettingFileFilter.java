/*
 * Called for each entry found while unzipping the animation package. It keeps entry names inside
 * the target directory. When an entry name contains "setting.txt", it stores that file's full path
 * and the target directory in encrypted preferences. It returns the possibly shortened name to the
 * caller.
 */
package com.eldero.mall.ui.main;

import java.io.File;
import java.io.IOException;

import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.zip.UnzipFileListener;

class AnimSettingFileFilter implements UnzipFileListener {
    private final AnimZipDownloadListener parentTask;

    AnimSettingFileFilter(AnimZipDownloadListener parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public String onFileFound(String fileName) {
        // A name that would resolve outside the target folder, such as "../x/setting.txt", is cut
        // down to its last part, "setting.txt".
        fileName = entryNameWithinTarget(fileName);
        if (fileName.contains("setting.txt")) {
            String settingFile = parentTask.targetPath + File.separator + fileName;
            EncryptedPrefs.putEncrypted(parentTask.activity.context, "hao24", "animation_setting_path",
                    settingFile);
            EncryptedPrefs.putEncrypted(parentTask.activity.context, "hao24", "animation_dir_path",
                    parentTask.targetPath);

        }
        return fileName;
    }

    /**
     * Resolves the entry against the canonical target directory. The name is kept when the result
     * is that directory or lies under it; otherwise, or when resolving throws, only the final path
     * element is returned.
     */
    private String entryNameWithinTarget(String fileName) {
        try {
            File base = new File(parentTask.targetPath).getCanonicalFile();
            File entry = new File(base, fileName).getCanonicalFile();
            // Adding the separator stops a sibling folder such as "anim2" from passing as inside
            // "anim".
            if (entry.equals(base) || entry.getPath().startsWith(base.getPath() + File.separator)) {
                return fileName;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(fileName).getName();
    }
}
