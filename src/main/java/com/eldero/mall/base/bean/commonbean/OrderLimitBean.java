/*
 * Response bean adding three string fields, need_valid, hp and accm_max, to BaseResponseBean.
 * OrderOnlineResponse declares the same three fields with the same types on its own instead of
 * extending this class.
 */
package com.eldero.mall.base.bean.commonbean;

import com.eldero.mall.base.bean.responsebean.BaseResponseBean;

public class OrderLimitBean extends BaseResponseBean{

    private static final long serialVersionUID = -7267106522410753566L;
    
    private String need_valid;

    public String getNeed_valid() {
        return need_valid;
    }

    public void setNeed_valid(String need_valid) {
        this.need_valid = need_valid;
    }
    
    private String hp;

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }
    
    private String accm_max;
    public String getAccm_max() {
        return accm_max;
    }

    public void setAccm_max(String accm_max) {
        this.accm_max = accm_max;
    }
    
    
}
