/*
 * Base for heart animations. It holds the shared AnimConfig and builds the random two-segment
 * cubic Bezier path that a heart view floats along, while subclasses do the actual movement in
 * animate. AnimConfig reads the path and timing settings from styled attributes and falls back to
 * app resources.
 */
package com.solrabex.lvb.ui.view;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.mall.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HeartAnimator {
	protected final AnimConfig config;

	private final Random random;

	public HeartAnimator(AnimConfig config) {
		this.config = config;
		random = new Random();
	}

	public abstract void animate(View heart, ViewGroup parent);

	public float randomOffset() {
		// nextFloat is in [0, 1), so scaling by 28.6 and shifting by 14.3 gives a value in [-14.3,
		// 14.3).
		return random.nextFloat() * 28.6F - 14.3F;
	}

	/**
	 * 给当前爱心添加贝塞尔曲线效果，爱心在贝塞尔曲线上移动实现
	 */
	public Path buildPath(AtomicInteger count, View heart, final int index) {

		Random random = this.random;
		// nextInt throws unless its bound is positive, so xRand here and lengthRand below must
		// each be at least 1.
		int controlX = random.nextInt(config.xRand); //贝赛尔控制点
		int controlX2 = random.nextInt(config.xRand);//贝塞尔另一个控制点
		int height = heart.getHeight();

		int ay = height - config.initY; //点的高度，距离底部的距离
		// Travel grows with index and by 15 pixels per count, e.g. animLength 100, index 2 and
		// count 3 give 245 before the random extra.
		int length = config.animLength * index + count.intValue() * 15; //爱心行进距离
		length += random.nextInt(config.lengthRand); //获取随机差值
		// bezierFactor must be non-zero; a larger factor gives a smaller vertical offset for the
		// control points.
		int deltaY = length / config.bezierFactor; //控制点的差值
		int cx1 = config.xOffset + controlX; //控制点1的坐标
		int cx2 = config.xOffset + controlX2; //控制点2的坐标
		int cy = ay - length; //爱心的Y坐标
		int bezierY = ay - length / 2;//爱心的贝塞尔控制点Y坐标

		Path p = new Path();
		// The path starts at initX, initY above the view's bottom, climbs half the length to the
		// first random x, then climbs the rest to the second.
		p.moveTo(config.initX, ay);
		p.cubicTo(config.initX, ay - deltaY, cx1, bezierY + deltaY, cx1, bezierY);
		// The second curve starts where the first one ends, so this moveTo adds no gap in the
		// drawn path.
		p.moveTo(cx1, bezierY);
		p.cubicTo(cx1, bezierY - deltaY, cx2, cy + deltaY, cx2, cy);


		return p;
	}

	/**
	 * 定义一些属性
	 */
	public static class AnimConfig {
		/** 底部水平偏移 */
		public int initX;
		/** 底部偏移 */
		public int initY;
		/** 贝塞尔控制点X随机范围 */
		public int xRand;
		/** 长度随机范围 */
		public int lengthRand;
		/** 长度与控制点差值的比例因子 */
		public int bezierFactor;
		/** 中轴偏移 */
		public int xOffset;
		/** 默认长度(基准差值) */
		public int animLength;
		/** 爱心图标高度 */
		public int heartHeight;
		/** 爱心图标宽度 */
		public int heartWidth;
		/** 动画持续时间 */
		public int animDuration;


		/**
		 * Attribute indexes follow the styleable's order. Dimensions are read as pixels and
		 * truncated to int, while the two defaults, the offset, the height and the width are taken
		 * straight from the caller.
		 */
		public static AnimConfig fromAttributes(android.content.res.TypedArray a, float startXDefault, float endYDefault, int config, int height, int width) {
			AnimConfig ani = new AnimConfig();

			Resources res = a.getResources();
			ani.initX = (int) a.getDimension(0, startXDefault);
			ani.initY = (int) a.getDimension(1, endYDefault);
			ani.xRand = (int) a.getDimension(2, res.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
			ani.animLength = (int) a.getDimension(5, res.getDimensionPixelOffset(R.dimen.heart_anim_length));
			ani.lengthRand = (int) a.getDimension(3, res.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
			ani.bezierFactor = a.getInteger(8, res.getInteger(R.integer.heart_anim_bezier_factor));//贝塞尔控制点Y
			ani.xOffset = config;
			ani.heartHeight = height;
			ani.heartWidth = width;
			ani.animDuration = a.getInteger(9, res.getInteger(R.integer.anim_duration));

			return ani;
		}
	}
}
