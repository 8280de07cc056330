/*
 * Serializable bean describing one animated element: integer codes for animation, template and
 * show type, a list of PicData resources, a play time, a background audio string and a link id.
 * Each field is private and reached only through a getter and setter pair that do no checks, so
 * unset ints read as 0 and unset references as null.
 */
package com.eldero.mall.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * 动画数据 Bean
 */
public class AnimData implements Serializable {

    /**
     * 动画类型
     */
    private int animationType;

    /**
     * 模板类型
     */
    private int templetType;
    /**
     * 元素显示方式
     */
    private int showType;
    /**
     * 资源数组
     */
    private List<PicData> resources;
    /**
     * 播放时长
     */
    private int playTime ;
    /**
     * 背景音乐
     */
    private String backAudio;
    /**
     * 跳转商品列表id
     */
    private String linkId;

    public int getAnimationType() {
        return animationType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public int getTempletType() {
        return templetType;
    }

    public void setTempletType(int templetType) {
        this.templetType = templetType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes this
     * bean's resources.
     */
    public List<PicData> getResources() {
        return resources;
    }

    /**
     * Keeps the caller's list reference as given; a null argument leaves resources null.
     */
    public void setResources(List<PicData> resources) {
        this.resources = resources;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * Returns the audio reference exactly as set; nothing here checks its format.
     */
    public String getBackAudio() {
        return backAudio;
    }

    public void setBackAudio(String backAudio) {
        this.backAudio = backAudio;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
