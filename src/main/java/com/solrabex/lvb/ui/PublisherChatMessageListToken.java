/*
 * Gson type token that keeps List<ChatMessage> at runtime, so the publisher screen can deserialize
 * chat lists.
 */
package com.solrabex.lvb.ui;

import com.google.gson.reflect.TypeToken;
import com.solrabex.lvb.im.bean.ChatMessage;

import java.util.List;

class PublisherChatMessageListToken extends TypeToken<List<ChatMessage>> {
  final LivePublisherActivity activity;

  PublisherChatMessageListToken(LivePublisherActivity activity) {
    this.activity = activity;
  }
}
