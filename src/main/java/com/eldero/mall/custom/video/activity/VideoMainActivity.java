/*
 * Turns one image into two touch targets split at half its measured width. A tap counts only when
 * press and release land on a non-transparent pixel inside the image's background bitmap and in
 * the same half. The image width is measured once after the first layout and used for the split.
 */
package com.eldero.mall.custom.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.ui.video.VideoListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 一级视频页：左半边进入视频列表，右半边进入直播
 * 
 */
public class VideoMainActivity extends BaseActivity implements
		View.OnTouchListener {
	/**
	 * Only index 0 is used: the half chosen on ACTION_DOWN, 1 for left, 2 for right, or -1 when
	 * the press was on a transparent pixel or outside the bitmap.
	 */
	private int[] mCLickPosition;
	private ImageView mVideoImg;
	/**
	 * Width and height of the image, filled in on the first global layout.
	 */
	private int[] mVideoImgSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.video_main);
		initData();
	}

	private void initData() {
		mCLickPosition = new int[2];
		mVideoImg = (ImageView) findViewById(R.id.video_main_img);
		mVideoImg.setOnTouchListener(this);
		mVideoImg.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The listener removes itself so the size is recorded only once.
						mVideoImg.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						mVideoImgSize = new int[2];
						mVideoImgSize[0] = mVideoImg.getWidth();
						mVideoImgSize[1] = mVideoImg.getHeight();
					}
				});

	}

	private void EnterVideoListPager() {
		Intent intent = new Intent();
		intent.setClass(this, VideoListActivity.class);
		this.startActivity(intent);
	}

	private void EnterLivePager() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		intent.putExtra("position", 2);
		this.startActivity(intent);
	}

	// 是否在透明区域或图片外点击
	private boolean IsClickTransparent(MotionEvent event) {
		// Reads the pixel of the background bitmap at the touch point; a pixel value of 0, all
		// channels zero, counts as transparent, as does any point beyond the bitmap's width or
		// height.
		BitmapDrawable bd = (BitmapDrawable) mVideoImg.getBackground();
		Bitmap bm = bd.getBitmap();
		if ((event.getX() >= 0)
				&& (event.getY() >= 0)
				&& (event.getX() <= bm.getWidth())
				&& (event.getY() <= bm.getHeight())
				&& bm.getPixel((int) event.getX(), (int) event.getY()) != 0) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!IsClickTransparent(event)) {
				// A press at or before the midpoint counts as left; with a width of 720, x = 300
				// is at most 360 and gives 1.
				if (event.getX() <= (mVideoImgSize[0] / 2.0f)) {
					mCLickPosition[0] = 1;
				} else {
					mCLickPosition[0] = 2;
				}
			} else {
				mCLickPosition[0] = -1;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Navigation happens only when the release falls in the same half as the press; a
			// press at x = 300 and release at x = 500 on a 720-wide image gives 1 and 2, so
			// nothing opens.
			if ((mCLickPosition[0] > 0) && !IsClickTransparent(event)) {
				if (mCLickPosition[0] == ((event.getX() <= (mVideoImgSize[0] / 2.0f)) ? 1
						: 2)) {
					if (event.getX() <= (mVideoImgSize[0] / 2.0f)) {
						EnterVideoListPager();
					} else {
						EnterLivePager();
					}
				}
			}
			break;
		}
		// Consuming every event keeps ACTION_UP coming to this listener after ACTION_DOWN.
		return true;
	}
}
