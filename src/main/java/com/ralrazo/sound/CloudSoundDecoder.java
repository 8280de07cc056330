/*
 * A background thread that takes queued strings one at a time, resolves each one and posts any
 * non-empty result to a handler as a message with what 0. A lookup is served from an in-memory
 * cache when its entry is younger than 30 seconds, and otherwise by an HTTP request whose result
 * is cached again. Producers call offer from any thread. The lookup path and both cache maps are
 * used only by the run loop, so they need no locking. The loop ends when take is interrupted or
 * when URL encoding throws.
 */
package com.ralrazo.sound;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class CloudSoundDecoder extends Thread {
	/**
	 * Unbounded queue, so offer always accepts and run blocks in take until a string arrives.
	 */
	private LinkedBlockingQueue<String> base64soundCodeQueue;
	private boolean running = true;
	private Handler handler;
	private int appid = -1;
	private static final Logger logger = Logger.getLogger();
	
	/**
	 * Both maps share keys: save2cache writes them together, so a key in soundCodeCache always has
	 * an expiry in soundCodeCacheTimeout.
	 */
	private Map<String,String> soundCodeCache = new HashMap<String,String>();
	private Map<String,Long> soundCodeCacheTimeout = new HashMap<String,Long>();
	
	CloudSoundDecoder(Handler h){
		handler = h;
	    base64soundCodeQueue = new LinkedBlockingQueue<String>();
	}

	public void run(){
		while (running){
            try {
            	String base64code;
				base64code = base64soundCodeQueue.take();
				// A null or empty result, from the cache or the network, is dropped without a
				// message.
				String soundcodeInfo = getInfoBySoundCode(base64code);
				if (!TextUtils.isEmpty(soundcodeInfo)){
					sendSoundCode(handler,soundcodeInfo);
				} 
			} catch (InterruptedException e) {
				Log.i("test","cloudsounddecoder interrupted");
				break;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				break;
			}
	    }
	}
	
	private void sendSoundCode(Handler handler, String base64string) {
        Message message = new Message();  
        message.what = 0;
        message.obj = base64string;
        handler.sendMessage(message);
        logger.d("helper receive soundcodeInfo:" + base64string);
	}
	
	private String getInfoBySoundCode(String base64str) throws UnsupportedEncodingException {
		String ret;
        long currentTime = new Date().getTime();
        
        //Top priority: get from cache
        if (soundCodeCache.containsKey(base64str) && currentTime < soundCodeCacheTimeout.get(base64str)){
        	ret = soundCodeCache.get(base64str);
        } //get from net if not found in cache
        else {
        	ret = getSoundCodeInfoFromNet(base64str);
        	// A failed lookup stores null too, so the same string is answered with null from the
        	// cache for 30 seconds.
        	save2cache(soundCodeCache,base64str,ret);
        }
        return ret;
	}

	private void save2cache(Map<String,String> map, String base64str, String ret) {
		map.put(base64str, ret);
		// Expiry is 30 seconds after the write, for example a write at 1,000,000 ms expires at
		// 1,030,000 ms.
		long defaultTimeout = new Date().getTime() + 30 * 1000;
		soundCodeCacheTimeout.put(base64str, defaultTimeout);
	}

	private String getSoundCodeInfoFromNet(String base64str) throws UnsupportedEncodingException {
		// URL-encodes the code so characters such as '+', '/' and '=' survive as one query value.
		base64str = URLEncoder.encode(base64str, "utf-8");
		String url = getCodeInfoUrl(appid,base64str);
		String ret = Util.getWebContent(url, 10000, null);
		if (ret == null){
			Log.e("test","get soundCodeInfo fail from net");
		}
		return ret;
	}
	
	public boolean offer(String base64str) {
		return base64soundCodeQueue.offer(base64str);
	}
	
	public void setAppId(int appid){
		this.appid = appid;
	}
	
	/**
	 * Adds the appid parameter only for positive ids; the initial -1 or 0 gives a URL with the
	 * code alone.
	 */
	private String getCodeInfoUrl(int appid, String base64){
		String ret ;
		if (appid > 0){
			ret = "http://api.soundcode.example:8080/sdk/v4/service/ccode?scode="+base64+"&appid="+appid;
		} else {
			ret = "http://api.soundcode.example:8080/sdk/v4/service/ccode?scode="+base64;
		}
		return ret;
	}
}
