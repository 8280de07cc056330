/*
 * Response that bundles one GoodsListInfo with three Strings, content_url, desc_url and
 * after_sales. The fields are independent, and each reads null until its setter runs.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Response;

/**
 * 获取商品详细信息
 */
public class GoodsDesc2Response extends Response {

    /**富文本URL*/
    private String content_url;
    
    /**详情描述URL*/
    private String desc_url;
    
    /**商品信息*/
    private GoodsListInfo goods;

    /**售后说明*/
    private String after_sales;
    

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getDesc_url() {
        return desc_url;
    }

    public void setDesc_url(String desc_url) {
        this.desc_url = desc_url;
    }

    public GoodsListInfo getGoods() {
        return goods;
    }

    /**
     * The GoodsListInfo is stored by reference, so changes made to it after this call are seen
     * through getGoods.
     */
    public void setGoods(GoodsListInfo goods) {
        this.goods = goods;
    }

    public String getAfter_sales() {
        return after_sales;
    }

    public void setAfter_sales(String after_sales) {
        this.after_sales = after_sales;
    }

   
}
