/*
 * On click, reads the GoodsProm stored as the view's tag. It opens the screen picked by
 * CommonUtils.startActivityByType from its link id and template type, passing the activity's
 * context, its requestManager and an empty string.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.bean.goods.GoodsProm;
import com.eldero.mall.util.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GoodsPromClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsPromClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag must be a GoodsProm: a null tag makes getLinkId throw NullPointerException, and
        // another type throws ClassCastException.
        GoodsProm item = (GoodsProm) v.getTag();
        CommonUtils.startActivityByType(item.getLinkId(), item.getTemplateType()+"", activity.context,
                activity.requestManager, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
