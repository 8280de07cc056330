package com.zaldato.kuplaycamera.gpuimage;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;

/**
 * The still-image side of the library: the filter applied to images, and the state of a picture
 * save, whose media-scan callback (SaveTask.ScanCompletedListener) reports the saved picture on the
 * task's handler.
 */
public class GPUImage {
    /**
     * Package-visible so that FilterDestroyRunnable can reach it.
     */
    GPUImageFilter mFilter;

    public GPUImage(GPUImageFilter filter) {
        mFilter = filter;
    }

    /** Destroys the image's filter. */
    static class FilterDestroyRunnable
      implements Runnable
    {
      final GPUImage image;

      FilterDestroyRunnable(GPUImage image) {
        this.image = image;
      }
      
      public void run()
      {
        // Holds the filter's monitor so the notify below is legal and wakes a thread waiting on that
        // same filter for destroy to finish.
        synchronized (this.image.mFilter)
        {
          this.image.mFilter.destroy();
          // Wakes one thread waiting on this filter's monitor, and only after destroy has
          // returned.
          this.image.mFilter.notify();
          return;
        }
      }
    }

    /** A picture save; the listener hears of the saved picture on the thread that made the task. */
    class SaveTask {
        final Handler mHandler;
        final OnPictureSavedListener mListener;

        SaveTask(OnPictureSavedListener listener) {
            mListener = listener;
            // Bound to the looper of the thread that builds the task. That thread must have a
            // looper, or the constructor throws.
            mHandler = new Handler();
        }

        /** Reports the scanned picture to the task's listener. */
        class ScanCompletedListener
          implements MediaScannerConnection.OnScanCompletedListener
        {
          final GPUImage.SaveTask task;

          ScanCompletedListener(GPUImage.SaveTask task) {
            this.task = task;
          }
          
          public void onScanCompleted(String path, final Uri uri)
          {
            // With no listener the scan result is dropped; otherwise the callback is moved off the scanner
            // thread onto the task's handler.
            if (this.task.mListener != null) {
              this.task.mHandler.post(new Runnable()
              {
                public void run()
                {
                  // uri is null when the scan failed, and it is passed on as is.
                  task.mListener.onPictureSaved(uri);
                }
              });
            }
          }
        }
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }
}
