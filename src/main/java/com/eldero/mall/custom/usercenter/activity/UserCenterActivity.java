/*
 * Shows the user-center tab. It switches between a logged-in panel of account balances and a
 * logged-out panel, and routes taps to the account sub-pages. On each resume, a cached login is
 * checked again with the server. Success triggers a user-info request whose reply fills the panel,
 * and failure clears the cache. Every request carries a tag constant, and OnCallback dispatches
 * each reply by that tag, so one reply drives the next step. QQ login through the Tencent SDK does
 * one of two things: when logged out, it asks whether the QQ account maps to a customer and then
 * uploads that login; when logged in, it binds QQ to the current customer.
 */
package com.eldero.mall.custom.usercenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.TabBaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.secrecy.MD5;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.ClickEffect;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.custom.usercenter.login.activity.LoginActivity;
import com.eldero.mall.custom.usercenter.login.activity.QQBindActivity;
import com.eldero.mall.custom.usercenter.options.AboutUsActivity;
import com.eldero.mall.custom.usercenter.options.CustomerServiceListActivity;
import com.eldero.mall.custom.usercenter.options.address.AddressListActivity;
import com.eldero.mall.custom.usercenter.options.comment.CommentOrderActivity;
import com.eldero.mall.custom.usercenter.options.coupon.CouponListActivity;
import com.eldero.mall.custom.usercenter.options.modifypassword.ModifyPasswordActivity;
import com.eldero.mall.custom.usercenter.options.money.AccmListActivity;
import com.eldero.mall.custom.usercenter.options.money.CrdtListActivity;
import com.eldero.mall.custom.usercenter.options.money.PcardListActivity;
import com.eldero.mall.custom.usercenter.options.notice.NoticeListActivity;
import com.eldero.mall.custom.usercenter.options.order.OneKeyOrderActivity;
import com.eldero.mall.custom.usercenter.options.order.OrderListActivity;
import com.eldero.mall.custom.usercenter.setting.activity.SettingActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.cust.CustomHao24Response;
import com.solrabex.server.pojo.cust.TencentLoginResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener: initData registers this activity on each tappable view, and
 * onClick dispatches by view id.
 */
public class UserCenterActivity extends TabBaseActivity implements View.OnClickListener {

    /* QQ互联应用ID */
    private final static String QQ_ID = "YOUR_QQ_APP_ID";

    /* 用户信息请求的tag */
    private final static String USER_INFO = "user_info";

    /* 上传登录信息请求的tag */
    private final static String UPLOAD_LONGIN_INFO = "upload_login_info";

    /* QQ绑定请求的tag */
    private final static String QQ_BIND = "qq_bind";

    /* 检查用户是否登录的请求tag */
    private final static String CHECK_LOGIN = "check_login";

    /* 检查用户QQ是否绑定请求的tag */
    private final static String CHECK_BIND = "check_bind";

    /**
     * Shown only while logged in; doActionLogin, doActionUnlogin and UpdateUserInfoPage each give
     * it and mUnLoginLayout opposite visibilities.
     */
    private LinearLayout mLoginLayout;

    private RelativeLayout mUnLoginLayout;

    private ImageView mSettingIcon;

    private RelativeLayout mOrderDetail;

    private RelativeLayout mAddressInfo;

    private RelativeLayout mModifyPassword;

    private RelativeLayout mCommentOrder;

    private RelativeLayout mCustomerService;

    private RelativeLayout mBoutUs;

    private Button mLoginButton;

    /* 用户姓名 */
    private TextView mUserName;

    /* 用户等级 */
    private TextView mUserLevel;

    /* 购物金 */
    private TextView mAccm;

    /* 刷卡金 */
    private TextView mPcard;

    /* 生活补贴 */
    private TextView mCrdt;

    /* 优惠券 */
    private TextView mCoupon;

    /* 用户等级图标 */
    private ImageView mLevelIcon;

