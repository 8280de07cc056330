package com.zaldato.kuplaycamera.gpuimage;

import android.net.Uri;
import android.os.Handler;

/**
 * The still-image side of the library: the filter applied to images, and the state of a picture
 * save, whose media-scan callback (GPUImage$SaveTask$1) reports the saved picture on the task's
 * handler. (No anonymous classes here: GPUImage$1 is a separate class of this package.)
 */
public class GPUImage {
    GPUImageFilter mFilter;

    public GPUImage(GPUImageFilter filter) {
        mFilter = filter;
    }

    /** A picture save; the listener hears of the saved picture on the thread that made the task. */
    class SaveTask {
        final Handler mHandler;
        final OnPictureSavedListener mListener;

        SaveTask(OnPictureSavedListener listener) {
            mListener = listener;
            mHandler = new Handler();
        }
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }
}
