/*
 * Client-side singleton that controls SoundCodeService and turns its broadcasts into listener
 * callbacks on the main thread. init must run first: it stores the application context, targets
 * the service class in the same package, sends it an open command and reads the app id from
 * manifest meta-data. start registers this object as a receiver and asks the service to decode for
 * a number of seconds. Broadcasts with MSG 1002 carry a code that CloudSoundDecoder resolves over
 * the network; broadcasts with MSG 1003 report the service's decoding status. Resolved results
 * come back through the handler, are split into app id and content, and reach the listener only
 * when the id matches.
 */
package com.ralrazo.sound;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

public class SoundCodeHelper extends BroadcastReceiver {
	private static SoundCodeHelper m_instance = null;
	static final Logger logger = Logger.getLogger();
	
	public static final int VERSION = 1;
	public static final int MSG_SOUNDCODEINFO = 0;
	public static final int MSG_DECODINGSTOP = 1;
	public static final int MSG_SOUNDCODEURL = 2;
	
	public static final String ACTION_RECEIVER = "com.ralrazo.sound.SoundCodeReceiver";
	private ComponentName currentService;
	private Context context;
	Handler handler;
	ISoundCodeListener listener;
	private boolean registeredAsReceiver = false;
	private CloudSoundDecoder cloudSoundDecoder;
	private int MY_APPID = 0;
	private static final int SPECIAL_APPID = -12345;
	private boolean IGNORE_APPID = false;
	private boolean initialized = false;
	private boolean isDecoding = false;

	/**
	 * The handler must exist before CloudSoundDecoder is built, because the decoder keeps it for
	 * posting results; the decoder thread starts here and runs for the life of the singleton.
	 */
	private SoundCodeHelper(){
		initHandler();
		cloudSoundDecoder = new CloudSoundDecoder(handler);
		cloudSoundDecoder.start();
	}

	
    public static SoundCodeHelper getInstance(){
         if ( null == m_instance)	{
        	 m_instance = new SoundCodeHelper();
         }
    	 return m_instance;
    }

	@Override
    public void onReceive(Context context, Intent intent) {
	    // A missing MSG gives -1 and, like any other unknown value, is ignored.
	    int msg = intent.getIntExtra("MSG", -1);
	    String base64Soundcode;
        switch (msg){
            case 1002: 
              base64Soundcode = intent.getStringExtra("SOUNDCODE");
              logger.d("helper receive base64Soundcode:" + base64Soundcode);
              cloudSoundDecoder.offer(base64Soundcode);
              break;
            case 1003:
              setDecodingStatus(intent.getBooleanExtra("DECODING_STATUS", false));
              break;
        }
	}
	/**
	 * Calls onDecodingStop only on a change from decoding to not decoding. Repeated false reports
	 * after the first one are silent.
	 */
	private void setDecodingStatus(boolean status) {
		if (isDecoding && !status){
			handler.sendEmptyMessage(MSG_DECODINGSTOP);
		}
		isDecoding = status;
	}


	/**
	 * Only the first call has an effect; contexts passed later are ignored.
	 */
	public void init(Context context) {
		if (!initialized){
			initialized = true;
			this.context = context.getApplicationContext();
			openSoundCodeService();
			getAppidFromMeta();
		}
	}


	private void getAppidFromMeta() {
		try{
		    ApplicationInfo appInfo = context.getPackageManager()
		   	   		.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing meta-data bundle throws here and is logged, which leaves MY_APPID at 0 and
			// the app-id filter active.
			MY_APPID = appInfo.metaData.getInt("DREAMVOC_APPID");
			// The special id turns off the app-id filter in getContentCode and is not passed to
			// the decoder, so lookups are sent without an appid.
			if (SPECIAL_APPID == MY_APPID){
				IGNORE_APPID = true; 
			} else {
				IGNORE_APPID = false;
				cloudSoundDecoder.setAppId(MY_APPID);
			}
		}catch (Exception e){
			Log.e("test", e.getMessage());
		}
	}

