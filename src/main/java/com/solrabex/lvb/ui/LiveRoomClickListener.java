/*
 * Opens a fixed live room on click: the room given at construction supplies the id passed to the
 * fragment's openRoom, inside click-tracing enter and exit calls.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.solrabex.lvb.model.LiveRoom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LiveRoomClickListener implements View.OnClickListener {

    final LiveListFragment fragment;
    /**
     * Captured once per listener, so each click opens the room the listener was built with.
     */
    final LiveRoom room;

    LiveRoomClickListener(LiveListFragment fragment, LiveRoom room) {
        this.fragment = fragment;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.openRoom(room.roomId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
