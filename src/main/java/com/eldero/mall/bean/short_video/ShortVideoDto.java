/*
 * Wraps one ShortVideo in a public field, null until assigned.
 */
package com.eldero.mall.bean.short_video;

import com.eldero.mall.bean.BaseDto;

public class ShortVideoDto extends BaseDto {
    public ShortVideo roomInfo; /*直播间详情*/

}
