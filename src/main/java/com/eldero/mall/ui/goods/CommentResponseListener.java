/*
 * Shows or hides the comment section based on the comment list reply. The section is made visible
 * and filled through setCommentData only when the body parses, the code is 0 and the list has
 * entries.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.bean.comment.Comment;
import com.eldero.mall.bean.comment.CommentListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.List;

class CommentResponseListener implements RequestManager.StringCallback {
  final GoodsDetailActivity activity;

  CommentResponseListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String body) {
    // parse json data
    CommentListDto result = JsonParser.parse(body, CommentListDto.class);

    // 设置评论数据
    if (result != null && result.getRtnCode() == 0) {
      List<Comment> commList = result.getCommList();

      if (commList != null && commList.size() > 0) {
        // 显示评论数据
        activity.commentContent.setVisibility(View.VISIBLE);

        // 设置评论数据
        activity.setCommentData(commList);
      } else {
        activity.commentContent.setVisibility(View.GONE);
      }
    } else {
      // A failed parse or a nonzero code hides the section just as an empty list does.
      activity.commentContent.setVisibility(View.GONE);
    }
  }
}
