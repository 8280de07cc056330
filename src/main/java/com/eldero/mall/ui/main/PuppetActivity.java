package com.eldero.mall.ui.main;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Hosts one fragment by class name (extra "extra": Bundle with "clazz", "can_back"). Declared for
 * the link router; the screen itself is still to be written.
 */
public class PuppetActivity extends BaseActivity {
}
