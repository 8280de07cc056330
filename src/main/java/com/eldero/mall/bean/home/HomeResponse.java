/*
 * Home page response extending Dto: a map from string keys to lists of IndexPlace entries, plus
 * the newest app version info.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.Dto;

import java.util.List;
import java.util.Map;

/**
 * 首页响应数据
 */

public class HomeResponse extends Dto {
    /**
     * Each string key maps to its own list of IndexPlace entries; the getter returns the stored
     * map without copying.
     */
    private Map<String, List<IndexPlace>> indexInfo;
    /**
     * Null when never set, so callers must check before reading version fields.
     */
    private NewestVersion newestVersion;

    public Map<String, List<IndexPlace>> getIndexInfo() {
        return indexInfo;
    }

    public void setIndexInfo(Map<String, List<IndexPlace>> indexInfo) {
        this.indexInfo = indexInfo;
    }

    public NewestVersion getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(NewestVersion newestVersion) {
        this.newestVersion = newestVersion;
    }
}
