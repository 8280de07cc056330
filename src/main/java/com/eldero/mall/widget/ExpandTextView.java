/*
 * A horizontal row holding a text view and an arrow image; clicking the row or the arrow expands
 * or collapses the text. Colour, size, collapsed line count, arrow drawable and text come from
 * styled attributes and are applied to children built in code. toggle animates the text height and
 * rotates the arrow together over 500 ms. collapse snaps straight to the collapsed height and
 * animates only the arrow. A LineCountRunnable is posted after each text change.
 */
package com.eldero.mall.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class ExpandTextView extends LinearLayout implements View.OnClickListener {

	int expandedLines = 0; // 展开时显示的行数
	int collapsedLines; // 收起时显示的行数

	boolean expanded = false;

	TextView textView;
	ImageView arrowView;
	private String text;
	private int textColor;
	private float textSize;
	private Drawable arrowDrawable;

	public ExpandTextView(Context context) {
		super(context);
		init(null, 0);
	}

	public ExpandTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExpandTextView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		setOrientation(HORIZONTAL);
		final TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.ExpandTextView, defStyle, 0);

		// Attributes are read by position in the styleable array. Size defaults to 12 dp in
		// pixels, and the collapsed count defaults to 3 lines.
		textColor = array.getColor(0, Color.BLACK);
		textSize = array.getDimensionPixelOffset(1, dpToPx(12));
		collapsedLines = array.getInt(3, 3);
		arrowDrawable = array.getDrawable(2);
		text = array.getString(4);

		array.recycle();

		setupViews();
	}

	private void setupViews() {
		// child text
		textView = new TextView(getContext());
		textView.setText(text);
		textView.setTextColor(textColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		params.rightMargin = dpToPx(15);
		addView(textView, params);
		// post defers the runnable to the UI thread's queue, so it runs after construction rather
		// than now.
		post(new LineCountRunnable(this));

		// child arrow
		arrowView = new ImageView(getContext());
		arrowView.setImageDrawable(arrowDrawable);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.topMargin = dpToPx(4);
		addView(arrowView, params);

		arrowView.setOnClickListener(this);
		// Clicks on the arrow and on the row itself both reach onClick, and either one toggles.
		setOnClickListener(this);
	}

	public void setText(String text) {
		// Does nothing before setupViews has created the text view.
		if (textView != null) {
			textView.setText(text);
			post(new LineCountRunnable(this));
		}
	}

	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Rounds to the nearest pixel: at density 1.5, 15 dp gives 22.5 + 0.5, which becomes 23
		// px.
		return (int) ((dp * displayMetrics.density) + 0.5);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v == arrowView || v == this) {
			toggle();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void collapse(){
		expanded = false;
		int lineHeight = textView.getLineHeight();
		// With 3 collapsed lines and a 40-pixel line height, the text is fixed at 120 pixels at
		// once, with no height animation.
		int finalHeight = collapsedLines * lineHeight;
		textView.setMaxLines(collapsedLines);
		LayoutParams textParams = (LayoutParams) textView.getLayoutParams();
		textParams.height = finalHeight;
		textView.setLayoutParams(textParams);
        ObjectAnimator rotationF = ObjectAnimator.ofFloat(arrowView, "rotation", 180, 0);
		AnimatorSet aSet = new AnimatorSet();
		aSet.setDuration(500);
		aSet.play(rotationF);
		aSet.start();
	}
	
	private void toggle() {
		expanded = !expanded;
		final int finalHeight;
		float rotFrom, rotTo;
		if (expanded) {
			// Expanding sets the line limit before animating; for example, 8 lines of 40 pixels
			// target 320. Collapsing does not change maxLines here.
			finalHeight = expandedLines * textView.getLineHeight();
			textView.setMaxLines(expandedLines);
			rotFrom = 0;
			rotTo = 180;
		} else {
			int lineHeight = textView.getLineHeight();
			finalHeight = collapsedLines * lineHeight;
			rotFrom = 180;
			rotTo = 0;
		}

		final LayoutParams textParams = (LayoutParams) textView.getLayoutParams();

		// Starts from the current laid-out height, so a toggle during a running animation starts
		// wherever the height is at that moment.
		ValueAnimator heightA = ValueAnimator.ofInt(textView.getHeight(), finalHeight);
		heightA.addUpdateListener(new HeightUpdateListener(this, textParams));
        ObjectAnimator rotationF = ObjectAnimator.ofFloat(arrowView, "rotation", rotFrom, rotTo);
		
		AnimatorSet aSet = new AnimatorSet();
		aSet.setDuration(500);
		// play().with() runs the rotation and the height change together over the set's 500 ms.
		aSet.play(rotationF).with(heightA);
		aSet.start();
		aSet.addListener(new ToggleAnimatorListener(this));
	}

}
