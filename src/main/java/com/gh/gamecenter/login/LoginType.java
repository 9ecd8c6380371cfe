/*
 * Lists the login methods; LoginManager picks a login endpoint by constant and records the
 * constant's name on the saved token.
 */
package com.gh.gamecenter.login;

/**
 * 用户登录时的登录方式
 */

public  enum LoginType {
    qq("qq"),
    wechat("wechat"),
    weibo("weibo"),
    douyin("douyin"),
    oauth("oauth"),
    phone("phone"),
    refresh("refresh"),
    oldUserPhone("oldUserPhone");

    private String mStatus;

    LoginType(String status) {
        mStatus = status;
    }

}
