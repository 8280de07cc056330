/*
 * Static front over SZ_AppTrack, and each public method ends in a call to it. A static initializer
 * hands it three report URLs once, on first use of the class, before any of these methods can run.
 * The string constants label pages, screen spots and actions for the tracking calls. The countView
 * and countClick forms all add an ozsru value built from the signed-in customer id,
 * Base64-encoded, and read afresh on every call.
 */
package com.renrovel.apptrack;

import android.app.Activity;
import android.webkit.WebView;

import com.eldero.mall.application.MainApplication;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.Map;

public class AppTrack {
    /**
     * Report URLs, assigned only in the static block below and passed on from there.
     */
    static String _VIEW_URL_,_CLICK_URL_,_ERROR_URL_;
    /**
     * Strings for the topic argument of countView and countClick; most hold a page class name,
     * TOPIC_ORDER_SUCCESS holds a text label instead.
     */
    public static final String TOPIC_INDEX_BOTTOM="MainActivity",
        TOPIC_HOME="HomeFragment",//首页
        TOPIC_GOODS_DETAIL="GoodsDetailActivity",//商品详情页
        TOPIC_CATEGORY="CategoryFragment",//分类
        TOPIC_LIVE="LiveFragment",//直播
        TOPIC_CART="CartFragment",//购物车-页面
        TOPIC_MINE="MineFragment",//我的模块-页面
        TOPIC_REGIST="RegisterActivity",//注册-页面
        TOPIC_ORDER_FOR_SELF="OrderSettlementForSelfActivity",//提单 自营订单结算结算页
        TOPIC_ORDER_FOR_SHOP="OrderSettlementForShopActivity",//提单 店铺订单结算结算页

        TOPIC_ORDER_SUCCESS ="订单成功"
    ;


    /** *************  位置  ********************/

    public static final String INDEX_TOP_SEARCH = "顶部搜索框";//搜索
    public static final String INDEX_TOP_LEFT = "顶部左边";//左边入口
    public static final String INDEX_TOP_RIGHT = "顶部右边";//右边入口
    public static final String INDEX_ACTINFO_10 = "大图";//位置
    public static final String INDEX_ACTINFO_20 = "快捷入口";//位置
    public static final String INDEX_ACTINFO_30 = "特惠活动";//位置
    public static final String INDEX_ACTINFO_40 = "品牌街大图";//位置
    public static final String INDEX_ACTINFO_50 = "品牌街小图";//位置
    public static final String INDEX_ACTINFO_BRANDHALL = "品牌馆";//位置
    public static final String INDEX_SECKILL = "秒杀商品";//位置
    public static final String INDEX_CURLIVE_CURRENT = "直播本档";
    public static final String INDEX_CURLIVE_PRE = "直播上档";

    /*************** 点击 **************/

    public static final String TITLE_ADD_TO_CART="加入购物车";
    /**
     * The TITLE_ values fit the oztitle argument of countClick.
     */
    public static final String TITLE_DIAL="电话订购";
    public static final String TITLE_ORDER="订购";
    public static final String TITLE_CART = "购物车";
    public static final String TITLE_SHARE = "分享";
    public static final String TITLE_PUSH = "推送";


    /** 初始化 */
    static {
        // Assigned before the setters below read them, since a static block runs top to bottom.
        _VIEW_URL_    = "http://YOUR_APP_ID.oadz.com/acnt;A1;YOUR_APP_ID;*;YOUR_VIEW_KEY;";
        _CLICK_URL_   = "http://YOUR_APP_ID.oadz.com/ajcnt;A1;YOUR_APP_ID;*;YOUR_CLICK_KEY;";
        _ERROR_URL_   = "http://YOUR_APP_ID.oadz.com/aerr;A1;YOUR_APP_ID;*;YOUR_ERROR_KEY;";

        // Runs once per class load, so SZ_AppTrack has its endpoints before the first forwarded
        // call.
        SZ_AppTrack.set_VIEW_URL_(_VIEW_URL_);
        SZ_AppTrack.set_CLICK_URL_(_CLICK_URL_);
        SZ_AppTrack.set_ERROR_URL_(_ERROR_URL_);
    }


