/*
 * Base activity for live screens. onCreate makes the window full-screen and title-less, keeps the
 * screen on, inflates the layout from getLayoutId(), and then sets up the request manager, the
 * device-based userId and the page-state manager. Resume and pause pass through to the statistics
 * and tracking helpers, and pause also passes through to the push SDK. postRequest sends signed
 * JSON posts through OkGo with Rx and delivers results to callback objects on the main thread.
 * Each request is recorded in a composite subscription that onDestroy cancels. Toast and
 * loading-dialog helpers sit alongside empty hooks (onLoadFailed, onRoomClicked, onRequestFailed)
 * that subclasses use or override.
 */
package com.solrabex.lvb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.eldero.mall.navigation.DeviceIdManager;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.ToastUtil;
import com.eldero.mall.util.AppConstants;
import com.eldero.mall.util.StatisticsHelper;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.eldero.mall.widget.pagestate.PageStateManager;
import com.solrabex.lvb.im.receiver.XmppReceiver;
import com.solrabex.lvb.logic.AvatarAdapter;
import com.solrabex.lvb.logic.ChatMessageAdapter;
import com.solrabex.lvb.model.GroupLiveInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;
import com.renrovel.apptrack.AppTrack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class LiveBaseActivity extends AppCompatActivity {


    protected Intent intent;
    protected RequestManager requestManager;

    protected ChatMessageAdapter roomLogic;
    protected AvatarAdapter liveLogic;


    /**
     * Created on the first addSubscription and kept for the activity's life; it holds every
     * in-flight postRequest call so that onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions;
    protected PageStateManager pageStateManager;

    protected HashMap<String, Object> requestParams = new HashMap<>();
    /**
     * Filled in onCreate from DeviceIdManager, so it is null before that.
     */
    protected String userId;
    protected String pageTitle;
    protected String pageName;
    protected String title;
    protected String subtitle;
    protected String sourceUrl;
    protected GroupLiveInfo httpClient;
    /**
     * Created lazily by the show and hide helpers, then reused by later calls.
     */
    protected ConfirmDialog loadingDialog;
    protected boolean loading;
    protected int pageIndex;

//------------------------生命周期------------------------------
    @Override
    protected void onCreate(@Nullable Bundle inState) {
        super.onCreate(inState);
        // 去掉Activity上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Turns the display on when this window is shown, and the next flag keeps it on so the
        // screen does not time out while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());

        // Set before initPageState and before any postRequest call; onDestroy clears it again.
        requestManager = RequestManager.getInstance(this);
        userId = new DeviceIdManager(this).getDeviceId();
        initPageState();

    }

    /**
     * Overridable. The default initialises PageStateManager with the application context, then
     * creates this activity's manager with an empty title, a retry runnable whose run() does
     * nothing, and an ActivityFinishTask built on this activity.
     */
    protected void initPageState() {
        PageStateManager.init(getApplicationContext());
        pageStateManager = PageStateManager.create(
                LiveBaseActivity.this,
                "",
                true,
                new LiveBaseRetryRunnable(LiveBaseActivity.this),
                new ActivityFinishTask(LiveBaseActivity.this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These tracking calls are paired with the ones in onPause, so add or remove trackers in
        // both places together.
        StatisticsHelper.onResume(LiveBaseActivity.this);
        AppTrack.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsHelper.onPause(LiveBaseActivity.this);
        AppTrack.onPause(this);
        JPushInterface.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending postRequest calls so their callbacks do not run against a destroyed
        // activity. The composite stays unsubscribed afterwards, so RxJava cancels anything added
        // after this point at once.
        unsubscribeAll();
        AppConstants.warn("onDestroy");
        if (requestManager != null) {
            requestManager = null;
        }
    }

//---------------------------XmppReceiver回调

    protected XmppReceiver xmppReceiver;

    /**
     * Each subclass implements this to react to an action string and its payload.
     */
    public abstract void onEventReceived(String action, String payload);

//---------------------------------------------

    protected abstract int getLayoutId();

//    -----------------提示、加载框-------------------

    public void showToast(String msg) {
        // Messages that StringUtils2.isEmpty rejects (null or empty) are dropped without showing a
        // toast.
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    public void showToastResId(int resId) {
        // The resource is resolved to text first, so an empty string resource shows no toast.
        String msg = getString(resId);
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtil.showToast(this, getString(resId));
        }
    }

    public void showLoadingDialog() {
        if(loadingDialog == null) {
            loadingDialog = new ConfirmDialog(this);
        }
        // The listener is set again on every show, so a reused dialog still reports to this
        // activity.
        loadingDialog.setLoadingDialogListener(new LiveBaseDialogListener(this));
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Creates a dialog when none exists yet, so dismiss() never runs on null.
        if(loadingDialog == null) {
            loadingDialog = new ConfirmDialog(this);
        }
        loadingDialog.dismiss();
    }

    /**
     * Empty hook that subclasses override to react to a failed load.
     */
    public void onLoadFailed() {

    }

//    ---------------网络请求---------------
    public void postRequest(String url, Map<String, Object> requestParams, final String roomId) {
        // Merges the common parameters into the caller's map, then signs the result and serialises
        // it to a JSON string.
        Map<String, Object> params = RequestManager.addCommonParams(this, requestParams);
        final String jsonParams = RequestManager.buildSignedParams(params);
        // When signing yields an empty string, no request is sent; onRoomClicked is called with
        // the same roomId instead.
        if (StringUtils2.isEmpty(jsonParams)) {
            onRoomClicked(roomId);
        } else {
            // url is a path appended to the base URL; for example, "/lvb/roomList" becomes base
            // URL plus "/lvb/roomList". This full URL is passed to both result callbacks.
            final String url_ = RequestManager.getBaseUrl() + url;
            AppConstants.debug(url_ + "---->params = " + jsonParams);
            // doOnSubscribe runs the start action when subscribe() is called, on the calling
            // thread and before any response arrives; observeOn moves only the success and error
            // callbacks onto the main thread.
            Subscription subscription = OkGo.<String>post(url_).requestBody(
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            jsonParams
                    )
            ).getCall(
                    StringConvert.create(),
                    RxAdapter.create()
            ).doOnSubscribe(new LiveBaseRequestStartAction(this, roomId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new LiveBaseRequestCallback(this, url_, roomId),
                            new LiveBaseRequestErrorCallback(this, url_, roomId));
            // Tracked so that unsubscribeAll in onDestroy can cancel it.
            addSubscription(subscription);
        }
    }

    /**
     * Empty hook; postRequest also calls it when the parameters could not be signed.
     */
    public void onRoomClicked(String roomId) {

    }

    /**
     * Empty hook for subclasses to report a failure message.
     */
    public void onRequestFailed(String msg) {

    }

    /**
     * 添加请求
     **/
    public void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    /**
     * Does nothing when no request was ever added, because the composite is only created by
     * addSubscription.
     */
    public void unsubscribeAll() {
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }
}
