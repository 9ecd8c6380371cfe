/*
 * Gson target for a login token reply. It holds an id, a first-login flag, a login type, and
 * access and refresh tokens that share the TokenEntity type. The class and its accessors are not
 * final, so subclasses can override them.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

public class LoginTokenEntity {
    @SerializedName(value = "access_token")
    private TokenEntity accessToken;

    private String id;
    /**
     * firstLogin stays false when the key is absent; its getter is named isFirstLogin rather than
     * getFirstLogin.
     */
    @SerializedName(value = "first_login")
    private boolean firstLogin;
    private String loginType;
    @SerializedName(value = "refresh_token")
    private TokenEntity refreshToken;

    public TokenEntity getAccessToken() {
        return this.accessToken;
    }

    public String getId() {
        return this.id;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public TokenEntity getRefreshToken() {
        return this.refreshToken;
    }

    public boolean isFirstLogin() {
        return this.firstLogin;
    }

    public void setAccessToken(TokenEntity tokenEntity) {
        this.accessToken = tokenEntity;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setRefreshToken(TokenEntity tokenEntity) {
        this.refreshToken = tokenEntity;
    }
}
