/*
 * Binds live rooms to list rows: title, a cover image loaded at screen width, and a
 * status-dependent icon with either the start time or a view count. Tapping a row opens the player
 * for that room when the session holds both a customer id and a password. Otherwise it goes to
 * login with the same room bundle and a player action name.
 */
package com.solrabex.lvb.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DateUtils;
import com.eldero.mall.util.StringUtils2;
import com.solrabex.lvb.model.LiveRoom;
import com.solrabex.lvb.ui.LivePlayerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveRoom, BaseViewHolder> {

    Context context;

    public LiveListAdapter(Context context, List<LiveRoom> roomList) {
        super(R.layout.live_list_item, roomList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveRoom room) {
        helper.setText(R.id.item_title, room.roomTitle);
        TextView contentTextView = helper.getView(R.id.item_title);
        ImageView liveImg = helper.getView(R.id.item_img);
        // Resized to full screen width by 224dp and center-cropped. The default background shows
        // while loading or on failure.
        Picasso.with(context).load(room.coverUrl)
                .resize(AppConfig.screenWidth, CommonUtils.dipToPx(224f))
                .centerCrop()
                .placeholder(R.drawable.default_bg_640x250)
                .error(R.drawable.default_bg_640x250)
                .into(liveImg);
        // Statuses 10 and 40 share the preview icon and show the start time, while 20 and 30 show
        // the count. Both visibility setters run in each case because rows are recycled.
        switch (room.roomStatus) {
            case 10: // 未开始
            case 40: //  过期
                contentTextView.setCompoundDrawablesWithIntrinsicBounds(R
                        .drawable.live_foreshow, 0, 0, 0);
                helper.setVisible(R.id.item_num, false);
                helper.setVisible(R.id.item_time, true);
                // Reformats stime to month/day and hour:minute for display.
                helper.setText(R.id.item_time, DateUtils.reformatDateTime(room
                        .stime, "MM月dd日 HH:mm"));
                break;
            case 20: // 直播中
                contentTextView.setCompoundDrawablesWithIntrinsicBounds(R
                        .drawable.conten_liveing, 0, 0, 0);
                helper.setVisible(R.id.item_time, false);
                helper.setVisible(R.id.item_num, true);
                helper.setText(R.id.item_num, room.lvbPv);
                break;
            case 30: // 直播结束
                contentTextView.setCompoundDrawablesWithIntrinsicBounds(R
                        .drawable.live_look_back, 0, 0, 0);
                helper.setVisible(R.id.item_time, false);
                helper.setVisible(R.id.item_num, true);
                helper.setText(R.id.item_num, room.lvbPv);
                break;
        }
        // Set on every bind so a recycled row opens the room it currently shows, captured through
        // the final parameter.
        helper.getConvertView().setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Bundle extra = new Bundle();
                extra.putString("room_id", room.roomId);
                // Both stored credentials must be non-empty to go straight to the player.
                if (!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context)) && !StringUtils2.isEmpty(SessionManager.getInstance().getCustPwd(context))) {
                    Intent intent = new Intent(context, LivePlayerActivity.class);

                    // The room id travels inside a Bundle under the "extra" key, not as a direct
                    // intent extra.
                    intent.putExtra("extra", extra);
                    context.startActivity(intent);
                } else {
                    // The same bundle goes to login together with the player action name.
                    Navigator.openLoginWithAction(context, "com.eldero.mall.action.live_player", extra);
                }
                NBSEventTraceEngine.onClickEventExit();

            }
        });

        // Only a layout position equal to the data count hides the spacer. Every other row sets it
        // visible again, which undoes a hide left on a recycled holder.
        if (helper.getLayoutPosition() == getData().size()) { // 去除最后一个item的space
            helper.setVisible(R.id.item_space, false);
        } else {
            helper.setVisible(R.id.item_space, true);
        }
    }
}
