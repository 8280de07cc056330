package com.eldero.mall.ui.goods;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Declared for the screens that open it (navigation.Navigator); the screen itself is still to be written.
 */
public class GoodsInfoActivity extends BaseActivity {
}
