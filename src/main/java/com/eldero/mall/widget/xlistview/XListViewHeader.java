/*
 * Pull-to-refresh header that grows from zero height and shows frames picked from how far it has
 * been pulled. The owning list drives it through two calls. setVisiableHeight resizes the inner
 * layout and, while not refreshing, picks one of 69 still frames. setState swaps the hint text and
 * starts or stops the looping animation. The field state links the two: frames follow the pull
 * only in the normal and ready states, and the refreshing state hands the icon over to the
 * animation.
 */
package com.eldero.mall.widget.xlistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.util.CommonUtils;

public class XListViewHeader extends LinearLayout {

    /**
     * Frame table indexed 0 to 68 by setVisiableHeight; the cap of 68 there depends on this
     * holding exactly 69 entries.
     */
    private static final int[] loadingFrames = new int[] {
            R.drawable.plane_loading_01, R.drawable.plane_loading_02, R.drawable.plane_loading_03,
            R.drawable.plane_loading_04, R.drawable.plane_loading_05, R.drawable.plane_loading_06,
            R.drawable.plane_loading_07, R.drawable.plane_loading_08, R.drawable.plane_loading_09,
            R.drawable.plane_loading_10, R.drawable.plane_loading_11, R.drawable.plane_loading_12,
            R.drawable.plane_loading_13, R.drawable.plane_loading_14, R.drawable.plane_loading_15,
            R.drawable.plane_loading_16, R.drawable.plane_loading_17, R.drawable.plane_loading_18,
            R.drawable.plane_loading_19, R.drawable.plane_loading_20, R.drawable.plane_loading_21,
            R.drawable.plane_loading_22, R.drawable.plane_loading_23, R.drawable.plane_loading_24,
            R.drawable.plane_loading_25, R.drawable.plane_loading_26, R.drawable.plane_loading_27,
            R.drawable.plane_loading_28, R.drawable.plane_loading_29, R.drawable.plane_loading_30,
            R.drawable.plane_loading_31, R.drawable.plane_loading_32, R.drawable.plane_loading_33,
            R.drawable.plane_loading_34, R.drawable.plane_loading_35, R.drawable.plane_loading_36,
            R.drawable.plane_loading_37, R.drawable.plane_loading_38, R.drawable.plane_loading_39,
            R.drawable.plane_loading_40, R.drawable.plane_loading_41, R.drawable.plane_loading_42,
            R.drawable.plane_loading_43, R.drawable.plane_loading_44, R.drawable.plane_loading_45,
            R.drawable.plane_loading_46, R.drawable.plane_loading_47, R.drawable.plane_loading_48,
            R.drawable.plane_loading_49, R.drawable.plane_loading_50, R.drawable.plane_loading_51,
            R.drawable.plane_loading_52, R.drawable.plane_loading_53, R.drawable.plane_loading_54,
            R.drawable.plane_loading_55, R.drawable.plane_loading_56, R.drawable.plane_loading_57,
            R.drawable.plane_loading_58, R.drawable.plane_loading_59, R.drawable.plane_loading_60,
            R.drawable.plane_loading_61, R.drawable.plane_loading_62, R.drawable.plane_loading_63,
            R.drawable.plane_loading_64, R.drawable.plane_loading_65, R.drawable.plane_loading_66,
            R.drawable.plane_loading_67, R.drawable.plane_loading_68, R.drawable.plane_loading_69
    };

	private LinearLayout headerLayout;
	private ImageView animIcon;
	private TextView hintView;
	private AnimationDrawable loadingAnim;


	/**
	 * Starts at 0, the same value as STATE_NORMAL, so the header begins in the normal state
	 * without calling setState.
	 */
	private int state = 0;

	private final static int STATE_NORMAL = 0;
	private final static int STATE_READY = 1;
	private final static int STATE_REFRESHING = 2;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		// Height 0 keeps the header hidden until the list calls setVisiableHeight.
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
                0);
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		addView(headerLayout, params);
		// Bottom gravity pins the content to the lower edge, so pulling reveals it from the bottom
		// up.
		setGravity(Gravity.BOTTOM);

		animIcon = (ImageView) findViewById(R.id.xlistview_header_anim_icon);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);

        // The animation lives in the background, so clearing the foreground image later lets it
        // show through.
        animIcon.setBackgroundResource(R.drawable.head_loading);
        loadingAnim = (AnimationDrawable) animIcon.getBackground();
	}

	public void setState(int state) {
		// An early return on the same state keeps a running animation from being restarted or its
		// text reset on repeated calls.
		if (state == this.state){
		    return;
		}
		
		if (state == STATE_REFRESHING) {
            // Clears the still frame set by setVisiableHeight so it no longer covers the animated
            // background.
            animIcon.setImageResource(0x0);
            loadingAnim.start();
		} else {
		    loadingAnim.stop();
		}
		
		switch(state){
		case STATE_NORMAL:
			hintView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
			    hintView.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
		}
		
		// This is stored last so the checks above still compare against the previous state.
		this.state = state;
	}
	
	/**
	 * Negative heights are clamped to 0 before being applied as the inner layout's height.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0) {
            height = 0;
        }
		LayoutParams lp = (LayoutParams) headerLayout
				.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
		
		// The frame is updated only while not refreshing, since in that state the animation owns
		// the icon.
		if(state == STATE_NORMAL || state == STATE_READY){
            if(height < CommonUtils.dipToPx(44.0F)){
                // 高度小于44dp时直接显示第一帧
                animIcon.setImageResource(loadingFrames[0]);
            }else{
                // Each 69 px of pull past 44dp moves one frame forward. Example: if 44dp comes to
                // 132 px, a height of 270 gives (270-132)/69 = 2, which is frame index 2. Heights
                // far past the threshold are held at index 68.
                int gifDraw = (height - CommonUtils.dipToPx(44.0F))/69;
                if (gifDraw > 68){
                    gifDraw = 68;
                }
                animIcon.setImageResource(loadingFrames[gifDraw]);
            }
		}
	}
	
	/**
	 * Reads the laid-out height, which can lag behind a value just set until the next layout pass.
	 */
	public int getVisiableHeight() {
		return headerLayout.getHeight();
	}

}
