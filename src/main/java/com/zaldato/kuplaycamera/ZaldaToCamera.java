/*
 * Bridges an Android camera preview and microphone to a native encoder/streamer loaded from the
 * kuplaycamera library, exposed through one lazily created shared instance. GPUImage2 renders
 * camera frames and calls back into onDraw, the audio recorder calls onOutputAudioBuffer, and both
 * paths stamp their data against one pause-adjusted clock before handing it to native methods.
 * start must succeed before any data is pushed; the clock only begins on the first accepted video
 * frame, and pause/resume subtract paused spans from it. Native code reports connection and error
 * events back through the private callback methods at the end, which can stop the session.
 */
package com.zaldato.kuplaycamera;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;

import com.zaldato.ZaldaToAudioRecorder;
import com.zaldato.kuplaycamera.gpuimage.GPUImage2;
import com.zaldato.kuplaycamera.gpuimage.GPUImageBeautifyFilter;
import com.zaldato.kuplaycamera.gpuimage.GPUImageCameraInput;

public class ZaldaToCamera implements ZaldaToAudioRecorder.Listener, GPUImage2.Listener {
    private static final String TAG = "ZaldaToCamera";

    static
    {
        // Runs on class load, so the library is present before the constructor calls
        // nativeSetJavaObject.
        System.loadLibrary("kuplaycamera");
    }

    private GPUImage2 mGPUImage2;

    /**
     * Creates the renderer, so it must run before any camera, filter or preview method, which all
     * dereference mGPUImage2. It also resets the filter type to NONE, so a later
     * setFilterType(NONE) is a no-op.
     */
    public void setGLSurfaceView(GLSurfaceView view) {
        mGPUImage2 = new GPUImage2(this);
        mFilterType = FilterType.NONE;
        mGPUImage2.setGLSurfaceView(view);
    }

    // Camera
    public int getSurfaceRotation() { return mGPUImage2.getCameraInput().getSurfaceRotation(); }
    /**
     * Keeps the configured size but orients it to the rotation: with 360x640, ROTATION_0 or
     * ROTATION_180 gives 360x640 (portrait), while ROTATION_90 or ROTATION_270 gives 640x360.
     */
    public void setSurfaceRotation(int surfaceRotation) {
        int width = Math.max(mVideoWidth, mVideoHeight);
        int height = Math.min(mVideoWidth, mVideoHeight);
        if (surfaceRotation == Surface.ROTATION_0 || surfaceRotation == Surface.ROTATION_180) {
            mVideoWidth = height;
            mVideoHeight = width;
        } else {
            mVideoWidth = width;
            mVideoHeight = height;
        }
        mGPUImage2.getCameraInput().setSurfaceRotation(surfaceRotation);
    }
    public void startPreview() { mGPUImage2.getCameraInput().startPreview(); }
    public void stopPreview() { mGPUImage2.getCameraInput().stopPreview(); }
    public void rotateCamera() { mGPUImage2.getCameraInput().rotateCamera(); }
    public boolean getTorchOn() { return mGPUImage2.getCameraInput().getTorchOn(); }
    public boolean setTorchOn(boolean on) { return mGPUImage2.getCameraInput().setTorchOn(on); }
    public boolean getIsMirrorFrontCamera() { return mGPUImage2.getCameraInput().getIsMirrorFrontCamera(); }
    public void setIsMirrorFrontCamera(boolean isMirror) { mGPUImage2.getCameraInput().setIsMirrorFrontCamera(isMirror); }
    public boolean isFrontCamera() { return mGPUImage2.getCameraInput().isFrontCamera(); }
    public boolean isBackCamera() { return mGPUImage2.getCameraInput().isBackCamera(); }
    public boolean hadFrontCamera() { return mGPUImage2.getCameraInput().hadFrontCamera(); }
    public boolean hadBackCamera() { return mGPUImage2.getCameraInput().hadBackCamera(); }
    public boolean isPreview() { return mGPUImage2.isPreview(); }

    // Filter
    public enum FilterType {
        NONE,
        BEAUTIFY,
    }
    private FilterType mFilterType;
    /**
     * Only acts when the type changes. NONE clears the filter by passing null, and BEAUTIFY
     * installs a fresh filter instance each time it is selected.
     */
    public void setFilterType(FilterType fileterType) {
        if (mFilterType != fileterType) {
            Log.i(TAG, "set filterType = " + fileterType);
            mFilterType = fileterType;
            if (mFilterType == FilterType.NONE) {
                mGPUImage2.setFilter(null);
            } else if (mFilterType == FilterType.BEAUTIFY) {
                mGPUImage2.setFilter(new GPUImageBeautifyFilter());
            }
        }
    }

