/*
 * Runs a checkout screen for a single good. It reads the order request and display data from the
 * launching intent, loads the page options from the server, and lets the user pick an address, an
 * invoice, a coupon, three balance deductions and one of four pay methods. It then submits the
 * order and starts the chosen payment. Every server reply comes back through OnCallback and is
 * routed by its request tag. The four deductions live in moneys, and each change recomputes the
 * payable amount in mPayMoney, which the last three pay methods check before they can be chosen. A
 * verification-code dialog stands in front of orders whose deductions exceed a limit sent by the
 * server.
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
import com.eldero.mall.base.bean.commonbean.OrderLimitBean;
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
import com.eldero.mall.base.utils.LogUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.custom.product.activity.GoodInfoActivity;
import com.eldero.mall.custom.usercenter.options.address.AddressListActivity;
import com.eldero.mall.custom.usercenter.options.address.EditAddressActivity;
import com.eldero.mall.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.RcverAddrInfo;
import com.solrabex.server.pojo.order.OrderCoupon;
import com.solrabex.server.pojo.order.OrderCouponResponse;
import com.solrabex.server.pojo.order.OrderRequest;
import com.solrabex.server.pojo.order.OrderResponse;
import com.solrabex.server.pojo.sys.MessageResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for every view wired with setOnClickListener(this), and
 * ImageLoadListener for the product image requested in ShowProductInfo.
 */
public class OrderOnlineActivity extends BaseActivity implements View.OnClickListener,ImageLoadListener{
	/**
	 * Request tags passed to SendHttpRequestAddTag; OnCallback compares the returned tag with them
	 * to choose how to parse each reply.
	 */
	private static final String ORDER_ONLINE_TAG = "order_online";
	private static final String ORDER_COUPON = "order_coupon";
	private static final String ORDER_SUBMIT = "order_submit";
	//获取验证码
	private static final String GET_CODE = "get_code";
	/**
	 * Message.what values handled by mHandler: SDK_PAY_FLAG carries a result string parsed by
	 * Result, and SDK_CHECK_FLAG carries an object shown in a toast.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Public and static, so it can be reached without an instance; onCreate replaces it with a
	 * handler bound to the newest instance each time one is created.
	 */
	public static Handler mHandler;
	
	/**
	 * Order request built up on this page and read by SendSubmitOrderRequest; it is null when the
	 * intent had no "sob" extra, and then every request is skipped.
	 */
	private OrderRequest mSOB;
	/**
	 * Last address shown; its sequence goes to the address list and its data to the edit page.
	 */
	private RcverAddrInfo mRI;
	/**
	 * Limit data from the orderonline reply; it stays null until that reply arrives, and until
	 * then IfCanOrder skips the verification check.
	 */
	private OrderLimitBean mOLB;
	private TextView mAddressInfo;
	private TextView mAddressDetail;
	private CheckBox mPayCheckBoxOne;
	private CheckBox mPayCheckBoxTwo;
	private CheckBox mPayCheckBoxThree;
	private CheckBox mPayCheckBoxFour;
	private RelativeLayout mPayMethodOne;
	private RelativeLayout mPayMethodTwo;
	private RelativeLayout mPayMethodThree;
	private RelativeLayout mPayMethodFour;
	private TextView electronicInvoiceNotice;
	private LinearLayout ll_fapiao;
	private EditText mInvoiceEdit;
	private CheckBox mInvoiceCheckBox;
	private EditText accmEdit;
	private EditText credtEdit;
	private EditText pcardMoney;
	private Button couponSelectBtn;
	private TextView couponSelect;
	private TextView mPayMoney;
	private Button mSubmitOrderBtn;
	private OrderProductShowBean mOB;
	private List<OrderCoupon> couponList;
	private Dialog couponSelectDialog;
	private ListView couponListView;
	private Dialog mLimitOrderDialog;
	private Button mGetCodeBtn;
	private TextView mOrderLimitNotify;
	private EditText mCodeEdit;
	/**
	 * bank_cd values stored in mSOB for pay methods one to four; the checkbox listeners treat the
	 * stored value as the current selection.
	 */
	private static final String PAY_METHOD_ONE = "CD1";
	private static final String PAY_METHOD_TWO = "48";
	private static final String PAY_METHOD_THREE = "46";
	private static final String PAY_METHOD_FOUR = "38";
	/**
	 * Row picked in the open coupon dialog, where row 0 is the no-coupon row; -1 means nothing has
	 * been picked since the dialog was last confirmed or closed.
	 */
	private int curSelectCouponPosition = -1;
	/**
	 * Deductions from the total: index 0 is the coupon, 1 accm, 2 pcard and 3 credt. Each is
	 * written by its own editor or by the coupon dialog, and getPayMoney and setPayMoney read all
	 * four.
	 */
	private int[] moneys = new int[4];
	private String newCode;
	/**
	 * Balances from the orderonline reply, each capping its own editor. A balance stays 0 when the
	 * reply reports less than 1, and the matching row is then hidden.
	 */
	private int remainAccmMoney;
	private int remianCredtMOney;
	private int remainPcardMoney;
	private RadioGroup invoiceTypeGroup;
	private LinearLayout invoiceTypeLayout;
	/**
	 * Sent as rcpt_prt_cd with the invoice title. The radio group sets it to "10" or "30", and it
	 * is sent only when isShowInvoiceType is true.
	 */
	private String mInvoiceType = "10";
	/**
	 * True when the reply allows an invoice and its elec_bill_yn is "Y"; it controls the
	 * electronic invoice rows and whether rcpt_prt_cd is sent.
	 */
	private boolean isShowInvoiceType;
	
	/**
	 * Order id from the submit reply, stored before a pay call starts so that the pay result pages
	 * receive it.
	 */
	private int mOrderId;

