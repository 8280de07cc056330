package com.eldero.mall.bean.comment;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 晒图地址列表
     */
    private List<String> imgUrlList;

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }
}
