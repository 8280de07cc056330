/*
 * Handles the create-comment submit response. It hides loading and parses the body into a Dto. On
 * return code 0 it shows a success toast, returns the goods' sku id as the "sku_id" extra with
 * RESULT_OK, and finishes. A nonzero code shows the server's message and an unparsable body shows
 * the generic failure text; in both cases the screen stays open.
 */
package com.eldero.mall.ui.comment;

import android.app.Activity;
import android.content.Intent;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class CreateCommentSubmitListener
  implements RequestManager.StringCallback
{
  final CreateCommentActivity activity;

  CreateCommentSubmitListener(CreateCommentActivity paramCreateCommentActivity)
  {
    this.activity = paramCreateCommentActivity;
  }

  public void onSuccess(String paramString)
  {
    this.activity.hideLoading();
    Dto localDto = JsonParser.fromJson(paramString, Dto.class);
    if (localDto != null)
    {
      if (localDto.getRtnCode() == 0)
      {
        this.activity.showToast(R.string.submit_success);
        Intent localIntent = new Intent();
        localIntent.putExtra("sku_id", this.activity.goods.getSkuId());
        // setResult is called before finish so the result goes back with the closing activity.
        this.activity.setResult(Activity.RESULT_OK, localIntent);
        this.activity.finish();
      }
      else
      {
        this.activity.showToast(localDto.getRtnMsg());
      }
    }
    else
    {
      this.activity.showToast(R.string.submit_fail);
    }
  }
}
