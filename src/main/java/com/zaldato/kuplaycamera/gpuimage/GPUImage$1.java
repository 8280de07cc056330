package com.zaldato.kuplaycamera.gpuimage;

class GPUImage$1
  implements Runnable
{
  final GPUImage image;

  GPUImage$1(GPUImage image) {
    this.image = image;
  }
  
  public void run()
  {
    // Holds the filter's monitor so the notify below is legal and wakes a thread waiting on that
    // same filter for destroy to finish.
    synchronized (this.image.mFilter)
    {
      this.image.mFilter.destroy();
      this.image.mFilter.notify();
      return;
    }
  }
}
