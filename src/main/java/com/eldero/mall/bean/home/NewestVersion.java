/*
 * Serializable bean describing the latest app release: download url, version string, platform,
 * update notes, several int codes and two int rates. Every field is private with a plain getter
 * and setter; nothing converts or checks values, so int fields default to 0 and strings to null
 * when never set.
 */
package com.eldero.mall.bean.home;

import java.io.Serializable;

/**
 * 最新版本信息
 */

public class NewestVersion implements Serializable {
    private String appUrl;
    /**
     * Version held as a string; any ordering against another version must be done by the caller,
     * because plain string comparison would rank "1.10" before "1.9".
     */
    private String appVersion;
    /**
     * isForced, isPush and isReviewPass are ints rather than booleans, so callers compare them
     * against numeric codes.
     */
    private int isForced;
    private int isPush;
    private int isReviewPass;
    private String platform;
    private String updatedContent;
    /**
     * commRate and updateRate are plain ints with no range check; their scale is not defined in
     * this class.
     */
    private int commRate;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getIsForced() {
        return isForced;
    }

    public void setIsForced(int isForced) {
        this.isForced = isForced;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public int getIsReviewPass() {
        return isReviewPass;
    }

    public void setIsReviewPass(int isReviewPass) {
        this.isReviewPass = isReviewPass;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUpdatedContent() {
        return updatedContent;
    }

    public void setUpdatedContent(String updatedContent) {
        this.updatedContent = updatedContent;
    }

    public int getCommRate() {
        return commRate;
    }

    public void setCommRate(int commRate) {
        this.commRate = commRate;
    }

    public int getUpdateRate() {
        return updateRate;
    }

    public void setUpdateRate(int updateRate) {
        this.updateRate = updateRate;
    }

    /**
     * Declared below its accessors; where a field sits in the class does not change how it is
     * accessed.
     */
    private int updateRate;


}
