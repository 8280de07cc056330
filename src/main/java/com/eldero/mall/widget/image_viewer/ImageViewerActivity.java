/*
 * Shows a list of picture addresses in a swipeable pager, each page a zoomable PhotoView loaded by
 * Universal Image Loader with its own progress views. onCreate reads the extras, picks which index
 * label shows and opens the pager at the requested picture; a page listener is registered on the
 * pager. Deleting removes the current entry from images, sets the remaining list as the result and
 * rebuilds the pager on it. exitWithAnimation swaps the pager for a single ImageView and shrinks
 * it onto originInfo.
 */
package com.eldero.mall.widget.image_viewer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.fimg.viewimgs.CircleProgressView;
import com.eldero.mall.widget.fimg.viewimgs.ViewPagerFixed;
import com.eldero.mall.widget.fimg.zoom.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图片浏览（action com.eldero.mall.action.image_viewer）
 * <p>
 * Extras: "urls" the pictures, "position" the one to show first, "allow_close" true to only look
 * at them (a tap closes; the round index shows), false to be able to delete them (the header with
 * back, index and delete shows; the pictures left go back as the result's "urls"), "show_ad" to
 * show the ad label, "origin_info" (a Rect in the window) where the picture was opened from, which
 * closing animates it back to.
 */
public class ImageViewerActivity extends BaseActivity {

    ViewPagerFixed pager;
    ImageView animationView;
    TextView headerIndex;
    RelativeLayout galleryHeader;
    TextView roundIndexNoAd;
    TextView adLabel;
    Unbinder unbinder;

    ArrayList<String> images;
    Rect originInfo;
    ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The viewer has its own header, so the shared action bar is hidden.
        actionBar.setVisibility(View.GONE);
        setContentView(R.layout.image_viewer_activity);
        // Binding comes after setContentView because ButterKnife looks up views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        images = intent.getStringArrayListExtra("urls");
        // A missing urls extra gives an empty pager rather than a null list.
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = intent.getIntExtra("position", 0);
        boolean allowClose = intent.getBooleanExtra("allow_close", true);
        boolean showAd = intent.getBooleanExtra("show_ad", false);
        originInfo = intent.getParcelableExtra("origin_info");

        galleryHeader.setVisibility(allowClose ? View.GONE : View.VISIBLE);
        roundIndexNoAd.setVisibility(allowClose ? View.VISIBLE : View.GONE);
        adLabel.setVisibility(showAd ? View.VISIBLE : View.GONE);

        adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageIndexListener(this));
        // An out-of-range start position falls back to the first picture, e.g. position 5 with 3
        // pictures.
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        pager.setCurrentItem(position);
        showIndex(position);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void showIndex(int position) {
        // The label is 1-based, e.g. position 2 of 5 shows 3/5; an empty list shows nothing.
        String index = images.isEmpty() ? "" : (position + 1) + "/" + images.size();
        headerIndex.setText(index);
        roundIndexNoAd.setText(index);
    }

    void onBackBtnClick() {
        finish();
    }

    /** Removes the picture shown; the pictures left are the result. None left closes the viewer. */
    void onDeleteBtnClick() {
        if (images.isEmpty()) {
            return;
        }
        int position = pager.getCurrentItem();
        // remove(int) drops the entry at the current page index.
        images.remove(position);
        Intent data = new Intent();
        data.putStringArrayListExtra("urls", images);
        // The result is set on every delete, so however the viewer closes, the caller gets the
        // remaining list.
        setResult(RESULT_OK, data);
        // Deleting the last picture closes the viewer with an empty list as the result.
        if (images.isEmpty()) {
            finish();
            return;
        }
        // A fresh adapter makes the pager drop and rebuild its pages for the shortened list.
        adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);
        // The index stays the same and now shows the next picture; deleting the last entry moves
        // back one. For example, index 2 of 3 becomes index 1 of 2 and shows 2/2.
        int current = Math.min(position, images.size() - 1);
        pager.setCurrentItem(current);
        showIndex(current);
    }

    /** Shrinks the picture back to where it was opened from, then closes. */
    void exitWithAnimation(PhotoView photoView) {
        // The page's drawable is reused, so the animation starts from the image already on screen.
        animationView.setImageDrawable(photoView.getDrawable());
        animationView.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
        // Ratios of the origin rectangle to the full view, with Math.max keeping an unmeasured
        // width or height from dividing by zero. For example, a 200 px wide origin over a 1080 px
        // wide view gives about 0.185.
        float scaleX = (float) originInfo.width() / Math.max(1, animationView.getWidth());
        float scaleY = (float) originInfo.height() / Math.max(1, animationView.getHeight());
        // The translation moves the view's centre onto the origin's centre. Scaling happens around
        // the view's centre, the default pivot, so size and position line up. For example, an
        // origin centre x of 150 in a 1080 px wide view gives dx -390.
        float dx = originInfo.centerX() - animationView.getWidth() / 2f;
        float dy = originInfo.centerY() - animationView.getHeight() / 2f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(animationView, "scaleX", 1f, scaleX),
                ObjectAnimator.ofFloat(animationView, "scaleY", 1f, scaleY),
                ObjectAnimator.ofFloat(animationView, "translationX", 0f, dx),
                ObjectAnimator.ofFloat(animationView, "translationY", 0f, dy));
        set.setDuration(300);
        set.addListener(new FinishAnimationListener(this));
        set.start();
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page stale, so a data change makes the pager rebuild its
            // pages instead of keeping old ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(ImageViewerActivity.this).inflate(R.layout.image_viewer_page, container, false);
            PhotoView photo = (PhotoView) page.findViewById(R.id.image_viewer_photo);
            ProgressBar loading = (ProgressBar) page.findViewById(R.id.image_viewer_loading);
            CircleProgressView progress = (CircleProgressView) page.findViewById(R.id.image_viewer_progress);
            photo.setOnViewTapListener(new PhotoTapListener(ImageViewerActivity.this, photo));
            // The load and progress listeners are given this page's own progress views and photo.
            ImageLoader.getInstance().displayImage(images.get(position), photo, null,
                    new ImageLoadListener(ImageViewerActivity.this, progress, loading, photo),
                    new ImageProgressListener(ImageViewerActivity.this, progress));
            container.addView(page);
            // The page view itself is the key that isViewFromObject compares and destroyItem
            // removes.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
