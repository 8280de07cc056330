package com.eldero.mall.bean.video;

import java.io.Serializable;

/**
 * One goods video of VideoGoodsList: the goods' name, its picture (the video's cover) and the video.
 */
public class VideoGoods implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Public fields. Gson fills them by name, and callers read them directly.
     */
    public String goodsNm;
    public String imgUrl;
    public String videoUrl;
    public double haoPrc;
}
