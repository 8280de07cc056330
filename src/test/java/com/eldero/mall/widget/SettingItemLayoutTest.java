/*
 * SettingItemLayout takes its title and right text from the settingTitle and settingRightText
 * attributes, hides its setting_item_icon view, shows its enter_icon view, and lets setRightText
 * replace the right text.
 */
package com.eldero.mall.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingItemLayoutTest {

    @Test
    public void showsItsTitleFromTheLayoutAndTheRightTextItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attributes are built as if from a layout file, so the constructor reads them as it
        // would on inflation.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.settingTitle, "绑定QQ")
                .addAttribute(R.attr.settingRightText, "未绑定")
                .build();
        SettingItemLayout item = new SettingItemLayout(activity, attrs);
        TextView title = (TextView) item.findViewById(R.id.setting_item_title);
        TextView right = (TextView) item.findViewById(R.id.setting_item_right_text);

        assertEquals("绑定QQ", title.getText().toString());
        assertEquals("未绑定", right.getText().toString());
        // With no icon attribute given, setting_item_icon is gone while enter_icon stays visible.
        assertEquals(View.GONE, item.findViewById(R.id.setting_item_icon).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.enter_icon).getVisibility());

        // setRightText writes to the same right text view that the attribute filled.
        item.setRightText("已绑定");
        assertEquals("已绑定", right.getText().toString());
    }
}
