package com.eldero.mall.ui.message;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Declared for the screens that open it; the screen itself is still to be written.
 */
public class MessageActivity extends BaseActivity {
}
