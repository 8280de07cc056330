/*
 * Bridges the service's two broadcast actions to a caller-supplied Handler. A connect broadcast
 * becomes a FLAG_LOGIN_RESULT message whose obj is a Boolean, and a message broadcast becomes
 * FLAG_GET_MESSAGE with the String body as obj. The Handler's Looper decides which thread handles
 * them, and other actions are dropped.
 */
package com.solrabex.lvb.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrabex.lvb.im.service.XmppService;

public class XmppReceiver extends BroadcastReceiver {

    public static final String XMPP_RECEIVER_ACTION_CONNECT = "com.solrabex.lvb.im.action.connect";

    public static final String XMPP_RECEIVER_ACTION_MESSAGE = "com.solrabex.lvb.im.action.message";

    public static final int FLAG_LOGIN_RESULT = 1001;

    public static final int FLAG_GET_MESSAGE = 1002;


    /**
     * Held for the receiver's lifetime. With a null handler every broadcast is ignored.
     */
    private Handler handler ;

    public XmppReceiver(Handler handler) {
        this.handler = handler ;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null && handler != null) {
            String action = intent.getAction() ;
            Log.w("LiveIm","action = "+action);
            switch (action) {
                case XMPP_RECEIVER_ACTION_CONNECT :
                    // obtainMessage reuses a pooled Message already targeted at this handler.
                    Message msg = handler.obtainMessage();
                    msg.what = FLAG_LOGIN_RESULT ;
                    // Boxed to Boolean. A missing extra reads as false, the same as a failed
                    // login.
                    msg.obj = intent.getBooleanExtra(XmppService.INTENT_KEY_LOGIN_RESULT,false) ;
                    handler.sendMessage(msg);
                    break ;
                case XMPP_RECEIVER_ACTION_MESSAGE :
                    Message msg1 = handler.obtainMessage();
                    msg1.what = FLAG_GET_MESSAGE ;
                    // obj is null when the broadcast lacks the message extra.
                    msg1.obj = intent.getStringExtra(XmppService.INTENT_KEY_MESSAGE);
                    handler.sendMessage(msg1);
                    break ;
            }
        }
    }
}
