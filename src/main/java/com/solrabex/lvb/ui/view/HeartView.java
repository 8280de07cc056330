/*
 * Image view for one heart. setDrawable decodes a resource into a new bitmap on every call, while
 * setColor tints the heart bitmap and draws it over the mask bitmap through tintBitmap. The paint,
 * the canvas and both source bitmaps are static: they are decoded on first use and shared by every
 * HeartView.
 */
package com.solrabex.lvb.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eldero.mall.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class HeartView extends ImageView {

	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private static final Canvas canvas = new Canvas();
	private static Bitmap heartBitmap, maskBitmap;

	private int heartRes = R.drawable.cc_icon_1;
	private int maskRes = R.drawable.cc_icon_2;

	public HeartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HeartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeartView(Context context) {
		super(context);
	}

	public void setDrawable(int res) {
		Bitmap btp = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), res);
		setImageDrawable(new BitmapDrawable(getResources(), btp));
	}

	public void setColor(int color) {

		Bitmap btp = tintBitmap(color);

		setImageDrawable(new BitmapDrawable(getResources(), btp));

	}

	public Bitmap tintBitmap(int color) {// 获取图片内容
		// Both source bitmaps are decoded only on the first call and reused by later calls from
		// any view.
		if (heartBitmap == null)
			heartBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), heartRes);
		if (maskBitmap == null)
			maskBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), maskRes);
		Bitmap a = heartBitmap;
		Bitmap b = maskBitmap;

		// The output has the mask's size; the result is null if allocation runs out of memory.
		Bitmap bitmap = createBitmap(b.getWidth(), b.getHeight());
		if (bitmap != null) {
			Canvas canvas = HeartView.canvas;
			canvas.setBitmap(bitmap);
			Paint paint = HeartView.paint;
			// Draws the mask as is, then draws the heart centred on it, e.g. a 40 px mask and a 30
			// px heart give a 5 px offset.
			canvas.drawBitmap(b, 0, 0, paint);
			// SRC_ATOP as a color filter recolours the heart's own pixels with color and keeps
			// their alpha.
			paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
			canvas.drawBitmap(a, (b.getWidth() - a.getWidth()) / 2f, (b.getHeight() - a.getHeight()) / 2f, paint);
			// Resets the shared paint and detaches the canvas, so the next call draws without a
			// filter and the canvas no longer holds this result.
			paint.setColorFilter(null);
			canvas.setBitmap(null);
		}
		return bitmap;
	}

	private static Bitmap createBitmap(int w, int h) {
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
