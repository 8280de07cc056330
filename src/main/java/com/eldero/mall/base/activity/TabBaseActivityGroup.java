/*
 * Makes Back in a tab-hosted activity group switch the MainActivity parent to tab 0 and consume
 * the key; other keys fall through to the superclass.
 */
package com.eldero.mall.base.activity;

import android.view.KeyEvent;

import com.eldero.mall.custom.MainActivity;

public class TabBaseActivityGroup extends BaseActivityGroup{
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean flag=false;
		switch(keyCode) {  
         case KeyEvent.KEYCODE_BACK:  
        	((MainActivity)getParent()).setCurrentTab(0);
        	flag=true;
            break;  
            default:  
      }  
    return flag||super.onKeyDown(keyCode, event);
	}

}
