/*
 * ButterKnife binder for SendGoodsActivity: bind hands off to createUnbinder, which creates a
 * SendGoodsBinder for the target, finder and source.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class SendGoodsActivity_ViewBinder implements ViewBinder<SendGoodsActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, SendGoodsActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * This binder holds no state, and each call yields a separate SendGoodsBinder.
     */
    public Unbinder createUnbinder(Finder finder, SendGoodsActivity target, Object source){
        return new SendGoodsBinder<SendGoodsActivity>(target, finder, source);
    }
}
