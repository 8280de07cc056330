/*
 * Shows a template event: a list whose non-selectable header holds a banner, and whose rows are
 * titles, each with its own grid of goods. onCreate wires the views, then requests /event/info.do
 * with eventId through cacheManager, passing reload, data and error listeners built on this
 * activity. EventGoodsAdapter binds each title and builds a fresh inner grid adapter for its
 * goods; all images go through the one ImageLoader from appConfig, with a load listener chosen by
 * the grid layout. The bottom view shares the event page once eventTitle has been set.
 */
package com.eldero.mall.ui.event;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.event.EventTitle;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 模板专场（extra "eventId"）：标题、背景色、横幅，以及各标题下的商品；点商品打开商品详情。
 */
public class EventActivity extends BaseActivity implements View.OnClickListener {

    String eventId, eventTitle, imgUrl;
    TextView titleView;
    View contentView, emptyView, bottomView;
    ListView goodsListView;
    ImageView bannerImage;
    ImageLoader imageLoader;
    ImageLoadingListener bannerLoadingListener;
    // 大图商品共用的图片高度（由第一张加载完成的图片算出）
    int itemImageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_activity);
        titleView = actionBar.addTitle("");
        goodsListView = (ListView) findViewById(R.id.event_goods_list);
        // contentView is the same view as goodsListView, so showing or hiding contentView shows or
        // hides the goods list.
        contentView = goodsListView;
        emptyView = findViewById(R.id.no_data_layout);
        bottomView = findViewById(R.id.event_bottom);
        bottomView.setOnClickListener(this);
        View header = getLayoutInflater().inflate(R.layout.event_header, goodsListView, false);
        bannerImage = (ImageView) header.findViewById(R.id.event_banner);
        // Added with null data and not selectable, so the banner scrolls with the list but is not
        // a clickable list item; ListView positions still count it as position 0.
        goodsListView.addHeaderView(header, null, false);
        imageLoader = appConfig.getImageLoader();
        // One listener serves the banner; title images in the adapter get a new listener on each
        // bind.
        bannerLoadingListener = new EventFullWidthImageListener(this);

        eventId = getIntent().getStringExtra("eventId");
        params = new HashMap<>();
        params.put("eventId", eventId);
        // The three listeners get this activity, so they can call hideLoading, showTip and set the
        // package-private fields.
        cacheManager.request("/event/info.do", params, new EventReloadListener(this),
                new EventDataListener(this), new EventErrorListener(this));
    }

    void hideLoading() {
        dismissLoading();
    }

    /**
     * Sets the message inside the empty-data layout; whether that layout is visible is not changed
     * here.
     */
    void showTip(String tip) {
        ((TextView) emptyView.findViewById(R.id.no_data_content)).setText(tip);
    }

    @Override
    public void onClick(View v) {
        // A null or empty eventTitle makes the tap do nothing, so sharing waits until the event
        // data has filled it.
        if (v == bottomView && !StringUtils2.isEmpty(eventTitle)) {
            // The shared link is baseUrl + "/event/" + eventId + ".html", with imgUrl as the
            // picture.
            Navigator.share(context, eventTitle, getString(R.string.event_share_content, eventTitle),
                    AppConfig.baseUrl + "/event/" + eventId + ".html", imgUrl);
        }
    }

    /**
     * 专场的标题：标题名、标题图片和标题下的商品（组合类型 3 两列商品，其余一列大图）。
     */
    class EventGoodsAdapter extends BaseListAdapter<EventTitle> {
        /**
         * The outer activity, passed to the image listeners created during binding.
         */
        final EventActivity activity = EventActivity.this;

        EventGoodsAdapter() {
            super(EventActivity.this.context, null, R.layout.event_title_item);
        }

        /**
         * Both base-adapter fields point at the same list; notifyDataSetChanged is not called
         * here, so the caller has to refresh the list.
         */
        void setData(List<EventTitle> titles) {
            data = list = titles;
        }

        @Override
        public void convert(ViewHolder holder, EventTitle title, int position) {
            holder.setText(R.id.event_title_name, title.getTitleNm());
            ImageView titleImage = holder.getView(R.id.event_title_img);
            // Visibility is set on every bind because rows are recycled; an image is only
            // requested when the URL is non-empty.
            titleImage.setVisibility(StringUtils2.isEmpty(title.getImgUrl()) ? View.GONE : View.VISIBLE);
            if (!StringUtils2.isEmpty(title.getImgUrl())) {
                imageLoader.displayImage(title.getImgUrl(), titleImage, ImageOptions.defaultOptions,
                        new EventFullWidthImageListener(activity));
            }
            // Final so the anonymous inner adapter can read it for every goods cell of this title.
            final boolean twoColumns = title.getComposType() == 3;
            GridView grid = holder.getView(R.id.event_goods_grid);
            grid.setNumColumns(twoColumns ? 2 : 1);
            // A new adapter is built on each bind, so the grid always shows the goods of the title
            // now bound to the recycled row.
            grid.setAdapter(new BaseListAdapter<SimpleGoods>(context, title.getGoodsList(), R.layout.event_goods_item) {
                @Override
                public void convert(ViewHolder holder, SimpleGoods goods, int position) {
                    holder.setText(R.id.event_goods_name, goods.getGoodsNm());
                    holder.setText(R.id.event_goods_price,
                            getString(R.string.event_price, new DecimalFormat("0.##").format(goods.getHaoPrc())));
                    ImageView image = holder.getView(R.id.event_goods_img);
                    // Each image is tagged with its position within this grid, as a string.
                    image.setTag("" + position);
                    // Two-column grids use EventPaddedImageListener; one-column grids use
                    // EventGoodsImageListener, which also gets the outer adapter and the cell
                    // position.
                    imageLoader.displayImage(goods.getImgUrl(), image, ImageOptions.defaultOptions, twoColumns
                            ? new EventPaddedImageListener(activity) : new EventGoodsImageListener(EventGoodsAdapter.this, position));
                }
            });
            // The click listener gets this title's own goods list, so a position resolves against
            // the grid that was tapped.
            grid.setOnItemClickListener(new EventGoodsClickListener(this, title.getGoodsList()));
        }
    }
}
