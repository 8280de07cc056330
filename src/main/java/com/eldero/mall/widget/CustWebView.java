/*
 * A WebView that keeps its parent from intercepting touches, except that a downward drag starting
 * while the page sits at the top is handed to the parent. parentIntercept is the value passed to
 * requestDisallowInterceptTouchEvent, so true keeps the parent out.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustWebView extends WebView{
	boolean atTop = true;
	float downY = 0;
	boolean parentIntercept = true;
	
	public CustWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public CustWebView(Context context) {
		this(context, null);
	}

	public CustWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getPointerCount()>1){
			parentIntercept = true;
		} else if(ev.getAction()==MotionEvent.ACTION_DOWN){
			downY = ev.getRawY();
			parentIntercept = true;
			atTop = isAtTop();
		} else if(ev.getAction()==MotionEvent.ACTION_MOVE){
			if(!parentIntercept){
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			} else if(atTop && ev.getRawY()-downY>2 ){
				parentIntercept = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		}
		getParent().requestDisallowInterceptTouchEvent(parentIntercept);
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop() {
		return getScrollY()==0;
	}
}
