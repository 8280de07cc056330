/*
 * Base for activity groups, with the same shared helpers as the single-screen base. On resume it
 * records analytics and shows a dialog if the network is down. It animates screen changes and
 * lazily creates one CustomDialog for all prompts. Tagged HTTP requests each get their own
 * handler, and the last request is remembered so a 500 callback can offer to resend it. The
 * isStartNewActivity flag, set by each start method and cleared in onPause, suppresses the exit
 * animation when moving forward. This group does not register in Cache, keeps no mIsActive, has
 * one image loader and cancels no dialog on destroy.
 */
package com.eldero.mall.base.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.eldero.mall.R;
import com.eldero.mall.base.bean.commonbean.RequestReload;
import com.eldero.mall.base.cache.SyncImageLoader;
import com.eldero.mall.base.callback.AreaSelectListener;
import com.eldero.mall.base.callback.GoodAmountListener;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.callback.ResponseCallback;
import com.eldero.mall.base.handler.HttpRequestHandler;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.http.request.HaoBuyRequest;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.LogUtils;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.custom.MainActivity;
import com.eldero.mall.custom.product.activity.GoodDetailActivity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Passes itself as the ResponseCallback, so request failures return to OnCallback.
 */
public class BaseActivityGroup extends ActivityGroup implements ResponseCallback {

    /** 动画标志 **/
    private int mFlag;

    /**
     * 自定义的加载对话框
     * */
    private CustomDialog mDialog;

    private SyncImageLoader mImageLoader;

    /**
     * haobuy 异步请求
     * **/
    private HaoBuyRequest mRequest;

    /** 图片异步加载监听器 **/
    private ImageLoadListener mImageLoadListener;

    /**
     * One handler per request tag; created on the first online send.
     */
    private Map<String, HttpRequestHandler> mHandlerMap;// 解决多个任务请求问题

    /**
     * Overwritten by every send, so a retry replays only the latest request.
     */
    private RequestReload mRequestReload;// 重新请求回调

