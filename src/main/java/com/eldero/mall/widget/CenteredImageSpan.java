/*
 * Draws an ImageSpan's drawable centred vertically in its text line rather than on the baseline.
 * getSize stretches the line's font metrics to the drawable's height and returns the drawable's
 * right bound as the span width. draw then shifts the canvas so the drawable sits midway between
 * the line's top and bottom.
 */
package com.eldero.mall.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // The line is split around the image, offset by a quarter of the font height. With a
            // 40 px drawable and a 20 px font height, descent = 20 - 5 = 15 and ascent = -(20 + 5)
            // = -25, so the line is 40 px tall.
            int descent = drHeight / 2 - fontHeight / 4;
            fm.ascent = -(drHeight / 2 + fontHeight / 4);
            fm.top = fm.ascent;
            fm.bottom = descent;
            fm.descent = descent;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable drawable = getDrawable();
        canvas.save();
        // Half of the spare line height. With top 0, bottom 60 and a drawable bottom of 40 this is
        // 10, so the image is drawn 10 px below the line top.
        int heightDiv = (bottom-top - drawable.getBounds().bottom) / 2;
        canvas.translate(x, top + heightDiv);
        drawable.draw(canvas);
        canvas.restore();
    }
}
