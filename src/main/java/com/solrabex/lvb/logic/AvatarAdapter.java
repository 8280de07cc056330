/*
 * Shows up to six avatar images in a RecyclerView, newest first. addAvatar pushes a URL to the
 * front, trims the oldest and refreshes, and each bound row loads its URL with Picasso as a small
 * circular image. A LinkedList backs the list, so front inserts and the trim are cheap.
 */
package com.solrabex.lvb.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.mall.R;
import com.eldero.mall.util.CommonUtils;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import java.util.LinkedList;
import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {

    /**
     * Newest URL at index 0, at most six entries after any addAvatar call.
     */
    private List<String> avatars;

    private Context context;

    public AvatarAdapter(Context context) {
        this.context = context;
        avatars = new LinkedList<>();
    }

    /**
     * Example: with six URLs A..F (A newest), adding G gives G,A,B,C,D,E,F, then index 6 (F) is
     * removed, leaving six. The check runs on every add, so the size never passes six.
     */
    public void addAvatar(String url) {
        avatars.add(0, url);
        if (avatars.size() > 6) {
            avatars.remove(6);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        avatars.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_user_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Resized to 27dp square and center-cropped before the circle crop. RGB_565 uses 2 bytes
        // per pixel instead of 4, and the default avatar shows while loading and on error.
        Picasso.with(context).load(avatars.get(position)).centerCrop()
                .config(Bitmap.Config.RGB_565)
                .resize(CommonUtils.dipToPx(27f), CommonUtils.dipToPx(27f))
                .transform(new CropCircleTransformation())
                .placeholder(R.drawable.default_avatar_icon)
                .error(R.drawable.default_avatar_icon)
                .into(((AvatarViewHolder) holder).avatarView);
    }

    @Override
    public int getItemCount() {
        return avatars == null ? 0 : avatars.size();
    }

    /**
     * Caches the ImageView lookup so binding skips findViewById.
     */
    private class AvatarViewHolder extends ViewHolder {
        ImageView avatarView;

        AvatarViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.item_avatar);
        }
    }
}
