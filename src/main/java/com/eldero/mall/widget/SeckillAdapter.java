/*
 * Binds promotional goods into RecyclerView cells sized from the screen width. Each bind sizes the
 * cell and image, loads the goods image and optional bottom mark through the shared ImageLoader,
 * and tints the discount badge. It shows or hides the discount, name and price by whether each
 * value is present, and attaches a click forwarder when an item listener is set. Cells take a
 * third of the screen when exactly three goods are listed and two sevenths of it otherwise.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.GoodsMark;
import com.eldero.mall.bean.home.PromGoods;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SeckillAdapter extends RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {
    /**
     * Its size gives both the item count and the cell width choice, so it must be non-null before
     * the first layout pass.
     */
    private ArrayList<PromGoods> goodsList;
    private LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Applied to the badge only when it starts with "#"; such a value is passed straight to
     * Color.parseColor.
     */
    private String backgroundColor;

    public SeckillAdapter(Context context, ImageLoader imageLoader, ArrayList<PromGoods> goodsList, String backgroundColor) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.goodsList = goodsList;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same seckilling_item layout.
        android.support.v7.widget.RecyclerView.ViewHolder holder = new SeckillAdapter.ItemViewHolder(inflater.inflate(R.layout.seckilling_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        SeckillAdapter.ItemViewHolder itemHolder = (SeckillAdapter.ItemViewHolder) holder;
        // 设置presentation的layoutParams， 去掉marginRight

        ViewGroup.LayoutParams presentationParam;
        // Three goods split the screen into thirds; any other count uses 2/7 of the width, so the
        // row scrolls. On a 1080 px screen that is 360 px versus 308 px.
        if (goodsList.size() == 3) {
            presentationParam = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(context) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            presentationParam = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(context) * 2 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        itemHolder.itemView.setLayoutParams(presentationParam);

        PromGoods goods = goodsList.get(position);
        if (goods != null) {
            FrameLayout.LayoutParams imageParams;
            if (goodsList.size() == 3) {
                // The image height is the cell width minus 15 dp on each side. For example, 360 -
                // 2 * 45 = 270 px when dipToPx(15) returns 45.
                imageParams = new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(context) / 3, (DisplayUtils.getScreenWidth(context) / 3 - DisplayUtils.dipToPx(context, 15.0f) * 2));
            } else {
                imageParams = new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 2 / 7, (DisplayUtils.getScreenWidth(context) * 2 / 7 - DisplayUtils.dipToPx(context, 15.0f) * 2));
            }

            itemHolder.goodsImage.setLayoutParams(imageParams);

            // With an empty URL no load starts, so the view keeps whatever image the recycled
            // holder last had.
            if (!StringUtils.isEmpty(goods.getImgUrl())) {
                imageLoader.displayImage(goods.getImgUrl(), itemHolder.goodsImage, ImageOptions.defaultOptions);
            }

            if (!StringUtils.isEmpty(backgroundColor)) {
                // The badge background is cast to GradientDrawable, so discountView's layout
                // background must be a shape drawable.
                if (backgroundColor.startsWith("#")) {
                    ((GradientDrawable) itemHolder.discountView.getBackground()).setColor(Color.parseColor(backgroundColor));
                }
            }

            // Each optional field sets its visibility in both branches because holders are
            // recycled; a GONE left by an earlier item would otherwise stay.
            if (!StringUtils.isEmpty(goods.getDiscount())) {
                itemHolder.discountView.setText(goods.getDiscount());
                itemHolder.discountView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.discountView.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(goods.getGoodsNm())) {
                itemHolder.nameView.setVisibility(View.VISIBLE);
                itemHolder.nameView.setText(goods.getGoodsNm());
            } else {
                itemHolder.nameView.setVisibility(View.GONE);
            }

            // A sale price of exactly zero hides the price view instead of showing a zero amount.
            if (goods.getSalePrc() != 0.00d) {
                itemHolder.priceView.setVisibility(View.VISIBLE);
                itemHolder.priceView.setText(CommonUtils.formatCurrency(Double.valueOf(goods.getSalePrc())));
            } else {
                itemHolder.priceView.setVisibility(View.GONE);
            }

            // The bottom mark is sized to the cell width and loaded only when its URL is
            // non-empty. mark_bottom is looked up on each bind rather than cached in the holder.
            GoodsMark mark = goods.getGoodsMark();
            if (mark != null) {
                String bottom = mark.getBottom();
                if (!StringUtils.isEmpty(bottom)) {
                    if (goodsList.size() == 3) {
                        applyMarkLayout(DisplayUtils.getScreenWidth(context) / 3, (ImageView) itemHolder.itemView.findViewById(R.id.mark_bottom));
                    } else {
                        applyMarkLayout(DisplayUtils.getScreenWidth(context) * 2 / 7, (ImageView) itemHolder.itemView.findViewById(R.id.mark_bottom));
                    }

                    imageLoader.displayImage(bottom, (ImageView) itemHolder.itemView.findViewById(R.id.mark_bottom), ImageOptions.defaultOptions);
                }
            }

            // 根据是否有折扣显示商品角标
            if (!StringUtils.isEmpty(goods.getDiscount())) {
                // The position string depends only on whether a discount is present; how
                // "rightDown" or "" places the marks is decided inside CommonUtils.showGoodsMarks,
                // which also receives a null mark.
                CommonUtils.showGoodsMarks(mark, itemHolder.itemView, imageLoader, "rightDown");
            } else {
                CommonUtils.showGoodsMarks(mark, itemHolder.itemView, imageLoader, "");
            }
        }

        // The forwarder is attached only while a listener is set, so rows bound before
        // setOnItemClickListener get no forwarder until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        }
    }

    /**
     * 动态设置图片,border等比缩放
     */
    private void applyMarkLayout(int width, ImageView markImg) {
        // The height is a fixed 0.1736111 fraction of the width, so 360 px wide gives 62 px tall.
        // FIT_XY then stretches the mark into exactly this box at the cell's bottom edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width * 0.1736111f));
        params.gravity = Gravity.BOTTOM;
        markImg.setLayoutParams(params);
        markImg.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Finds the image, discount, name and price views once per inflated cell, so binds reuse them.
     */
    public static class ItemViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView discountView;
        TextView priceView;
        TextView nameView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            goodsImage = (ImageView) itemView.findViewById(R.id.seckilling_img);
            discountView = (TextView) itemView.findViewById(R.id.seckilling_zhe);
            nameView = (TextView) itemView.findViewById(R.id.seckilling_name);
            priceView = (TextView) itemView.findViewById(R.id.seckilling_price);
        }
    }

    /**
     * Package-visible so ItemClickListener can read it at click time. It stays null until
     * setOnItemClickListener is called.
     */
    SeckillAdapter.OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(SeckillAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
