package com.eldero.mall.ui.notice;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Declared for the screens that open it; the screen itself is still to be written.
 */
public class NoticeListActivity extends BaseActivity {
}
