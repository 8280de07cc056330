package com.eldero.mall.ui.event;

import com.eldero.mall.ui.base.BaseActivity;

/**
 * Template topic screen (extra "eventId"). Declared for the link router; the screen itself is
 * still to be written.
 */
public class EventActivity extends BaseActivity {
}
