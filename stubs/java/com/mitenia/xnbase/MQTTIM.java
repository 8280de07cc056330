package com.mitenia.xnbase;

import com.mitenia.activity.ChatActivity;
import com.mitenia.utils.NtalkerTimer;

/**
 * Stand-in for the Ntalker chat SDK's MQTT message connection com.mitenia.xnbase.MQTTIM (absent
 * from the repo). The vendor's MQTT server can't be had, so a connect never succeeds: it turns the
 * chat screen's MQTT light off and leaves the SDK's timer to try again (connIMTimer), as the SDK
 * does for a lost connection.
 */
public class MQTTIM {

	private static MQTTIM mqttim;

	public static MQTTIM getInstance() {
		if (mqttim == null) {
			mqttim = new MQTTIM();
		}
		return mqttim;
	}

	public void connectMQTT(android.content.Context context) {
		NtalkerTimer.getInstance().connIMTimer = true;
		ChatActivity.changeMqttlight(100);
	}

	/** Nothing is connected; this only stops the reconnect attempts. */
	public void disconnectIM() {
		NtalkerTimer.getInstance().connIMTimer = false;
	}

	/** There is no connection to keep alive, so this is a failed connect. */
	public void keepLiveIM() {
		connectMQTT(null);
	}
}
