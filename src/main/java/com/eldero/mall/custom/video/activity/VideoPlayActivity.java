/*
 * Plays a video from a URL passed in the intent, in a portrait screen with a seek bar, a
 * play/pause button, a landscape toggle and top and bottom bars that hide on their own. initData
 * reads the extras and builds the Player with the surface view, the seek bar and the listener. It
 * then posts a start message that mHandler turns into playUrl 1000 ms later. The listener
 * callbacks drive the loading layout and the bars. onPause cancels a start that has not run yet
 * and onResume posts it again. onDestroy reports the time since the last playback start to
 * StatService.
 */
package com.eldero.mall.custom.video.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.custom.video.base.OnVideoPlayListener;
import com.eldero.mall.custom.video.base.Player;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener {
    /**
     * Created in initData; onPause and the seek listener reach directly into its mTimer and
     * mediaPlayer fields, so it must exist before any of them run.
     */
    private Player mPlayer;
    private SurfaceView mSurfaceView;
    /**
     * Screen width captured once in initView and reused to size the surface in both orientations.
     */
    private int mWidth;
    private int mHeight;
    private String mVideoUrl;
    private SeekBar mSeekBar;
    private TextView mTitle;
    private RelativeLayout mVideoTop;
    private LinearLayout mVideoBottom;
    private RelativeLayout mVideoLoadingLayout;
    private ImageView mVideoControlBtn;
    private ImageView mTolandscapeBtn;
    private String goodsId;
    /**
     * Set in onCreate and reset on every OnStart, so the reported duration runs from the last
     * playback start, or from creation if playback never started, to destruction.
     */
    private long startTime;
    /**
     * True only when onPause removed a start message that had not been delivered; onResume
     * consumes it.
     */
    private boolean mStartPending;

    /**
     * handler 提供给 play 使用
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs once, 1000 ms after initData, or 1000 ms after onResume if a pause dropped the
            // pending start. mVideoUrl stays null if the intent carried no
            // extras.
            mPlayer.playUrl(mVideoUrl);
        }
    };
    /**
     * 监听回调
     */
    private OnVideoPlayListener mVideoPlayListener = new OnVideoPlayListener() {

        @Override
        public void OnPrepare() {
            // 准备
            /* 显示加载动画 */
            mVideoLoadingLayout.setVisibility(0);
            // The literal 0 above equals View.VISIBLE, so the loading layout shows while the bars
            // are hidden.
            HideVideoBar();
        }

        @Override
        public void OnStart() {
            // 开始播放了
            /* 隐藏动画 */
            mVideoLoadingLayout.setVisibility(View.INVISIBLE);
            startTime = System.currentTimeMillis();
            // Shows the bars and schedules them to hide after BAR_REVERSE_TIME.
            ShowVideoBar();
        }

        // finish leads through onPause to onDestroy, which sends the duration event.
        @Override
        public void OnComplete() {
            // 播放完成了
            finish();
        }
    };

    // 进度条隐藏延迟时间
    private static final int BAR_REVERSE_TIME = 6000;
    // 进度条隐藏控制handler
    private Handler mBarControlHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reached from mBarControlRunnable, which only sends message 0 to this same handler;
            // removeCallbacks cancels the runnable but not a message it has already sent.
            HideVideoBar();
        }
    };
    // 进度条 显示状态控制线程
    private Runnable mBarControlRunnable = new Runnable() {

        @Override
        public void run() {
            // The delayed runnable hands off to a message instead of hiding the bars itself.
            mBarControlHandler.sendEmptyMessage(0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play);
        // 强制屏幕转向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initData must run first because initView reads the layout params of mSurfaceView, which
        // initData assigns.
        initData();
        initView();
        // Baseline for the duration if OnStart never fires.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A start is posted again only if onPause removed one, so a normal resume does not restart
        // playback.
        if (mStartPending) {
            mStartPending = false;
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a pending bar hide from firing while paused.
        mBarControlHandler.removeCallbacks(mBarControlRunnable);
        // hasMessages has to be read before removeMessages; in the other order it would always be
        // false.
        mStartPending = mHandler.hasMessages(0);
        mHandler.removeMessages(0);
        // The timer is cancelled only if the Player has created one.
        if (mPlayer.mTimer != null) {
            mPlayer.mTimer.cancel();
        }
        // stop1 runs only while the player is playing; a paused player is left as it is.
        if (mPlayer.isPlaying()) {
            mPlayer.stop1();
        }
    }

    @Override
    protected void onDestroy() {
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // Sent under the event id "play_video" with goodsId as the label, which is null when the
        // intent had no extras.
        StatService.onEventDuration(this, "play_video", goodsId, duration);
        super.onDestroy();
    }

    /**
     * 方法描述：初始化数据，初始化界面控件，初始化监听
     */
    private void initData() {
        findViewById(R.id.back).setOnClickListener(this);
        // 初始化界面
        mTitle = (TextView) findViewById(R.id.video_play_title);
        // Without extras, mVideoUrl and goodsId stay null and the title keeps its layout text.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // 获取上传的播放标题、播放地址
            if (!StringUtils2.isEmpty(getIntent().getStringExtra("title"))) {
                mTitle.setText(getIntent().getStringExtra("title"));
            }
            mVideoUrl = getIntent().getStringExtra("videoUrl");
            goodsId = getIntent().getStringExtra("goodsId");
        }
        mSurfaceView = (SurfaceView) findViewById(R.id.video_play_surfaceview);
        mSeekBar = (SeekBar) findViewById(R.id.video_seekbar);
        // The listener is attached before mPlayer is built; its callbacks dereference
        // mPlayer.mediaPlayer.
        mSeekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // 初始化播放器
        mPlayer = new Player(this, mSurfaceView, mSeekBar, mVideoPlayListener);
        // 延迟开始播放
        mHandler.sendEmptyMessageDelayed(0, 1000);

        // 设置顶部标题栏、底部控制栏、暂停动画
        mVideoTop = (RelativeLayout) findViewById(R.id.video_play_top);
        // The top bar, the bottom bar and the surface share onTouch, so a press on any of them
        // shows the bars and restarts the hide delay.
        mVideoTop.setOnTouchListener(this);
        mVideoBottom = (LinearLayout) findViewById(R.id.video_play_bottom);
        mVideoBottom.setOnTouchListener(this);
        mVideoLoadingLayout = (RelativeLayout) findViewById(R.id.video_loading_layout);
        mVideoControlBtn = (ImageView) findViewById(R.id.video_control_btn);
        mVideoControlBtn.setOnClickListener(this);
        mTolandscapeBtn = (ImageView) findViewById(R.id.play_tolandscape_btn);
        mTolandscapeBtn.setOnClickListener(this);

        mSurfaceView.setOnTouchListener(this);

    }

    /**
     * 方法描述：设置 SurfaceView 的宽高
     */
    private void initView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSurfaceView
                .getLayoutParams();
        // Height is width * 360 / 450, so a 1080 px wide screen gives 864 px.
        params.height = (int) (AndroidUtils.getScreenWidth(this) * 360f / 450f);
        mSurfaceView.setLayoutParams(params);
        // mWidth keeps the portrait width for later resizing in onClick.
        mWidth = AndroidUtils.getScreenWidth(this);
        mHeight = AndroidUtils.getScreenHeight(this);
    }

    /**
     * 方法描述：按钮的监听
     *
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.video_control_btn:
                // The button icon shows the action of the next tap: the play icon after pausing,
                // the stop icon after playing.
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    mVideoControlBtn
                            .setBackgroundResource(R.drawable.video_play_btn);
                } else {
                    mPlayer.play();
                    mVideoControlBtn
                            .setBackgroundResource(R.drawable.video_stop_btn);
                }
                break;
            case R.id.play_tolandscape_btn:// 播放是否横屏
                if (AndroidUtils.ScreenOrient(this) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSurfaceView
                            .getLayoutParams();
                    // The width becomes mWidth * 450 / 360, so 1080 gives 1350, and the height
                    // fills the parent; if the landscape height equals the portrait width, the
                    // 450:360 ratio holds.
                    params.width = (int) (mWidth * 450.0 / 360.0);
                    params.height = RelativeLayout.LayoutParams.FILL_PARENT;
                    mSurfaceView.setLayoutParams(params);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mTolandscapeBtn
                            .setBackgroundResource(R.drawable.play_small);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSurfaceView
                            .getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.FILL_PARENT;
                    // Uses the same formula as initView to restore the portrait size.
                    params.height = (int) (mWidth * 360f / 450f);
                    mSurfaceView.setLayoutParams(params);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mTolandscapeBtn
                            .setBackgroundResource(R.drawable.play_tolandscape);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 方法描述：显示按钮
     */
    private void ShowVideoBar() {
        mVideoBottom.setVisibility(View.VISIBLE);
        mVideoTop.setVisibility(View.VISIBLE);
        // 每次都先删除之前线程,保证同一时刻只做一次延迟
        mBarControlHandler.removeCallbacks(mBarControlRunnable);
        mBarControlHandler.postDelayed(mBarControlRunnable, BAR_REVERSE_TIME);
    }

    /**
     * 方法描述：隐藏按钮
     */
    private void HideVideoBar() {
        // INVISIBLE keeps the bars' space in the layout, so the surface does not shift.
        mVideoBottom.setVisibility(View.INVISIBLE);
        mVideoTop.setVisibility(View.INVISIBLE);
    }

    /**
     * 方法描述：底栏、顶栏时间控制,区别OnTouch与OnClick,OnTouch中对时间重置
     *
     * @see View.OnTouchListener#onTouch(View, MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // 按下改变状态，进度条延迟
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN shows the bars; moves and releases do not reset the timer.
            ShowVideoBar();
        }
        // Returning false leaves the event to the view's own handling, so the buttons inside the
        // bars still get their clicks.
        return false;
    }

    // SeekBar进度改变 事件
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        // 进度变化
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // 将进度条位置换算为播放位置
            this.progress = progress * mPlayer.mediaPlayer.getDuration()
                    / seekBar.getMax();

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Seeks once on release to the last computed position, in the units of getDuration.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 拖动结束后跳转到对应位置
            mPlayer.mediaPlayer.seekTo(progress);
        }
    }

}
