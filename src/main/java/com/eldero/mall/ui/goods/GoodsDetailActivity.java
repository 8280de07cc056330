package com.eldero.mall.ui.goods;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Goods detail screen (extra "id": goods id). Declared for the link router; the screen itself is
 * still to be written.
 */
public class GoodsDetailActivity extends BaseActivity {
}
