package com.eldero.mall.ui.video;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Plays a video link of a web or design page (extras "url", "title"). Declared for the web pages that
 * open it; the screen itself is still to be written.
 */
public class VideoActivtiy extends BaseActivity {
}
