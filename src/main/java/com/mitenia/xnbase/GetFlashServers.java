/*
 * Fetches the chat service's server list over HTTP, parses it, and caches each address both in the
 * SPHelper store and in static XNUtils fields. getServers and getServer2 each resolve a site id
 * and an SDK key, then queue a request with XNHttpClient whose reply comes back on a Handler. The
 * reply goes through release, which extracts and stores the addresses. getServers then shows the
 * goods panel and starts the T2D login. getServer2 instead hands the trail server to a callback,
 * and only when no t2dstatus is held in memory or in the cache. The shared NtalkerTimer flag
 * getflashseverTimer is cleared on a usable reply and set on failure.
 */
package com.mitenia.xnbase;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mitenia.activity.ChatActivity;
import com.mitenia.menu.Ntalker;
import com.mitenia.utils.NtalkerTimer;
import com.mitenia.utils.SPHelper;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnlibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取socket服务器并且缓存
 * 
 */
public class GetFlashServers {
	private static GetFlashServers mListService= null;
	int times = 0;
	/**
	 * Creates the instance lazily on first call; every caller shares it, and with it the times
	 * counter and the parsed fields.
	 */
	public static GetFlashServers getInstance(){
		if (mListService == null) {
			mListService = new GetFlashServers();
		}
		return mListService;
	}
	
	
	SPHelper sp;
	/**
	 * Must run on a thread with a Looper, because the no-arg Handler binds to the calling thread;
	 * otherwise construction throws and the catch below sets the timer flag.
	 */
	public void getServers(final Context context){
		sp = new SPHelper(context);
		XNLog.i("getServers开始");
		try {
			
			Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					// A what of 10 carries the response body in obj. An empty body is ignored and
					// leaves the timer flag untouched.
					case 10:
						String servicelist = msg.obj.toString();
						Log.i("ntest", msg.obj.toString());
						if(!TextUtils.isEmpty(servicelist)){
							NtalkerTimer.getInstance().getflashseverTimer = false;
								try {
									release(servicelist);
									
									if (XNUtils.mT2dstatus != null) {
										showGoods(context);
										createChat(context);
									} else {
										Toast.makeText(context, R.string.xn_tt_getflashservers_serveraddress, Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									Toast.makeText(context, R.string.xn_tt_getflashservers_serveraddress, Toast.LENGTH_SHORT).show();
								}
						}
						break;
					// A what of 20 sets the timer flag back to true.
					case 20:
						NtalkerTimer.getInstance().getflashseverTimer = true;
						break;
					}
				}
			};
			
			String Sitesid = null;
		// Site id priority: seller id, then xnData site id, then the cached "siteid", then the
		// first seven characters of the setting id after reSetData.
		if (Ntalker.getInstance().xnData.getSellerId() != null && !TextUtils.isEmpty(Ntalker.getInstance().xnData.getSellerId())) {
			Sitesid = Ntalker.getInstance().xnData.getSellerId();
		}else {
			Sitesid = Ntalker.getInstance().xnData.getSiteid();
			
			if (Sitesid == null || Sitesid.length() == 0) {//siteid为空的话
				
				if (sp == null) {
					sp = new SPHelper(context);
				}
				Sitesid = sp.getValue("siteid");
				
				if (Sitesid == null || Sitesid.length() == 0) {//sp中是没有缓存，请重新初始化siteid
					
					Ntalker.getInstance().reSetData(context);
					
					
					if (Sitesid == null || Sitesid.length() == 0) {//从settingid中取出siteid
						// substring(0, 7) throws if the setting id is null or shorter than seven
						// characters; the outer catch then sets the timer flag.
						Sitesid = Ntalker.getInstance().xnData.getSettingId().substring(0, 7);
						
						
						if (Sitesid == null || Sitesid.length() == 0) {
							Toast.makeText(context, R.string.xn_tt_getflashservers_parametererror, Toast.LENGTH_SHORT).show();
							return;
						}
						
					}
				}
				
				
			}
		}
		
		String Sitesid_sdk = null;
		// SDK key priority: xnData, then the cached "sdkKey", then xnData again after reSetData.
		// If all are empty, a toast is shown and the method returns.
		if (Ntalker.getInstance().xnData.getSdkKey() != null && Ntalker.getInstance().xnData.getSdkKey().length() != 0) {
			Sitesid_sdk = Ntalker.getInstance().xnData.getSdkKey();
		}else {
			
			if (sp == null) {
				sp = new SPHelper(context);
			}
			Sitesid_sdk = sp.getValue("sdkKey");
			
			if (Sitesid_sdk == null || Sitesid_sdk.length() == 0) {//sp中是没有缓存，请重新初始化sdkkey
				
				Ntalker.getInstance().reSetData(context);
				Sitesid_sdk = Ntalker.getInstance().xnData.getSdkKey();
				
				
				if (Sitesid_sdk == null || Sitesid_sdk.length() == 0) {
					Toast.makeText(context, R.string.xn_tt_getflashservers_parametererror, Toast.LENGTH_SHORT).show();
					
					return;
				}
			}
		}
			
			XNHttpClient.getInstance().addTask(new XNRunnable(handler), "http://downt.chatvendor.example/t2d/func/getflashserver.php?siteid=" + Sitesid + "&from=AndroidSDK&version=1.2.0&appkey=" + Sitesid_sdk, handler);
			

		} catch (Exception e) {
			NtalkerTimer.getInstance().getflashseverTimer = true;
		} finally{
			if (XNUtils.mManageserver == null) {
				XNUtils.mManageserver = sp.getValue("manageserver");
			}
			if (XNUtils.mManageserver != null) {
				showGoods(context);
			}
		}
	}
	
	/**
	 * Receives the trail server address parsed by getServer2.
	 */
	public interface GoodsCallBack {
		public void setRouteUrl(String url);
	}
	
	public void getServer2(final Context context, final GoodsCallBack gb) {
		sp = new SPHelper(context);
		try {
			
			// Same reply handling as getServers, except that a parsed trail server goes to the
			// callback instead of starting the chat.
			Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 10:
						String servicelist = msg.obj.toString();
						if (!TextUtils.isEmpty(servicelist)) {
							NtalkerTimer.getInstance().getflashseverTimer = false;
							try {
								release(servicelist);
								if (XNUtils.mTrailserver != null) {
									gb.setRouteUrl(XNUtils.mTrailserver);
								}
							} catch (Exception e) {
								Toast.makeText(context, R.string.xn_tt_getflashservers_serveraddress, Toast.LENGTH_SHORT).show();
							}
						}
								
						break;
					case 20:
						NtalkerTimer.getInstance().getflashseverTimer = true;
						break;
					}
				}
			};
			
			String Sitesid = null;
		if (Ntalker.getInstance().xnData.getSellerId() != null && !TextUtils.isEmpty(Ntalker.getInstance().xnData.getSellerId())) {
			Sitesid = Ntalker.getInstance().xnData.getSellerId();
		}else {
			Sitesid = Ntalker.getInstance().xnData.getSiteid();
			
			if (Sitesid == null || Sitesid.length() == 0) {//siteid为空的话
				
				if (sp == null) {
					sp = new SPHelper(context);
				}
				Sitesid = sp.getValue("siteid");
				
				if (Sitesid == null || Sitesid.length() == 0) {//sp中是没有缓存，请重新初始化siteid
					
					Ntalker.getInstance().reSetData(context);
					
					
					if (Sitesid == null || Sitesid.length() == 0) {//从settingid中取出siteid
						Sitesid = Ntalker.getInstance().xnData.getSettingId().substring(0, 7);
						
						
						if (Sitesid == null || Sitesid.length() == 0) {
							Toast.makeText(context, R.string.xn_tt_getflashservers_parametererror, Toast.LENGTH_SHORT).show();
							return;
						}
						
					}
				}
				
				
			}
		}
		
		String Sitesid_sdk = null;
		if (Ntalker.getInstance().xnData.getSdkKey() != null && Ntalker.getInstance().xnData.getSdkKey().length() != 0) {
			Sitesid_sdk = Ntalker.getInstance().xnData.getSdkKey();
		}else {
			
			if (sp == null) {
				sp = new SPHelper(context);
			}
			Sitesid_sdk = sp.getValue("sdkKey");
			
			if (Sitesid_sdk == null || Sitesid_sdk.length() == 0) {//sp中是没有缓存，请重新初始化sdkkey
				
				Ntalker.getInstance().reSetData(context);
				Sitesid_sdk = Ntalker.getInstance().xnData.getSdkKey();
				
				
				if (Sitesid_sdk == null || Sitesid_sdk.length() == 0) {
					Toast.makeText(context, R.string.xn_tt_getflashservers_parametererror, Toast.LENGTH_SHORT).show();
					
					return;
				}
			}
		}
			
		// The request is sent only if t2dstatus is absent both in memory and in the cache. If the
		// cache has a value, it is loaded into XNUtils and the callback is not called.
		if (XNUtils.mT2dstatus == null) {
			XNUtils.mT2dstatus = sp.getValue("t2dstatus");
			if (XNUtils.mT2dstatus == null || XNUtils.mT2dstatus.length() == 0) {
				XNHttpClient.getInstance().addTask(new XNRunnable(handler), "http://downt.chatvendor.example/t2d/func/getflashserver.php?siteid=" + Sitesid + "&from=AndroidSDK&version=1.2.0&appkey=" + Sitesid_sdk, handler);
			}
			
		}
			
		} catch (Exception e) {
			NtalkerTimer.getInstance().getflashseverTimer = true;
		} finally{
			
			if (XNUtils.mManageserver == null) {
				XNUtils.mManageserver = sp.getValue("manageserver");
			}
		}
	}
	
	
	
	/**
	 * Results of the last release call, overwritten on each reply and then copied to the cache and
	 * to XNUtils.
	 */
	String historys;
	String t2dstatuss;
	String  tchatgourls;
	String mFileserver;
	String mManageserver;
	String trailservers;
	String agentservers;
	String immqttserver1;
	
	/**
	 * Each block cuts from the opening tag to the closing tag, so the opening tag remains and is
	 * then removed. For example, "<t2dstatus>1</t2dstatus>" gives "<t2dstatus>1" and then "1". A
	 * missing tag makes indexOf return -1, substring throws, and that field becomes "".
	 */
	private void release(String servicelist){
		try {
			// The history cut starts at the CDATA opener. After "<history>" is removed,
			// "<![CDATA[" remains for getStr to strip.
			String history = servicelist.substring(servicelist.indexOf("<history><![CDATA["),servicelist.indexOf("]]></history>"));
			
			historys = history.replace("<history>", "");
			historys = getStr(historys);
		} catch (Exception e) {
			XNLog.i("Server 501");
			historys = "";
		}
		
		
		try {
			String t2dstatus = servicelist.substring(servicelist.indexOf("<t2dstatus>"),servicelist.indexOf("</t2dstatus>"));
			t2dstatus = t2dstatus.replace("<t2dstatus>", "");
			t2dstatuss = getStr(t2dstatus);
			
		} catch (Exception e) {
			XNLog.i("Server 502");
			t2dstatuss = "";
		}
	
		try {
			String tchatgourl = servicelist.substring(servicelist.indexOf("<tchatgourl>"),servicelist.indexOf("</tchatgourl>"));
			
			tchatgourl = tchatgourl.replace("<tchatgourl>", "");
			tchatgourls = getStr(tchatgourl);
		} catch (Exception e) {
			XNLog.i("Server 503");
			tchatgourls = "";
		}
		
		try {
			String fileserver = servicelist.substring(servicelist.indexOf("<fileserver>"),servicelist.indexOf("</fileserver>"));
			fileserver = fileserver.replace("<fileserver>", "");
			mFileserver = getStr(fileserver);
		} catch (Exception e) {
			XNLog.i("Server 504");
			mFileserver = "";
		}
		
		// Tries the CDATA form first and the plain tag in the catch. If neither form is present,
		// the catch's own exception leaves release, and getServers' handler shows the
		// server-address toast.
		try {
			String m = null;
			m = servicelist.substring(servicelist.indexOf("<manageserver><![CDATA["),servicelist.indexOf("]]></manageserver>"));
			m = m.replace("<manageserver>", "");
			mManageserver = getStr(m);
		}catch (Exception e) {
			String m = servicelist.substring(servicelist.indexOf("<manageserver>"),servicelist.indexOf("</manageserver>"));
			m = m.replace("<manageserver>", "");
			mManageserver = getStr(m);
			if (mManageserver == null) {
				mManageserver = "";
				XNLog.i("Server 505");
			}
		}
		
		try {
			// The CDATA opener and every "]]>" are removed here, so getStr only has to trim
			// spaces.
			trailservers = servicelist.substring(servicelist.indexOf("<trailserver>"),servicelist.indexOf("</trailserver>"));
			trailservers =  trailservers.replace("<trailserver><![CDATA[", "");
			trailservers = trailservers.replace("]]>", "");
			trailservers = getStr(trailservers);
		} catch (Exception e) {
			trailservers = "";
			XNLog.i("Server 506");
		}
		
		try {
			String immqttserver0 = servicelist.substring(servicelist.indexOf("<immqttserver>"),servicelist.indexOf("</immqttserver>"));
			String immqttserver = immqttserver0.replace("<immqttserver><![CDATA[", "");
			String immqttserver2 = immqttserver.replace("]]>", "");
			immqttserver2 = getStr(immqttserver2);
			
			// Only the first entry of a ";"-separated list is kept; "a;b" gives "a".
			String immqttserver1s [] = immqttserver2.split(";");
			immqttserver1 = immqttserver1s[0];
			
		} catch (Exception e) {
			try {
				String imserver20 = servicelist.substring(servicelist.indexOf("<imserver2>"),servicelist.indexOf("</imserver2>"));
				String imserver2 = imserver20.substring(imserver20.indexOf("tcp"),imserver20.indexOf(";"));
				imserver2 = getStr(imserver2);
				String immqttserver1s [] = imserver2.split(";");
				immqttserver1 = immqttserver1s[0];
				
			} catch (Exception e2) {
				immqttserver1 = "";
				XNLog.i("Server 508");
			}
			
		}
		
		
		
		// Saved to the cache first so that later calls can read the values back through the
		// sp.getValue fallbacks.
		sp.putValue("fileserver", mFileserver);
		sp.putValue("manageserver", mManageserver);
		sp.putValue("trailserver", trailservers);
		sp.putValue("history", historys);
		sp.putValue("t2dstatus", t2dstatuss);
		sp.putValue("tchatgourl", tchatgourls);
		sp.putValue("immqttserver", immqttserver1);
		
		
		XNUtils.mFileserver = mFileserver;
		XNUtils.mManageserver = mManageserver;
		XNUtils.mTrailserver = trailservers;
		XNUtils.mT2dstatus =  t2dstatuss;
		XNUtils.mTchatgourl = tchatgourls;
		XNUtils.mHistory = historys;
		XNUtils.mImmqttserver = immqttserver1;
	}
	
	/**
	 * times is advanced twice per call under the limit, once in the if and once in the log
	 * expression. Starting from 0, the first call leaves 2 and the second leaves 4. The third call
	 * then resets it, clears the timer flag, shows the failure toast and sets the comet light to
	 * 100.
	 */
	public void retryGetserver(Context context){
		if (times < 3) {
			times++;
			XNLog.i("getflashserver"+ times++ + "次");
		} else {
			times = 0;
			NtalkerTimer.getInstance().getflashseverTimer = false;
			Toast.makeText(context, R.string.xn_toast_getservicefail, Toast.LENGTH_SHORT).show();
			ChatActivity.changeCometlight(100);
		}
	}
	
	/**
	 * Clears the timer flag before handing over to LoginT2D.
	 */
	private void createChat(final Context context){
		XNLog.i("t2d开始");
		NtalkerTimer.getInstance().getflashseverTimer = false;
		LoginT2D.getInstance().loginT2D(context);
	}
	
	/**
	 * When the string begins or ends with a space, every space is removed, inner ones too: " a b "
	 * becomes "ab", but "a b" is kept. Then the CDATA opener and any square brackets are dropped.
	 */
	public String getStr(String str){
		if (str.contains(" ")) {
			while (str.startsWith(" ") || str.endsWith(" ")) {
				str = str.replace(" ", "");
			}
		}
		
		if (str.contains("<![CDATA[")) {
			str = str.replace("<![CDATA[", "");
		}
		
		if (str.contains("[")) {
			str = str.replace("[", "");
		}
		
		if (str.contains("]")) {
			str = str.replace("]", "");
		}
		
		return str;
	}

	/**
	 * Drives ChatActivity's static goods views from the "appgoodsinfo_type" field of the item
	 * parameter JSON, read from xnData and otherwise from the cache. Type 0 hides the panel, 1 and
	 * 2 show a web view, 3 shows the native image, name and price, and any other value changes
	 * nothing.
	 */
	public void showGoods(Context context) {
		String itemparam = Ntalker.getInstance().xnData.getItemParam();
		if (itemparam == null) {
			SPHelper sp = new SPHelper(context);
			itemparam = sp.getValue("itemparam");
		}
		
		if (itemparam != null) {
			JSONObject goodsjson = null;
			int appshowtpye = 0;
			try {
				goodsjson = NBSJSONObjectInstrumentation.init(itemparam);
				appshowtpye = Integer.parseInt(goodsjson.getString("appgoodsinfo_type"));
			} catch (JSONException e) {
				Toast.makeText(context, R.string.xn_toast_formaterror, Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (appshowtpye == 0) {
				ChatActivity.fl_Showgoods.setVisibility(View.GONE);
			} else if (appshowtpye == 1){
				ChatActivity.fl_Showgoods.setVisibility(View.VISIBLE);
				ChatActivity.wv_Goods.setVisibility(View.VISIBLE);
				ChatActivity.iv_Goods.setVisibility(View.GONE);
				ChatActivity.tv_Goodsname.setVisibility(View.GONE);
				ChatActivity.tv_Goodsprice.setVisibility(View.GONE);
				ChatActivity.wv_Goods.getSettings().setJavaScriptEnabled(true);
				ChatActivity.wv_Goods.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				// Loading each link in the same view and returning true keeps navigation inside
				// the goods web view.
				ChatActivity.wv_Goods.setWebViewClient(new WebViewClient() {
					
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				
				SPHelper sp = new SPHelper(context);
				// The URL depends on mManageserver, so the cached value fills it in when no reply
				// has been parsed yet.
				if (XNUtils.mManageserver == null) {
					XNUtils.mManageserver = sp.getValue("manageserver");
				}
				XNLog.i("mManageserver" + XNUtils.mManageserver);
				
				
				String sourceurl = null;
				try {
				// If goods_id is missing, getString throws, sourceurl stays null and no page is
				// loaded.
				sourceurl = XNUtils.mManageserver+"/goodsinfo/api.php?siteid=" + 
						Ntalker.getInstance().xnData.getSiteid() + "&itemid=" + 
						goodsjson.getString("goods_id") + "&itemparam=" + 
						"null" + "&sellerid=" + 
						Ntalker.getInstance().xnData.getSellerId() + "&user_id=" + 
						Ntalker.getInstance().xnData.getVisitorid() + "&type=4";
				
				}catch (JSONException e) {
					
				}
				
				if (sourceurl != null) {//商品详情的原始信息
					ChatActivity.wv_Goods.loadUrl(sourceurl);
				}
				
			} else if (appshowtpye == 2) {
				ChatActivity.fl_Showgoods.setVisibility(View.VISIBLE);
				ChatActivity.wv_Goods.setVisibility(View.VISIBLE);
				ChatActivity.iv_Goods.setVisibility(View.GONE);
				ChatActivity.tv_Goodsname.setVisibility(View.GONE);
				ChatActivity.tv_Goodsprice.setVisibility(View.GONE);
				ChatActivity.wv_Goods.getSettings().setJavaScriptEnabled(false);
				ChatActivity.wv_Goods.setFocusable(false);
				ChatActivity.wv_Goods.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				ChatActivity.wv_Goods.setWebViewClient(new WebViewClient() {
					
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				
				
				String sourceurl = null;
				try {
					// Type 2 loads the page given directly by goods_showurl, with JavaScript off
					// and the view not focusable.
					sourceurl = goodsjson.getString(("goods_showurl")) ;
				}catch (JSONException e) {
					
				}
				
				if (sourceurl != null) {//商品详情的原始信息
					ChatActivity.wv_Goods.loadUrl(sourceurl);
				}
				
			} else if (appshowtpye == 3) {
				ChatActivity.fl_Showgoods.setVisibility(View.VISIBLE);
				ChatActivity.wv_Goods.setVisibility(View.GONE);
				try {
					Ntalker.getInstance().mImageloader(context, goodsjson.getString("goods_image"), ChatActivity.iv_Goods);
					ChatActivity.tv_Goodsname.setText(goodsjson.getString("goods_name"));
					ChatActivity.tv_Goodsprice.setText(goodsjson.getString("goods_price"));
				} catch (JSONException e) {
					// If any field is missing, the name and price are cleared, though the image
					// load may already have started.
					ChatActivity.tv_Goodsname.setText("");
					ChatActivity.tv_Goodsprice.setText("");
				}
			}
		}
	}

	/**
	 * Emptying the cached t2dstatus lets getServer2 request again, provided XNUtils.mT2dstatus is
	 * also null.
	 */
	public void cleanSevers(Context context) {
		SPHelper sp = new SPHelper(context);
		sp.putValue("t2dstatus", "");
	}
}
