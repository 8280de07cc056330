/*
 * Registered as an ordinary click listener, it forwards the click to onItemLongClick of the
 * adapter's listener. The position passed is the one captured when the listener was created, not
 * read at click time.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayerItemLongClickListener implements View.OnClickListener {
    final LivePlayerActivity.PlayerGoodsAdapter adapter;
    final int position;

    PlayerItemLongClickListener(LivePlayerActivity.PlayerGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.listener.onItemLongClick(v, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
