package com.zaldato.kuplaycamera.gpuimage;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.zaldato.kuplaycamera.gpuimage.util.TextureRotationUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the preview surface: the source draws a frame into a texture, which is shown on
 * the surface scaled to fill it (centre-cropped to the image's aspect ratio).
 */
public class GPUImageRenderer2 implements GLSurfaceView.Renderer {

    /** The full-screen quad: bottom left, bottom right, top left, top right. */
    public static final float CUBE[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /** Where the frames come from. */
    public interface Source {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        /** Draws a frame; the texture holding it, or -1 when there is none. */
        int onDrawFrame(GL10 gl);
    }

    private final Source mSource;
    /**
     * Uses the pass-through shaders and only copies the source's texture to the screen.
     */
    private final GPUImageFilter mScreenFilter = new GPUImageFilter();
    private final FloatBuffer mGLCubeBuffer;
    private final FloatBuffer mGLTextureBuffer;
    private int mOutputWidth;
    private int mOutputHeight;
    private int mImageWidth;
    private int mImageHeight;

    public GPUImageRenderer2(Source source) {
        mSource = source;
        // A direct buffer in native byte order at 4 bytes per float (8 floats make 32 bytes), as
        // GL reads client arrays from native memory.
        mGLCubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLCubeBuffer.put(CUBE).position(0);
        mGLTextureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLTextureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Opaque black shows wherever nothing is drawn, including frames for which the source
        // returns -1.
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // init needs a current GL context, which exists from this callback on.
        mScreenFilter.init();
        mSource.onSurfaceCreated(gl, config);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        mScreenFilter.onOutputSizeChanged(width, height);
        adjustImageScaling();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        int textureId = mSource.onDrawFrame(gl);
        // Back to the screen with its own viewport, because the source may leave its own
        // framebuffer and viewport bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (textureId != -1) {
            mScreenFilter.onDraw(textureId, mGLCubeBuffer, mGLTextureBuffer);
        }
    }

    /** The size of the frames the source draws; called on the GL thread. */
    public void setImageSize(int width, int height) {
        // setImageSize and onSurfaceChanged may come in either order; the crop is applied once
        // both sizes are non-zero.
        mImageWidth = width;
        mImageHeight = height;
        adjustImageScaling();
    }

    /**
     * Crops the texture so the image keeps its aspect ratio while filling the surface: e.g. a
     * 720x1280 image on a 1080x1080 surface shows the middle 720x720.
     */
    private void adjustImageScaling() {
        // Until all four sizes are known, the coordinates stay as they were. The check also avoids
        // division by zero.
        if (mOutputWidth == 0 || mOutputHeight == 0 || mImageWidth == 0 || mImageHeight == 0) {
            return;
        }
        float ratioWidth = (float) mOutputWidth / mImageWidth;
        float ratioHeight = (float) mOutputHeight / mImageHeight;
        // The larger scale fills the surface and lets one direction overflow. For 720x1280 on
        // 1080x1080 the ratio is max(1.5, 0.84375) = 1.5, which gives visibleHeight 0.5625 and
        // distVertical 0.21875.
        float ratio = Math.max(ratioWidth, ratioHeight);
        // Visible share of the image in each direction.
        float visibleWidth = mOutputWidth / (mImageWidth * ratio);
        float visibleHeight = mOutputHeight / (mImageHeight * ratio);
        float distHorizontal = (1 - visibleWidth) / 2;
        float distVertical = (1 - visibleHeight) / 2;
        float[] base = TextureRotationUtil.TEXTURE_NO_ROTATION;
        float[] coords = new float[base.length];
        for (int i = 0; i < base.length; i += 2) {
            // Each corner's 0 becomes the inset and each 1 becomes 1 minus the inset, keeping the
            // corner order of TEXTURE_NO_ROTATION.
            coords[i] = base[i] == 0.0f ? distHorizontal : 1 - distHorizontal;
            coords[i + 1] = base[i + 1] == 0.0f ? distVertical : 1 - distVertical;
        }
        // clear resets position and limit before all eight floats are rewritten.
        mGLTextureBuffer.clear();
        mGLTextureBuffer.put(coords).position(0);
    }
}
