/*
 * Adds a list of AccmAmt records to ListDto; the list is stored and returned by reference and is
 * null until set.
 */
package com.eldero.mall.bean.custom;

import com.eldero.mall.bean.ListDto;

import java.util.List;

public class AccmListDto extends ListDto {

    private static final long serialVersionUID = 110177558778479751L;

    private List<AccmAmt> accmList;

    public List<AccmAmt> getAccmList() {
        return accmList;
    }

    public void setAccmList(List<AccmAmt> accmList) {
        this.accmList = accmList;
    }
}
