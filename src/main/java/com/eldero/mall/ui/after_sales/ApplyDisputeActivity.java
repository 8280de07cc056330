package com.eldero.mall.ui.after_sales;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Declared for the screens that open it (navigation.Navigator); the screen itself is still to be written.
 */
public class ApplyDisputeActivity extends BaseActivity {
}
