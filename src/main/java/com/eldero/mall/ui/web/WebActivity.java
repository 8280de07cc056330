package com.eldero.mall.ui.web;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * In-app web page (extras "web_url", "flag"). Declared for the link router; the screen itself is
 * still to be written.
 */
public class WebActivity extends BaseActivity {
}
