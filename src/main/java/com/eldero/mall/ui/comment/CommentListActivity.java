package com.eldero.mall.ui.comment;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Declared for the screens that open it (ui.goods.OpenCommentListListener); the screen itself is
 * still to be written.
 */
public class CommentListActivity extends BaseActivity {
}
