/*
 * Runs a quick checkout for one product for a buyer without an account. The buyer enters a phone
 * number and requests an SMS code. Typing a matching code sends a fast registration, which shows
 * the address section and enables the submit button. The address is picked level by level in a
 * dialog (province, city, district, street), and each level is fetched from the server. Every
 * request goes out through SendHttpRequestAddTag with a tag string, and OnCallback routes the
 * reply by that tag. Watchers, dialog and callbacks all write into the shared mSOB, which
 * SendSubmitOrderRequest turns into the order JSON; payment results return through mHandler or
 * onActivityResult.
 */
package com.eldero.mall.custom.product.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.R;
import com.eldero.mall.WeiXinPay;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.apply.zhifubao.Result;
import com.eldero.mall.base.apply.zhifubao.ZhiFuBao;
import com.eldero.mall.base.bean.commonbean.AddressBean;
import com.eldero.mall.base.bean.commonbean.OrderOnlineResponse;
import com.eldero.mall.base.bean.commonbean.OrderProductShowBean;
import com.eldero.mall.base.bean.commonbean.OrderSuccessBean;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.secrecy.MD5;
import com.eldero.mall.base.third.uppay.UpmpPay;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.ColorUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.validator.ChineseTextValidator;
import com.eldero.mall.base.validator.PhoneNumberValidator;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.custom.product.activity.GoodInfoActivity;
import com.eldero.mall.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.addr.CityInfo;
import com.solrabex.server.pojo.addr.CityResponse;
import com.solrabex.server.pojo.addr.DistrictInfo;
import com.solrabex.server.pojo.addr.DistrictResponse;
import com.solrabex.server.pojo.addr.ProvinceInfo;
import com.solrabex.server.pojo.addr.ProvinceResponse;
import com.solrabex.server.pojo.addr.StreetInfo;
import com.solrabex.server.pojo.addr.StreetResponse;
import com.solrabex.server.pojo.cust.CustomOrderResponse;
import com.solrabex.server.pojo.cust.RcverAddrInfo;
import com.solrabex.server.pojo.order.OrderRequest;
import com.solrabex.server.pojo.order.OrderResponse;
import com.solrabex.server.pojo.sys.MessageResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速下单页面
 */
