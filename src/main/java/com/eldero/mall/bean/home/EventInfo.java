/*
 * Serializable bean for one hot-event entry: template type, link id, title, image, countdown text
 * and background colour, each a private field with a plain getter and setter. The countdown is
 * stored as a ready-made string rather than a number, so the bean does no time arithmetic.
 */
package com.eldero.mall.bean.home;

import java.io.Serializable;

/**
 * 热点活动对象
 */
public class EventInfo implements Serializable {
    /**
     * 模板类型
     */
    private int templateType;
    /**
     * Identifier of the link target, kept as a string and not checked here.
     */
    private String linkId;
    /**
     * 活动标题
     */
    private String linkTitle;
    /**
     * 图片地址
     */
    private String imgUrl;
    /**
     * 展示的倒计时时间
     */
    private String remaindDay;
    /**
     * 背景颜色
     */
    private String backgroudColor;
    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the countdown text unchanged; it is not recomputed as time passes.
     */
    public String getRemaindDay() {
        return remaindDay;
    }

    public void setRemaindDay(String remaindDay) {
        this.remaindDay = remaindDay;
    }

    /**
     * Accessor names follow the field's own spelling, so code reading this property must use
     * backgroudColor.
     */
    public String getBackgroudColor() {
        return backgroudColor;
    }

    public void setBackgroudColor(String backgroudColor) {
        this.backgroudColor = backgroudColor;
    }

}
