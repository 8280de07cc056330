/*
 * Marquee text that scrolls from right to left, drawn at startX - currentX. currentX grows by 3 px
 * each frame, and while scrolling each draw calls invalidate to ask for the next one.
 * setScrollText must be called before startScroll, because paint is null until then.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 自定义自动滚动的textview
 *
 */
public class AutoScrollTextView extends TextView
{
	/** 文字宽度 **/
	private float textWidth = 0;
	/** 显示区宽度 **/
	private float viewWidth = 0;
	/**
	 * Offset subtracted from startX. With viewWidth 300 and textWidth 100 it starts at 100, which
	 * places the text at x = 300, the right edge.
	 */
	private float currentX = 0;
	/** 基线高度 **/
	private float baseY = 0;
	/** 开始滚动距离 **/
	private float startX = 0;  
	/** 重置距离 **/
	private float resetX = 15;
	/** 是否正在滚动 **/
	private boolean scrolling = false;
	private Paint paint = null;
	private String text = "";

	public AutoScrollTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setScrollText(WindowManager windowManager, String txt)
	{
		paint = this.getPaint();
		this.text = txt;
		textWidth = paint.measureText(txt);
		// 获得显示区宽度
		viewWidth = this.getWidth();
		// Before layout getWidth is 0, so the display width is used instead if a WindowManager is
		// given.
		if (viewWidth == 0.0f)
		{
			if (windowManager != null)
			{
				Display display = windowManager.getDefaultDisplay();
				viewWidth = display.getWidth();
			}
		}
		// 初始化滚动位置
		currentX = textWidth;
		startX = viewWidth + textWidth;
		// Once the text is fully off the left edge (x = -textWidth, here at currentX 500),
		// currentX returns to 100 and the text restarts at the right edge.
		resetX = viewWidth + textWidth * 2;

		// 获取基准线高度
		baseY = this.getTextSize() + this.getPaddingTop();
	}

	/**
	 * 开始滚动
	 */
	public void startScroll()
	{
		scrolling = true;
		invalidate();
	}

	public void stopScroll()
	{
		// The next draw skips the scrolling text, which also ends the invalidate loop.
		scrolling = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (scrolling)
		{
			paint.setColor(Color.WHITE);
			float x = startX - this.currentX;
			// 从右向左绘制滚动文字
			canvas.drawText(text, x, baseY, paint);
			currentX += 3;
			if (currentX > resetX)
			{
				currentX = startX - viewWidth;
			}
			// 持续重绘以实现滚动
			invalidate();
		}

		// The TextView still draws its own content afterwards, on top of the scrolling text.
		super.onDraw(canvas);
	}

}