    /** 以下是公有方法，用于监测参数、轨迹和事件 */
    public static void setShowLog(boolean enable) {
        SZ_AppTrack.setShowLog(enable);
    }
    public static void setOzAppVer(String version) {
        // A version StringUtils2 reports as empty is not passed on. The deprecated setOzappver
        // below forwards without this check.
        if(!StringUtils2.isEmpty(version)){
            SZ_AppTrack.setOzAppVer(version);
        }
    }
    /**
     * The deprecated setters differ from their replacements only in letter case and reach the same
     * SZ_AppTrack call.
     */
    @Deprecated
    public static void setOzappver(String version) {
        SZ_AppTrack.setOzAppVer(version);
    }
    public static void setOzChannel(String channel) {
        SZ_AppTrack.setOzChannel(channel);
    }
    @Deprecated
    public static void setOzchannel(String channel) {
        SZ_AppTrack.setOzChannel(channel);
    }
    public static void setOzSource(String ozsource) {
        SZ_AppTrack.setOzSource(ozsource);
    }
    public static void setOzSysPara(String syspara) {
        SZ_AppTrack.setOzSysPara(syspara);
    }
    @Deprecated
    public static void setOzsyspara(String syspara) {
        SZ_AppTrack.setOzSysPara(syspara);
    }
    /**
     * The map goes to SZ_AppTrack unchanged, as in setOrder.
     */
    public static void setSku(Map<String, String> headering_info){
        SZ_AppTrack.setSku(headering_info);
    }
    public static void setOrder(Map<String, String> headering_info){
        SZ_AppTrack.setOrder(headering_info);
    }

    public static void initWebView(WebView webView) {
        SZ_AppTrack.initWebView(webView);
    }
    public static void setOpenIntervalSecond(long second) {
        SZ_AppTrack.setOpenIntervalSecond(second);
    }
    /**
     * onResume and onPause forward the activity as given.
     */
    public static void onResume(Activity activity) {
        SZ_AppTrack.onResume(activity);
    }
    public static void onPause(Activity activity) {
        SZ_AppTrack.onPause(activity);
    }
    public static void countAppOpen(Activity activity){
        SZ_AppTrack.countAppOpen(activity);
    }


    /**
     * Builds "ozsru=" plus the Base64 of the customer id that SessionManager returns for the
     * application context. The sku argument is "".
     */
    public static void countView(String topic){
        SZ_AppTrack.countView(topic, "", "ozsru="+ StringUtils.encodeBase64(SessionManager.getInstance().getCustId(MainApplication.getInstance().getApplicationContext())));
    }
    /**
     * The extra ozsru text is appended right after the encoded id with nothing between. For
     * example, encoded id E and ozsru "&a=1" give "ozsru=E&a=1".
     */
    public static void countView(String topic,String ozsru){
        SZ_AppTrack.countView(topic, "", "ozsru="+ StringUtils.encodeBase64(SessionManager.getInstance().getCustId(MainApplication.getInstance().getApplicationContext()))+ozsru);
    }
    public static void countView(String topic,String ozsku,String ozsru){
        SZ_AppTrack.countView(topic, ozsku, "ozsru="+ StringUtils.encodeBase64(SessionManager.getInstance().getCustId(MainApplication.getInstance().getApplicationContext()))+ozsru);
    }
    /**
     * Same ozsru build as countView. The two shorter forms send "" as the sku.
     */
    public static void countClick(String topic,String oztitle){
        SZ_AppTrack.countClick(topic,"", oztitle, "ozsru="+StringUtils.encodeBase64(SessionManager.getInstance().getCustId(MainApplication.getInstance().getApplicationContext())));
    }
    public static void countClick(String topic,String oztitle,String ozsru){
        SZ_AppTrack.countClick(topic,"", oztitle, "ozsru="+StringUtils.encodeBase64(SessionManager.getInstance().getCustId(MainApplication.getInstance().getApplicationContext()))+ozsru);
    }
    public static void countClick(String topic,String ozsku,String oztitle,String ozsru){
        SZ_AppTrack.countClick(topic,ozsku, oztitle, "ozsru="+StringUtils.encodeBase64(SessionManager.getInstance().getCustId(MainApplication.getInstance().getApplicationContext()))+ozsru);
    }
    /**
     * Its (Thread, Throwable) parameters match Thread.UncaughtExceptionHandler.uncaughtException,
     * so a handler can pass its arguments straight on.
     */
    public static void countError(Thread t, Throwable e) {
        SZ_AppTrack.countError(t, e);
    }
}
