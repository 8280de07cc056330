package com.mitenia.bean;

/**
 * Stand-in for the Ntalker chat SDK's bean com.mitenia.bean.UserInfo (absent
 * from the repo): the
 * SDK shell only hands it on (LoginTChat.getUserInfo), so a type is enough.
 */
public class UserInfo {
}
