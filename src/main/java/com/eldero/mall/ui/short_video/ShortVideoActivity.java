/*
 * Plays one short video chosen by the "room_id" extra and lists the goods tied to it. onCreate
 * sends the details request, and handleVideoResponse then starts the player and sends the goods
 * and share requests; goods results come back through handleExtraResponse into a fresh
 * GoodsAdapter. The player reports its state through the PlaybackListener methods, which swap the
 * play icon and switch the loading, error and cover views. The cart count is fetched again on
 * every resume. liveInfo, once filled, both unlocks sharing and goes along into full-screen
 * playback.
 */
package com.eldero.mall.ui.short_video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.mall.R;
import com.eldero.mall.bean.goods.SimpleGoods;
import com.eldero.mall.bean.short_video.ShortVideo;
import com.eldero.mall.bean.short_video.ShortVideoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.videoplayer.CustomVideoPlayer;
import com.eldero.mall.widget.videoplayer.listener.PlaybackListener;
import com.eldero.mall.widget.videoplayer.util.TimeFormatter;
import com.solrabex.lvb.model.GoodsListResponse;
import com.solrabex.lvb.model.GroupLiveInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One short video (extra "room_id"): plays it, lists the goods it shows (each can be added to the
 * cart or opened), shows the cart count and shares the video when the server gives share info.
 */
public class ShortVideoActivity extends BaseActivity implements PlaybackListener {

    ImageView playBtn;
    TextView currentTime;
    SeekBar seekbar;
    TextView totalTime;
    TextView videoLabel;
    ImageView shareBtn;
    ProgressBar fullScreenLoading;
    TextView errorContent;
    LinearLayout errorLayout;
    RecyclerView recyclerview;
    TextView cartNum;
    /** A second cart count view; this layout has none. */
    TextView cartBadge;
    CustomVideoPlayer videoPlayer;
    RelativeLayout cartBtn;
    FrameLayout videoLayout;
    ImageView thumbImg;

    /**
     * The same object as the inherited cacheManager, set in onCreate; every request on this screen
     * goes through it.
     */
    RequestManager requestManager;
    /**
     * Share details. onShareBtnClick does nothing unless this is non-null with rtnCode 0, and it
     * is handed as is to startFullScreen, null included.
     */
    GroupLiveInfo liveInfo;
    /**
     * While true, onPlayProgress leaves the seek bar's main progress alone so a drag in progress
     * is not pulled back; the buffered progress still updates.
     */
    boolean seeking;
    /**
     * Sent as "roomId" in the details, goods and share requests.
     */
    private String roomId;
    /**
     * Null until a details response with rtnCode 0 and a roomInfo arrives; onFullScreenBtnClick
     * checks for that.
     */
    private ShortVideo video;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithActionBar(R.layout.short_video_layout, false);
        actionBar.setVisibility(View.GONE);
        // Binding must come before the listener and layout-manager setup below, which use the
        // bound seekbar, recyclerview and videoPlayer.
        unbinder = ButterKnife.bind(this);
        requestManager = cacheManager;
        roomId = getIntent().getStringExtra("room_id");
        seekbar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The listener is set before loadVideo so any report from the first play call already
        // reaches this screen.
        videoPlayer.setPlaybackListener(this);
        loadVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and after every return, for example from the cart screen, so the
        // count follows changes made elsewhere.
        refreshCartCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: back from the login that adding to the cart asked for; the video was paused for it.
        if (requestCode == 200 && videoPlayer.getCurrentState() == CustomVideoPlayer.STATE_PAUSE) {
            videoPlayer.playOrPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released while the view fields are still bound, since it may report back
        // through this listener as it stops.
        videoPlayer.release();
        unbinder.unbind();
        super.onDestroy();
    }

    private void loadVideo() {
        // Fills the inherited params field with its own map, in line with the one-map-per-request
        // rule in handleVideoResponse.
        params = roomParams();
        requestManager.postRequestShowError("/lvb/shortVideoInfo", params, true, new ShortVideoRefreshListener(this),
                new ShortVideoSuccessListener(this), new ShortVideoErrorListener(this));
    }

