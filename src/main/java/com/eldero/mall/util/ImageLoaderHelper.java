/*
 * Provides one lazily created ImageLoaderHelper around Universal Image Loader's shared
 * ImageLoader. Every display overload ends in the five-argument displayImage, and both loadBitmap
 * overloads end in the three-argument one. When AppConfig.imageLoaderEnabled is false, displays do
 * nothing and bitmap loads return null.
 */
package com.eldero.mall.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.eldero.mall.config.AppConfig;
import com.eldero.mall.navigation.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageLoaderHelper {

    /**
     * Runs during construction. getImageLoader sees the field still null and fetches
     * ImageLoader.getInstance.
     */
    private ImageLoader imageLoader = getImageLoader();

    private static ImageLoaderHelper instance;

    private ImageLoaderHelper() {
    }

    /**
     * Creates the instance at most once under the class lock. The inner null check stops two
     * threads that both passed the outer check from each building one.
     */
    public static ImageLoaderHelper getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (instance == null) {
                    instance = new ImageLoaderHelper();
                }
            }
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        return imageLoader;
    }

    public void displayImage(String uri, ImageView imageView) {
        // Only this two-argument overload and loadBitmap(String) apply
        // ImageOptions.defaultOptions. The listener-only overload passes null options instead.
        displayImage(uri, imageView, ImageOptions.defaultOptions, null, null);
    }

    public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        displayImage(uri, imageView, null, listener, null);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        displayImage(uri, imageView, options, null, null);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        displayImage(uri, imageView, options, listener, null);
    }

    /**
     * The one place the enable flag is checked for display. When it is off, the view is left as it
     * is and neither listener is called.
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        if (AppConfig.imageLoaderEnabled) {
            getImageLoader().displayImage(uri, imageView, options, listener, progressListener);
        }
    }

    public Bitmap loadBitmap(String uri) {
        return loadBitmap(uri, (ImageSize) null, ImageOptions.defaultOptions);
    }

    public Bitmap loadBitmap(String uri, ImageSize imageSize, DisplayImageOptions options) {
        // loadImageSync blocks the calling thread until the bitmap is ready. A null ImageSize
        // leaves sizing to the loader.
        return AppConfig.imageLoaderEnabled ? getImageLoader().loadImageSync(uri, imageSize, options) : null;
    }

}
