/*
 * Serializable review of a goods item, read through getters only: the reviewer's name, score,
 * text, time, the reviewed item's attributes and photo addresses.
 */
package com.eldero.mall.bean.comment;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 评价人（已打码） */
    private String custNm;
    /** 评分 1-5 */
    private int score;
    private String content;
    private String addTime;
    /** 所评商品的规格 */
    private String attrVals;

    /**
     * 晒图地址列表
     */
    private List<String> imgUrlList;

    /**
     * There is no setter, and the list is null unless filled, so check it before iterating.
     */
    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getCustNm() {
        return custNm;
    }

    /**
     * Returned as stored; nothing here enforces the 1–5 range.
     */
    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    /**
     * The time stays a string as received and is not parsed here.
     */
    public String getAddTime() {
        return addTime;
    }

    public String getAttrVals() {
        return attrVals;
    }
}
