/*
 * Handles the Back key for tab activities whose parent is a MainActivity. On HomeActivity a first
 * press shows an exit toast, and a second press within two seconds sets the parent's animation
 * flag and finishes. On other tabs, Back switches the parent to tab 0. Back is consumed, and any
 * other key returns false without reaching the superclass.
 */
package com.eldero.mall.base.activity;

import android.view.KeyEvent;

import com.eldero.mall.R;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.custom.MainActivity;
import com.eldero.mall.custom.home.activity.HomeActivity;

public class TabBaseActivity extends BaseActivity{
	private long ExitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean flag=false;
		switch(keyCode) {  
	         case KeyEvent.KEYCODE_BACK:  
	        	 if(this instanceof HomeActivity){
		            // Example: a toast at 10000 ms and a press at 11500 ms give a gap of 1500,
		            // which is not over 2000, so the activity finishes.
		            if ((System.currentTimeMillis() - ExitTime) > 2000)  
		            {  
		                CustomToast.showToast(this, getString(R.string.exit), 1);  
		                ExitTime = System.currentTimeMillis();   
		            } 
		            else  
		            {  
		            	((MainActivity)getParent()).setAnimFlag(2);
		                this.finish();     
		            }
	        	 }else{
	        		((MainActivity)getParent()).setCurrentTab(0);
	        	 }
	        	flag=true;
	            break;  
	         default:  
	        	 
	   }  
		return flag;
		
	}
	public void setCurrentTab(int tabId){
		((MainActivity)getParent()).setCurrentTab(tabId);
	}

}
