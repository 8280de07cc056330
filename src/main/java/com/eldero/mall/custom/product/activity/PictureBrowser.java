/*
 * Shows a swipeable, zoomable gallery of images passed in the launching intent, either as tagged
 * URLs loaded asynchronously or, in upload mode, as Base64 strings from Cache decoded into
 * bitmaps. initData reads the extras and wires the views, then initView builds one ImageViewTouch
 * per image and hands the list to MyPagerAdapter. A single touch listener on the ViewPager feeds
 * the gesture and scale detectors and decides per event whether the image pans or the pager turns.
 * The mOnScale, mOnPagerScoll and mPaused flags are shared between these listeners to keep pinch,
 * pan and page swipes from acting on the same touches.
 */
package com.eldero.mall.custom.product.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.secrecy.BASE64Decoder;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.stretch.GestureDetector;
import com.eldero.mall.base.widget.stretch.ImageViewTouch;
import com.eldero.mall.base.widget.stretch.PagerAdapter;
import com.eldero.mall.base.widget.stretch.ScaleGestureDetector;
import com.eldero.mall.base.widget.stretch.ViewPager;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览类
 * 
 */
public class PictureBrowser extends BaseActivity implements View.OnClickListener {
	// 图片列表
	private String[] IMG;
	/**
	 * Must be created in initData before initView calls setImageView on it.
	 */
	private MyPagerAdapter mAdapter;
	private ViewPager mViewPager;
	/**
	 * Stays -1 when the intent has no extras.
	 */
	private int curPosition = -1;
	private ScaleGestureDetector mScaleGestureDetector;
	private GestureDetector mGestureDetector;
	private TextView mPage;
	/**
	 * True from pinch start until 300 ms after it ends; while true the gesture detector and the
	 * pager-forwarding branch of the touch listener are skipped.
	 */
	private boolean mOnScale = false;
	private boolean mOnPagerScoll = false;
	private boolean IsUploadPhoto;
	private ZoomControls mZoomButtons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_browser);
		// Registered before any image is requested, so the asynchronous loads started from
		// instantiateItem have a listener to deliver their bitmaps to.
		setImageLoadListener(mImageLoad);
		initData();
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		selectActivityExitAnim(1); 
	}

	// 设置图片加载监听器
	private ImageLoadListener mImageLoad = new ImageLoadListener() {
		@Override
		public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
			// The bitmap is set on the view and then the zoom base is reset, so each loaded image
			// starts at its fitted scale.
			if (iv != null && bitmap != null) {
				iv.setImageBitmap(bitmap);
				((ImageViewTouch) iv).setImageBitmapResetBase(bitmap, true);
			}
		}
	};

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		if (getIntent().getExtras() != null) {
			IMG = getIntent().getExtras().getStringArray("imgs");
			curPosition = getIntent().getExtras().getInt("position");
			//判断是否是上传照片
			IsUploadPhoto = getIntent().getExtras().getBoolean("upload_photo");
		}
		// Upload mode replaces the intent's array with cached Base64 strings: a list of 3 gives
		// three entries, 2 gives two, and any other size gives only the first.
		if (IsUploadPhoto && Cache.getInstance().getmTempBitmapListString() != null && Cache.getInstance().getmTempBitmapListString().size() > 0) {
			int count = Cache.getInstance().getmTempBitmapListString().size();
			if (count == 3) {
				IMG = new String[] { Cache.getInstance().getmTempBitmapListString().get(0), Cache.getInstance().getmTempBitmapListString().get(1),
						Cache.getInstance().getmTempBitmapListString().get(2) };
			} else if (count == 2) {
				IMG = new String[] { Cache.getInstance().getmTempBitmapListString().get(0), Cache.getInstance().getmTempBitmapListString().get(1) };
			} else {
				IMG = new String[] { Cache.getInstance().getmTempBitmapListString().get(0) };
			}
		}
		mViewPager = (ViewPager) findViewById(R.id.image_viewpager);
		mViewPager.setOnPageChangeListener(mPageListener);
		setupOnTouchListeners(mViewPager);
		mPage = (TextView) findViewById(R.id.page);
		mAdapter = new MyPagerAdapter();
		mZoomButtons = (ZoomControls) findViewById(R.id.zoomButtons);
		// Both zoom buttons act on whichever page is current and then refresh which buttons stay
		// enabled.
		mZoomButtons.setOnZoomInClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				getCurrentImageView().zoomIn();
				updateZoomButtonsEnabled();
			}
		});
		mZoomButtons.setOnZoomOutClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				getCurrentImageView().zoomOut();
				updateZoomButtonsEnabled();
			}
		});
	}
	/**
	 * 更新缩放按钮的可操作状态.
	 */
	private void updateZoomButtonsEnabled() {
		// For example, with mMaxZoom 4 and a scale of 4, zoom-in is disabled while zoom-out stays
		// enabled.
		ImageViewTouch imageView = getCurrentImageView();
		if (imageView != null) {
			float scale = imageView.getScale();
			mZoomButtons.setIsZoomInEnabled(scale < imageView.mMaxZoom);
			mZoomButtons.setIsZoomOutEnabled(scale > imageView.mMinZoom);
		}
	}

	private void initView() {
		// Zoom buttons start hidden; a single tap toggles them.
		mZoomButtons.setVisibility(View.INVISIBLE);
		if (IMG != null && IMG.length > 0) {
			findViewById(R.id.page_layout).setVisibility(View.VISIBLE);
			List<ImageViewTouch> imageList = new ArrayList<ImageViewTouch>();
			for (String image : IMG) {
				ImageViewTouch iv = new ImageViewTouch(PictureBrowser.this);
				if (IsUploadPhoto) {
					// Upload entries are decoded right away; other entries keep their URL in the
					// tag for updateImage to load later.
					Bitmap bitmap = String2Bitmap(image);
					iv.setImageBitmap(bitmap);
					iv.setImageBitmapResetBase(bitmap, true);
				} else {
					iv.setTag(image);
				}
				imageList.add(iv);
			}
			// The page label starts at 1/N.
			SetPageShow(0, IMG.length);
			mAdapter.setImageView(imageList, PictureBrowser.this);
			mViewPager.setAdapter(mAdapter);
			mViewPager.setCurrentItem(curPosition);
		} else
			findViewById(R.id.page_layout).setVisibility(View.GONE);

	}

	private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			mOnPagerScoll = true;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// State 1 marks a scroll in progress; any other state clears the flag, so the gesture
			// detector is used again.
			if (state == 1)
				mOnPagerScoll = true;
			else if (state == 2)
				mOnPagerScoll = false;
			else
				mOnPagerScoll = false;
		}

		@Override
		public void onPageSelected(int position, int prePosition) {
			updateZoomButtonsEnabled();
			// The pager may report positions beyond the list length, so the index is folded:
			// position 7 with 3 images shows "2/3".
			if (IMG != null)
				SetPageShow(position % IMG.length, IMG.length);
		}
	};

	private class MyPagerAdapter extends PagerAdapter {
		private Context mContext;
		private List<ImageViewTouch> mImageList;

		public void setImageView(List<ImageViewTouch> list, Context context) {
			mImageList = list;
			mContext = context;
		}

		@Override
		public int getCount() {
			// More than two images make the count effectively endless so paging wraps around; each
			// position is then mapped back with position modulo size.
			return mImageList.size() > 2 ? Integer.MAX_VALUE : mImageList.size();
		}

		public ImageViewTouch getCurrentView(int position) {
			// The same modulo mapping as instantiateItem, so the view returned here is the one
			// placed for that pager position.
			return mImageList.get(position % mImageList.size());
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * POSITION_UNCHANGED = -1;
		 * POSITION_NONE = -2;
		 */
		@Override
		public int getItemPosition(Object object) {
			return -2;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// Views are only detached when there are more than three images; with three or fewer
			// they stay in the pager and are re-added on demand.
			if (mImageList.size() > 3)
				((ViewPager) container).removeView(mImageList.get(position % mImageList.size()));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Only URL mode loads asynchronously; in upload mode the bitmap was already set in
			// initView.
			if(!IsUploadPhoto)
				updateImage(position % mImageList.size());

			// One ImageViewTouch serves every position with the same remainder, and an Android
			// view may only have one parent, so it is detached before being added again.
			if (((ViewPager) container).getChildAt(position % mImageList.size()) != null)
				((ViewPager) container).removeView(mImageList.get(position % mImageList.size()));
			((ViewPager) container).addView(mImageList.get(position % mImageList.size()), 0);
			return mImageList.get(position % mImageList.size());
		}

		private void updateImage(final int position) {
			// The URL comes from the tag set in initView; default_bg is passed along with it.
			OnImageLoad(mImageList.get(position), (String) mImageList.get(position).getTag(), position, R.drawable.default_bg, null);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
	}

	private void SetPageShow(int position, int count) {
		// Builds a label such as "2/5" from a zero-based index and a total.
		mPage.setText(new StringBuilder(String.valueOf(position + 1)).append("/").append(count).toString());
	}

	private boolean mPaused;

	@Override
	protected void onStart() {
		super.onStart();
		mPaused = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		mPaused = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While the activity is stopped every touch is consumed without being passed to any view.
		if (mPaused) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void setupOnTouchListeners(View rootView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			mScaleGestureDetector = new ScaleGestureDetector(this, new MyOnScaleGestureListener());
		}

		mGestureDetector = new GestureDetector(this, new MyGestureListener());

		View.OnTouchListener rootListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				// Plain gestures are suppressed during a pinch or a page swipe so panning does not
				// fight either one.
				if (!mOnScale && !mOnPagerScoll)
					mGestureDetector.onTouchEvent(event);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
					if (!mOnPagerScoll)
						try {
							// IllegalArgumentException from the scale detector is printed and the
							// event is still processed below.
							mScaleGestureDetector.onTouchEvent(event);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}
				}
				ImageViewTouch currentView = getCurrentImageView();
				try {
					if (currentView != null && !mOnScale) {
						Matrix m = currentView.getImageViewMatrix();
						Bitmap shown = currentView.mBitmapDisplayed.getBitmap();
						// With no bitmap shown there is nothing to pan, so the event goes straight
						// to the pager.
						if (shown == null) {
							PictureBrowser.this.mViewPager.onTouchEvent(event);
							return true;
						}
						// Maps the bitmap bounds into view coordinates; with a view 1080 wide,
						// bounds of -200 to 1400 overflow both edges and the image keeps the drag,
						// while 0 to 1080 lets the pager turn pages.
						RectF rect = new RectF(0, 0, shown.getWidth(), shown.getHeight());
						m.mapRect(rect);
						// 图片两侧都超出视图时由图片自己处理滑动，否则交给ViewPager翻页
						if (rect.right > currentView.getWidth() + 0.1 && rect.left < -0.1) {
							return true;
						} else {
							PictureBrowser.this.mViewPager.onTouchEvent(event);
						}
					}
				}

				catch (ArrayIndexOutOfBoundsException e) {
				} catch (IllegalArgumentException e) {
				} catch (NullPointerException e) {
				}
				// The listener consumes every event itself, including those swallowed by the empty
				// catch blocks.
				return true;
			}
		};

		rootView.setOnTouchListener(rootListener);
	}

	private ImageViewTouch getCurrentImageView() {
		return ((ImageViewTouch) mAdapter.getCurrentView(mViewPager.getCurrentItem()));
	}

	private class MyOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		float currentScale;
		float currentMiddleX;
		float currentMiddleY;

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			updateZoomButtonsEnabled();
			ImageViewTouch imageView = getCurrentImageView();
			if (imageView != null) {
				// Past mMaxZoom, the image animates back from the overshoot ratio to 1, and the
				// stored scale is pinned to mMaxZoom.
				if (currentScale > imageView.mMaxZoom) { // 如果放大值大于mMaxZoom，把大图缩小到原图的（1/mMaxZoom）倍.
					imageView.zoomToNoCenterWithAni(currentScale / imageView.mMaxZoom, 1, currentMiddleX, currentMiddleY);
					currentScale = imageView.mMaxZoom;
					imageView.zoomToNoCenterValue(currentScale, currentMiddleX, currentMiddleY);
				} else if (currentScale < imageView.mMinZoom) { // 如果缩放值小于mMinZoom，把大图放大到原图的（1/mMinZoom）倍.
					// Below mMinZoom, the image animates up to mMinZoom and the stored scale is
					// pinned there.
					imageView.zoomToNoCenterWithAni(currentScale, imageView.mMinZoom, currentMiddleX, currentMiddleY);
					currentScale = imageView.mMinZoom;
					imageView.zoomToNoCenterValue(currentScale, currentMiddleX, currentMiddleY);
				} else
					imageView.zoomToNoCenter(currentScale, currentMiddleX, currentMiddleY);

				imageView.center(true, true);
				// The 300 ms delay keeps touches arriving just after the pinch from panning or
				// turning the page.
				imageView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mOnScale = false;
					}
				}, 300);
			}
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			mOnScale = true;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector, float middleX, float middleY) {
			ImageViewTouch imageView = getCurrentImageView();
			if (imageView != null) {
				// The target scale is cumulative: a current scale of 2 and a factor of 1.1 give
				// 2.2, applied around the pinch midpoint while the gesture lasts and saved for
				// onScaleEnd.
				currentScale = imageView.getScale() * detector.getScaleFactor();
				currentMiddleX = middleX;
				currentMiddleY = middleY;
				if (detector.isInProgress()) {
					imageView.zoomToNoCenter(currentScale, middleX, middleY);
				}
			}
			return true;
		}
	}

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (mOnScale)
				return true;

			if (mPaused)
				return false;

			ImageViewTouch imageView = getCurrentImageView();

			if (imageView != null) {
				// Pans by the negated scroll distances.
				imageView.panBy(-distanceX, -distanceY);
				imageView.center(true, true);
				imageView.center(true, true);
			}
			return true;
		}

		@Override
		public boolean onUp(MotionEvent e) {
			return super.onUp(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// The zoom buttons' enabled state is refreshed each time they are shown, since the
			// scale may have changed while they were hidden.
			if (mZoomButtons.getVisibility() == View.VISIBLE) {
				// 如果控制按钮是可见的，就隐藏缩放按钮，否则显示
				mZoomButtons.setVisibility(View.INVISIBLE);
			} else {
				// 显示缩放按钮并更新其显示状态
				updateZoomButtonsEnabled();
				mZoomButtons.setVisibility(View.VISIBLE);
			}
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (mPaused)
				return false;

			ImageViewTouch imageView = getCurrentImageView();

			if (imageView != null) {
				// Images fitted below their natural size toggle between scale 1 and a 3x zoom at
				// the tapped point, switching at scale 2.
				if (imageView.mBaseZoom < 1.f) {
					if (imageView.getScale() > 2.f) {
						imageView.zoomTo(1.f);
					} else {
						imageView.zoomToPoint(3.f, e.getX(), e.getY());
					}
				} else {
					// Otherwise the switch point is the midpoint of the zoom range: with mMinZoom
					// 1 and mMaxZoom 4, a scale above 2.5 zooms out to 1, else in to 4 at the tap.
					if (imageView.getScale() > (imageView.mMinZoom + imageView.mMaxZoom) / 2f) {
						imageView.zoomTo(imageView.mMinZoom);
					} else {
						imageView.zoomToPoint(imageView.mMaxZoom, e.getX(), e.getY());
					}
				} 
				updateZoomButtonsEnabled();
			}
			return true;
		}
	}

	// String转bitmap
	private Bitmap String2Bitmap(String imgStr) {
		// 对字节数组字符串进行Base64解码并生成图片
		if (StringUtils2.isEmpty(imgStr)) // 图像数据为空
			return null;
		// Returns null for an empty string, a decoding IOException, or an empty decoded buffer, so
		// upload pages may end up with no bitmap.
		BASE64Decoder decoder = new BASE64Decoder();
		try {
			byte[] b = decoder.decodeBuffer(imgStr);
			for (int i = 0; i < b.length; ++i) {
				if (b[i] < 0) {// 调整异常数据
					b[i] += 256;
				}
			}

			if (b.length != 0)
				return NBSBitmapFactoryInstrumentation.decodeByteArray(b, 0, b.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Only the back view is routed here; it was registered in initData.
		case R.id.back:
			back();
			break;
		default:
			break;
		}
	}
}
