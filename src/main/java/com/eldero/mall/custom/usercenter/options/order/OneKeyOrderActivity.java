/*
 * Shows and edits the signed-in customer's one-key order settings: an on/off switch, a delivery
 * address, an invoice title and one of four payment methods. On creation it asks the server for
 * the current settings. Each server reply comes back through OnCallback with the tag sent with its
 * request. The ORDER_INFO reply fills the form and shows or hides the detail sections according to
 * open_yn. Moving the switch posts the new open_yn, and the reply shows or hides the sections to
 * match the switch. An address picked in AddressListActivity arrives through onActivityResult.
 * Save checks the form, posts cust_id, invoice title, bank_cd and dlv_addr_seq, and leaves the
 * screen once the reply arrives.
 */
package com.eldero.mall.custom.usercenter.options.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.onchangeListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.GraphicsUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.base.widget.SlipButton;
import com.eldero.mall.custom.usercenter.options.address.AddressListActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.RcverAddrInfo;
import com.solrabex.server.pojo.order.FastOrdConfResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

//一键下单页面
public class OneKeyOrderActivity extends BaseActivity implements View.OnClickListener{
	
	//选择地址
	private TextView mAddressInfo;
	private TextView mAddressDetail;
	
	//发票信息
	private EditText mInvoiceEdit;
	//发票信息启用按钮
	private CheckBox mInvoiceCheckBox;

	//开关按钮
	private SlipButton mStatusBtn;
	
	//支付方式选择
	private RelativeLayout mPayMethodOne,
						   mPayMethodTwo,
						   mPayMethodThree,
						   mPayMethodFour;
	
	private CheckBox mPayCheckBoxOne,
					 mPayCheckBoxTwo,
					 mPayCheckBoxThree,
					 mPayCheckBoxFour;
	
	//保存按钮
	private Button mSaveBtn;
	
	/**
	 * Tags sent with each request and compared in OnCallback to tell the three replies apart, so
	 * the three values must stay distinct.
	 */
	private static final String ORDER_INFO = "order_info";
	
	private static final String STATUS_ONOFF = "status_onoff";
	
	private static final String ONE_KEY_ORDER_SETTING = "one_key_order_setting";
	
	// 支付方式代码
	private static final String PAY_METHOD_ONE = "CD1";
	/**
	 * Each code is matched against the server's bank_cd in SetOneKeyInfo and sent back as bank_cd
	 * on save.
	 */
	private static final String PAY_METHOD_TWO = "48";
	private static final String PAY_METHOD_THREE = "46";
	private static final String PAY_METHOD_FOUR = "38";
	
	//保存支付方式的选点
	private String bankCD = PAY_METHOD_ONE;
	
	//地址信息序列号
	private String addrSeq;
	
