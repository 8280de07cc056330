/*
 * Turns a successful home-page response into screen content. It checks for an app update, reveals
 * the content area, caches the raw JSON, and fills each home section from the index map. The mode
 * passed in decides whether an automatic link is also opened. Parsing and display happen inside
 * one try block, so the first exception skips every later step.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.bean.home.HomeResponse;
import com.eldero.mall.bean.home.IndexPlace;
import com.eldero.mall.bean.home.NewestVersion;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.List;
import java.util.Map;

class HomeDataSuccessListener implements RequestManager.StringCallback {

    final HomeFragment fragment;

    final String refreshMode;

    HomeDataSuccessListener(HomeFragment f, String mode) {
        fragment = f;
        refreshMode = mode;
    }

    @Override
    public void onSuccess(String json) {
        // The loader is dismissed before parsing, so it closes even when the body is bad.
        fragment.dismissLoading();

        // 显示界面
        try {
            HomeResponse response = JsonParser.fromJson(json.trim(), HomeResponse.class);
            if (response != null && response.getRtnCode() == 0) {

                // 检测版本
                NewestVersion version = response.getNewestVersion();
                if (version != null) {
                    String versionName = version.getAppVersion();
                    // Compared numerically component by component: "1.10" sorts above "1.9".
                    if (!StringUtils2.isEmpty(versionName)
                            && DisplayUtils.compareVersions(versionName, DisplayUtils.getVersionName(fragment.context)) > 0) {
                        // A forced update always marks the app as out of date. An optional update
                        // does so only once the current time passes a stored update time; a stored
                        // time of 0 or less also marks it out of date. Nothing here sets
                        // versionUpToDate back to true.
                        if (version.getIsForced() == 1) {
                            fragment.versionUpToDate = false;
                        } else {
                            long updateTime = SessionManager.getInstance().getUpdateTime(fragment.context);
                            if (updateTime > 0) {
                                if (System.currentTimeMillis() > updateTime) {
                                    fragment.versionUpToDate = false;
                                }
                            } else {
                                fragment.versionUpToDate = false;
                            }
                        }
                    }
                }

                Map<String, List<IndexPlace>> indexMap = response.getIndexInfo();
                if (indexMap != null) {

                    // Coming back from a failed load, the hidden content is shown again and the
                    // failure layout is hidden.
                    if (fragment.refreshScrollView.getVisibility() == View.GONE) {
                        fragment.refreshScrollView.setVisibility(View.VISIBLE);
                        fragment.loadingFailureLayout.setVisibility(View.GONE);
                    }

                    // The trimmed JSON is cached with a lifetime of 120 (60 * 2) before any
                    // section is drawn, so a response that fails while being displayed is still
                    // cached.
                    fragment.httpClient.put("home_cache", json.trim(), 60 * 2);
                    // The sections are drawn in this order; an exception in one leaves the later
                    // ones untouched.
                    fragment.showBanner(indexMap, response.getNewestVersion());
                    fragment.showSearchTitle(indexMap);
                    fragment.showShortCutPlaces(indexMap);
                    fragment.showCustomPlaces(indexMap);
                    fragment.showTehuiPlaces(indexMap);
                    fragment.showThemePlaces(indexMap);
                    // Only the "fresh" mode opens the automatic link, so other refresh modes do
                    // not navigate away again. A null mode throws here after all sections are
                    // drawn.
                    if (refreshMode.equals("fresh")) {
                        fragment.openAutoLink(indexMap);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
}
