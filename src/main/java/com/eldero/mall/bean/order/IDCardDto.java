/*
 * Reply bean for a recipient's ID card: an encoded number, a validity flag, and front and back
 * image addresses, all read-only through getters.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

/**
 * 收货人身份证信息
 */
public class IDCardDto extends Dto {

    private static final long serialVersionUID = 1L;

    /**
     * 身份证号（Base64）
     */
    private String citiNo;
    /**
     * 身份证是否有效
     */
    private int isValid;
    /**
     * 正面照片地址
     */
    private String frontImgUrl;
    /**
     * 背面照片地址
     */
    private String backImgUrl;

    /**
     * Returned still encoded; nothing here decodes it.
     */
    public String getCitiNo() {
        return citiNo;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getFrontImgUrl() {
        return frontImgUrl;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }
}
