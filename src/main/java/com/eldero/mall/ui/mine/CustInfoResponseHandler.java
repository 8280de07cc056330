/*
 * Handles the customer lookup reply on the bind screen. It hides the loader; on return code 0 it
 * moves from the first step to the second, keeps the returned customer info and shows the entered
 * phone. Otherwise it toasts the server message.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

/**
 * 用户信息响应处理
 */
/* package */class CustInfoResponseHandler implements RequestManager.StringCallback {
  final QqBindActivity activity;

  /* package */CustInfoResponseHandler(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    activity.hideLoading();
    CustInfoDto custInfoDto = JsonParser.fromJson(response, CustInfoDto.class);
    if (custInfoDto != null) {
      if (custInfoDto.getRtnCode() == 0) {   //成功
        activity.firstStepLayout.setVisibility(View.GONE);
        activity.secondStepLayout.setVisibility(View.VISIBLE);
        activity.custInfo = custInfoDto.getCustInfo();
        activity.phoneText.setText(activity.phone);
      } else {
        activity.showToast(custInfoDto.getRtnMsg());
      }
    }
  }
}
