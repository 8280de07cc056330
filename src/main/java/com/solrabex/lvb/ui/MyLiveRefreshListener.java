/*
 * Pull-to-refresh callback for MyLiveActivity that reloads the list by calling loadData.
 */
package com.solrabex.lvb.ui;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;

class MyLiveRefreshListener extends com.shizhefei.view.coolrefreshview.i {

    final MyLiveActivity activity;

    MyLiveRefreshListener(MyLiveActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(CoolRefreshView view) {
        // 加载数据
        activity.loadData();
    }
}
