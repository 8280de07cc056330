/*
 * Shows a paged list of timed sale items, each with its own live hours/minutes/seconds countdown,
 * and opens an item's detail page when it is tapped. onCreate sends the page-1 request, and
 * OnCallback feeds each non-empty page to setSpikeTimeData. That method creates one SpikeHandler
 * and one SpikeRunnable per item, kept at the same index as the item in mSpikeDataList. Each
 * runnable ticks its handler once a second. When a countdown reaches zero, the handler removes its
 * item from all three lists and renumbers the rest, so list index and tag always agree. The
 * adapter hands each row's time views to the handler at that row's position.
 */
package com.eldero.mall.custom.home.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.callback.ScrollBottomListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.AutoScrollListView;
import com.eldero.mall.custom.home.logic.Spike;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.GoodsListInfo;
import com.solrabex.server.pojo.good.GoodsListResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpikeActivity extends BaseActivity implements View.OnClickListener, ImageLoadListener,
        AdapterView.OnItemClickListener {

    private AutoScrollListView mSpikeList;
    /**
     * Handlers, runnables and items are parallel lists: index i in each refers to the same sale
     * item.
     */
    private List<SpikeHandler> mSpikeHandlerList;
    private List<SpikeRunnable> mSpikeRunnableList;
    private List<GoodsListInfo> mSpikeDataList;
    /**
     * Next page to request. It starts at 1 and is incremented only after a response with at least
     * one item.
     */
    private int page = 1;
    private int size = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spike);

        setImageLoadListener(this);

        initData();
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops each item's pending tick by pairing every handler with the runnable at the same
        // index.
        for (int i = 0; i < mSpikeHandlerList.size(); i++) {
            mSpikeHandlerList.get(i).removeCallbacks(mSpikeRunnableList.get(i));
        }
    }


    private void initData() {
        findViewById(R.id.back).setOnClickListener(this);
        mSpikeList = (AutoScrollListView) findViewById(R.id.spike_list);
        mSpikeHandlerList = new ArrayList<>();
        mSpikeRunnableList = new ArrayList<>();

        mSpikeList.setOnItemClickListener(this);
    }

    /**
     * The request is built twice over: as the JSON body and as the third argument, which joins the
     * field values with no separator. Page 1, size 8 and customer id C give "10" + "" + "" + "1" +
     * "8" + C = "1018C". The two calls differ only in the last flag, which is true for page 1 and
     * false for every later page. A JSONException is printed and no request is sent.
     */
    private void SendSpikeListRequest(int page, int size) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("goods_list_gb", "10");
            jo.put("content_id", "");
            jo.put("order_gb", "");
            jo.put("page", page);
            jo.put("size", size);
            jo.put("cust_id", Cache.getInstance().getmCustId(this));
            if (page == 1) {
                SendHttpRequest(jo, "/services/goods/goodslist", jo.getString("goods_list_gb") + jo.getString("content_id")
                        + jo.getString("order_gb") + jo.getString("page") + jo.getString("size")
                        + jo.getString("cust_id"), true);
            } else {
                SendHttpRequest(jo, "/services/goods/goodslist", jo.getString("goods_list_gb") + jo.getString("content_id")
                        + jo.getString("order_gb") + jo.getString("page") + jo.getString("size")
                        + jo.getString("cust_id"), false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        SendSpikeListRequest(page, size);
    }

    /**
     * Flag 0 starts the list and flag 1 appends to it. For an append, tags are offset by the
     * current item count. That count must be read before addAll below: with 8 items shown and 8
     * arriving, the new tags are 8..15.
     */
    private void setSpikeTimeData(List<GoodsListInfo> list, int flag) {
        for (int i = 0; i < list.size(); i++) {
            SpikeHandler handler = new SpikeHandler();
            if (flag == 0) {
                handler.setTag(i);
            } else {
                handler.setTag(mSpikeDataList.size() + i);
            }
            // The starting countdown in milliseconds comes from the item's server date and end
            // date.
            handler.setTotalTime(Spike.ComputeSpikeTime(list.get(i).getSys_date(), list.get(i).getEnd_date()));

            SpikeRunnable runnable = new SpikeRunnable();
            if (flag == 0) {
                runnable.setTag(i);
            } else {
                runnable.setTag(mSpikeDataList.size() + i);
            }

            // Starts this item's one-second tick cycle.
            handler.post(runnable);

            mSpikeHandlerList.add(handler);
            mSpikeRunnableList.add(runnable);
        }

        // 第一次设置
        if (flag == 0) {
            mSpikeDataList = null;
            mSpikeDataList = list;
            mSpikeList.setAdapter(mSpikeAdapter);

        } else if (1 == flag) {
            mSpikeDataList.addAll(list);
            mSpikeAdapter.notifyDataSetChanged();
            mSpikeList.RestorePositon();
        }
    }

    @Override
    public void OnCallback(int flag, InputStream is, String tag) {
        // Only flag 300 is parsed here; every other flag goes to the base class.
        if (flag == 300) {
            String jsonData = getResponseData(is);
            if (!StringUtils2.isEmpty(jsonData)) {
                Gson gson = new Gson();
                GoodsListResponse gr = (GoodsListResponse) Json.getJsonObject(gson, jsonData, GoodsListResponse.class);
                // The list is told the load returned, even when the page turns out empty.
                mSpikeList.setIsCallBack(true);
                if (gr != null && gr.getGoodsList() != null && gr.getGoodsList().size() > 0) {
                    page++;

                    // A missing adapter means this is the first page. The bottom-scroll listener
                    // is attached only once, and it always requests the current value of page.
                    if (mSpikeList.getAdapter() == null) {
                        setSpikeTimeData(gr.getGoodsList(), 0);
                        // 第一次加载设置翻页监听
                        if (mSpikeList.getScrollBottomListener() == null) {
                            mSpikeList.setScrollBottomListener(new ScrollBottomListener() {
                                @Override
                                public void OnScrollBottom() {
                                    SendSpikeListRequest(page, size);
                                }
                            });
                        }
                    } else {
                        setSpikeTimeData(gr.getGoodsList(), 1);
                    }
                }
            }
        } else {
            super.OnCallback(flag, is, tag);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
        }
    }

    /**
     * One countdown per item. mTag is the item's current index in all three lists, and mH/mM/mS
     * are the views most recently bound for that index.
     */
    private class SpikeHandler extends Handler {

        private int mTag;
        private long mTotalMillis;
        private TextView mH;
        private TextView mM;
        private TextView mS;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // At zero the item expires. Its entry is removed at mTag from data, handlers and
            // runnables, and the tags after it shift down by one. Removing index 2 of 5 makes old
            // items 3 and 4 become 2 and 3. The runnable has already reposted itself before this
            // message is handled, so removeCallbacks cancels that pending repost and ends the
            // cycle.
            if (mTotalMillis <= 0) {
                mTotalMillis = 0;
                this.removeCallbacks(mSpikeRunnableList.get(mTag));
                mSpikeDataList.remove(mTag);
                mSpikeHandlerList.remove(mTag);
                mSpikeRunnableList.remove(mTag);
                for (int i = mTag; i < mSpikeHandlerList.size(); i++) {
                    mSpikeHandlerList.get(i).setTag(i);
                    mSpikeRunnableList.get(i).setTag(i);
                }
                mSpikeAdapter.notifyDataSetChanged();
                mSpikeList.RestorePositon();
            } else {
                String[] times = Spike.GetSpikeHMS(mTotalMillis);

                // A row view may have been recycled for another position, so the text is written
                // only if the hour view still carries this handler's tag.
                if (null != mH && null != mM && null != mS && ((Integer) mH.getTag()).intValue() == mTag) {
                    mH.setText(times[0]);
                    mM.setText(times[1]);
                    mS.setText(times[2]);
                }

                // Counts down in whole seconds, clamped at zero. 1500 becomes 500, then 0, and the
                // following tick removes the item.
                if (mTotalMillis < 1000) {
                    mTotalMillis = 0;
                } else {
                    mTotalMillis -= 1000;
                }
            }

        }

        public void setHMS(TextView h, TextView m, TextView s) {
            this.mH = h;
            this.mM = m;
            this.mS = s;
        }


        public void setTag(int tag) {
            mTag = tag;
        }

        public void setTotalTime(long millis) {
            mTotalMillis = millis;
        }

        public long getTotalTime() {
            return mTotalMillis;
        }

    }

    private class SpikeRunnable implements Runnable {

        private int mTag;

        @Override
        public void run() {
            // The handler is looked up by the current tag on every tick, so renumbering after an
            // expiry redirects this runnable. Sending the message before reposting lets an
            // expiring handler cancel the repost.
            mSpikeHandlerList.get(mTag).sendEmptyMessage(0);
            mSpikeHandlerList.get(mTag).postDelayed(this, 1000);
        }

        public void setTag(int tag) {
            mTag = tag;
        }

    }

    private BaseAdapter mSpikeAdapter = new BaseAdapter() {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.spike_item, null);
                vh.spike_img = (ImageView) convertView.findViewById(R.id.spike_img);
                vh.spike_hour = (TextView) convertView.findViewById(R.id.spike_hour);
                vh.spike_minute = (TextView) convertView.findViewById(R.id.spike_minute);
                vh.spike_second = (TextView) convertView.findViewById(R.id.spike_second);
                vh.spike_name = (TextView) convertView.findViewById(R.id.spike_name);
                vh.spike_discount = (TextView) convertView.findViewById(R.id.spike_discount);
                vh.hao_price = (TextView) convertView.findViewById(R.id.hao_price);
                vh.market_price = (TextView) convertView.findViewById(R.id.market_price);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Marks the hour view with this row's position; handleMessage compares that mark
            // against its own tag.
            vh.spike_hour.setTag(position);

            mSpikeHandlerList.get(position).setHMS(vh.spike_hour, vh.spike_minute, vh.spike_second);

            OnImageLoad(vh.spike_img, mSpikeDataList.get(position).getPic_1(), position, R.drawable.default_bg, null);

            vh.spike_name.setText(mSpikeDataList.get(position).getGood_nm());

            // Appends the discount suffix and sizes only the last character. For discount "8.5"
            // the text is "8.5折", and size 11 is applied to the range 3..4.
            SpannableStringBuilder sb = new SpannableStringBuilder(mSpikeDataList.get(position).getDiscount() + "折");
            sb = StringUtils2.setSizeSpannable(sb, 11, sb.length() - 1, sb.length());
            vh.spike_discount.setText(sb);

            vh.hao_price.setText(getString(R.string.price, mSpikeDataList.get(position).getHao_price()));
            vh.market_price.setText(getString(R.string.price, mSpikeDataList.get(position).getMarket_price()));
            // 设置删除线
            vh.market_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // Reports 0 while no page has loaded, because the list is null until then.
            return mSpikeDataList != null && mSpikeDataList.size() > 0 ? mSpikeDataList.size() : 0;
        }

        class ViewHolder {
            ImageView spike_img;
            TextView spike_hour;
            TextView spike_minute;
            TextView spike_second;
            TextView spike_name;
            TextView spike_discount;
            TextView hao_price;
            TextView market_price;
        }

    };

    @Override
    public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
        if (iv != null && bitmap != null) {
            iv.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes directly into the item list; getItem is not used.
        EnterGoodDetail(mSpikeDataList.get(position).getGood_id());
    }

}
