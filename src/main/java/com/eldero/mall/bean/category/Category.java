/*
 * Serializable node of a category tree. Each category carries its id, name and image address, and
 * catList holds the next level down, so nesting repeats as deep as the data goes.
 */
package com.eldero.mall.bean.category;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类，catList 为下一级分类
 */
public class Category implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int, so it reads 0 until set.
     */
    private int catId;
    private String catNm;
    private String imgUrl;
    /**
     * The children of this node; it is null until set, so check it before iterating.
     */
    private List<Category> catList;

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCatNm() {
        return catNm;
    }

    public void setCatNm(String catNm) {
        this.catNm = catNm;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<Category> getCatList() {
        return catList;
    }

    public void setCatList(List<Category> catList) {
        this.catList = catList;
    }
}