    /**
     * True between a start call and the following onPause.
     */
    private boolean isStartNewActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {

        super.onResume();
        StatService.onResume(this);
        // Being offline on resume only shows a dialog; the screen still resumes.
        boolean x = AndroidUtils.isNetworkConnected(this);
        if (!x) {// 提示当前网络不畅通
            if (mDialog == null) {
                mDialog = new CustomDialog(this);
            }
            mDialog.showNetworkDisconnectionDialog();
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
        StatService.onPause(this);
        // Forward navigation has already set its jump animation, so only other pauses play the
        // exit slide; the flag is reset so the next pause animates.
        if (!isStartNewActivity) {
            selectActivityExitAnim(0);
        } else {
            isStartNewActivity = false;
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * 
     * @param intent
     *            开始一个Activity
     * */
    public void startNewActivity(Intent intent) {

        startNewActivity(intent, 0);
    }

    /**
     * 
     * @param flag
     *            0：左右滑动 1:缩放 其他:无动画
     * */
    public void startNewActivity(Intent intent, int flag) {

        isStartNewActivity = true;
        startActivity(intent);
        selectActivityJumpAnim(flag);
    }

    public void startNewActivityForResult(Intent intent, int requestCode) {

        // Uses flag 0, the slide animation.
        startNewActivityForResult(intent, 0, requestCode);

    }

    /**
     * 
     * 开始一个Activity
     * 
     * @param intent
     *            startNewActivity{@link #startNewActivity(Intent intent, int
     *            flag)}
     * 
     * @param flag
     *            0：左右滑动 1:缩放 其他:无动画
     * */
    public void startNewActivityForResult(Intent intent, int flag, int requestCode) {

        // Set before starting so the onPause it triggers skips the exit animation.
        isStartNewActivity = true;
        startActivityForResult(intent, requestCode);
        // Runs right after the start call so the override applies to that transition.
        selectActivityJumpAnim(flag);
    }

    /**
     * 图片异步加载
     * 
     * @param imageLoadListener
     *            图片异步加载监听器
     */
    public void setImageLoadListener(ImageLoadListener imageLoadListener) {

        mImageLoadListener = imageLoadListener;
        // Built once; later calls only swap the listener.
        if (mImageLoader == null) {
            mImageLoader = new SyncImageLoader(this);
        }

    }

    // 调用图片异步加载类
    public void OnImageLoad(ImageView iv, String ImageUrl, Integer position, int default_id, View RootView) {
        // setImageLoadListener must have run first; otherwise the call just logs an error.
        if (mImageLoader != null && mImageLoadListener != null) {
            mImageLoader.loadImage(position, ImageUrl, mImageLoadListener, iv, default_id, RootView);
        } else {
            LogUtils.error("tester", "--OnImageLoad--" + this.getClass().getSimpleName() + "Image Load error");
        }
    }

    /**
     * 发送http请求
     * 
     * @param jos
     *            请求参数json
     * @param request_url
     *            ：请求url
     * @param vaild_code
     *            ：验证码
     * @param needDialog
     *            ：是否需要进度条
     */
    public void SendHttpRequest(JSONObject jos, String request_url, String vaild_code, boolean needDialog) {
        // Untagged requests share the handler stored under "".
        SendHttpRequestAddTag(jos, request_url, vaild_code, needDialog, "");
    }

    /**
     * 发送http请求
     * 
     * @param jos
     *            请求参数json
     * @param request_url
     *            ：请求url
     * @param vaild_code
     *            ：验证码
     * @param needDialog
     *            ：是否需要进度条
     * @param Tag
     *            ：请求标志，可解决多个任务请求问题
     */
    public void SendHttpRequestAddTag(JSONObject jos, String request_url, String vaild_code, boolean needDialog, String Tag) {

        // When offline nothing is sent or recorded; only the disconnection dialog is shown.
        boolean x = AndroidUtils.isNetworkConnected(this);

        if (x) {// 当前网络畅通
            if (needDialog) {
                if (mDialog == null) {
                    mDialog = new CustomDialog(this);
                }
                mDialog.ShowCustomLoadingDialog();
            }
            if (mRequest == null) {
                mRequest = new HaoBuyRequest();
            }
            if (mHandlerMap == null) {
                mHandlerMap = new HashMap<String, HttpRequestHandler>();
            }
            // Saved before sending so the retry dialog can resend the same arguments.
            setRequestReload(jos, request_url, needDialog, vaild_code, Tag);
            HttpRequestHandler handler;
            // A known tag reuses its handler; a new tag creates one and keeps it in the map.
            if (mHandlerMap.get(Tag) != null) {// 判定相同请求是否在队列中
                handler = mHandlerMap.get(Tag);
            } else {
                handler = new HttpRequestHandler(this, Tag);
                mHandlerMap.put(Tag, handler);
            }

            // The group itself is passed as the callback for this request.
            mRequest.SendHttpRequest(jos, request_url, handler, vaild_code, this);

        } else {// 当前网络不畅通
                // 显示对话框
            if (mDialog == null) {
                mDialog = new CustomDialog(this);
            }
            mDialog.showNetworkDisconnectionDialog();

        }

    }

    /**
     * 用于重新请求
     * 
     * @param jos
     */
    private void setRequestReload(JSONObject jos, String request_url, boolean needDialog, String vaild_code, String tag) {
        // One reused object whose fields are all replaced on each call.
        if (mRequestReload == null) {
            mRequestReload = new RequestReload();
        }
        mRequestReload.setJo(jos);
        mRequestReload.setRequest_url(request_url);
        mRequestReload.setNeedDialog(needDialog);
        mRequestReload.setVaild_code(vaild_code);
        mRequestReload.setRequest_tag(tag);

    }

    /**
     * 逻辑错误回调显示，异常回调显示
     */
    private void sendRequestReload() {
        if (mDialog == null) {
            mDialog = new CustomDialog(this);
        }
        // Positive resends the recorded request, including its tag and dialog choice; negative
        // does nothing.
        mDialog.showRequestReloadDialog(new CustomDialog.ChoiceDialogClickListener() {

            @Override
            public void OnPositiveClick(View view) {

                if (mRequestReload != null) {
                    SendHttpRequestAddTag(mRequestReload.getJo(), mRequestReload.getRequest_url(), mRequestReload.getVaild_code(), mRequestReload.isNeedDialog(),
                            mRequestReload.isRequest_tag());
                }
            }

            @Override
            public void OnNegativeClick(View view) {

            }
        });

    }

    /***
     * @param flag
     *            0:左右滑动 1:缩放 其他:不做处理
     * **/
    private void selectActivityJumpAnim(int flag) {
        // Only 0 and 1 animate. Inside a TabBaseActivityGroup the parent is cast to MainActivity
        // and handed the flag instead.
        mFlag = flag;
        if (flag == 0) {
            if (this instanceof TabBaseActivityGroup) {
                MainActivity main = (MainActivity) BaseActivityGroup.this.getParent();
                main.setAnimFlag(flag);
            } else {
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        } else if (flag == 1) {
            if (this instanceof TabBaseActivityGroup) {
                MainActivity main = (MainActivity) BaseActivityGroup.this.getParent();
                main.setAnimFlag(flag);
            } else {
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        }
    }

    public void selectActivityExitAnim(int flag) {
        // Tab groups are skipped. Flag 0 slides left to right, the opposite of the jump slide.
        if (!(this instanceof TabBaseActivityGroup)) {

            if (flag == 0) {
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            } else if (flag == 1) {
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        }
    }

    /**
     * 显示选择式dialog
     */
    public void showChoiceDialog(String title, String content, String negative, String positive,
            CustomDialog.ChoiceDialogClickListener choiceDialogClickListener) {
        if (mDialog == null) {
            mDialog = new CustomDialog(this);
        }
        // The listener is set before showing so the button clicks reach the caller.
        mDialog.setChoiceDialogListener(choiceDialogClickListener);
        mDialog.ShowCustomChoiceDialog(title, content, negative, positive);

    }

    /**
     * 
     * 显示点击之后可取消式的loading
     */
    public void showCancelableDialog() {
        if (mDialog == null) {
            mDialog = new CustomDialog(this);
        }
        mDialog.ShowIosStyleLoadingDialog2();
    }

    /**
     * 取消可取消式的loading
     */
    public void cancelLoadingDialog() {
        if (mDialog != null) {
            mDialog.CancelCustomLoadingDialog2();
        }
    }

    /**
     * 
     * 购买数量输入框
     */
    public void showGoodAmount(String good_amount, GoodAmountListener goodAmountListener) {
        if (mDialog == null) {
            mDialog = new CustomDialog(this);
        }
        mDialog.showGoodAmountDialog(good_amount, goodAmountListener);
    }

    /**
     * 区域选择窗口
     * 
     */
    public void showAreaSelect(String area, AreaSelectListener areaSelectListener) {

        if (mDialog == null) {
            mDialog = new CustomDialog(this);
        }

        // The last argument is always true here, unlike the single-screen base where the caller
        // chooses.
        mDialog.showAreaDialog(area, areaSelectListener, true);
    }

    /**
     * 获取json数据
     * 
     * @param is
     *            输入流
     * 
     * */
    public String getResponseData(InputStream is) {
        return Json.getJsonData(is, this);
    }

    @Override
    public void OnCallback(int flag, InputStream is, String Tag) {
        // 500 opens the retry dialog and 540 dismisses the loading dialog. Other codes are left to
        // subclasses.
        if (flag == 500) {// 连接服务异常
            sendRequestReload();
        } else if (flag == 540) {// 网络异常
            if (mDialog == null) {
                mDialog = new CustomDialog(this);
            }
            mDialog.CancelCustomLoadingDialog();
        }
    }

    /**
     * 进入详情页
     * 
     */
    public void EnterGoodDetail(int main_group_id) {

        Intent GoodDetails = new Intent();
        GoodDetails.setClass(this, GoodDetailActivity.class);
        // The id travels under the key "good_id" with the default slide animation.
        GoodDetails.putExtra("good_id", main_group_id);
        startNewActivity(GoodDetails);
    }

    /**
     * 关闭窗口
     * 
     */
    public void back() {

        finish();
    }

    /**
     * 切换软键盘显示状态
     */
    public void ShowOrHideSoftInput() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard without checking whether it is showing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 打开软键盘
     */
    public void ShowSoftInput(final View view) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 收起软键盘
     */
    public void HideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the view attached to a window for its token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }
}
