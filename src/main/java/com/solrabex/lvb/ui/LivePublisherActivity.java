package com.solrabex.lvb.ui;

import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.R;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.solrabex.lvb.im.XmppConnection;
import com.solrabex.lvb.im.bean.ChatMessage;
import com.solrabex.lvb.logic.ChatMessageAdapter;
import com.solrabex.lvb.model.LiveRoom;
import com.solrabex.lvb.model.RoomInfoResponse;
import com.zaldato.kuplaycamera.ZaldaToCamera;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.ArrayList;

/**
 * The anchor's side of a live room (extra "extra": Bundle with "room_id"): the camera preview,
 * start (when the room may start, see StartLiveClickListener) and stop of the stream, the camera
 * switch, the beauty filter, sharing, and the room's chat (as LivePlayerActivity has it). On stop
 * or exit the room id goes back to the caller (MyLiveActivity), which ends the live on the server.
 */
public class LivePublisherActivity extends LiveRoomActivity {

    /**
     * The key tags the start request, so its failure and its response take the start branches and
     * not the base class's.
     */
    static final String KEY_START_LIVE = "start_live";

    // bound by LivePublisherActivityBinding
    ViewPager viewPager;
    GLSurfaceView captureView;

    /** The camera and stream encoder; streamer and camera are the same one. */
    ZaldaToCamera streamer;
    ZaldaToCamera camera;

    String roomTitle;
    LiveRoom room;
    /** 1: the room may start now (the room's isCanStart). */
    int liveState;
    /** The anchor stopped the live, or left the room: the stream is not to be restarted. */
    boolean liveStopped;
    boolean exiting;

    TextView titleView;
    View startButton;
    View stopButton;

    @Override
    protected void onCreate(@Nullable Bundle inState) {
        super.onCreate(inState);
        pageStateManager.showContent();
        ButterKnife.bind(this);
        // This comes first: it sets roomId and the handler, which the posted init task, sourceUrl
        // and loadRoomInfo all use.
        initRoom(new PublisherMessageHandler(this));
        sourceUrl = roomId;
        // 20: the screen is upright.
        pageIndex = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 10 : 20;

        // The pages come before any request, because showRoom writes into titleView and the
        // buttons made here.
        initPages();
        // The camera is set up once the views are laid out.
        handler.post(new PublisherInitTask(this));

        // The chat account needs the customer's login.
        SessionManager.getInstance().loginWithStoredCredentials(requestManager, new LoginCallback(this));
        loadRoomInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_publisher_activity;
    }

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Page 0 is an empty view, so a swipe shows the bare preview without the overlay.
        // setCurrentItem(1) opens on the overlay.
        final View clearPage = new View(this);
        final View roomPage = inflater.inflate(R.layout.live_publisher_overlay, viewPager, false);

        titleView = (TextView) roomPage.findViewById(R.id.publisher_room_title);
        onlineView = (TextView) roomPage.findViewById(R.id.publisher_online_num);
        chatListView = (ListView) roomPage.findViewById(R.id.publisher_chat_list);
        chatInput = (EditText) roomPage.findViewById(R.id.publisher_chat_input);
        startButton = roomPage.findViewById(R.id.publisher_start_btn);
        stopButton = roomPage.findViewById(R.id.publisher_stop_btn);

        roomLogic = new ChatMessageAdapter(this, new ArrayList<ChatMessage>(),
                R.layout.live_chat_message_item, chatListView, userId);
        chatListView.setAdapter(roomLogic);

