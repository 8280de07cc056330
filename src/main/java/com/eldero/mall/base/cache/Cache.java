/*
 * Keeps app-wide session and settings values in one lazily created instance, most of them mirrored
 * into the private "hao24" SharedPreferences file. Persisted strings pass through Secrecy.encrypt
 * when written and Secrecy.decrypt when read, and a matching field holds the last value set in
 * this process. Each such getter returns that field when it is non-empty and otherwise reads the
 * preference. init should run first, because the service start method only acts once a context is
 * stored, while getSharePreference opens the file on demand for every other method. The sale code,
 * version beans, current activity, temp bitmap list, tab height and online pay flag live only in
 * memory and are lost when the process ends.
 */
package com.eldero.mall.base.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eldero.mall.base.bean.commonbean.UpdateVersonBean;
import com.eldero.mall.bean.VersonInfoBean;
import com.eldero.mall.base.secrecy.Secrecy;
import com.eldero.mall.base.service.HaoBuyService;
import com.eldero.mall.base.storage.sharepreference.MySharePreference;
import com.eldero.mall.base.third.location.BDLocation;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.List;

public class Cache {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static volatile Cache cache = null;
    /**
     * Set only by init; while it is null StartHaoBuyService does nothing and StopHaoBuyService
     * uses its own argument instead.
     */
    private Context mContext;
    /**
     * Opened by init or lazily by getSharePreference; every persisted value in this class is read
     * from and written to this one file.
     */
    private SharedPreferences sp;

    /**
     * In-memory copies of persisted values; they are null after a process restart until the
     * matching setter runs, so the getters fall back to the preferences.
     */
    private String mCustId;
    private String mTimeCustId;
    private String mPassword;
    private String mIsStaff;
    private String mCustNm;
    private String mIsPush;
    private String mIsSupportOnlinePay;
    private String mIsLiveNotify;
    private String mIsSecondStartApp;
    private String mLastVersionCode;

    private UpdateVersonBean mVB;

    private String mSaleCode;

    private Activity curActivity;
    private String mIsClickVideoPlay;

    private List<String> mTempBitmapListString;

    /**
     * Zero means no notification id has been handed out yet in this process; see getNotifyId.
     */
    private int notifyId;
    private String mIsQQLogin;

    /**
     * Returns the lazily created singleton but does not call init, so a caller that needs the
     * stored context must call init once.
     */
    public static synchronized Cache getInstance() {
        if (cache == null) {
            synchronized (Cache.class) {
                if (cache == null) {
                    cache = new Cache();
                }
            }
        }
        return cache;
    }

    /**
     * Binds the instance to a context and opens the preference file. If no province is stored
     * under the "location" data, it requests a location, which only starts with a network
     * connection. Every call also resets the sale code to "00".
     */
    public void init(Context context) {
        mContext = context;
        sp = context.getSharedPreferences("hao24", Context.MODE_PRIVATE);
        String province = MySharePreference.getShareData(context, "location", "province");
        if (StringUtils2.isEmpty(province)) {
            StartLocation(mContext);
        }
        mSaleCode = "00";
    }

    /**
     * Returns the cached preference handle, opening it from the given context if init has not run;
     * once the handle is open, later context arguments are ignored.
     */
    public SharedPreferences getSharePreference(Context context) {
        if(sp == null){
            sp = context.getSharedPreferences("hao24", Context.MODE_PRIVATE);
        }
        return sp;
    }

    private int mainTabHeight;

    public int getMainTabHeight() {
        return mainTabHeight;
    }

    public void setMainTabHeight(int mainTabHeight) {
        this.mainTabHeight = mainTabHeight;
    }

    private VersonInfoBean verInfo;

    public VersonInfoBean getVerInfo() {
        return verInfo;
    }

    public void setVerInfo(VersonInfoBean verInfo) {
        this.verInfo = verInfo;
    }

    /**
     * Does nothing unless init has stored a context.
     */
    public void StartHaoBuyService() {
        if (mContext != null) {
            Intent service = new Intent(mContext, HaoBuyService.class);
            mContext.startService(service);
        }
    }

    /**
     * Prefers the context stored by init and uses the argument only when none is stored; in either
     * case it sends two stop requests to the service, one for each action.
     */
    public void StopHaoBuyService(Context context) {
        if (mContext != null) {
            Intent live_service = new Intent(mContext, HaoBuyService.class);
            live_service.setAction("live_notify");
            mContext.stopService(live_service);
            Intent push_service = new Intent(mContext, HaoBuyService.class);
            push_service.setAction("push_message");
            mContext.stopService(push_service);
        }else {
            Intent live_service = new Intent(context, HaoBuyService.class);
            live_service.setAction("live_notify");
            context.stopService(live_service);
            Intent push_service = new Intent(context, HaoBuyService.class);
            push_service.setAction("push_message");
            context.stopService(push_service);
        }
    }