    void hideLoading() {
        dismissLoading();
    }

    /** The video's details: plays it, then asks for its goods and its share info. */
    void handleVideoResponse(String result) {
        ShortVideoDto dto = JsonParser.parse(result, ShortVideoDto.class);
        // A null parse result gets the full loading-failure screen, while a parsed response with
        // an error code only shows its message.
        if (dto == null) {
            showLoadingFailure();
            return;
        }
        if (dto.rtnCode != 0 || dto.roomInfo == null) {
            showToast(dto.rtnMsg);
            return;
        }
        video = dto.roomInfo;
        videoLabel.setText(video.roomTitle);
        // The cover goes into thumbImg only for a non-empty URL; onPlayProgress hides it once
        // frames arrive and onCompletion shows it again.
        if (!StringUtils2.isEmpty(video.coverUrl)) {
            Picasso.with(this).load(video.coverUrl).into(thumbImg);
        }
        videoPlayer.play(video.videoUrl);
        // A map per request: the request manager adds its signature to the map it is given.
        if (video.isHasGoods == 1) {
            requestManager.postRequestShowError("/lvb/shortVideoGoods", roomParams(), false, null,
                    new ShortVideoResultListener(this), new ShortVideoErrorResetListener(this));
        } else {
            applyExtraResult(null);
        }
        // Sent whether or not there are goods, and with no error listener.
        requestManager.postRequestShowError("/lvb/shortVideoShare", roomParams(), false, null,
                new ShareVisibilityListener(this), null);
    }

    private HashMap<String, Object> roomParams() {
        HashMap<String, Object> roomParams = new HashMap<>();
        roomParams.put("roomId", roomId);
        return roomParams;
    }

    void handleExtraResponse(String result) {
        GoodsListResponse response = JsonParser.parse(result, GoodsListResponse.class);
        // Only a parsed response with rtnCode 0 passes its goodsList on; anything else becomes
        // null, which applyExtraResult turns into an empty list.
        applyExtraResult(response != null && response.rtnCode == 0 ? response.goodsList : null);
    }

    /** Lists the video's goods; null shows none. */
    void applyExtraResult(List<SimpleGoods> goods) {
        // A new adapter each time, so a second result replaces the rows rather than adding to
        // them.
        recyclerview.setAdapter(new GoodsAdapter(new ActivityRef(this),
                goods == null ? new ArrayList<SimpleGoods>() : goods));
    }

    void addToCart(int skuId, int goodsType) {
        // The add itself happens in AddToCartCallback, which keeps the skuId and goodsType for
        // after the login step.
        SessionManager.getInstance().loginWithStoredCredentials(requestManager,
                new AddToCartCallback(this, skuId, goodsType));
    }

    /** The cart count of the logged-in customer; none shows while logged out. */
    void refreshCartCount() {
        String custId = SessionManager.getInstance().getCustId(context);
        // With no customer id, for example when logged out, the count is hidden and no request is
        // sent.
        if (StringUtils2.isEmpty(custId)) {
            cartNum.setVisibility(View.GONE);
            return;
        }
        HashMap<String, Object> qtyParams = new HashMap<>();
        qtyParams.put("custId", custId);
        // CartQtyListener receives the count for this customer.
        requestManager.postRequestShowError("/cart/qty.do", qtyParams, false, null, new CartQtyListener(this), null);
    }

    void onPlayBtnClick() {
        videoPlayer.playOrPause();
    }

    void onShareBtnClick() {
        if (liveInfo != null && liveInfo.rtnCode == 0) {
            // Pausing first stops the video from playing on behind the share screen.
            videoPlayer.pause();
            Navigator.openShare(this, liveInfo.shareTitle, liveInfo.shareContent, liveInfo.shareUrl, liveInfo.sharePic);
        }
    }