    // GPUImage callback
    public void onStartPreview() {
        if (mListener != null) {
            mListener.onStartPreview();
        }
    }
    public void onStopPreview() {
        if (mListener != null) {
            mListener.onStopPreview();
        }
    }
    /**
     * Native GL setup takes the video size current at surface creation, so size and rotation
     * should be set before the surface is created.
     */
    public void onSurfaceCreated() {
        nativeOpenGLInit(mVideoWidth, mVideoHeight);
    }
    /**
     * Draws only while started and not paused, and skips frames that arrive ahead of the
     * configured frame rate.
     */
    public void onDraw(int textureId) {
        if (mIsStarted && !mIsPaused) {
            // 人为丢帧，以保持设定的帧率
            if (mVideoFrameCount >= mVideoFramerate * 3) {
                mVideoFrameCount = 1;
            }
            long currentTime = System.currentTimeMillis();
            long clockPts = getClockDuration();
            // The clock starts on the first frame drawn. When audio is enabled, frames are skipped
            // until the recorder has delivered at least one buffer.
            if (mStartTime == 0) {
                if (mAudioEnable && !mAudioHadCallback) {
                    return;
                }
                mStartTime = System.currentTimeMillis();
            }
            if (mVideoFrameCount == 1) {
                mVideoFirstFrameCaptureTime = currentTime;
            } else {
                // At 20 fps, frame 5 is due at 5*1000/20 = 250 ms after the anchor; if only 200 ms
                // have passed, delay is 50 > 10 and the frame is skipped.
                long calcPts = mVideoFrameCount * 1000 / mVideoFramerate;
                long delay = calcPts - (currentTime - mVideoFirstFrameCaptureTime);
                if (delay > 10) {
                    return ;
                }
            }

            ++mVideoFrameCount;
            // The pts comes from the pause-adjusted clock, not from the frame count, so video and
            // audio share one timeline.
            mLastVideoPts = clockPts;
            nativeOpenGLDrawTexture(textureId, mLastVideoPts);
        }
    }

    // Audio
    private ZaldaToAudioRecorder mAudioRecorder;
    /**
     * Reads and writes the recorder's isMute field directly.
     */
    public boolean getMute() { return mAudioRecorder.isMute; }
    public void setMute(boolean isMute) { mAudioRecorder.isMute = isMute; }

    // Audio callback
    public void onOutputAudioBuffer(byte[] buffer, int length) {
        if (mIsStarted && !mIsPaused) {
            mAudioHadCallback = true;
            if (mStartTime != 0) {
                long clockPts = getClockDuration();
                // After 88200 samples, calcPts = 88200*1000/44100 = 2000 ms.
                long calcPts = mAudioSumSamples * 1000 / 44100; // TODO audio config rate and channels
                long delay = clockPts - calcPts;
                if (mAudioSumSamples == 0) {
                    Log.i(TAG, "audio first packet delay = " + delay);
                }
                // Example: clockPts 2000, calcPts 1400, delay 600 > 500, so the sample count jumps
                // to 44100*2000/1000 = 88200 and this buffer is stamped 2000.
                if (delay > 500) { // Audio lags too far behind the clock, resync to the clock.
                    long tempSamples = 44100 * clockPts / 1000; // TODO audio config rate and channels
                    Log.i(TAG, "Audio delay = " + delay + " calcPts = " + calcPts + " -> clockPts = " + clockPts);
                    calcPts = clockPts;
                    mAudioSumSamples = tempSamples;
                } else {
                    // Audio more than 100 ms ahead of the clock is dropped without advancing the
                    // sample count, letting the clock catch up.
                    if (delay < -100) {
                        Log.w(TAG, "Audio drop this frame, delay = " + delay + " calcPts = " + calcPts + " -> clockPts = " + clockPts);
                        return; // drop
                    }
                }

                // Counts 16-bit samples, so a 4096-byte buffer adds 2048 samples, about 46 ms at
                // 44100 Hz.
                mAudioSumSamples += (long)(length / 2); // 2byte = 16bit
                mLastAudioPts = calcPts;
                nativeInputAudioData(buffer, length, mLastAudioPts);
            }
        }
    }

    // Audio and video config
    public boolean mAudioEnable;
    /**
     * Set by the first audio callback after start; onDraw waits on it before starting the clock.
     */
    private boolean mAudioHadCallback;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoFramerate;
    private int mVideoBitrate;
    /**
     * Total samples accepted since start. It is reset by start and overwritten on resync.
     */
    private long mAudioSumSamples;

    // Live
    static private ZaldaToCamera instance;
    private Listener mListener;

