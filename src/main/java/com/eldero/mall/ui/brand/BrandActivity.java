package com.eldero.mall.ui.brand;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Brand hall screen. Declared for the link router; the screen itself is still to be written.
 */
public class BrandActivity extends BaseActivity {
}
