/*
 * Loads images for list positions. A memory-cache hit is delivered at once, while a miss shows a
 * placeholder and queues a network fetch on a background thread, whose result is posted back to
 * the thread that built the loader. lock, unlock and restore share the mAllowLoad and firstLoad
 * flags and the lock monitor with the queued tasks, which pause while loading is locked. After the
 * first lock, only positions inside the range set by setLoadLimit are fetched.
 */
package com.eldero.mall.base.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.eldero.mall.base.application.ModHaoBuyApplication;
import com.eldero.mall.base.callback.ImageLoadListener;

public class SyncImageLoader {

    private ModHaoBuyApplication app;
    private Context mContext;
    private Object lock = new Object();
    private boolean mAllowLoad = true;
    private boolean firstLoad = true;
    private int mStartLoadLimit = 0;
    private int mStopLoadLimit = 0;

    /**
     * Bound to the Looper of the constructing thread, so the loader must be built on a thread that
     * has one; fetched images are delivered on that thread.
     */
    final Handler handler = new Handler();

    public SyncImageLoader(Context context) {
        mContext = context;
        // The application context must be a ModHaoBuyApplication, which supplies both the memory
        // cache and the network fetch.
        app = (ModHaoBuyApplication) mContext.getApplicationContext();
        runInOutherThread = new RunInOtherThread();
        runInOutherThread.start();
    }

    private RunInOtherThread runInOutherThread;

    /**
     * Ignored when start exceeds stop; otherwise the range widens by one on each side, so
     * setLoadLimit(5, 10) accepts positions 4 to 11.
     */
    public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
        if (startLoadLimit > stopLoadLimit) {
            return;
        }
        mStartLoadLimit = startLoadLimit - 1;
        mStopLoadLimit = stopLoadLimit + 1;
    }

    public void restore() {
        mAllowLoad = true;
        firstLoad = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Pausing also ends the first-load phase, so after unlock only positions within the load
     * limits are fetched; restore reopens loading for every position.
     */
    public void lock() {
        mAllowLoad = false;
        firstLoad = false;
    }

    public void unlock() {
        mAllowLoad = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void loadImage(Integer t, String imageUrl,
                          ImageLoadListener imageLoadListener, ImageView iv,
                          int cacheResId, View mView) {
        final String mImageUrl = imageUrl;
        final Integer mt = t;
        final ImageLoadListener imageLoadListener_temp = imageLoadListener;
        final View mView_temp = mView;
        final ImageView mImageView = iv;

        Bitmap cachedBitmap = app.getBitmapFromCache(mImageUrl);

        if (cachedBitmap == null) {
            if (cacheResId != 0) {
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setAdjustViewBounds(true);
                iv.setImageResource(cacheResId);
            }

            // If the worker thread has no handler yet, the request is dropped and no callback
            // follows.
            if (runInOutherThread != null && runInOutherThread.getHandler() != null) {
                runInOutherThread.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // 如果已锁定，就等待
                        synchronized (lock) {
                            // Waits at most once; after restore or unlock wakes the task, the
                            // flags below are checked again before any fetch.
                            if (!mAllowLoad) {
                                try {
                                    lock.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (mAllowLoad && firstLoad) {
                            loadImage(mImageUrl, mt, imageLoadListener_temp, mImageView, mView_temp);
                        }

                        // Example: with limits 4 to 11 after lock and unlock, position 7 is
                        // fetched and position 3 is skipped.
                        if (mAllowLoad && !firstLoad && mt <= mStopLoadLimit
                                && mt >= mStartLoadLimit) {
                            loadImage(mImageUrl, mt, imageLoadListener_temp, mImageView, mView_temp);
                        }
                    }
                });
            }
        } else {
            // Cache hits call the listener directly on the caller's thread.
            imageLoadListener.onImageLoad(t, iv, cachedBitmap, mView);
        }
    }

    private void loadImage(String mImageUrl, Integer mt,
                           ImageLoadListener imageLoadListener, ImageView mImageView, View mView) {
        final Integer mt_temp = mt;
        final ImageLoadListener imageLoadListener_temp = imageLoadListener;
        final View mView_temp = mView;
        final ImageView mImageView_temp = mImageView;

        // Runs on the worker thread; a null result ends the request with no callback.
        Bitmap cachedImage4Net = app.getBitmapFromNetWork(mImageUrl);

        if (cachedImage4Net != null) {
            final Bitmap bitmap = cachedImage4Net;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the delivering thread, so a result that arrives after lock
                    // is dropped.
                    if (mAllowLoad) {
                        imageLoadListener_temp.onImageLoad(mt_temp,
                                mImageView_temp, bitmap,
                                mView_temp);
                    }
                }
            });
        }
    }
}
