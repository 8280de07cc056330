/*
 * An Android service that, whenever it receives a start command, checks the network state and then
 * either connects the MQTT IM client on a new thread or disconnects it and sets the shared
 * NtalkerTimer.IMTimer flag to true.
 */
package com.mitenia.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mitenia.utils.NtalkerTimer;
import com.mitenia.xnbase.MQTTIM;
import com.mitenia.xnbase.XNNetState;

public class XNSDKService extends Service {

    private static XNSDKService xnservice = null;

    /**
     * Lazily builds a shared instance with new, so it is not the instance the system creates and
     * starts.
     */
    public static XNSDKService getInstance() {
        if (xnservice == null) {
            xnservice = new XNSDKService();
        }
        return xnservice;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startIM(this);
        return super.onStartCommand(intent, flags, startId);
    }

    /******** MQTTIM *********/
    public void startIM(final Context context) {
        int netstate = XNNetState.getNetState(context);
        // Only net states 1 and 2 clear IMTimer and connect on a worker thread; every other value
        // disconnects on the calling thread.
        if(netstate == 1 || netstate == 2) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    NtalkerTimer.getInstance().IMTimer = false;
                    MQTTIM.getInstance().connectMQTT(context);
                }
            }).start();
        } else {
            MQTTIM.getInstance().disconnectIM();
            NtalkerTimer.getInstance().IMTimer = true;
        }
    }
}
