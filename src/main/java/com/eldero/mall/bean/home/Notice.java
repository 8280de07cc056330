/*
 * Serializable bean for one announcement: title, label name, content url, image, an add-time
 * string and Integer codes for content type, notice type, id and pinned state. The codes use boxed
 * Integer, so each can be null, unlike the int fields in sibling beans, and callers must
 * null-check before unboxing. Accessors store and return values unchanged.
 */
package com.eldero.mall.bean.home;

import java.io.Serializable;

/**
 * 公告信息
 */

public class Notice implements Serializable {
    /**
     * 公告标题
     */
    private String ntTitle;
    /**
     *<br>内容类型
     */
    private Integer contentType;
    /**
     * 标签名称
     */
    private String ntLableNm;
    /**
     * 内容Url
     */
    private String contentUrl;
    /**
     *图片
     */
    private String imgUrl;
    /**
     * <br>公告类型
     */
    private Integer ntType;
    /**
     * <br>公告ID
     */
    private Integer ntId;
    /**
     * 是否置顶
     */
    private Integer isTop;

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    /**
     * Returns null when never set; comparing the result with an int literal unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getIsTop() {
        return isTop;
    }

    public void setNtId(Integer ntId) {
        this.ntId = ntId;
    }

    /**
     * Boxed, so a missing id stays null rather than becoming 0; use equals, not ==, when comparing
     * two ids above the Integer cache range.
     */
    public Integer getNtId() {
        return ntId;
    }

    public void setNtType(Integer ntType) {
        this.ntType = ntType;
    }

    public Integer getNtType() {
        return ntType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setNtTitle(String ntTitle) {
        this.ntTitle = ntTitle;
    }

    public String getNtTitle() {
        return ntTitle;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    /**
     * Null-safe reading matters here too: switching directly on this value throws when it is null.
     */
    public Integer getContentType() {
        return contentType;
    }


    public void setNtLableNm(String ntLableNm) {
        this.ntLableNm = ntLableNm;
    }

    public String getNtLableNm() {
        return ntLableNm;
    }


    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }


    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns the date text as stored; no parsing or format check happens here.
     */
    public String getAddTime() {
        return addTime;
    }

    /**
     *  上架日期
     */
    private String addTime;
}
