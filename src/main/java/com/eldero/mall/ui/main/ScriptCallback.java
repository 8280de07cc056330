/*
 * Lets Java code call a named page script function with one string argument.
 */
package com.eldero.mall.ui.main;

/**
 * JS脚本调用
 */
public interface  ScriptCallback{
	void callJs(String method, String param);
}
