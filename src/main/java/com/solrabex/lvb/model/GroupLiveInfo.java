/*
 * Response carrying share content for a live group: title, body text, picture and link, all as
 * strings on top of the base response fields.
 */
package com.solrabex.lvb.model;

import com.eldero.mall.bean.BaseDto;

public class GroupLiveInfo extends BaseDto {

    /**
     * 分享标题
     */
    public String shareTitle;
    /**
     * 分享内容
     */
    public String shareContent;
    /**
     * 分享图片
     */
    public String sharePic;
    /**
     * 分享链接
     */
    public String shareUrl;

}
