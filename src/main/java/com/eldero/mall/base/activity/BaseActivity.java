/*
 * Base class that screens extend to share one set of behaviours. On resume it records analytics
 * and shows a dialog if the network is down. It plays slide or zoom animations when moving between
 * screens and on pause. A single lazily created CustomDialog backs every dialog helper.
 * SendHttpRequestAddTag keeps one handler per tag and remembers the last request, so a 500
 * callback can offer a dialog that resends it. The isStartNewActivity flag is set by each start
 * method and read in onPause, so forward navigation skips the exit animation.
 */
package com.eldero.mall.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.eldero.mall.R;
import com.eldero.mall.base.bean.commonbean.RequestReload;
import com.eldero.mall.base.bean.commonbean.UpdateVersonBean;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.cache.SyncImageLoader;
import com.eldero.mall.base.callback.AreaSelectListener;
import com.eldero.mall.base.callback.GoodAmountListener;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.callback.OnSelectListener;
import com.eldero.mall.base.callback.ResponseCallback;
import com.eldero.mall.base.handler.HttpRequestHandler;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.http.request.HaoBuyRequest;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.LogUtils;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomPopupWindow;
import com.eldero.mall.custom.MainActivity;
import com.eldero.mall.custom.product.activity.GoodDetailActivity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Passes itself as the ResponseCallback on every request, so failures come back to OnCallback,
 * which subclasses can override.
 */
public class BaseActivity extends Activity implements ResponseCallback {
	/**
	 * Last flag passed to selectActivityJumpAnim.
	 */
	private int mFlag;
	/**
	 * One dialog shared by every show and cancel method below; each creates it on first use.
	 */
	private CustomDialog mDialog;
	private SyncImageLoader mImageLoader;
	private HaoBuyRequest mRequest;

	/**
	 * Set to false by every startNewActivity and startNewActivityForResult variant.
	 */
	public boolean mIsActive;
	/** 图片异步加载监听器 **/
	private ImageLoadListener mImageLoadListener;

	private CustomPopupWindow mPop;

	/**
	 * Keyed by request tag; created on the first online send.
	 */
	private Map<String, HttpRequestHandler> mHandlerMap;// 解决多个任务请求问题

	/**
	 * Holds only the most recent request; each send overwrites it, so a retry always replays the
	 * last call.
	 */
	private RequestReload mRequestReload;// 重新请求回调

	/**
	 * Second loader, created only by setImageLoadExtraListener and used for even positions in
	 * OnImageLoadExtra.
	 */
	private SyncImageLoader mImageLoader2;

	/**
	 * True from a start call until the next onPause, which resets it.
	 */
	private boolean isStartNewActivity = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Registers this screen as the current activity in the shared Cache singleton.
		Cache.getInstance().setCurActivity(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		StatService.onResume(this);
		// Checked on every resume; being offline only shows a dialog and does not stop the screen.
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
		// onPause runs both when moving forward and when leaving this screen. After a start call
		// the jump animation is already set, so only the other pauses get the exit slide; the flag
		// is cleared so the next pause animates again.
		if (!isStartNewActivity) {
			selectActivityExitAnim(0);
		} else {
			isStartNewActivity = false;
		}

	}

	@Override
	protected void onDestroy() {

		if (mDialog != null) {
			// The loading dialog is cancelled before super.onDestroy so it is not left over this
			// screen's window.
			mDialog.CancelCustomLoadingDialog();
		}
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

		mIsActive = false;
		isStartNewActivity = true;
		startActivity(intent);
		selectActivityJumpAnim(flag);
	}

