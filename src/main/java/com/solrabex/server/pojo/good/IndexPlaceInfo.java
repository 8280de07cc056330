/*
 * Holds one placed link entry as four String fields. Each field has a plain getter and setter that
 * store and return the value unchanged with no check, so any text (null included) is accepted and
 * every field reads null until its setter runs.
 */
package com.solrabex.server.pojo.good;

public class IndexPlaceInfo {
    private String templet_gb;// 模板编号
    private String link_id;// 点击产品编号
    private String pic_url;// 图片url
    private String link_nm;// 链接名称

    public String getTemplet_gb() {
        return templet_gb;
    }

    public void setTemplet_gb(String templet_gb) {
        this.templet_gb = templet_gb;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getLink_nm() {
        return link_nm;
    }

    public void setLink_nm(String link_nm) {
        this.link_nm = link_nm;
    }
}
