/*
 * Builds the full-screen playback overlay. The constructor inflates the layout and finds each
 * control. setUp then binds a player, installs the click and seek listeners, and copies the
 * player's current state into the controls. FullScreenCallback takes playback and gesture events
 * and keeps the controls in step. The callback exists only after setUp and is null again after
 * release. player, errorLayout, seeking and goodsListener are package-private because the separate
 * listener classes read them.
 */
package com.eldero.mall.widget.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.widget.videoplayer.listener.PlaybackListener;
import com.eldero.mall.widget.videoplayer.listener.StateListener;
import com.eldero.mall.widget.videoplayer.util.TimeFormatter;
import com.solrabex.lvb.model.GroupLiveInfo;
import com.squareup.picasso.Picasso;

public class VideoFullScreenView extends FrameLayout {
    /**
     * Assigned in setUp. The close, play, retry and seek listeners all reach the player through
     * this field.
     */
    CustomVideoPlayer player;
    private FullScreenCallback callback;
    private TextView label;
    private ImageView closeBtn;
    private ImageView shareBtn;
    private ImageView goodsBtn;
    private ImageView playBtn;
    private TextView currentTime;
    private SeekBar seekBar;
    private TextView totalTime;
    private TextView positionInfo;
    private TextView volumeBrightText;
    private SeekBar volumeBrightSeek;
    private LinearLayout volumeBrightLayout;
    private ProgressBar loadingBar;
    private TextView errorContent;
    private TextView retryBtn;
    /**
     * Package-private so the retry listener can hide it before calling playOrPause.
     */
    LinearLayout errorLayout;
    private ImageView thumbImg;

    /**
     * Optional; a goods button click does nothing while this is null.
     */
    GoodsListener goodsListener;

