package com.eldero.mall.bean.category;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * Category list reply: the top-level categories, or the children of one parent.
 */
public class FirstCategory extends Dto {

    private static final long serialVersionUID = 1L;

    /**
     * One level only; the children of each entry are in that entry's own catList.
     */
    private List<Category> catList;

    public List<Category> getCatList() {
        return catList;
    }

    public void setCatList(List<Category> catList) {
        this.catList = catList;
    }
}
