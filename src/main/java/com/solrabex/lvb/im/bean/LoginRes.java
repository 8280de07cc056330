/*
 * Plain data holder for the room id and user identity returned on login.
 */
package com.solrabex.lvb.im.bean;

/**
 * 登录返回信息实体bean
 */
public class LoginRes {

    public String roomId; // 直播间id

    public String nickname; // 昵称

    public String icon; // 头像

    public String uuid; // 用户uuid

    public LoginRes(String roomId, String nickname, String icon, String uuid) {
        this.roomId = roomId;
        this.nickname = nickname;
        this.icon = icon;
        this.uuid = uuid;
    }

    /**
     * Leaves nickname and icon null.
     */
    public LoginRes(String roomId, String uuid) {
        this.roomId = roomId;
        this.uuid = uuid;
    }
}
