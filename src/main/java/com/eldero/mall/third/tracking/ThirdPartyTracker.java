/*
 * Logs the customer into the chat SDK, sends a page visit record with the page title, then opens
 * the customer-service chat carrying the goods id. A signed-in customer goes in under their
 * account, and a visitor goes in with an empty id and the fixed visitor name. Every SDK return
 * code is only written to the log; none of them stops the steps that follow.
 */
package com.eldero.mall.third.tracking;

import android.content.Context;
import android.util.Log;

import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils2;
import com.mitenia.menu.Ntalker;

import org.json.JSONObject;

/**
 * Opens the online customer-service chat (the Ntalker SDK) for the signed-in customer or a visitor,
 * with the page title and goods id of the screen it is opened from.
 */
public class ThirdPartyTracker {
	
	public void track(Context context,String goodId,String title){
		JSONObject ntjson = new JSONObject();
		JSONObject itemparam = new JSONObject();
		String custId = "" ;
		String custNm = "游客";
		if(!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context))){
			// 对于登录客户，客户ID为用户账号，客户昵称为用户名称首字加"@@"，无名称时用账号
			custId = SessionManager.getInstance().getCustId(context);
			custNm=SessionManager.getInstance().getCustNm(context);
			if(!StringUtils2.isEmpty(custNm)){
				// Example: the name "Lee" is sent as "L@@", so only the first character leaves the
				// app; the isEmpty check above keeps substring from failing on an empty name.
				custNm=custNm.substring(0,1)+"@@";
			}else{
				custNm = SessionManager.getInstance().getCustId(context);
			}
			
		}
		// A missing goods id is sent as "0" and a missing title as an empty string, so the SDK
		// never gets null for either.
		String gId= "0";
		if(!StringUtils2.isEmpty(goodId)){
			gId=goodId;
		}
		String  titleText="";
		if(!StringUtils2.isEmpty(title)){
			titleText=title;
		}
		
		// Called before startAction and startChat; its return code is only logged, never checked.
		int flag = Ntalker.getInstance().login(context,custId, custNm, "1");
		Log.i("aaaaaa",custId+"---"+custNm);
		Log.i("aaaaaa", flag+";;;");
		try {
			/**
			 * 页面标题:ttl 参数为必填;
			 */
			ntjson.put("ttl",titleText);
			/**
			 * location.href:当前页面的完整URL
			 */
			ntjson.put("url"," ");
			/**
			 * 会员级别
			 */
			ntjson.put("isvip", "0");
			/**
			 * 自定义客户等级:customerlevel与userlevel至少传一个
			 */
			ntjson.put("userlevel", "1");
			/**
			 * 定义会员订单号
			 */
			ntjson.put("orderid", "");
			/**
			 * 订单金额	
			 */
			ntjson.put("orderprice", "");
			/**
			 * 页面来源地址
			 */
			ntjson.put("ref", "");
			/**
			 * 客户自定义参数
			 */
			ntjson.put("ntalkerparam", "");
		} catch (Exception e) {
			// A failed put is only logged, and startAction still receives whatever keys were put
			// before the failure.
			Log.e("轨迹", "首页轨迹异常" + e.toString());
		}
		int trackback1 = Ntalker.getInstance().startAction(context,ntjson);
		if (trackback1 != 0)
		{
			// A non-zero result is logged, but the chat below is opened anyway.
			Log.e("aaaaaa", trackback1+"");
		}
		Log.e("aaaaaa", "gId:"+gId);
		// 商品数据ID:itemdata.item_id;页面类型:itemdata.item_type(0:商品页1:咨询页2:商品页，但不浮出小能;)
		itemparam = Ntalker.getInstance().getItemParam("0", "1", gId,"", "","", "","");   
		// siteid:创建帐号时的siteId即后台设置参数【网站名称 S】;settingid:创建帐号时分配的settingid,即 后台设置参数[接待组 kf_xxxx_xxx]
		int chat = Ntalker.getInstance().startChat(context,"", "YOUR_NTALKER_SETTING_ID", "在线客服", itemparam,"");
		Log.i("aaaaaa", chat+".......");
		
	}

}