    /**
     * Shows "已绑定" or "未绑定" from the user-info reply, or "已绑定" after a successful bind reply. It is
     * cleared when the logged-out panel is shown.
     */
    private TextView mQQBindNotify;

    /**
     * Shows the pending-comment count in parentheses, or nothing when the count is empty or not
     * above zero.
     */
    private TextView mCommentCount;

    /**
     * Created anew in each QQLogin call and null until the first one, so onActivityResult forwards
     * results to the SDK only after a QQ login has been attempted.
     */
    private Tencent mTencent;

    /* QQ登录监听 */
    private BaseUiListener mTententListener;

    /**
     * Latest parsed user-info reply. It is null until the first USER_INFO reply, and QQBind does
     * nothing while it is null.
     */
    private CustomHao24Response mCr;

    /* 保存用户登录的ID */
    private String mCustId;

    /* 保存用户加密登录ID */
    private String mTimeCustId;

    /* 保存用户登录密码 */
    private String mPassword;

    /**
     * Tag whose flag-540 callback is passed on to the base class. checkLogin and
     * SendUploadLoginInfoRequest set it to "", which matches none of their tags, so their 540
     * callbacks are dropped. The other senders store their own tag, and a failing CHECK_LOGIN or
     * UPLOAD_LONGIN_INFO reply stores that tag.
     */
    private String mDialogTag;

    /**
     * Open id from a QQ login made while logged out. It is passed to QQBindActivity when the
     * server reports no customer for it.
     */
    private String mOpenId;

    private RelativeLayout user_top;

    /**
     * 图片加载回调
     */
    private ImageLoadListener mImageLoad = new ImageLoadListener() {

        // Sets the bitmap only when both the view and the bitmap are non-null, so a failed load
        // leaves the previous image in place. The tag and animation target are ignored.
        @Override
        public void onImageLoad(Integer tag, ImageView imageView, Bitmap bitmap, View animationTarget) {
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center);
        // The listener is registered before any OnImageLoad call so the level icon reaches
        // mImageLoad, and initData binds every view before onResume first uses them.
        setImageLoadListener(mImageLoad);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the tab, so a login made on another screen, or one the server no
        // longer accepts, is picked up here. A cached login is checked again rather than shown at
        // once, and the panel switches to logged-in only when the CHECK_LOGIN reply returns code
        // "0".
        if (Cache.getInstance().getmIslogin(this)) {
            checkLogin();
        } else {
            doActionUnlogin();
        }
    }

    /**
     * 执行未登陆状态下的方法
     * <ul>
     * <li>说明:</li>
     * <li>方法:doActionUnlogin</li>
     * <li>过程:</li>
     * </ul>
     */
    private void doActionUnlogin() {
        // Hides the logged-in panel and clears the two status labels, but leaves the balance texts
        // and mCr as they were.
        mLoginLayout.setVisibility(View.GONE);
        mUnLoginLayout.setVisibility(View.VISIBLE);
        mCommentCount.setText("");
        mQQBindNotify.setText("");
    }

    /**
     * 执行登陆状态下的方法
     * <ul>
     * <li>说明:</li>
     * <li>方法:doActionLogin</li>
     * <li>过程:</li>
     * </ul>
     */
    private void doActionLogin() {
        // Shows the logged-in panel before any data arrives; the USER_INFO reply then fills it
        // through UpdateUserInfoPage.
        mLoginLayout.setVisibility(View.VISIBLE);
        mUnLoginLayout.setVisibility(View.GONE);
        SendUserInfoRequest(Cache.getInstance().getmCustId(this));

    }

