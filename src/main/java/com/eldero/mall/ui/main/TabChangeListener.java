/*
 * On each tab change, stores the tab host's current index in the activity and asks it to update
 * that tab, ignoring any exception the update throws.
 */
package com.eldero.mall.ui.main;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    private final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onTabChanged(String paramString) {
        activity.currentTab=activity.tabhost.getCurrentTab();
        try {
            activity.updateTab(activity.currentTab);
        } catch (Exception e) {
        }
    }
}
