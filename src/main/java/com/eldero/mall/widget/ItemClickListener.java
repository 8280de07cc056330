/*
 * Forwards a tap on a SeckillAdapter row to the adapter's item click listener. It passes the row
 * view and the position captured when the row was bound, between click-tracing enter and exit
 * calls.
 */
package com.eldero.mall.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemClickListener implements View.OnClickListener {
    final SeckillAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final int position;

    ItemClickListener(SeckillAdapter seckillAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        adapter = seckillAdapter;
        holder = viewHolder;
        position = i;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        adapter.itemClickListener.onItemClick(holder.itemView, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
