package com.eldero.mall.bean.video;

import java.io.Serializable;

/**
 * One goods video of VideoGoodsList. The present code reads none of its members.
 */
public class VideoGoods implements Serializable {

    private static final long serialVersionUID = 1L;
}
