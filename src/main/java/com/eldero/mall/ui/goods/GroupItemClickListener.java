/*
 * When a group row is clicked, stores that row's group id on the activity, then asks
 * SessionManager to log in with stored credentials. GroupCustomerCallback reads the stored id to
 * open either the login screen or the group detail.
 */
package com.eldero.mall.ui.goods;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.bean.goods.GroupInfo;
import com.eldero.mall.navigation.SessionManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsDetailActivity activity;

    GroupItemClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        GroupInfo groupInfo = activity.groupAdapter.getItem(position);
        // The id must be stored before the login call, because the callback reads groupId from the
        // activity rather than receiving it as an argument.
        activity.groupId = groupInfo.getGroupId();
        SessionManager.getInstance().
                loginWithStoredCredentials(activity.requestManager, new GroupCustomerCallback(this));
        NBSEventTraceEngine.onItemClickExit();
    }
}
