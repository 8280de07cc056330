/*
 * Captures microphone audio and passes it on in chunks. start opens a recorder, begins recording
 * and launches a reader thread; that thread reads into one reused buffer and calls the listener
 * with each filled length, zeroing the bytes first when isMute is set. stop clears the running
 * flag, waits briefly for the thread, then stops and releases the recorder. checkAuthorization
 * opens a separate recorder only to test that recording starts, then releases it.
 */
package com.zaldato;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.Arrays;

/**
 * Records the microphone as 16-bit mono PCM at 44100 Hz (the rate ZaldaToCamera stamps audio
 * with) on a thread of its own, and hands each buffer read to the listener; while muted the
 * buffers are silence.
 */
public class ZaldaToAudioRecorder {
    private static final String TAG = "ZaldaToAudioRecorder";
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    public interface Listener {
        void onOutputAudioBuffer(byte[] buffer, int length);
    }

    public boolean isMute;

    private final Listener mListener;
    private AudioRecord mAudioRecord;
    private Thread mThread;
    private volatile boolean mRunning;

    public ZaldaToAudioRecorder(Listener listener) {
        mListener = listener;
        isMute = false;
    }

    /**
     * The size is in bytes, not samples: 4096 bytes of 16-bit mono is 2048 samples, about 46 ms at
     * 44100 Hz. The same size serves as the recorder's internal buffer and as the length of each
     * read.
     */
    private static int bufferSize() {
        int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        // An error code (negative) or a tiny size falls back to 2048 samples.
        return Math.max(min, 4096);
    }

    private static AudioRecord createRecord() {
        return new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize());
    }

    /** Whether the microphone can be opened and recorded from. */
    public boolean checkAuthorization() {
        boolean auth = false;
        AudioRecord record = null;
        try {
            record = createRecord();
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                record.startRecording();
                // Permission is judged by whether recording actually started, not only by whether
                // the recorder initialised.
                auth = record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
                record.stop();
            }
        } catch (Exception e) {
            Log.e(TAG, "checkAuthorization err :" + e.getMessage());
        } finally {
            if (record != null) {
                record.release();
            }
        }
        return auth;
    }

    /** Starts recording; false when the microphone cannot be opened. */
    public boolean start() {
        // A second start while running keeps the existing recorder and thread.
        if (mRunning) {
            return true;
        }
        try {
            mAudioRecord = createRecord();
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                release();
                return false;
            }
            mAudioRecord.startRecording();
            if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                release();
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "start err :" + e.getMessage());
            release();
            return false;
        }
        mRunning = true;
        // The loop reads through this local reference rather than the field, which release sets to
        // null.
        final AudioRecord record = mAudioRecord;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize()];
                while (mRunning) {
                    int length = record.read(buffer, 0, buffer.length);
                    // Rechecking mRunning drops a chunk that was read after stop was requested.
                    if (length > 0 && mRunning) {
                        if (isMute) {
                            Arrays.fill(buffer, 0, length, (byte) 0);
                        }
                        // The same array is refilled on the next read, so a listener that keeps
                        // the data must copy it before returning.
                        mListener.onOutputAudioBuffer(buffer, length);
                    }
                }
            }
        }, TAG);
        mThread.start();
        return true;
    }

    public void stop() {
        // Clearing the flag first lets the loop end after its current read; the join waits at most
        // one second before the recorder is released.
        mRunning = false;
        if (mThread != null) {
            try {
                mThread.join(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt status that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
        release();
    }

    private void release() {
        if (mAudioRecord != null) {
            try {
                mAudioRecord.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }
}
