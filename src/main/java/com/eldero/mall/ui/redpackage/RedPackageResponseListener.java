/*
 * Handles the red-package draw response. It hides the loading indicator, parses the JSON and shows
 * either the success layout or the failure layout, depending on the return code. On success it
 * shows the amount and, if the message holds the $num placeholder, puts the amount in its place
 * and styles that span. Both branches show the validity row only for a non-zero valid-day count.
 * Returned goods go into the shared adapter, and a click listener built from the same data keeps
 * positions matched to goods.
 */
package com.eldero.mall.ui.redpackage;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.bean.redpackage.RedPackageData;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.ArrayList;

class RedPackageResponseListener implements RequestManager.StringCallback {

    final DrawingSuccessActivity activity;

    RedPackageResponseListener(DrawingSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // Hidden first, so the indicator goes away even when parsing yields null and nothing else
        // is shown.
        activity.dismissLoading();
        RedPackageData rd = JsonParser.fromJson(data, RedPackageData.class);
        if (rd != null) {
            // A return code of 0 selects the success layout; any other code selects the failure
            // layout.
            if (rd.getRtnCode() == 0) {
                activity.successLayout.setVisibility(View.VISIBLE);
                // Making the layout focusable and then requesting focus moves input focus onto the
                // result that was just shown.
                activity.successLayout.setFocusable(true);
                activity.successLayout.setFocusableInTouchMode(true);
                activity.successLayout.requestFocus();
                if (!StringUtils2.isEmpty(rd.getAccmAmt())) {
                    activity.amountText.setText(rd.getAccmAmt());
                    if (!StringUtils2.isEmpty(rd.getRtnMsg())) {
                        String text = rd.getRtnMsg();
                        if (text.indexOf("$num") != -1) {
                            // The start index is taken before replacement, so it marks where the
                            // amount begins. For example, "Got $num yuan" with amount "5.20" gets
                            // indices 4 to 8 styled. Only the first placeholder's span is styled,
                            // though replace fills every occurrence.
                            int start = text.indexOf("$num");
                            text = text.replace("$num", rd.getAccmAmt());
                            SpannableStringBuilder style = new SpannableStringBuilder(text);
                            //设置部分文字颜色
                            StringUtils2.setTextColor(style, Color.parseColor("#e71111"), start, start + rd.getAccmAmt().length());
                            //设置部分文字大小
                            StringUtils2.setTextSize(style, DisplayUtils.dip2px(activity.context, 20), start, start + rd.getAccmAmt().length());
                            activity.successMessageText.setText(style);
                        }
                    }
                }
                // A valid-day count of 0 hides the validity row; otherwise the count is formatted
                // into the time string resource.
                if (rd.getValidDay() != 0) {
                    activity.successValidLayout.setVisibility(View.VISIBLE);
                    activity.successValidText.setText(activity.getString(R.string.time, rd.getValidDay()));
                } else {
                    activity.successValidLayout.setVisibility(View.GONE);
                }
            } else {
                activity.failureLayout.setVisibility(View.VISIBLE);
                activity.failureLayout.setFocusable(true);
                activity.failureLayout.setFocusableInTouchMode(true);
                activity.failureLayout.requestFocus();
                if (rd.getValidDay() != 0) {
                    activity.failureValidLayout.setVisibility(View.VISIBLE);
                    activity.failureValidText.setText(activity.getString(R.string.time, rd.getValidDay()));
                } else {
                    activity.failureValidLayout.setVisibility(View.GONE);
                }
                if (!StringUtils2.isEmpty(rd.getRtnMsg())) {
                    activity.failureMessageText.setText(rd.getRtnMsg());
                }
            }
            // Goods are shown after both success and failure responses; a missing or empty list
            // leaves the adapter as it was.
            if (rd.getGoodsList() != null && rd.getGoodsList().size() > 0) {
                activity.goodsAdapter.setList((ArrayList<SimpleGoods>) rd.getGoodsList());
                activity.goodsAdapter.notifyDataSetChanged();
                activity.goodsListView.setOnItemClickListener(new RedPackageGoodsClickListener(this, rd));
            }
        }
    }
}
