/*
 * Opens a room from the my-live list according to its roomStatus, passing the room id in a bundle
 * stored under the extra key.
 */
package com.solrabex.lvb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrabex.lvb.model.LiveRoom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MyLiveItemClickListener implements View.OnClickListener {

    final MyLiveActivity.MyLiveAdapter owner;
    final LiveRoom room;

    MyLiveItemClickListener(MyLiveActivity.MyLiveAdapter owner, LiveRoom room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent;
        Bundle bundle;
        // statuses 10, 40 and 20 open the publisher, 30 opens the player
        switch (room.roomStatus) {
            case 10:
            case 40:
            case 20:
                // The publisher is started for a result with request code 100;
                // StopLiveDialogListener returns RESULT_OK with the room id when the live is
                // stopped.
                intent = new Intent(owner.activity, LivePublisherActivity.class);
                bundle = new Bundle();
                bundle.putString("room_id", room.roomId);
                intent.putExtra("extra", bundle);
                owner.activity.startActivityForResult(intent, 100);
                break;
            case 30:
                // Status 30 opens the player without waiting for a result.
                intent = new Intent(owner.activity, LivePlayerActivity.class);
                bundle = new Bundle();
                bundle.putString("room_id", room.roomId);
                intent.putExtra("extra", bundle);
                owner.activity.startActivity(intent);
                break;
        }
        // Any other status, such as 50, matches no case, so the click only records tracing.
        NBSEventTraceEngine.onClickEventExit();
    }
}
