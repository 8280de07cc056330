package com.eldero.mall.ui.order;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * My orders screen. Declared for the link router; the screen itself is still to be written.
 */
public class MyAllOrderActivity extends BaseActivity {
}
