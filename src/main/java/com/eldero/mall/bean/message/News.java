/*
 * Serializable message with an id, a title and two int status fields. newsStatus and isRed are
 * stored separately, so the reading state and the red-dot mark can hold different values.
 */
package com.eldero.mall.bean.message;

import java.io.Serializable;

/**
 * 消息
 */
public class News implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 消息id
     */
    private String newsId;
    /**
     * 阅读状态，0 未读，1 已读
     */
    private int newsStatus;
    /**
     * 是否已读（红点），1 已读
     */
    private int isRed;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getNewsStatus() {
        return newsStatus;
    }

    public void setNewsStatus(int newsStatus) {
        this.newsStatus = newsStatus;
    }

    /**
     * Returned as the raw int, with no mapping to a boolean.
     */
    public int getIsRed() {
        return isRed;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    /**
     * 消息标题
     */
    private String newsTitle;

    public String getNewsTitle() {
        return newsTitle;
    }
}
