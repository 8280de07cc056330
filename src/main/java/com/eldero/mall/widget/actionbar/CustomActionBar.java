/*
 * A RelativeLayout action bar built from three LinearLayouts and a bottom divider: a left
 * container for one action view, a right container for tabs, and a full-size title container under
 * both. Styling comes from the theme's actionbarStyle reference, or from R.style.CustomActionBar
 * when the theme has none. The title, action-view and tab setters replace or add children and then
 * call updateTitlePadding, which pads the title container so its content clears the side
 * containers. Clicks from all three areas reach the one menuListener through small listener
 * classes, with -3 for the title, -2 for the action view and the tab index for tabs.
 */
package com.eldero.mall.widget.actionbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;

/**
 * <p>功能描述:自定制actionbar</p>
 */
public class CustomActionBar extends RelativeLayout {
	// menu style
	private LinearLayout leftContainer;// action view
	private LinearLayout rightContainer;// menu tabs
	private LinearLayout titleContainer;// 居中的 view

	private View divider;// 底部分割线
	/**
	 * Replaced in init; a resolved height of 0 or less becomes 45dp in pixels, e.g. 90 px at
	 * density 2.
	 */
	private int barHeight = 45;
	// custom style
	private int backgroundColor = Color.WHITE;
	private Context context;
	private int titleColor = Color.BLACK;
	private int titleGravity = Gravity.CENTER;
	private float density;
	private int dividerColor = Color.DKGRAY;
	private float titleTextSize = 19;// sp
	/**
	 * This initializer runs while density is still 0, so it yields 0; init recomputes the value as
	 * 50dp, e.g. 100 px at density 2.
	 */
	private int minSidePadding = dpToPx(50);

	public CustomActionBar(Context context, AttributeSet attrs) {
		super(context, attrs, R.style.CustomActionBar);
		init(context, attrs);
	}

	@SuppressLint("RtlHardcoded")
	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		this.density = context.getResources().getDisplayMetrics().density;
		minSidePadding = dpToPx(50);
		// Picks which style to read: the theme's actionbarStyle reference if set, else
		// R.style.CustomActionBar.
		TypedArray a = context.getTheme().obtainStyledAttributes(
				new int[] { R.attr.actionbarStyle });
		int actionbarStyle = a.getResourceId(0, R.style.CustomActionBar);
		a.recycle();
		a = this.context.getTheme().obtainStyledAttributes(actionbarStyle,
				R.styleable.CustomActionBar);
		// The values below are read by position in the R.styleable.CustomActionBar array, and each
		// second argument is the fallback when the style leaves that attribute unset.
		barHeight = a.getDimensionPixelSize(1, barHeight);
		if (attrs != null) {
			barHeight = attrs.getAttributeIntValue("android", "layout_height",
					barHeight);
		}
		// 控件高度太小，重设
		if (barHeight <= 0) {
			barHeight = (int) (45 * density);
		}
		backgroundColor = a.getColor(2, Color.WHITE);
		titleColor = a.getColor(3, Color.BLACK);
		dividerColor = a.getColor(4, Color.CYAN);

		// A style value of 1 maps to left, 2 to right, and any other value to centered.
		titleGravity = a.getInteger(7, 0);
		if (titleGravity == 1) {
			titleGravity = Gravity.CLIP_VERTICAL | Gravity.LEFT;
		} else if (titleGravity == 2) {
			titleGravity = Gravity.CLIP_VERTICAL | Gravity.RIGHT;
		} else {
			titleGravity = Gravity.CENTER;
		}
		titleTextSize = a.getFloat(6, 19);
		boolean showDivider = a.getBoolean(5, false);
		int rightPadding = a.getDimensionPixelSize(9, 0);
		int leftPadding = a.getDimensionPixelSize(8, 0);
		// Styled attributes must be recycled after use, so every value needed later has already
		// been copied into a field or local.
		a.recycle();

		leftContainer = new LinearLayout(this.context);
		rightContainer = new LinearLayout(this.context);
		titleContainer = new LinearLayout(this.context);

