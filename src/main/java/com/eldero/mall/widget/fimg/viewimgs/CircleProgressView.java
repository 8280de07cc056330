/*
 * Draws a full background ring, then a foreground arc running clockwise from the top for progress
 * over max, with the whole-number percentage centred inside. setMax and setProgress store the
 * value and trigger a redraw.
 */
package com.eldero.mall.widget.fimg.viewimgs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.eldero.mall.R;

/**
 * 圆形进度条: a ring filled clockwise from the top in proportion to progress / max, with the
 * percentage in the middle.
 */
public class CircleProgressView extends View {

    private int max = 100;
    private int progress;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The stroke width in pixels, 3dp. The ring's oval is inset by half of it so the stroke stays
     * inside the view.
     */
    private final float ringWidth;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        textPaint.setColor(getResources().getColor(R.color.circle_progress_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Example: a 100 x 80 view with a 6 px stroke gives size 80 and an oval from (13, 3) to
        // (87, 77), centred and inset by 3 px.
        float left = (getWidth() - size) / 2 + ringWidth / 2;
        float top = (getHeight() - size) / 2 + ringWidth / 2;
        oval.set(left, top, left + size - ringWidth, top + size - ringWidth);

        ringPaint.setColor(getResources().getColor(R.color.circle_progress_background));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Progress above max draws a full ring, and a max of 0 or less draws no arc instead of
        // dividing by zero.
        float ratio = max > 0 ? Math.min(1f, (float) progress / max) : 0f;
        ringPaint.setColor(getResources().getColor(R.color.circle_progress_foreground));
        canvas.drawArc(oval, -90, 360 * ratio, false, ringPaint);

        // The percentage is truncated: 33 of 200 is 0.165 and shows as 16%.
        String text = (int) (ratio * 100) + "%";
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