public class FastOrderActivity extends BaseActivity implements
		View.OnClickListener, ImageLoadListener {
	private LinearLayout ll_fapiao;// 发票
	private Button mGetCodeBtn;// 获取验证码
	private EditText mInputMobileEdit;// 输入手机号
	private EditText mInputCodeEdit;// 输入验证码
	private RadioGroup invoiceTypeGroup;
	private LinearLayout invoiceTypeLayout;
	private EditText mNameEdit;// 收货人姓名
	private EditText mAreaEdit;// 所在地
	private EditText mDetailEdit;// 详细地址
	private TextView mPayMoney;// 需要在线支付的金额
	private TextView electronicInvoiceNotice;
	private RelativeLayout mPayMethodOne;
	private RelativeLayout mPayMethodTwo;
	private RelativeLayout mPayMethodThree;
	private RelativeLayout mPayMethodFour;
	private CheckBox mPayCheckBoxOne;
	private CheckBox mPayCheckBoxTwo;
	private CheckBox mPayCheckBoxThree;
	private CheckBox mPayCheckBoxFour;
	private EditText mInvoiceEdit;// 发票
	private CheckBox mInvoiceCheckBox;
	private Button mSubmitOrderBtn;// 提交订单
	private Dialog mAreaSelectDialog;// 区域选择提示框
	private ListView areaList;// 所在的区域列表
	private List<String> mProvinceList;// 全国所有的省份
	/**
	 * Order request read from the "sob" extra. The text watchers, the address dialog and the
	 * registration reply fill its addr_info, and the pay listeners set its bank_cd;
	 * SendSubmitOrderRequest reads both to build the order.
	 */
	private OrderRequest mSOB;
	/**
	 * Display bean from the "ob" extra, supplying the image, name, count, price, colour and size
	 * strings shown at the top of the page.
	 */
	private OrderProductShowBean mOB;
	/**
	 * District records kept in the same order as the district names in the adapter, so a clicked
	 * position also picks that district's zip code.
	 */
	private List<DistrictInfo> mZopList;// 全国具体地区
	/**
	 * Holds the picks made while the area dialog is open. It is copied into mSOB only when the
	 * street level is finished, and cleared on finish or on close.
	 */
	private AddressBean mTempAddressBean;// 临时收获地址
	/**
	 * First visible row of the area list, saved when scrolling stops and restored after each item
	 * click; reset to 0 whenever a new level is loaded.
	 */
	private int mFirstItem;
	/**
	 * Static so the pay code can post to it by reference. It is assigned in onCreate, and its
	 * handler reads msg.obj as a result String for SDK_PAY_FLAG.
	 */
	public static Handler mHandler;
	/**
	 * Pixel offset of that first visible row's top edge, paired with mFirstItem for
	 * setSelectionFromTop.
	 */
	private int mFirstItemTop;
	/**
	 * Validate code from the server's reply; checkCodeIfRight compares it with the MD5 of mobile
	 * plus typed code.
	 */
	private String newCode;
	/**
	 * Login values are held here until the customcookie reply returns "0"; only then are they
	 * written to Cache.
	 */
	private String mCustId;
	private String mTimeCustId;
	private String mPassword;
	/**
	 * Set just before a pay SDK is started and passed as "order_id" to the pay result pages.
	 */
	private int mOrderId;
	/**
	 * Set from elec_bill_yn in the order-online reply. It decides whether rcpt_prt_cd is sent and
	 * whether the electronic invoice option is shown.
	 */
	private boolean isShowInvoiceType;
	private String mInvoiceType = "10";// 发票类型 10：普通发票 30：电子发票

	/**
	 * 获取省份的tag
	 */
	private static final String GET_PROVINCE = "get_province";
	/**
	 * 获取城市的tag
	 */
	private static final String GET_CITY = "get_city";
	/**
	 * 获取地区的tag
	 */
	private static final String GET_AREA = "get_area";
	/**
	 * 获取街道的tag
	 */
	private static final String GET_STREET = "get_street";
	/**
	 * 获取验证码的tag
	 */
	private static final String GET_CODE_TAG = "get_code";
	/**
	 * 快速注册的tag
	 */
	private static final String FAST_REGISTER_TAG = "fast_register";
	/**
	 * Like the other tags, this string travels with its request through SendHttpRequestAddTag and
	 * comes back as the tag argument of OnCallback, which picks the branch that parses the reply.
	 */
	private static final String ORDER_SUBMIT = "order_submit";// 提交订单的tag
	/**
	 * 上传用户登录信息的tag
	 */
	private static final String UPLOAD_LONGIN_INFO = "upload_login_info";

	/**
	 * 用户选择的支付方式标识(无需在线支付)
	 */
	private static final String PAY_METHOD_ONE = "CD1";

	/**
	 * 在线支付用户选择标识(银联支付)
	 */
	private static final String PAY_METHOD_TWO = "48";

	/**
	 * 在线支付用户选择标识(支付宝)
	 */
	private static final String PAY_METHOD_THREE = "46";
	/**
	 * 在线支付用户选择标识(微信支付)
	 */
	private static final String PAY_METHOD_FOUR = "38";
	/**
	 * Tag of the startup query whose reply decides invoice visibility and whether payment on
	 * delivery is offered.
	 */
	private static final String ORDER_ONLINE_TAG = "order_online";
	/**
	 * tag msg flag 支付宝支付的flag
	 */
	private static final int SDK_PAY_FLAG = 1;

	/** tag msg flag 支付宝验证的flag */
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * initData must run before initView, because initView uses the views and listeners that
	 * initData wires up. SendOrderOnlineRequest needs mSOB, which initData reads from the intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fast_order);
		setImageLoadListener(this);
		initData();
		initView();
		SendOrderOnlineRequest();
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// msg.obj is parsed into Result. A status of 9000 opens the success page and 8000
				// only shows a toast and stays here; any other status opens the fail page. Both
				// pages receive mOrderId.
				case SDK_PAY_FLAG:
					Result resultObj = new Result((String) msg.obj);
					String resultStatus = resultObj.resultStatus;

					// 判断resultStatus 为“9000”则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Intent intent = new Intent(FastOrderActivity.this,
								PaySuccessActivity.class);
						intent.putExtra("order_id", mOrderId);
						startActivity(intent);
					} else {
						// "8000"代表支付结果还在等待确认
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(FastOrderActivity.this, "支付结果确认中",
									Toast.LENGTH_SHORT).show();

						} else {
							Intent intent = new Intent(FastOrderActivity.this,
									PayFailActivity.class);
							intent.putExtra("order_id", mOrderId);
							startActivity(intent);
						}
					}
					break;
				case SDK_CHECK_FLAG:
					Toast.makeText(FastOrderActivity.this,
							"检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};

	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 是否显示支付方式，电子发票
	 */
	private void SendOrderOnlineRequest() {
		// Does nothing without a goods id. The third argument is the two request values
		// concatenated in the same order as the JSON fields; every request in this class builds
		// that argument the same way.
		if (mSOB == null || mSOB.getGoods().getGood_id() == 0)
			return;
		JSONObject jo = new JSONObject();
		try {
			jo.put("good_id", mSOB.getGoods().getGood_id());
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			SendHttpRequestAddTag(jo, "/services/order/orderonline",
					jo.getString("good_id") + jo.getString("cust_id"), true,
					ORDER_ONLINE_TAG);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field initializers such as mNameWatcher run before onCreate, so the listeners attached here
	 * already exist.
	 */
	private void initData() {
		if (this.getIntent().getExtras() != null) {
			mSOB = (OrderRequest) this.getIntent().getExtras()
					.getSerializable("sob");
			mOB = (OrderProductShowBean) this.getIntent().getExtras()
					.getSerializable("ob");
		}
		if (mSOB != null) {
			// Any address on the passed request is replaced with an empty one, which the screen
			// then fills field by field.
			RcverAddrInfo ri = new RcverAddrInfo();
			mSOB.setAddr_info(ri);
			// Defaults to the no-online-payment code, so mPayMethodOneCheckListener treats method
			// one as the current choice until another method is checked.
			mSOB.setBank_cd(PAY_METHOD_ONE);
		}
		mTempAddressBean = new AddressBean();
		mInvoiceEdit = (EditText) findViewById(R.id.invoice_edit);
		mInvoiceEdit.setOnFocusChangeListener(mInvoiceFocusListener);
		mInvoiceCheckBox = (CheckBox) findViewById(R.id.invoice_checkbox);
		mInvoiceCheckBox.setOnCheckedChangeListener(mInvoiceCheckListener);
		mGetCodeBtn = (Button) findViewById(R.id.getcode_btn);
		mGetCodeBtn.setOnClickListener(this);
		mInputMobileEdit = (EditText) findViewById(R.id.input_mobile_edit);
		mInputCodeEdit = (EditText) findViewById(R.id.input_code_edit);
		mInputCodeEdit.addTextChangedListener(fastRegisterWatcher);
		mSubmitOrderBtn = (Button) findViewById(R.id.submit_order_btn);
		mSubmitOrderBtn.setOnClickListener(this);
		mPayMoney = (TextView) findViewById(R.id.pay_money);
		mNameEdit = (EditText) findViewById(R.id.address_name_edit);
		mNameEdit.addTextChangedListener(mNameWatcher);
		mAreaEdit = (EditText) findViewById(R.id.address_area_edit);
		mAreaEdit.setOnClickListener(this);
		mDetailEdit = (EditText) findViewById(R.id.address_detail_edit);
		mDetailEdit.addTextChangedListener(mDetailWather);
		findViewById(R.id.back).setOnClickListener(this);
		mPayMethodOne = (RelativeLayout) findViewById(R.id.pay_method_one);
		mPayMethodOne.setOnClickListener(this);
		mPayMethodTwo = (RelativeLayout) findViewById(R.id.pay_method_two);
		mPayMethodTwo.setOnClickListener(this);
		mPayMethodThree = (RelativeLayout) findViewById(R.id.pay_method_three);
		mPayMethodThree.setOnClickListener(this);
		mPayMethodFour = (RelativeLayout) findViewById(R.id.pay_method_four);
		mPayMethodFour.setOnClickListener(this);
		mPayCheckBoxOne = (CheckBox) findViewById(R.id.method_one_checkbox);
		mPayCheckBoxTwo = (CheckBox) findViewById(R.id.method_two_checkbox);
		mPayCheckBoxThree = (CheckBox) findViewById(R.id.method_three_checkbox);
		mPayCheckBoxFour = (CheckBox) findViewById(R.id.method_four_checkbox);
		mPayCheckBoxOne.setOnCheckedChangeListener(mPayMethodOneCheckListener);
		mPayCheckBoxTwo.setOnCheckedChangeListener(mPayMethodTwoCheckListener);
		mPayCheckBoxThree
				.setOnCheckedChangeListener(mPayMethodThreeCheckListener);
		mPayCheckBoxFour
				.setOnCheckedChangeListener(mPayMethodFourCheckListener);
		ll_fapiao = (LinearLayout) findViewById(R.id.invoice_layout);
		invoiceTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_layout);
		invoiceTypeGroup = (RadioGroup) findViewById(R.id.invoice_type_group);
		invoiceTypeGroup.setOnCheckedChangeListener(mInvoiceTypeCheckListener);
		electronicInvoiceNotice = (TextView) findViewById(R.id.electronic_invoice_notice);
		electronicInvoiceNotice.setOnClickListener(this);
		electronicInvoiceNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

	}

	/**
	 * The submit button starts disabled; only FastRegisterSuccess enables it. When the cache says
	 * online pay is unsupported, only method one stays visible and it is checked.
	 */
	private void initView() {
		if (mOB != null)
			ShowProductInfo();
		SetSubmitBtnUnClick();
		if ("N".equals(Cache.getInstance()
				.getmIsSupportOnlinePay())) {
			mPayMethodTwo.setVisibility(View.GONE);
			mPayMethodThree.setVisibility(View.GONE);
			mPayMethodFour.setVisibility(View.GONE);
			mPayCheckBoxOne.setChecked(true);
		}
	}

	private void SetSubmitBtnClick() {
		mSubmitOrderBtn.setBackgroundResource(R.drawable.order_mobile_bg);
		mSubmitOrderBtn.setClickable(true);
	}

	private void SetSubmitBtnUnClick() {
		mSubmitOrderBtn.setBackgroundResource(R.drawable.order_online_unclick_bg);
		mSubmitOrderBtn.setClickable(false);
	}

	/**
	 * 获取输入手机号的验证码
	 * 
	 * @param mobile
	 */
	private void sendGetCodeRequest(String mobile) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("hp", mobile);
			jo.put("sms_gb", "20");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendHttpRequestAddTag(jo, "/services/message/validatecode",
				mobile + "20", true, GET_CODE_TAG);
	}

	/**
	 * 发送快速注册请求
	 */
	private void sendFastRegisterRequest() {
		// The password field is the 32-character MD5 of the typed SMS code. The call is skipped
		// when there is no goods id.
		if (mSOB == null || mSOB.getGoods().getGood_id() == 0)
			return;
		JSONObject jo = new JSONObject();
		try {
			jo.put("user_id", mInputMobileEdit.getText().toString());
			jo.put("password", MD5.get32MD5Str(mInputCodeEdit.getText()
					.toString()));
			jo.put("good_id", mSOB.getGoods().getGood_id());
			jo.put("msale_code", Cache.getInstance().getmSaleCode());
			SendHttpRequestAddTag(jo,
					"/services/custom/ordreg", jo
							.getString("user_id")
							+ jo.getString("password")
							+ jo.getString("good_id") + jo.getString("msale_code"),
					true, FAST_REGISTER_TAG);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送获取省份信息的请求
	 */
	private void SendGetProvinceRequest() {
		// The body is empty and the third argument is empty. The reply fills mProvinceList and
		// opens the area dialog.
		JSONObject jo = new JSONObject();
		SendHttpRequestAddTag(jo, "/services/myhao24/provinceinfo",
				"", true, GET_PROVINCE);

	}

	/**
	 * Remembers the province passed to SendGetCityRequest, because SendGetAreaRequest receives
	 * only the city but must send both.
	 */
	private String provinceText = "";

	/**
	 * 发送获取城市信息的请求
	 * 
	 * @param province
	 */
	private void SendGetCityRequest(String province) {
		provinceText = province;
		JSONObject jo = new JSONObject();
		try {
			jo.put("province", province);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendHttpRequestAddTag(jo, "/services/myhao24/cityinfo",
				province, true, GET_CITY);
	}

	/**
	 * 发送获取所有地区的请求
	 * 
	 * @param city
	 */
	private void SendGetAreaRequest(String city) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("province", provinceText);
			jo.put("city", city);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendHttpRequestAddTag(jo,
				"/services/myhao24/districtinfo", city, true,
				GET_AREA);
	}

	/**
	 * 发送获取所有街道的请求
	 * 
	 * @param city
	 */
	private void SendGetStreetRequest(String province, String city, String area) {
		// Called from the dialog button with all three values taken from mTempAddressBean; the
		// third argument is the three strings joined with no separator.
		JSONObject jo = new JSONObject();
		try {
			jo.put("province", province);
			jo.put("city", city);
			jo.put("district", area);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendHttpRequestAddTag(jo, "/services/myhao24/streetinfo",
				province + city + area, true, GET_STREET);
	}

	/**
	 * 发送提交快速订单的请求
	 */
	private void SendSubmitOrderRequest() {
		// onClick disabled the button before calling here, so every early exit must re-enable it
		// or the buyer cannot submit again.
		if (mSOB == null) {
			mSubmitOrderBtn.setClickable(true);
			mSubmitOrderBtn.setFocusable(true);
			mSubmitOrderBtn.setEnabled(true);
			return;
		}
		try {
			JSONObject jo = new JSONObject();
			JSONObject addr = new JSONObject();
			addr.put("cust_id", Cache.getInstance().getmCustId(this));
			addr.put("rcver_nm", mSOB.getAddr_info().getRcver_nm());
			addr.put("province", mSOB.getAddr_info().getProvince());
			addr.put("city", mSOB.getAddr_info().getCity());
			addr.put("district", mSOB.getAddr_info().getDistrict());
			addr.put("street", mSOB.getAddr_info().getStreet());
			addr.put("addr_detail", mSOB.getAddr_info().getAddr_detail());
			addr.put("dlv_addr_seq", mSOB.getAddr_info().getDlv_addr_seq());
			addr.put("hp", mSOB.getAddr_info().getHp());
			addr.put("zip_no", mSOB.getAddr_info().getZip_no());
			jo.put("addr_info", addr);
			jo.put("accm_amt", 0);
			jo.put("poss_crdt_amt", 0);
			jo.put("poss_pcard_amt", 0);
			jo.put("msale_code", Cache.getInstance().getmSaleCode());
			// With the invoice row hidden, the title is sent empty. Otherwise the edit text is
			// sent; it is also empty when the invoice checkbox is off, because that listener
			// clears it. The type code is added only if the server allowed the invoice type
			// choice.
			if (ll_fapiao.getVisibility() == View.GONE) {
				jo.put("rcpt_title_nm", "");
			} else {
				jo.put("rcpt_title_nm", mInvoiceEdit.getText().toString());
				if (isShowInvoiceType) {
					jo.put("rcpt_prt_cd", mInvoiceType);
				}
			}

			JSONObject goods = new JSONObject();
			goods.put("good_id", mSOB.getGoods().getGood_id());
			goods.put("color_id", mSOB.getGoods().getColor_id());
			goods.put("style_id", mSOB.getGoods().getStyle_id());
			goods.put("ord_qty", mSOB.getGoods().getOrd_qty());
			jo.put("goods", goods);
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			jo.put("bank_cd", mSOB.getBank_cd());
			// An address that came from the registration reply carries dlv_addr_seq. In that case
			// the concatenation starts with it and also includes bank_cd, e.g. seq "5", good 1001,
			// msale "M", title "T", bank "CD1", cust "C9" gives "51001000MTCD1C9". Without a seq
			// both values are left out.
			if (!StringUtils2.isEmpty(mSOB.getAddr_info().getDlv_addr_seq())) {
				SendHttpRequestAddTag(
						jo,
						"/services/order/ordergoods",
						mSOB.getAddr_info().getDlv_addr_seq()
								+ mSOB.getGoods().getGood_id()
								+ jo.getString("accm_amt")
								+ jo.getString("poss_crdt_amt")
								+ jo.getString("poss_pcard_amt")
								+ jo.getString("msale_code")
								+ jo.getString("rcpt_title_nm")
								+ jo.getString("bank_cd")
								+ jo.getString("cust_id"), true, ORDER_SUBMIT);
			} else {
				SendHttpRequestAddTag(
						jo,
						"/services/order/ordergoods",
						mSOB.getGoods().getGood_id() + jo.getString("accm_amt")
								+ jo.getString("poss_crdt_amt")
								+ jo.getString("poss_pcard_amt")
								+ jo.getString("msale_code")
								+ jo.getString("rcpt_title_nm")
								+ jo.getString("cust_id"), true, ORDER_SUBMIT);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			mSubmitOrderBtn.setClickable(true);
			mSubmitOrderBtn.setFocusable(true);
			mSubmitOrderBtn.setEnabled(true);
		}
	}

	/**
	 * 计算总价
	 * 
	 * @return
	 */
	private int getTotalMoney() {
		// getString(R.string.price, "") renders the price format with an empty value, and removing
		// that text from order_price leaves the number. For example, a price shown as "P12" with
		// count "3" yields 12×3=36. Returns 0 if mOB is null or either string is empty; parseInt
		// throws NumberFormatException if anything but an integer remains.
		int totalMoney = 0;
		if (mOB != null && !StringUtils2.isEmpty(mOB.getOrder_price())
				&& !StringUtils2.isEmpty(mOB.getOrder_count()))
			totalMoney = Integer.parseInt(mOB.getOrder_price().replace(
					getString(R.string.price, ""), ""))
					* Integer.parseInt(mOB.getOrder_count());
		return totalMoney;

	}

	/**
	 * 显示商品信息
	 */
	private void ShowProductInfo() {
		OnImageLoad((ImageView) findViewById(R.id.prd_img),
				mOB.getOrder_image(), 0, R.drawable.default_bg, null);
		((TextView) findViewById(R.id.prd_name)).setText(mOB.getOrder_name());
		((TextView) findViewById(R.id.prd_count)).setText(getString(R.string.gd_amount)
				+ mOB.getOrder_count());
		if (!StringUtils2.isEmpty(mOB.getOrder_price())
				&& !StringUtils2.isEmpty(mOB.getOrder_count()))
			mPayMoney.setText(getString(R.string.price, getTotalMoney()));
		SpannableStringBuilder sb = new SpannableStringBuilder(
				getString(R.string.gd_price)
						+ getString(R.string.price, getTotalMoney()));
		// The red span covers the last N characters, N being the length of the raw order_price
		// string rather than the formatted total.
		sb = StringUtils2.setColorSpannable(sb,
				getResources().getColor(R.color.price_red_color),
				sb.length() - mOB.getOrder_price().length(), sb.length());
		((TextView) findViewById(R.id.prd_price)).setText(sb);
		if (!StringUtils2.isEmpty(mOB.getOrder_color())) {
			findViewById(R.id.prd_color).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.prd_color)).setText(getString(
					R.string.gd_color) + mOB.getOrder_color());
		}
		// Without a colour, the size text is shown in the colour row instead, so at most two rows
		// are used and no blank row is left above the size.
		if (!StringUtils2.isEmpty(mOB.getOrder_size())) {
			if (findViewById(R.id.prd_color).getVisibility() == View.VISIBLE) {
				findViewById(R.id.prd_size).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.prd_size)).setText(getString(
						R.string.gd_size) + mOB.getOrder_size());
			} else {
				findViewById(R.id.prd_color).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.prd_color)).setText(getString(
						R.string.gd_size) + mOB.getOrder_size());
			}
		}
	}

	/**
	 * 跳转到商品详情页面
	 */
	private void EnterGoodInfoPage() {
		Intent intent = new Intent();
		intent.setClass(this, GoodInfoActivity.class);
		intent.putExtra("good_id", mSOB.getGoods().getGood_id());
		startNewActivity(intent);
	}

	/**
	 * 快速注册成功
	 */
	private void FastRegisterSuccess(CustomOrderResponse cr) {
		// Besides saving login info, this enables submit and reveals the address inputs. The
		// displayed total is recomputed from hao_price times count, e.g. 25×2 gives "50",
		// replacing the price taken from mOB.
		SendUploadLoginInfoRequest(cr.getCust_id(), cr.getPwd());
		SetSubmitBtnClick();
		findViewById(R.id.input_address_layout).setVisibility(View.VISIBLE);
		if (!StringUtils2.isEmpty(mOB.getOrder_count())) {
			mPayMoney.setText(getString(R.string.price, cr.getHao_price() * Integer.parseInt(mOB.getOrder_count())));
			SpannableStringBuilder sb = new SpannableStringBuilder(
					getString(R.string.gd_price)
							+ cr.getHao_price()
							* Integer.parseInt(mOB.getOrder_count()));
			sb = StringUtils2.setColorSpannable(sb,
					getResources().getColor(R.color.price_red_color),
					sb.length() - (cr.getHao_price() + "").length(), sb.length());
			((TextView) findViewById(R.id.prd_price)).setText(sb);
		}
	}

	/**
	 * The customer id is salted with the cached timestamp, hashed with MD5 and upper-cased. That
	 * hash, the password and the id are both sent and kept in fields for the reply handler.
	 */
	private void SendUploadLoginInfoRequest(String custId, String password) {
		String timeCustId = custId + Cache.getInstance().getmTimeStamp();
		String timeCustIdMd5 = MD5.get32MD5Str(timeCustId.toString())
				.toUpperCase();
		mCustId = custId;
		mTimeCustId = timeCustIdMd5;
		mPassword = password;
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", custId);
			jo.put("salt_cust_id", timeCustIdMd5);
			jo.put("encrypt_pwd", password);
			SendHttpRequestAddTag(jo,
					"/services/custom/customcookie",
					timeCustIdMd5 + password + custId, true,
					UPLOAD_LONGIN_INFO);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Only flag 300 is handled here; every other flag goes to BaseActivity.OnCallback.
		if (flag == 300) {
			if (GET_CODE_TAG.equals(tag)) {
				String jsonData = getResponseData(is);
				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					MessageResponse mr = (MessageResponse) Json.getJsonObject(
							gson, jsonData, MessageResponse.class);
					newCode = mr.getValidateCode();
					// The phone used for the order address is the one echoed by the server, not
					// the text in the mobile field.
					mSOB.getAddr_info().setHp(mr.getHp());
					CustomToast.showToast(this,
							getString(R.string.has_send_code, mr.getHp()),
							Toast.LENGTH_LONG);
				}
			} else if (FAST_REGISTER_TAG.equals(tag)) {
				String jsonData = Json.getJsonString(is);
				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					CustomOrderResponse cr = (CustomOrderResponse) Json
							.getJsonObject(gson, jsonData,
									CustomOrderResponse.class);
					if (cr != null) {
						// Return code "0" means registered. If the reply has a saved address, it
						// fills both the edits and mSOB; otherwise only the customer id is copied
						// into the address.
						if ("0".equals(cr.getReturnCode())) {
							FastRegisterSuccess(cr);
							if (cr.getAddr_info() != null) {
								mNameEdit.setText(cr.getAddr_info()
										.getRcver_nm());
								if (!StringUtils2.isEmpty(cr.getAddr_info()
										.getRcver_nm())) {
									// Kept so the invoice title can be prefilled when the invoice
									// box is checked.
									rcver_nm = cr.getAddr_info().getRcver_nm();
								}
								// Setting the name and detail edits fires their watchers, which
								// also write to mSOB. The area edit has no watcher, which is why
								// province, city, district and street are copied explicitly below.
								mAreaEdit.setText(cr.getAddr_info()
										.getProvince()
										+ cr.getAddr_info().getCity()
										+ cr.getAddr_info().getDistrict()
										+ cr.getAddr_info().getStreet());
								mDetailEdit.setText(cr.getAddr_info()
										.getAddr_detail());
								mSOB.getAddr_info().setRcver_nm(
										cr.getAddr_info().getRcver_nm());
								mSOB.getAddr_info().setProvince(
										cr.getAddr_info().getProvince());
								mSOB.getAddr_info().setCity(
										cr.getAddr_info().getCity());
								mSOB.getAddr_info().setDistrict(
										cr.getAddr_info().getDistrict());
								mSOB.getAddr_info().setZip_no(
										cr.getAddr_info().getZip_no());
								mSOB.getAddr_info().setStreet(
										cr.getAddr_info().getStreet());
								mSOB.getAddr_info().setAddr_detail(
										cr.getAddr_info().getAddr_detail());
								mSOB.getAddr_info().setCust_id(
										cr.getAddr_info().getCust_id());
								mSOB.getAddr_info().setDlv_addr_seq(
										cr.getAddr_info().getDlv_addr_seq());
								mSOB.getAddr_info().setHp(
										cr.getAddr_info().getHp());
							} else
								mSOB.getAddr_info().setCust_id(cr.getCust_id());
						} else {
							ShowFastOrderFail(cr.getDescription());
						}
					}
				}
			} else if (GET_PROVINCE.equals(tag)) {
				String jsonData = getResponseData(is);
				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					ProvinceResponse pr = (ProvinceResponse) Json.getJsonObject(
							gson, jsonData, ProvinceResponse.class);
					if (pr != null) {
						// The list is rebuilt on each reply. Once it is non-null, later taps on
						// the area field reopen the dialog without fetching again.
						mProvinceList = new ArrayList<String>();
						for (ProvinceInfo pi : pr.getList()) {
							mProvinceList.add(pi.getProvince());
						}
						if (mProvinceList.size() > 0)
							ShowAreaSelectDialog();
					}
				}
			} else if (GET_CITY.equals(tag)) {
				String jsonData = getResponseData(is);
				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					CityResponse cr = (CityResponse) Json.getJsonObject(gson,
							jsonData, CityResponse.class);
					if (cr != null) {
						List<String> cityList = new ArrayList<String>();
						for (CityInfo ci : cr.getList()) {
							cityList.add(ci.getCity());
						}
						// City replies only follow the dialog's next button, so the dialog and
						// adapter already exist here. setCurTag records the level that both the
						// button and item clicks read.
						mFirstItem = 0;
						mFirstItemTop = 0;
						((Button) mAreaSelectDialog.getWindow().findViewById(
								R.id.area_select_btn)).setText(getString(R.string.next));
						((TextView) mAreaSelectDialog.getWindow().findViewById(
								R.id.area_select_title)).setText(getString(R.string.select_city));
						((AddressAreaAdapter) areaList.getAdapter())
								.setAreaList(cityList);
						((AddressAreaAdapter) areaList.getAdapter())
								.setCurSelectPosition(-1);
						((AddressAreaAdapter) areaList.getAdapter())
								.setCurTag(GET_CITY);
						((AddressAreaAdapter) areaList.getAdapter())
								.notifyDataSetChanged();
						areaList.setSelection(0);
					}
				}
			} else if (GET_AREA.equals(tag)) {
				String jsonData = getResponseData(is);
				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					DistrictResponse dr = (DistrictResponse) Json.getJsonObject(
							gson, jsonData, DistrictResponse.class);
					if (dr != null) {
						List<String> districtList = new ArrayList<String>();
						// Stored in the same order as districtList so AreaItemClickListener can
						// index both with one position.
						mZopList = null;
						mZopList = dr.getList();
						for (DistrictInfo di : dr.getList()) {
							districtList.add(di.getDistrict());
						}
						mFirstItem = 0;
						mFirstItemTop = 0;
						((Button) mAreaSelectDialog.getWindow().findViewById(
								R.id.area_select_btn)).setText(getString(R.string.next));
						((TextView) mAreaSelectDialog.getWindow().findViewById(
								R.id.area_select_title)).setText(getString(R.string.select_district));
						((AddressAreaAdapter) areaList.getAdapter())
								.setAreaList(districtList);
						((AddressAreaAdapter) areaList.getAdapter())
								.setCurSelectPosition(-1);
						((AddressAreaAdapter) areaList.getAdapter())
								.setCurTag(GET_AREA);
						((AddressAreaAdapter) areaList.getAdapter())
								.notifyDataSetChanged();
						areaList.setSelection(0);
					}
				}
			} else if (GET_STREET.equals(tag)) {
				String jsonData = getResponseData(is);
				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					StreetResponse sr = (StreetResponse) Json.getJsonObject(gson,
							jsonData, StreetResponse.class);
					if (sr != null) {
						((Button) mAreaSelectDialog.getWindow().findViewById(
								R.id.area_select_btn)).setText(getString(R.string.finish));
						List<String> streetList = new ArrayList<String>();
						for (StreetInfo si : sr.getList()) {
							streetList.add(si.getStreet());
						}
						mFirstItem = 0;
						mFirstItemTop = 0;
						((TextView) mAreaSelectDialog.getWindow().findViewById(
								R.id.area_select_title)).setText(getString(R.string.select_street));
						((AddressAreaAdapter) areaList.getAdapter())
								.setAreaList(streetList);
						((AddressAreaAdapter) areaList.getAdapter())
								.setCurSelectPosition(-1);
						((AddressAreaAdapter) areaList.getAdapter())
								.setCurTag(GET_STREET);
						((AddressAreaAdapter) areaList.getAdapter())
								.notifyDataSetChanged();
						areaList.setSelection(0);
					}
				}
			} else if (ORDER_SUBMIT.equals(tag)) {
				String jsonData = Json.getJsonString(is);
				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					OrderResponse or = (OrderResponse) Json.getJsonObject(gson,
							jsonData, OrderResponse.class);
					if (or != null) {
						if ("0".equals(or.getReturnCode())) {
							// The activity stays open only for method two with a transaction
							// number, so onActivityResult can receive that result. finish() only
							// schedules the close; the branches below still run and start their
							// pages.
							if (!mPayCheckBoxTwo.isChecked() || StringUtils2.isEmpty(or.getTn())) {
								finish();
							}
							if (mPayCheckBoxOne.isChecked()) {
								// 无需在线支付
								OrderSuccessBean ob = new OrderSuccessBean();
								ob.setOrd_id(or.getOrd_id());
								ob.setAccm_rng(or.getAccm_rng());
								ob.setSales_amt(or.getSales_amt());
								ob.setPay_amt(or.getPay_amt());
								EnterOrderSuccessPage(ob);
							} else if (mPayCheckBoxTwo.isChecked()) {
								// 银联在线支付
								if (!StringUtils2.isEmpty(or.getTn())) {
									mOrderId = or.getOrd_id();
									UpmpPay.pay(this, or.getTn());
								}

							} else if (mPayCheckBoxThree.isChecked()) {
								// 支付宝支付
								if (or.getOrd_id() != 0
										&& !StringUtils2.isEmpty(or.getGood_nm())&&!StringUtils2.isEmpty(or.getGood_desc())
										&& or.getPay_amt() != 0) {
									mOrderId = or.getOrd_id();
									int payMoney = or.getPay_amt();// 需要支付的金额
									String productName = or.getGood_nm();// 商品的名称
									String productDesc = or.getGood_desc();// 商品的描述
									String notifyURL = or.getNotify_url();// 服务器异步通知页面路径
									Log.i("aaaaaa", "订单号：" + mOrderId + "支付金额："
											+ payMoney + "商品的名称" + productName
											+ "商品的描述" + productDesc);
									ZhiFuBao zfb = new ZhiFuBao(this,"FastOrderActivity");
									zfb.pay(mOrderId, payMoney, productName,
											productDesc, notifyURL);
								}
							} else if (mPayCheckBoxFour.isChecked()){
								Map<String, String> map = or.getWx_info();
								Log.i("aaaaaa",String.valueOf(map)+ "订单号：" + or.getOrd_id() );
								if (map != null && or.getOrd_id() != 0) {
									// Stored in a static field of WXPayEntryActivity before
									// paying, so the order id is known when the payment callback
									// arrives there.
									WXPayEntryActivity.orderId = or.getOrd_id();// 微信支付回调前先保存订单号
									WeiXinPay wxp = new WeiXinPay(this);
									if (wxp.api.isWXAppInstalled()) {
										wxp.pay(map);

									} else {
										CustomToast.showToast(this, "请检查是否安装微信", 1);
									}
								}

							}
						} else {
							// A non-zero return code opens the fail page with the server's
							// description and closes this screen. An empty or unparsable reply
							// falls through to re-enable the submit button.
							EnterOrderFailPage(or.getDescription());
							finish();
						}
						return;
					}
				}
				mSubmitOrderBtn.setClickable(true);
				mSubmitOrderBtn.setFocusable(true);
				mSubmitOrderBtn.setEnabled(true);
			} else if (UPLOAD_LONGIN_INFO.equals(tag)) {
				String jsonData = Json.getJsonString(is);
				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					com.solrabex.server.pojo.Response cr = (com.solrabex.server.pojo.Response) Json
							.getJsonObject(gson, jsonData,
									com.solrabex.server.pojo.Response.class);
					if (cr != null) {
						// Cache receives the login info only on return code "0"; any other code
						// shows the server description.
						if (!"0".equals(cr.getReturnCode())) {
							CustomToast.showToast(this, cr.getDescription(),
									Toast.LENGTH_LONG);
						} else
							Cache.getInstance().setmLoginInfo(this, mCustId,
									mTimeCustId, mPassword);
					}
				}
			} else if (ORDER_ONLINE_TAG.equals(tag)) {
				String jsonData = Json.getJsonString(is);
				if (!StringUtils2.isEmpty(jsonData)) {
					Gson gson = new Gson();
					OrderOnlineResponse or = (OrderOnlineResponse) Json
							.getJsonObject(gson, jsonData,
									OrderOnlineResponse.class);
					if (or != null) {
						// A "N" ticket_yn hides the invoice block, which makes the submitted title
						// empty. Otherwise elec_bill_yn, compared case-insensitively, sets
						// isShowInvoiceType.
						if ("N".equals(or.getTicket_yn())) {
							ll_fapiao.setVisibility(View.GONE);
						} else {
							ll_fapiao.setVisibility(View.VISIBLE);
							if (or.getElec_bill_yn().equalsIgnoreCase(
									"Y")) {
								isShowInvoiceType = true;
							} else {
								isShowInvoiceType = false;
							}
						}
						// Without payment on delivery, the whole pay section is hidden if the
						// cache also disallows online pay. Otherwise method one is hidden and
						// method two checked, which its listener refuses if the pay money text is
						// "0".
						if ("N".equals(or.getCod_yn())) {
							if ("N".equals(Cache.getInstance()
									.getmIsSupportOnlinePay())) {
								findViewById(R.id.pay_method_layout)
										.setVisibility(View.GONE);
							} else {
								mPayMethodOne.setVisibility(View.GONE);
								mPayCheckBoxTwo.setChecked(true);
							}
						}
					}
				}
			}
		} else {
			super.OnCallback(flag, is, tag);
		}

	}

	/**
	 * 跳转到下单成功页面
	 * 
	 * @param ob
	 */
	private void EnterOrderSuccessPage(OrderSuccessBean ob) {
		Intent intent = new Intent();
		intent.setClass(this, OrderSucessActivity.class);
		intent.putExtra("ob", ob);
		startNewActivity(intent);
	}

	/**
	 * 跳转到下单失败页面
	 * 
	 * @param fail_reason
	 *            失败的原因
	 */
	private void EnterOrderFailPage(String fail_reason) {
		Intent intent = new Intent();
		intent.putExtra("reason", fail_reason);
		intent.setClass(this, OrderFailActivity.class);
		startNewActivity(intent);
	}

	/**
	 * 判断手机号输入是否合法
	 * 
	 * @param mobile
	 *            输入的手机号
	 * @return 是否合法
	 */
	private boolean checkMobileLegal(String mobile) {
		boolean result = true;
		if (!PhoneNumberValidator.checkTelephoneNum(mobile)) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.mobile_number_not_legal), getString(R.string.know),
					null, new CustomDialog.ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							mInputMobileEdit.requestFocus();
							ShowSoftInput(mInputMobileEdit);
						}

						@Override
						public void OnNegativeClick(View v) {

						}
					});
			result = false;
		}
		return result;
	}

	/**
	 * 判断手机号是否输入
	 * 
	 * @param mobile
	 *            输入的手机号
	 * @return 是否已输入
	 */
	private boolean checkMobileNotNull(String mobile) {
		boolean result = true;
		if (StringUtils2.isEmpty(mobile)) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.please_input_mobile),
					getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							mInputMobileEdit.requestFocus();
							ShowSoftInput(mInputMobileEdit);
						}

						@Override
						public void OnNegativeClick(View v) {

						}
					});
			result = false;
		}
		return result;
	}

	/**
	 * Fails when no code has been received yet (newCode empty) or when the MD5 of mobile text plus
	 * code text differs from newCode. A changed mobile field therefore also fails.
	 */
	private boolean checkCodeIfRight() {
		boolean result = true;
		if (StringUtils2.isEmpty(newCode)
				|| !newCode.equals(MD5.get32MD5Str(mInputMobileEdit.getText()
						.toString() + mInputCodeEdit.getText().toString()))) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.code_not_right),
					getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							mInputCodeEdit.requestFocus();
							ShowSoftInput(mInputCodeEdit);
						}

						@Override
						public void OnNegativeClick(View v) {

						}
					});
			result = false;
		}
		return result;
	}

	private void ShowFastOrderFail(String error_info) {
		showChoiceDialog(getString(R.string.notify), error_info, getString(R.string.know), null,
				new CustomDialog.ChoiceDialogClickListener() {

					@Override
					public void OnPositiveClick(View v) {

					}

					@Override
					public void OnNegativeClick(View v) {

					}
				});
	}

	/**
	 * 将获取验证码设置为可点击
	 */
	private void setGetCodeBtnClick() {
		mGetCodeBtn.setClickable(true);
		mGetCodeBtn.setBackgroundResource(R.drawable.code_click);
		mGetCodeBtn.setText(getString(R.string.get_code));
		mGetCodeBtn.setTextColor(ColorUtils.createColorStateList(getResources()
				.getColor(R.color.white), getResources()
				.getColor(R.color.black), 0, 0));
	}

	/**
	 * 将获取验证码设置为不可点击
	 */
	private void setGetCodeBtnUnClick() {
		mGetCodeBtn.setClickable(false);
		mGetCodeBtn.setBackgroundResource(R.drawable.code_gray_bg);
		mGetCodeBtn.setTextColor(Color.BLACK);
		ReSendSecondHandler.post(secondRunnable);
	}

	/**
	 * 刷新重新获取验证码的倒计时
	 */
	private Handler ReSendSecondHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int second = msg.what;
			if (second > -1) {
				mGetCodeBtn.setText("(" + second + ")"
						+ getString(R.string.reget_code));
			}
		}
	};
	/**
	 * Time persists in this runnable between runs. Each tick decrements before sending, so the
	 * label shows 59 down to 0. The tick that sends -1 changes nothing, and the next run sees -1,
	 * restores the button about 61 seconds after the start and resets Time to 60.
	 */
	private Runnable secondRunnable = new Runnable() {
		private int Time = 60;

		@Override
		public void run() {
			if (Time > -1) {
				Time--;
				ReSendSecondHandler.sendEmptyMessage(Time);
				ReSendSecondHandler.postDelayed(secondRunnable, 1000);
			} else {
				ReSendSecondHandler.removeCallbacks(secondRunnable);
				setGetCodeBtnClick();
				Time = 60;
			}
		}
	};

	/**
	 * 显示区域选择提示框
	 */
	private void ShowAreaSelectDialog() {
		mFirstItem = 0;
		mFirstItemTop = 0;
		if (mAreaSelectDialog == null) {
			mAreaSelectDialog = new Dialog(this, R.style.dialog);
			mAreaSelectDialog.show();
			mAreaSelectDialog.setCancelable(false);
			mAreaSelectDialog.getWindow().setContentView(R.layout.area_select);
			WindowManager.LayoutParams params = mAreaSelectDialog.getWindow()
					.getAttributes();
			params.width = AndroidUtils.getScreenWidth(this) * 2 / 3;
			params.height = AndroidUtils.getScreenHeight(this) * 3 / 4;
			mAreaSelectDialog.getWindow().setAttributes(params);
			mAreaSelectDialog.getWindow().findViewById(R.id.area_close_btn)
					.setOnClickListener(this);
			areaList = (ListView) mAreaSelectDialog.getWindow().findViewById(
					R.id.area_list);
			areaList.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					switch (scrollState) {
					// 当不滚动时
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						// Saves the first visible position and its top offset so a click's refresh
						// can restore the scroll position.
						mFirstItem = areaList.getFirstVisiblePosition();
						mFirstItemTop = view.getChildAt(0).getTop();
						break;
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

				}
			});
			areaList.setOnItemClickListener(AreaItemClickListener);
			Button selectBtn = (Button) mAreaSelectDialog.getWindow()
					.findViewById(R.id.area_select_btn);
			selectBtn.setText(getString(R.string.next));
			selectBtn.setOnClickListener(this);
		} else if (!mAreaSelectDialog.isShowing()) {
			mAreaSelectDialog.show();
		}
		// The adapter is created on the first show only; later levels swap its list in place.
		if (areaList.getAdapter() == null) {
			AddressAreaAdapter adapter = new AddressAreaAdapter();
			areaList.setAdapter(adapter);
		}
		((TextView) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_title)).setText(getString(R.string.select_province));
		((Button) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_btn)).setText(getString(R.string.next));
		((AddressAreaAdapter) areaList.getAdapter()).setCurSelectPosition(-1);
		((AddressAreaAdapter) areaList.getAdapter()).setCurTag(GET_PROVINCE);
		((AddressAreaAdapter) areaList.getAdapter()).setAreaList(mProvinceList);
		((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();
		areaList.setSelection(0);
	}

	/**
	 * 判断是否可以下单
	 * 
	 * @return
	 */
	private boolean IfCanOrder() {
		boolean result = true;
		if (StringUtils2.isEmpty(mNameEdit.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.input_address_name),
					getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							mNameEdit.requestFocus();
							ShowSoftInput(mNameEdit);
						}

						@Override
						public void OnNegativeClick(View v) {

						}
					});
			result = false;
		} else if (StringUtils2.isEmpty(mAreaEdit.getText().toString())
				|| StringUtils2.isEmpty(mSOB.getAddr_info().getProvince())
				|| StringUtils2.isEmpty(mSOB.getAddr_info().getCity())
				|| StringUtils2.isEmpty(mSOB.getAddr_info().getDistrict())
				|| StringUtils2.isEmpty(mSOB.getAddr_info().getStreet())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.select_area),
					getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							// Opens area selection from the dialog button, fetching provinces
							// first if they were never loaded.
							if (mProvinceList == null)
								SendGetProvinceRequest();
							else
								ShowAreaSelectDialog();
						}

						@Override
						public void OnNegativeClick(View v) {

						}
					});
			result = false;
		} else if (StringUtils2.isEmpty(mDetailEdit.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.input_detail_addrss),
					getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							mDetailEdit.requestFocus();
							ShowSoftInput(mDetailEdit);
						}

						@Override
						public void OnNegativeClick(View v) {

						}
					});
			result = false;
		} else if (mInvoiceCheckBox.isChecked()
				&& StringUtils2.isEmpty(mInvoiceEdit.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.invoice_notify),
					getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							mInvoiceEdit.requestFocus();
							ShowSoftInput(mInvoiceEdit);
						}

						@Override
						public void OnNegativeClick(View v) {

						}
					});
			result = false;
		}
		return result;
	}

	/**
	 * Last non-empty receiver name from the registration reply, used to prefill the invoice title.
	 */
	private String rcver_nm = "";
	private TextWatcher fastRegisterWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each edit that leaves six or more characters re-runs the check. A mismatch shows a
			// dialog and a match sends the registration request.
			if (!StringUtils2.isEmpty(mInputCodeEdit.getText().toString())
					&& mInputCodeEdit.getText().toString().length() > 5) {
				if (checkCodeIfRight()) {
					sendFastRegisterRequest();
				}
			}

		}
	};

	@Override
	public void onClick(View view) {
		// Reports the click to the NBSEventTrace agent before the switch handles it.
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.area_close_btn:
			if (mAreaSelectDialog.isShowing()) {
				mAreaSelectDialog.dismiss();
				// Closing discards every level picked in this session, so the next opening starts
				// clean.
				mTempAddressBean.setProvince("");
				mTempAddressBean.setCity("");
				mTempAddressBean.setDistrict("");
				mTempAddressBean.setZip_no("");
				mTempAddressBean.setStreet("");
			}
			break;
		case R.id.area_select_btn:
			String curTag = ((AddressAreaAdapter) areaList.getAdapter())
					.getCurTag();
			// Each press advances one level only if the current level has a pick. The next list
			// appears when the server reply reaches OnCallback, not here.
			if (GET_PROVINCE.equals(curTag)) {
				if (!StringUtils2.isEmpty(mTempAddressBean.getProvince()))
					SendGetCityRequest(mTempAddressBean.getProvince());
			} else if (GET_CITY.equals(curTag)) {
				if (!StringUtils2.isEmpty(mTempAddressBean.getCity()))
					SendGetAreaRequest(mTempAddressBean.getCity());
			} else if (GET_AREA.equals(curTag)) {
				if (!StringUtils2.isEmpty(mTempAddressBean.getDistrict()))
					SendGetStreetRequest(mTempAddressBean.getProvince(),
							mTempAddressBean.getCity(),
							mTempAddressBean.getDistrict());
			} else if (GET_STREET.equals(curTag)) {
				// The finish step writes the joined text into the area field and the parts,
				// including the zip from the district pick, into mSOB. It then clears the
				// temporary picks.
				if (mAreaSelectDialog.isShowing()) {
					mAreaSelectDialog.dismiss();
					mAreaEdit.setText(mTempAddressBean.getProvince()
							+ mTempAddressBean.getCity()
							+ mTempAddressBean.getDistrict()
							+ mTempAddressBean.getStreet());
					mSOB.getAddr_info().setProvince(
							mTempAddressBean.getProvince());
					mSOB.getAddr_info().setCity(mTempAddressBean.getCity());
					mSOB.getAddr_info().setDistrict(
							mTempAddressBean.getDistrict());
					mSOB.getAddr_info().setZip_no(mTempAddressBean.getZip_no());
					mSOB.getAddr_info().setStreet(mTempAddressBean.getStreet());
					mTempAddressBean.setProvince("");
					mTempAddressBean.setCity("");
					mTempAddressBean.setDistrict("");
					mTempAddressBean.setZip_no("");
					mTempAddressBean.setStreet("");
				}
			}
			break;
		case R.id.back:
			back();
			break;
		case R.id.address_area_edit:
			if (mProvinceList == null)
				SendGetProvinceRequest();
			else
				ShowAreaSelectDialog();
			break;
		case R.id.getcode_btn:
			String mobile = mInputMobileEdit.getText().toString();
			// The countdown starts before the request is sent, so it runs even if the request
			// fails.
			if (checkMobileNotNull(mobile) && checkMobileLegal(mobile)) {
				setGetCodeBtnUnClick();
				sendGetCodeRequest(mobile);
			}
			break;
		case R.id.submit_order_btn:
			if (IfCanOrder()) {
				// Disabled to block repeat submits until SendSubmitOrderRequest or OnCallback
				// re-enables it, or the screen closes.
				mSubmitOrderBtn.setClickable(false);
				mSubmitOrderBtn.setFocusable(false);
				mSubmitOrderBtn.setEnabled(false);
				SendSubmitOrderRequest();
			}
			break;
		case R.id.good_info_layout:
			if (mSOB != null && mSOB.getGoods().getGood_id() != 0)
				EnterGoodInfoPage();
			break;
		case R.id.electronic_invoice_notice:
			startNewActivity(new Intent(FastOrderActivity.this,
					ElectronicInvoiceDetailActivity.class));
			break;
		// Row taps only check the box; the box's listener does the real work.
		case R.id.pay_method_one:
			mPayCheckBoxOne.setChecked(true);
			break;
		case R.id.pay_method_two:
			mPayCheckBoxTwo.setChecked(true);
			break;
		case R.id.pay_method_three:
			mPayCheckBoxThree.setChecked(true);
			break;
		case R.id.pay_method_four:
			mPayCheckBoxFour.setChecked(true);
			break;
		}

	}

	/**
	 * 地址所选择的适配器
	 */
	private class AddressAreaAdapter extends BaseAdapter {
		private List<String> areaList;
		private int curSelectPosition;
		private String curTag;

		public void setAreaList(List<String> list) {
			areaList = list;
		}

		public List<String> getAreaList() {
			return areaList;
		}

		public void setCurSelectPosition(int position) {
			curSelectPosition = position;
		}

		public void setCurTag(String tag) {
			curTag = tag;
		}

		public String getCurTag() {
			return curTag;
		}

		@Override
		public int getCount() {
			return (areaList != null && areaList.size() > 0) ? areaList.size()
					: 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when given; otherwise it inflates a new row without attaching it
			// to the parent.
			if (convertView == null)
				convertView = LayoutInflater.from(FastOrderActivity.this)
						.inflate(R.layout.area_select_item, null);
			TextView selectName = (TextView) convertView
					.findViewById(R.id.area_name);
			ImageView selectIcon = (ImageView) convertView
					.findViewById(R.id.select_icon);
			selectName.setText(areaList.get(position));
			// Only the row at curSelectPosition gets the selected dot; -1 marks every row
			// unselected.
			if (curSelectPosition != -1) {
				if (curSelectPosition == position)
					selectIcon.setImageResource(R.drawable.area_select_dot);
				else
					selectIcon.setImageResource(R.drawable.area_unselect_dot);
			} else
				selectIcon.setImageResource(R.drawable.area_unselect_dot);
			return convertView;
		}

	}

	@Override
	public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
		// Ignores null views or bitmaps; otherwise it stretches the image to fill the view.
		if (iv != null && bitmap != null) {
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		}

	}

	/**
	 * Keeps the name to ChineseTextValidator's accepted text. For an insert shorter than the whole
	 * text, only the inserted slice is tested and one character at start is removed, e.g. typing
	 * "a" after "中文" sets "中文". When the change covers the whole text, a failing value clears the
	 * field. Each setText fires this watcher again.
	 */
	private TextWatcher mNameWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (!StringUtils2.isEmpty(s.toString())) {
				if (count < s.toString().length()) {
					if (!ChineseTextValidator.IsChinese(s.toString().substring(
							start, start + count))) {
						mNameEdit.setText(s.toString().substring(0, start)
								+ s.toString().substring(start + 1,
										s.toString().length()));
					}
				} else {
					if (!ChineseTextValidator.IsChinese(s.toString())) {
						mNameEdit.setText("");
					}
				}
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every change is copied into mSOB so submit and IfCanOrder see the current name.
			mSOB.getAddr_info().setRcver_nm(mNameEdit.getText().toString());
		}

	};

	private TextWatcher mDetailWather = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Keeps mSOB's detail address in step with every edit.
			mSOB.getAddr_info().setAddr_detail(mDetailEdit.getText().toString());

		}

	};

	private AdapterView.OnItemClickListener AreaItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String curTag = ((AddressAreaAdapter) areaList.getAdapter())
					.getCurTag();
			List<String> curareaList = ((AddressAreaAdapter) areaList
					.getAdapter()).getAreaList();
			// The adapter's tag tells which level the click belongs to. A district pick also takes
			// the zip from mZopList at the same position.
			if (GET_PROVINCE.equals(curTag)) {
				mTempAddressBean.setProvince(curareaList.get(position));
			} else if (GET_CITY.equals(curTag)) {
				mTempAddressBean.setCity(curareaList.get(position));
			} else if (GET_AREA.equals(curTag)) {
				mTempAddressBean.setDistrict(curareaList.get(position));
				mTempAddressBean.setZip_no(mZopList.get(position).getZip_no());
			} else if (GET_STREET.equals(curTag)) {
				mTempAddressBean.setStreet(curareaList.get(position));
			}
			((AddressAreaAdapter) areaList.getAdapter())
					.setCurSelectPosition(position);
			((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();
			// The refresh after notifyDataSetChanged would otherwise jump, so the saved position
			// and offset are restored.
			areaList.setSelectionFromTop(mFirstItem, mFirstItemTop);
		}
	};

	private View.OnFocusChangeListener mInvoiceFocusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		}
	};

	private CompoundButton.OnCheckedChangeListener mInvoiceCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Checking prefills the title with rcver_nm and shows the invoice rows. The electronic
			// option appears only when isShowInvoiceType is true, and that flag is not re-read
			// after the box is checked.
			if (isChecked) {
				mInvoiceEdit.setText(rcver_nm);
				findViewById(R.id.invoice_info_one).setVisibility(View.VISIBLE);
				findViewById(R.id.invoice_info_two).setVisibility(View.VISIBLE);
				invoiceTypeLayout.setVisibility(View.VISIBLE);
				if (isShowInvoiceType) {
					findViewById(R.id.electronic_invoice).setVisibility(
							View.VISIBLE);
					findViewById(R.id.electronic_invoice_notice)
							.setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.electronic_invoice).setVisibility(
							View.GONE);
					findViewById(R.id.electronic_invoice_notice)
							.setVisibility(View.GONE);
				}
			} else {
				mInvoiceEdit.setText("");
				findViewById(R.id.invoice_info_one).setVisibility(View.GONE);
				findViewById(R.id.invoice_info_two).setVisibility(View.GONE);
				invoiceTypeLayout.setVisibility(View.GONE);
			}
		}
	};

	private RadioGroup.OnCheckedChangeListener mInvoiceTypeCheckListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Records the invoice type code sent as rcpt_prt_cd.
			switch (checkedId) {
			case R.id.normal_invoice:
				mInvoiceType = "10";
				break;
			case R.id.electronic_invoice:
				mInvoiceType = "30";
				break;
			}
		}
	};

	/**
	 * The four pay listeners make the boxes act as a radio group. Checking sets bank_cd first and
	 * then unchecks the others; setting it first matters, because an unchecked box re-checks
	 * itself while bank_cd still holds its code. So tapping the current choice cannot clear it.
	 */
	private CompoundButton.OnCheckedChangeListener mPayMethodOneCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				mSOB.setBank_cd(PAY_METHOD_ONE);
				mPayCheckBoxTwo.setChecked(false);
				mPayCheckBoxThree.setChecked(false);
				mPayCheckBoxFour.setChecked(false);
			} else {
				if (PAY_METHOD_ONE.equals(mSOB.getBank_cd())) {
					mPayCheckBoxOne.setChecked(true);
				}
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener mPayMethodTwoCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				// Online methods are refused when the pay money text is exactly "0". The
				// setChecked(false) then reaches the else branch, and since bank_cd was not
				// changed, the box stays unchecked.
				if ("0".equals(mPayMoney.getText().toString()))
					mPayCheckBoxTwo.setChecked(false);
				else {
					mSOB.setBank_cd(PAY_METHOD_TWO);
					mPayCheckBoxOne.setChecked(false);
					mPayCheckBoxThree.setChecked(false);
					mPayCheckBoxFour.setChecked(false);
				}
			} else {
				if (PAY_METHOD_TWO.equals(mSOB.getBank_cd())) {
					mPayCheckBoxTwo.setChecked(true);
				}
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener mPayMethodThreeCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				// Same rule as method two: a "0" amount refuses it, otherwise bank_cd is set
				// before the other boxes are cleared.
				if ("0".equals(mPayMoney.getText().toString()))
					mPayCheckBoxThree.setChecked(false);
				else {
					mSOB.setBank_cd(PAY_METHOD_THREE);
					mPayCheckBoxOne.setChecked(false);
					mPayCheckBoxTwo.setChecked(false);
					mPayCheckBoxFour.setChecked(false);
				}
			} else {
				if (PAY_METHOD_THREE.equals(mSOB.getBank_cd())) {
					mPayCheckBoxThree.setChecked(true);
				}
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener mPayMethodFourCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				// Same rule as methods two and three, for the fourth code.
				if ("0".equals(mPayMoney.getText().toString()))
					mPayCheckBoxFour.setChecked(false);
				else {
					mSOB.setBank_cd(PAY_METHOD_FOUR);
					mPayCheckBoxOne.setChecked(false);
					mPayCheckBoxTwo.setChecked(false);
					mPayCheckBoxThree.setChecked(false);
				}
			} else {
				if (PAY_METHOD_FOUR.equals(mSOB.getBank_cd())) {
					mPayCheckBoxFour.setChecked(true);
				}
			}
		}
	};
	
	/**
	 * Both pages receive mOrderId, which was set when the pay SDK was started.
	 */
	private void EnterPayResultPager(boolean success){
		Intent intent = new Intent();
		intent.putExtra("order_id", mOrderId);
		if(success)
			intent.setClass(this, PaySuccessActivity.class);
		else
			intent.setClass(this, PayFailActivity.class);
		startNewActivity(intent);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the "pay_result" extra. "success" opens the success page, and "fail" or "cancel"
		// (any case) opens the fail page. Any other non-empty value closes the screen with no
		// page.
		if(data != null && data.getExtras() != null && !StringUtils2.isEmpty(data.getExtras().getString("pay_result"))){
			String result = data.getExtras().getString("pay_result");
			if("success".equalsIgnoreCase(result)){
				EnterPayResultPager(true);
			}else if("fail".equalsIgnoreCase(result)||"cancel".equalsIgnoreCase(result)){
				EnterPayResultPager(false);
			}
			finish();
		}
    }

}
