/*
 * Forwards a click to the fragment's login method. It passes the two EditText views captured at
 * construction, not their text, and leaves reading them to login.
 */
package com.eldero.mall.ui.web;

import android.view.View;
import android.widget.EditText;

import com.eldero.mall.widget.ClickListenerBase;

class LoginClickListener extends ClickListenerBase {
    final WebFragment fragment;
    final EditText userInput, passwordInput;

    LoginClickListener(WebFragment fragment, EditText userInput, EditText passwordInput) {
        this.fragment = fragment;
        this.userInput = userInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View v) {
        fragment.login(userInput, passwordInput);
    }
}
