/*
 * Drives one live room screen. onCreate binds the views, builds the clear page and the room page
 * in initPages, attaches the player listeners and asks for the room info. Request replies are
 * matched by key in onEventReceived. The room info goes to showRoom, which picks the stream by
 * roomStatus and then asks for the goods, the share info and the chat account. onRoomInfo and
 * onRoomMessage, overrides of LiveRoomActivity, handle the room's counters, praise and the end of
 * the live. onDestroy cancels the timers, clears pending handler messages and stops playback.
 */
package com.solrabex.lvb.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.goods.SimpleGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.bean.BaseDto;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solrabex.lvb.im.XmppConnection;
import com.solrabex.lvb.im.bean.ChatMessage;
import com.solrabex.lvb.im.bean.RoomBaseInfo;
import com.solrabex.lvb.im.service.XmppService;
import com.solrabex.lvb.logic.AvatarAdapter;
import com.solrabex.lvb.logic.ChatMessageAdapter;
import com.solrabex.lvb.model.GoodsListResponse;
import com.solrabex.lvb.model.LiveRoom;
import com.solrabex.lvb.model.RoomInfoResponse;
import com.solrabex.lvb.ui.view.HeartLayout;
import com.solrabex.lvb.ui.view.ijkplayer.IjkVideoView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * A live room (extra "extra": Bundle with "room_id"): plays the room's stream (the preview before
 * the live, the replay clips after it), joins the room's chat through XmppService, floats hearts
 * for praise, lists the room's goods (a goods can be added to the cart or opened) and shares the
 * room.
 * <p>
 * The chat login's resource is the room id, which seats the connection in the room. Chat
 * messages are JSON objects {"action": ..., "data": ...} sent to and received from the chat
 * server's room service: "chat" (ChatMessage) is a message of the room; "praise" (ChatMessage, the
 * count as message) is a burst of praise; "history" (list of ChatMessage) is the recent chat;
 * "room" (RoomBaseInfo) the room's counters; "end" (LiveRoom) the end of the live.
 */
public class LivePlayerActivity extends LiveRoomActivity {

    /**
     * Passed to postRequest for the goods list, and matched again in onEventReceived to route that
     * reply.
     */
    static final String KEY_GOODS_LIST = "goods_list";

    /** Android, as the chat's platform field. */
    static final int PLATFORM = 20;
    /**
     * Chat type codes carried in a ChatMessage; sendPraise takes one as its chatType argument.
     */
    static final int CHAT_TYPE_TEXT = 10;
    static final int CHAT_TYPE_PRAISE = 20;

    // bound by LivePlayerBinder
    ViewPager viewPager;
    IjkVideoView videoView;
    TextView videoLoadingView;
    LinearLayout errorLayout;
    TextView errorContent;
    TextView errorBtn;

    // the room page
    TextView praiseView;
    TextView anchorNameView;
    ImageView anchorAvatarView;
    HeartLayout heartLayout;
    View bottomBar;
    View goodsButton;
    View goodsLayout;
    RecyclerView goodsRecyclerView;
    View controlLayout;
    SeekBar seekBar;
    TextView playButton;
    TextView timeView;

    /**
     * Stays null until showRoom runs; onRetryBtnClick and toggleControls read null as "room info
     * not loaded yet".
     */
    LiveRoom room;
    List<SimpleGoods> goodsList;
    PlayerGoodsAdapter goodsAdapter;

    /** The anchor's stream has stopped; with isOver, the live has ended. */
    boolean isStopped;
    /**
     * Set only together with isStopped, when an "end" message for this room arrives.
     */
    boolean isOver;

    /** Replay clips, played one after the other. */
    List<String> backUrls;
    /**
     * Position in backUrls of the clip playing; showRoom resets it to 0 when a replay starts.
     */
    int backUrlIndex;
    /**
     * The last URL given to playUrl. reloadVideo and onResume replay it; when it is empty they do
     * nothing.
     */
    String currentUrl;
    /**
     * The last positive length read by updateProgress; it keeps its old value while the player
     * reports 0 or less.
     */
    int duration;
    boolean seeking;
    /**
     * Cancelled by playUrl before each new clip and again by onDestroy.
     */
    Timer progressTimer;