	/**
	 * Receiver name from the last shown address; it pre-fills the invoice title when the invoice
	 * box is checked.
	 */
	private String rcver_nm = "";
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderonline);
		setImageLoadListener(this);
		// initData must run before initView and the request, because it binds the views and gives
		// mSOB the empty address and coupon objects that later code reads.
		initData();
		initView();
		// Asks the server for the page options; OnCallback uses the reply to set the address,
		// invoice, deduction rows and limits.
		SendOrderOnlineRequest();
		//处理支付结果消息
		mHandler = new Handler() {
		    @SuppressWarnings("unused")
			public void handleMessage(Message msg) {
		        // Both result pages get mOrderId, so it has to be set in OnCallback before a pay
		        // call reports back here. The "8000" branch only shows a toast and leaves the user
		        // on this page.
		        switch (msg.what) {
		        case SDK_PAY_FLAG: {
		            Result resultObj = new Result((String) msg.obj);
		            String resultStatus = resultObj.resultStatus;
		                
		            // 判断resultStatus 为“9000”则代表支付成功
		            if (TextUtils.equals(resultStatus, "9000")) {
		            	Intent intent=new Intent(OrderOnlineActivity.this,PaySuccessActivity.class);
		            	intent.putExtra("order_id", mOrderId);
		            	startActivity(intent);
		            	
		            } else {
		                // “8000”代表支付结果确认中
		                if (TextUtils.equals(resultStatus, "8000")) {
		                    Toast.makeText(OrderOnlineActivity.this, "支付结果确认中",
		                            Toast.LENGTH_SHORT).show();
		                    
		                } else {
		                    // 其他值判断为支付失败
		                	Intent intent=new Intent(OrderOnlineActivity.this,PayFailActivity.class);
		                	intent.putExtra("order_id", mOrderId);
		                	startActivity(intent);
		                }
		            }
		            break;
		        }
		        case SDK_CHECK_FLAG: {
		            Toast.makeText(OrderOnlineActivity.this, "检查结果为：" + msg.obj, 
		            		Toast.LENGTH_SHORT).show();
		            break;
		        }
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
	
	/**初始化数据
	 * 
	 */
	private void initData(){
		//获取商品的信息
		if(getIntent().getExtras() != null){
			// Both extras are Serializable, and either may be missing, which leaves its field
			// null.
			mSOB = (OrderRequest) getIntent().getExtras().getSerializable("sob");
			mOB = (OrderProductShowBean) getIntent().getExtras().getSerializable("ob");
		}
		if(mSOB != null){
			// Empty address and coupon objects are attached so that ShowAddressInfo, the coupon
			// dialog and SendSubmitOrderRequest can write to and read them before anything is
			// chosen. The adapter treats a cp_no of 0 as no coupon, and bank_cd starts as method
			// one.
			RcverAddrInfo ri = new RcverAddrInfo();
			mSOB.setAddr_info(ri);
			OrderCoupon oc = new OrderCoupon();
			mSOB.setCoupon(oc);
			mSOB.setBank_cd(PAY_METHOD_ONE);
		}
		
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.address_layout).setOnClickListener(this);
		mAddressInfo = (TextView) findViewById(R.id.address_info);
		mAddressDetail = (TextView) findViewById(R.id.address_detail);
		mInvoiceEdit = (EditText) findViewById(R.id.invoice_edit);
		// The focus listener sets the soft input mode to ADJUST_PAN while the title field has
		// focus and to ADJUST_RESIZE otherwise.
		mInvoiceEdit.setOnFocusChangeListener(mInvoiceFocusListener);
		mInvoiceCheckBox = (CheckBox) findViewById(R.id.invoice_checkbox);
		mInvoiceCheckBox.setOnCheckedChangeListener(mInvoiceCheckListener);
		mSubmitOrderBtn = (Button) findViewById(R.id.submit_order_btn);
		mSubmitOrderBtn.setOnClickListener(this);
		mPayMoney = (TextView) findViewById(R.id.pay_money);
		accmEdit = (EditText) findViewById(R.id.order_accm_edit);
		// Each deduction editor has its own watcher, which clamps the value, stores it in moneys
		// and refreshes the payable amount.
		accmEdit.addTextChangedListener(accmWatcher);
		pcardMoney = (EditText) findViewById(R.id.order_pcard_edit);
		pcardMoney.addTextChangedListener(pcardWatcher);
		credtEdit = (EditText) findViewById(R.id.order_credt_edit);
		credtEdit.addTextChangedListener(credtWatcher);
		couponSelectBtn = (Button) findViewById(R.id.coupon_select_btn);
		couponSelectBtn.setOnClickListener(this);
		couponSelect = (TextView) findViewById(R.id.coupon_select_txt);
		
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
		mPayCheckBoxThree.setOnCheckedChangeListener(mPayMethodThreeCheckListener);
		mPayCheckBoxFour.setOnCheckedChangeListener(mPayMethodFourCheckListener);
		
		ll_fapiao = (LinearLayout) findViewById(R.id.invoice_layout);
		
		invoiceTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_layout);
		invoiceTypeGroup = (RadioGroup) findViewById(R.id.invoice_type_group);
		invoiceTypeGroup.setOnCheckedChangeListener(mInvoiceTypeCheckListener);
		
		electronicInvoiceNotice = (TextView) findViewById(R.id.electronic_invoice_notice);
		electronicInvoiceNotice.setOnClickListener(this);
		electronicInvoiceNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}
	
	/**
	 * 下单页面 数据
	 */
	private void SendOrderOnlineRequest(){
		// Needs mSOB with a nonzero good id; otherwise nothing is requested and the page keeps its
		// layout defaults.
		if(mSOB != null && mSOB.getGoods().getGood_id() != 0){
			JSONObject jo = new JSONObject();
			try {
				jo.put("good_id", mSOB.getGoods().getGood_id());
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				// The third argument joins good_id and cust_id in the order they were put.
				SendHttpRequestAddTag(jo,
						"/services/order/orderonline", jo.getString("good_id")+jo.getString("cust_id"),
						true, ORDER_ONLINE_TAG);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 优惠券 数据
	 */
	private void SendOrderCouponRequest(){
		// Sent on every tap of the coupon button, so the list is fetched again from the server
		// before the dialog opens.
		if(mSOB != null && mSOB.getGoods().getGood_id() != 0){
			JSONObject jo = new JSONObject();
			try {
				jo.put("good_id", mSOB.getGoods().getGood_id());
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				SendHttpRequestAddTag(jo,
						"/services/order/ordercoupon", jo.getString("good_id")+jo.getString("cust_id"),
						true, ORDER_COUPON);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 提交订单写入服务器
	 */
	private void SendSubmitOrderRequest(){
		// Builds the ordergoods JSON from mSOB and the editors, sending 0 for an empty editor. On
		// a JSON error, or when mSOB is null, the submit button that onClick disabled is turned
		// back on here.
		if(mSOB != null){
			try {
				final JSONObject jo = new JSONObject();
				JSONObject addr = new JSONObject();
				addr.put("cust_id", Cache.getInstance().getmCustId(this));
				addr.put("dlv_addr_seq", mSOB.getAddr_info().getDlv_addr_seq());
				jo.put("addr_info", addr);
				JSONObject coupon = new JSONObject();
				coupon.put("cp_no", mSOB.getCoupon().getCp_no());
				coupon.put("cp_dc_rng", mSOB.getCoupon().getCp_dc_rng());
				jo.put("coupon", coupon);
				if(StringUtils2.isEmpty(accmEdit.getText().toString())){
					jo.put("accm_amt", 0);
				}else{
					jo.put("accm_amt", Integer.parseInt(accmEdit.getText().toString()));
				}
				if(StringUtils2.isEmpty(credtEdit.getText().toString())){
					jo.put("poss_crdt_amt", 0);
				}else{
					jo.put("poss_crdt_amt", Integer.parseInt(credtEdit.getText().toString()));
				}
				if(StringUtils2.isEmpty(pcardMoney.getText().toString())){
					jo.put("poss_pcard_amt", 0);
				}else{
					jo.put("poss_pcard_amt", Integer.parseInt(pcardMoney.getText().toString()));
				}
				jo.put("msale_code", Cache.getInstance().getmSaleCode());
				
				// The title is sent empty when the reply hid the invoice section, and rcpt_prt_cd
				// is added only when the electronic option is allowed.
				if(ll_fapiao.getVisibility()==View.GONE){
					jo.put("rcpt_title_nm", "");
				}else{	
					jo.put("rcpt_title_nm", mInvoiceEdit.getText().toString());
					if(isShowInvoiceType) {  	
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
				
				// The third argument joins the sent values in a fixed order. The amounts are read
				// back from jo so that they match what is sent, for example 0 for an empty accm
				// editor.
				SendHttpRequestAddTag(jo,
						"/services/order/ordergoods", mSOB.getAddr_info().getDlv_addr_seq()+mSOB.getCoupon().getCp_no()+mSOB.getGoods().getGood_id()+jo.getString("accm_amt")
						+jo.getString("poss_crdt_amt")+jo.getString("poss_pcard_amt")+jo.getString("msale_code")+jo.getString("rcpt_title_nm")+
						jo.getString("bank_cd")+jo.getString("cust_id"),
						true, ORDER_SUBMIT);
			} catch (JSONException e) {
				e.printStackTrace();
				mSubmitOrderBtn.setClickable(true);
				mSubmitOrderBtn.setFocusable(true);
				mSubmitOrderBtn.setEnabled(true);
			}
		}else{
			mSubmitOrderBtn.setClickable(true);
			mSubmitOrderBtn.setFocusable(true);
			mSubmitOrderBtn.setEnabled(true);
		}
	}
	
	/**
	 * 发送获取校验码请求
	 */
	private void sendGetCodeRequest(String mobile) {
		// sms_gb is fixed at "20". A JSONException is only logged, and the request still goes out
		// with whatever fields were put.
		JSONObject jo = new JSONObject();
		try {
			jo.put("hp", mobile);
			jo.put("sms_gb", "20");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendHttpRequestAddTag(jo, "/services/message/validatecode", mobile + "20", true, GET_CODE);
	}	
	
	/**初始化页面
	 * 
	 */
	private void initView(){
		if(mOB != null){
			ShowProductInfo();
		}
		//只支持货到付款
		if("N".equals(Cache.getInstance().getmIsSupportOnlinePay())){
			mPayMethodTwo.setVisibility(View.GONE);
			mPayMethodThree.setVisibility(View.GONE);
			mPayMethodFour.setVisibility(View.GONE);
			// Checking method one runs its listener, which sets bank_cd to method one and unchecks
			// the hidden methods.
			mPayCheckBoxOne.setChecked(true);
		}
	}
	
	/**显示商品的基本信息
	 * 
	 */
	private void ShowProductInfo(){
		// The loaded bitmap arrives through onImageLoad.
		OnImageLoad((ImageView) findViewById(R.id.prd_img), mOB.getOrder_image(), 0,
				R.drawable.default_bg, null);
		((TextView) findViewById(R.id.prd_name)).setText(mOB.getOrder_name());
		((TextView) findViewById(R.id.prd_count)).setText(getString(R.string.gd_amount)+mOB.getOrder_count());
		// The price line uses getTotalMoney, so it shows price times count rather than the unit
		// price; the same total seeds mPayMoney before any deduction.
		SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.gd_price)+getString(R.string.price,getTotalMoney()));
		mPayMoney.setText(getString(R.string.price,getTotalMoney()));
		// The red span covers the trailing characters, counted by the length of mOB's raw price
		// string rather than of the formatted total.
		sb = StringUtils2.setColorSpannable(sb,getResources().getColor(R.color.price_red_color),
				sb.length() - mOB.getOrder_price().length(), sb.length());
		((TextView) findViewById(R.id.prd_price)).setText(sb);
		//显示颜色
		if(!StringUtils2.isEmpty(mOB.getOrder_color())){
			findViewById(R.id.prd_color).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.prd_color)).setText(getString(R.string.gd_color)+mOB.getOrder_color());
		}
		//显示大小
		if(!StringUtils2.isEmpty(mOB.getOrder_size())){
			//是否显示颜色
			if(findViewById(R.id.prd_color).getVisibility() == View.VISIBLE){
				findViewById(R.id.prd_size).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.prd_size)).setText(getString(R.string.gd_size)+mOB.getOrder_size());
			}else{
				// With no colour shown, the size text goes into the colour row instead of the size
				// row.
				findViewById(R.id.prd_color).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.prd_color)).setText(getString(R.string.gd_size)+mOB.getOrder_size());
			}
		}
	}
	
	/**显示地址信息
	 * 
	 */
	private void ShowAddressInfo(RcverAddrInfo ri){
		// A null address shows the no-address marker, which IfCanOrder and EnterAddressListPage
		// read as the has-address state; mRI and mSOB then keep their earlier values.
		if(ri == null){
			findViewById(R.id.no_address).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.no_address).setVisibility(View.GONE);
			mRI = ri;
			//设置手机号码的中间4位为*
			if(!StringUtils2.isEmpty(ri.getHp())){
				// Keeps the first 3 and last 4 characters, so "12345678901" becomes "123****8901".
				// The mobile number is used if present, then the telephone, otherwise only the
				// name.
				mAddressInfo.setText(ri.getRcver_nm()+" , "+ri.getHp().substring(0,3)+"****"+ri.getHp().substring(ri.getHp().length()-4,ri.getHp().length()));
			}else{
				if(!StringUtils2.isEmpty(ri.getTel())){
					mAddressInfo.setText(ri.getRcver_nm()+" , "+ri.getTel().substring(0,3)+"****"+ri.getTel().substring(ri.getTel().length()-4,ri.getTel().length()));
				}else{
					mAddressInfo.setText(ri.getRcver_nm());
				}
			}
			if(!StringUtils2.isEmpty(ri.getRcver_nm())){
				rcver_nm = ri.getRcver_nm();
			}
			// The street, or an empty string, is copied into mSOB because IfCanOrder rejects an
			// address without one.
			if(!StringUtils2.isEmpty(ri.getStreet())){
				mAddressDetail.setText(ri.getProvince()+ri.getCity()+ri.getDistrict()+ri.getStreet()+ri.getAddr_detail());
				mSOB.getAddr_info().setStreet(ri.getStreet());
			}else{
				mAddressDetail.setText(ri.getProvince()+ri.getCity()+ri.getDistrict()+ri.getAddr_detail());
				mSOB.getAddr_info().setStreet("");
			}
			
			
			// Copies into mSOB the fields that IfCanOrder checks and the sequence that
			// SendSubmitOrderRequest sends; the rest of the address is only shown on screen.
			mSOB.getAddr_info().setProvince(ri.getProvince());
			mSOB.getAddr_info().setCity(ri.getCity());
			mSOB.getAddr_info().setDistrict(ri.getDistrict());
			mSOB.getAddr_info().setCust_id(Cache.getInstance().getmCustId(this));
			mSOB.getAddr_info().setDlv_addr_seq(ri.getDlv_addr_seq());
		}
	}
	
	/**进入订单成功页面
	 * 
	 */
	private void EnterOrderSuccessPage(OrderSuccessBean ob){
		Intent intent = new Intent();
		intent.setClass(this, OrderSucessActivity.class);
		// Carries the order id and amounts from the submit reply to the success page.
		intent.putExtra("ob", ob);
		startNewActivity(intent);
	}
	
	/**进入失败页面
	 * 
	 */
	private void EnterOrderFailPage(String fail_reason){
		Intent intent = new Intent();
		intent.putExtra("reason", fail_reason);
		intent.setClass(this,OrderFailActivity.class);
		startNewActivity(intent);
	}
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Only flag 300 is parsed here; any other flag is passed to BaseActivity.OnCallback.
		if(flag == 300){
			String jsonData;
			// Submit replies are read with Json.getJsonString and all other tags with
			// getResponseData; an empty result is ignored.
			if(ORDER_SUBMIT.equals(tag)){
				jsonData = Json.getJsonString(is);
			}else{
				jsonData = getResponseData(is);
			}
			LogUtils.debug("hao24", "jsonData = " + jsonData);
			if(!StringUtils2.isEmpty(jsonData)){
				Gson gson = new Gson();
				if(ORDER_ONLINE_TAG.equals(tag)){
					OrderOnlineResponse or = (OrderOnlineResponse) Json.getJsonObject(gson, 
							jsonData, OrderOnlineResponse.class);
					if(or != null){
						// An invoice flag of "N" hides the invoice section; any other value shows
						// it and sets isShowInvoiceType from elec_bill_yn.
						if("N".equals(or.getTicket_yn())){
							ll_fapiao.setVisibility(View.GONE);
						}else{
							ll_fapiao.setVisibility(View.VISIBLE);
							if("Y".equalsIgnoreCase(or.getElec_bill_yn())){
								isShowInvoiceType=true;
							}else{
								isShowInvoiceType=false;
							}
						}
						// When cod_yn is "N", method one is hidden and method two is checked. If
						// online pay is also off, the whole pay block is hidden, and IfCanOrder
						// later reads that as no usable method.
						if("N".equals(or.getCod_yn())){
							if("N".equals(Cache.getInstance().getmIsSupportOnlinePay())){
								findViewById(R.id.pay_method_layout).setVisibility(View.GONE);
							}else{
								mPayMethodOne.setVisibility(View.GONE);
								mPayCheckBoxTwo.setChecked(true);
							}
						}
						// The reply's address may be null; it sets the no-address marker and fills
						// mSOB's address.
						ShowAddressInfo(or.getAddr_info());
						//根据good_restrict判断选择金额支付还是优惠券支付
						if("11".equals(or.getGood_restrict())){
							// The codes "11", "01" and "10" decide which of the coupon and accm
							// rows show; any other value leaves both as laid out.
							findViewById(R.id.order_coupon_layout).setVisibility(View.GONE);
							findViewById(R.id.order_accm_layout).setVisibility(View.GONE);
						}else if("01".equals(or.getGood_restrict())){
							findViewById(R.id.order_coupon_layout).setVisibility(View.VISIBLE);
							findViewById(R.id.order_accm_layout).setVisibility(View.GONE);
						}else if("10".equals(or.getGood_restrict())){
							findViewById(R.id.order_coupon_layout).setVisibility(View.GONE);
							findViewById(R.id.order_accm_layout).setVisibility(View.VISIBLE);
						}
						//accm_amt 是否有金额可用
						if(or.getAccm_amt() < 1){
							//没有金额可用
							findViewById(R.id.order_accm_layout).setVisibility(View.GONE);
						}else{
							//当前金额可用余额显示
							remainAccmMoney = or.getAccm_amt();
							((TextView) findViewById(R.id.accm_money_remain)).
							setText(getString(R.string.remain_money,or.getAccm_amt()));
						}
						//poss_pcard_amt  是否有vip卡
						if(or.getPoss_pcard_amt() < 1){
							//没有vip卡
							findViewById(R.id.order_pcard_layout).setVisibility(View.GONE);
						}else{
							//有vip卡
							remainPcardMoney = or.getPoss_pcard_amt();
							((TextView) findViewById(R.id.pcard_money_remain)).
							setText(getString(R.string.remain_money,or.getPoss_pcard_amt()));
						}
						//poss_crdt_amt  是否有信积
						if(or.getPoss_crdt_amt() < 1){
							//没信积
							findViewById(R.id.order_credt_layout).setVisibility(View.GONE);
						}else{
							//有信积
							remianCredtMOney = or.getPoss_crdt_amt();
							((TextView) findViewById(R.id.credt_money_remain)).
							setText(getString(R.string.remain_money,or.getPoss_crdt_amt()));
						}
						//如果信积 vip卡 金额可用都没有
						if(findViewById(R.id.order_accm_layout).getVisibility() == View.GONE &&
								findViewById(R.id.order_credt_layout).getVisibility() == View.GONE &&
								findViewById(R.id.order_pcard_layout).getVisibility() == View.GONE){
							//三个都没有则隐藏其他支付方式
							findViewById(R.id.other_money_layout).setVisibility(View.GONE);
						}
						//初始化完成
						mOLB = new OrderLimitBean();
						// mOLB is created only after a non-null reply. The accm row, even when
						// good_restrict shows it, is hidden again when accm_amt is below 1, and
						// other_money_layout is hidden once all three deduction rows are gone.
						mOLB.setNeed_valid(or.getNeed_valid());
						mOLB.setHp(or.getHp());
						mOLB.setAccm_max(or.getAccm_max());
					}
				}else if(ORDER_COUPON.equals(tag)){
					OrderCouponResponse or = (OrderCouponResponse) Json.getJsonObject(gson, 
							jsonData, OrderCouponResponse.class);
					if(or != null){
						// A non-empty list replaces couponList and opens the dialog. An empty or
						// null list only shows a notice and keeps the previous list.
						if(or.getCoupons() != null && or.getCoupons().size() > 0){
							//有可用的优惠券
							couponList = null;
							couponList = or.getCoupons();
							ShowCoupon();
						}else{
							//无可用的优惠券
							ShowNoCouponDialog();
						}
					}
				}else if(ORDER_SUBMIT.equals(tag)){
					OrderResponse or = (OrderResponse) Json.getJsonObject(gson,
							jsonData, OrderResponse.class);
					if(or != null){
						// A returnCode of "0" is handled by the checked pay method. Any other code
						// opens the fail page with the reply's description and closes this page.
						if("0".equals(or.getReturnCode())){
							// Only method two with a non-empty tn keeps this page open; the
							// branches below still run after finish() has been called.
							if(!mPayCheckBoxTwo.isChecked() || StringUtils2.isEmpty(or.getTn())){
								finish();
							}
							// Method one starts no payment call: the reply's amounts go straight
							// to the order success page.
							if(mPayCheckBoxOne.isChecked()){
								OrderSuccessBean ob = new OrderSuccessBean();
								ob.setOrd_id(or.getOrd_id());
								ob.setAccm_rng(or.getAccm_rng());
								ob.setSales_amt(or.getSales_amt());
								ob.setPay_amt(or.getPay_amt());
								EnterOrderSuccessPage(ob);
							}else if(mPayCheckBoxTwo.isChecked()){
								if(!StringUtils2.isEmpty(or.getTn())){
									mOrderId = or.getOrd_id();
									UpmpPay.pay(this, or.getTn());
								}
							}else if(mPayCheckBoxThree.isChecked()){
								// Method three pays only when the order id, name, description and
								// amount are all present and nonzero; otherwise nothing more
								// happens here.
								if(or.getOrd_id()!=0&&(!StringUtils2.isEmpty(or.getGood_nm()))&&(!StringUtils2.isEmpty(or.getGood_desc()))&&or.getPay_amt()!=0){
									mOrderId = or.getOrd_id();
									int payMoney = or.getPay_amt();
									String productName = or.getGood_nm();
									String productDesc = or.getGood_desc();
									String notifyURL=or.getNotify_url();
									Log.i("aaaaaa", "订单号："+mOrderId+"支付金额："+payMoney+"商品的名称"+productName+"商品的描述"+productDesc);
									ZhiFuBao zhiFuBao=new ZhiFuBao(this,"OrderOnlineActivity");
									zhiFuBao.pay(mOrderId, payMoney, productName, productDesc,notifyURL);
								}
							}else if(mPayCheckBoxFour.isChecked()){
								// Method four needs wx_info and an order id. The id is put in
								// WXPayEntryActivity's static field before paying, and a toast is
								// shown instead when weiXinPay.api reports that the app is not
								// installed.
								Map<String,String> map=or.getWx_info();
								Log.i("aaaaaa", String.valueOf(map)+"订单号："+or.getOrd_id());
								if(map!=null&&or.getOrd_id()!=0){
									WXPayEntryActivity.orderId=or.getOrd_id();
									WeiXinPay weiXinPay=new WeiXinPay(OrderOnlineActivity.this);
									if(weiXinPay.api.isWXAppInstalled()){
										weiXinPay.pay(map);	
									}else{
										CustomToast.showToast(OrderOnlineActivity.this, "请检查是否安装微信", 1);
									}								
								}
							}
						}else{
							EnterOrderFailPage(or.getDescription());
							finish();
						}
					}else{
						// A null parsed reply turns the submit button back on so that the user can
						// retry.
						mSubmitOrderBtn.setClickable(true);
						mSubmitOrderBtn.setFocusable(true);
						mSubmitOrderBtn.setEnabled(true);
					}
				}else if(GET_CODE.equals(tag)){
					// The returned validate code is kept in newCode for checkCodeIfRight. The
					// notice view is made visible with whatever text it last held.
					MessageResponse mr = (MessageResponse) Json.getJsonObject(gson, jsonData, MessageResponse.class);
					if(mr != null){
						mOrderLimitNotify.setVisibility(View.VISIBLE);
						newCode = mr.getValidateCode();
					}
				}
			}
		}else{
			super.OnCallback(flag, is, tag);
		}
	}
	
	private TextWatcher accmWatcher = new TextWatcher() {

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
			// Runs after every edit. A leading zero, as in "05", is cut by setText, which fires
			// this watcher again with "5"; the return stops the outer call from working on the old
			// text.
			if(!StringUtils2.isEmpty(accmEdit.getText().toString())){
				if(accmEdit.getText().toString().length() > 1 &&
						"0".equals(accmEdit.getText().toString().substring(0, 1))){
					accmEdit.setText(accmEdit.getText().toString().substring(1, 
							accmEdit.getText().toString().length()));
					return;
				}
				// The value is clamped first to the balance, then to what the other deductions
				// leave. With balance 50, total 100, coupon 20 and pcard 40, typing 80 becomes 50,
				// and the nested call then cuts it to getPayMoney(1) = 40.
				if(Integer.parseInt(accmEdit.getText().toString()) > remainAccmMoney){
					accmEdit.setText(""+remainAccmMoney);
				}else if(Integer.parseInt(accmEdit.getText().toString()) > getPayMoney(1)){
					accmEdit.setText(""+getPayMoney(1));
				}
				// Reads the editor again, not s, so that any clamped value set above is picked up.
				moneys[1] = Integer.parseInt(accmEdit.getText().toString());
			}else{
				// An empty editor counts as no deduction.
				moneys[1] = 0;
			}
			setPayMoney();
		}

	};
	
	private TextWatcher pcardWatcher = new TextWatcher() {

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
			// Follows the same rules as the accm watcher, for index 2 against remainPcardMoney.
			if(!StringUtils2.isEmpty(pcardMoney.getText().toString())){
				if(pcardMoney.getText().toString().length() > 1 &&
						"0".equals(pcardMoney.getText().toString().substring(0, 1))){
					pcardMoney.setText(pcardMoney.getText().toString().substring(1, 
							pcardMoney.getText().toString().length()));
					return;
				}
				if(Integer.parseInt(pcardMoney.getText().toString()) > remainPcardMoney){
					pcardMoney.setText(""+remainPcardMoney);
				}else if(Integer.parseInt(pcardMoney.getText().toString()) > getPayMoney(2)){
					pcardMoney.setText(""+getPayMoney(2));
				}
				moneys[2] = Integer.parseInt(pcardMoney.getText().toString());
			}else{
				moneys[2] = 0;
			}
			setPayMoney();
		}

	};
	
	private TextWatcher credtWatcher = new TextWatcher() {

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
			// Follows the same rules as the accm watcher, for index 3 against remianCredtMOney.
			if(!StringUtils2.isEmpty(credtEdit.getText().toString())){
				if(credtEdit.getText().toString().length() > 1 &&
						"0".equals(credtEdit.getText().toString().substring(0, 1))){
					credtEdit.setText(credtEdit.getText().toString().substring(1, 
							credtEdit.getText().toString().length()));
					return;
				}
				if(Integer.parseInt(credtEdit.getText().toString()) > remianCredtMOney){
					credtEdit.setText(""+remianCredtMOney);
				}else if(Integer.parseInt(credtEdit.getText().toString()) > getPayMoney(3)){
					credtEdit.setText(""+getPayMoney(3));
				}
				moneys[3] = Integer.parseInt(credtEdit.getText().toString());
			}else{
				moneys[3] = 0;
			}
			setPayMoney();
		}

	};
	
	private RadioGroup.OnCheckedChangeListener mInvoiceTypeCheckListener = new
			RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Any other id leaves mInvoiceType unchanged; it starts at "10".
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
	
	private View.OnFocusChangeListener mInvoiceFocusListener = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			}else{
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			
		}
	};
	
	private CompoundButton.OnCheckedChangeListener mInvoiceCheckListener = new
			CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Checking fills the title with the receiver name and shows the electronic
					// rows only when isShowInvoiceType is set. Unchecking clears the title, so an
					// empty title is sent if the section is still visible.
					if(isChecked){
						mInvoiceEdit.setText(rcver_nm);
						findViewById(R.id.invoice_info_one).setVisibility(View.VISIBLE);
						findViewById(R.id.invoice_info_two).setVisibility(View.VISIBLE);
						invoiceTypeLayout.setVisibility(View.VISIBLE);
						if (isShowInvoiceType) {
							findViewById(R.id.electronic_invoice).setVisibility(View.VISIBLE);
							findViewById(R.id.electronic_invoice_notice).setVisibility(View.VISIBLE);
						} else {
							findViewById(R.id.electronic_invoice).setVisibility(View.GONE);
							findViewById(R.id.electronic_invoice_notice).setVisibility(View.GONE);
						}
					}else{
						mInvoiceEdit.setText("");
						findViewById(R.id.invoice_info_one).setVisibility(View.GONE);
						findViewById(R.id.invoice_info_two).setVisibility(View.GONE);
						invoiceTypeLayout.setVisibility(View.GONE);
					}
				}
			};
			
	private CompoundButton.OnCheckedChangeListener mPayMethodOneCheckListener = new
			CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The four listeners act together as a radio group keyed by bank_cd. bank_cd
					// is set before the others are unchecked, so their listeners see a different
					// code and do not check themselves again.
					if(isChecked){
						mSOB.setBank_cd(PAY_METHOD_ONE);
						mPayCheckBoxTwo.setChecked(false);
						mPayCheckBoxThree.setChecked(false);
						mPayCheckBoxFour.setChecked(false);
					}else{
						// Unchecking the selected method directly is undone, so the selection
						// changes only when another method is checked.
						if(PAY_METHOD_ONE.equals(mSOB.getBank_cd())){
							//不能取消操作（自己类型）
							mPayCheckBoxOne.setChecked(true);
						}
					}
				}
			};
			
	private CompoundButton.OnCheckedChangeListener mPayMethodTwoCheckListener = new
			CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						//不能选择
						if("0".equals(mPayMoney.getText().toString())){
							// A payable of "0" refuses method two. bank_cd is left alone, so the
							// previous method stays checked.
							mPayCheckBoxTwo.setChecked(false);
						}else{
							mSOB.setBank_cd(PAY_METHOD_TWO);
							mPayCheckBoxOne.setChecked(false);
							mPayCheckBoxThree.setChecked(false);
							mPayCheckBoxFour.setChecked(false);
						}
					}else{
						if(PAY_METHOD_TWO.equals(mSOB.getBank_cd())){
							mPayCheckBoxTwo.setChecked(true);
						}
					}
				}
			};
	
	/**
	 * Mirrors the method two listener for the third checkbox, including the refusal at a payable
	 * of "0".
	 */
	private CompoundButton.OnCheckedChangeListener mPayMethodThreeCheckListener = new
			CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						//不能选择
						if("0".equals(mPayMoney.getText().toString())){
							mPayCheckBoxThree.setChecked(false);
						}else{
							mSOB.setBank_cd(PAY_METHOD_THREE);
							mPayCheckBoxOne.setChecked(false);
							mPayCheckBoxTwo.setChecked(false);
							mPayCheckBoxFour.setChecked(false);
						}
					}else{
						if(PAY_METHOD_THREE.equals(mSOB.getBank_cd())){
							mPayCheckBoxThree.setChecked(true);
						}
					}
				}
			};
	
	/**
	 * Mirrors the method two listener for the fourth checkbox.
	 */
	private CompoundButton.OnCheckedChangeListener mPayMethodFourCheckListener = new
			CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						//不能选择
						if("0".equals(mPayMoney.getText().toString())){
							mPayCheckBoxFour.setChecked(false);
						}else{
							mSOB.setBank_cd(PAY_METHOD_FOUR);
							mPayCheckBoxOne.setChecked(false);
							mPayCheckBoxTwo.setChecked(false);
							mPayCheckBoxThree.setChecked(false);
						}
					}else{
						if(PAY_METHOD_FOUR.equals(mSOB.getBank_cd())){
							mPayCheckBoxFour.setChecked(true);
						}
					}
				}
			};
	
	private AdapterView.OnItemClickListener couponClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Only records the row and redraws; the choice is applied when the dialog's confirm
			// button is tapped.
			curSelectCouponPosition = position;
			couponAdapter.notifyDataSetChanged();
		}
	};
	
	private BaseAdapter couponAdapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = LayoutInflater.from(OrderOnlineActivity.this).inflate(
						R.layout.area_select_item, null);
			}
			TextView selectName = (TextView) convertView.findViewById(R.id.area_name);
			ImageView selectIcon = (ImageView) convertView.findViewById(R.id.select_icon);
			// Row 0 is the no-coupon choice, so coupon rows read couponList at position-1.
			if(position == 0){
				selectName.setText(getString(R.string.not_select_coupon));
			}else{
				selectName.setText(couponList.get(position-1).getCp_dc_rng()+"元－"+couponList.get(position-1).getCp_nm());
			}
			// While a row is picked in this dialog session, only that row gets the filled dot.
			if(curSelectCouponPosition != -1){
				if(curSelectCouponPosition == position){
					selectIcon.setImageResource(R.drawable.area_select_dot);
				}else{
					selectIcon.setImageResource(R.drawable.area_unselect_dot);
				}
			}else{
				//刚进来的状态
				if(mSOB != null && mSOB.getCoupon() != null){
					// Before any pick, the dot follows the coupon already in mSOB: a cp_no of 0
					// marks row 0, otherwise the row with the matching cp_no is marked.
					if(mSOB.getCoupon().getCp_no() == 0){
						if(position == 0){
							selectIcon.setImageResource(R.drawable.area_select_dot);
						}else{
							selectIcon.setImageResource(R.drawable.area_unselect_dot);
						}
					}else{
						if(position == 0){
							selectIcon.setImageResource(R.drawable.area_unselect_dot);
						}else{
							if(mSOB.getCoupon().getCp_no() == couponList.get(position-1).getCp_no()){
								selectIcon.setImageResource(R.drawable.area_select_dot);
							}
						}
					}
				}else{
					selectIcon.setImageResource(R.drawable.area_unselect_dot);
				}
			}
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
		
		@Override
		public int getCount() {
			// Returns the list size plus one for the no-coupon row, or 0 with no list; 3 coupons
			// give 4 rows.
			return ((couponList != null && couponList.size() > 0) ? (couponList.size()+1) : 0);
		}
	};
	
	private int getTotalMoney(){
		// Strips the formatted empty price, R.string.price with "", from the order price and
		// multiplies it by the count, so a stripped "50" with count "2" gives 100. Any missing
		// piece gives 0.
		return (mOB != null && !StringUtils2.isEmpty(mOB.getOrder_price()) && !StringUtils2.isEmpty(mOB.getOrder_price().
				replace(getString(R.string.price,""), "")) && !StringUtils2.isEmpty(mOB.getOrder_count())) ? 
				(Integer.parseInt(mOB.getOrder_price().replace(getString(R.string.price,""), ""))*Integer.parseInt(mOB.getOrder_count())) : 0;
	}
	
	/**
	 * 计算除指定项以外扣减后的应付金额
	 * @param tag   0,1,2,3
	 */
	private int getPayMoney(int tag){
		// With a total of 100 and moneys {20, 0, 30, 10}, getPayMoney(1) gives 100-20-30-10 = 40,
		// the most accm may take; a negative result is floored at 0.
		int money = getTotalMoney();
		for(int i =0; i < moneys.length; i++){
			if(i != tag){
				money = money - moneys[i];
			}
		}
		money = (money <= 0) ? 0 : money;
		return money;
	}
	
	private void setPayMoney(){
		// Not floored like getPayMoney. The watchers and the coupon dialog clamp each deduction to
		// what the others leave, so the text reads "0" when the deductions use up the total.
		mPayMoney.setText(""+(getTotalMoney()-moneys[0]-moneys[1]-moneys[2]-moneys[3]));
		// A payable of zero with method two checked opens a notice whose confirm button switches
		// to method one.
		if("0".equals(mPayMoney.getText().toString())){
			if(mPayCheckBoxTwo.isChecked()){
				ShowOnlinePayMethodDialog();
			}
		}
	}
	
	private void EnterGoodInfoPage(){
		Intent intent = new Intent();
		intent.setClass(this, GoodInfoActivity.class);
		intent.putExtra("good_id", mSOB.getGoods().getGood_id());
		startNewActivity(intent);
	}
	
	private void EnterAddressListPage(){
		Intent intent = new Intent();
		intent.setClass(this,AddressListActivity.class);
		//是否是订单页面进入的 判断选中状态
		intent.putExtra("is_order", true);
		// enter_flag is 0 when no address is shown, otherwise 1, plus the current sequence when
		// mRI is set. The result comes back to onActivityResult with request code 0.
		if(findViewById(R.id.no_address).getVisibility() == View.VISIBLE){
			intent.putExtra("enter_flag", 0);
		}else{
			intent.putExtra("enter_flag", 1);
			if(mRI != null)
				intent.putExtra("addr_seq", mRI.getDlv_addr_seq());
		}
		startNewActivityForResult(intent, 0);
	}
	
	private void EnterEditAddressPage(){
		Intent intent = new Intent();
		intent.setClass(this, EditAddressActivity.class);
		AddressBean ab = new AddressBean();
		// IfCanOrder opens this page only when an address is shown, so mRI is set. The reply is
		// handled by onActivityResult.
		ab.setData(mRI);
		intent.putExtra("enterflag", 2);
		intent.putExtra("address",ab);
		startNewActivityForResult(intent, 0);
	}
	
	@SuppressWarnings("deprecation")
	private void ShowCoupon(){
		
		// The dialog and its listeners are built once and reused; later calls only show it again
		// and refresh the adapter with the new couponList.
		if(couponSelectDialog == null){
			couponSelectDialog = new Dialog(this, R.style.dialog);
			// show() runs before the content is set on the window, and the size is then set to two
			// thirds of the screen width and three quarters of its height.
			couponSelectDialog.show();
			couponSelectDialog.setCancelable(false);
			couponSelectDialog.getWindow().setContentView(R.layout.coupon_select);
			WindowManager.LayoutParams params =
					couponSelectDialog.getWindow().getAttributes();
			params.width = AndroidUtils.getScreenWidth(this)*2/3;
			params.height = AndroidUtils.getScreenHeight(this)*3/4;
			couponSelectDialog.getWindow().setAttributes(params);
			couponSelectDialog.getWindow().findViewById(R.id.coupon_close_btn).
			setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if(couponSelectDialog.isShowing()){
						// Closing discards the pick, so the next opening shows mSOB's coupon
						// again.
						curSelectCouponPosition = -1;
						couponSelectDialog.dismiss();
					}
				}
			});
			couponListView = 
					(ListView) couponSelectDialog.getWindow().findViewById(R.id.coupon_list);
			couponListView.setOnItemClickListener(couponClickListener);
			couponSelectDialog.getWindow().findViewById(R.id.coupon_select_btn).
			setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if(couponSelectDialog.isShowing()){
						couponSelectDialog.dismiss();
					}
					// With no pick, confirming leaves the coupon as it was.
					if(curSelectCouponPosition != -1){
						if(curSelectCouponPosition == 0){
							couponSelect.setText("");
							mSOB.getCoupon().setCp_no(0);
							moneys[0] = 0;
							setPayMoney();
						}else{
							// A coupon is accepted only if it fits what the other deductions
							// leave. With a total of 100 and accm 70, 30 is left, so a 50 coupon
							// is rejected, the coupon is cleared and an error notice is shown.
							if(couponList.get(curSelectCouponPosition-1).getCp_dc_rng() <= 
									getPayMoney(0)){
								couponSelect.setText(couponList.get(curSelectCouponPosition-1).getCp_dc_rng()+"元－"
										+couponList.get(curSelectCouponPosition-1).getCp_nm());
								mSOB.getCoupon().setCp_no(couponList.get(curSelectCouponPosition-1).getCp_no());
								mSOB.getCoupon().setCp_dc_rng(couponList.get(curSelectCouponPosition-1).getCp_dc_rng());
								// moneys[0] feeds the payable calculation, while cp_no and
								// cp_dc_rng go into the submit JSON.
								moneys[0] = couponList.get(curSelectCouponPosition-1).getCp_dc_rng();
								setPayMoney();
							}else{
								couponSelect.setText("");
								mSOB.getCoupon().setCp_no(0);
								moneys[0] = 0;
								setPayMoney();
								ShowCouponErrorDialog();
							}
						}
						curSelectCouponPosition = -1;
					}
				}
			}); 
		}else{
			if(!couponSelectDialog.isShowing()){
				couponSelectDialog.show();
			}
		}
		// The adapter is attached on first use; after that notifyDataSetChanged redraws with the
		// list just received.
		if(couponListView.getAdapter() == null){
			couponListView.setAdapter(couponAdapter);
		}else{
			couponAdapter.notifyDataSetChanged();
		}
	}
	
	
	private void ShowNoCouponDialog(){
		showChoiceDialog(getString(R.string.notify),
				getString(R.string.no_coupon),getString(R.string.know),
				null, new CustomDialog.ChoiceDialogClickListener() {
			
			@Override
			public void OnPositiveClick(View v) {
			
			}
			
			@Override
			public void OnNegativeClick(View v) {
				
			}
		});
	}
	
	private void ShowCouponErrorDialog(){
		showChoiceDialog(getString(R.string.notify),
				getString(R.string.coupon_select_error), getString(R.string.know),
				null, new CustomDialog.ChoiceDialogClickListener() {
					
					@Override
					public void OnPositiveClick(View v) {
						
					}
					
					@Override
					public void OnNegativeClick(View v) {
						
					}
				});
	}
	
	private void ShowOnlinePayMethodDialog(){
		showChoiceDialog(getString(R.string.notify),
				getString(R.string.online_pay_notify_one), getString(R.string.know),
				null, new CustomDialog.ChoiceDialogClickListener() {
					
					@Override
					public void OnPositiveClick(View v) {
						// Checking method one moves bank_cd to it and unchecks method two.
						mPayCheckBoxOne.setChecked(true);
					}
					
					@Override
					public void OnNegativeClick(View v) {
						
					}
				});
	}
	
	/**
	 * Runs its checks in a fixed order and stops at the first failure, which shows its own notice.
	 * The order is: an address is shown, province and city, district, street, a title when the
	 * invoice box is checked, then either the deduction limit or the pay block. Returns true only
	 * when all checks pass.
	 */
	private boolean IfCanOrder(){
		
			//判断有没有地址
			if(findViewById(R.id.no_address).getVisibility() == View.VISIBLE){
				showChoiceDialog(getString(R.string.notify),
						getString(R.string.no_address), getString(R.string.know), null,
						new CustomDialog.ChoiceDialogClickListener() {
					
					@Override
					public void OnPositiveClick(View v) {
						//进入地址列表
						EnterAddressListPage();
					}
					
					@Override
					public void OnNegativeClick(View v) {
						
					}
				});
				return false;
			}else{
				// Reads mSOB's copy written by ShowAddressInfo; an address missing these fields
				// leads to the edit page.
				if(StringUtils2.isEmpty(mSOB.getAddr_info().getProvince()) ||
						StringUtils2.isEmpty(mSOB.getAddr_info().getCity())){
					showChoiceDialog(getString(R.string.notify),
							"您的收货人地址所在省/市信息不完整，请核对后再提交" , getString(R.string.know), null,
							new CustomDialog.ChoiceDialogClickListener() {
						
						@Override
						public void OnPositiveClick(View v) {
							EnterEditAddressPage();
						}
						
						@Override
						public void OnNegativeClick(View v) {
							
						}
					});
					return false;
				}else{
					if(StringUtils2.isEmpty(mSOB.getAddr_info().getDistrict())){
						showChoiceDialog(getString(R.string.notify),
								"您的收货人地址所在区县信息不完整，请核对后再提交" , getString(R.string.know), null,
								new CustomDialog.ChoiceDialogClickListener() {
							
							@Override
							public void OnPositiveClick(View v) {
								EnterEditAddressPage();
							}
							
							@Override
							public void OnNegativeClick(View v) {
								
							}
						});
						return false;
					}else{
						if(StringUtils2.isEmpty(mSOB.getAddr_info().getStreet())){
							showChoiceDialog(getString(R.string.notify),
									"您的收货人地址所在街道信息不完整，请核对后再提交" , getString(R.string.know), null,
									new CustomDialog.ChoiceDialogClickListener() {
								
								@Override
								public void OnPositiveClick(View v) {
									EnterEditAddressPage();
								}
								
								@Override
								public void OnNegativeClick(View v) {
									
								}
							});
							return false;
						}
					}
				}
			}
				//开发票但未填写抬头
				if(mInvoiceCheckBox.isChecked() && 
						StringUtils2.isEmpty(mInvoiceEdit.getText().toString())){
					showChoiceDialog(getString(R.string.notify),
							getString(R.string.invoice_notify), getString(R.string.know),
							null, new CustomDialog.ChoiceDialogClickListener() {
						
						@Override
						public void OnPositiveClick(View v) {
							mInvoiceEdit.requestFocus();
							ShowSoftInput(mInvoiceEdit);
						}
						
						@Override
						public void OnNegativeClick(View v) {
							
						}
					});
					return false;
				}
			
			//使用金额超出限制时需要验证
			if(mOLB != null && "Y".equals(mOLB.getNeed_valid())){
					// Sums the three deduction editors, so 30 + 20 + 0 = 50. Above accm_max the
					// verify dialog opens, and the order is sent from there once the code is
					// accepted.
					int limit_amount = 0;
					if(!StringUtils2.isEmpty(accmEdit.getText().toString())){
						limit_amount = limit_amount + Integer.parseInt(accmEdit.getText().toString());
					}
					if(!StringUtils2.isEmpty(credtEdit.getText().toString())){
						limit_amount = limit_amount + Integer.parseInt(credtEdit.getText().toString());
					}
					if(!StringUtils2.isEmpty(pcardMoney.getText().toString())){
						limit_amount = limit_amount + Integer.parseInt(pcardMoney.getText().toString());
					}
					if(limit_amount > Integer.parseInt(mOLB.getAccm_max())){
						//验证手机号
						showLimitOrderDialog(mOLB.getHp());
						return false;
					}
			}else{
				//如果支付方式全部没有,则提示
				if(findViewById(R.id.pay_method_layout).getVisibility() == View.GONE){
					// Reached only when no verification is needed; a pay block hidden in
					// OnCallback stops the order.
					showChoiceDialog(getString(R.string.notify),
							"您的支付方式受到限制，暂时无法订购，请见谅", getString(R.string.know), null,
							new CustomDialog.ChoiceDialogClickListener() {
						
						@Override
						public void OnPositiveClick(View v) {
							
						}
						
						@Override
						public void OnNegativeClick(View v) {
							
						}
					});
					return false;
				}
			}
		return true;
	}
	
	/**校验验证码是否输入
	 * 
	 */
	private boolean checkCodeNotNull(String code){
		// Empty input shows the prompt and moves focus to the code editor; any other input returns
		// true.
		boolean z = false;
		if(StringUtils2.isEmpty(code)){
			mOrderLimitNotify.setVisibility(View.VISIBLE);
			mOrderLimitNotify.setText(getString(R.string.input_code));
			mCodeEdit.requestFocus();
			ShowSoftInput(mCodeEdit);
		}else{
			z = true;
		}
		return z;
	}
	
	/**校验验证码是否正确
	 * 
	 */
	private boolean checkCodeIfRight(String mobile,String code){
		// Compares the server's validate code with MD5.get32MD5Str of the phone plus the typed
		// code. A missing newCode always fails, for example before the code request has replied.
		boolean z = false;
		if(!StringUtils2.isEmpty(newCode) && 
				newCode.equals(MD5.get32MD5Str(mobile+code))){
			z = true;
		}else{
			mOrderLimitNotify.setVisibility(View.VISIBLE);
			mOrderLimitNotify.setText(getString(R.string.code_not_right));
			mCodeEdit.requestFocus();
			ShowSoftInput(mCodeEdit);
		}
		return z;
	}
	
	/**限制下订单对话框
	 * 
	 */
	@SuppressWarnings("deprecation")
	private void showLimitOrderDialog(final String hp){
		// Built once. mGetCodeBtn, mOrderLimitNotify and mCodeEdit are set only here, so the code
		// that uses them runs after the first call.
		if(mLimitOrderDialog == null){
			mLimitOrderDialog = new Dialog(this, R.style.dialog2);
			mLimitOrderDialog.show();
			mLimitOrderDialog.setCancelable(false);
			mLimitOrderDialog.getWindow().setContentView(R.layout.order_limit_dialog);
			mGetCodeBtn = (Button) mLimitOrderDialog.getWindow().findViewById(R.id.getcode_btn);
			mOrderLimitNotify = (TextView) mLimitOrderDialog.getWindow().findViewById(R.id.order_limit_notify);
			mCodeEdit = (EditText) mLimitOrderDialog.getWindow().findViewById(R.id.input_code_edit);
		}else{
			if(!mLimitOrderDialog.isShowing()){
				mLimitOrderDialog.show();
			}
		}
		mOrderLimitNotify.setVisibility(View.GONE);
		// The phone is masked to its first 3 and last 4 characters before it goes into
		// R.string.limit_order; the coloured span is counted back from the end by 13 plus the
		// phone's length.
		SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.limit_order,hp.substring(0, 3)+"****"+hp.substring(hp.length()-4,hp.length())));
		StringUtils2.setColorSpannable(sb,getResources().getColor(R.color.price_red_color),
				sb.length()-13-hp.length(), sb.length()-13);
		((TextView) mLimitOrderDialog.getWindow().findViewById(R.id.order_limit_txt)).
		setText(sb);
		// The listeners are set again on every call, so they capture the current hp.
		mLimitOrderDialog.getWindow().findViewById(R.id.btn_cancel).
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(mLimitOrderDialog.isShowing()){
					mLimitOrderDialog.dismiss();
				}
			}
		});
		mLimitOrderDialog.getWindow().findViewById(R.id.btn_sure).
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Submits only after both checks pass, reusing the same SendSubmitOrderRequest as
				// the main button.
				if(checkCodeNotNull(mCodeEdit.getText().toString()) && 
						checkCodeIfRight(hp, mCodeEdit.getText().toString())){
					SendSubmitOrderRequest();
				}
			}
		});
		mGetCodeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				setGetCodeBtnUnClick();
				sendGetCodeRequest(hp);
			}
		});
		// Opening the dialog requests a code at once unless a countdown is running, because the
		// button is disabled during one.
		if(mGetCodeBtn.isEnabled()){
			setGetCodeBtnUnClick();
			sendGetCodeRequest(hp);
		}
	}
	
	private Handler ReSendSecondHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what carries the seconds left. -1 is ignored, and setGetCodeBtnClick then
			// replaces the label.
			int second = msg.what;
			if(second > -1){
				mGetCodeBtn.setText("("+second+")"+getString(R.string.reget_code));
			}
		}
	};
	
	private Runnable secondRunnable = new Runnable(){
		// Counts down from 60. Each run sends --Time and schedules itself again a second later, so
		// the labels read 59 to 0. On the run after -1 is sent it stops, re-enables the button and
		// resets Time to 60 for the next request.
		private int Time = 60;
		@Override
		public void run() {
			if(Time > -1){
				ReSendSecondHandler.sendEmptyMessage(--Time);
				ReSendSecondHandler.postDelayed(secondRunnable, 1000);
			}else{
				ReSendSecondHandler.removeCallbacks(secondRunnable);
				setGetCodeBtnClick();
				Time = 60;
			}
		}
	};
	
	/**设置获取校验码按钮可点击
	 * 
	 */
	private void setGetCodeBtnClick(){
		mGetCodeBtn.setEnabled(true);
		mGetCodeBtn.setBackgroundResource(R.drawable.code_click);
		mGetCodeBtn.setText(getString(R.string.get_code));
		mGetCodeBtn.setTextColor(ColorUtils.createColorStateList(
				getResources().getColor(R.color.white), getResources().getColor(R.color.black)
				, 0, 0));
	}
	
	/**设置获取校验码按钮不可点击
	 * 
	 */
	private void setGetCodeBtnUnClick(){
		// Disables the button and starts secondRunnable. Both the get-code click and the dialog's
		// automatic request call this before sending, so another request waits for the countdown
		// to end.
		mGetCodeBtn.setEnabled(false);
		mGetCodeBtn.setBackgroundResource(R.drawable.code_dark_gray_bg);
		mGetCodeBtn.setTextColor(Color.BLACK);
		//开始刷新 写秒数
		ReSendSecondHandler.post(secondRunnable);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.coupon_select_btn:
			SendOrderCouponRequest();
			break;
		case R.id.submit_order_btn:
			Log.i("aaaaaa", "提交订单");
			// The button stays disabled while the request is out. SendSubmitOrderRequest and
			// OnCallback turn it back on when the request fails or the reply cannot be parsed.
			if(IfCanOrder()){
				mSubmitOrderBtn.setClickable(false);
				mSubmitOrderBtn.setFocusable(false);
				mSubmitOrderBtn.setEnabled(false);
				SendSubmitOrderRequest();
			}
			break;
		case R.id.good_info_layout:
			//进入商品详情页
			if(mSOB != null && mSOB.getGoods().getGood_id() != 0){
				EnterGoodInfoPage();
			}
			break;
		case R.id.electronic_invoice_notice:
			startNewActivity(new Intent(OrderOnlineActivity.this, ElectronicInvoiceDetailActivity.class));
			break;
		// Tapping a pay row checks its box, so the checkbox listeners decide whether the change is
		// allowed.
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
		case R.id.address_layout:
			EnterAddressListPage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.debug("test","data = " + data);
		if (data != null && data.getExtras() != null) {
				// A non-empty pay_result means a pay flow returned: success, fail or cancel opens
				// the matching result page, and this page closes for any such value. Otherwise,
				// result codes 0 to 2 that carry addr_info replace the shown address.
				if(!StringUtils2.isEmpty(data.getExtras().getString("pay_result"))){					
					String  result = data.getExtras().getString("pay_result");
					if("success".equalsIgnoreCase(result)){
						EnterPayResultPager(true);
					}else if("fail".equalsIgnoreCase(result) || "cancel".equalsIgnoreCase(result)){
						EnterPayResultPager(false);
					}
					finish();
				}else{
					if(resultCode == 0 || resultCode == 1 || resultCode == 2){
						RcverAddrInfo ri = (RcverAddrInfo) data.getExtras().getSerializable("addr_info");
						if(ri != null)
							ShowAddressInfo(ri);
					}
							
				}
		}
	}

	
	private void EnterPayResultPager(boolean success){
		Intent intent = new Intent();
		// mOrderId was stored in OnCallback when the pay call was started.
		intent.putExtra("order_id", mOrderId);
		if(success){
			intent.setClass(this, PaySuccessActivity.class);
		}else{
			intent.setClass(this, PayFailActivity.class);
		}
		startNewActivity(intent);
	}
	
	@Override
	public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
		// Ignores calls without a view or a bitmap; the image is stretched to fill the view.
		if(iv != null && bitmap != null){
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		}
	}
}
