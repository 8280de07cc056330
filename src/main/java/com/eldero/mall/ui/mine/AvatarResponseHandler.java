/*
 * Handles the avatar upload reply: it hides the upload loader, parses the reply, and then either
 * shows the new avatar as a round image or toasts the server message.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Bitmap;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;
import com.squareup.picasso.Picasso;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * 响应消息处理类 封装响应消息
 */
/* package */class AvatarResponseHandler implements RequestManager.StringCallback {
  final PersonInfoActivity activity;

  /* package */AvatarResponseHandler(PersonInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    // This runs before parsing, so the loader goes away even when the reply cannot be parsed and
    // nothing else happens.
    activity.hideUploadLoading();

    Dto avatarDto = JsonParser.fromJson(response, Dto.class);
    if (avatarDto != null) {
      if (avatarDto.getRtnCode() == 0) {
        // On success the message field carries the image path that Picasso loads.
        String path = avatarDto.getRtnMsg();
        // Picasso needs resize before centerCrop. RGB_565 uses two bytes per pixel and has no
        // alpha, and the circle transform cuts the 65dp square into a round avatar.
        Picasso.with(activity).load(path).centerCrop().error(R.drawable.default_bg_200x200).config(Bitmap.Config.RGB_565)
            .resize(CommonUtils.dipToPx(65.0F), CommonUtils.dipToPx(65.0F)).placeholder(R.drawable.default_bg_200x200).transform(new CropCircleTransformation()).into(activity.avatarImg);
      } else {
        activity.showToast(avatarDto.getRtnMsg());
      }
    }

  }
}
