package com.eldero.mall.custom.usercenter.login.activity.password.activity;

import com.eldero.mall.base.activity.BaseActivity;

/**
 * 忘记密码
 */
public class FindPasswordModifyActivity extends BaseActivity{

}