    // praise: a burst of taps is sent as one count once the taps pause
    int clickCount;
    long lastClickTime;
    /**
     * The praise total on screen. onRoomInfo never lowers it, and each praise burst from someone
     * else adds its count.
     */
    int totalClicks;
    /**
     * Replaced on every call to scheduleClickCountUpload, so only the wait after the last tap
     * survives.
     */
    Timer clickCountTimer;
    RefreshListener refreshListener;

    /** Told on each praise tap. */
    interface RefreshListener {
        void refresh();
    }

    /** A tap on a goods row's button, or on the row. */
    interface GoodsItemListener {
        void onItemClick(View item, int position);

        void onItemLongClick(View item, int position);
    }

    @Override
    protected void onCreate(@Nullable Bundle inState) {
        // The superclass sets up first; the content view is shown at once because errors and
        // loading have their own views on the player.
        super.onCreate(inState);
        pageStateManager.showContent();
        // Binding has to come before initPages and the listener calls, which dereference viewPager
        // and videoView.
        ButterKnife.bind(this);
        initRoom(new PlayerMessageHandler(this));

        initPages();
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));
        videoView.setOnErrorListener(new PlayerErrorListener(this));

        // Runs last, after the player listeners are attached.
        loadRoomInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_player_activity;
    }

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with the pager as parent but not attaching gives the pages proper layout
        // params; the pager adapter adds them later.
        final View clearPage = inflater.inflate(R.layout.live_player_clear_page, viewPager, false);
        final View roomPage = inflater.inflate(R.layout.live_player_overlay, viewPager, false);
        // A tap on the clear page goes to PlayerControlClickListener, and a tap on the room page
        // goes to PlayerToggleClickListener.
        clearPage.setOnClickListener(new PlayerControlClickListener(this));
        roomPage.setOnClickListener(new PlayerToggleClickListener(this));

        praiseView = (TextView) roomPage.findViewById(R.id.player_praise_num);
        anchorNameView = (TextView) roomPage.findViewById(R.id.player_anchor_name);
        anchorAvatarView = (ImageView) roomPage.findViewById(R.id.player_anchor_avatar);
        // onlineView, chatListView and chatInput are inherited fields; they are filled here from
        // the room page.
        onlineView = (TextView) roomPage.findViewById(R.id.player_online_num);
        chatListView = (ListView) roomPage.findViewById(R.id.player_chat_list);
        chatInput = (EditText) roomPage.findViewById(R.id.player_chat_input);
        heartLayout = (HeartLayout) roomPage.findViewById(R.id.player_heart_layout);
        bottomBar = roomPage.findViewById(R.id.player_bottom_bar);
        goodsButton = roomPage.findViewById(R.id.player_goods_btn);
        goodsLayout = roomPage.findViewById(R.id.player_goods_layout);
        goodsRecyclerView = (RecyclerView) roomPage.findViewById(R.id.player_goods_list);
        controlLayout = roomPage.findViewById(R.id.player_control_layout);
        seekBar = (SeekBar) roomPage.findViewById(R.id.player_seek_bar);
        playButton = (TextView) roomPage.findViewById(R.id.player_play_btn);
        timeView = (TextView) roomPage.findViewById(R.id.player_time);

        // The chat list starts empty and shares its adapter, roomLogic, with the superclass;
        // userId is passed in with it.
        roomLogic = new ChatMessageAdapter(this, new ArrayList<ChatMessage>(),
                R.layout.live_chat_message_item, chatListView, userId);
        chatListView.setAdapter(roomLogic);

        // liveLogic is the avatar row; onRoomInfo clears it and fills it again.
        liveLogic = new AvatarAdapter(this);
        RecyclerView avatarList = (RecyclerView) roomPage.findViewById(R.id.player_avatar_list);
        avatarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        avatarList.setAdapter(liveLogic);

        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        roomPage.findViewById(R.id.player_praise_btn).setOnClickListener(new PlayerClickCounter(this));
        roomPage.findViewById(R.id.player_share_btn).setOnClickListener(new PlayerShareClickListener(this));
        roomPage.findViewById(R.id.player_control_share).setOnClickListener(new PlayerShareButtonListener(this));
        roomPage.findViewById(R.id.player_cart_btn).setOnClickListener(new CartOpenClickListener(this));
        roomPage.findViewById(R.id.player_refresh_btn).setOnClickListener(new PlayerRefreshClickListener(this));
        playButton.setOnClickListener(new PlayerSwitchClickListener(this));
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
        roomPage.findViewById(R.id.player_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChat();
            }
        });
        goodsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsLayout.setVisibility(View.VISIBLE);
            }
        });
        roomPage.findViewById(R.id.player_goods_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsLayout.setVisibility(View.GONE);
            }
        });
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                heartLayout.addHeart();
            }
        };

        // Page 0 is the clear page and page 1 is the room page.
        viewPager.setAdapter(new ViewListPagerAdapter(Arrays.asList(clearPage, roomPage)));
        // Opens on the room page; swiping right clears the screen.
        viewPager.setCurrentItem(1);
    }

    //------------------------------- requests (OkGo) -------------------------------

    /** Called when an OkGo request starts. */
    @Override
    public void onRequestFailed(String key) {
        // Only the room-info request changes the screen here: it shows the loading text and hides
        // any earlier error, so a retry starts clean.
        if (KEY_ROOM_INFO.equals(key)) {
            videoLoadingView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /** An OkGo request failed. */
    @Override
    public void onRoomClicked(String key) {
        // Only a failed room-info request shows the error with its retry button; a failure with
        // any other key changes nothing here.
        if (KEY_ROOM_INFO.equals(key)) {
            showError(getString(R.string.video_error));
        }
    }

    @Override
    public void onEventReceived(String response, String key) {
        if (KEY_ROOM_INFO.equals(key)) {
            RoomInfoResponse result = JsonParser.fromJson(response, RoomInfoResponse.class);
            // A reply that cannot be parsed, a non-zero rtnCode or a missing roomInfo all lead to
            // the error view. The server's rtnMsg is shown when it is present, e.g. rtnCode 1 with
            // a message shows that message; otherwise video_error is shown.
            if (result == null || result.rtnCode != 0 || result.roomInfo == null) {
                showError(result == null || StringUtils2.isEmpty(result.rtnMsg)
                        ? getString(R.string.video_error) : result.rtnMsg);
                return;
            }
            showRoom(result.roomInfo);
        } else if (KEY_GOODS_LIST.equals(key)) {
            GoodsListResponse result = JsonParser.fromJson(response, GoodsListResponse.class);
            // A failed or empty goods list leaves goodsButton as it was, so the button appears
            // only once at least one goods has arrived.
            if (result != null && result.rtnCode == 0 && CommonUtils.isNotEmpty(result.goodsList)) {
                goodsList = result.goodsList;
                goodsAdapter = new PlayerGoodsAdapter(goodsList, new GoodsItemClickListener(this));
                goodsRecyclerView.setAdapter(goodsAdapter);
                goodsButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other key, such as KEY_USER_INFO from the chat registration, is handled by the
            // superclass.
            super.onEventReceived(response, key);
        }
    }

    /**
     * Stores the room, then picks what to play and fires the follow-up requests; the chat
     * registration is sent last.
     */
    void showRoom(LiveRoom room) {
        this.room = room;
        anchorNameView.setText(room.nickNm);
        // With no headImg, anchorAvatarView keeps whatever it already shows.
        if (!StringUtils2.isEmpty(room.headImg)) {
            Picasso.with(this).load(room.headImg)
                    .transform(new CropCircleTransformation())
                    .placeholder(R.drawable.default_avatar_icon)
                    .error(R.drawable.default_avatar_icon)
                    .into(anchorAvatarView);
        }
        // A null status counts as 0 and so falls through to the preview. Status 20 plays videoUrl,
        // 30 plays the replay, and any other value, e.g. 10 or 40, plays videoPreUrl.
        int status = room.roomStatus == null ? 0 : room.roomStatus;
        if (status == 20) {
            playUrl(room.videoUrl);
        } else if (status == 30) {
            // The replay: its clips one after the other, with the seek bar.
            backUrls = room.backUrl;
            backUrlIndex = 0;
            controlLayout.setVisibility(View.VISIBLE);
            // A replay with no clips falls back to videoUrl.
            if (CommonUtils.isNotEmpty(backUrls)) {
                playUrl(backUrls.get(0));
            } else {
                playUrl(room.videoUrl);
            }
        } else {
            // Not started yet: the preview.
            showToastResId(R.string.live_not_started);
            playUrl(room.videoPreUrl);
        }

        // A null isHasGoods, or any value other than 1, skips the goods request.
        if (room.isHasGoods != null && room.isHasGoods == 1) {
            requestParams.clear();
            // This sends the activity's roomId field, not room.roomId from the reply.
            requestParams.put("roomId", roomId);
            postRequest("/lvb/goodsList", requestParams, KEY_GOODS_LIST);
        }
        loadShareInfo();

        // The chat account of the customer (the player opens only when logged in).
        requestParams.clear();
        // The chat account is the customer id and stored password; the reply comes back under
        // KEY_USER_INFO.
        requestParams.put("account", SessionManager.getInstance().getCustId(this));
        requestParams.put("password", SessionManager.getInstance().getCustPwd(this));
        postRequest("/lvb/registUser", requestParams, KEY_USER_INFO);
    }

    /**
     * Unlike the "end" screen, this shows the retry button.
     */
    void showError(String text) {
        videoLoadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorBtn.setVisibility(View.VISIBLE);
        errorContent.setText(text);
    }

    //------------------------------- playing -------------------------------

    void playUrl(String url) {
        // currentUrl is set before anything else, so a retry replays this URL even if it fails to
        // load.
        currentUrl = url;
        // The watch of the previous clip ends; the player starts a new one when this one is prepared.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        errorLayout.setVisibility(View.GONE);
        videoLoadingView.setVisibility(View.VISIBLE);
        // The new path replaces whatever was playing; start is asked for straight away.
        videoView.setVideoPath(url);
        videoView.start();
    }

    void reloadVideo() {
        // With no URL stored yet there is nothing to replay.
        if (!StringUtils2.isEmpty(currentUrl)) {
            playUrl(currentUrl);
        }
    }

    void onRetryBtnClick() {
        errorLayout.setVisibility(View.GONE);
        // A null room means the room info never arrived, so a retry fetches it again; otherwise
        // only the video reloads.
        if (room == null) {
            loadRoomInfo();
        } else {
            reloadVideo();
        }
    }

    void onCloseBtnClick() {
        finish();
    }

    /** Shows or hides the replay controls (a live has none). */
    void toggleControls() {
        // Only a room with status 30 has controls to toggle; a null status is skipped before it is
        // unboxed.
        if (room != null && room.roomStatus != null && room.roomStatus == 30) {
            controlLayout.setVisibility(controlLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /** Pauses or resumes playing. */
    void switchPlayer() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        // The label is read from isPlaying after the change rather than assumed.
        refreshPlayState();
    }

    void refreshPlayState() {
        playButton.setText(videoView.isPlaying() ? R.string.live_pause : R.string.live_play);
    }

    /** Moves the seek bar and the time to the play position; returns the position in ms. */
    int updateProgress() {
        // e.g. position 30000 and length 120000 put the seek bar at 250 of 1000 and show
        // "00:30/02:00"; while the length is 0 or unknown only "00:30" is shown.
        int position = videoView.getCurrentPosition();
        int length = videoView.getDuration();
        if (length > 0) {
            duration = length;
            // Widening to long before multiplying by 1000 keeps positions above about 2147483 ms
            // from overflowing int.
            seekBar.setProgress((int) ((long) position * 1000 / length));
            timeView.setText(formatTime(position) + "/" + formatTime(length));
        } else {
            timeView.setText(formatTime(position));
        }
        return position;
    }

    static String formatTime(int ms) {
        // e.g. 125999 ms gives 125 s and "02:05". Minutes are not wrapped into hours, so 3725 s
        // gives "62:05".
        int seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The live has ended: no more chat, praise or goods. */
    void onVideoOver() {
        // This hides the bottom bar and the goods panel and drops the hearts still queued. It also
        // cancels the pending praise send, so no burst goes out after the end.
        bottomBar.setVisibility(View.GONE);
        goodsLayout.setVisibility(View.GONE);
        heartLayout.clearPending();
        if (clickCountTimer != null) {
            clickCountTimer.cancel();
        }
    }

    /** Runs every 500 ms after the player is prepared, until the video plays. */
    class ProgressTask extends TimerTask {
        @Override
        public void run() {
            // Once the video is playing, this posts 2004 to handler and cancels itself, so the
            // message is sent once per timer. The videoView null check guards a run racing
            // teardown.
            if (videoView != null && videoView.isPlaying()) {
                handler.sendEmptyMessage(2004);
                cancel();
            }
        }
    }

    //------------------------------- praise -------------------------------

    /** The praise count as shown: e.g. 12 gives "12赞", 12345 gives "1.2万赞". */
    String formatPraiseCount(int count) {
        // 12345/10000f is 1.2345, which %.1f rounds to "1.2万"; 10000 gives "1.0万", and 9999 stays
        // "9999".
        String number = count >= 10000
                ? String.format(Locale.CHINA, "%.1f万", count / 10000f) : String.valueOf(count);
        return getString(R.string.live_praise_count, number);
    }

    /** The burst is sent one second after the last tap. */
    void scheduleClickCountUpload() {
        // Cancelling first makes each tap restart the one-second wait. Taps at 0, 0.5 and 0.8 s
        // run the task only once, at 1.8 s.
        if (clickCountTimer != null) {
            clickCountTimer.cancel();
        }
        clickCountTimer = new Timer();
        clickCountTimer.schedule(new ClickCountResetTask(this), 1000);
    }

    void sendPraise(String count, int chatType) {
        // Each praise gets a fresh random id, carries the count as its message text and is stamped
        // with the chat's nickname and icon.
        sendChatMessage("praise", new ChatMessage(UUID.randomUUID().toString(), count, roomId,
                chatType, PLATFORM, chat.nickname, chat.icon, userId));
    }

    //------------------------------- goods -------------------------------

    /** Adds one piece of the goods to the cart (after the login check). */
    void selectGoods(final int skuId, final int goodsType) {
        // Add-to-cart runs only after a stored-credential login; onStart needs no action.
        SessionManager.getInstance().loginWithStoredCredentials(requestManager, new SessionManager.LoginCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(CustInfo custInfo, boolean isLocal, String error) {
                // With no customer, the login screen opens with the live-player action and room_id
                // in its extra.
                if (custInfo == null) {
                    Bundle extra = new Bundle();
                    extra.putString("room_id", roomId);
                    Navigator.openLoginWithAction(LivePlayerActivity.this, "com.eldero.mall.action.live_player", extra);
                    return;
                }
                // The cart request asks for one piece of skuId for the saved province and city.
                // orderType is "11" for goodsType below 20, e.g. 10, and "20" for 20 and above.
                Map<String, Object> params = new HashMap<String, Object>();
                // The customer id from CustInfo is Base64-decoded before it is sent.
                params.put("custId", StringUtils.decodeBase64(custInfo.getCustId()));
                params.put("skuId", skuId);
                params.put("qty", 1);
                params.put("province", CommonUtils.getSavedProvince());
                params.put("city", CommonUtils.getSavedCity());
                // Goods types from 20 up are shop goods.
                params.put("orderType", goodsType < 20 ? "11" : "20");
                requestManager.postRequestShowError("/cart/add.do", params, true, null,
                        new RequestManager.StringCallback() {
                            @Override
                            public void onSuccess(String json) {
                                // rtnCode 0 shows success; otherwise the server's rtnMsg is shown
                                // when present, else the generic failure text.
                                BaseDto result = JsonParser.fromJson(json, BaseDto.class);
                                if (result != null && result.rtnCode == 0) {
                                    showToastResId(R.string.live_add_cart_success);
                                } else if (result != null && !StringUtils2.isEmpty(result.rtnMsg)) {
                                    showToast(result.rtnMsg);
                                } else {
                                    showToastResId(R.string.live_add_cart_fail);
                                }
                            }
                        }, null);
            }
        });
    }

    /**
     * Keeps the list reference it was given and reports button and row taps to the listener by
     * position.
     */
    static class PlayerGoodsAdapter extends RecyclerView.Adapter<PlayerGoodsAdapter.GoodsViewHolder> {
        final List<SimpleGoods> goods;
        final GoodsItemListener listener;

        PlayerGoodsAdapter(List<SimpleGoods> goods, GoodsItemListener listener) {
            this.goods = goods;
            this.listener = listener;
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_player_goods_item, parent, false));
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            SimpleGoods item = goods.get(position);
            holder.name.setText(item.goodsNm);
            holder.price.setText(CommonUtils.formatCurrency(item.haoPrc));
            Picasso.with(holder.itemView.getContext()).load(item.imgUrl)
                    .placeholder(R.drawable.default_bg_640x250)
                    .error(R.drawable.default_bg_640x250)
                    .into(holder.image);
            // The button adds to the cart; the row opens the goods.
            holder.buy.setOnClickListener(new PlayerItemClickListener(this, position));
            // Each listener keeps the position from bind time.
            holder.itemView.setOnClickListener(new PlayerItemLongClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return goods == null ? 0 : goods.size();
        }

        static class GoodsViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;
            final TextView price;
            final View buy;

            GoodsViewHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.item_img);
                name = (TextView) view.findViewById(R.id.item_title);
                price = (TextView) view.findViewById(R.id.item_price);
                buy = view.findViewById(R.id.item_buy);
            }
        }
    }

    //------------------------------- chat -------------------------------

    void sendChatMessage(String action, Object data) {
        // While isLive is false the message is dropped; onDestroy clears it first.
        if (isLive) {
            chat.send(this, action, data);
        }
    }

    @Override
    Type historyType() {
        // Tells the superclass that "history" data is a list of ChatMessage.
        return new ChatMessageListTypeToken(this).getType();
    }

    /** The praise and the latest viewers' avatars. */
    @Override
    void onRoomInfo(RoomBaseInfo info) {
        // Math.max keeps the count from dropping, e.g. 15 on screen and a server count of 12 stays
        // 15.
        totalClicks = Math.max(totalClicks, info.praiseNums);
        // A total of 0 leaves praiseView's visibility untouched.
        if (totalClicks > 0) {
            praiseView.setVisibility(View.VISIBLE);
            praiseView.setText(formatPraiseCount(totalClicks));
        }
        if (info.icons != null) {
            liveLogic.clear();
            // The newest is first in the list; addAvatar puts each at the front.
            for (int i = info.icons.size() - 1; i >= 0; i--) {
                // e.g. icons [a, b, c] are added as c, then b, then a, which leaves a, b, c in
                // view with a first.
                liveLogic.addAvatar(info.icons.get(i));
            }
        }
    }

    /** A burst of praise, or the end of the live. */
    @Override
    void onRoomMessage(String action, JsonElement data, Gson gson) {
        if ("praise".equals(action)) {
            ChatMessage praise = gson.fromJson(data, ChatMessage.class);
            // Own praise already floated on each tap.
            if (praise != null && roomId.equals(praise.roomId) && !userId.equals(praise.uuid)) {
                // A count that is not a number becomes 0, so no hearts are added and the total
                // does not change.
                int count = parseCount(praise.message);
                heartLayout.scheduleHearts(count);
                totalClicks += count;
                praiseView.setVisibility(View.VISIBLE);
                praiseView.setText(formatPraiseCount(totalClicks));
            }
        } else if ("end".equals(action)) {
            LiveRoom ended = gson.fromJson(data, LiveRoom.class);
            // An "end" for another room is ignored.
            if (ended != null && roomId.equals(ended.roomId)) {
                // isStopped keeps onResume from starting the video again.
                isStopped = true;
                isOver = true;
                videoView.stopPlayback();
                errorLayout.setVisibility(View.VISIBLE);
                videoLoadingView.setVisibility(View.GONE);
                errorBtn.setVisibility(View.GONE);
                errorContent.setText(R.string.video_is_over);
                onVideoOver();
                // Disconnecting from the chat server also leaves the room.
                XmppConnection.getInstance().disconnect();
            }
        }
    }

    private static int parseCount(String text) {
        try {
            // e.g. "12" gives 12; null or "abc" throw NumberFormatException and give 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //------------------------------- lifecycle -------------------------------

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a video that is playing; onResume starts it again.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video restarts only if the live has not stopped, there is a URL and it is not
        // already playing.
        if (!isStopped && !StringUtils2.isEmpty(currentUrl) && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the chat server leaves the room.
        isLive = false;
        // isLive was cleared just above, so sendChatMessage drops any late send. The receiver is
        // unregistered only if it was registered.
        if (xmppReceiver != null) {
            unregisterReceiver(xmppReceiver);
        }
        XmppConnection.getInstance().disconnect();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (clickCountTimer != null) {
            clickCountTimer.cancel();
        }
        // A null token removes every pending message and callback, including a queued 2004.
        handler.removeCallbacksAndMessages(null);
        heartLayout.release();
        // Playback stops before super.onDestroy runs.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
