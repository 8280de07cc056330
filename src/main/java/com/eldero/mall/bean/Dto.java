package com.eldero.mall.bean;

/**
 * Base of the response beans: the return code and message of BaseDto, read through getters.
 * A return code of 0 means success.
 */
public class Dto extends BaseDto {

    private static final long serialVersionUID = 1L;

    /**
     * rtnCode and rtnMsg live in BaseDto; this class adds only getters.
     */
    public int getRtnCode() {
        return rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }
}
