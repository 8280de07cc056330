/*
 * Runs XMPP work off the main thread as queued intents. A "login" intent connects through the
 * shared XmppConnection singleton, hooks incoming chat messages and logs in, while a
 * "send_message" intent sends text over a chat. Results go back only as broadcasts scoped to this
 * app: the connect result as a boolean, and each incoming message body in its own intent, which
 * XmppReceiver turns into Handler messages. The chat manager is cached in a field that connectXmpp
 * sets and sendMsg reuses or fetches again, relying on the singleton already holding a connection.
 */
package com.solrabex.lvb.im.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.eldero.mall.util.AppConstants;
import com.eldero.mall.util.StringUtils2;
import com.solrabex.lvb.im.XmppConnection;
import com.solrabex.lvb.im.receiver.XmppReceiver;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

public class XmppService extends IntentService {

    public static final String INTENT_KEY_TYPE = "type";

    public static final String INTENT_KEY_USERNAME = "username";

    public static final String INTENT_KEY_PASSWORD = "password";

    public static final String INTENT_KEY_RESOURCE = "resource";

    public static final String INTENT_KEY_LOGIN_RESULT = "login_result";

    public static final String INTENT_KEY_MESSAGE = "message";

    public static final String INTENT_KEY_MESSAGE_TO = "message_to";

    /**
     * Only used inside connectXmpp, which builds a fresh one for every login result.
     */
    Intent mIntent;

    /**
     * Shared by both paths. An IntentService instance can be discarded once its queue empties, so
     * a later send may find this null and fall back to createChatManager.
     */
    private ChatManager mChatManager;

    public XmppService() {
        super("XmppService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The type extra chooses the action. Any value other than the two cases below does nothing
        // and broadcasts nothing.
        String type = intent.getStringExtra(INTENT_KEY_TYPE);
        Log.d("LiveIm", "type = " + type);
        switch (type) {
            case "login":
                connectXmpp(intent);
                break;
            case "send_message":
                /** 发送文字信息 **/
                String message = intent.getStringExtra(INTENT_KEY_MESSAGE);
                String messageTo = intent.getStringExtra(INTENT_KEY_MESSAGE_TO);
                sendMsg(message, messageTo);
                break;
        }
    }


    /**
     * 连接xmppConnection
     *
     * @param intent
     */
    private void connectXmpp(Intent intent) {
        if (intent != null) {
            String username_xmpp = intent.getStringExtra(INTENT_KEY_USERNAME);
            String password_xmpp = intent.getStringExtra(INTENT_KEY_PASSWORD);
            String resource_xmpp = intent.getStringExtra(INTENT_KEY_RESOURCE);
            String messageTo = intent.getStringExtra(INTENT_KEY_MESSAGE_TO);
            // All three credentials must be non-empty. Otherwise the method returns without
            // broadcasting any login result, so a waiting receiver hears nothing.
            if (!StringUtils2.isEmpty(username_xmpp)
                    && !StringUtils2.isEmpty(password_xmpp)
                    && !StringUtils2.isEmpty(resource_xmpp)) {

                if (StringUtils2.isEmpty(messageTo)) {
                    // 如果参数中没有传递messageTo则默认发送给openfire服务器
                    messageTo = "chat.openfire.example";
                }
                // Stays false when the connection attempt fails, so the broadcast below still
                // reports failure without trying to log in.
                boolean isSuccess = false;
                if (XmppConnection.getInstance().connection()) { // 创连接成功 再操作其他行为

                    mChatManager = XmppConnection.getInstance().getConnection()
                            .getChatManager();
                    // The listener attaches to every chat created from here on, locally or by
                    // incoming messages, the chat with messageTo below included.
                    mChatManager.addChatListener(new ChatManagerListener() {

                        @Override
                        public void chatCreated(Chat chat,
                                                boolean createdLocally) {
                            chat.addMessageListener(new MessageListener() {
                                @Override
                                public void processMessage(Chat chat,
                                                           Message message) {
                                    // Its own intent: this runs on Smack's listener thread,
                                    // while the login result is built in mIntent on the
                                    // service's. setPackage keeps the broadcast inside this
                                    // app.
                                    Intent intent = new Intent(
                                            XmppReceiver.XMPP_RECEIVER_ACTION_MESSAGE);
                                    intent.putExtra(INTENT_KEY_MESSAGE,
                                            message.getBody());
                                    intent.setPackage(getPackageName());
                                    sendBroadcast(intent);
                                }
                            });

                        }
                    });
                    // 创建与openfire服务器的会话
                    mChatManager.createChat(messageTo, null);


                    // Login comes after the listener and chat are set up, so chats opened once
                    // authenticated already carry a message listener. Its boolean becomes the
                    // broadcast result.
                    isSuccess = XmppConnection.getInstance().login(username_xmpp,
                            password_xmpp, resource_xmpp);

                }

                AppConstants.debug("isSuccess = " + isSuccess);
                // Sent on both success and failure and scoped by setPackage, carrying the result
                // that XmppReceiver reads with a false default.
                mIntent = new Intent(XmppReceiver.XMPP_RECEIVER_ACTION_CONNECT);
                mIntent.putExtra(INTENT_KEY_LOGIN_RESULT, isSuccess);
                mIntent.setPackage(getPackageName());
                sendBroadcast(mIntent);
            }
        }
    }


    /**
     * 发送文本消息
     *
     * @param message
     * @param messageTo
     */
    public void sendMsg(String message, String messageTo) {
        Log.i("LiveIm", "isConnected = " + XmppConnection.isConnected());
        // Fills mChatManager from the singleton's connection when this service instance has none,
        // such as a send handled after the instance that logged in was destroyed.
        createChatManager();
        if (mChatManager != null) {
            if (StringUtils2.isEmpty(messageTo)) {
                messageTo = "chat.openfire.example";
            }
            // A new chat per send with no listener of its own. Creating it fires chatCreated on
            // any listener already registered with this manager, such as the one added at login.
            Chat newChat = mChatManager.createChat(messageTo, null);
            try {
                newChat.sendMessage(message);
            } catch (XMPPException e) {
                // A failed send is only logged. The message is dropped and no broadcast tells the
                // caller.
                AppConstants.info("e = " + e.getClass() + " msg = " + e.getMessage());
            }
        }

    }

    /**
     * 创建聊天对象
     */
    private void createChatManager() {
        // Only fetches when empty, so the manager obtained at login, with its listener, stays in
        // use while this instance lives.
        if (mChatManager == null) {
            mChatManager = XmppConnection.getInstance().getConnection()
                    .getChatManager();
        }
    }

}
