/*
 * Shows a camera preview on a GLSurfaceView that uses OpenGL ES 2, with an optional GPU filter
 * applied to each frame. On each frame the renderer calls onDrawFrame. That call first lets the
 * camera input draw, then runs any queued tasks on the GL thread. It then renders the camera
 * framebuffer's texture through the filter into an output framebuffer and passes the resulting
 * texture id to the listener. Filter swaps and size changes arrive through runOnDraw, so their GL
 * objects are created and destroyed only during a draw.
 */
package com.zaldato.kuplaycamera.gpuimage;

import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceHolder;

import com.zaldato.kuplaycamera.gpuimage.util.TextureRotationUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImage2
        implements SurfaceHolder.Callback, GPUImageRenderer2.Source
{
    private static final String TAG = "GPUImage2";
    private boolean mIsPreview;
    private final FloatBuffer mGLCubeBuffer;
    private final FloatBuffer mGLTextureBuffer;
    GPUImageFilter mFilter;
    GPUImageFramebuffer mOutputFramebuffer;
    int mOutputWidth;
    int mOutputHeight;

    GPUImageRenderer2 mRenderer;
    private final Queue<Runnable> mRunOnDraw;

    private Listener mListener;
    private GPUImageCameraInput mCameraInput;

    private GLSurfaceView mGlSurfaceView;

    public GPUImage2(Listener listener)
    {
        this.mListener = listener;
        this.mCameraInput = new GPUImageCameraInput(this);
        this.mRenderer = new GPUImageRenderer2(this);
        this.mRunOnDraw = new LinkedList<Runnable>();
        // GL vertex data needs direct buffers in native byte order, at 4 bytes per float. The
        // buffers hold full-screen quad positions and unrotated texture coordinates, and are
        // rewound so GL reads from the start.
        this.mGLCubeBuffer = ByteBuffer.allocateDirect(GPUImageRenderer2.CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Cast to Buffer so position() resolves to Buffer.position on older runtimes
        ((Buffer) this.mGLCubeBuffer.put(GPUImageRenderer2.CUBE)).position(0);
        this.mGLTextureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.mGLTextureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION)).position(0);
    }

    public void setGLSurfaceView(GLSurfaceView glSurfaceView)
    {
        this.mGlSurfaceView = glSurfaceView;

        // GLSurfaceView requires these to be set before setRenderer. The config asks for 8 bits
        // per RGBA channel, a 16-bit depth buffer and no stencil.
        this.mGlSurfaceView.setEGLContextClientVersion(2);
        this.mGlSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.mGlSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        this.mGlSurfaceView.getHolder().addCallback(this);
        this.mGlSurfaceView.setRenderer(this.mRenderer);
        // In this mode a frame is drawn only when requestRender is called.
        this.mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void requestRender()
    {
        // Before setGLSurfaceView has been called this does nothing.
        if (this.mGlSurfaceView != null) {
            this.mGlSurfaceView.requestRender();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        this.mListener.onSurfaceCreated();
        this.mCameraInput.init();
    }

    // Returns the texture id of the rendered frame, or -1 when no camera frame is available
    public int onDrawFrame_(GL10 gl)
    {
        // -1 means no texture came out of this frame.
        int result = -1;
        this.mCameraInput.onDraw();
        // Queued tasks run before mOutputFramebuffer and mFilter are read, so a size change or
        // filter swap takes effect in this same frame.
        runAll(this.mRunOnDraw);
        GPUImageFramebuffer outputFramebuffer = this.mCameraInput.getOutputFramebuffer();
        if(null != outputFramebuffer ) {

            if(null == this.mFilter) {
                result = outputFramebuffer.getTextureId();
            } else {
                // A filter can be set before any setCameraImageSize task has run; in that case the
                // unfiltered camera texture is returned.
                if(null == this.mOutputFramebuffer) {
                    result = outputFramebuffer.getTextureId();
                    Log.e(TAG,"Not init mOutputFramebuffer.");
                } else {
                    this.mOutputFramebuffer.activateFramebuffer();
                    GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                    // 16640 is GL_COLOR_BUFFER_BIT (16384) plus GL_DEPTH_BUFFER_BIT (256).
                    GLES20.glClear(16640);
                    this.mFilter.onDraw(outputFramebuffer.getTextureId(), this.mGLCubeBuffer, this.mGLTextureBuffer);

                    // Unbinding here leaves the default framebuffer and no texture bound for any
                    // drawing that follows.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

                    result =  this.mOutputFramebuffer.getTextureId();
                }
            }

        }
        return result;
    }
    @Override
    public int onDrawFrame(GL10 gl) {
        int resultTextureId = this.onDrawFrame_(gl);
        // The listener is notified only when a texture was produced.
        if(resultTextureId != -1) {
            this.mListener.onDraw(resultTextureId);
        }
        return  resultTextureId;
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        Log.i(TAG, "surfaceCreated");
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        Log.i(TAG, "surfaceChanged width = " + width + " height = " + height);

    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        Log.i(TAG, "surfaceDestroyed");
    }

    protected void onStartPreview()
    {
        this.mIsPreview = true;
        this.mListener.onStartPreview();
    }

    protected void onStopPreview()
    {
        this.mIsPreview = false;
        this.mListener.onStopPreview();
    }

    protected void setCameraImageSize(final int w, final int h)
    {
        runOnDraw(new Runnable()
        {
            public void run()
            {
                // A new framebuffer is made only when the size changes. For example, repeated
                // 1280x720 calls keep the existing one, while 1920x1080 destroys it and allocates
                // a new one.
                if ((mOutputFramebuffer == null) || (w != mOutputFramebuffer.getWidth()) || (h != mOutputFramebuffer.getHeight()))
                {
                    if (mOutputFramebuffer != null)
                    {
                        mOutputFramebuffer.destroy();
                        mOutputFramebuffer = null;
                    }
                    mOutputFramebuffer = new GPUImageFramebuffer(w, h);
                }
                mOutputWidth = w;
                mOutputHeight = h;

                mRenderer.setImageSize(mOutputWidth, mOutputHeight);

                // The current filter must learn the new output size.
                if (mFilter != null) {
                    mFilter.onOutputSizeChanged(mOutputWidth, mOutputHeight);
                }
            }
        });
    }

    public void setFilter(final GPUImageFilter filter)
    {
        runOnDraw(new Runnable()
        {
            public void run()
            {

                // The old filter is destroyed after the swap, on the GL thread. Passing null
                // removes filtering, and later frames return the camera texture unchanged.
                GPUImageFilter oldFilter = mFilter;
                mFilter = filter;
                if (oldFilter != null) {
                    oldFilter.destroy();
                }
                if (mFilter != null)
                {
                    // The filter is initialised before it is sized. The size is the last one set,
                    // or 0x0 if setCameraImageSize has not run yet.
                    mFilter.init();
                    mFilter.onOutputSizeChanged(mOutputWidth, mOutputHeight);
                }
            }
        });
    }

    public GPUImageCameraInput getCameraInput()
    {
        return this.mCameraInput;
    }

    public boolean isPreview()
    {
        return this.mIsPreview;
    }

    protected void runOnDraw(Runnable runnable)
    {
        // This is the same lock runAll holds, so adding a task never interleaves with draining the
        // queue.
        synchronized (this.mRunOnDraw)
        {
            this.mRunOnDraw.add(runnable);
            return;
        }
    }

    private void runAll(Queue<Runnable> queue)
    {
            synchronized (queue)
            {
                // The lock is held while tasks run, so other threads calling runOnDraw wait until
                // the queue is empty. A task that queues another task from the GL thread has it
                // run in this same pass.
                while (!queue.isEmpty())
                {
                    Runnable runnable = queue.poll();
                    runnable.run();
                }
                return;
            }
    }

    /**
     * Callbacks for preview state and surface creation. onDraw receives the final texture id for
     * each frame that produced one.
     */
    public interface Listener {
        void onStartPreview();
        void onStopPreview();
        void onSurfaceCreated();
        void onDraw(int textureId);
    }

}
