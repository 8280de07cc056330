package com.eldero.mall.ui.design;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Design topic (H5) screen (extra "eventId"). Declared for the link router; the screen itself is
 * still to be written.
 */
public class DesignActivity extends BaseActivity {
}
