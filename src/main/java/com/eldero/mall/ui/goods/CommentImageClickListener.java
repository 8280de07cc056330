/*
 * Opens the image browser over one comment's picture list when a comment image is tapped, with the
 * work wrapped in the click trace enter and exit calls.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.bean.comment.Comment;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommentImageClickListener implements View.OnClickListener {
    final Comment comment;
    final GoodsDetailActivity.CommentHolder holder;

    CommentImageClickListener(GoodsDetailActivity.CommentHolder commentHolder, Comment comment) {
        this.holder = commentHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tapped view's id goes in as the third argument, next to the comment's image URL list
        // and the holder's context.
        Navigator.openImageBrowser(holder.context, comment.getImgUrlList(), view.getId(), true, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