    /**
     * These public fields are read by start_i when start runs, so changes made while started take
     * effect on the next start; mLiveUrl is returned to native code via getLiveUrl.
     */
    public boolean mIsLive;                   // Static config
    public boolean mIsRecord;                 // Static config
    public String mFilePath;                  // Static config
    public String mLiveUrl;                   // Static config

    private boolean mIsStarted;               // Run state
    private boolean mIsPaused;                // Run state
    private boolean mIsConnected;             // Run state

    /**
     * Zero means the clock has not started yet; getClockDuration then returns 0.
     */
    private long mStartTime;                  // Clock duration
    /**
     * Non-zero while paused. It holds the time of the first pause call.
     */
    private long mPauseTime;
    private long mPauseSumTime;

    private long mLastVideoPts;               // Live state
    private long mLastAudioPts;               // Live state
    private long mVideoFrameCount;            // Live state
    private long mVideoFirstFrameCaptureTime; // Live state

    public interface Listener {
        void onStartPreview();
        void onStopPreview();

        void onStartSucceeded();
        void onStartFailed();
        void onStopped(int error);

        void onStreamming();
    }
    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    static public ZaldaToCamera getInstance() {
        if (instance == null) {
            instance = new ZaldaToCamera();
        }
        return instance;
    }

    /**
     * Sets defaults, with audio enabled and a 360x640, 20 fps, 600 kbps video config, then
     * registers this object with native code.
     */
    private ZaldaToCamera() {
        Log.i(TAG, "ZaldaToCamera 2016110301 @ Sample Studio.");
        mIsLive = false;
        mIsRecord = false;
        mIsStarted = false;
        mIsPaused = false;
        mIsConnected = false;
        mAudioEnable = true;
        mAudioRecorder = new ZaldaToAudioRecorder(this);

        initVideoConfig();
        nativeSetJavaObject();
    }

    public boolean checkCameraAuthorization() {
        return GPUImageCameraInput.checkAuthorization();
    }
    public boolean checkAudioAuthorization() {
        return mAudioRecorder.checkAuthorization();
    }
    public void setListener(Listener listener) {
        mListener = listener;
    }
    public boolean isStarted() {
        return mIsStarted;
    }
    public boolean isPaused() {
        return mIsPaused;
    }
    public boolean isConnected() {
        return mIsConnected;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }
    public int getVideoHeight() {
        return mVideoHeight;
    }
    public void setVideoSize(int width, int height) {
        // Ignores the call unless both values are non-negative and even; 360x640 is accepted,
        // while 361x640 leaves the old size.
        if (width >= 0 && height >= 0 && width % 2 == 0 && height % 2 == 0) {
            mVideoWidth = width;
            mVideoHeight = height;
        }
    }
    public int getVideoFramerate() {
        return mVideoFramerate;
    }
    public void setVideoFramerate(int framerate) {
        if (framerate >= 0) {
            mVideoFramerate = framerate;
        }
    }
    public int getVideoBitrate() {
        return mVideoBitrate;
    }
    public void setVideoBitrate(int bitrate) {
        if (bitrate >= 0) {
            mVideoBitrate = bitrate;
        }
    }
    private void initVideoConfig() {
        mVideoWidth = 360;
        mVideoHeight = 640;
        mVideoFramerate = 20;
        mVideoBitrate = 600 * 1000;
    }

    /**
     * The larger of the last video and audio pts pushed, in ms; 0 when not started.
     */
    public long getDuration() {
        if (!isStarted()) {
            return 0;
        }
        return Math.max(mLastVideoPts, mLastAudioPts);
    }
    /**
     * Wall-clock ms since the first drawn frame minus total paused time. For example, 10000 ms
     * elapsed with 3000 ms paused gives 7000.
     */
    private long getClockDuration() {
        if (!isStarted() || mStartTime == 0) {
            return 0;
        }
        return System.currentTimeMillis() - mStartTime - mPauseSumTime;
    }

    public long getSendRate() { return nativeGetSendRate(); }
    /**
     * Reports 1.0 (everything dropped) while not connected, without calling native code.
     */
    public float getVideoFrameDropRate() { return mIsConnected ? nativeGetVideoFrameDropRate() : 1.0f; }
    public float getAudioFrameDropRate() { return mIsConnected ? nativeGetAudioFrameDropRate() : 1.0f; }

