package com.eldero.mall.bean.address;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * Area names returned for a parent area, e.g. the cities of a province.
 */
public class AreaResultDto extends Dto {

    private static final long serialVersionUID = 1L;

    /**
     * 区域名称列表
     */
    private List<String> results;

    /**
     * Names only, with no ids; an area is known here by its name alone.
     */
    public List<String> getResults() {
        return results;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }
}
