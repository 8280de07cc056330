/*
 * Shows one comment the user left on an order item. The goods summary is filled at once from the
 * order_goods extra. The score, text and images come from /comment/detail.do, which is sent the
 * custId, the Base64-decoded order id and the sku. The content layout becomes visible only after a
 * good response; a failed parse shows the failure page, whose retry repeats loadDetail.
 */
package com.eldero.mall.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.comment.Comment;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.image_selector.PickedImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的评价（/comment/detail.do）。extras：order_id（Base64）、order_type、add_user（店铺名）、
 * order_goods、sku_id。
 */
public class CommentDetailActivity extends BaseActivity {

    ScrollView contentLayout;
    TextView shopName;
    ImageView channelIcon;
    ImageView goodsImg;
    TextView goodsName;
    TextView goodsAttr;
    TextView goodsNum;
    TextView goodsInfoPrice;
    RatingBar ratingBar;
    TextView commentContent;
    LinearLayout imgContainer;

    String orderId;
    int skuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_detail_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.comment_detail_title));

        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        // A missing sku_id sends skuId 0.
        skuId = intent.getIntExtra("sku_id", 0);
        // order_goods must be present, because the next lines dereference it without a check.
        OrderGoods goods = intent.getParcelableExtra("order_goods");
        shopName.setText(intent.getStringExtra("add_user"));
        appConfig.displayImage(goods.getImgUrl(), goodsImg);
        goodsName.setText(goods.getGoodsNm());
        goodsAttr.setText(goods.getAttrVals());
        goodsNum.setText(getString(R.string.comment_goods_num, goods.getQty()));
        goodsInfoPrice.setText(getString(R.string.comment_goods_price, goods.getSalePrc()));
        loadDetail();
    }

    void loadDetail() {
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        // The extra holds the id in Base64; the server gets the decoded form.
        params.put("orderId", StringUtils.decodeBase64(orderId));
        params.put("skuId", skuId);
        cacheManager.request("/comment/detail.do", params, new DetailPrepareListener(this),
                new CommentDetailSuccessListener(this), new CommentDetailErrorListener(this));
    }

    void hideLoading() {
        dismissLoading();
    }

    /**
     * Hides the content before showing the failure view, so only the retry page is visible.
     */
    void showLoadError() {
        contentLayout.setVisibility(View.GONE);
        showLoadingFailure();
    }

    @Override
    public void onRetryClick() {
        hideLoadingFailure();
        loadDetail();
    }

    void showDetail(String response) {
        Dto dto = JsonParser.parse(response, Dto.class);
        // A null Dto is handled as a load failure: the content is hidden and the retry view
        // appears.
        if (dto == null) {
            showLoadError();
            return;
        }
        // A nonzero rtnCode only toasts the server message. The content layout is left as it is
        // and no retry view appears.
        if (dto.getRtnCode() != 0) {
            showToast(dto.getRtnMsg());
            return;
        }
        // The same response string is parsed a second time, now as Comment.
        Comment comment = JsonParser.parse(response, Comment.class);
        ratingBar.setRating(comment.getScore());
        commentContent.setText(comment.getContent());
        // A missing image list becomes an empty list, so showRow always gets a list; the click
        // listener gets the same list.
        List<String> urls = comment.getImgUrlList() == null ? new ArrayList<String>() : comment.getImgUrlList();
        PickedImages.showRow(this, imgContainer, urls, 6, new CommentDetailImageClickListener(this, urls));
        contentLayout.setVisibility(View.VISIBLE);
    }
}
