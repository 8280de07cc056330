/*
 * Shows a menu of customer-service options and routes each tap from onClick to its destination:
 * online chat through NtalkerCustomService, a hotline call, the service page, or two screens that
 * need a logged-in user. For those two screens, a logged-out user is sent to LoginActivity with
 * request code 103 and the tapped view id as jump_tag. After a 300 result, onActivityResult reads
 * that id back and opens the screen the user originally chose.
 */
package com.eldero.mall.custom.usercenter.options;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.third.ntalker.NtalkerCustomService;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.custom.product.activity.ReturnProductServiceActivity;
import com.eldero.mall.custom.usercenter.activity.CustomerComplaintsActivity;
import com.eldero.mall.custom.usercenter.login.activity.LoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CustomerServiceListActivity extends BaseActivity implements View.OnClickListener {
	
	private boolean isloaded=false;
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_service_list);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.online_custom_service).setOnClickListener(this);
        findViewById(R.id.tel_custom_service).setOnClickListener(this);
        findViewById(R.id.user_protocol).setOnClickListener(this);
        findViewById(R.id.return_product_service).setOnClickListener(this);
        findViewById(R.id.customer_complaints).setOnClickListener(this);
    }
    
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.online_custom_service:
            	EnterNtalkerPage();
            	break;
            case R.id.tel_custom_service:
            	DialHotLine();
            	break;
            case R.id.return_product_service:
            	// Login state is read from Cache on every tap, so a login made in an earlier round
            	// trip skips LoginActivity.
            	if(!Cache.getInstance().getmIslogin(this)){
        			EnterLoginPage(v.getId());
            	}else{
            		EnterReturnProductServiceActivity();
            	}
            	break;
            case R.id.customer_complaints:
            	if(!Cache.getInstance().getmIslogin(this)){
        			EnterLoginPage(v.getId());
            	}else{
            		EnterCustomerComplaintsActivity();
            	}
            	break;
            case R.id.user_protocol:
            	EnterCustomerServicePage();
            	break;   	
        }
    }
    
    private void EnterLoginPage(int flag){
    	Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		intent.putExtra("jump_tag", flag);
		startNewActivityForResult(intent, 103);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any other request or result code, such as an abandoned login, leaves the user on this
		// list.
		if(requestCode==103 && resultCode==300){
			if(intent.getExtras()!=null){
				// A missing extra defaults to 0, which matches neither case, so nothing opens.
				int flagIndex = intent.getIntExtra("jump_tag", 0);
				switch (flagIndex) {
	            case R.id.return_product_service:
	            	EnterReturnProductServiceActivity();
	                break;
	            case R.id.customer_complaints:
	            	EnterCustomerComplaintsActivity();
	                break;
				}
			}
		}
	}
    
    private void EnterCustomerComplaintsActivity(){
    	Intent intent = new Intent();
    	intent.setClass(this, CustomerComplaintsActivity.class);
    	startNewActivity(intent);
    }

    private void EnterReturnProductServiceActivity(){
    	Intent intent = new Intent();
    	intent.setClass(this, ReturnProductServiceActivity.class);
    	startNewActivity(intent);
    }
    
    private void EnterCustomerServicePage() {
    	Intent intent = new Intent();
    	intent.setClass(this, CustomerServiceActivity.class);
    	startNewActivity(intent);
	}
    
    private void EnterNtalkerPage(){
    	NtalkerCustomService customService=new NtalkerCustomService();
    	customService.toCustomService(this,"","客户服务");
    }
    
    private void DialHotLine(){
		// The cancel label sits on the positive button, which does nothing. The dial label is the
		// negative button, so the call is placed from OnNegativeClick.
		showChoiceDialog("", getString(R.string.hot_line_number), getString(R.string.cancel), getString(R.string.dial), new CustomDialog.ChoiceDialogClickListener() {
			@Override
			public void OnPositiveClick(View v) {

			}

			@Override
			public void OnNegativeClick(View v) {
				// Hyphens are stripped before building the URI, for example 400-100-2000 becomes
				// tel:4001002000. ACTION_CALL places the call directly instead of opening the
				// dialer.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ getString(R.string.hot_line_number).replace("-", "")));
				startActivity(intent);
			}
		});
    }
}
