/*
 * A title-less dialog that inflates its layout once in the constructor and keeps the root so
 * callers can find and wire its child views; show then places the window at the bottom at the size
 * it is given.
 */
package com.eldero.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * 从屏幕底部弹出的对话框，内容为构造时给出的布局。
 */
public class BankSelectPopup extends Dialog {

    private final View contentView;

    public BankSelectPopup(Context context, int theme, int layoutId) {
        super(context, theme);
        // requestWindowFeature has to run before setContentView; the system throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's own layout_width and layout_height are dropped
        // and the window size set in show decides the size.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setAnimationStyle(int animationStyle) {
        getWindow().setWindowAnimations(animationStyle);
    }

    /**
     * 以给定的宽高显示在底部。
     *
     * @param canceledOnTouchOutside 点击外部是否关闭
     */
    public void show(int width, int height, boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        // Gravity and size are set again on each show, so the same dialog can be reshown at
        // another size.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, height);
        show();
    }

    /**
     * 同 show(width, height, canceledOnTouchOutside)。
     */
    public void setLayout(int width, int height, boolean canceledOnTouchOutside) {
        show(width, height, canceledOnTouchOutside);
    }

    public void close() {
        dismiss();
    }
}
