/*
 * Supplies ready-made Universal Image Loader display options. defaultOptions leaves the view
 * unchanged while loading or on failure, and the other options show a given drawable in those
 * cases.
 */
package com.eldero.mall.navigation;

import com.eldero.mall.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader 的显示参数。图片都缓存在内存和磁盘中。
 */
public class ImageOptions {

    /**
     * 不设占位图：加载中和失败时保留视图原有内容（背景、角标等透明图层用它）。
     */
    public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * 加载中、地址为空和加载失败时显示默认底图。
     */
    public static DisplayImageOptions displayOptions = withDefaultImage(R.drawable.default_bg);

    /**
     * 加载中、地址为空和加载失败时显示给定的图片资源。
     */
    public static DisplayImageOptions withDefaultImage(int resId) {
        // Each call builds a new options object that uses the one resource for loading,
        // empty-address and failure states.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * create and forResource are aliases that return the same thing as withDefaultImage.
     */
    public static DisplayImageOptions create(int resId) {
        return withDefaultImage(resId);
    }

    public static DisplayImageOptions forResource(int resId) {
        return withDefaultImage(resId);
    }
}
