/*
 * Per-item listener for the player goods adapter that forwards the click to the adapter listener's
 * onItemClick. The position passed is the one captured when the listener was created, not read at
 * click time.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayerItemClickListener implements View.OnClickListener {
    final LivePlayerActivity.PlayerGoodsAdapter adapter;
    final int position;

    PlayerItemClickListener(LivePlayerActivity.PlayerGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.listener.onItemClick(v, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
