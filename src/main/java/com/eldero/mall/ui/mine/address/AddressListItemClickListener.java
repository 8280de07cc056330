/*
 * Returns the tapped address to the caller when the list is in select mode; otherwise a tap does
 * nothing here.
 */
package com.eldero.mall.ui.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.bean.address.RecivInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressListItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListActivity activity;

    AddressListItemClickListener(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (activity.selectMode) {//允许选择
            // The adapter index is the list position minus one, so a tap at position 1 reads
            // adapter item 0.
            RecivInfo recivInfo = activity.adapter.getItem(position - 1);
            Intent intent = new Intent();
            // The address is sent back under the key reciv_info with RESULT_OK before finish
            // closes this screen.
            intent.putExtra("reciv_info", recivInfo);
            activity.setResult(Activity.RESULT_OK, intent);//回传选中的地址
            activity.finish();//回到上一个页面
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
