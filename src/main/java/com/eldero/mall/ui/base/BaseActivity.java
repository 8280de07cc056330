/*
 * Extends the action-bar activity with shared setup and helpers: onCreate registers the activity
 * with SessionManager, loads app config when it is missing or failed, creates the request and
 * cache objects, counts a page view and registers a receiver. Subclasses show and hide error,
 * no-data and loading overlays found by fixed view ids in their layout, and override onBackClick,
 * onRetryClick and onAppRunning to react. onStop broadcasts once the app leaves the foreground,
 * and each registered instance then gets onAppRunning; onDestroy cancels requests, unregisters and
 * closes the loading dialog.
 */
package com.eldero.mall.ui.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.eldero.mall.R;
import com.eldero.mall.cache.CacheStore;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.navigation.ToastUtil;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.util.ConfigLoader;
import com.eldero.mall.util.CrashHandler;
import com.eldero.mall.util.ImageLoaderHelper;
import com.eldero.mall.util.StatisticsHelper;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.renrovel.apptrack.AppTrack;

import java.util.List;
import java.util.Map;

/**
 * Activity基类
 *
 */
public class BaseActivity extends BaseActionBarActivity {

    public Context context;
    /**
     * Named httpClient but holds the CacheStore created for this activity in onCreate.
     */
    public CacheStore httpClient;
    public ImageLoaderHelper appConfig;
    /**
     * The RequestManager whose requests are all cancelled in onDestroy.
     */
    public RequestManager cacheManager;
    public Map<String, Object> params;
    /**
     * Registered once in onCreate and unregistered in onDestroy.
     */
    private BaseActivityRunningReceiver runningReceiver;
    protected LinearLayout noDataLayout,loadingFailureLayout,wanderOffLayout;
    /**
     * One dialog shared by both show and both dismiss methods, created on first use.
     */
    protected ConfirmDialog loadingDialog;
    protected TextView retryButton,backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionManager.getInstance().setActivity(this);

        context = this;

        appConfig = ImageLoaderHelper.getInstance();

        // Runs on every activity creation, so a config load that ended in "error" is retried the
        // next time any screen opens.
        if (StringUtils2.isEmpty(AppConfig.configUrl) || AppConfig.configStatus.equals("error")) {
            ConfigLoader.loadConfig(this);
        }
        if(AppConfig.launchState == 0){
            CrashHandler.init(this);
        }

        cacheManager = RequestManager.create(this);
        httpClient = CacheStore.create(this, "");

        trackPageView();

        // The null check keeps one receiver per activity instance; the same action is sent from
        // onStop.
        if (runningReceiver == null) {
            runningReceiver = new BaseActivityRunningReceiver();
            registerReceiver(runningReceiver, new IntentFilter("com.solrabex.android.app.running"));
        }
    }

    public void trackPageView() {
        AppTrack.countView(this.getClass().getSimpleName());
    }




    /**
     * Requires the layout to contain loading_failure_layout and retry_btn, since both are looked
     * up and used directly; retry taps then call onRetryClick.
     */
    public void showLoadingFailure(){
        loadingFailureLayout = (LinearLayout) findViewById(R.id.loading_failure_layout);
        loadingFailureLayout.setVisibility(View.VISIBLE);
        retryButton = (TextView) findViewById(R.id.retry_btn);
        retryButton.setOnClickListener(new BaseActivityRetryListener(this));
    }

    /**
     * Does nothing until showLoadingFailure has set the field, so it can be called before any
     * failure was shown.
     */
    protected void hideLoadingFailure(){
        if(loadingFailureLayout != null) loadingFailureLayout.setVisibility(View.GONE);
    }

    /**
     * An empty header falls back to the wander_off string; the back button is wired to
     * onBackClick.
     */
    public void showWanderOff(String header){
        wanderOffLayout = (LinearLayout) findViewById(R.id.wander_off_layout);
        wanderOffLayout.setVisibility(View.VISIBLE);
        TextView headerTextView = (TextView) findViewById(R.id.error_content);
        if(StringUtils2.isEmpty(header))
            headerTextView.setText(R.string.wander_off);
        else
            headerTextView.setText(header);
        backButton = (TextView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new BaseActivityBackListener(this));
    }

    public void hideWanderOff(){
        if(wanderOffLayout != null) wanderOffLayout.setVisibility(View.GONE);
    }

    public void showNoData(String str){
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        noDataLayout.setVisibility(View.VISIBLE);
        TextView contentTextView = (TextView) noDataLayout.findViewById(R.id.no_data_content);
        // An empty text keeps whatever the no_data_content view already shows.
        if(!StringUtils2.isEmpty(str)) contentTextView.setText(str);
    }

    protected void hideNoData(){
        if(noDataLayout != null) noDataLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        StatisticsHelper.onResume(this);
        AppTrack.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        StatisticsHelper.onPause(this);
        AppTrack.onPause(this);
        JPushInterface.onPause(this);
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Sent only when no process of this package has foreground importance, such as after the
        // user leaves the app; each base activity of either kind still registered for this action
        // then runs onAppRunning.
        if (!isAppInForeground()) {
            sendBroadcast(new Intent("com.solrabex.android.app.running"));
        }
    }

    @Override
    protected void onDestroy() {
        if (cacheManager != null) cacheManager.cancelAllRequests();
        if (runningReceiver != null) unregisterReceiver(runningReceiver);
        // dismissLoading creates a dialog first if none was ever shown, so it never works on a
        // null field.
        dismissLoading();
        super.onDestroy();
    }

    public void showToast(String text) {
        if (!StringUtils2.isEmpty(text)) {
            ToastUtil.showToast(context, text);
        }
    }

    public void showToastResId(int resId) {
        if (!StringUtils2.isEmpty(getString(resId))) {
            ToastUtil.showToast(context, getString(resId));
        }
    }

    public void showToastWithDuration(String text,int duration) {
        if (!StringUtils2.isEmpty(text)) {
            ToastUtil.makeToast(context, text, duration).show();
        }
    }

    public void onBackClick(){

    }

    public void onRetryClick(){

    }

    /**
     * Reuses the one dialog and replaces its listener on each call, so the dialog's back callback
     * reaches onBackClick.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(this);
        }
        loadingDialog.setLoadingDialogListener(new BaseActivityLoadingCancelListener(this));
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(this);
        }
        loadingDialog.dismiss();
    }

    /**
     * Same dialog as showLoading but shown through showCancelable; its listener also routes the
     * back callback to onBackClick.
     */
    public void showLoadingCancelable() {
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(this);
        }
        loadingDialog.setLoadingDialogListener(new BaseActivityLoadingDismissListener(this));
        loadingDialog.showCancelable();
    }

    public void dismissLoadingCancelable() {
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(this);
        }
        loadingDialog.dismissCancelable();
    }

    public void ShowSoftInput(View et) {
          InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          inputManager.showSoftInput(et, 2);

    }

    public void HideSoftInput(View et) {
          InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          inputManager.hideSoftInputFromWindow(et.getWindowToken(), 0);

    }

    /**
     * Every call resets the configuration to defaults before returning resources, so settings such
     * as the user's font scale do not change the app's text size.
     */
    @Override
    @SuppressWarnings("deprecation")
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Scans running processes for one named after this package with foreground importance; a null
     * process list counts as not in foreground.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty hook run when the app-running broadcast arrives; subclasses override it to react.
     */
    protected void onAppRunning() {

    }

    private class BaseActivityRunningReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAppRunning();
        }
    }

}
