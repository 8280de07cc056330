/*
 * Measures the image cache folder under the app cache directory and shows its formatted size in
 * the settings screen's cacheSize label. It also keeps that text in a static field of
 * SettingActivity.
 */
package com.eldero.mall.ui.mine;

import com.nostra13.universalimageloader.utils.StorageUtils;

class CacheSizeRunnable implements Runnable {
    final SettingActivity activity;

    CacheSizeRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String cachePath = StorageUtils.getCacheDirectory(activity.context).getAbsolutePath()
                + "/uil-images/";
        // The text is stored in the static field before the label is set, so both hold the same
        // value.
        SettingActivity.cacheSizeText = activity.formatCacheSize(cachePath);
        activity.cacheSize.setText(SettingActivity.cacheSizeText);
    }
}
