/*
 * Serializable home-page ad slot made of four strings: image address, link id, link title and
 * template type, each with a getter and setter.
 */
package com.eldero.mall.bean.home;

import java.io.Serializable;

/**
 * 首页广告位
 */
public class IndexPlace implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 图片地址
     */
    private String imgUrl;
    /**
     * 链接id
     */
    private String linkId;
    /**
     * 链接标题
     */
    private String linkTitle;
    /**
     * 模板类型
     */
    private String templetType;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The id is kept as text and passed on without numeric parsing.
     */
    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    /**
     * A raw string code; nothing here maps it to a page.
     */
    public String getTempletType() {
        return templetType;
    }

    public void setTempletType(String templetType) {
        this.templetType = templetType;
    }
}
