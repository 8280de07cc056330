/*
 * Reply bean that adds a list of tip strings to Dto's return code and message; the list is null
 * until set.
 */
package com.eldero.mall.bean.live;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 系统提示文字，每行一条
 */
public class SystemTips extends Dto {

    private static final long serialVersionUID = 1L;

    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