    /**
     * Only inflates and binds the views. No player or listener is attached until setUp runs.
     */
    public VideoFullScreenView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.short_video_full_screen_layout, this);

        this.label = ButterKnife.findById(this, R.id.video_label);
        this.closeBtn = ButterKnife.findById(this, R.id.close_btn);
        this.shareBtn = ButterKnife.findById(this, R.id.share_btn);
        this.thumbImg = ButterKnife.findById(this, R.id.thumb_img);
        this.goodsBtn = ButterKnife.findById(this, R.id.goods_btn);
        this.playBtn = ButterKnife.findById(this, R.id.play_btn);
        this.currentTime = ButterKnife.findById(this, R.id.current_time);
        this.seekBar = ButterKnife.findById(this, R.id.seekbar);
        this.totalTime = ButterKnife.findById(this, R.id.total_time);
        this.positionInfo = ButterKnife.findById(this, R.id.position_changing_info);
        this.volumeBrightText = ButterKnife.findById(this, R.id.full_screen_volume_bright_TV);
        this.volumeBrightSeek = ButterKnife.findById(this, R.id.full_screen_volume_bright_seek);
        this.volumeBrightLayout = ButterKnife.findById(this, R.id.volume_bright_layout);
        this.loadingBar = ButterKnife.findById(this, R.id.full_screen_loading_PB);
        this.errorContent = ButterKnife.findById(this, R.id.error_content);
        this.retryBtn = ButterKnife.findById(this, R.id.error_btn_retry);
        this.errorLayout = ButterKnife.findById(this, R.id.error_layout);
    }

    /**
     * True while the user holds the seek bar thumb. onPlayProgress leaves the bar alone during
     * that time, so playback updates do not overwrite the drag.
     */
    boolean seeking = false;

    /**
     * The three visibility arguments take View visibility constants and are applied unchanged to
     * the error layout, loading bar and thumbnail. The share button appears only for non-null
     * goods with rtnCode 0, and the goods button follows showGoods.
     */
    public void setUp(final CustomVideoPlayer player, final GroupLiveInfo goods, String videoTitle, String thumb, boolean showGoods,
                      int errorVisibility, int progressVisibility, int imgRectVisibility) {
        this.player = player;
        this.errorLayout.setVisibility(errorVisibility);
        this.loadingBar.setVisibility(progressVisibility);
        this.thumbImg.setVisibility(imgRectVisibility);
        Picasso.with(getContext()).load(thumb).into(thumbImg);
        if (goods != null && goods.rtnCode == 0) {
            this.shareBtn.setVisibility(VISIBLE);
            this.shareBtn.setOnClickListener(new ShareClickListener(this,goods));
        } else {
            this.shareBtn.setVisibility(GONE);
        }
        if (showGoods) {
            goodsBtn.setVisibility(VISIBLE);
            goodsBtn.setOnClickListener(new GoodsClickListener(this));
        } else {
            goodsBtn.setVisibility(GONE);
        }

        this.label.setText(videoTitle);
        this.playBtn.setOnClickListener(new PlayClickListener(this));
        closeBtn.setOnClickListener(new CloseClickListener(this));
        retryBtn.setOnClickListener(new RetryClickListener(this));

        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // Only player state 2 shows the pause icon; every other state shows the start icon.
        boolean isPlaying = this.player.getCurrentState() == 2;
        setPlayBtnRes(isPlaying);

        // In states 0 and 7 the seek bar is disabled and the time labels are not set. The first
        // onPlayProgress enables the bar again.
        if (this.player.getCurrentState() == 0 ||
                this.player.getCurrentState() == 7) {
            this.seekBar.setEnabled(false);
        } else {
            this.seekBar.setEnabled(true);
            long duration = this.player.getDuration();
            long position = this.player.getCurrentPositionWhenPlaying();
            this.currentTime.setText(TimeFormatter.format(position));
            this.totalTime.setText(TimeFormatter.format(duration));
            // Progress is a percentage of the duration, with a zero duration divided as 1. For
            // example, position 30000 and duration 120000 give 25.
            int progress = (int) ((position * 100l) / (duration == 0l ? 1l : duration));
            this.seekBar.setProgress(progress);
        }

        // Created last, so getFullScreenEventCallback returns null until setUp has run. Each setUp
        // call replaces it with a new instance.
        this.callback = new FullScreenCallback();
    }

    /**
     * Drops the references to every control and to the callback. After this, the visibility
     * getters and the callback methods that read views without null checks must not be called.
     */
    public void release() {
        if (label != null) {
            this.label = null;
        }
        if (closeBtn != null) {
            this.closeBtn = null;
        }
        if (shareBtn != null) {
            this.shareBtn = null;
        }
        if (thumbImg != null) {
            this.thumbImg = null;
        }
        if (goodsBtn != null) {
            this.goodsBtn = null;
        }
        if (playBtn != null) {
            this.playBtn = null;
        }
        if (currentTime != null) {
            this.currentTime = null;
        }
        if (seekBar != null) {
            this.seekBar = null;
        }
        if (totalTime != null) {
            this.totalTime = null;
        }
        if (positionInfo != null) {
            this.positionInfo = null;
        }
        if (volumeBrightText != null) {
            this.volumeBrightText = null;
        }
        if (volumeBrightSeek != null) {
            this.volumeBrightSeek = null;
        }
        if (volumeBrightLayout != null) {
            this.volumeBrightLayout = null;
        }
        if (loadingBar != null) {
            this.loadingBar = null;
        }
        if (errorContent != null) {
            this.errorContent = null;
        }
        if (retryBtn != null) {
            this.retryBtn = null;
        }
        if (errorLayout != null) {
            this.errorLayout = null;
        }
        if (callback != null) {
            this.callback = null;
        }
    }

    /**
     * These three return the current visibility of the error layout, loading bar and thumbnail, in
     * the same form that setUp takes for its visibility arguments.
     */
    public int getErrorVisibility() {
        return errorLayout.getVisibility();
    }

    public int getProgressVisibility() {
        return loadingBar.getVisibility();
    }

    public int getThumbVisibility() {
        return thumbImg.getVisibility();
    }

    private void setPlayBtnRes(boolean isPlaying) {
        if (this.playBtn != null) {
            this.playBtn.setImageResource(isPlaying ? R.drawable.short_video_pause_icon : R.drawable.short_video_start_ic);
        }
    }

    /**
     * Returns the object that playback and state events should be sent to; it is null before setUp
     * and after release.
     */
    public FullScreenCallback getFullScreenEventCallback() {
        return this.callback;
    }

    public void setFullScreenShowGoodsListener(GoodsListener listener) {
        this.goodsListener = listener;
    }

    public interface GoodsListener {
        void show();
    }

    /**
     * One inner instance fills both the playback listener and the state listener roles, so each
     * event updates this view's controls directly. The constructor is private, so only setUp
     * creates one. onPrepared, onCompletion and onRelease leave the view unchanged.
     */
    public class FullScreenCallback implements PlaybackListener, StateListener {
        private FullScreenCallback() {
        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onPlaying() {
            setPlayBtnRes(true);
        }

        @Override
        public void onPaused() {
            setPlayBtnRes(false);
        }

        @Override
        public void onResumed() {
            setPlayBtnRes(true);
        }

        @Override
        public void onStopped() {
            setPlayBtnRes(false);
        }

        /**
         * A progress event also counts as a sign that loading is over. Besides updating the times
         * and the bar, it enables the seek bar and hides the loading bar, error panel and
         * thumbnail. It reads these views without null checks, so it needs setUp to have run and
         * release not to have run.
         */
        @Override
        public void onPlayProgress(int progress, int bufferProgress, long position, long duration) {
            currentTime.setText(TimeFormatter.format(position));
            totalTime.setText(TimeFormatter.format(duration));
            if (!seeking) {
                seekBar.setProgress(progress);
            }

            // Buffer progress above 90 is drawn as full, so 95 shows as 100 while 90 stays 90.
            if (bufferProgress > 90)
                bufferProgress = 100;
            seekBar.setSecondaryProgress(bufferProgress);

            if (!seekBar.isEnabled()) {
                seekBar.setEnabled(true);
            }

            if (loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.setVisibility(View.GONE);
            }

            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorLayout.setVisibility(View.GONE);
            }

            if (thumbImg.getVisibility() == View.VISIBLE) {
                thumbImg.setVisibility(View.GONE);
            }
        }

        /**
         * Volume and brightness share one panel. The label text tells which value the seek bar
         * shows, and each hide method simply hides the panel.
         */
        @Override
        public void showVolume(int volume) {
            if (volumeBrightLayout != null && volumeBrightLayout.getVisibility() != View.VISIBLE) {
                volumeBrightLayout.setVisibility(View.VISIBLE);
            }

            if (volumeBrightText != null && volumeBrightSeek != null) {
                volumeBrightText.setText(R.string.volume);
                volumeBrightSeek.setProgress(volume);
            }
        }

        @Override
        public void hideVolume() {
            if (volumeBrightLayout != null && volumeBrightLayout.getVisibility() != View.GONE) {
                volumeBrightLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void showBright(int brightness) {
            if (volumeBrightLayout != null && volumeBrightLayout.getVisibility() != View.VISIBLE) {
                volumeBrightLayout.setVisibility(View.VISIBLE);
            }

            if (volumeBrightText != null && volumeBrightSeek != null) {
                volumeBrightText.setText(R.string.bright);
                volumeBrightSeek.setProgress(brightness);
            }
        }

        @Override
        public void hideBright() {
            if (volumeBrightLayout != null && volumeBrightLayout.getVisibility() != View.GONE) {
                volumeBrightLayout.setVisibility(View.GONE);
            }
        }

        /**
         * An error hides the loading bar and thumbnail and shows the error panel. The panel's
         * retry button hides it again and calls playOrPause.
         */
        @Override
        public void onError(int what, int extra) {
            if (loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.setVisibility(View.GONE);
            }

            if (errorLayout.getVisibility() == View.GONE) {
                errorLayout.setVisibility(View.VISIBLE);
            }

            if (thumbImg.getVisibility() == View.VISIBLE) {
                thumbImg.setVisibility(View.GONE);
            }
        }

        /**
         * Buffering shows the loading bar and hides the error panel and thumbnail. The loading bar
         * is null-checked here, but the error layout and thumbnail are not.
         */
        @Override
        public void onBuffering() {
            if (loadingBar != null && loadingBar.getVisibility() != View.VISIBLE) {
                loadingBar.setVisibility(View.VISIBLE);
            }

            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorLayout.setVisibility(View.GONE);
            }

            if (thumbImg.getVisibility() == View.VISIBLE) {
                thumbImg.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the jump a pending seek would make and moves the bar to the target. It returns
         * early if the label, the bar or the shared media player is missing.
         */
        @Override public void onSeekPreview(long lastTime, long seekTime, long duration) {
            if(positionInfo==null||seekBar==null||PlayerManager.getInstance().getMediaPlayer()==null)return;
            // Uses the same percentage rule as setUp: seekTime 45000 over duration 90000 gives 50.
            int progress = (int) ((seekTime * 100l) / (duration == 0l ? 1l : duration));
            if(positionInfo.getVisibility()!=VISIBLE){
                positionInfo.setVisibility(VISIBLE);
            }
            // The sign comes from the difference and the text from its absolute value. Going from
            // 10000 to 25000 shows + before the formatted 15000, the reverse shows -, and no
            // change shows no sign.
            long difTime = seekTime - lastTime;
            StringBuilder sb=new StringBuilder();
            if(difTime>0){
                sb.append("+");
            }
            else if(difTime<0){
                sb.append("-");
            }
            sb.append(TimeFormatter.format(Math.abs(seekTime - lastTime)));
            positionInfo.setText(sb.toString());
            seekBar.setProgress(progress);
        }

        /**
         * Hides the label that onSeekPreview showed. The bar keeps the previewed position until
         * onPlayProgress moves it while seeking is false.
         */
        @Override public void hideSeekPreview() {
            if(positionInfo!=null&&positionInfo.getVisibility()!=GONE){
                positionInfo.setVisibility(GONE);
            }
        }
    }
}
