/*
 * A form for leaving a message, with fields for the message, name, phone and email. The submit
 * button validates the fields, builds form parameters and posts them through XNHttpClient to a
 * queryservice.php address on XNUtils.mManageserver. A Handler receives what 10 on success, which
 * closes the page, or 20 on failure. The button is made unclickable while a submit runs and is
 * made clickable again on each validation failure and on each result. A TextWatcher removes
 * characters outside an allowed set from the message as it is typed.
 */
package com.mitenia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mitenia.menu.XNMethod;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnbase.LoginT2D;
import com.mitenia.xnbase.XNHttpClient;
import com.mitenia.xnbase.XNRunnable;
import com.mitenia.xnlibrary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LeaveMsgActivity extends Activity {
	private RelativeLayout re_father;
	private ImageView sdt_chat_back;
	private ImageView sdk_chat_finsh;
	private EditText tv_email;
	private EditText tv_leavemsg;
	public static InputMethodManager mInputMethodManager;
	private EditText tv_phone;
	private EditText tv_name;
	private boolean flag = true;
	/**
	 * Holds the phone text from the latest submit attempt, taken without trimming.
	 */
	public String leavephonenum;

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xn_activity_leavemsgpage);
		XNMethod.resetRunParams(this);

		sdt_chat_back = (ImageView) findViewById(R.id.sdt_chat_back);
		sdk_chat_finsh = (ImageView) findViewById(R.id.sdk_chat_finsh);
		tv_leavemsg = (EditText) findViewById(R.id.tv_leavemsg);
		

		// Keeps the soft keyboard hidden when the page opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		tv_phone = (EditText) findViewById(R.id.tv_phone);
		tv_phone.setInputType(InputType.TYPE_CLASS_PHONE);
		tv_email = (EditText) findViewById(R.id.tv_email);
		tv_name = (EditText) findViewById(R.id.tv_name);
		tv_email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		re_father = (RelativeLayout) findViewById(R.id.re_father);
		tv_leavemsg.addTextChangedListener(mTextWatcher);
		sdk_chat_finsh.setClickable(true);
		// A tap on the background hides the keyboard.
		re_father.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			}
			
		});

		sdt_chat_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sdk_chat_finsh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabling the button blocks a second submit while this one runs. Each early
				// return below makes it clickable again.
				sdk_chat_finsh.setClickable(false);
				String leavetxt = tv_leavemsg.getText().toString().trim();
				leavephonenum = tv_phone.getText().toString();
				String leaveemai = tv_email.getText().toString().trim();
				String leavename = tv_name.getText().toString().trim();
				checkEmail(leaveemai);
				// Message and name are both required. When both are empty, both toasts are shown
				// before returning.
				if ((TextUtils.isEmpty(leavetxt) || TextUtils.isEmpty(leavename))) {
					if (TextUtils.isEmpty(leavetxt)) {
						Toast.makeText(getApplicationContext(),
								R.string.xn_tt_leavemsgtip_content, Toast.LENGTH_SHORT)
								.show();
						sdk_chat_finsh.setClickable(true);
					}
					if (TextUtils.isEmpty(leavename)) {
						Toast.makeText(getApplicationContext(),
								R.string.xn_tt_leavemsgtip_nikname, Toast.LENGTH_SHORT)
								.show();
						sdk_chat_finsh.setClickable(true);
					}
					return;
				}
				else if ((TextUtils.isEmpty(leavephonenum) && TextUtils
						.isEmpty(leaveemai))) {
					// At least one contact field is required. Either phone or email is enough.
					Toast.makeText(getApplicationContext(),
							R.string.xn_tt_leavemsgtip_phoneormail, Toast.LENGTH_SHORT)
							.show();
					sdk_chat_finsh.setClickable(true);
					return;
				}
				else if (!TextUtils.isEmpty(leavephonenum)
						&& (!checkNumber(leavephonenum))) {
					// A phone number, if given, must pass checkNumber. An empty phone skips this
					// check.
					Toast.makeText(getApplicationContext(),
							R.string.xn_tt_leavemsgtip_truephone, Toast.LENGTH_SHORT)
							.show();
					sdk_chat_finsh.setClickable(true);
					return;
				}
				else if (!TextUtils.isEmpty(leaveemai)) {
					// An email address, if given, must pass checkEmail.
					if (!checkEmail(leaveemai)) {
						Toast.makeText(getApplicationContext(),
								R.string.xn_tt_leavemsgtip_trueemail, Toast.LENGTH_SHORT)
								.show();
						sdk_chat_finsh.setClickable(true);
						return;

					}

				}

				// 服务器
				List<NameValuePair> leavestrparams = new ArrayList<NameValuePair>();
				leavestrparams.add(new BasicNameValuePair("msg_name", leavename));
				leavestrparams.add(new BasicNameValuePair("msg_tel",
						leavephonenum));
				leavestrparams.add(new BasicNameValuePair("msg_email",
						leaveemai));
				leavestrparams.add(new BasicNameValuePair("msg_content",
						leavetxt));
				leavestrparams
						.add(new BasicNameValuePair("charset", "UTF-8"));
				leavestrparams.add(new BasicNameValuePair("parentpageurl", ""));
				// The sender id comes from the customer id of the current run info, and the target
				// id comes from LoginT2D.userid.
				leavestrparams.add(new BasicNameValuePair("myuid",
						XNMethod.runXNInfoEntity.getCustomerId()));
				leavestrparams.add(new BasicNameValuePair("destuid",
						LoginT2D.userid));
				leavestrparams.add(new BasicNameValuePair("ntkf_t2d_sid", ""));
				leavestrparams.add(new BasicNameValuePair("source", ""));
				Toast.makeText(getApplicationContext(), "正在提交留言...", Toast.LENGTH_LONG)
						.show();
				// The Handler is created on the main thread, so handleMessage runs there and can
				// update views and finish the activity.
				Handler leavemsghander = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 10:
							Toast.makeText(getApplicationContext(), "留言成功",
									Toast.LENGTH_LONG).show();
							sdk_chat_finsh.setClickable(true);
							finish();
							break;
						case 20:
							Toast.makeText(getApplicationContext(), "留言失败",
									Toast.LENGTH_LONG).show();
							sdk_chat_finsh.setClickable(true);
							break;
						default:
							break;
						}
					}
				};
				// With no manage server address, the failure path runs at once through the
				// handler, which also makes the button clickable again.
				if (XNUtils.mManageserver == null) {
					leavemsghander.sendEmptyMessage(20);
					return;
				}
				String url;
				// sellerid is added only when the seller id is not empty. For example, site "s1"
				// with seller "b2" gives ...&siteid=s1&sellerid=b2, and an empty seller gives
				// ...&siteid=s1 alone.
				if (XNMethod.runXNInfoEntity.getSellerId().equals("")
						|| XNMethod.runXNInfoEntity.getSellerId().equals(null)) {
					url = XNUtils.mManageserver
							+ "queryservice.php?m=Index&a=queryService&t=leaveMsg&siteid="
							+ XNMethod.runXNInfoEntity.getSiteId();
					XNLog.i("managerurl", url);
					XNLog.i("url0",url);
				}
				else {
					url = XNUtils.mManageserver
							+ "queryservice.php?m=Index&a=queryService&t=leaveMsg&siteid="
							+ XNMethod.runXNInfoEntity.getSiteId() + "&sellerid="
							+ XNMethod.runXNInfoEntity.getSellerId();
					XNLog.i("managerurl", url);
				}
				XNLog.i("url0",url);
				// The task posts the parameters to the address and reports 10 or 20 back to
				// leavemsghander.
				XNHttpClient.getInstance().addTaskpost(
						new XNRunnable(leavemsghander), url, leavemsghander,
						leavestrparams);
			}
		});

	}

	private boolean checkNumber(String leavephonenum2) {
		// matches must cover the whole string, so only 11 digits that start with 1 pass. For
		// example, a number that starts with 13 passes, one that starts with 12 fails, and a
		// 10-digit number fails.
		String telRegex = "[1][34578]\\d{9}";// "[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		return leavephonenum2.matches(telRegex);
	}

	private boolean checkEmail(String leaveemail) {
		String emailRegex = "\\w+@\\w+\\.\\w+";
		return leaveemail.matches(emailRegex);
	}

	/**
	 * 输入框实时获取内容监听
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Reads the field rather than s. Calling setText here fires the watcher again, but on
			// that second pass the filtered text equals the input, so the change does not repeat.
			String editable = tv_leavemsg.getText().toString();
			String str = stringFilter(editable);
			if (!editable.equals(str)) {
				tv_leavemsg.setText(str);
				// Moves the cursor to the end, because setText would otherwise leave it at the
				// start.
				tv_leavemsg.setSelection(str.length());
				Toast.makeText(getApplicationContext(), R.string.xn_tt_leavemsgtip_pecial, Toast.LENGTH_SHORT)
				.show();
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * 根据正则表达式，进行输入筛选
	 * 
	 * @throws PatternSyntaxException
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		// This is a negated class, so every character not listed is removed. Kept are ASCII
		// letters and digits, the CJK range 一 to 龥, whitespace, '*', and the listed Chinese and
		// ASCII punctuation. For example, "hi@you!" becomes "hiyou", because '@' and the ASCII '!'
		// are not listed, while the full-width '！' is.
		String regEx = "[^a-zA-Z0-9一-龥\\s* " + "fnrtv" + "，,。.？：；‘’！“”—……、]"; // 清除掉所有特殊字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}
}
