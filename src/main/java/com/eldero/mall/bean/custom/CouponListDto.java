/*
 * Adds a Coupon list to ListDto, stored and returned by reference and null until set.
 */
package com.eldero.mall.bean.custom;

import com.eldero.mall.bean.ListDto;

import java.util.List;

public class CouponListDto extends ListDto {

    private static final long serialVersionUID = 4686172565250998744L;

    private List<Coupon> cpList;


    public List<Coupon> getCpList() {
        return cpList;
    }

    public void setCpList(List<Coupon> cpList) {
        this.cpList = cpList;
    }

}
