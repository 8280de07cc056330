/*
 * Handles the reply to an ID-card lookup by making one showIdCardInfo call on every path. On
 * return code 0 it Base64-decodes the card number and forwards the validity flag and both image
 * URLs. A null parse or any other code sends null, 0, null, null instead.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.bean.order.IDCardDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;

class ShopIdCardCallback implements RequestManager.StringCallback {

    final OrderSettlementForShopActivity activity;

    ShopIdCardCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        IDCardDto dto = JsonParser.parse(response, IDCardDto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.showIdCardInfo(StringUtils.decodeBase64(dto.getCitiNo()), dto.getIsValid(), dto.getFrontImgUrl(), dto.getBackImgUrl());
            } else {
                activity.showIdCardInfo(null, 0, null, null);
            }
        } else {
            activity.showIdCardInfo(null, 0, null, null);
        }
    }
}
