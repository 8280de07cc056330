package com.solrabex.lvb.im.bean;

import java.util.List;

/**
 * 直播间信息bean
 */
public class RoomBaseInfo {

    public List<String> icons; // 最新进入用户头像列表

    /**
     * Held as an int flag, not a boolean.
     */
    public int isSilence; // 直播间是否禁言

    public int onlineClientsNums; // 在线人数

    public int praiseNums; // 点赞数

    public String roomId; // 直播间id
}
