/*
 * When a picture in the refund form is tapped, opens the image viewer for a result over the stored
 * picture list, passing the tapped view's id as the third argument.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class RefundPicClickListener implements View.OnClickListener {
    /**
     * The list is stored without copying, so later changes to the same list are seen when a
     * picture is tapped.
     */
    final ArrayList picList;
    final ApplyRefundActivity activity;
    
    RefundPicClickListener(ApplyRefundActivity activity, ArrayList list) {
        this.activity = activity;
        this.picList = list;
    }
    
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Navigator.openImageViewerForResult(activity, picList, view.getId(), false,
                3);
        NBSEventTraceEngine.onClickEventExit();
    }
}
