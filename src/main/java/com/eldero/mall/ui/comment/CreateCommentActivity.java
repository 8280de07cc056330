/*
 * Lets the user rate one order item, describe it and attach pictures before posting to
 * /comment/add.do. The goods summary is filled from the extras in onCreate. The rating bar and
 * text box report changes through listeners given this activity, and content holds the latest
 * text. Picked images arrive in onActivityResult, replace images, and are redrawn by showImages.
 * submit reads each picked file as Base64 and sends everything with the decoded order id.
 */
package com.eldero.mall.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.image_selector.PickedImages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发表评价（/comment/add.do）。extras：order_id（Base64）、order_type、shop_name、add_user（订单评价列表
 * 把店铺名放在这里传来）、order_goods。评分、内容与最多 5 张图片（MultiImageSelectorActivity 选取，
 * 以 Base64 放在 commPics 上传）；成功后以 sku_id 返回 RESULT_OK。
 */
public class CreateCommentActivity extends BaseActivity {

    /**
     * Caps both the selector and the number of thumbnails shown.
     */
    static final int MAX_PICTURES = 5;
    static final int REQUEST_SELECT = 2;
    /**
     * Request codes that PickedImages.fromResult tells apart: the selector's result versus the
     * image viewer's result.
     */
    static final int REQUEST_VIEW = 3;

    TextView shopName;
    ImageView channelIcon;
    ImageView goodsImg;
    TextView goodsName;
    TextView goodsAttr;
    TextView goodsNum;
    TextView goodsInfoPrice;
    RatingBar ratingBar;
    EditText commentInput;
    LinearLayout imgContainer;
    ImageView addPicBtn;
    TextView confirmBtn;

    /** 输入框的当前内容 */
    CharSequence content = "";
    OrderGoods goods;
    String orderId;
    /** 已选图片的本地路径 */
    ArrayList<String> images = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_comment_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.comment_create_title));

        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        // order_goods must be present; it is dereferenced right away and again for the sku at
        // submit.
        goods = intent.getParcelableExtra("order_goods");
        shopName.setText(intent.getStringExtra("add_user"));
        appConfig.displayImage(goods.getImgUrl(), goodsImg);
        goodsName.setText(goods.getGoodsNm());
        goodsAttr.setText(goods.getAttrVals());
        goodsNum.setText(getString(R.string.comment_goods_num, goods.getQty()));
        goodsInfoPrice.setText(getString(R.string.comment_goods_price, goods.getSalePrc()));

        ratingBar.setOnRatingBarChangeListener(new CreateCommentRatingListener(this));
        commentInput.addTextChangedListener(new CreateCommentTextWatcher(this));
        addPicBtn.setOnClickListener(new AddPictureClickListener());
        confirmBtn.setOnClickListener(new SubmitClickListener());
    }

    void hideLoading() {
        dismissLoading();
    }

    /** The submit listener toasts string resources under this name. */
    void showToast(int resId) {
        showToastResId(resId);
    }

    /** 已选图片，每张的 id 为它的序号（图片浏览从这里打开） */
    void showImages() {
        ArrayList<String> urls = PickedImages.toUrls(images);
        PickedImages.show(this, imgContainer, addPicBtn, urls, MAX_PICTURES,
                new CreateCommentImageClickListener(this, urls));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current selection untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = PickedImages.fromResult(data, requestCode, REQUEST_SELECT, REQUEST_VIEW);
        // A null from fromResult keeps the old list, but the strip is still redrawn.
        if (paths != null) {
            images = paths;
        }
        showImages();
    }

    void submit() {
        List<String> pictures;
        try {
            // A file that cannot be read aborts the whole submit with a toast, and nothing is
            // sent.
            pictures = PickedImages.readBase64(images);
        } catch (IOException e) {
            showToast(getString(R.string.submit_fail));
            return;
        }
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        // The extra is Base64; the server gets the decoded id.
        params.put("orderId", StringUtils.decodeBase64(orderId));
        params.put("skuId", goods.getSkuId());
        // The rating is truncated to an int, so 4.5 stars sends 4.
        params.put("score", (int) ratingBar.getRating());
        params.put("content", content.toString());
        params.put("commPics", pictures);
        cacheManager.request("/comment/add.do", params, new CreateCommentPrepareListener(this),
                new CreateCommentSubmitListener(this), new CreateCommentErrorListener(this));
    }

    private class AddPictureClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Passes the current list and MAX_PICTURES to the selector; its result comes back
            // under REQUEST_SELECT.
            Navigator.openImageSelector(CreateCommentActivity.this, images, MAX_PICTURES, true, 1, REQUEST_SELECT);
        }
    }

    private class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            submit();
        }
    }
}