    /**
     * Native start comes first, and the recorder only after it returns 0, so audio callbacks find
     * the encoder ready.
     */
    private boolean start_i() {
        Log.i(TAG, "ZaldaToCamera start_i.");
        if (nativeStart(mVideoWidth, mVideoHeight, mVideoFramerate, mVideoBitrate, mAudioEnable, mIsLive, mIsRecord, mFilePath) != 0) {
            Log.e(TAG, "Native start failed.");
            return false;
        }
        if (mAudioEnable) {
            if (!mAudioRecorder.start()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops audio before native, so no buffer is pushed into a stopped encoder; returns the native
     * error code.
     */
    private int stop_i() {
        Log.i(TAG, "ZaldaToCamera stop_i.");
        mAudioRecorder.stop();
        return nativeStop();
    }

    public void start() {
        Log.i(TAG, "ZaldaToCamera start.");
        if (isStarted()) {
            Log.i(TAG, "ZaldaToCamera running now.");
            return;
        }

        // On failure, stop_i releases whatever did start (native, audio or both) before reporting
        // onStartFailed; state stays not-started.
        if (!start_i()) {
            stop_i();
            if (mListener != null) {
                mListener.onStartFailed();
            }
            return;
        }

        // Timing state is reset only after a successful start. Frame count starts at 1 so the
        // first frame sets the pacing anchor.
        mStartTime = 0;
        mPauseTime = 0;
        mPauseSumTime = 0;

        mLastVideoPts = 0;
        mLastAudioPts = 0;
        mVideoFrameCount = 1;
        mAudioSumSamples = 0;
        mAudioHadCallback = false;

        mIsStarted = true;
        mIsPaused = false;
        if (mListener != null) {
            mListener.onStartSucceeded();
        }
    }

    public void stop() {
        Log.i(TAG, "ZaldaToCamera stop.");
        // Cleared before stopping, so onDraw and the audio callback stop pushing data while native
        // teardown runs.
        mIsStarted = false;
        int err = stop_i();
        if (mListener != null) {
            mListener.onStopped(err);
        }
    }

    public void pause() {
        if (isStarted()) {
            Log.i(TAG, "ZaldaToCamera pause.");
            mIsPaused = true;
            // Repeated pause calls keep the first pause time, so the whole span is subtracted on
            // resume.
            if (mPauseTime == 0) {
                mPauseTime = System.currentTimeMillis();
            }
        }
    }

    public void resume() {
        if (isStarted()) {
            Log.i(TAG, "ZaldaToCamera resume.");
            if (mPauseTime != 0) {
                // If the clock had not started yet, the pause span is not counted, since the clock
                // has nothing to subtract it from.
                if (mStartTime != 0) {
                    mPauseSumTime += (System.currentTimeMillis() - mPauseTime);
                }
                mPauseTime = 0;
            }
            mIsPaused = false;
        }
    }

    private native int nativeSetJavaObject();
    private static native int nativeStart(int width, int height, int framerate, int bitrate, boolean audioEnable, boolean isLive, boolean isRecord, String filePath);
    private static native int nativeStop();
    private static native int nativeOpenGLInit(int width, int height);
    private static native int nativeOpenGLDrawTexture(int textureId, long pts);
    private static native int nativeInputAudioData(byte[] audio, int length, long pts);
    private static native float nativeGetVideoFrameDropRate();
    private static native float nativeGetAudioFrameDropRate();
    private static native long nativeGetSendRate();

    // 以下是底层回调到Java的方法
    private String getLiveUrl() {
        // Returns the public mLiveUrl field as it stands when native code calls this.
        return mLiveUrl;
    }
    /**
     * Marks the stream connected, which makes the drop-rate getters query native code.
     */
    private void onConnected() {
        Log.i(TAG, "onConnected");
        mIsConnected = true;
    }
    private void onStreaming() {
        Log.i(TAG, "onStreaming");
        if (mListener != null) {
            mListener.onStreamming();
        }
    }
    private void onDisconnectedAndWillTryReconnect() {
        Log.i(TAG, "onDisconnectedAndWillTryReconnect");
    }
    /**
     * Clears the connected flag, then stops a running session under a lock on this instance, so it
     * cannot interleave with onError.
     */
    private void onDisconnected() {
        Log.i(TAG, "onDisconnected");
        mIsConnected = false;
        synchronized (this) {
            if (isStarted()) {
                stop();
            }
        }
    }
    private void onReconnected() {
        Log.i(TAG, "onReconnected");
    }
    private void onNotPushVideoPacket() {
        Log.i(TAG, "onNotPushVideoPacket");
    }
    private void onNotPushAudioPacket() {
        Log.i(TAG, "onNotPushAudioPacket");
    }
    private void onVideoPacketDropout() {
        Log.i(TAG, "onVideoPacketDropout");
    }
    private void onAudioPacketDropout() {
        Log.i(TAG, "onAudioPacketDropout");
    }
    /**
     * Stops a running session on any native error, under the same lock as onDisconnected; the
     * listener receives onStopped with nativeStop's result.
     */
    private void onError() {
        Log.i(TAG, "onError");
        synchronized (this) {
            if (isStarted()) {
                stop();
            }
        }
    }
}
