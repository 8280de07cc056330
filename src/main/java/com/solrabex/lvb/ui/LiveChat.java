package com.solrabex.lvb.ui;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrabex.lvb.im.XmppConnection;
import com.solrabex.lvb.im.service.XmppService;
import com.solrabex.lvb.model.OpenfireLoginInfo;

/**
 * The room chat of the live screens (LivePlayerActivity, LivePublisherActivity) through XmppService:
 * logging in, sending {action, data} to the room, and reading a room message.
 */
class LiveChat {
    String messageTo;
    String nickname;
    String icon;

    void login(Context context, OpenfireLoginInfo info, String roomId) {
        // HOST and PORT are static, so this login changes them for every later XmppConnection use.
        XmppConnection.HOST = info.openfireHost;
        // A null or non-numeric port throws NumberFormatException here, before the service is
        // started.
        XmppConnection.PORT = Integer.parseInt(info.openfirePort);
        // Kept for send, which addresses every message to it. It stays null until login runs.
        messageTo = info.messageTo;
        nickname = info.nickNm;
        icon = info.headImg;
        Intent intent = new Intent(context, XmppService.class);
        intent.putExtra(XmppService.INTENT_KEY_TYPE, "login");
        intent.putExtra(XmppService.INTENT_KEY_USERNAME, info.username);
        intent.putExtra(XmppService.INTENT_KEY_PASSWORD, info.password);
        // The chat server seats a connection in the room its resource names.
        intent.putExtra(XmppService.INTENT_KEY_RESOURCE, roomId);
        intent.putExtra(XmppService.INTENT_KEY_MESSAGE_TO, info.messageTo);
        context.startService(intent);
    }

    void send(Context context, String action, Object data) {
        Gson gson = new Gson();
        JsonObject message = new JsonObject();
        message.addProperty("action", action);
        // data is serialized with Gson, so any object Gson can map works. A null becomes JSON
        // null.
        message.add("data", gson.toJsonTree(data));
        Intent intent = new Intent(context, XmppService.class);
        intent.putExtra(XmppService.INTENT_KEY_TYPE, "send_message");
        intent.putExtra(XmppService.INTENT_KEY_MESSAGE, gson.toJson(message));
        intent.putExtra(XmppService.INTENT_KEY_MESSAGE_TO, messageTo);
        context.startService(intent);
    }

    /** A room message (message 1002) with its "action" and "data", or null if it lacks either. */
    static JsonObject parse(String json) {
        try {
            // Malformed text, a non-object or a null string throws a RuntimeException, which gives
            // null below.
            JsonObject message = new JsonParser().parse(json).getAsJsonObject();
            return message.get("action") == null || message.get("data") == null ? null : message;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
