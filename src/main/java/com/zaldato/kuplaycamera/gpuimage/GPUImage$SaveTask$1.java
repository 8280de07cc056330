package com.zaldato.kuplaycamera.gpuimage;

import android.media.MediaScannerConnection;
import android.net.Uri;

class GPUImage$SaveTask$1
  implements MediaScannerConnection.OnScanCompletedListener
{
  final GPUImage.SaveTask task;

  GPUImage$SaveTask$1(GPUImage.SaveTask task) {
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
          task.mListener.onPictureSaved(uri);
        }
      });
    }
  }
}
