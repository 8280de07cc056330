package com.eldero.mall.ui.short_video;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Short video list screen. Declared for the link router; the screen itself is still to be written.
 */
public class ShortVideoListActivity extends BaseActivity {
}
