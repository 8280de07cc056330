/*
 * A serializable group-buy record: id, group price, group size, end time, description URL,
 * purchase limit, a server time string and the list of GroupInfo entries. GoodsDto carries one
 * beside its Goods, and this bean only stores and returns values.
 */
package com.eldero.mall.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团信息
 *
 *
 */
public class HptInfo implements Serializable {
    private int hptId;//拼团编号
    private double groupPrc;//拼团价格
    private int groupQty;//拼团人数
    /**
     * etime and nowTime are both strings; comparing them to find the remaining time is left to the
     * caller, because nothing here parses them.
     */
    private String etime;//结束时间
    private String groupDescUrl;//说明URL
    /**
     * This limit is separate from Goods.limitQty, and this class does not relate the two.
     */
    private int limitQty;//拼团限购数量

    private String nowTime;//now time
    private List<GroupInfo> groupList;//其他参团人

    public int getHptId() {
        return hptId;
    }

    public void setHptId(int hptId) {
        this.hptId = hptId;
    }

    public double getGroupPrc() {
        return groupPrc;
    }

    public void setGroupPrc(double groupPrc) {
        this.groupPrc = groupPrc;
    }

    public int getGroupQty() {
        return groupQty;
    }

    public void setGroupQty(int groupQty) {
        this.groupQty = groupQty;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public List<GroupInfo> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupInfo> groupList) {
        this.groupList = groupList;
    }

    public int getLimitQty() {
        return limitQty;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }

    public String getGroupDescUrl() {
        return groupDescUrl;
    }

    public void setGroupDescUrl(String groupDescUrl) {
        this.groupDescUrl = groupDescUrl;
    }
}
