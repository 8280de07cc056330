package com.eldero.mall.ui.mine;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Declared for the screens that open it (the order result screen); the screen itself is still to be written.
 */
public class MyPtListActivity extends BaseActivity {
}
