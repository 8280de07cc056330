/*
 * Carries one item's display data as String fields plus one int minute count, each with a getter
 * and setter that store and return values unchanged. Every String field starts null except
 * good_prefix, and live_minusNM starts at 0.
 */
package com.solrabex.server.pojo.good;

public class ShowInfo {
    private String good_id;//商品编号
    /**
     * 商品名称
     */
    private String good_nm;
    /**
     * 图片
     */
    private String pic_1;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 直播与否状态
     */
    private String live_yn;
    /**
     * 上架时间
     */
    private String be_time;

    /**
     * As an int it reads 0 when never set, which cannot be told apart from an explicit 0; the
     * setter does no range check, so negative values are kept too.
     */
    private int live_minusNM; //直播距离正式活动时间的分钟数

    /**
     * Starts as the literal "19" for every new instance; a setter call replaces it, and passing
     * null leaves it null.
     */
    private String good_prefix = "19";

    public String getGood_prefix() {
        return good_prefix;
    }

    public void setGood_prefix(String good_prefix) {
        this.good_prefix = good_prefix;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_nm() {
        return good_nm;
    }

    public void setGood_nm(String good_nm) {
        this.good_nm = good_nm;
    }

    public String getPic_1() {
        return pic_1;
    }

    public void setPic_1(String pic_1) {
        this.pic_1 = pic_1;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLive_yn() {
        return live_yn;
    }

    public void setLive_yn(String live_yn) {
        this.live_yn = live_yn;
    }

    public String getBe_time() {
        return be_time;
    }

    public void setBe_time(String be_time) {
        this.be_time = be_time;
    }

    public int getLive_minusNM() {
        return live_minusNM;
    }

    public void setLive_minusNM(int live_minusNM) {
        this.live_minusNM = live_minusNM;
    }
}
