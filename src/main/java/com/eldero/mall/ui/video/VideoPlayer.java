/*
 * Wraps an Android MediaPlayer that draws into a SurfaceView and drives a seek bar. The surface
 * lifecycle owns the player: surfaceCreated builds it and surfaceDestroyed saves a playing video's
 * position and releases it, so play must come after the surface exists. A once-a-second Timer task
 * posts to progressHandler, which moves the bar, while the buffering percent feeds the bar's
 * secondary progress. Stages are reported to an optional PlaybackListener, and savedPosition
 * carries a resume point into the next onPrepared.
 */
package com.eldero.mall.ui.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import com.eldero.mall.util.StringUtils2;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    private int videoWidth;
    private int videoHeight;
    public  MediaPlayer mediaPlayer;
    public Timer progressTimer;

    private SurfaceHolder surfaceHolder;
    SeekBar progressBar;

    private Context context;
    private PlaybackListener listener;
    private SurfaceView surfaceView;
    /**
     * Resume point in ms, set by suspend or when a playing surface is destroyed, then applied and
     * cleared in onPrepared.
     */
    private int savedPosition;
    private String dataUrl;

    /**
     * Must run on a thread with a Looper, because progressHandler is built here with the default
     * Handler constructor.
     */
    public VideoPlayer(Context context, SurfaceView surfaceView, SeekBar progressBar, PlaybackListener listener) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.progressBar = progressBar;
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.setKeepScreenOn(true);
        this.surfaceHolder.addCallback(this);
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.listener = listener;
        this.progressTimer = new Timer();
        // progressTask is already set, since field initializers run before the constructor body
        // even though they appear at the end of the class; the first run is immediate, then one
        // every 1000 ms.
        this.progressTimer.schedule(this.progressTask, 0, 1000);
    }

     /**
      * Requires that surfaceCreated has already created mediaPlayer; preparation is asynchronous,
      * so playback actually begins in onPrepared.
      */
     public void play(String dataUrl) {

         try {

             if (listener != null) {
                 this.listener.onPreparing();
             }

             this.dataUrl = dataUrl;

             // reset returns a used player to the idle state so that a new data source can be set.
             mediaPlayer.reset();
             mediaPlayer.setDataSource(dataUrl);
             mediaPlayer.setDisplay(surfaceHolder);
             mediaPlayer.prepareAsync();
         }catch (IllegalArgumentException e) {
             e.printStackTrace();
             ((Activity) context).finish();
         } catch (IllegalStateException e) {
             e.printStackTrace();
             ((Activity) context).finish();
         } catch (IOException e) {
             e.printStackTrace();
             ((Activity) context).finish();
         }

     }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause () {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void release(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops without releasing, so surfaceCreated can later replay dataUrl from savedPosition.
     */
    public void suspend() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.savedPosition = mediaPlayer.getCurrentPosition();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {

        if (listener != null) {
            listener.onPrepared();
        }

        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        // A stream that reports 0 for its video width or height is prepared but not started here.
        if (videoHeight != 0 && videoWidth != 0) {
            player.start();
            // The seek comes after start, and clearing savedPosition makes a later prepare start
            // from the beginning.
            if (this.savedPosition > 0) {
                mediaPlayer.seekTo(this.savedPosition);
                this.savedPosition = 0;
            }
        }
        Log.e("mediaPlayer", "onPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Log.e("mediaPlayer", "onCompletion");
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
         this.progressBar.setSecondaryProgress(percent);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        Log.e("mediaPlayer", "surface changed");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // Null only after surfaceDestroyed cancelled it, so on the first surface the constructor's
        // timer is kept; a new task is needed because a TimerTask can be scheduled only once.
        if (this.progressTimer == null) {
            this.progressTimer = new Timer();
            this.progressTask = new ProgressTimerTask(this);
            this.progressTimer.schedule(this.progressTask, 0, 1000);
        }
        try {
            // A fresh player gets no source here, so the resume branch below runs only when the
            // player was kept, as after suspend; a playing player released by surfaceDestroyed
            // comes back through this branch instead.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
            } else {
                // resume the last source from the saved position
                if (this.savedPosition > 0 && !StringUtils2.isEmpty(this.dataUrl)) {
                    play(this.dataUrl);
                }
            }
        } catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }
        Log.e("mediaPlayer", "surface created");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Log.e("mediaPlayer", "surface destroyed");
        // A paused player is neither released nor has its position saved here.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.savedPosition = mediaPlayer.getCurrentPosition();
            release();
        }
        if (this.progressTimer != null) {
            // The timer and a fresh task are created again when the next surface is created.
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
    }

    /**
     * Replaced in surfaceCreated whenever a new Timer is made.
     */
    TimerTask progressTask = new ProgressTimerTask(this);

    /**
     * Bound to the constructing thread's Looper; ProgressTimerTask posts to it from the timer
     * thread so that the seek bar is only touched on that Looper's thread.
     */
    Handler progressHandler = new ProgressHandler(this);


}
