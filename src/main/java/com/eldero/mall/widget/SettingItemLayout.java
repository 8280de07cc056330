/*
 * Builds one settings row by inflating a fixed layout into itself and filling its icon, title and
 * right-hand text from XML attributes. The right-hand text can be replaced later from code.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;

/**
 * 设置项一行：左侧图标和标题，右侧文字和进入箭头。
 */
public class SettingItemLayout extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView rightTextView;

    /**
     * With null attrs every styled attribute takes its default, so the icon is hidden and both
     * texts come out empty.
     */
    public SettingItemLayout(Context context) {
        this(context, null);
    }

    public SettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // attachToRoot true puts the inflated views straight into this horizontal row, so the
        // findViewById calls below look inside it.
        LayoutInflater.from(context).inflate(R.layout.setting_item_layout, this, true);
        iconView = (ImageView) findViewById(R.id.setting_item_icon);
        titleView = (TextView) findViewById(R.id.setting_item_title);
        rightTextView = (TextView) findViewById(R.id.setting_item_right_text);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemLayout);
        int icon = array.getResourceId(R.styleable.SettingItemLayout_settingIcon, 0);
        // A resource id of 0 means no icon was given, and the icon is then GONE so it takes no
        // space in the row.
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        titleView.setText(array.getString(R.styleable.SettingItemLayout_settingTitle));
        rightTextView.setText(array.getString(R.styleable.SettingItemLayout_settingRightText));
        array.recycle();
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }
}
