/*
 * Handles a response that adds comments to one list page. It parses the response into a
 * CommentListDto, appends the returned comments to that page's adapter, and decides whether more
 * pulls are allowed. Every outcome other than return code 0 with a non-empty list turns pull
 * loading off, and a nonzero code also shows the server's message.
 */
package com.eldero.mall.ui.comment;

import com.eldero.mall.bean.comment.Comment;
import com.eldero.mall.bean.comment.CommentListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.List;

class CommentListSuccessListener
  implements RequestManager.StringCallback
{
  final CommentListActivity activity;
  final XListView listView;
  final int position;

  CommentListSuccessListener(CommentListActivity paramCommentListActivity, XListView paramXListView, int paramInt)
  {
    this.activity = paramCommentListActivity;
    this.listView = paramXListView;
    this.position = paramInt;
  }

  public void onSuccess(String paramString)
  {
    // The loading state is stopped first, on every path, before the body is examined.
    this.listView.stopLoading();
    CommentListDto localCommentListDto = JsonParser.fromJson(paramString, CommentListDto.class);
    // When the parser returns null, the response is handled like an empty page, with no message.
    if (localCommentListDto != null)
    {
      // 0 is the only code treated as success; any other code has its rtnMsg shown.
      if (localCommentListDto.getRtnCode() == 0)
      {
        List<Comment> localList = localCommentListDto.getCommList();
        if ((localList != null) && (localList.size() > 0))
        {
          // The adapter at this position is used without a null check, so this code expects the
          // page to have been loaded already.
          CommentListActivity.CommentPageAdapter localCommentPageAdapter = this.activity.pages.get(this.position);
          // The comments are appended after the page's current ones. For example, if PAGE_SIZE
          // were 10, a reply of 10 would keep pulling on and a reply of 7 would turn it off.
          localCommentPageAdapter.addComments(localList);
          // a full page of 10 means more may follow
          this.listView.setPullLoadEnable(localList.size() >= CommentListActivity.PAGE_SIZE);
        }
        else
        {
          this.listView.setPullLoadEnable(false);
        }
      }
      else
      {
        this.activity.showError(localCommentListDto.getRtnMsg());
        this.listView.setPullLoadEnable(false);
      }
    }
    else
    {
      this.listView.setPullLoadEnable(false);
    }
  }
}
