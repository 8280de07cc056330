package com.eldero.mall.ui.order;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Declared for the screens that open it (the settlement screens); the screen itself is still to be written.
 */
public class UploadCardActivity extends BaseActivity {
}
