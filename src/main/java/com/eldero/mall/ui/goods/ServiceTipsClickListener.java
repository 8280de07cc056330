/*
 * On click, takes the Goods stored as the view's tag and calls toProductDetail. The arguments are
 * 0, the localized service_tips string, an empty string and that goods.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.goods.Goods;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ServiceTipsClickListener implements View.OnClickListener {

    final GoodsDetailActivity activity;

    ServiceTipsClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag must be a Goods or null; a null value is passed on to toProductDetail without a
        // check.
        Goods goods = (Goods) v.getTag();
        activity.toProductDetail(0, activity.getString(R.string.service_tips), "", goods);
        NBSEventTraceEngine.onClickEventExit();
    }
}
