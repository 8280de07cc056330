/*
 * Opens GoodsDetailActivity for a tapped row, passing the goods id as a string extra named id;
 * nothing happens when the adapter has no goods.
 */
package com.eldero.mall.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LiveItemClickListener implements AdapterView.OnItemClickListener {
	final LiveFragment fragment;

	LiveItemClickListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		if (fragment.adapter != null && fragment.adapter.getGoods() != null
				&& fragment.adapter.getGoods().size() > 0) {
			Intent intent = new Intent(fragment.context,
					GoodsDetailActivity.class);
			// Concatenating with an empty string turns the goods id into text, whatever its type.
			intent.putExtra("id", "" + fragment.adapter.getGoods().get(position).getGoodsId());
			fragment.startActivity(intent);
		}
		NBSEventTraceEngine.onItemClickExit();
	}
}
