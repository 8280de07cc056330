/*
 * Switches the password field's helper views on focus changes: focused shows the icon and hides
 * the hint, and unfocused does the reverse and checks the text.
 */
package com.eldero.mall.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eldero.mall.util.CommonUtils;

class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPasswordFocusListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // On blur a short fixed toast appears when the text fails CommonUtils.isValidPassword or
        // CommonUtils.isAsciiOnly. The view must be an EditText, or the cast throws
        // ClassCastException.
        if (!flag) {
            activity.pwdIconView.setVisibility(View.GONE);
            activity.pwdHintView.setVisibility(View.VISIBLE);
            if (!CommonUtils.isValidPassword(((EditText) view).getText().toString()) || !CommonUtils.isAsciiOnly(((EditText) view).getText().toString()))
                Toast.makeText(activity, "\u5bc6\u7801\u75316-20\u4f4d\u5b57\u7b26\u7ec4\u6210\uff0c\u5305\u62ec\u81f3\u5c11\u4e24\u79cd\u4ee5\u4e0a\u5b57\u6bcd\u3001\u6570\u5b57\u6216\u8005\u534a\u89d2\u5b57\u7b26\uff0c\u533a\u5206\u5927\u5c0f\u5199", Toast.LENGTH_SHORT).show();
        } else {
            activity.pwdIconView.setVisibility(View.VISIBLE);
            activity.pwdHintView.setVisibility(View.GONE);
        }
    }
}
