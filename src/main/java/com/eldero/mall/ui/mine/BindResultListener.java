/*
 * Handles the bind request's response for MineFragment. It first hides the loading indicator, then
 * parses the body as a Dto. On return code 0 it stores the bound account's session data and
 * reloads customer info; any other code shows the server message. The constructor captures the
 * account values so they can be saved once the server accepts the bind.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

/**
 * 绑定请求回调
 */
class BindResultListener implements RequestManager.StringCallback {
    final MineFragment fragment;
    final String platform;
    final String openId;
    final String nickName;
    final String avatar;
    final String remark;
    final String successTip;

    BindResultListener(MineFragment fragment, String platform, String openId, String nickName, String avatar, String remark, String successTip) {
        this.fragment = fragment;
        this.platform = platform;
        this.openId = openId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.remark = remark;
        this.successTip = successTip;
    }

    @Override
    public void onSuccess(String result) {
        fragment.dismissLoading();
        Dto dto = JsonParser.parse(result, Dto.class);
        // A body that fails to parse leaves the screen as it is, with no toast.
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                // Only the "qq" platform sets the QQ login flag to "Y"; every other platform skips
                // this step.
                if (platform.equals("qq")) {
                    SessionManager.getInstance().setQqLogin(fragment.context, "Y");
                }
                SessionManager.getInstance().saveLoginInfo(fragment.context, openId, nickName, avatar);
                // The token is saved only when remark is non-empty, so an empty or null remark
                // writes nothing.
                if (!StringUtils2.isEmpty(remark)) {
                    CommonUtils.saveLoginToken(fragment.context, remark);
                }
                // successTip is passed straight to loadCustInfo as its argument.
                fragment.loadCustInfo(successTip);
            } else {
                fragment.showToast(dto.getRtnMsg());
            }
        }
    }
}
