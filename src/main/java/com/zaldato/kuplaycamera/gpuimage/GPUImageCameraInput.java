/*
 * Opens a device camera through the legacy Camera API, streams its preview into an external OES
 * texture through a SurfaceTexture, and draws each frame into an owned framebuffer, applying
 * rotation and mirroring by rewriting texture coordinates. onInit, on the GL thread, creates the
 * texture and SurfaceTexture and then calls startPreview. Each new camera frame only calls
 * requestRender on GPUImage2; the GL work happens when onDraw latches the frame and draws a quad.
 * adjustImage queues a runOnDraw task that recomputes the orientation, rewrites mGLTextureBuffer
 * and resizes mOutputFramebuffer, so orientation changes take effect at a later draw.
 */
package com.zaldato.kuplaycamera.gpuimage;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import com.zaldato.kuplaycamera.gpuimage.util.TextureRotationUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@TargetApi(11)
public class GPUImageCameraInput extends GPUImageFilter {
    /**
     * Copies the position and forwards the texture coordinate's xy; orientation comes from the
     * coordinates in mGLTextureBuffer, not from the shader.
     */
    public static final String CAMERA_FILTER_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "uniform mat4 textureTransform;\n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * The camera writes into an external texture, so sampling needs the OES extension and a
     * samplerExternalOES rather than sampler2D.
     */
    public static final String CAMERA_FRAGMENT_SHADER = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    private static final String TAG = "GPUImageCameraInput";
    /**
     * Sentinel shared by mTextureId and mCameraId, meaning no texture has been made or no camera
     * is open.
     */
    private static final int NO_CAMERA = -1;

    private SurfaceTexture mSurfaceTexture;
    private int mTextureId;

    /**
     * Chosen by adjustImage and passed with mRotation to TextureRotationUtil.getRotation.
     */
    boolean mFlipHorizontal;
    boolean mFlipVertical;

    int mCameraId;
    /**
     * Holds a Surface.ROTATION_* constant, not degrees; adjustImage converts it to 0, 90, 180 or
     * 270.
     */
    int mSurfaceRotation = 0;
    Rotation mRotation;
    /**
     * A Camera.CameraInfo facing constant; startPreview opens the first camera with this facing,
     * and rotateCamera toggles it.
     */
    int mCameraFacing;
    boolean mIsMirrorFrontCamera;
    /**
     * Direct buffer read by onDraw; adjustImage overwrites it whenever the orientation changes.
     */
    final FloatBuffer mGLTextureBuffer;
    private final FloatBuffer mGLCubeBuffer;
    /**
     * Owned here; adjustImage destroys and recreates it whenever the rotated output size changes.
     */
    GPUImageFramebuffer mOutputFramebuffer;
    /**
     * Preview size as set on the camera, before any 90 or 270 degree swap.
     */
    int mImageWidth;
    int mImageHeight;
    private int mTextureTransformMatrixLocation;

    private Camera mCamera;

