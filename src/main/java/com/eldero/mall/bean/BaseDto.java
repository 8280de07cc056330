/*
 * Base holder of a numeric return code and its message.
 */
package com.eldero.mall.bean;

import java.io.Serializable;

public class BaseDto implements Serializable {
    public int rtnCode;
    public String rtnMsg;
}