    void onCartBtnClick() {
        videoPlayer.pause();
        // Opens the cart page; the same id and template pair that WebActivity uses for cart links.
        CommonUtils.startActivityByType("71", "50", this, requestManager, "");
    }

    void onFullScreenBtnClick() {
        // Before the details arrive video is null, so the title falls back to "" and the cover to
        // null. The current error, loading and cover visibilities are passed so full screen starts
        // in the same state.
        videoPlayer.startFullScreen(liveInfo, video == null ? "" : video.roomTitle, video == null ? null : video.coverUrl,
                errorLayout.getVisibility(), fullScreenLoading.getVisibility(), thumbImg.getVisibility());
    }

    void onCloseBtnClick() {
        finish();
    }

    void onErrorBtnClick() {
        // The error view is hidden first, then playOrPause is used as a retry.
        errorLayout.setVisibility(View.GONE);
        videoPlayer.playOrPause();
    }

    // ---------------------------------------------------------------- the player's reports

    private void setPlayBtnRes(boolean playing) {
        // Playing shows the pause icon, so the button offers the opposite action; release, pause
        // and stop all show the start icon.
        playBtn.setImageResource(playing ? R.drawable.short_video_pause_icon : R.drawable.short_video_start_ic);
    }

    @Override
    public void onPrepared() {
        fullScreenLoading.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion() {
        // When the video ends, the cover image returns over the finished video.
        thumbImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRelease() {
        setPlayBtnRes(false);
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

    @Override
    public void onPlayProgress(int progress, int bufferProgress, long position, long duration) {
        // Each progress report rewrites both times, for example position 65000 ms and duration
        // 180000 ms as passed through TimeFormatter.
        currentTime.setText(TimeFormatter.format(position));
        totalTime.setText(TimeFormatter.format(duration));
        if (!seeking) {
            seekbar.setProgress(progress);
        }
        seekbar.setSecondaryProgress(bufferProgress);
        // A progress report means playback is running, so loading, error and cover are all cleared
        // here.
        fullScreenLoading.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        thumbImg.setVisibility(View.GONE);
    }

    @Override
    public void onError(int what, int extra) {
        fullScreenLoading.setVisibility(View.GONE);
        // The error layout stays until onErrorBtnClick hides it or a later progress or buffering
        // report clears it.
        errorLayout.setVisibility(View.VISIBLE);
        thumbImg.setVisibility(View.GONE);
    }

    @Override
    public void onBuffering() {
        // Buffering brings the spinner back and clears any earlier error.
        fullScreenLoading.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /** What the goods rows hold of the screen. */
    static class ActivityRef {
        final ShortVideoActivity activity;

        ActivityRef(ShortVideoActivity activity) {
            this.activity = activity;
        }
    }

    /** The goods shown in the video: picture, name, price; the row opens the goods, its button adds it to the cart. */
    static class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {
        final ActivityRef owner;
        final List<SimpleGoods> goodsList;

        GoodsAdapter(ActivityRef owner, List<SimpleGoods> goodsList) {
            this.owner = owner;
            this.goodsList = goodsList;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_player_goods_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            SimpleGoods goods = goodsList.get(position);
            Activity activity = owner.activity;
            ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(goods.goodsNm);
            ((TextView) holder.itemView.findViewById(R.id.item_price))
                    .setText(CommonUtils.formatCurrency(goods.haoPrc));
            // The picture loads only for a non-empty URL.
            if (!StringUtils2.isEmpty(goods.imgUrl)) {
                Picasso.with(activity).load(goods.imgUrl)
                        .into((ImageView) holder.itemView.findViewById(R.id.item_img));
            }
            // New listeners on every bind tie each row and its buy button to the goods now at this
            // position.
            holder.itemView.setOnClickListener(new GoodsOpenClickListener(owner, goods));
            holder.itemView.findViewById(R.id.item_buy).setOnClickListener(new GoodsBuyClickListener(owner, goods));
        }

        @Override
        public int getItemCount() {
            return goodsList.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
