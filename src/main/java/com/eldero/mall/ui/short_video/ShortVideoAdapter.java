/*
 * Fills short_video_list_item rows from ShortVideo items. Each row gets its title, label and
 * description text, a cover image loaded with Picasso, and one of two top views depending on what
 * f returns. A VideoItemClickListener on the row opens the video screen.
 */
package com.eldero.mall.ui.short_video;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.mall.R;
import com.eldero.mall.bean.short_video.ShortVideo;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.util.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShortVideoAdapter extends BaseQuickAdapter<ShortVideo, BaseViewHolder> {

    /**
     * Used for Picasso loads and, through VideoItemClickListener, to start the video activity.
     */
    Context context;

    public ShortVideoAdapter(Context context, List<ShortVideo> data) {
        super(R.layout.short_video_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideo item) {
        helper.a(R.id.item_title, item.roomTitle);
        helper.a(R.id.item_label, item.roomLabel);
        helper.a(R.id.item_brief, item.roomDesc);
        ImageView imageView = (ImageView) helper.c(R.id.item_img);
        // The cover is resized to the screen width by 193dp and then centre-cropped, and the same
        // default drawable shows while loading and on error.
        Picasso.with(context)
                .load(item.coverUrl)
                .resize(AppConfig.screenWidth, CommonUtils.dipToPx(193.0F))
                .centerCrop()
                .placeholder(R.drawable.default_bg_640x250)
                .error(R.drawable.default_bg_640x250)
                .into(imageView);

        // item_top_space and item_top_layout always receive opposite flags: when f returns 0 the
        // layout gets true and the space false, and in every other case the reverse.
        if (helper.f() == 0) {
            helper.b(R.id.item_top_space, false);
            helper.b(R.id.item_top_layout, true);
        } else {
            helper.b(R.id.item_top_space, true);
            helper.b(R.id.item_top_layout, false);
        }

        // 点击监听
        helper.z().setOnClickListener(new VideoItemClickListener(this, item));
    }
}
