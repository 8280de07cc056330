package com.eldero.mall.bean.short_video;

import java.io.Serializable;

/*短视频信息*/
public class ShortVideo implements Serializable {
    /**
     * Public fields with no checks. isHasGoods is 0 or 1; the URLs and text fields may be null.
     */
    public String roomId;    /*房间号*/
    public int isHasGoods;   /*0 表示无商品 1.表示有商品*/
    public String coverUrl;  /*封面图url*/
    public String videoUrl;   /*视频url*/
    public String roomTitle; /*房间名称*/
    public String roomLabel; /*房间标签*/
    public String roomDesc;  /*直播描述*/

}
