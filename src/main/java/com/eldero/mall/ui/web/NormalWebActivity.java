package com.eldero.mall.ui.web;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Declared for the screens that open it (navigation.Navigator); the screen itself is still to be written.
 */
public class NormalWebActivity extends BaseActivity {
}