    /**
     * 启动定位
     */
    public void StartLocation(Context context) {
        // Location is requested only with a network connection; otherwise the call returns without
        // starting anything.
        if (AndroidUtils.isNetworkConnected(context)) {
            BDLocation location = new BDLocation(context);
            location.startBDLocation();
        }
    }

    /**
     * Shows the getter pattern the other persisted values share. After setmCustId(ctx, "a1") this
     * returns "a1" from the field. After a restart the field is null, so the stored value is
     * decrypted on every call, because the getter never writes it back to the field.
     */
    public String getmCustId(Context context) {
        if(!StringUtils2.isEmpty(mCustId)){
            return mCustId;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("cust_id", ""));
        }
    }

    /**
     * Updates the field and the preference together; commit writes synchronously on the calling
     * thread and its boolean result is ignored.
     */
    public void setmCustId(Context context, String mCustId) {
        this.mCustId = mCustId;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cust_id", Secrecy.encrypt(mCustId));
        editor.commit();

        // A non-empty id resets the stored customer name to an empty string; clearing the id with
        // "" leaves the name as it was.
        if(!StringUtils2.isEmpty(mCustId)){
            //登录处理
            setmCustNm(context,"");
        }
    }

    public String getmTimeCustId(Context context) {
        if(!StringUtils2.isEmpty(mTimeCustId)){
            return mTimeCustId;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("hao24_hxgt", ""));
        }
    }

    public void setmTimeCustId(Context context, String mTimeCustId) {
        this.mTimeCustId = mTimeCustId;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("hao24_hxgt", Secrecy.encrypt(mTimeCustId));
        editor.commit();
    }

    public String getmPassword(Context context) {
        if(!StringUtils2.isEmpty(mPassword)){
            return mPassword;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("hao24_hxgm", ""));
        }
    }

    public void setmPassword(Context context, String mPassword) {
        this.mPassword = mPassword;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("hao24_hxgm", Secrecy.encrypt(mPassword));
        editor.commit();
    }

    /**
     * Stores the three login values in this order, and each setter commits on its own, so they are
     * written in three separate commits.
     */
    public void setmLoginInfo(Context context,String mCustId,String mTimeCustId,String mPassword) {
        setmCustId(context,mCustId);
        setmTimeCustId(context,mTimeCustId);
        setmPassword(context,mPassword);
    }

    /**
     * Writes empty values to all three login entries; because the id is empty, setmCustId does not
     * reset the customer name here.
     */
    public void cleanmLoginInfo(Context context) {
        setmCustId(context,"");
        setmTimeCustId(context,"");
        setmPassword(context,"");
    }

    /**
     * Counts as logged in only when the id, time id and password are all non-empty; for example,
     * an id and a password with an empty time id give false.
     */
    public boolean getmIslogin(Context context) {
        String custid=getmCustId(context);
        String timecustid=getmTimeCustId(context);
        String pwd=getmPassword(context);
        return ((!StringUtils2.isEmpty(custid)) && (!StringUtils2.isEmpty(timecustid)) && (!StringUtils2.isEmpty(pwd)));
    }

    public String getmIsStaff(Context context) {
        if(!StringUtils2.isEmpty(mIsStaff)){
            return mIsStaff;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("is_staff", ""));
        }
    }

    public void setmIsStaff(Context context, String mIsStaff) {
        this.mIsStaff = mIsStaff;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("is_staff", Secrecy.encrypt(mIsStaff));
        editor.commit();
    }

    public String getmCustNm(Context context) {
        if(!StringUtils2.isEmpty(mCustNm)){
            return mCustNm;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("cust_nm", ""));
        }
    }

    public void setmCustNm(Context context, String mCustNm) {
        this.mCustNm = mCustNm;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cust_nm", Secrecy.encrypt(mCustNm));
        editor.commit();
    }

    public String getmIsPush(Context context) {
        if(!StringUtils2.isEmpty(mIsPush)){
            return mIsPush;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("is_push", ""));
        }
    }

    public void setmIsPush(Context context, String mIsPush) {
        this.mIsPush = mIsPush;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("is_push", Secrecy.encrypt(mIsPush));
        editor.commit();
    }

    public String getmIsLiveNotify(Context context) {
        if(!StringUtils2.isEmpty(mIsLiveNotify)){
            return mIsLiveNotify;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("is_live_notify", ""));
        }
    }

    public void setmIsLiveNotify(Context context, String mIsLiveNotify) {
        this.mIsLiveNotify = mIsLiveNotify;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("is_live_notify", Secrecy.encrypt(mIsLiveNotify));
        editor.commit();
    }

    public String getmSaleCode() {
        return mSaleCode;
    }

    public void setmSaleCode(String mSaleCode) {
        this.mSaleCode = mSaleCode;
    }

    public UpdateVersonBean getmVB() {
        return mVB;
    }

    public void setmVB(UpdateVersonBean mVB) {
        this.mVB = mVB;
    }

    public Activity getCurActivity() {
        return curActivity;
    }

    public void setCurActivity(Activity curActivity) {
        this.curActivity = null;
        this.curActivity = curActivity;
    }

    public String getmIsSupportOnlinePay() {
        return mIsSupportOnlinePay;
    }

    public void setmIsSupportOnlinePay(String mIsSupportOnlinePay) {
        this.mIsSupportOnlinePay = mIsSupportOnlinePay;
    }

    public String getmIsClickVideoPlay(Context context) {
        if(!StringUtils2.isEmpty(mIsClickVideoPlay)){
            return mIsClickVideoPlay;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("is_click_video", ""));
        }
    }

    public void setmIsClickVideoPlay(Context context, String mIsClickVideoPlay) {
        // Once this process has set the flag to "Y", later calls are ignored. The check looks only
        // at the in-memory field, so after a restart the first call writes again even if "Y" is
        // already stored.
        if(!"Y".equals(this.mIsClickVideoPlay)){
            this.mIsClickVideoPlay = mIsClickVideoPlay;
            SharedPreferences sp = getSharePreference(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("is_click_video", Secrecy.encrypt(mIsClickVideoPlay));
            editor.commit();
        }
    }

    public String getmIsSecondStartApp(Context context) {
        if(!StringUtils2.isEmpty(mIsSecondStartApp)){
            return mIsSecondStartApp;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("is_second_start_app", ""));
        }
    }

    public void setmIsSecondStartApp(Context context, String mIsSecondStartApp) {
        this.mIsSecondStartApp = mIsSecondStartApp;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("is_second_start_app", Secrecy.encrypt(mIsSecondStartApp));
        editor.commit();
    }

    public String getmLastVersionCode(Context context) {
        if(!StringUtils2.isEmpty(mLastVersionCode)){
            return mLastVersionCode;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("last_version_code", ""));
        }
    }

    public void setmLastVersionCode(Context context, String mLastVersionCode) {
        this.mLastVersionCode = mLastVersionCode;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("last_version_code", Secrecy.encrypt(mLastVersionCode));
        editor.commit();
    }

    public List<String> getmTempBitmapListString() {
        return mTempBitmapListString;
    }

    public void setmTempBitmapListString(List<String> mTempBitmapListString) {
        this.mTempBitmapListString = mTempBitmapListString;
    }

    /**
     * Hands out increasing ids that are held only in memory: the first call returns 110, then 111,
     * 112 and so on, and a new process starts again at 110.
     */
    public int getNotifyId(){
        if(notifyId==0){
            notifyId=110;
        }else{
            notifyId++;
        }
        return notifyId;
    }

    public String getmIsQQLogin(Context context) {
        if(!StringUtils2.isEmpty(mIsQQLogin)){
            return mIsQQLogin;
        }else{
            return Secrecy.decrypt(getSharePreference(context).getString("is_qq_login", ""));
        }
    }

    public void setmIsQQLogin(Context context, String mIsQQLogin) {
        this.mIsQQLogin = mIsQQLogin;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("is_qq_login", Secrecy.encrypt(mIsQQLogin));
        editor.commit();
    }

    /**
     * Current time in whole seconds since the epoch, as a decimal string; integer division drops
     * the milliseconds, so 12345678 ms gives "12345".
     */
    public String getmTimeStamp(){
        Long tsLong = System.currentTimeMillis()/1000;
        String ts = tsLong.toString();
        return ts;
    }

    private boolean mCanShowSuspension;
    /**
     * A true field is returned directly; when the field is false, as after a restart, the stored
     * boolean is read and defaults to false.
     */
    public boolean getmCanShowSuspension(Context context){
        return mCanShowSuspension?mCanShowSuspension:getSharePreference(context).getBoolean("can_show_home_suspension", false);
    }
    public void setmCanShowSuspension(Context context,boolean que){
        mCanShowSuspension=que;
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("can_show_home_suspension", que);
        editor.commit();
    }

    /**
     * Year, month and day have no in-memory copy: the setters only write the preference, and each
     * getter decrypts the stored string on every call.
     */
    public void setCurrYear(Context context,String que){
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("curr_year", Secrecy.encrypt(que));
        editor.commit();
    }

    public String getCurrYear(Context context) {
        return Secrecy.decrypt(getSharePreference(context).getString("curr_year", ""));
    }

    public void setCurrMonth(Context context,String que){
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("curr_month", Secrecy.encrypt(que));
        editor.commit();
    }

    public String getCurrMonth(Context context) {
        return Secrecy.decrypt(getSharePreference(context).getString("curr_month", ""));
    }

    public void setCurrDay(Context context,String que){
        SharedPreferences sp = getSharePreference(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("curr_day", Secrecy.encrypt(que));
        editor.commit();
    }

    public String getCurrDay(Context context) {
        return Secrecy.decrypt(getSharePreference(context).getString("curr_day", ""));
    }
}
