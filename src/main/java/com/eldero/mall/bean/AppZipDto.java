/*
 * Plain holder for a rate type, sign, download URL, version and trigger type.
 */
package com.eldero.mall.bean;

public class AppZipDto extends Dto {
    public int rateType;
    public String zipSign;
    public String downUrl;
    public String versNo;
    public String triggerType;
}