	/**
	 * Needs init first for context and currentService. MSG 2 plus the caller package and timeout
	 * lets the service renew this caller's lease.
	 */
	public synchronized void start(int seconds){
		// From Android 13, receivers registered at runtime must declare whether they are exported;
		// the service's broadcasts are limited to this package, so a non-exported receiver still
		// gets them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(this, new IntentFilter(ACTION_RECEIVER), Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(this, new IntentFilter(ACTION_RECEIVER));
		}
		registeredAsReceiver = true;
		Intent intent = new Intent();
	    intent.setComponent(currentService);
	    intent.putExtra("MSG", 2);
	    intent.putExtra("SERVICE_CALLER",context.getPackageName());
	    intent.putExtra("TIMEOUT", seconds);
	    context.startService(intent);
	}
	
	/**
	 * The default lease is 180 seconds; unlike start(int), this marks decoding as active right
	 * away, so a later stop produces onDecodingStop.
	 */
	public void start(){
		int timeout = 3 * 60;
		start(timeout);
		setDecodingStatus(true);
	}
	
	/**
	 * Does nothing unless start registered the receiver. Otherwise it unregisters, sends MSG 3 so
	 * the service drops this caller, and reports decoding as stopped.
	 */
	public synchronized void stop(){
		if (registeredAsReceiver){
			context.unregisterReceiver(this);
			registeredAsReceiver = false;
			
			Intent intent = new Intent();
			intent.setComponent(currentService);
			intent.putExtra("MSG", 3);
			intent.putExtra("SERVICE_CALLER",context.getPackageName());
			context.startService(intent);
			setDecodingStatus(false);
		}
	}
	
	public void setSoundCodeListener(ISoundCodeListener listener){
		this.listener = listener;
	}
	
	/**
	 * Fetches on a new thread and posts the body as MSG_SOUNDCODEURL; exceptions are swallowed,
	 * and a null body is dropped by the handler.
	 */
	public void requestUrl(int appid, int code){
		final String url = "http://api.soundcode.example:8080/platform/v4/service/url?appid=" + appid + "&ccode=" + code;
		new Thread(){
			@Override
			public void run() {
				try {
					String request4Url = Util.getWebContent(url, 10 * 1000, null);
					Message message = new Message();  
			        message.what = MSG_SOUNDCODEURL;
			        message.obj = request4Url;
			        if(handler!=null)
			        	handler.sendMessage(message);
				} catch (Exception e) {
				}
			}
		}.start();
	}
	
	/**
	 * MSG 0 makes the service start without running any command.
	 */
	private void openService(){
	    Intent intent = new Intent();
	    intent.setComponent(currentService);
	    intent.putExtra("MSG", 0);
	    context.startService(intent);
	}
	
	/**
	 * Bound to the main looper so listener callbacks run on the UI thread. The listener is read
	 * when each message arrives, so it can be set after start.
	 */
	private void initHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()){
			       @Override    
			       public void handleMessage(Message msg) {    
			           switch (msg.what) {    
			                case MSG_SOUNDCODEINFO:  
			                	if (listener != null) {
			                		String pcmCodeWithAppId = (String) msg.obj;
			                		String contentCode = getContentCode(pcmCodeWithAppId);
				                    logger.d("contentCode:" + contentCode);
				                    if (!TextUtils.isEmpty(contentCode)) {
				                    	listener.onReceiveSoundCode(contentCode);
				                    }
			                    }  
			                    break; 
			                case MSG_DECODINGSTOP:  
			                	if (listener != null) {
			                		listener.onDecodingStop();
			                    }  
			                    break; 
			                case MSG_SOUNDCODEURL:
			                	if (listener != null) {
			                		String url = (String) msg.obj;
			                		if (url!=null)
			                			listener.onReceiveUrl(url);
			                	}
			                	break;
			                default:
			           }  
			       }  
			 };  
		}
			
	}
	
	/**
	 * Returns an empty string for null; otherwise passes the string's bytes in the platform
	 * default charset to the native call.
	 */
	private String getAppAndContentCode(String base64str){
		if(base64str == null) return "";
		return CRalraZoSoundCodec.GetContentCode(base64str.getBytes());
	}
	
	/**
	 * Expects "id|content" and keeps content only when id equals MY_APPID. With MY_APPID 100,
	 * "100|abc" gives "abc", while "200|abc" or "abc" gives "". A non-numeric id throws
	 * NumberFormatException.
	 */
	final String getContentCode(String base64soundCode) {
		String str = getAppAndContentCode(base64soundCode);
		if(!IGNORE_APPID)
		{
			String[] array = str.trim().split("\\|");
			if (array.length == 2 && Integer.parseInt(array[0]) == MY_APPID){
				str = array[1];
			}else{
				str = "";
			}
		}
		return str;
	}
	
	private void openSoundCodeService(){
		String packagename = context.getPackageName();
		String soundCodeService = "com.ralrazo.sound.SoundCodeService";
		currentService = new ComponentName(packagename, soundCodeService);
		openService();
	}

}
