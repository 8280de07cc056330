/*
 * Sets up push registration and a two-level image cache when the application starts. Once the push
 * alias, the value from AndroidUtils.getIMEI, is accepted, the same value is posted as a token to
 * the server, and the reply is read on mTokenHandler. Image lookups check the static memory cache
 * first, then the file cache. Network downloads fill both caches.
 */
package com.eldero.mall.base.application;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.cache.ImageFileCache;
import com.eldero.mall.base.cache.ImageMemoryCache;
import com.eldero.mall.base.http.request.HaoBuyRequest;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ModHaoBuyApplication extends Application{
	/**
	 * Static so the static handler below can reach it; it is null until onCreate runs, so messages
	 * to that handler must come after onCreate.
	 */
	private static ImageMemoryCache memoryCache;
	private ImageFileCache fileCache;
	public static boolean IsRunning = false;
	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.init(this);// 极光推送
		JPushInterface.setAlias(this, AndroidUtils.getIMEI(this), new TagAliasCallback() {
			
			@Override
			public void gotResult(int arg0, String arg1, Set<String> arg2) {
				// Result code 0 is the only case that starts the token upload; any other code is
				// ignored.
				if(arg0 == 0){//别名设置成功
					SendAddTokenRequest();
				}
					
				
			}
		});
		
		memoryCache = new ImageMemoryCache(this);
		fileCache = new ImageFileCache();
		Cache.getInstance().init(this);
	}

	
	/**
	 * Any message, whatever its what value, clears only the memory cache; files on disk stay.
	 */
	public static Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			memoryCache.clearCache();
		}
		
	};
	
	private void SendAddTokenRequest(){
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", AndroidUtils.getIMEI(this));
			jo.put("push_yn", "Y");
			HaoBuyRequest request = new HaoBuyRequest();
			// The fourth argument is the token string with "Y" appended, so a token 123 gives
			// 123Y.
			request.SendHttpRequest(jo, "/services/custom/addtoken", mTokenHandler, jo.getString("token")+jo.getString("push_yn") , this);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	private Handler mTokenHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what 300 is handled; the stream is copied one byte at a time and decoded with
			// the platform default charset before JSON parsing.
			if(300 == msg.what){
				InputStream is = (InputStream) msg.obj;
				if(is != null){
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int i=-1;
					try {
						while((i=is.read())!=-1){
						baos.write(i);
						}
						String responseStr = baos.toString();
						JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseStr);
						if(jsonObject!=null){
							String respCd = jsonObject.optString("returnCode");
							if("0".equals(respCd)){
								
								
							}
						} 
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}

		 }
		 }
    }
};
	/**
	 * Looks in memory first, then in the file cache. A file hit is copied into memory so the next
	 * lookup is served from RAM. Returns null when neither cache has the image.
	 */
	public Bitmap getBitmapFromCache(String ImageUrl){
		Bitmap bitmap = memoryCache.getBitmapFromCache(ImageUrl);
		if(bitmap == null){
			bitmap = fileCache.getImage(ImageUrl);
			if(bitmap != null){
				memoryCache.addBitmapToCache(ImageUrl, bitmap);
			}
	    	
	    }
		
		return bitmap;
	}
	
	/**
	 * Returns null when the download fails, and in that case nothing is cached.
	 */
	public Bitmap getBitmapFromNetWork(String ImageUrl){
		Bitmap bitmap = null;
		bitmap = ImageUtils.downloadBitmap(ImageUrl);
        
        if(bitmap != null){
        	fileCache.saveBitmap(bitmap, ImageUrl);
        	memoryCache.addBitmapToCache(ImageUrl, bitmap);
        }
        return bitmap;
	}
	
	public void ClearCache(){
		memoryCache.clearCache();
		fileCache.ClearAllFiles();
	}

	public ImageMemoryCache getMemoryCache() {
		return memoryCache;
	}

	public void setMemoryCache(ImageMemoryCache memoryCache) {
		ModHaoBuyApplication.memoryCache = memoryCache;
	}

	public ImageFileCache getFileCache() {
		return fileCache;
	}

	public void setFileCache(ImageFileCache fileCache) {
		this.fileCache = fileCache;
	}
	

}
