package com.solrabex.lvb.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrabex.lvb.im.bean.ChatMessage;
import com.solrabex.lvb.im.bean.RoomBaseInfo;
import com.solrabex.lvb.im.receiver.XmppReceiver;
import com.solrabex.lvb.model.GroupLiveInfo;
import com.solrabex.lvb.model.OpenfireLoginInfo;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A live room's screen, the viewer's (LivePlayerActivity) or the anchor's (LivePublisherActivity),
 * opened with extra "extra": Bundle with "room_id": the room's info and share info requests and its chat (LiveChat
 * through XmppService, heard on the screen's handler).
 */
public abstract class LiveRoomActivity extends LiveBaseActivity {

    static final String KEY_ROOM_INFO = "room_info";
    static final String KEY_SHARE_INFO = "share_info";
    static final String KEY_USER_INFO = "load_user_info";

    Handler handler;
    String roomId;
    GroupLiveInfo shareInfo;
    /** The chat is logged in. */
    boolean isLive;

    TextView onlineView;
    ListView chatListView;
    EditText chatInput;

    final LiveChat chat = new LiveChat();

    /** Reads the room id and hears the chat service on a handler running the screen's callback. */
    void initRoom(Handler.Callback callback) {
        // Without the extra, roomId stays null.
        Bundle extra = getIntent().getBundleExtra("extra");
        roomId = extra == null ? null : extra.getString("room_id");
        // Handler(Callback) binds to the calling thread's looper, which is the main one when this
        // is called from onCreate.
        handler = new Handler(callback);
        // The receiver is registered here, and onDestroy has to unregister it, as the publisher
        // does.
        xmppReceiver = new XmppReceiver(handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction(XmppReceiver.XMPP_RECEIVER_ACTION_CONNECT);
        filter.addAction(XmppReceiver.XMPP_RECEIVER_ACTION_MESSAGE);
        registerReceiver(xmppReceiver, filter);
    }

    void loadRoomInfo() {
        requestParams.clear();
        requestParams.put("custId", SessionManager.getInstance().getCustId(this));
        requestParams.put("roomId", roomId);
        postRequest("/lvb/roomInfo", requestParams, KEY_ROOM_INFO);
    }

    void loadShareInfo() {
        requestParams.clear();
        // The share info is asked for by room alone, without custId.
        requestParams.put("roomId", roomId);
        postRequest("/lvb/shareInfo", requestParams, KEY_SHARE_INFO);
    }

    /** The share info, and the chat account (asked for once the customer is known) to log in with. */
    @Override
    public void onEventReceived(String response, String key) {
        if (KEY_SHARE_INFO.equals(key)) {
            GroupLiveInfo result = JsonParser.fromJson(response, GroupLiveInfo.class);
            // A failed response keeps the earlier shareInfo, which is null if none came before.
            if (result != null && result.rtnCode == 0) {
                shareInfo = result;
            }
        } else if (KEY_USER_INFO.equals(key)) {
            OpenfireLoginInfo info = JsonParser.fromJson(response, OpenfireLoginInfo.class);
            if (info != null && info.rtnCode == 0) {
                chat.login(this, info, roomId);
            }
        }
    }

    void sendChat() {
        // The text is trimmed, so input of only spaces counts as empty.
        String text = chatInput.getText().toString().trim();
        if (StringUtils2.isEmpty(text)) {
            showToastResId(R.string.live_chat_empty);
            return;
        }
        if (!isLive) {
            showToastResId(R.string.live_chat_not_ready);
            return;
        }
        // Each message gets a fresh random id.
        chat.send(this, "chat", new ChatMessage(UUID.randomUUID().toString(), text, roomId,
                LivePlayerActivity.CHAT_TYPE_TEXT, LivePlayerActivity.PLATFORM, chat.nickname, chat.icon, userId));
        chatInput.setText("");
    }

    /**
     * A message of the room (message 1002): a "chat" message and the "history" go to the chat
     * list, "room" sets the viewer count and goes on to onRoomInfo, the rest to onRoomMessage.
     */
    void handleChatMessage(String json) {
        JsonObject message = LiveChat.parse(json);
        // A message that can't be parsed is dropped.
        if (message == null) {
            return;
        }
        JsonElement data = message.get("data");
        Gson gson = new Gson();
        String action = message.get("action").getAsString();
        if ("chat".equals(action)) {
            ChatMessage chat = gson.fromJson(data, ChatMessage.class);
            // Chat for another room is dropped.
            if (chat != null && roomId.equals(chat.roomId)) {
                roomLogic.addMessages(Collections.singletonList(chat));
                // This scrolls to the newest message, the last item (count - 1).
                chatListView.setSelection(roomLogic.getCount() - 1);
            }
        } else if ("history".equals(action)) {
            // Gson needs the full generic type for a List; a plain class would lose ChatMessage to
            // erasure.
            List<ChatMessage> history = gson.fromJson(data, historyType());
            // A null or empty history leaves the list as it is.
            if (CommonUtils.isNotEmpty(history)) {
                roomLogic.addMessages(history);
                chatListView.setSelection(roomLogic.getCount() - 1);
            }
        } else if ("room".equals(action)) {
            RoomBaseInfo info = gson.fromJson(data, RoomBaseInfo.class);
            if (info != null && roomId.equals(info.roomId)) {
                onlineView.setText(getString(R.string.live_online_count, info.onlineClientsNums));
                onRoomInfo(info);
            }
        } else {
            onRoomMessage(action, data, gson);
        }
    }

    /** The type of the "history" list (each side has its token). */
    abstract Type historyType();

    /** The room's counters, after the viewer count is shown. */
    void onRoomInfo(RoomBaseInfo info) {
    }

    /** A room message other than chat, history and room. */
    void onRoomMessage(String action, JsonElement data, Gson gson) {
    }
}
