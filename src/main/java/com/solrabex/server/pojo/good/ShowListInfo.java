/*
 * Adds row, timing and live-state fields on top of what GoodsListInfo declares, each with a plain
 * getter and setter that store values unchanged. All added Strings start null and live_minusNM
 * starts at 0.
 */
package com.solrabex.server.pojo.good;

/**
 * 直播商品列表
 * <p>
 */

public class ShowListInfo extends GoodsListInfo {

    private String rn;

    private String be_time;

    /**
     * Held as a String, not a boolean, so it is null until set and the setter accepts any text,
     * not only two values.
     */
    private String remaind_yn; // boolean

    /**
     * Same String-for-boolean form as remaind_yn: null until set, any text accepted.
     */
    private String curr_flag; // boolean

    private String live_yn; //直播与否状态

    /**
     * As an int it reads 0 until set, indistinguishable from an explicit 0, and negative values
     * pass unchecked.
     */
    private int live_minusNM; //直播距离正式活动时间的分钟数

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getBe_time() {
        return be_time;
    }

    public void setBe_time(String be_time) {
        this.be_time = be_time;
    }

    public String getRemaind_yn() {
        return remaind_yn;
    }

    public void setRemaind_yn(String remaind_yn) {
        this.remaind_yn = remaind_yn;
    }

    public String getCurr_flag() {
        return curr_flag;
    }

    public void setCurr_flag(String curr_flag) {
        this.curr_flag = curr_flag;
    }

    public String getLive_yn() {
        return live_yn;
    }

    public void setLive_yn(String live_yn) {
        this.live_yn = live_yn;
    }

    public int getLive_minusNM() {
        return live_minusNM;
    }

    public void setLive_minusNM(int live_minusNM) {
        this.live_minusNM = live_minusNM;
    }
}
