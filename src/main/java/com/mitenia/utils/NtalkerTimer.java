/*
 * Drives periodic retry, keep-alive and cleanup work for the chat client from one shared
 * one-second tick. The caller turns on boolean flags, and each tick advances per-feature counters
 * and fires the matching action when a counter reaches its interval. The ticking thread runs only
 * while istimer is true, and it is started only when xtimer is not -1, so the flags and xtimer
 * must be set before StartTimer is called. stopTimer ends the loop and turns most features off.
 */
package com.mitenia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.mitenia.activity.ChatActivity;
import com.mitenia.menu.Ntalker;
import com.mitenia.xnbase.GetFlashServers;
import com.mitenia.xnbase.LoginT2D;
import com.mitenia.xnbase.LoginTChat;
import com.mitenia.xnbase.MQTTIM;
import com.mitenia.xnbase.XNNetState;

public class NtalkerTimer {
	/**
	 * Controls the background loop, which checks it about once a second and exits when it becomes
	 * false.
	 */
	public Boolean istimer = false;
	public Boolean getflashseverTimer = false;
	public Boolean loginT2DTimer = false;
	public Boolean loginTchatTimer = false;
	public Boolean tchatKaliveTimer = false;
	public Boolean connIMTimer = false;
	public Boolean IMTimer = false;
	public Boolean netTimer = false;
	public Boolean chatTimer = false;
	/**
	 * Holds -1 while stopped; StartTimer starts no thread in that state.
	 */
	public int xtimer = -1;
	public int chat = 0;
	private static NtalkerTimer xTimer = null;
	public int flashSever;
	public int t2dTimer;
	public int tchatTimer;
	public int kaliveTime = 0;
	public int tiptime = 0;
	public Boolean tipTimer = false;
	/**
	 * Creates the shared instance lazily on first use, so every caller shares the same flags and
	 * counters.
	 */
	public static NtalkerTimer getInstance(){
		if(xTimer == null) {
			xTimer = new NtalkerTimer();
		}
		return xTimer;
	}
	/**
	 * Builds a Handler on the calling thread's Looper and starts a thread that sends message 0
	 * about once a second. Returns xtimer as it was at the time of the call.
	 */
	public int StartTimer(final Context context){
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					XNLog.i("nttimer",xtimer+"");
					// Counts ticks since start; the connect, keep-alive and server checks below
					// fire on multiples of it.
					xtimer += 1;
					if(getflashseverTimer) {
						flashSever += 1;
						// Retries on ticks 5, 10, 15 and so on after intiTimer has set the counter
						// to 0.
						if(flashSever % 5 == 0){
							GetFlashServers.getInstance().retryGetserver(context);
						}
					}
					if(loginT2DTimer){
						t2dTimer +=1;
						if(t2dTimer % 6 == 0 ){
							LoginT2D.getInstance().retryT2D(context);
						}
					}
					if(loginTchatTimer){
						tchatTimer +=1;
						if(tchatTimer % 6 == 0 ){
							XNLog.i("kalive","重新logintchat");
							LoginTChat.getInstance().retryTchat(context);
						}
					}
					if(tchatKaliveTimer){
						kaliveTime +=1;
						if(kaliveTime % 10 == 0 ){
							LoginTChat.getInstance().tchatKalive(context);
						}
					}
					if(connIMTimer) {
						// Connects on a new thread so the blocking connect stays off the Handler's
						// thread.
						if(xtimer % 6 == 0)
						new Thread(new Runnable() {
							@Override
							public void run() {
								MQTTIM.getInstance().connectMQTT(context);
							}
						}).start();
					}
					if(IMTimer){
						if(xtimer % 180 == 0)
							MQTTIM.getInstance().keepLiveIM();
					}
					if(netTimer) {
						if(xtimer % 5 == 0)
						XNNetState.getSevers(context);
					}
				// Shows the tip once on the third tick after the flag is set, then turns itself
				// off.
				if(tipTimer){
					tiptime ++;
					if(tiptime % 3 == 0){
						ChatActivity.showTip(0);
						tipTimer = false;
					}
				}
					// The counter only grows, so once it passes 300 the cleanup below runs only
					// while chatTimer is true, which the cleanup itself sets to false.
					if(chatTimer){
						chat +=1 ;
						if(chat > 300){   //5分钟清pltclientid
							SPHelper sp = new SPHelper(context);
							sp.putValue("im", String.valueOf(true));
							String clientid = sp.getValue("clientid");
							String visitorid = sp.getValue("visitorid");
							if(clientid != null && clientid.length() != 0)
								if( visitorid != null && visitorid.length() != 0)
									LoginTChat.getInstance().closeThisSession(context,clientid,visitorid);
							sp.putValue("clientid", "");
							sp.putValue("visitorid", "");
							chatTimer = false;
							getflashseverTimer = false;
							loginT2DTimer = false;
							loginTchatTimer = false;
							tchatKaliveTimer = false;
						}
					}
					// Once past 28800 ticks, about eight hours, checkIM runs on every tick until
					// xtimer wraps below.
					if(xtimer > 8*60*60){
						Ntalker.getInstance().checkIM(context);
					}
					// Wraps after 86400 ticks, about one day, so the modulo schedules restart from
					// 0.
					if(xtimer > 24*60*60)
						xtimer = 0;
					break;
				default:
					break;
				}
			}
		};
		// Loop thread uses the handler for each tick.
		if(xtimer != -1)
		new Thread(new Runnable(){
			@Override
			public void run(){
				try {
					while(istimer){
						SystemClock.sleep(1000);
						handler.sendEmptyMessage(0);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}){}.start();
		return xtimer;
	}

	/**
	 * Setting istimer to false ends the loop after its current sleep. chatTimer, tipTimer and the
	 * counters keep their values.
	 */
	public void stopTimer(){
		istimer = false;
		getflashseverTimer = false;
		loginT2DTimer = false;
		loginTchatTimer = false;
		tchatKaliveTimer = false;
		IMTimer = false;
		connIMTimer = false;
		netTimer = false;
		xtimer = -1;
	}
	
	/**
	 * Zeroes the retry counters so the next retries come a full 5 or 6 ticks later.
	 */
	public void intiTimer(){
		flashSever = 0;
		t2dTimer = 0;
		tchatTimer = 0;
	}
	
	/**
	 * Resets the same counters as intiTimer and also turns their three retry flags off.
	 */
	public void stopChatTimer(){
		flashSever = 0;
		t2dTimer = 0;
		tchatTimer = 0;
		getflashseverTimer = false;
		loginT2DTimer = false;
		loginTchatTimer = false;
	}
}