		LayoutParams leftParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		leftParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftContainer.setLayoutParams(leftParam);
		leftContainer.setPadding(leftPadding, 0, 0, 0);
		leftContainer.setGravity(Gravity.CENTER_VERTICAL);

		LayoutParams rightParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rightParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightContainer.setLayoutParams(rightParam);
		rightContainer.setPadding(0, 0, rightPadding, 0);
		rightContainer.setOrientation(LinearLayout.HORIZONTAL);
		rightContainer.setGravity(Gravity.CENTER_VERTICAL);

		LayoutParams titleParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The title container spans the whole bar; updateTitlePadding, not its size, keeps its
		// content clear of the side containers.
		titleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleContainer.setGravity(titleGravity | Gravity.CENTER_VERTICAL);
		titleContainer.setLayoutParams(titleParam);

		// The title is added first so the left and right containers, added later, are drawn over
		// it where they overlap.
		removeAllViews();
		addView(titleContainer);
		addView(leftContainer);
		addView(rightContainer);

		LayoutParams dividerParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (0.5 * density));
		dividerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		divider = new View(this.context);
		divider.setBackgroundColor(dividerColor);
		divider.setLayoutParams(dividerParam);
		addView(divider);

		setDividerVisible(showDivider);
		setBackgroundColor(backgroundColor);
		// Runs after every child exists; a bar with no layout params yet gets new ones with the
		// resolved height.
		setActionBarHeight(barHeight);
	}

	/**
	 * Truncates toward zero, e.g. 45dp at density 1.5 gives 67 px.
	 */
	private int dpToPx(int dp) {
		return (int) (dp * density);
	}

	public int getBarHeight() {
		return barHeight;
	}

	/**
	 * Applies to the container at once and to titles added later; it does not re-run
	 * updateTitlePadding.
	 */
	public void setTitleGravity(int gravity) {
		titleGravity = gravity;
		titleContainer.setGravity(gravity);
	}

	public void setMenuClickListener(ActionBarMenuClickListener listener) {
		this.menuListener = listener;
	}

	/**
	 * The one listener read by every click listener class in this package at click time; while it
	 * is null, clicks are ignored.
	 */
	ActionBarMenuClickListener menuListener;

	public static interface ActionBarMenuClickListener {
		/**
		 * 菜单被点击了
		 * 
		 * @param position
		 *            菜单编号 如标题就为-3 action view为-2
		 * @param v
		 *            菜单实体
		 */
		void onMenuClick(int position, View v);
	}

	/**
	 * Height is in pixels; existing layout params keep their type and only their height changes.
	 */
	public void setActionBarHeight(int height) {
		// Keeps the params object the parent supplied so its type still fits that parent; only
		// when none exists are RelativeLayout params created, at full width.
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp == null) {
			setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		} else {
			lp.height = height;
			setLayoutParams(lp);
		}
	}

	/**
	 * 添加标题，默认标题是string
	 * 
	 * @param title
	 * @return
	 */
	public TextView addTitle(String title) {
		TextView tv = new TextView(context);
		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv.setMarqueeRepeatLimit(-1);
		tv.setText(title);
		LayoutParams titleParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		tv.setLayoutParams(titleParam);
		tv.setSingleLine();
		tv.setGravity(titleGravity | Gravity.CENTER_VERTICAL);
		tv.setOnClickListener(new TextTitleClickListener(this));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
		tv.setTextColor(titleColor);
		// Replaces any current title, so the container holds one child and the title setters can
		// look at child 0.
		titleContainer.removeAllViews();
		titleContainer.addView(tv);
		updateTitlePadding();
		return tv;

	}

	/**
	 * 设置分割线颜色
	 * 
	 * @param color
	 */
	public void setDividerColor(int color) {
		// Also makes the divider visible, even if setDividerVisible(false) hid it.
		divider.setVisibility(VISIBLE);
		divider.setBackgroundColor(color);
	}

	/**
	 * 设置title的字体颜色
	 * 
	 * @param color
	 */
	public void setTitleColor(int color) {
		// Stored for later addTitle calls; also applied to child 0 when that is a TextView, which
		// includes the view setTitleImg creates.
		titleColor = color;
		if (titleContainer.getChildCount() != 0) {
			View v = titleContainer.getChildAt(0);
			if (v != null && v instanceof TextView) {
				((TextView) v).setTextColor(color);
			}
		}
	}

	/**
	 * 设置title的字体大小
	 * 
	 * @param dp
	 */
	public void setTitleTextSize(float dp) {
		// Applied in sp units, the same way addTitle applies the stored size.
		titleTextSize = dp;
		if (titleContainer.getChildCount() != 0) {
			View v = titleContainer.getChildAt(0);
			if (v != null && v instanceof TextView) {
				((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
			}
		}

	}

	public void setTitleImg(int imgResId) {
		// Shows the image as a TextView background; its click reports -3, the same as a text
		// title.
		TextView iv = new TextView(context);
		iv.setBackgroundResource(imgResId);
		iv.setGravity(Gravity.CENTER_VERTICAL);
		iv.setOnClickListener(new ImageTitleClickListener(this));
		titleContainer.removeAllViews();
		titleContainer.addView(iv);
		updateTitlePadding();
	}

	/**
	 * The bar attaches no click listener here, so clicks on this view do not reach menuListener
	 * through the bar.
	 */
	public void setTitleView(View v) {
		titleContainer.removeAllViews();
		titleContainer.addView(v);
		updateTitlePadding();
	}

	/**
	 * title gravity水平对齐 需要根据两边填充的大小，来确定title padding
	 */
	@SuppressLint("RtlHardcoded")
	public void updateTitlePadding() {
		// Left padding is always minSidePadding; the right side uses rightContainer's current
		// width, which is 0 before the first layout pass.
		int leftPadding = minSidePadding;
		int rightPadding = rightContainer.getWidth();
		// Only the exact LEFT, RIGHT or CENTER values match; any other value, including one
		// combined with CLIP_VERTICAL as init produces, leaves the padding as it was.
		switch (titleGravity) {
		case Gravity.LEFT:
		case Gravity.RIGHT:
			if (leftPadding == 0) {
				leftPadding = minSidePadding;
			}
			titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
			break;
		case Gravity.CENTER:
			// Both sides get the larger value so centered content stays centered, e.g.
			// minSidePadding 100 and tabs 150 px wide give 150 on each side.
			int horizon = leftPadding > rightPadding ? leftPadding
					: rightPadding;
			if (horizon == 0) {
				horizon = minSidePadding;
			}
			titleContainer.setPadding(horizon, 0, horizon, 0);
			break;
		}
	}

	/**
	 * Wraps the drawable in a wrap-content ImageView and passes it to setActionView(View).
	 */
	public void setActionView(int resId) {
		ImageView iv = new ImageView(context);
		iv.setBackgroundResource(resId);
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		iv.setLayoutParams(param);
		setActionView(iv);
	}

	/**
	 * 设置action view
	 * 
	 * @param actionView
	 */
	public void setActionView(View actionView) {
		// The listener goes on the container, so a tap anywhere in the left area reports -2, and
		// the new view replaces any earlier one.
		leftContainer.setOnClickListener(new ActionViewClickListener(this));
		leftContainer.removeAllViews();
		leftContainer.addView(actionView);
		updateTitlePadding();
	}

	/**
	 * 添加tab
	 * 
	 * @param tabIndex
	 *            tab编号
	 * @param view
	 * @return
	 */
	public View addTab(int tabIndex, View view) {
		// Tags are boxed Integers matched by equality, so when a view with this index already
		// exists it is returned and the passed view is neither added nor given a listener.
		View vv = rightContainer.findViewWithTag(tabIndex);
		if (vv != null) {
			view = vv;
		} else {
			view.setOnClickListener(new TabClickListener(this, tabIndex));
			view.setTag(tabIndex);
			rightContainer.addView(view);
			// The new tab's width is known only after layout, so this call may still see the old
			// width of rightContainer.
			updateTitlePadding();
		}
		return view;
	}

	/**
	 * 设置底部分割线是否可见
	 * 
	 * @param visible
	 */
	public void setDividerVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden divider takes up no space.
		divider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
