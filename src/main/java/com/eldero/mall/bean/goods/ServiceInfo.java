/*
 * Serializable service item for a goods item: a service title, the title and address of a page
 * that explains it, and an int support flag.
 */
package com.eldero.mall.bean.goods;

import java.io.Serializable;

/**
 * 商品服务项
 */
public class ServiceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 服务名称
     */
    private String serviceTitle;
    /**
     * 说明页标题
     */
    private String linkTitle;
    /**
     * 说明页地址
     */
    private String linkUrl;
    /**
     * 是否支持，0 不支持
     */
    private int isSupport;

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    /**
     * Null until set; nothing here checks that it is a valid address.
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returned as the raw int; nothing here turns it into a boolean.
     */
    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }
}
