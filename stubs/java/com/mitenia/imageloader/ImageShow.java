package com.mitenia.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for the Ntalker chat SDK's image loader com.mitenia.imageloader.ImageShow (absent from
 * the repo): shows a picture from its address with the app's Universal Image Loader, with the given
 * pictures while it loads and when it fails.
 */
public class ImageShow {

	private static ImageShow imageShow;

	public static ImageShow getInstance(Context context) {
		if (imageShow == null) {
			imageShow = new ImageShow();
		}
		return imageShow;
	}

	public void DisplayImage(String url, ImageView imageView, int loadingRes, int failRes) {
		ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes).showImageOnFail(failRes).build());
	}
}
