package com.eldero.mall.ui.main;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * The tabbed main screen (extra "position": start tab). Declared for the link router; the screen
 * itself is still to be written.
 */
public class MainActivity extends BaseActivity {
}
