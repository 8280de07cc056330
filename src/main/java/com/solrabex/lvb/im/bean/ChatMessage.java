/*
 * Plain data holder for one chat line. A row adapter reads its nickname, message, chatType and
 * uuid to render the line, and compares the uuid with the viewer's own uuid.
 */
package com.solrabex.lvb.im.bean;

/**
 * 聊天信息实体bean
 */
public class ChatMessage {

    public String chatId; // 消息id

    public String message; // 聊天信息

    public String nickname; // 昵称

    public String icon; // 头像

    public String roomId; // 直播间id

    public Integer chatType; // 消息类型

    public String time; // 消息时间

    public Integer platform; // 消息来源

    public String uuid; // 用户uuid

    public ChatMessage(String chatId, String message, String roomId, Integer
            chatType, Integer platform, String nickname, String icon, String
                               uuid) {
        this.chatId = chatId;
        this.message = message;
        this.roomId = roomId;
        this.chatType = chatType;
        this.platform = platform;
        this.nickname = nickname;
        this.icon = icon;
        this.uuid = uuid;
    }

    /**
     * Sets only the five id, content and routing fields, so nickname, icon and uuid stay null.
     * Neither constructor sets time.
     */
    public ChatMessage(String chatId, String message, String roomId, Integer
            chatType, Integer platform) {
        this.chatId = chatId;
        this.message = message;
        this.roomId = roomId;
        this.chatType = chatType;
        this.platform = platform;
    }
}
