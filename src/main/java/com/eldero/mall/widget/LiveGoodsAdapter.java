/*
 * Backs a horizontal RecyclerView with the goods list held by reference, so a caller that changes
 * the list must notify the adapter. Goods images load through the given ImageLoader. Every cell,
 * entry or goods, reports clicks to one listener with its adapter position, so a listener maps a
 * goods cell back to the list with position - 1.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.live.LiveGoods;
import com.eldero.mall.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 首页横向的直播商品列表。第一格和最后一格是进入直播页的入口格，
 * 商品占位置 1 到 size，点击时回调适配器中的位置。
 */
public class LiveGoodsAdapter extends RecyclerView.Adapter<LiveGoodsAdapter.Holder> {

    private static final int TYPE_ENTRY = 0;
    private static final int TYPE_GOODS = 1;

    private final Context context;
    private final ImageLoader imageLoader;
    private final ArrayList<LiveGoods> goodsList;
    private OnItemClickListener listener;

    public LiveGoodsAdapter(Context context, ImageLoader imageLoader, ArrayList<LiveGoods> goodsList) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.goodsList = goodsList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The two extra cells mean an empty list still shows both entries: count 2, positions 0
        // and 1.
        return goodsList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 goods, positions 0 and 4 are entries and 1 to 3 are goods.
        return position == 0 || position == goodsList.size() + 1 ? TYPE_ENTRY : TYPE_GOODS;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_ENTRY ? R.layout.home_live_entry_item : R.layout.home_live_goods_item;
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ENTRY) {
            // Position 0 gets the entry label and the trailing cell the more label; only the name
            // text is set on these cells.
            holder.nameText.setText(position == 0 ? R.string.live_goods_entry : R.string.live_goods_more);
        } else {
            // Shift by one for the leading entry cell: position 1 shows goodsList[0].
            LiveGoods goods = goodsList.get(position - 1);
            imageLoader.displayImage(goods.getImgUrl(), holder.imageView);
            holder.nameText.setText(goods.getGoodsNm());
            holder.priceText.setText(CommonUtils.formatCurrency(goods.getHaoPrc()));
            // Status "0" shows the living label; any other status, or null, shows the text from
            // getBeTime as it is.
            holder.statusText.setText("0".equals(goods.getStatus())
                    ? context.getString(R.string.live_goods_living) : goods.getBeTime());
        }
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than bind time, so it stays
                    // correct after items move; it can be NO_POSITION (-1) while the adapter is
                    // updating.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameText;
        final TextView priceText;
        final TextView statusText;

        Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.live_goods_img);
            nameText = (TextView) itemView.findViewById(R.id.live_goods_name);
            priceText = (TextView) itemView.findViewById(R.id.live_goods_price);
            statusText = (TextView) itemView.findViewById(R.id.live_goods_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
