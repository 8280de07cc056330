/*
 * Carries the list of popular search keywords. The list is null until it is set or filled from a
 * response.
 */
package com.eldero.mall.bean.search;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotWords extends Dto {

    private static final long serialVersionUID = 1L;

    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