        startButton.setOnClickListener(new StartLiveClickListener(this));
        stopButton.setOnClickListener(new PublisherActionClickListener(this));
        ((CheckBox) roomPage.findViewById(R.id.publisher_beauty))
                .setOnCheckedChangeListener(new BeautyCheckedChangeListener(this));
        roomPage.findViewById(R.id.publisher_camera_switch).setOnClickListener(new CameraSwitchClickListener(this));
        roomPage.findViewById(R.id.publisher_share_btn).setOnClickListener(new PublisherShareClickListener(this));
        roomPage.findViewById(R.id.publisher_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChat();
            }
        });

        viewPager.setAdapter(new ViewListPagerAdapter(Arrays.asList(clearPage, roomPage)));
        viewPager.setCurrentItem(1);
    }

    /** Sets up the camera on the preview surface. */
    void initialize() {
        // The camera is a shared instance that outlives this screen, so onDestroy takes its
        // listener off and stops its preview.
        streamer = ZaldaToCamera.getInstance();
        camera = streamer;
        streamer.setListener(new ZaldaToCamera.Listener() {
            @Override
            public void onStartPreview() {
            }

            @Override
            public void onStopPreview() {
            }

            @Override
            public void onStartSucceeded() {
            }

            @Override
            public void onStartFailed() {
                // The toast goes through the handler, which initRoom made on the main thread from
                // onCreate.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToastResId(R.string.live_start_fail);
                    }
                });
                // A failed start is retried only while the room is live and the anchor has neither
                // stopped nor left; see retryLater.
                retryLater();
            }

            @Override
            public void onStopped(int error) {
                retryLater();
            }

            @Override
            public void onStreamming() {
            }
        });
        streamer.setGLSurfaceView(captureView);
        // Upright: the back camera at 0 and the front one at 180; lying: 90 and 270.
        if (pageIndex == 20) {
            // pageIndex doubles as the orientation flag set in onCreate (20 upright, 10 lying).
            streamer.setSurfaceRotation(streamer.isFrontCamera() ? Surface.ROTATION_180 : Surface.ROTATION_0);
        } else {
            streamer.setSurfaceRotation(streamer.isFrontCamera() ? Surface.ROTATION_270 : Surface.ROTATION_90);
        }
    }

    /** A stream that stopped by itself during the live is started again after 3 s (message 3001). */
    private void retryLater() {
        // In onDestroy, liveStopped is set before streamer.stop(), so an onStopped fired by that
        // stop posts no retry. A null roomStatus means no retry.
        if (!liveStopped && !exiting && room != null && room.roomStatus != null && room.roomStatus == 20) {
            handler.sendEmptyMessageDelayed(3001, 3000);
        }
    }

    //------------------------------- requests (OkGo) -------------------------------

    /** The anchor confirmed: the live starts on the server, then the stream. */
    void startLive() {
        // requestParams is shared by all requests; clearing it keeps an earlier request's keys out
        // of this one.
        requestParams.clear();
        requestParams.put("custId", SessionManager.getInstance().getCustId(this));
        requestParams.put("roomId", roomId);
        postRequest("/lvb/startLive", requestParams, KEY_START_LIVE);
    }

    /** Called when an OkGo request starts. */
    @Override
    public void onRequestFailed(String key) {
        if (KEY_START_LIVE.equals(key)) {
            showLoadingDialog();
        }
    }

    /** An OkGo request failed. */
    @Override
    public void onRoomClicked(String key) {
        if (KEY_START_LIVE.equals(key)) {
            hideLoadingDialog();
            showToastResId(R.string.live_start_fail);
        } else if (KEY_ROOM_INFO.equals(key)) {
            showToastResId(R.string.live_load_fail);
        }
    }

    @Override
    public void onEventReceived(String response, String key) {
        if (KEY_ROOM_INFO.equals(key)) {
            RoomInfoResponse result = JsonParser.fromJson(response, RoomInfoResponse.class);
            // No body, a non-zero rtnCode or no roomInfo all count as failure. The server's rtnMsg
            // is shown when there is one, the generic text otherwise.
            if (result == null || result.rtnCode != 0 || result.roomInfo == null) {
                showToast(result == null || StringUtils2.isEmpty(result.rtnMsg) ? getString(R.string.live_load_fail) : result.rtnMsg);
                return;
            }
            showRoom(result.roomInfo);
            loadShareInfo();
        } else if (KEY_START_LIVE.equals(key)) {
            hideLoadingDialog();
            RoomInfoResponse result = JsonParser.fromJson(response, RoomInfoResponse.class);
            if (result == null || result.rtnCode != 0 || result.roomInfo == null) {
                showToast(result == null || StringUtils2.isEmpty(result.rtnMsg) ? getString(R.string.live_start_fail) : result.rtnMsg);
                return;
            }
            // showRoom assigns room, so the room.videoUrl read below is the one this response
            // returned.
            showRoom(result.roomInfo);
            // The stream goes to the room's address.
            liveStopped = false;
            // The live flag and the URL are set before start(), which streams to them.
            streamer.mIsLive = true;
            streamer.mLiveUrl = room.videoUrl;
            streamer.start();
        } else {
            super.onEventReceived(response, key);
        }
    }

    void showRoom(LiveRoom room) {
        this.room = room;
        roomTitle = room.roomTitle;
        titleView.setText(room.roomTitle);
        // A null isCanStart counts as 0, that is, not yet startable.
        liveState = room.isCanStart == null ? 0 : room.isCanStart;
        int status = room.roomStatus == null ? 0 : room.roomStatus;
        // Only a live room (20) shows the stop button; every other status, null included, shows
        // start.
        startButton.setVisibility(status == 20 ? View.GONE : View.VISIBLE);
        stopButton.setVisibility(status == 20 ? View.VISIBLE : View.GONE);
        if (status == 30) {
            // Ended: nothing to broadcast.
            showToastResId(R.string.video_is_over);
            // Posted 1500 ms later so that the toast is seen first.
            handler.postDelayed(new PublisherFinishTask(this), 1500);
        }
    }

    //------------------------------- buttons -------------------------------

    /** The stop button: asks before ending the live (StopLiveDialogListener). */
    void handleAction() {
        // The title is empty; the message, then the cancel and stop labels.
        new ConfirmDialog(this).show("", getString(R.string.stop_live_confirm), getString(R.string.live_cancel),
                getString(R.string.stop_live), true, new StopLiveDialogListener(this));
    }

    void onCloseBtnClick() {
        // streamer is null until PublisherInitTask has run, so an early close takes the plain
        // leave dialog.
        if (streamer != null && streamer.isStarted()) {
            // Leaving stops the stream (PublisherExitDialogListener).
            new ConfirmDialog(this).show("", getString(R.string.exit_live_confirm), getString(R.string.live_cancel),
                    getString(R.string.exit_live), true, new PublisherExitDialogListener(this));
        } else {
            // Here the leave label comes first and the cancel label second, the reverse of the
            // other two dialogs.
            new ConfirmDialog(this).show("", getString(R.string.leave_live_confirm), getString(R.string.leave_live),
                    getString(R.string.live_cancel), true, new PublisherCloseDialogListener(this));
        }
    }

    @Override
    Type historyType() {
        return new PublisherChatMessageListToken(this).getType();
    }

    //------------------------------- lifecycle -------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView has to be told of the activity's resume and pause so that its render
        // thread follows them.
        captureView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The flags go first, so no callback from the stop below posts a retry.
        isLive = false;
        liveStopped = true;
        if (xmppReceiver != null) {
            unregisterReceiver(xmppReceiver);
        }
        XmppConnection.getInstance().disconnect();
        // This drops any pending retry (3001) and the init task, if it has not run yet.
        handler.removeCallbacksAndMessages(null);
        if (streamer != null) {
            if (streamer.isStarted()) {
                streamer.stop();
            }
            // The listener is taken off the shared instance so that later callbacks don't reach
            // this destroyed screen.
            streamer.setListener(null);
            streamer.stopPreview();
        }
        super.onDestroy();
    }
}
