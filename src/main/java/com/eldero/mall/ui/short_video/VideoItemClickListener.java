/*
 * Opens ShortVideoActivity for the clicked list item, using the adapter's context to start it.
 */
package com.eldero.mall.ui.short_video;

import android.content.Intent;
import android.view.View;

import com.eldero.mall.bean.short_video.ShortVideo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class VideoItemClickListener implements View.OnClickListener {
    final ShortVideoAdapter adapter;
    final ShortVideo video;

    VideoItemClickListener(ShortVideoAdapter adapter, ShortVideo item) {
        this.adapter = adapter;
        this.video = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.context, ShortVideoActivity.class);
        // The activity receives the video's roomId under the "room_id" extra.
        intent.putExtra("room_id", video.roomId);
        adapter.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
