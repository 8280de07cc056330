/*
 * Handles the login reply on the bind screen. On return code 0 with customer info, it passes the
 * Base64-decoded customer id, the password and the token to bindAccount; any failure hides the
 * loader and shows a message.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;

/**
 * 登录返回处理类
 */
/* package */class LoginResponseHandler implements RequestManager.StringCallback {
  final QqBindActivity activity;

  /* package */LoginResponseHandler(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {

    CustInfoDto dto = JsonParser.fromJson(response, CustInfoDto.class);
    if (dto != null) {
      if (dto.getRtnCode() == 0) {   //返回值正确
        CustInfo custInfo = dto.getCustInfo();
        if (custInfo != null) {
          // The loader is not hidden on this path, so it stays up while bindAccount runs.
          activity.bindAccount(StringUtils.decodeBase64(custInfo.getCustId()), custInfo.getPassword(), custInfo.getToken());
        }
      } else {    //返回值出错
        activity.hideLoading();
        activity.showToast(dto.getRtnMsg());
      }
    } else {
      activity.hideLoading();
      activity.showToast("你输入的用户名和密码并不存在");
    }
  }
}
