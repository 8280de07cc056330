package com.eldero.mall.bean.custom;

import com.eldero.mall.bean.Dto;

/**
 * Reply to a request for an SMS code; validateCode is sent back with the code the user typed.
 */
public class SendMsgBean extends Dto {

    /**
     * Changing this id makes copies written with the old one unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String validateCode;

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
