/*
 * Handles the account bind reply. It keeps the username, password and token given at construction
 * so that, on return code 0, it can log in with them through loginWithAccount. Otherwise it hides
 * the loader and, when the reply parsed, toasts the server message.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

/**
 * AccountResponseHandler
 */
/* package */class QqBindAccountResponseHandler implements RequestManager.StringCallback {
  final QqBindActivity activity;
  final String username;
  final String password;
  final String token;

  /* package */QqBindAccountResponseHandler(QqBindActivity activity, String username, String password, String token) {
    this.activity = activity;
    this.username = username;
    this.password = password;
    this.token = token;
  }

  @Override
  public void onSuccess(String response) {
    Dto dto = JsonParser.fromJson(response, Dto.class);
    if (dto != null) {
      // The loader stays up on this path while loginWithAccount runs.
      if (dto.getRtnCode() == 0) {
        activity.loginWithAccount(username, password, token);
      } else {
        activity.hideLoading();
        activity.showToast(dto.getRtnMsg());
      }
    } else {
      activity.hideLoading();
    }
  }
}
