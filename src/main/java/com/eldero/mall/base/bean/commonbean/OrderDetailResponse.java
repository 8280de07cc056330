/*
 * Adds one OrderDetailInfo to the shared BaseResponseBean fields; it is null until set, and the
 * getter returns the same instance that was stored.
 */
package com.eldero.mall.base.bean.commonbean;

import com.eldero.mall.base.bean.responsebean.BaseResponseBean;

public class OrderDetailResponse extends BaseResponseBean{

    private static final long serialVersionUID = 3887607725825558026L;
    private OrderDetailInfo detailInfo;
    
    public OrderDetailInfo getDetailInfo() {
        return detailInfo;
    }
    public void setDetailInfo(OrderDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }
    
      
}
