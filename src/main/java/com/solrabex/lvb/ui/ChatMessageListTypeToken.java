/*
 * Gson type token that keeps the full List<ChatMessage> generic type at runtime, so chat lists can
 * be deserialized as typed lists.
 */
package com.solrabex.lvb.ui;

import com.google.gson.reflect.TypeToken;
import com.solrabex.lvb.im.bean.ChatMessage;

import java.util.List;

class ChatMessageListTypeToken extends TypeToken<List<ChatMessage>> {
    final LivePlayerActivity activity;

    ChatMessageListTypeToken(LivePlayerActivity activity) {
        this.activity = activity;
    }
}
