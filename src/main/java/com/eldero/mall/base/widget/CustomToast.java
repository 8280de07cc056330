/*
 * Shows toasts with a custom layout. The static showToast inflates the layout on each call and
 * shows a plain Toast built from it. An instance of the subclass instead keeps one inflated view
 * and redirects setText into its text field.
 */
package com.eldero.mall.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.R;

/**
 * 自定义Toast
 * 
 */
public class CustomToast extends Toast {

	private final TextView textView;

	/**
	 * ios 风格的 toast，文字用 setText 设置
	 */
	@SuppressWarnings("deprecation")
	public CustomToast(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.ios_style_toast, null);
		textView = (TextView) view.findViewById(R.id.toast_text);
		setView(view);
	}

	@Override
	public void setText(CharSequence s) {
		// Writes to the inflated TextView rather than calling the base implementation, which
		// expects the standard toast layout.
		textView.setText(s);
	}

	public void setGravity(int gravity) {
		// Uses zero offsets, so only the gravity is chosen.
		setGravity(gravity, 0, 0);
	}

	/**
	 * 显示提示消息
	 * 
	 * @param context 上下文
	 * @param text 提示内容
	 * @param duration 显示时间:Toast.LENGTH_LONG,Toast.LENGTH_SHORT
	 */
	public static void showToast(Context context, String text, int duration) {
		showCustomToast(context, text, duration);
	}

	/**
	 * 显示自定义Toast提示
	 * 
	 * @param context
	 * @param text
	 */
	private static void showCustomToast(Context context, String text, int duration) {
		showIosStyleToast(context, text, duration);
	}

	/**
	 * ios 风格toast
	 * 
	 * @param context
	 * @param text
	 */
	@SuppressWarnings("deprecation")
	private static void showIosStyleToast(Context context, String text, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.ios_style_toast, null);
		TextView toast_text = (TextView) view.findViewById(R.id.toast_text);
		toast_text.setText(text);
		// A fresh Toast is made per call; earlier ones are not cancelled and may queue up.
		Toast toast = new Toast(context);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}

}