	//地址信息暂存
	private RcverAddrInfo mRI;
	
	
	/**
	 * initData must run before initView, because SetPushButton uses mStatusBtn, which initData
	 * looks up. The request goes last so every view exists before its reply fills them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.one_key_order);
		
		//初始化数据
		initData();
		
		//初始化控件
		initView();
					

		//刚进入界面获取有关订单信息
		SendGetOrderInfoRequest();
	}
	
	//获取最新的快速下单配置信息
	private void SendGetOrderInfoRequest(){
		// Without a cached customer id no request is sent and the form keeps its layout defaults;
		// the two other senders use the same guard.
		if (!StringUtils2.isEmpty(Cache.getInstance().getmCustId(this))) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("cust_id", Cache.getInstance().getmCustId(this));
                // The third argument is the cust_id value alone; the other two senders join their
                // field values in a fixed order.
                SendHttpRequestAddTag(jo, "/services/order/fastordconfinfo",
                        jo.getString("cust_id"), true, ORDER_INFO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } 
	}
	
	
	//向服务器发送修改一键下单开关交易
	private void SendStatusChangeRequest (String flag){
		if (!StringUtils2.isEmpty(Cache.getInstance().getmCustId(this))) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("cust_id", Cache.getInstance().getmCustId(this));
                // The value is "Y" when the switch is on and "N" when it is off, as passed by the
                // SlipButton listener.
                jo.put("open_yn", flag);
                // The third argument joins open_yn and then cust_id, for example "Y" followed by
                // the id.
                SendHttpRequestAddTag(jo, "/services/order/fastordclose",
                        jo.getString("open_yn") + jo.getString("cust_id"),
                        true, STATUS_ONOFF);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } 
	}
	
	//向服务器发送一键下单设置交易
	private void SendOneKeyOrderSettingRequest(){
		if (!StringUtils2.isEmpty(Cache.getInstance().getmCustId(this))) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("cust_id", Cache.getInstance().getmCustId(this));
				// 以下为发票部分，如果没选发票启用按钮就不能向后台发送发票数据
				if (mInvoiceCheckBox.isChecked()) {
					jo.put("rcpt_title_nm", mInvoiceEdit.getText().toString());
				} else {
					jo.put("rcpt_title_nm", "");
				}
                jo.put("bank_cd", bankCD);
                jo.put("dlv_addr_seq", addrSeq);
                // The third argument joins dlv_addr_seq, bank_cd, rcpt_title_nm and cust_id in
                // that order.
                SendHttpRequestAddTag(jo, "/services/order/fastordconfig",
                        jo.getString("dlv_addr_seq")
		                + jo.getString("bank_cd")
		                + jo.getString("rcpt_title_nm")
                        + jo.getString("cust_id"),
                        true, ONE_KEY_ORDER_SETTING);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } 
	}
	
	private void initData(){
		findViewById(R.id.back).setOnClickListener(this);
		
		mAddressInfo = (TextView) findViewById(R.id.address_info);
		mAddressDetail = (TextView) findViewById(R.id.address_detail);
		
		mInvoiceEdit = (EditText) findViewById(R.id.invoice_edit);
		
		mInvoiceCheckBox = (CheckBox) findViewById(R.id.invoice_checkbox);
		// The listener fields are set by their initializers when the object is built, before
		// onCreate runs, so they are not null here.
		mInvoiceCheckBox.setOnCheckedChangeListener(mInvoiceCheckListener);
		
		
		mStatusBtn = (SlipButton) findViewById(R.id.status_slip_button);
		
		findViewById(R.id.address_layout).setOnClickListener(this);
		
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
		
		mSaveBtn = (Button) findViewById(R.id.save_btn);
		mSaveBtn.setOnClickListener(this);
	}
	
	private void initView(){
		SetPushButton(mStatusBtn);
	}
	
	private void SetPushButton(SlipButton sb)
	{		
		// The cast requires the switch's parent in the layout to be a RelativeLayout. The switch
		// is sized to the slip_on drawable's bitmap.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sb.getLayoutParams();
		params.width = GraphicsUtils.getBitmapWidth(this, R.drawable.slip_on);
		params.height = GraphicsUtils.getBitmapHeight(this, R.drawable.slip_on);
		sb.setLayoutParams(params);
		// The listener only sends the new state. Showing or hiding the sections waits for the
		// STATUS_ONOFF reply in OnCallback.
		sb.SetOnChangedListener(new onchangeListener.OnChangedListener() {
			@Override
			public void OnChanged(View view, boolean CheckState) {
				if(CheckState)
				{
					SendStatusChangeRequest("Y");
				}
				else
				{
					SendStatusChangeRequest("N");
				}
			}
		});	
	}
	
	//在进入界面的时候设定下单信息，若是不全的则设置为初始默认信息
	private void SetOneKeyInfo(FastOrdConfResponse response){
		// This runs first. When an address exists it puts the receiver name into an empty invoice
		// field, and a non-empty server title set below then replaces that name.
		ShowAddressInfo(response.getAddr_info());
		// With no saved address the invoice checkbox is always turned on, and a server title is
		// shown only if it is non-empty.
		if (response.getAddr_info()==null) {
			if (!StringUtils2.isEmpty(response.getRcpt_title_nm())) {
				mInvoiceEdit.setText(response.getRcpt_title_nm());
			}
			mInvoiceCheckBox.setChecked(true);
		} else {
			if (!StringUtils2.isEmpty(response.getRcpt_title_nm())) {
				mInvoiceCheckBox.setChecked(true);
				mInvoiceEdit.setText(response.getRcpt_title_nm());
			} else {
				mInvoiceCheckBox.setChecked(false);
			}
		}
		// If bank_cd matches none of the four codes, no checkbox changes and bankCD keeps its
		// previous value. Checking a box runs its listener, which updates bankCD and clears the
		// other three.
		if (PAY_METHOD_ONE.equals(response.getBank_cd())) {
			mPayCheckBoxOne.setChecked(true);
		} else if (PAY_METHOD_TWO.equals(response.getBank_cd())) {
			mPayCheckBoxTwo.setChecked(true);
		} else if (PAY_METHOD_THREE.equals(response.getBank_cd())) {
			mPayCheckBoxThree.setChecked(true);
		} else if (PAY_METHOD_FOUR.equals(response.getBank_cd())) {
			mPayCheckBoxFour.setChecked(true);
		}
	}
	
	//显示一键下单相关信息
	private void ShowOneKeyInfo() {
		// These are the same four views HideOneKeyInfo sets to GONE; the two methods must stay in
		// step.
		findViewById(R.id.address_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.invoice_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.pay_method_layout).setVisibility(View.VISIBLE);
		mSaveBtn.setVisibility(View.VISIBLE);
	}
	
	//隐藏一键下单相关信息
	private void HideOneKeyInfo() {
		findViewById(R.id.address_layout).setVisibility(View.GONE);
		findViewById(R.id.invoice_layout).setVisibility(View.GONE);
		findViewById(R.id.pay_method_layout).setVisibility(View.GONE);
		mSaveBtn.setVisibility(View.GONE);
	}
	
	
	//显示地址信息
	private void ShowAddressInfo(RcverAddrInfo ri) {
		// The visibility of no_address serves as the "has address" flag for EnterAddressListPage
		// and IfCanSave. mRI and addrSeq change only when an address is given.
		if (ri == null) {
			findViewById(R.id.no_address).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.no_address).setVisibility(View.GONE);
			mRI = ri;
			if (!StringUtils2.isEmpty(ri.getHp())) {
				// Masks the middle of the number: "12345678901" becomes "123****8901". Both
				// substrings need at least four characters. The landline branch below uses the
				// same rule.
				mAddressInfo.setText(ri.getRcver_nm() + " , "
						+ ri.getHp().substring(0, 3)
						+ "****"
						+ ri.getHp().substring(ri.getHp().length() - 4, ri.getHp().length()));
			} else {
				if (!StringUtils2.isEmpty(ri.getTel())) {
					mAddressInfo.setText(ri.getRcver_nm() + " , "
							+ ri.getTel().substring(0, 3)
							+ "****"
							+ ri.getTel().substring(ri.getTel().length() - 4, ri.getTel().length()));
				}else {
					mAddressInfo.setText(ri.getRcver_nm());
				}
			}
			// addrSeq is what SendOneKeyOrderSettingRequest sends as dlv_addr_seq.
			addrSeq = ri.getDlv_addr_seq();
			//发票信息中如果没有内容的话就默认显示地址中的收货人信息
			if (StringUtils2.isEmpty(mInvoiceEdit.getText().toString())) {
				mInvoiceEdit.setText(ri.getRcver_nm());
			}
			// The street part is skipped when empty. Otherwise province, city, district, street
			// and detail are joined with no separators.
			if (!StringUtils2.isEmpty(ri.getStreet())) {
				mAddressDetail.setText(ri.getProvince() + ri.getCity() + ri.getDistrict() + ri.getStreet() + ri.getAddr_detail());
			} else {
				mAddressDetail.setText(ri.getProvince() + ri.getCity() + ri.getDistrict() + ri.getAddr_detail());
			}
		}
	}
	
	//进入地址列表界面
	private void EnterAddressListPage() {
		Intent intent = new Intent();
		intent.setClass(this, AddressListActivity.class);
		intent.putExtra("is_one_key_order", true);
		// enter_flag 0 means no address is shown yet. Flag 1 also passes the current addr_seq when
		// mRI is known.
		if (findViewById(R.id.no_address).getVisibility() == View.VISIBLE) {
			intent.putExtra("enter_flag", 0);
		} else {
			intent.putExtra("enter_flag", 1);
			if (mRI != null) {
				intent.putExtra("addr_seq", mRI.getDlv_addr_seq());
			}
		}
		startNewActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked. Only result codes 0 and 1 that carry an "addr_info" extra
		// update the address; anything else is ignored.
		if (data != null && data.getExtras() != null) {
			if (resultCode == 0 || resultCode == 1) {
				RcverAddrInfo ri = (RcverAddrInfo) data.getExtras().getSerializable("addr_info");
				if (ri != null) {
					ShowAddressInfo(ri);
				}
			}
		}
	}
	
	
	//发票信息启用按钮的监听
	private CompoundButton.OnCheckedChangeListener mInvoiceCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The two invoice rows follow the checkbox. The typed title is kept while hidden, but
			// it is sent only when the box is checked.
			if (isChecked) {
				findViewById(R.id.invoice_info_one).setVisibility(View.VISIBLE);
				findViewById(R.id.invoice_info_two).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.invoice_info_one).setVisibility(View.GONE);
				findViewById(R.id.invoice_info_two).setVisibility(View.GONE);
			}
		}
	};
	
	//支付方式监听部分
	
	
	private CompoundButton.OnCheckedChangeListener mPayMethodOneCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The four checkboxes act as one radio group. bankCD is set before the others are
			// cleared, so each cleared box's listener sees that bankCD no longer matches its own
			// code and does not check itself again. Example: with box one checked, tapping box
			// three sets bankCD to "46", then clears box one; "46" is not "CD1", so box one stays
			// cleared.
			if (isChecked) {
				bankCD = PAY_METHOD_ONE;
				mPayCheckBoxTwo.setChecked(false);
				mPayCheckBoxThree.setChecked(false);
				mPayCheckBoxFour.setChecked(false);
			} else {
				// If the user unchecks the box that is currently selected, bankCD still holds its
				// code, so the box is checked again and one method always stays selected.
				if (PAY_METHOD_ONE.equals(bankCD)) {
					mPayCheckBoxOne.setChecked(true);
				}
			}
		}
	};
	
	private CompoundButton.OnCheckedChangeListener mPayMethodTwoCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				bankCD = PAY_METHOD_TWO;
				mPayCheckBoxOne.setChecked(false);
				mPayCheckBoxThree.setChecked(false);
				mPayCheckBoxFour.setChecked(false);
			}  else {
				if (PAY_METHOD_TWO.equals(bankCD)) {
					mPayCheckBoxTwo.setChecked(true);
				}
			} 
		}
	};
	
	private CompoundButton.OnCheckedChangeListener mPayMethodThreeCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				bankCD = PAY_METHOD_THREE;
				mPayCheckBoxOne.setChecked(false);
				mPayCheckBoxTwo.setChecked(false);
				mPayCheckBoxFour.setChecked(false);
			}  else {
				if (PAY_METHOD_THREE.equals(bankCD)) {
					mPayCheckBoxThree.setChecked(true);
				}
			} 
		}
	};
	
	private CompoundButton.OnCheckedChangeListener mPayMethodFourCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				bankCD = PAY_METHOD_FOUR;
				mPayCheckBoxOne.setChecked(false);
				mPayCheckBoxTwo.setChecked(false);
				mPayCheckBoxThree.setChecked(false);
			}  else {
				if (PAY_METHOD_FOUR.equals(bankCD)) {
					mPayCheckBoxFour.setChecked(true);
				}
			} 
		}
	};
	
	
	
	//包含有订单详细信息获取，订单开关状态改变，一键下单设置成功保存
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Only flag 300 with a non-empty body is handled here; any other flag goes to the base
		// class.
		if(flag == 300){
			String jsonData = getResponseData(is);
			if(!StringUtils2.isEmpty(jsonData)){
				if (ORDER_INFO.equals(tag)) {
					Gson gson = new Gson();
					FastOrdConfResponse fr = (FastOrdConfResponse) Json.getJsonObject(
							gson, jsonData, FastOrdConfResponse.class);
					if (fr != null) {
						if ("Y".equals(fr.getOpen_yn())) {
							mStatusBtn.setStatus(true);
							SetOneKeyInfo(fr);
							ShowOneKeyInfo();
						} else {
							mStatusBtn.setStatus(false);
							SetOneKeyInfo(fr);
							HideOneKeyInfo();
						}
					}
				} else if (STATUS_ONOFF.equals(tag)) {
					// This reply's body is not read. The sections follow the switch's local state,
					// which the user has already changed.
					if (mStatusBtn.getStatus()) {
						ShowOneKeyInfo();
					} else {
						HideOneKeyInfo();
					}
				} else if (ONE_KEY_ORDER_SETTING.equals(tag)) {
					CustomToast.showToast(OneKeyOrderActivity.this, "一键下单设置成功！",
							Toast.LENGTH_LONG);
					// The screen closes only after the server answers the save, so a failed save
					// leaves the form open.
					back();
				}
			}
		}else{
			super.OnCallback(flag, is, tag);
		}
	}
	
	//检查能否保存，不能时弹窗提示
	private boolean IfCanSave() {
		// Save is refused while no address is shown. The dialog's buttons do nothing and only
		// dismiss it.
		if (findViewById(R.id.no_address).getVisibility() == View.VISIBLE) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.no_address),
					getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {
				
				@Override
				public void OnPositiveClick(View v) {
					
				}
				@Override
				public void OnNegativeClick(View v) {
					
				}
			});
			return false;
		} else {
			if (mInvoiceCheckBox.isChecked() && StringUtils2.isEmpty(mInvoiceEdit.getText().toString())) {
				showChoiceDialog(getString(R.string.notify), getString(R.string.invoice_notify),
						getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {
					@Override
					public void OnPositiveClick(View v) {
						// Tapping the positive button moves focus back to the empty invoice title
						// and opens the keyboard for it.
						mInvoiceEdit.requestFocus();
						ShowSoftInput(mInvoiceEdit);
					}
					@Override
					public void OnNegativeClick(View v) {
						
					}
				});
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.pay_method_one:
			// Tapping a whole row only checks its box. The box's listener then sets bankCD and
			// clears the other three.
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
		case R.id.save_btn:
			if (IfCanSave()) {
				SendOneKeyOrderSettingRequest();
			}
			break;
		}
		
	}

}
