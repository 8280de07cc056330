/*
 * Extends AppVersionResponse with indexInfo, a map from String keys to lists of IndexPlaceInfo,
 * which is null until set and stored by reference.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.cust.AppVersionResponse;

import java.util.List;
import java.util.Map;

/**
 * 获首页分类列表Response
 */
public class HomePageResponse extends AppVersionResponse {

    private Map<String, List<IndexPlaceInfo>> indexInfo;

    public Map<String, List<IndexPlaceInfo>> getIndexInfo() {
        return indexInfo;
    }

    public void setIndexInfo(Map<String, List<IndexPlaceInfo>> indexInfo) {
        this.indexInfo = indexInfo;
    }

}
