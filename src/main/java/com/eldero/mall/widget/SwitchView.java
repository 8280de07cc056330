/*
 * Draws a pill-shaped on/off switch from a state field. On each click it asks its toggle listener
 * to turn the switch on or off, but it does not change the state itself. Only setChecked, through
 * toggleSwitch, changes the state and redraws, so the listener decides whether and when the switch
 * moves.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关：点击时把"要打开"或"要关闭"报给 OnToggleListener，由监听者决定是否切换
 * （默认的 SwitchListener 直接切换；设置页等服务器确认后再 setChecked）。
 */
public class SwitchView extends View {

    static final int STATE_SWITCH_OFF = 1;
    static final int STATE_SWITCH_ON = 4;

    private static final int COLOR_ON = Color.parseColor("#fb0059");
    private static final int COLOR_OFF = Color.parseColor("#e5e5e5");

    /**
     * Holds one of the two STATE_SWITCH constants; isChecked compares it with STATE_SWITCH_ON.
     */
    private int state = STATE_SWITCH_OFF;
    /**
     * The field is set from construction, so performClick can call it before any listener has been
     * set.
     */
    private OnToggleListener listener = new SwitchListener(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return state == STATE_SWITCH_ON;
    }

    public void setChecked(boolean checked) {
        toggleSwitch(checked ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    void toggleSwitch(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled switch consumes no touch at all, so its parent may handle the gesture.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN is what makes the view receive the matching UP.
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Any attached OnClickListener runs here, before the toggle request goes to the listener.
        super.performClick();
        if (isChecked()) {
            listener.onToggleOff();
        } else {
            listener.onToggleOn();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 51 by 31 dp is the wanted size; resolveSize keeps it unless the parent's spec is exact
        // or smaller.
        int width = resolveSize((int) (51 * density), widthMeasureSpec);
        int height = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;

        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Example: 31dp at density 2 is 62 px high, so radius is 31 and the white knob's radius is
        // 31 - 3.875 = 27.125. The knob is centred at x 31 when off or at width - 31 when on.
        float knobRadius = radius - height / 16;
        float knobX = isChecked() ? width - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, radius, knobRadius, paint);
    }

    /**
     * 点击开关时回调。设置页实现 onToggleOn / onToggleOff，SwitchListener 实现 onShow / onHide；
     * onToggleOn、onToggleOff 默认交给 onShow、onHide。
     */
    public interface OnToggleListener {
        /** 当前为关，用户要打开 */
        default void onToggleOn() {
            // Implementers that override only onShow and onHide still receive both requests
            // through these defaults.
            onShow();
        }

        /** 当前为开，用户要关闭 */
        default void onToggleOff() {
            onHide();
        }

        default void onShow() {
        }

        default void onHide() {
        }
    }
}