    /**
     * 执行检测请求
     * <ul>
     * <li>说明:</li>
     * <li>方法:checkLogin</li>
     * <li>过程:</li>
     * </ul>
     */
    private void checkLogin() {
        // Sends the three cached credentials to the validity service.
        String custId = Cache.getInstance().getmCustId(this);
        String timeCustId = Cache.getInstance().getmTimeCustId(this);
        String password = Cache.getInstance().getmPassword(this);
        JSONObject jo = new JSONObject();

        try {
            jo.put("cust_id", custId);
            jo.put("salt_cust_id", timeCustId);
            jo.put("encrypt_pwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The third argument joins the values as salted id, password, customer id, which differs
        // from the JSON field order; for example "AB", "pw" and "7" give "ABpw7".
        SendHttpRequestAddTag(jo, "/services/custom/customvalid", new StringBuilder()
                .append(timeCustId)
                .append(password)
                .append(custId)
                .toString(), true, CHECK_LOGIN);
        // An empty tag matches no request tag, so a flag-540 callback for this request is not
        // passed to the base class.
        mDialogTag = "";
    }

    /**
     * 发送用户信息请求
     * <ul>
     * <li>说明:</li>
     * <li>方法:SendUserInfoRequest</li>
     * <li>过程:</li>
     * </ul>
     * @param cust_id
     */
    private void SendUserInfoRequest(String cust_id) {
        JSONObject jo = new JSONObject();

        try {
            jo.put("cust_id", cust_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Here the customer id alone is the third argument.
        SendHttpRequestAddTag(jo, "/services/myhao24/amtinfo", cust_id, true, USER_INFO);
        // Unlike checkLogin, this stores USER_INFO, so a flag-540 callback for the user-info
        // request does reach the base class.
        mDialogTag = USER_INFO;
    }

    /**
     * 发送QQ账号绑定请求
     * <ul>
     * <li>说明:</li>
     * <li>方法:sendAccountBindRequest</li>
     * <li>过程:</li>
     * </ul>
     * @param openId
     */
    private void sendAccountBindRequest(String openId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("open_id", openId);
            // user_id and password are sent as empty strings.
            jo.put("user_id", "");
            jo.put("password", "");
            jo.put("msale_code", Cache.getInstance().getmSaleCode());
            jo.put("cust_id", Cache.getInstance().getmCustId(this));
            // The third argument joins all five values in field order, so the empty fields drop
            // out; open id "q1", sale code "S" and customer id "7" give "q1S7".
            SendHttpRequestAddTag(jo, "/services/custom/tencentbind", new StringBuilder()
                    .append(jo.getString("open_id"))
                    .append(jo.getString("user_id"))
                    .append(jo.getString("password"))
                    .append(jo.getString("msale_code"))
                    .append(jo.getString("cust_id"))
                    .toString(), true, QQ_BIND);
            mDialogTag = QQ_BIND;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否已绑定QQ
     * <ul>
     * <li>说明:</li>
     * <li>方法:SendIsBindRequest</li>
     * <li>过程:</li>
     * </ul>
     * @param open_id
     */
    private void SendIsBindRequest(String open_id) {
        JSONObject jo = new JSONObject();

        try {
            jo.put("open_id", open_id);
            // The open id alone is the third argument. The CHECK_BIND reply chooses between
            // uploading the matched login and opening QQBindActivity.
            SendHttpRequestAddTag(jo, "/services/custom/chktencentid", jo.getString("open_id"), true, CHECK_BIND);
            mDialogTag = CHECK_BIND;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户信息界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:UpdateUserInfoPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void UpdateUserInfoPage() {
        // Needs mCr to be non-null; OnCallback calls this only right after assigning a parsed
        // reply. Panel visibility follows the cached customer id, not the reply.
        if (StringUtils2.isEmpty(Cache.getInstance().getmCustId(this))) {
            mLoginLayout.setVisibility(View.GONE);
            mUnLoginLayout.setVisibility(View.VISIBLE);
            mCommentCount.setText("");
            mQQBindNotify.setText("");
        } else {
            mLoginLayout.setVisibility(View.VISIBLE);
            mUnLoginLayout.setVisibility(View.GONE);
        }

        mUserName.setText(mCr.getCust_nm());
        // The level label and the user_notify view change only for a non-empty level name, and
        // nothing in this class hides user_notify again.
        if (!StringUtils2.isEmpty(mCr.getCust_lvl_nm())) {
            mUserLevel.setText(mCr.getCust_lvl_nm());
            findViewById(R.id.user_notify).setVisibility(View.VISIBLE);
        }
        mAccm.setText(mCr.getPoss_accm_amt());
        mPcard.setText(mCr.getPoss_pcard_amt());
        mCrdt.setText(mCr.getPoss_crdt_amt());
        mCoupon.setText(mCr.getPoss_cp_num());
        // The icon is set later, when the load finishes, through mImageLoad.
        OnImageLoad(mLevelIcon, mCr.getCust_lvl_url(), 0, 0, null);

        // 将custNm 保存到缓存
        Cache.getInstance().setmCustNm(this, mCr.getCust_nm());

        // Only level code "40_20" stores the staff flag "Y"; any other code, including null,
        // stores "N".
        if ("40_20".equals(mCr.getCust_lvl_cd())) {
            Cache.getInstance().setmIsStaff(this, "Y");
        } else {
            Cache.getInstance().setmIsStaff(this, "N");
        }

        if ("Y".equals(mCr.getIs_tencent_bind())) {
            mQQBindNotify.setText("已绑定");
        } else {
            mQQBindNotify.setText("未绑定");
        }
        // A count of "3" shows "(3)", while "0", a negative number or an empty string shows
        // nothing.
        if (!StringUtils2.isEmpty(mCr.getNeed_comm_num())) {
            if (Integer.parseInt(mCr.getNeed_comm_num()) > 0) {
                mCommentCount.setText("(" + mCr.getNeed_comm_num() + ")");
            } else {
                mCommentCount.setText("");
            }
        } else {
            mCommentCount.setText("");
        }
    }

    /**
     * Looks up every view and registers this activity as the click listener. The ids registered
     * here are the ones onClick switches on.
     */
    private void initData() {
        mLoginLayout = (LinearLayout) findViewById(R.id.user_login_layout);
        mUnLoginLayout = (RelativeLayout) findViewById(R.id.user_unlogin_layout);

        mSettingIcon = (ImageView) findViewById(R.id.setting_icon);
        new ClickEffect().SetClickView(mSettingIcon);
        mSettingIcon.setOnClickListener(this);

        mOrderDetail = (RelativeLayout) findViewById(R.id.order_detail);
        mOrderDetail.setOnClickListener(this);

        mAddressInfo = (RelativeLayout) findViewById(R.id.address_info);
        mAddressInfo.setOnClickListener(this);

        mModifyPassword = (RelativeLayout) findViewById(R.id.modify_password);
        mModifyPassword.setOnClickListener(this);

        mCommentOrder = (RelativeLayout) findViewById(R.id.comment_order);
        mCommentOrder.setOnClickListener(this);

        mCustomerService = (RelativeLayout) findViewById(R.id.customer_service);
        mCustomerService.setOnClickListener(this);

        mBoutUs = (RelativeLayout) findViewById(R.id.about_us);
        mBoutUs.setOnClickListener(this);

        mLoginButton = (Button) findViewById(R.id.login_btn);
        mLoginButton.setOnClickListener(this);

        mUserName = (TextView) findViewById(R.id.user_name);
        mUserLevel = (TextView) findViewById(R.id.user_level);
        mAccm = (TextView) findViewById(R.id.shopping_money_sum);
        mPcard = (TextView) findViewById(R.id.credit_card_sum);
        mCrdt = (TextView) findViewById(R.id.subsist_sum);
        mCoupon = (TextView) findViewById(R.id.coupon_sum);
        // These four balance rows open their list pages with no login check in onClick.
        findViewById(R.id.coupon_layout).setOnClickListener(this);
        findViewById(R.id.shopping_gold_layout).setOnClickListener(this);
        findViewById(R.id.credit_card_layout).setOnClickListener(this);
        findViewById(R.id.subsist_layout).setOnClickListener(this);

        mLevelIcon = (ImageView) findViewById(R.id.user_level_icon);
        findViewById(R.id.user_level_layout).setOnClickListener(this);

        findViewById(R.id.qq_bind).setOnClickListener(this);

        findViewById(R.id.one_key_order).setOnClickListener(this);
        mQQBindNotify = (TextView) findViewById(R.id.qq_bind_notify);

        mCommentCount = (TextView) findViewById(R.id.comment_count);

        findViewById(R.id.notice_center).setOnClickListener(this);
        user_top = (RelativeLayout) findViewById(R.id.usercenter_top);
        // Drawable alpha runs from 0 to 255, so 20 leaves the top banner background about 8%
        // opaque.
        user_top.getBackground().setAlpha(20);

    }

    private void initView() {
    }

    /**
     * <ul>
     * <li>说明:进入登录界面</li>
     * <li>方法:EnterLoginPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterLoginPage(int tag) {
        // The clicked view id travels as jump_tag. onActivityResult reads jump_tag back from the
        // result intent to open the page first requested; 0 from the login button matches no case
        // there.
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("jump_tag", tag);
        // Request code 103 is the one onActivityResult checks for.
        startNewActivityForResult(intent, 103);
    }

    /**
     * <ul>
     * <li>说明:进入设置界面</li>
     * <li>方法:EnterSettingPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterSettingPage() {
        Intent intent = new Intent();
        intent.setClass(this, SettingActivity.class);
        startNewActivity(intent);
    }

    /**
     * <ul>
     * <li>说明:进入修改密码界面</li>
     * <li>方法:EnterModifyPasswordPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterModifyPasswordPage() {
        Intent intent = new Intent();
        intent.setClass(this, ModifyPasswordActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入订单详情界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterOrderDetailPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterOrderDetailPage() {
        Intent intent = new Intent();
        intent.setClass(this, OrderListActivity.class);
        startNewActivity(intent);
    }

    /**
     * Opened from onClick or, after a login, from onActivityResult.
     */
    private void EnterAddressListPage() {
        Intent intent = new Intent();
        intent.setClass(this, AddressListActivity.class);
        startNewActivity(intent);
    }

    /**
     * 执行QQ绑定
     * <ul>
     * <li>说明:</li>
     * <li>方法:QQBind</li>
     * <li>过程:</li>
     * </ul>
     */
    private void QQBind() {
        // Reads the bind state from mCr, so a tap before the first USER_INFO reply does nothing,
        // and an account already bound only gets a toast.
        if (mCr != null) {
            if ("Y".equals(mCr.getIs_tencent_bind())) {
                CustomToast.showToast(this, "您的账号已与QQ绑定", Toast.LENGTH_LONG);
            } else {
                QQLogin();
            }
        }
    }

    /**
     * QQ登陆
     * <ul>
     * <li>说明:</li>
     * <li>方法:QQLogin</li>
     * <li>过程:</li>
     * </ul>
     */
    private void QQLogin() {
        // A new SDK instance is made on each call. Any valid session is logged out first, so the
        // login screen always appears and onComplete receives fresh credentials. The login
        // requests the "get_simple_userinfo" scope.
        mTencent = Tencent.createInstance(QQ_ID, getApplicationContext());
        if (mTencent != null) {
            if (mTencent.isSessionValid()) {
                mTencent.logout(getApplicationContext());
            }
            if (!mTencent.isSessionValid()) {
                mTententListener = new BaseUiListener();
                mTencent.login(this, "get_simple_userinfo", mTententListener);
            }
        }
    }

    /**
     * 上传用户登录信息
     * <ul>
     * <li>说明:</li>
     * <li>方法:SendUploadLoginInfoRequest</li>
     * <li>过程:</li>
     * </ul>
     * @param custId
     * @param password
     */
    private void SendUploadLoginInfoRequest(String custId, String password) {
        // Builds the salted id from the customer id and the cached timestamp, so "7" and "12345"
        // give "712345". It then takes the 32-character MD5 hex digest of that string in upper
        // case.
        String timeCustId = new StringBuilder()
                .append(custId)
                .append(Cache.getInstance().getmTimeStamp())
                .toString();

        String timeCustIdMd5 = MD5.get32MD5Str(timeCustId.toString()).toUpperCase();

        // These values are held in fields until the UPLOAD_LONGIN_INFO reply, and only a return
        // code of "0" copies them into the cache.
        mCustId = custId;
        mTimeCustId = timeCustIdMd5;
        mPassword = password;

        JSONObject jo = new JSONObject();

        try {
            jo.put("cust_id", custId);
            jo.put("salt_cust_id", timeCustIdMd5);
            jo.put("encrypt_pwd", password);

            // The third argument uses the same order as in checkLogin: salted id, password,
            // customer id.
            SendHttpRequestAddTag(jo, "/services/custom/customcookie", new StringBuilder()
                    .append(timeCustIdMd5)
                    .append(password)
                    .append(custId)
                    .toString(), true, UPLOAD_LONGIN_INFO);
            // The empty tag keeps flag-540 callbacks for this request from reaching the base
            // class.
            mDialogTag = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void OnCallback(int flag, InputStream inputStream, String tag) {

        // Flag-300 replies are parsed and dispatched here by request tag. An empty body, or a
        // reply that parses to null, changes nothing.
        if (flag == 300) {
            String jsonData;
            // The two credential requests read the raw stream with Json.getJsonString; the others
            // go through the base class's getResponseData.
            if (CHECK_LOGIN.equals(tag) || UPLOAD_LONGIN_INFO.equals(tag)) {
                jsonData = Json.getJsonString(inputStream);
            } else {
                jsonData = getResponseData(inputStream);
            }
            if (!StringUtils2.isEmpty(jsonData)) {
                Gson gson = new Gson();
                if (USER_INFO.equals(tag)) {
                    CustomHao24Response cr = Json.getJsonObject(gson, jsonData, CustomHao24Response.class);
                    if (cr != null) {
                        // mCr is replaced only by a parsed reply, so an unreadable reply keeps the
                        // earlier data on screen.
                        mCr = cr;
                        UpdateUserInfoPage();
                    }
                } else if (QQ_BIND.equals(tag)) {
                    TencentLoginResponse tr = Json.getJsonObject(gson, jsonData, TencentLoginResponse.class);
                    if (tr != null) {
                        // Any parsed bind reply is taken as success. The label changes here, while
                        // mCr keeps its earlier bind flag until the next USER_INFO reply.
                        CustomToast.showToast(this, "QQ绑定成功！", Toast.LENGTH_LONG);
                        mQQBindNotify.setText("已绑定");
                    }
                } else if (CHECK_BIND.equals(tag)) {
                    TencentLoginResponse tr = Json.getJsonObject(gson, jsonData, TencentLoginResponse.class);
                    if (tr != null) {
                        // A customer id in the reply means this QQ account maps to a customer, and
                        // the returned password is uploaded as that customer's login. Otherwise
                        // the user goes to QQBindActivity with the open id saved in onComplete.
                        if (!StringUtils2.isEmpty(tr.getCust_id())) {
                            SendUploadLoginInfoRequest(tr.getCust_id(), tr.getPwd());
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("openid", mOpenId);
                            intent.setClass(this, QQBindActivity.class);
                            startNewActivityForResult(intent, 0);
                        }
                    }
                } else if (CHECK_LOGIN.equals(tag)) {
                    Response cr = Json.getJsonObject(gson, jsonData, Response.class);
                    if (cr != null) {
                        // Any return code other than "0" drops the cached login: the server's
                        // message is shown, the logged-out panel returns and the cache is cleared.
                        if (!"0".equals(cr.getReturnCode())) {
                            mDialogTag = CHECK_LOGIN;
                            CustomToast.showToast(this, cr.getDescription(), Toast.LENGTH_LONG);
                            doActionUnlogin();
                            Cache.getInstance().cleanmLoginInfo(this);
                        } else {
                            doActionLogin();
                        }
                    }
                } else if (UPLOAD_LONGIN_INFO.equals(tag)) {
                    Response cr = Json.getJsonObject(gson, jsonData, Response.class);
                    if (cr != null) {
                        if (!"0".equals(cr.getReturnCode())) {
                            mDialogTag = UPLOAD_LONGIN_INFO;
                            CustomToast.showToast(this, cr.getDescription(), Toast.LENGTH_LONG);
                        } else {
                            // Marks the login as made through QQ and stores the values held since
                            // SendUploadLoginInfoRequest, then loads user info as a normal login
                            // would.
                            Cache.getInstance().setmIsQQLogin(this, "Y");
                            Cache.getInstance().setmLoginInfo(this, mCustId, mTimeCustId, mPassword);
                            doActionLogin();
                        }
                    }
                }
            }

        } else if (flag != 540 || mDialogTag.equals(tag)) {
            super.OnCallback(flag, inputStream, tag);
        }

    }

    /**
     * 进入关于我们界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterAboutUsPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterAboutUsPage() {
        Intent intent = new Intent();
        intent.setClass(this, AboutUsActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入优惠券列表界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterCouponListPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterCouponListPage() {
        Intent intent = new Intent();
        intent.setClass(this, CouponListActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入客服列表界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterCustomerServiceListPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterCustomerServiceListPage() {
        Intent intent = new Intent();
        intent.setClass(this, CustomerServiceListActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入用户等级权限显示界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterUserNotifyPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterUserNotifyPage() {
        Intent intent = new Intent();
        // UserNotifyActivity is in this package, so it needs no import.
        intent.setClass(this, UserNotifyActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入购物金列表界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterAccmPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterAccmPage() {
        Intent intent = new Intent();
        intent.setClass(this, AccmListActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入刷卡金列表界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterPcardPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterPcardPage() {
        Intent intent = new Intent();
        intent.setClass(this, PcardListActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入生活补贴列表界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterCrdtPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterCrdtPage() {
        Intent intent = new Intent();
        intent.setClass(this, CrdtListActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入待评论订单列表
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterCommentOrderPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterCommentOrderPage() {
        Intent intent = new Intent();
        intent.setClass(this, CommentOrderActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入一键购设置界面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterOnkeyOrderSettingPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterOnkeyOrderSettingPage() {
        Intent intent = new Intent();
        intent.setClass(this, OneKeyOrderActivity.class);
        startNewActivity(intent);
    }

    /**
     * 进入通知中心页面
     * <ul>
     * <li>说明:</li>
     * <li>方法:EnterNoticeCenterPage</li>
     * <li>过程:</li>
     * </ul>
     */
    private void EnterNoticeCenterPage() {
        Intent intent = new Intent();
        intent.setClass(this, NoticeListActivity.class);
        startNewActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a login result (request 103 with result 300) replays the tapped item. Any other
        // result, including request 103 with another result code, is forwarded to the Tencent SDK
        // once mTencent exists.
        if (requestCode == 103 && resultCode == 300) {
            if (data.getExtras() != null) {
                int jumpTag = data.getIntExtra("jump_tag", 0);
                // These cases must match the login-gated ids in onClick. A jump_tag of 0, from the
                // login button or a missing extra, falls to default.
                switch (jumpTag) {
                    case R.id.address_info:
                        EnterAddressListPage();
                        break;
                    case R.id.order_detail:
                        Log.i("aaaaaa", "1111111111");
                        EnterOrderDetailPage();
                        break;
                    case R.id.modify_password:
                        EnterModifyPasswordPage();
                        break;
                    case R.id.comment_order:
                        EnterCommentOrderPage();
                        break;
                    case R.id.one_key_order:
                        EnterOnkeyOrderSettingPage();
                        break;
                    case R.id.notice_center:
                        EnterNoticeCenterPage();
                        break;

                    default:
                        break;
                }
            }
        } else if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // Passes the click to NBSEventTrace before dispatch.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.setting_icon:
                EnterSettingPage();
                break;
            case R.id.address_info:
            case R.id.order_detail:
            case R.id.modify_password:
            case R.id.comment_order:
            case R.id.one_key_order:
            case R.id.notice_center:
                // Without a cached login, the view id goes to the login page and this break leaves
                // the outer switch. With a login, the inner switch opens the page directly.
                if (!Cache.getInstance().getmIslogin(this)) {
                    EnterLoginPage(view.getId());
                    break;
                }
                switch (view.getId()) {
                    case R.id.address_info:
                        EnterAddressListPage();
                        break;
                    case R.id.order_detail:
                        Log.i("aaaaaa", "222222222");
                        EnterOrderDetailPage();
                        break;
                    case R.id.modify_password:
                        EnterModifyPasswordPage();
                        break;
                    case R.id.comment_order:
                        EnterCommentOrderPage();
                        break;
                    case R.id.one_key_order:
                        EnterOnkeyOrderSettingPage();
                        break;
                    case R.id.notice_center:
                        EnterNoticeCenterPage();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.qq_bind:
                // With no cached customer id, QQ serves as a login method; with one, it binds QQ
                // to that account.
                if (StringUtils2.isEmpty(Cache.getInstance().getmCustId(this))) {
                    QQLogin();
                } else {
                    QQBind();
                }
                break;
            case R.id.customer_service:
                EnterCustomerServiceListPage();
                break;
            case R.id.about_us:
                EnterAboutUsPage();
                break;
            case R.id.login_btn:
                EnterLoginPage(0);
                break;
            case R.id.user_level_layout:
                EnterUserNotifyPage();
                break;
            case R.id.shopping_gold_layout:
                EnterAccmPage();
                break;
            case R.id.credit_card_layout:
                EnterPcardPage();
                break;
            case R.id.subsist_layout:
                EnterCrdtPage();
                break;
            case R.id.coupon_layout:
                EnterCouponListPage();
                break;
            default:
                break;
        }
    }

    /**
     * QQ登陆回调监听
     * <ul>
     * <li>说明:</li>
     * <li>类型:BaseUiListener</li>
     * <li>过程:</li>
     * </ul>
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object result) {
            // The SDK result is read as a JSONObject. It is accepted when ret is 0 and it has a
            // non-empty open id, a non-empty access token and a positive expires_in. A non-zero
            // ret shows nothing; only a zero ret with missing token data shows the failure toast.
            if (result != null) {
                JSONObject response = (JSONObject) result;
                if (0 == response.optInt("ret")) { // 登录成功
                    String openid = response.optString("openid");
                    String access_token = response.optString("access_token");
                    int expires_in = response.optInt("expires_in");
                    if (!StringUtils2.isEmpty(openid) && !StringUtils2.isEmpty(access_token) && expires_in > 0) {
                        // When logged out, the open id is kept for QQBindActivity and the server
                        // is asked which customer owns it. When logged in, the open id is bound to
                        // the current customer.
                        if (StringUtils2.isEmpty(Cache.getInstance().getmCustId(UserCenterActivity.this))) {
                            // 未登录状态下
                            mOpenId = openid;
                            SendIsBindRequest(openid);
                        } else {
                            // 登录状态下
                            sendAccountBindRequest(openid);
                        }
                    } else { // 登录失败
                        CustomToast.showToast(UserCenterActivity.this,
                                "QQ登录失败,请重新尝试",
                                Toast.LENGTH_LONG);
                    }
                }
            }

        }

        @Override
        public void onError(UiError ex) {

        }
    }
}
