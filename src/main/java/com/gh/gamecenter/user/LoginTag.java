/*
 * Names the login methods and the refresh event, each carrying its own name as a string.
 */
package com.gh.gamecenter.user;

public enum LoginTag {

    qq("qq"), wechat("wechat"), weibo("weibo"), douyin("douyin"),
    phone("phone"), refresh("refresh"), oldUserPhone("oldUserPhone");

    private String mStatus;

    LoginTag(String status) {
        mStatus = status;
    }
}
