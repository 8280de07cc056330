/*
 * Holds a video list and a count set apart from it, as public fields.
 */
package com.eldero.mall.bean.short_video;

import com.eldero.mall.bean.BaseDto;

import java.util.List;

public class ShortVideoListDto extends BaseDto {
    public List<ShortVideo> roomList; /*视频列表*/

    public int totalQty; /*视频列表长度*/

}
