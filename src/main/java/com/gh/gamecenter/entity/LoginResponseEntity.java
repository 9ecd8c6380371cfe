/*
 * Parsed login response holding an access token, a refresh token, a login type and a user token.
 * Both token objects have the same shape, an expiry and a string value, but they are separate
 * nested classes.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

public final class LoginResponseEntity {
    @SerializedName(value = "access_token")
    private AccessToken accessToken;
    /**
     * loginType and userToken carry no SerializedName, so Gson matches them by their field names
     * under whatever naming policy the Gson instance uses.
     */
    private String loginType;
    @SerializedName(value = "refresh_token")
    private RefreshToken refreshToken;
    private String userToken;

    public final AccessToken getAccessToken() {
        return this.accessToken;
    }

    public final String getLoginType() {
        return this.loginType;
    }

    public final RefreshToken getRefreshToken() {
        return this.refreshToken;
    }

    public final String getUserToken() {
        return this.userToken;
    }

    public final void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public final void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public final void setRefreshToken(RefreshToken refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public static final class AccessToken {
        /**
         * expire is a boxed Long, so an absent key stays null and can be told apart from an
         * explicit 0. Callers that unbox it must check for null first.
         */
        private Long expire;
        private String value;

        public final Long getExpire() {
            return this.expire;
        }

        public final String getValue() {
            return this.value;
        }

        public final void setExpire(Long expire) {
            this.expire = expire;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same layout as AccessToken but a distinct type, so a refresh token cannot be assigned where
     * an access token is expected.
     */
    public static final class RefreshToken {
        private Long expire;
        private String value;

        public final Long getExpire() {
            return this.expire;
        }

        public final String getValue() {
            return this.value;
        }

        public final void setExpire(Long expire) {
            this.expire = expire;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }
}
