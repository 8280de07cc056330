/*
 * Start callback for a QqBindActivity request whose onStart does nothing, so no loading indicator
 * appears.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class QqBindEmptyStartListener implements RequestManager.StartCallback {
    final QqBindActivity activity;

    QqBindEmptyStartListener(QqBindActivity qqbindactivity) {
        activity = qqbindactivity;
    }

    @Override
    public void onStart() {
    }
}
