/*
 * A WebView that decides during each gesture whether its parent may take over scrolling. Touch
 * down claims the gesture; while moving, it gives the gesture up once the page is at its top or
 * bottom edge and takes it back when the drag points into the content; lifting the finger gives it
 * up. onInterceptTouchEvent returns the same flag.
 */
package com.eldero.mall.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

@SuppressLint("NewApi")
public class MyWebView extends WebView {

	private boolean intercepting = true;
	PointF currentPoint = new PointF();
	PointF startPoint = new PointF();

	public MyWebView(Context p1) {
		super(p1)  ;
	}

	public MyWebView(Context p1, AttributeSet p2) {
		super(p1, p2);
	}

	public MyWebView(Context p1, AttributeSet p2, int p3) {
		super(p1, p2, p3);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent p1) {
		return intercepting;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				intercepting = true;
				startPoint.x = event.getX();
				startPoint.y = event.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				intercepting = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// let the parent scroll once the content is at an edge, unless the drag moves away from it
				final int pointerIndex = event.getPointerCount() - 1;
				float currentY = event.getY(pointerIndex);

				if (isAtBottom()) {
					intercepting = false;
				} 
				// Example: at the bottom with start y 500 and current y 600, 500 - 600 < 0, so the
				// WebView keeps the gesture to scroll back up.
				if (isAtBottom() && startPoint.y - currentY < 0) {
					intercepting = true;
				} 
				if (isAtTop()) {
					intercepting = false;
				} 
				// When the page fits the view it is at both edges, and these top rules run last
				// and decide the outcome.
				if (isAtTop() && startPoint.y - currentY > 0) {
					intercepting = true;
				}
				getParent().requestDisallowInterceptTouchEvent(intercepting);
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	private boolean isAtBottom() {
		// Content height is in CSS pixels, so it is multiplied by getScale before being compared
		// with view height plus scroll; a gap under 1 px counts as the bottom.
		return ((this.getContentHeight() * this.getScale()) - (this.getHeight() + this.getScrollY())) < 1;
	}

	private boolean isAtTop() {
		return this.getScrollY() == 0;
	}
}
