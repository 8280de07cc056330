/*
 * Serializable pair of a brand's display name and the address of its page, with plain getters and
 * setters.
 */
package com.eldero.mall.bean.brand;

import java.io.Serializable;

/**
 * 品牌信息
 */
public class BrandInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 品牌名称
     */
    private String brandNm;
    /**
     * 品牌页面地址
     */
    private String brandUrl;

    public String getBrandNm() {
        return brandNm;
    }

    public void setBrandNm(String brandNm) {
        this.brandNm = brandNm;
    }

    /**
     * Returned unchanged, and null until set.
     */
    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }
}
