/*
 * List entry extending GoodsBasicInfo with a market price, sale quantity, two date strings, a
 * discount and a video address. Only market_price is numeric; the rest are Strings stored and
 * returned unchanged, so date and discount formats are whatever the caller stored.
 */
package com.solrabex.server.pojo.good;

/**
 * 商品列表info
 *
 */
public class GoodsListInfo extends GoodsBasicInfo {

    private int market_price;

    private String sale_qty;

    /**
     * sys_date and end_date are separate Strings, and no ordering between them is checked.
     */
    private String sys_date;

    private String end_date;

    private String discount;

    private String video_url;

    public String getSys_date() {
        return sys_date;
    }

    public void setSys_date(String sys_date) {
        this.sys_date = sys_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getSale_qty() {
        return sale_qty;
    }

    public void setSale_qty(String sale_qty) {
        this.sale_qty = sale_qty;
    }
}
