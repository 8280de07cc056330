/*
 * Opens the goods detail screen when an item in the red-package goods list is tapped. It reads the
 * tapped goods from the parsed response it was given. The response listener fills the list adapter
 * and creates this listener from that same response, so list positions line up with that
 * response's goods.
 */
package com.eldero.mall.ui.redpackage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.bean.redpackage.RedPackageData;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RedPackageGoodsClickListener implements AdapterView.OnItemClickListener {

    final RedPackageData rd;

    final RedPackageResponseListener listener;

    RedPackageGoodsClickListener(RedPackageResponseListener listener, RedPackageData rd) {
        this.listener = listener;
        this.rd = rd;
      }
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The enter and exit trace calls bracket the whole handler so the click is recorded as
            // one traced event.
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            Intent intent = new Intent(listener.activity.context, GoodsDetailActivity.class);
            StringBuilder goodsId = new StringBuilder().append(rd.getGoodsList().get(position).getGoodsId());
            intent.putExtra("id", goodsId.toString());
            listener.activity.startActivity(intent);
            NBSEventTraceEngine.onItemClickExit();
        }

}
