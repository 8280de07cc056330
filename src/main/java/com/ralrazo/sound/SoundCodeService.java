/*
 * Service that runs the shared recorder and decoder and keeps them running while at least one
 * caller's lease is unexpired. Commands arrive as the MSG extra of start intents. 0 only makes
 * sure the service exists; 1 stops it; 2 starts decoding once and records or renews the caller's
 * expiry; 3 removes a caller; 4, sent by the service's own 10-second timer, removes expired
 * callers. When no callers remain, recording stops and the service stops itself. Found codes and
 * status changes go out as broadcasts to ACTION_RECEIVER, limited to this package.
 */
package com.ralrazo.sound;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SoundCodeService extends android.app.Service {
	private static final Logger logger = Logger.getLogger();
	
	private Timer timer;
	private Map<String,Long> callers;
	private IGSounCodecHelper codechelper;
	private Handler handler;
	private boolean decoding = false;
	
	/**
	 * Runs on the timer thread and sends the check back through onStartCommand as MSG 4, so the
	 * callers map is changed only on the main thread.
	 */
	TimerTask task = new TimerTask() {
	    @Override
	    public void run() {
	       checkTimeout();
	    }
	};

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int ret = -1;
	    // The map and the daemon timer are created once for each service instance.
	    if (callers == null){
	    	callers = new HashMap<String,Long>();
	    	timer  = new Timer(true);
	    }
	    codechelper = IGSounCodecHelper.getInstance();
	    // With a null intent no command runs and the method returns -1.
	    if (intent != null) {
         if (handler == null) initHandler();
	    
       int msg = intent.getIntExtra("MSG", -1);
       switch (msg) {
           case 0: 
               break;
           
           case 1: 
             IGSounCodecHelper.getInstance().Stop();
             stopSelf();
             break;

           case 2: 
             if (!decoding) {
                try {
                   codechelper.StartDecode(handler);
                   // The first expiry check runs 10 s after decoding starts and then every 10 s.
                   timer.schedule(task, 10 * 1000, 10 * 1000);
                   logger.d("start timer:" + Thread.currentThread().getName());
                   decoding = true;
                } catch (Exception e) {
                   logger.e("FAIL to start audioRecorder !!!");
                   codechelper.Stop();
                }
             } 
             // A caller that starts again overwrites its expiry, which extends its lease.
             String caller = saveCallerTimeout(intent);
             logger.d("scs started by " + caller);
             broadcastServiceDecodingStatus();
             break;

           case 3: 
             String caller2 = intent.getStringExtra("SERVICE_CALLER");
             // An unknown caller is ignored and no status is broadcast.
             if (callers.containsKey(caller2)) {
                   callers.remove(caller2);
                logger.d("scs stoped by " + caller2);
                stopServiceIfNoCallers();
                broadcastServiceDecodingStatus();
             } 
             break;
                	
           case 4:
             long currenttime = new Date().getTime();
             // The iterator's remove avoids ConcurrentModificationException. Example: a lease
             // ending at 1,180,000 ms is removed by a check at 1,190,000 ms.
             Iterator<String> keys = callers.keySet().iterator();
             while (keys.hasNext()) {
               String key = keys.next();
               long endtime = callers.get(key);
               if (currenttime > endtime) {
                   keys.remove();
               }
             }
             stopServiceIfNoCallers();
             break;

           }
           ret = super.onStartCommand(intent, flags, startId);
        }   
		return ret;
	}

	private String saveCallerTimeout(Intent intent) {
		String caller = intent.getStringExtra("SERVICE_CALLER");
		int timeout = intent.getIntExtra("TIMEOUT", 3 * 60);
		// The timeout is given in seconds; the default of 180 gives an expiry 180,000 ms ahead.
		long expireAt = new Date().getTime() + timeout * 1000;
		callers.put(caller, expireAt);
		return caller;
	}

	/**
	 * Also broadcasts the new status, so clients learn that decoding has ended.
	 */
	private synchronized void stopServiceIfNoCallers(){
		if (callers.isEmpty()){
			timer.cancel();
			codechelper.Stop();
			decoding = false;
			stopSelf();
			logger.d("scs stoped totally");
			broadcastServiceDecodingStatus();
		}
	}
	
	private void initHandler() {
		// Only FINDDATA_MSG is passed on; every other message is ignored.
		handler = new Handler(Looper.getMainLooper()){
	       @Override    
	       public void handleMessage(Message msg) {    
	           if (IGSounCodecHelper.FINDDATA_MSG == msg.what) {
	            	String base64soundCode = (String) msg.obj;
	            	broadcastSoundCode(base64soundCode);
	            }   
	       }  
	 };  
		
	}
	
	private void broadcastServiceDecodingStatus(){
		Intent mIntent = new Intent();
		mIntent.putExtra("MSG", 1003);
		mIntent.setAction(SoundCodeHelper.ACTION_RECEIVER);
		mIntent.putExtra("DECODING_STATUS", decoding);
		// Restricts delivery to receivers in this app's own package.
		mIntent.setPackage(getPackageName());
		sendBroadcast(mIntent);	
	}

	
	final void broadcastSoundCode(String base64soundCode) {
		logger.d("broadcastSoundCode:" + base64soundCode);
		Intent mIntent = new Intent();
		mIntent.putExtra("MSG", 1002);
		mIntent.setAction(SoundCodeHelper.ACTION_RECEIVER);
		mIntent.putExtra("SOUNDCODE", base64soundCode);
		mIntent.setPackage(getPackageName());
        sendBroadcast(mIntent);
	}
	
	final void checkTimeout(){
        Intent intent = new Intent();
        // An explicit intent to this service class, so the command reaches this service.
        intent.setClass(this, this.getClass());
        intent.putExtra("MSG", 4);
        startService(intent);
	}

}
