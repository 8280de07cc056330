/*
 * Click listener for a notice row that opens the live player for that room. When no stored
 * credentials exist, it sends the user to login first.
 */
package com.solrabex.lvb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils2;
import com.solrabex.lvb.model.LiveRoom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RoomNoticeClickListener implements View.OnClickListener {
    final LiveNoticeListActivity.NoticeViewHolder holder;
    final LiveRoom notice;

    RoomNoticeClickListener(LiveNoticeListActivity.NoticeViewHolder holder, LiveRoom notice) {
        this.holder = holder;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Bundle args = new Bundle();
        // The same args, holding the room id, go to either destination.
        args.putString("room_id", notice.roomId);
        // Both the stored customer id and the password must be non-empty for the holder's context;
        // if either is missing, the click routes to login with the player action string.
        if (!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(holder.context)) && !StringUtils2.isEmpty(SessionManager.getInstance().getCustPwd(holder.context))) {
            Intent intent = new Intent(holder.activity, LivePlayerActivity.class);
            // The player receives the args as a nested Bundle under the "extra" key.
            intent.putExtra("extra", args);
            holder.activity.startActivity(intent);
        } else {
            Navigator.openLoginWithActionAndFinish(holder.activity, "com.eldero.mall.action.live_player", args);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
