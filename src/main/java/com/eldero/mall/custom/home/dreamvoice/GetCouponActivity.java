/*
 * Loads a coupon event on open and shows its amount and a grid of hot goods. A button lets the
 * user claim the coupon. Both requests go through SendHttpRequestAddTag, and OnCallback tells the
 * two responses apart by the GET_COUPON or JOIN_COUPON tag. Claiming needs the custom number from
 * a successful GET_COUPON reply and a logged-in user. A logged-out user is sent to the login
 * screen, and a result code of 1 from it retries the claim.
 */
package com.eldero.mall.custom.home.dreamvoice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.custom.product.activity.GoodDetailActivity;
import com.eldero.mall.custom.usercenter.login.activity.FastLoginActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.VoiceOfDreamEvtResponse;
import com.solrabex.server.pojo.good.GoodsListInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponActivity extends BaseActivity implements View.OnClickListener, ImageLoadListener {

    private RelativeLayout mGetCouponLayout;
    private TextView mGetCouponMoney;
    private GridView mGridView;
    private List<GoodsListInfo> mGridData;
    private Button mGetCouponBtn;

    /**
     * Set from a successful GET_COUPON response. It stays empty until then, and while it is empty
     * SendJoinCouponRequest sends nothing.
     */
    private String mCustomNo;

    /**
     * Request tags returned with each response, used in OnCallback to choose how the reply is
     * handled.
     */
    private static final String GET_COUPON = "get_coupon";
    private static final String JOIN_COUPON = "join_coupon";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_coupon);

        setImageLoadListener(this);

        initData();
        initView();
        SendGetCouponRequest();
    }

    private void initData() {
        findViewById(R.id.back).setOnClickListener(this);
        mGetCouponLayout = (RelativeLayout) findViewById(R.id.get_coupon_layout);
        mGetCouponMoney = (TextView) findViewById(R.id.get_coupon_money);
        mGridView = (GridView) findViewById(R.id.grid_list);
        mGetCouponBtn = (Button) findViewById(R.id.get_coupon_btn);
        mGetCouponBtn.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it. The button
        // stays inert until a coupon amount arrives.
        mGetCouponBtn.setClickable(false);
    }

    private void initView() {
        // Sizes are zero before layout, so positioning waits for the first global layout. The
        // listener removes itself, so positioning happens once.
        mGetCouponLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGetCouponLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 设置优惠券金额位置
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGetCouponMoney.getLayoutParams();
                // The amount text is offset from the layout's centre by two dimension values:
                // right by one and up by the other.
                params.leftMargin = (int) (mGetCouponLayout.getWidth() / 2f + getResources().getDimension(
                        R.dimen.coupon_margin_left));
                params.topMargin = (int) (mGetCouponLayout.getHeight() / 2f - getResources().getDimension(
                        R.dimen.coupon_margin_bottom));
                mGetCouponMoney.setLayoutParams(params);
                // 设置领取按钮位置
                params = (RelativeLayout.LayoutParams) mGetCouponBtn.getLayoutParams();
                // The button's top sits at 15/19 of the layout height. A 380-pixel-high layout
                // puts it 300 pixels down.
                params.topMargin = (int) (mGetCouponLayout.getHeight() * 15 / 19f);
                mGetCouponBtn.setLayoutParams(params);

            }
        });

    }

    private void SendGetCouponRequest() {
        JSONObject jo = new JSONObject();
        // Sends an empty body with an empty string as the third argument.
        SendHttpRequestAddTag(jo, "/services/custom/vodevt", "", true, GET_COUPON);
    }

    private void SendJoinCouponRequest() {
        if (!StringUtils2.isEmpty(mCustomNo)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("cust_id", Cache.getInstance().getmCustId(this));
                jo.put("custom_no", mCustomNo);
                // The custom number is passed both in the body and as the third argument.
                SendHttpRequestAddTag(jo, "/services/custom/customevt", jo.getString("custom_no"), true, JOIN_COUPON);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.get_coupon_btn:
                // A logged-out user goes to login first. onActivityResult then retries the claim
                // when the result code is 1.
                if (Cache.getInstance().getmIslogin(this)) {
                    SendJoinCouponRequest();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, FastLoginActivity.class);
                    startNewActivityForResult(intent, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the server's message in a dialog with a single acknowledge button whose handlers do
     * nothing. An empty message shows no dialog.
     */
    private void ShowCouponNotify(String notify) {
        if (!StringUtils2.isEmpty(notify)) {
            showChoiceDialog(getString(R.string.notify), notify, getString(R.string.know), null,
                    new CustomDialog.ChoiceDialogClickListener() {
                        @Override
                        public void OnPositiveClick(View v) {

                        }

                        @Override
                        public void OnNegativeClick(View v) {

                        }
                    });
        }

    }

    @Override
    public void OnCallback(int flag, InputStream is, String tag) {
        if (flag == 300) {
            // This class reads the body with Json.getJsonString instead of the base class's
            // getResponseData.
            String jsonData = Json.getJsonString(is);
            if (!StringUtils2.isEmpty(jsonData)) {
                Gson gson = new Gson();
                VoiceOfDreamEvtResponse vr = (VoiceOfDreamEvtResponse) Json.getJsonObject(gson, jsonData,
                        VoiceOfDreamEvtResponse.class);
                if (vr != null) {
                    if (GET_COUPON.equals(tag)) {
                        // The return code is compared as the string "0". Any other code shows the
                        // server's description in a toast instead.
                        if ("0".equals(vr.getReturnCode())) {
                            mGetCouponLayout.setFocusable(true);
                            mGetCouponLayout.setFocusableInTouchMode(true);
                            mGetCouponLayout.requestFocus();

                            mCustomNo = vr.getCustom_no();
                            // The claim button becomes clickable only when an amount is present,
                            // so an empty amount keeps it disabled.
                            if (!StringUtils2.isEmpty(vr.getCp_amt())) {
                                mGetCouponMoney.setText(vr.getCp_amt());
                                mGetCouponBtn.setClickable(true);
                            }

                            // The adapter is attached only for a non-empty list; otherwise the
                            // grid stays empty.
                            if (vr.getHot_goods() != null && vr.getHot_goods().size() > 0) {
                                mGridData = vr.getHot_goods();
                                mGridView.setAdapter(mGridAdapter);

                            }

                        } else {
                            CustomToast.showToast(this, vr.getDescription(), 1);
                        }
                    } else if (JOIN_COUPON.equals(tag)) {
                        // Every parsed claim reply is shown in the dialog, whatever its return
                        // code.
                        ShowCouponNotify(vr.getDescription());
                    }
                }
            }
        } else {
            super.OnCallback(flag, is, tag);
        }
    }

    @Override
    public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
        if (iv != null && bitmap != null) {
            iv.setImageBitmap(bitmap);
        }
    }

    private BaseAdapter mGridAdapter = new BaseAdapter() {

        // The image fills the row's width and gets a fixed height, with the bitmap stretched to
        // fit.
        private void setImageHeight(ImageView iv) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, getImageHeight());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // The cast applies to the difference before integer division. With a 1080-pixel screen and
        // a 61.5 margin this gives (int) 1018.5 = 1018, then 1018 / 3 = 339.
        private int getImageHeight() {
            return (int) (AndroidUtils.getScreenWidth(GetCouponActivity.this) - getResources().getDimension(
                    R.dimen.red_collar_grid_image_margin)) / 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.red_collar_item, null);
                vh.prd_img = (ImageView) convertView.findViewById(R.id.prd_img);
                vh.prd_name = (TextView) convertView.findViewById(R.id.prd_name);
                vh.hao_price = (TextView) convertView.findViewById(R.id.hao_price);
                vh.market_price = (TextView) convertView.findViewById(R.id.market_price);
                vh.prd_flag_img = (ImageView) convertView.findViewById(R.id.prd_flag_img);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // 设置图片高度
            setImageHeight(vh.prd_img);

            OnImageLoad(vh.prd_img, mGridData.get(position).getPic_1(), position, R.drawable.default_bg, null);

            // 标志位
            if ("Y".equals(mGridData.get(position).getIs_hot())) {
                vh.prd_flag_img.setBackgroundResource(R.drawable.hot_small);
            } else if ("Y".equals(mGridData.get(position).getIs_new())) {
                vh.prd_flag_img.setBackgroundResource(R.drawable.lastest_small);
            } else {
                vh.prd_flag_img.setBackgroundResource(R.color.transparent);
            }
            vh.prd_name.setText(mGridData.get(position).getGood_nm());
            vh.hao_price.setText(getString(R.string.price, mGridData.get(position).getHao_price()));
            vh.market_price.setText(getString(R.string.price, mGridData.get(position).getMarket_price()));
            // 设置删除线
            vh.market_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

            // The position goes under a keyed tag because the plain tag already holds the
            // ViewHolder. The click handler reads it back to find the item.
            convertView.setTag(R.id.tag_first, position);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    EnterGoodDetail(mGridData.get((Integer) v.getTag(R.id.tag_first)).getGood_id());
                }
            });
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
            return mGridData != null && mGridData.size() > 0 ? mGridData.size() : 0;
        }

        class ViewHolder {
            ImageView prd_img;
            TextView prd_name;
            TextView hao_price;
            TextView market_price;
            ImageView prd_flag_img;
        }

    };

    /**
     * Opens the detail screen with the item id as the "good_id" extra.
     */
    @Override
    public void EnterGoodDetail(int good_id) {
        Intent intent = new Intent();
        intent.setClass(this, GoodDetailActivity.class);
        intent.putExtra("good_id", good_id);
        startNewActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked; any request code with result 1 triggers the claim.
        if (1 == resultCode) {
            SendJoinCouponRequest();
        }
    }

}
