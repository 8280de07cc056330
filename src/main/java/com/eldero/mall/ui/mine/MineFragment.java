/*
 * Drives the account page. createView binds the layout and routes the listed views to onClick, and
 * each onResume resets the message icon and QQ row before a stored-credential login through
 * SessionManager. applyCustInfo turns a customer reply into balances, avatar, level, QQ binding
 * state and the live entry, or falls back to setLoggedIn(false). The loggedIn flag gates most
 * taps: logged-out users go to login with an action string, or with a request code that
 * onActivityResult maps back to the page. QQ binding runs through the Tencent SDK, and
 * QqLoginListener stores openId and then either logs in by QQ id or binds it.
 */
package com.eldero.mall.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustPromDto;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.ui.base.BaseFragment;
import com.eldero.mall.ui.message.MessageActivity;
import com.eldero.mall.ui.web.WebActivity;
import com.eldero.mall.widget.SettingItemLayout;
import com.solrabex.lvb.ui.MyLiveActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.picasso.Picasso;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONObject;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * 我的
 * 
 * 
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Filled by ButterKnife.bind in createView from the ids in these annotations, so none can be
	 * read before createView has run.
	 */
	@BindView(R.id.mine_user_header_img)
	ImageView userHeader;
	@BindView(R.id.mine_user_name)
	TextView userName;
	@BindView(R.id.mine_user_level)
	TextView userLevel;
	@BindView(R.id.mine_shopping_cash)
	TextView shoppingCashContent;
	@BindView(R.id.mine_advanced_cash)
	TextView advancedCashContent;
	@BindView(R.id.mine_point_card)
	TextView pointCardContent;
	@BindView(R.id.mine_voucher_and_coupon)
	TextView vcContent;

	@BindView(R.id.mine_shopping_cash_btn)
	LinearLayout shoppingCashBtn;
	@BindView(R.id.mine_advanced_cash_btn)
	LinearLayout advancedCashBtn;
	@BindView(R.id.mine_point_card_btn)
	LinearLayout pointCardBtn;
	@BindView(R.id.mine_voucher_and_coupon_btn)
	LinearLayout vcBtn;
	@BindView(R.id.mine_msg_btn)
	ImageView msgBtn;
	/* 设置 */
	@BindView(R.id.mine_setting_btn)
	ImageView settingBtn;
	@BindView(R.id.mine_login_btn)
	ImageView loginBtn;
	@BindView(R.id.mine_level_layout)
	LinearLayout level_layout;

	@BindView(R.id.my_collection)
	SettingItemLayout my_collection;

	@BindView(R.id.modify_pwd_btn)
	SettingItemLayout pwdBtn;

	@BindView(R.id.qq_binding_btn)
	SettingItemLayout bindingBtn;
	@BindView(R.id.delivery_address_btn)
	SettingItemLayout addressBtn;
	@BindView(R.id.my_order_btn)
	LinearLayout orderBtn;

	@BindView(R.id.my_pt_btn)
	LinearLayout ptBtn;

	@BindView(R.id.my_live)
	SettingItemLayout myLiveBtn;

	// QQ second login
	String openId;
	/**
	 * Listener handed to tencent.login; loginWithQq replaces it with a new instance on every call.
	 */
	QqLoginListener qqListener;

	private ImageView enterIcon;
	@BindView(R.id.help_btn)
	SettingItemLayout helpBtn;
	@BindView(R.id.custom_service_btn)
	SettingItemLayout serviceBtn;
	/**
	 * Captured by applyCustInfo and passed to the person-info page when the avatar is tapped; null
	 * until a successful reply arrives.
	 */
	private String headImgUrl, custName, phone;
	/**
	 * Only a non-empty type code overwrites this, so it keeps the last known value; onClick uses
	 * it to pick the level explanation page.
	 */
	private String custTypeCode;
	// qq
	private Tencent tencent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Inflates without a parent, binds the annotated fields, hides the base header and wires
	 * clicks. bind must come first because every later step reads bound fields.
	 */
	@Override
	@SuppressLint("InflateParams")
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.main_mine_layout, null);
		ButterKnife.bind(this, rootView);
		headerView.setVisibility(View.GONE);
		// 设置右侧向箭头
		enterIcon = (ImageView) bindingBtn.findViewById(R.id.enter_icon);

		setClickListeners();
		return rootView;
	}

	@Override
	public void onResume() {
		if (enterIcon != null) {
			enterIcon.setVisibility(View.VISIBLE);
		}
		msgBtn.setImageResource(R.drawable.msg_icon_no_point_mine);
		bindingBtn.setRightText("");
		bindingBtn.setEnabled(true);
		// The defaults above are set before the stored-credential login, so the message icon and
		// binding row only change again when replies arrive; MineInfoCallback receives the
		// outcome.
		SessionManager.getInstance().loginWithStoredCredentials(
				cacheManager,
				new MineInfoCallback(this));
		super.onResume();
	}

	/**
	 * Posts the unread-message count with custId as given. A fresh map is assigned, so an earlier
	 * request's map is not changed.
	 */
	final void loadUnreadCount(String custId) {
		params = new HashMap<>();
		params.put("custId", custId);
		cacheManager.postRequestShowError("/news/unreadQty.do", params,
				true, new UnreadMessageStartCallback(this), new UnreadMessageListener(this),
				new MineSilentErrorListener(this));
	}

	final void loadCustInfo(String custId) {
		params = new HashMap<>();
		// Unlike loadUnreadCount, the id is Base64-decoded before sending, so callers pass the
		// encoded form.
		params.put("custId", StringUtils.decodeBase64(custId));
		cacheManager.postRequest("/myhao24/custInfo", params,
				new BindStartCallback(this), new MineFragmentSuccessListener(this),
				new MineFragmentErrorListener(this));
	}

	/**
	 * A parse failure or a nonzero return code leaves the page logged out; the nonzero case also
	 * shows the server's message as a toast.
	 */
	final void applyCustInfo(String response) {
		CustPromDto custPromDto = JsonParser.fromJson(response, CustPromDto.class);
		if (custPromDto != null) {
			if (custPromDto.getRtnCode() == 0) {
				setLoggedIn(true);
				headImgUrl = custPromDto.getHeadImg();
				custName = custPromDto.getCustNm();
				phone = custPromDto.getPhone();
				// 累计消费金额
				if (custPromDto.getAccmAmt() > 0) {
					// Each amount gets the highlight color when above zero and the plain color
					// otherwise. The text is the amount cast to int, so 12.7 shows "12", and 0.4
					// shows "0" while still highlighted.
					shoppingCashContent
							.setTextColor(Color
									.parseColor("#F8105C"));
				} else {
					shoppingCashContent
							.setTextColor(Color
									.parseColor("#222222"));
				}
				// 高级现金
				if (custPromDto.getCrdtAmt() > 0) {
					advancedCashContent
							.setTextColor(Color
									.parseColor("#F8105C"));
				} else {
					advancedCashContent
							.setTextColor(Color
									.parseColor("#222222"));
				}
				// 点卡
				if (custPromDto.getPcardAmt() > 0) {
					pointCardContent
							.setTextColor(Color
									.parseColor("#F8105C"));
				} else {
					pointCardContent
							.setTextColor(Color
									.parseColor("#222222"));
				}
				// 累计消费金额
				CommonUtils.setTextOrDefault(shoppingCashContent, (int) custPromDto.getAccmAmt()
						+ "", "0");
				// 高级现金
				CommonUtils.setTextOrDefault(advancedCashContent, (int) custPromDto.getCrdtAmt()
						+ "", "0");
				// 点卡
				CommonUtils.setTextOrDefault(pointCardContent, (int) custPromDto.getPcardAmt() + "",
						"0");
				// Vouchers show the sum of both coupon counts: 2 plus 3 displays "5" highlighted,
				// while 0 plus 0 shows "0" in the plain color.
				int slfCpQty = custPromDto.getSelfCpQty();
				int cpQty = custPromDto.getCpQty();
				// 红包
				if (slfCpQty + cpQty > 0) {
					// 有红包
					vcContent.setTextColor(Color
							.parseColor("#F8105C"));
				} else {
					// 无红包
					vcContent.setTextColor(Color
							.parseColor("#222222"));
				}
				CommonUtils.setTextOrDefault(vcContent, (slfCpQty + cpQty) + "", "0");

				CommonUtils.setTextIfNotEmpty(userName, custPromDto.getCustNm());

				CommonUtils.setTextIfNotEmpty(userLevel, custPromDto.getCustLvNm());
				// The avatar is center-cropped to a 75 dp square, decoded as RGB_565 and masked to
				// a circle; the default image shows while loading and on failure.
				Picasso.with(context).load(headImgUrl).centerCrop().error(R.drawable.default_bg_200x200)
				.config(Bitmap.Config.RGB_565)			
				.resize(CommonUtils.dipToPx(75f), CommonUtils.dipToPx(75f))
				.placeholder(R.drawable.default_bg_200x200).transform(new CropCircleTransformation())
				.into(userHeader);

				// 判断第三方绑定
				if (custPromDto.getIsTencentBind() == 1) {
					// getResources throws when the fragment is not attached, so the text is only
					// set while added; the button is disabled either way.
					if (isAdded()) {
						bindingBtn.setRightText(getResources().getString(R.string.has_binding));
					}
					bindingBtn.setEnabled(false);
					// 设置右侧向箭头
					enterIcon.setVisibility(View.GONE);
				} else {
					bindingBtn.setRightText("未绑定");
					bindingBtn.setEnabled(true);
				}
				// 保存用户的类型
				if (!StringUtils2.isEmpty(custPromDto.getCustTypeCd())) {
					custTypeCode = custPromDto.getCustTypeCd();
				}
				// Anchor accounts get their avatar and name saved through EncryptedPrefs and see
				// the live entry with its divider line; other accounts have both hidden.
				if (custPromDto.getIsAnchor() == 1) {
					// 保存当前用户的直播头像和名称
					EncryptedPrefs.putEncrypted(context, "hao24",
							"live_anchor_avatar", headImgUrl);
					EncryptedPrefs.putEncrypted(context, "hao24",
							"live_anchor_name", custPromDto.getCustNm());
					myLiveBtn.setVisibility(View.VISIBLE);
					ButterKnife.findById(rootView, R.id.my_live_line).setVisibility(View.VISIBLE);
				} else {
					myLiveBtn.setVisibility(View.GONE);
					ButterKnife.findById(rootView, R.id.my_live_line).setVisibility(View.GONE);
				}
			} else {
				showToast(custPromDto.getRtnMsg());
				setLoggedIn(false);
			}
		} else {
			setLoggedIn(false);
		}
	}

	/**
	 * Written only by setLoggedIn. onClick reads it to choose between a page and the login route,
	 * and QqLoginListener reads it to choose third-party login or binding.
	 */
	boolean loggedIn;

	/**
	 * 设置已登录/未登录
	 * 
	 * @param isLogined
	 *            是否已登录
	 */
	void setLoggedIn(boolean isLogined) {
		// The logged-out branch also hides the live entry and resets all four balances to "0" in
		// the plain color, so no earlier account's values stay visible.
		loggedIn = isLogined;
		if (isLogined) {
			// 头像
			userHeader.setVisibility(View.VISIBLE);
			// 姓名
			userName.setVisibility(View.VISIBLE);

			level_layout.setVisibility(View.VISIBLE);
			// 登录按钮
			loginBtn.setVisibility(View.GONE);
		} else {
			userHeader.setVisibility(View.GONE);
			userName.setVisibility(View.GONE);
			level_layout.setVisibility(View.GONE);
			myLiveBtn.setVisibility(View.GONE);
			ButterKnife.findById(rootView, R.id.my_live_line).setVisibility(View.GONE);
			loginBtn.setVisibility(View.VISIBLE);

			// 金额
			CommonUtils.setTextIfNotEmpty(shoppingCashContent, "0");// 累计消费金额
			CommonUtils.setTextIfNotEmpty(advancedCashContent, "0");// 高级现金
			CommonUtils.setTextIfNotEmpty(pointCardContent, "0"); // 点卡
			CommonUtils.setTextIfNotEmpty(vcContent, "0");// 代金券
			// 消费金额
			shoppingCashContent
					.setTextColor(Color
							.parseColor("#222222"));
			// 高级现金
			advancedCashContent
					.setTextColor(Color
							.parseColor("#222222"));
			// 点卡
			pointCardContent
					.setTextColor(Color
							.parseColor("#222222"));
			// 代金券
			vcContent.setTextColor(Color
					.parseColor("#222222"));

		}
	}

	/**
	 * 绑定监听器
	 */
	private void setClickListeners() {
		// Each view listed here is routed to this fragment's onClick, which tells them apart by
		// id.
		userHeader.setOnClickListener(this);
		settingBtn.setOnClickListener(this);
		msgBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		orderBtn.setOnClickListener(this);
		bindingBtn.setOnClickListener(this);
		serviceBtn.setOnClickListener(this);
		addressBtn.setOnClickListener(this);
		pwdBtn.setOnClickListener(this);
		shoppingCashBtn.setOnClickListener(this);
		advancedCashBtn.setOnClickListener(this);
		pointCardBtn.setOnClickListener(this);
		vcBtn.setOnClickListener(this);
		level_layout.setOnClickListener(this);
		helpBtn.setOnClickListener(this);
		my_collection.setOnClickListener(this);
		myLiveBtn.setOnClickListener(this);
		ptBtn.setOnClickListener(this);

	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Hides the whole root view while the fragment is not the visible page; before the view
		// exists, only the menu flag changes.
		if (this.getView() != null) {
			this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the switch, so a new case must break rather than
		// return, or the exit call is skipped.
		NBSEventTraceEngine.onClickEventEnter(v,MineFragment.this);
		switch (v.getId()) {
		// 打开个人设置页
		case R.id.mine_setting_btn:
			Navigator.openSettings(context, loggedIn);
			break;
		// 打开消息页
		case R.id.mine_msg_btn:
			// Messages are reached through a fresh stored-credential login whose result goes to
			// MineCustInfoCallback, not by opening MessageActivity directly.
			SessionManager.getInstance().loginWithStoredCredentials(cacheManager,
					new MineCustInfoCallback(this));

			break;
		// 打开个人信息页
		case R.id.mine_user_header_img:
			Navigator.openPersonInfo(context, headImgUrl, custName, phone);
			break;
		case R.id.mine_level_layout:
			// Type code "20" opens the employee explanation page and any other non-empty code
			// opens the member page; with no code yet, the tap does nothing.
			if (!StringUtils2.isEmpty(custTypeCode)) {

				if (custTypeCode.equals("20")) {
					// 员工升级说明
					Navigator.openNormalWebPage(context, AppConfig.webHost
							+ "/uc/app/employee_explain.html", "");
				} else {
					// 普通会员升级说明
					Navigator.openNormalWebPage(context,
							AppConfig.webHost + "/uc/app/member_explain.html", "");
				}
			}
			break;
		// 打开登录页
		case R.id.mine_login_btn:
			Navigator.openLogin(context);
			break;
		// 全部订单
		case R.id.my_order_btn:
			// Logged-out taps go to login carrying an action string for the requested page instead
			// of opening the page.
			if (loggedIn) {
				Navigator.openAllOrders(context);
			} else {
				Navigator.openLoginWithAction(context, "com.eldero.mall.action.my_all_order", null);
			}
			break;
		// 我的拼团
		case R.id.my_pt_btn:
			if (loggedIn) {
				Intent intent = new Intent(context, MyPtListActivity.class);
				startActivity(intent);
			} else {
				// Request code 600 makes onActivityResult open MyPtListActivity after login
				// returns RESULT_OK; codes 200 and 500 below do the same for password change and
				// collections.
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("flag", "mineFragment");
				startActivityForResult(intent, 600);
			}

			break;
		// 消费现金账户
		case R.id.mine_shopping_cash_btn:
			if (loggedIn) {
				Navigator.openMyAccount(context);
			} else {
				Navigator.openLoginWithAction(context, "com.eldero.mall.action.my_accm", null);
			}
			break;
		// 点卡账户
		case R.id.mine_point_card_btn:
			if (loggedIn) {
				Navigator.openMyPcard(context);
			} else {
				Navigator.openLoginWithAction(context, "com.eldero.mall.action.my_pcard", null);
			}
			break;
		// 高级现金账户
		case R.id.mine_advanced_cash_btn:
			if (loggedIn) {
				Navigator.openMyCredit(context);
			} else {
				Navigator.openLoginWithAction(context, "com.eldero.mall.action.my_crdt", null);
			}
			break;
		// 代金券
		case R.id.mine_voucher_and_coupon_btn:
			if (loggedIn) {
				Navigator.openMyCoupons(context, null);
			} else {
				Navigator.openLoginWithAction(context, "com.eldero.mall.action.my_coupon", null);
			}
			break;

		// qq帐号绑定
		case R.id.qq_binding_btn:
			// Starts the QQ flow whether or not the user is logged in; QqLoginListener later
			// chooses between login and binding.
			loginWithQq();

			break;
		// 收货地址
		case R.id.delivery_address_btn:
			Navigator.openAddressList(activity, false, 0, 0);
			break;
		// 修改密码
		case R.id.modify_pwd_btn:
			if (loggedIn) {
				Intent intent = new Intent(context, ModifyPwdActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("flag", "mineFragment");
				startActivityForResult(intent, 200);
			}
			break;

		case R.id.my_collection:
			if (loggedIn) {
				startActivity(new Intent(context, MyCollectionActivity.class));
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("flag", "mineFragment");
				startActivityForResult(intent, 500);
			}
			break;
		case R.id.my_live:
			// Opens without a login check; the entry is only made visible for anchor accounts.
			startActivity(new Intent(context, MyLiveActivity.class));
			break;
		case R.id.help_btn:
			openWebPage(AppConfig.webHost + getString(R.string.help_url), "");
			break;
		case R.id.custom_service_btn:
			Navigator.openCustomService(context, loggedIn);
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void openWebPage(String url, String title) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("web_url", url);
		intent.putExtra("is_show_refresh", false);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	/**
	 * 绑定第三方
	 */
	private void bindThirdParty(String custId, String encryPwd, String platform) {
		// Nothing is posted until a QQ openId has been received; custId is sent exactly as passed
		// in.
		if (!StringUtils2.isEmpty(openId)) {

			params = new HashMap<>();
			params.put("custId", custId);
			params.put("thirdId", openId);
			// 腾讯QQ
			params.put("thirdType", 10);
			cacheManager.postRequestShowError("/passport/bind.do", params, true,
					new MineFragmentFinishListener(this), new ThirdPartyLoginResponseListener(
							this, custId, encryPwd, platform), new MineErrorListener(this));
		}
	}

	/**
	 * 使用QQ登录
	 */
	private void loginWithQq() {
		// A session that is still valid is logged out first, so login starts from a cleared
		// session and delivers a new openId.
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		if (tencent != null) {
			if (tencent.isSessionValid()) {
				// 先退出再登录
				tencent.logout(context);
			}
			// This second check is needed because the branch above may have ended the session;
			// login starts only when no valid session remains.
			if (!tencent.isSessionValid()) {

				qqListener = new QqLoginListener();
				tencent.login(getActivity(), "get_simple_userinfo", qqListener);
			}
		}
	}

	/**
	 * 执行登录接口
	 */
	@SuppressLint("DefaultLocale")
	final void addEncryptedCust(String custId, String encryPwd, String platform, String custNm) {
		String decodedCustId = StringUtils.decodeBase64(custId);
		// encryCustId is the uppercase MD5 hex of the decoded id followed by the current second
		// count. For example, id "1001" at second T hashes the string "1001T", so the value
		// differs from second to second.
		String md5Id = Md5Utils.md5(decodedCustId + CommonUtils.currentTimeSeconds()).toUpperCase();
		// 添加第三方登录，绑定
		params = new HashMap<>();
		params.put("custId", decodedCustId);
		params.put("encryPwd", encryPwd);
		params.put("encryCustId", md5Id);
		// BindResultListener receives both the decoded and the encoded id, along with the hash,
		// password and name, for handling the server's answer.
		cacheManager.postRequestShowError("/passport/addEncryCust.do", params, true,
				new MineEmptyCallback(this), new BindResultListener(this, platform, decodedCustId,
						md5Id, encryPwd, custNm, custId), new BindErrorListener(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QQ登录结果回调
		if (tencent != null) {
			// The SDK result is forwarded first, so the QQ listener fires for any request code.
			// The branches below are independent ifs, each matching one request code with
			// RESULT_OK.
			tencent.onActivityResult(requestCode, resultCode, data);
		}
		// 修改密码跳转
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(context, ModifyPwdActivity.class);
			startActivity(intent);
		}
		// qq绑定
		if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
			showToast("qq绑定成功");
		}
		// 消息中心
		if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(context, MessageActivity.class);
			startActivity(intent);
		}
		// 我的收藏
		if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
			// 收藏的商品列表
			startActivity(new Intent(context, MyCollectionActivity.class));
		}
		// 我的拼团
		if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(context, MyPtListActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * QQ回调监听器
	 *
	 */
	class QqLoginListener implements IUiListener {

		/**
		 * Alias of the enclosing fragment, passed to the request listeners created below.
		 */
		final MineFragment fragment = MineFragment.this;

		private QqLoginListener() {
		}

		@Override
		public void onComplete(Object response) {
			if (response != null) {
				// The SDK response is cast straight to JSONObject. optInt yields 0 for a missing
				// ret, so such a reply passes on to the field checks.
				JSONObject json = (JSONObject) response;

				int respCode = json.optInt("ret");
				if (respCode == 0) {
					// Stored on the fragment before validation, because bindThirdParty reads this
					// field rather than taking the id as a parameter.
					openId = json.optString("openid");
					String accessToken = json.optString("access_token");
					int expires_in = json.optInt("expires_in");
					// All three must hold: a non-empty openid, a non-empty access_token and a
					// positive expires_in; otherwise only a toast is shown.
					if (StringUtils2.isEmpty(openId) || StringUtils2.isEmpty(accessToken)
							|| expires_in <= 0) {
						Toast.makeText(context, "qq登录失败", Toast.LENGTH_SHORT).show();
					} else {
						// When logged out, the account is looked up by QQ id via thirdLogin.do.
						// When logged in, the QQ id is bound to the stored account using the
						// stored password and an empty platform.
						if (!loggedIn) {
							params = new HashMap<>();
							params.put("thirdId", openId);
							params.put("thirdType", 10); // 腾讯QQ
							cacheManager.postRequestShowError("/passport/thirdLogin.do", params,
									true, new MineOuterFinishListener(this),
									new MineQqBindingCallback(this), new MineOuterErrorListener(
											this));

						} else {
							// *** qq bind start *****///
							bindThirdParty(
									SessionManager.getInstance().getCustId(MineFragment.this.context),
									SessionManager.getInstance().getCustPwd(MineFragment.this.context), "");
							// *** qq bind end *****///
						}
					}
				}
			}
		}

		@Override
		public void onError(UiError error) {
		}

		@Override
		public void onCancel() {
		}
	}

}
