package com.eldero.mall.ui.short_video;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Short video player (extra "room_id"). Declared for the web pages that open it; the screen itself
 * is still to be written.
 */
public class ShortVideoActivity extends BaseActivity {
}