    /**
     * Only requests a render, so that updateTexImage and drawing stay on the GL thread inside
     * onDraw.
     */
    private SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            mGPUImage2.requestRender();
        }
    };

    final GPUImage2 mGPUImage2;

    /**
     * Facing defaults to front when a front camera exists, otherwise back. Both vertex buffers are
     * direct and in native order, as glVertexAttribPointer requires, at 4 bytes per float.
     */
    public GPUImageCameraInput(GPUImage2 gpuImage) {
        super(CAMERA_FILTER_VERTEX_SHADER, CAMERA_FRAGMENT_SHADER);
        mGPUImage2 = gpuImage;

        mTextureId = NO_CAMERA;

        mIsMirrorFrontCamera = false;
        if (hadFrontCamera()) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        else {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        mGLCubeBuffer = ByteBuffer.allocateDirect(GPUImageRenderer2.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLCubeBuffer.put(GPUImageRenderer2.CUBE).position(0);

        mGLTextureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLTextureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);
    }

    @Override
    public void onInit() {
        super.onInit();

        // Must run on the GL thread; the camera is opened only after the texture exists, because
        // startPreview returns false while mSurfaceTexture is null.
        mTextureTransformMatrixLocation = GLES20.glGetUniformLocation(mGLProgId, "textureTransform");

        initSurfaceTexture();
        startPreview();
    }

    /**
     * Set by startPreview so that the first frame after opening the camera is not drawn.
     */
    private boolean mIsIgnoreOnce;

    public void onDraw(){
        // Latches the newest camera frame into mTextureId. It runs even when the frame is skipped,
        // so that frame is still consumed.
        mSurfaceTexture.updateTexImage();
        if(mIsIgnoreOnce){
            mIsIgnoreOnce = false;  //开启预览后跳过第一帧的渲染
            return;
        }
        GLES20.glUseProgram(this.mGLProgId);
        // Queued tasks, including the adjustImage task from startPreview, run here after the skip
        // check, so they first run on the second frame after startPreview.
        runPendingOnDrawTasks();
        // Nothing is drawn until an adjustImage task has created the output framebuffer.
        if(!isInitialized() || mOutputFramebuffer == null){
            return ;
        }
        mOutputFramebuffer.activateFramebuffer();
        //清空输出帧缓冲
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        mGLCubeBuffer.position(0);
        // Two floats per vertex, tightly packed.
        GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, mGLCubeBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);

        mGLTextureBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, mGLTextureBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        if (mTextureId != NO_CAMERA) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            //相机预览纹理为外部 OES 纹理
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
            GLES20.glUniform1i(mGLUniformTexture, 0);
        }
        onDrawArraysPre();
        // Four vertices as a triangle strip cover the full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
        //还原帧缓冲和纹理的绑定为默认值
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
    /**
     * Must run on a thread with a current GL context; the SurfaceTexture is tied to this texture
     * id.
     */
    public void initSurfaceTexture(){
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        //线性过滤
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        //超出纹理范围时取边缘像素
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);


        mTextureId = textures[0];
        //相机预览通过 surfacetexture 渲染到该纹理上
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mSurfaceTexture.setOnFrameAvailableListener(onFrameAvailableListener);
    }
    /**
     * Deletes only the GL texture and resets mTextureId, so onDraw stops binding it;
     * mSurfaceTexture is not touched.
     */
    public void destroySurfaceTexture(){
        if (mTextureId != NO_CAMERA) {
            int[] textures = new int[1];
            textures[0] = mTextureId;
            GLES20.glDeleteTextures(1, textures, 0);
            mTextureId = NO_CAMERA;
        }
    }
    public GPUImageFramebuffer getOutputFramebuffer(){
        return mOutputFramebuffer;
    }

    /**
     * Returns early when no camera is open. Otherwise the work is deferred to the GL thread,
     * because it rewrites a buffer that is read during drawing and creates a framebuffer.
     */
    private void adjustImage() {
        if (mCameraId == NO_CAMERA) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                Camera.CameraInfo info = new Camera.CameraInfo();
                android.hardware.Camera.getCameraInfo(mCameraId, info);
                int rotation = 0;
                    // Converts the Surface constant to degrees; any other value leaves 0.
                    switch (mSurfaceRotation) {
                        case Surface.ROTATION_0:
                            rotation = 0;
                            break;
                        case Surface.ROTATION_90:
                            rotation = 90;
                            break;
                        case Surface.ROTATION_180:
                            rotation = 180;
                            break;
                        case Surface.ROTATION_270:
                            rotation = 270;
                            break;
                    }
                Log.i(TAG, "info.orientation = " + info.orientation);
                if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // Back camera: angle = (90 - rotation + 360) % 360, so ROTATION_0 gives 90 and
                    // ROTATION_90 gives 0, with no flips.
                    mRotation = Rotation.fromInt(((90 - rotation) + 360) % 360);
                    mFlipVertical = false;
                    mFlipHorizontal = false;
                }
                else {
                    if (mIsMirrorFrontCamera) {
                        // Mirrored front camera: the angle adds the sensor orientation, e.g.
                        // orientation 270 at ROTATION_0 gives 270. The flip axis depends on
                        // whether the result is 0/180 or 90/270.
                        mRotation = Rotation.fromInt((rotation + info.orientation) % 360);
                        if (mRotation == Rotation.NORMAL || mRotation == Rotation.ROTATION_180) {
                            mFlipVertical = true;
                            mFlipHorizontal = false;
                        }
                        else {
                            mFlipVertical = false;
                            mFlipHorizontal = true;
                        }
                    }
                    else {
                        // Unmirrored front camera: a fixed 270 offset, so ROTATION_90 gives 0,
                        // with no flips.
                        mRotation = Rotation.fromInt((rotation + 270) % 360);
                        mFlipVertical = false;
                        mFlipHorizontal = false;
                    }
                }

                Log.i(TAG, "mCameraFacing = " + mCameraFacing + " mRotation = " + mRotation.asInt() + " mFlipHorizontal = "
                        + mFlipHorizontal + " mFlipVertical = " + mFlipVertical);

                //纹理坐标也要旋转
                float[] coord = TextureRotationUtil.getRotation(mRotation, mFlipHorizontal, mFlipVertical);
                // clear and put overwrite every coordinate; position(0) lets onDraw read from the
                // start.
                mGLTextureBuffer.clear();
                mGLTextureBuffer.put(coord).position(0);
                // A quarter turn swaps the sides, e.g. a 1280x720 preview at 90 degrees gives a
                // 720x1280 output.
                if (mRotation == Rotation.ROTATION_90 || mRotation == Rotation.ROTATION_270) {
                    mOutputWidth = mImageHeight;
                    mOutputHeight = mImageWidth;
                }
                else {
                    mOutputWidth = mImageWidth;
                    mOutputHeight = mImageHeight;
                }

                // The framebuffer is reallocated only when the size changes, and only then is the
                // new size reported to GPUImage2.
                if (mOutputFramebuffer == null || mOutputWidth != mOutputFramebuffer.getWidth() ||
                        mOutputHeight != mOutputFramebuffer.getHeight()) {
                    if (mOutputFramebuffer != null) {
                        mOutputFramebuffer.destroy();
                        mOutputFramebuffer = null;
                    }

                    mOutputFramebuffer = new GPUImageFramebuffer(mOutputWidth, mOutputHeight);
                    mGPUImage2.setCameraImageSize(mOutputWidth, mOutputHeight);

                    Log.i(TAG, mImageWidth + "x" + mImageHeight + "->" + mOutputWidth + "x" + mOutputHeight);
                }
            }
        });
    }

    public int getSurfaceRotation() {
        return mSurfaceRotation;
    }

    /**
     * Takes effect at a later draw through the task queued by adjustImage.
     */
    public void setSurfaceRotation(int rotation) {
        Log.i(TAG, "surfaceRotation = " + rotation);
        mSurfaceRotation = rotation;
        adjustImage();
    }

    public boolean getIsMirrorFrontCamera() {
        return mIsMirrorFrontCamera;
    }

    public void setIsMirrorFrontCamera(boolean isMirror) {
        mIsMirrorFrontCamera = isMirror;
        adjustImage();
    }

    /**
     * Needs initSurfaceTexture to have run first. Returns false when no camera has mCameraFacing,
     * or when any step throws; in that case the camera is released and mCameraId is reset.
     * Continuous-picture focus is set only if it is supported.
     */
    public boolean startPreview() {
        boolean ret = false;
        Log.i(TAG, "startPreview.");
        if (mSurfaceTexture == null) {
            Log.i(TAG, "mSurfaceTexture is null.");
            return false;
        }
        mCameraId = getCameraId(mCameraFacing);
        if (mCameraId != NO_CAMERA) {
            try {
                mCamera = Camera.open(mCameraId);
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> displayModes = parameters.getSupportedFocusModes();
                if(displayModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                // Gets the supported size closest to 16:9; see getEnjoyPreviewSize.
                Camera.Size cameraPreviewSize = getEnjoyPreviewSize(mCamera);
                parameters.setPreviewSize(cameraPreviewSize.width, cameraPreviewSize.height);
                mCamera.setParameters(parameters);
                mCamera.setPreviewTexture(mSurfaceTexture);
                mCamera.startPreview();

                // Stored before adjustImage, whose task reads them to size the output framebuffer.
                mImageWidth = cameraPreviewSize.width;
                mImageHeight = cameraPreviewSize.height;
                mIsIgnoreOnce = true;
                adjustImage();
                mGPUImage2.onStartPreview();

                ret = true;
            } catch (Exception e) {
                Log.e(TAG, "startPreview err :" + e.getMessage());
                if (mCamera != null) {
                    mCamera.release();
                }
                mCamera = null;
                mCameraId = NO_CAMERA;
                ret = false;
            }
        }
        return ret;
    }

    public void stopPreview() {
        Log.i(TAG, "stopPreview.");
        if (mCamera != null) {
            // Clears the callback before stopping and releasing. GPUImage2 is notified only if a
            // camera was open.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mCameraId = NO_CAMERA;
            mGPUImage2.onStopPreview();
        }
    }

    /**
     * Reopens using the current mCameraFacing.
     */
    public void restartPreview() {
        stopPreview();
        startPreview();
    }

    /**
     * Toggles facing even when no camera has the new facing; startPreview then returns false and
     * no camera stays open.
     */
    public void rotateCamera() {
        Log.i(TAG, "rotateCamera");
        if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        restartPreview();
    }

    /**
     * Scans ids from 0 and returns the first camera with a matching facing, or NO_CAMERA if none
     * matches.
     */
    public int getCameraId(int facing) {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < numberOfCameras; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                Log.i(TAG, "find camera of facing = " + facing + " with id = " + id);
                return id;
            }
        }
        Log.e(TAG, "cannot find camera of facing = " + facing);
        return NO_CAMERA;
    }

    public boolean isFrontCamera(){
        return (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT);
    }
    public boolean isBackCamera(){
        return (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public boolean hadCamera(int cameraFacing){
        return (getCameraId(cameraFacing) != NO_CAMERA);
    }
    public boolean hadFrontCamera(){
        return hadCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }
    public boolean hadBackCamera(){
        return hadCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Sorts a copy of the supported sizes by |width/16*9 - height| in integer math, e.g. 1280x720
     * gives 80*9-720 = 0 and 640x480 gives 360-480, i.e. 120. On a tie, lhs comes first only when
     * its height is smaller and at least 720; otherwise the pair counts as equal. Returns the
     * first size after sorting.
     */
    private Camera.Size getEnjoyPreviewSize(Camera camera) {
        if(camera == null) return null;
        Camera.Parameters cp = camera.getParameters();
        List<Camera.Size> ratePreviewSize = new ArrayList<Camera.Size>(cp.getSupportedPreviewSizes());
        //优先选择最接近 16:9 的尺寸
        Collections.sort(ratePreviewSize, new Comparator<Camera.Size>() {
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                int distance2RateL = Math.abs(lhs.width/16*9-lhs.height);
                int distance2RateR = Math.abs(rhs.width/16*9-rhs.height);
                if(distance2RateL < distance2RateR)
                    return -1;
                else if(distance2RateL > distance2RateR)
                    return 1;
                if(lhs.height < rhs.height && lhs.height >= 720)
                    return -1;
                else
                    return 0;
            }
        });
        return ratePreviewSize.get(0);
    }

    /**
     * True when a flash mode is reported and it is not off. Returns false when no camera is open
     * or reading the parameters throws.
     */
    public boolean getTorchOn() {
        boolean ret = false;
        if (mCamera != null) {
            try {
                String light  =  mCamera.getParameters().getFlashMode();
                if (light != null && !Camera.Parameters.FLASH_MODE_OFF.equals(light))
                    ret = true;
            } catch (Exception e) {
                Log.e(TAG,"Get camera params failed.");
            }
        }
        return ret;
    }

    /**
     * Returns the requested state on success, and false when no camera is open or setting the
     * parameters throws.
     */
    public boolean setTorchOn(boolean on) {
        boolean ret;
        if (mCamera == null) {
            ret = false;
        } else {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                if (on) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                mCamera.setParameters(parameters);
                ret = on;
            } catch (Exception e) {
                Log.e(TAG, "Set camera flash failed. cameraFacing = " + mCameraFacing);
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Probes access by opening camera 0 and releasing it at once; any exception from opening gives
     * false.
     */
    public static boolean checkAuthorization() {
        boolean auth = false;
        try {
            Camera camera = Camera.open(0);
            if (null != camera) {
                camera.release();
                auth = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "checkAuthorization err :" + e.getMessage());
        }
        return auth;
    }
}