	public void startNewActivityForResult(Intent intent, int requestCode) {

		mIsActive = false;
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
	public void startNewActivityForResult(Intent intent, int flag,
			int requestCode) {

		mIsActive = false;
		// Must be set before starting, because the onPause that follows reads it to skip the exit
		// animation.
		isStartNewActivity = true;
		startActivityForResult(intent, requestCode);
		// Runs right after startActivityForResult, since overridePendingTransition affects the
		// transition just requested.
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
		// The loader is built once and kept; later calls only replace the listener.
		if (mImageLoader == null) {
			mImageLoader = new SyncImageLoader(this);
		}

	}

	/**
	 * 图片异步加载(防闪烁处理)
	 * 
	 * @param imageLoadListener
	 *            图片异步加载监听器
	 */
	public void setImageLoadExtraListener(ImageLoadListener imageLoadListener) {

		mImageLoadListener = imageLoadListener;
		if (mImageLoader == null) {
			mImageLoader = new SyncImageLoader(this);
		}
		if (mImageLoader2 == null) {
			mImageLoader2 = new SyncImageLoader(this);
		}
	}

	// 调用图片异步加载类
	public void OnImageLoad(ImageView iv, String ImageUrl, Integer position,
			int default_id, View RootView) {

		// Needs setImageLoadListener or setImageLoadExtraListener called first; otherwise nothing
		// loads and only an error is logged.
		if (mImageLoader != null && mImageLoadListener != null) {
			mImageLoader.loadImage(position, ImageUrl, mImageLoadListener, iv,
					default_id, RootView);
		} else {
			LogUtils.error("tester", "--OnImageLoad--"
					+ this.getClass().getSimpleName() + "Image Load error");
		}
	}

	// 调用图片异步加载类(防闪烁)
	public void OnImageLoadExtra(ImageView iv, String ImageUrl,
			Integer position, int default_id, View RootView) {
		if (mImageLoader != null && mImageLoadListener != null) {
			// position must not be null, since it is unboxed here. Odd positions use the first
			// loader and even ones the second: position 3 goes to mImageLoader and 4 to
			// mImageLoader2. In Java, -3 % 2 is -1, so negative odd positions take the second path
			// too.
			if (position % 2 == 1) {
				mImageLoader.loadImage(position, ImageUrl, mImageLoadListener,
						iv, default_id, RootView);
			} else {
				if (mImageLoader2 != null) {
					mImageLoader2.loadImage(position, ImageUrl,
							mImageLoadListener, iv, default_id, RootView);
				} else {
					mImageLoader.loadImage(position, ImageUrl,
							mImageLoadListener, iv, default_id, RootView);
				}
			}

		} else {
			LogUtils.error("tester", "--OnImageLoad--"
					+ this.getClass().getSimpleName() + "Image Load error");
		}
	}

	/**
	 * 发送http请求
	 * 
	 * @param jos
	 *            请求参数json
	 * @param request_url
	 *            :请求url
	 * @param vaild_code
	 *            :验证码
	 * @param needDialog
	 *            :是否需要进度条
	 */
	public void SendHttpRequest(JSONObject jos, String request_url,
			String vaild_code, boolean needDialog) {

		// An empty tag, so all untagged requests share the one handler stored under "".
		SendHttpRequestAddTag(jos, request_url, vaild_code, needDialog, "");
	}

	/**
	 * 发送http请求
	 * 
	 * @param jos
	 *            请求参数json
	 * @param request_url
	 *            :请求url
	 * @param vaild_code
	 *            :验证码
	 * @param needDialog
	 *            :是否需要进度条
	 * @param Tag
	 *            :请求标志，可解决多个任务请求问题
	 */
	public void SendHttpRequestAddTag(JSONObject jos, String request_url,
			String vaild_code, boolean needDialog, String Tag) {

		// When offline nothing is sent or recorded for retry; only the disconnection dialog
		// appears.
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
			// Recorded before sending, so a failure callback can replay exactly these arguments.
			setRequestReload(jos, request_url, needDialog, vaild_code, Tag);
			HttpRequestHandler handler;
			// The same tag reuses its handler. Two sends tagged "list" share one handler, and a
			// new tag adds a handler that stays in the map.
			if (mHandlerMap.get(Tag) != null) {// 判定相同请求是否在队列中
				handler = mHandlerMap.get(Tag);
			} else {
				handler = new HttpRequestHandler(this, Tag);
				mHandlerMap.put(Tag, handler);
			}

			mRequest.SendHttpRequest(jos, request_url, handler, vaild_code,
					this);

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
	private void setRequestReload(JSONObject jos, String request_url,
			boolean needDialog, String vaild_code, String tag) {
		// One object is reused and all five fields are replaced on each call.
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
		// The positive button resends the recorded request with its tag and dialog setting. The
		// negative button does nothing.
		mDialog.showRequestReloadDialog(new CustomDialog.ChoiceDialogClickListener() {

			@Override
			public void OnPositiveClick(View view) {

				if (mRequestReload != null) {
					SendHttpRequestAddTag(mRequestReload.getJo(),
							mRequestReload.getRequest_url(),
							mRequestReload.getVaild_code(),
							mRequestReload.isNeedDialog(),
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
		// Only 0 and 1 animate. A TabBaseActivity's parent is cast to MainActivity and given the
		// flag, instead of overriding the transition here.
		mFlag = flag;
		if (flag == 0) {
			if (this instanceof TabBaseActivity) {
				MainActivity main = (MainActivity) BaseActivity.this
						.getParent();
				main.setAnimFlag(flag);
			} else {
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		} else if (flag == 1) {
			if (this instanceof TabBaseActivity) {
				MainActivity main = (MainActivity) BaseActivity.this
						.getParent();
				main.setAnimFlag(flag);
			} else {
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		}
	}

	public void selectActivityExitAnim(int flag) {
		// Tab children are skipped. Flag 0 slides left to right, the reverse of the jump slide.
		if (!(this instanceof TabBaseActivity)) {

			if (flag == 0) {
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			} else if (flag == 1) {
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		}
	}

	/**
	 * 显示选择式dialog
	 */
	public void showChoiceDialog(String title, String content,
			String negative, String positive,
			CustomDialog.ChoiceDialogClickListener choiceDialogClickListener) {
		if (mDialog == null) {
			mDialog = new CustomDialog(this);
		}
		// The listener is set before showing, so the buttons report to the caller.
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
	public void showGoodAmount(String good_amount,
			GoodAmountListener goodAmountListener) {
		if (mDialog == null) {
			mDialog = new CustomDialog(this);
		}
		mDialog.showGoodAmountDialog(good_amount, goodAmountListener);
	}

	/**
	 * 区域选择窗口
	 * 
	 */
	public void showAreaSelect(String area,
			AreaSelectListener areaSelectListener, boolean isShowDialog) {

		if (mDialog == null) {
			mDialog = new CustomDialog(this);
		}

		mDialog.showAreaDialog(area, areaSelectListener, isShowDialog);
	}

	/**
	 * 版本更新窗口
	 * 
	 */
	public void showVersionUpdateDialog(UpdateVersonBean bean) {

		if (mDialog == null) {
			mDialog = new CustomDialog(this);
		}

		mDialog.showVersionUpdateDialog(bean);
	}

	public void showShare(View parentView, Bitmap bitmap, String share_title,
			String desc, String share_content, String share_url) {

		// The popup is created once and reused for later shares.
		if (mPop == null) {
			mPop = new CustomPopupWindow(this);
		}
		mPop.ShowSharePop(parentView, bitmap, share_title, desc, share_content,
				share_url);
	}

	/**
	 * 列表选择dialog
	 * 
	 * @param chooselistener
	 *            监听器
	 * @param content
	 *            显示的选项内容
	 * 
	 */
	public void showSelectDialog(
			OnSelectListener chooselistener, String... content) {

		if (mDialog == null) {
			mDialog = new CustomDialog(this);
		}

		// Each vararg string is one option in the list.
		mDialog.showSelectDialog(chooselistener, content);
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
		// Code 500 opens the retry dialog and 540 dismisses the loading dialog. Any other code is
		// ignored here.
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
		// The id is passed under the key "good_id", and the screen opens with the default slide.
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
		// Toggles the keyboard instead of reading its current state.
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
		// Uses the view's window token, so the view must be attached to a window.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
}
