package com.eldero.mall.ui.group;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Declared for the screens that open it (ui.goods.GroupCustomerCallback); the screen itself is
 * still to be written.
 */
public class GroupDetailActivity extends BaseActivity {
}
