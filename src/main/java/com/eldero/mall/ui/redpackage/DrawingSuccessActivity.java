package com.eldero.mall.ui.redpackage;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Red package (drawing) result screen. Declared for the link router; the screen itself is still to
 * be written.
 */
public class DrawingSuccessActivity extends BaseActivity {
}
