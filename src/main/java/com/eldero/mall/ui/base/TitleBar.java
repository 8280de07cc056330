/*
 * Thin CustomActionBar subclass, built only in code with a null attribute set, whose setTitleText,
 * setTitle and addActionView forward to addTitle and addTab.
 */
package com.eldero.mall.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.widget.actionbar.CustomActionBar;

/**
 * 页面标题栏：CustomActionBar 加上 fragment 使用的方法名。
 * 点击位置：标题 -3，左侧 action view -2，右侧 action view 为添加时给的编号。
 */
public class TitleBar extends CustomActionBar {

    public TitleBar(Context context) {
        super(context, null);
    }

    public TextView setTitleText(String title) {
        return addTitle(title);
    }

    public void setTitle(String title) {
        addTitle(title);
    }

    public View addActionView(int index, View view) {
        return addTab(index, view);
    }
}
