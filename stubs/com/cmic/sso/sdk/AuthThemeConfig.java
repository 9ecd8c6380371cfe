// Stand-in for the China Mobile (CMIC) one-click login SDK (vendor quick_login jar, not served).
// Look of the SDK's auth page. This build never shows that page; the builder keeps the page's
// custom content, listeners and theme, and accepts the cosmetic settings the app passes.
package com.cmic.sso.sdk;

import android.view.View;

import com.cmic.sso.sdk.auth.BackPressedListener;
import com.cmic.sso.sdk.auth.CheckBoxListener;
import com.cmic.sso.sdk.auth.LoginClickListener;

public class AuthThemeConfig {
    private final View authContentView;
    private final BackPressedListener backPressedListener;
    private final LoginClickListener loginClickListener;
    private final CheckBoxListener checkBoxListener;
    private final int themeId;

    private AuthThemeConfig(Builder builder) {
        authContentView = builder.authContentView;
        backPressedListener = builder.backPressedListener;
        loginClickListener = builder.loginClickListener;
        checkBoxListener = builder.checkBoxListener;
        themeId = builder.themeId;
    }

    public View getAuthContentView() {
        return authContentView;
    }

    public BackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    public LoginClickListener getLoginClickListener() {
        return loginClickListener;
    }

    public CheckBoxListener getCheckBoxListener() {
        return checkBoxListener;
    }

    public int getThemeId() {
        return themeId;
    }

    public static class Builder {
        private View authContentView;
        private BackPressedListener backPressedListener;
        private LoginClickListener loginClickListener;
        private CheckBoxListener checkBoxListener;
        private int themeId;

        /**
         * Like every other setter here that only returns this, its arguments are dropped and
         * cannot be read back; the SDK styles its auth page with them.
         */
        public Builder setStatusBar(int color, boolean lightColor) {
            return this;
        }

        public Builder setAuthContentView(View view) {
            authContentView = view;
            return this;
        }

        public Builder setClauseLayoutResID(int layoutResId, String returnId) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setNavTextSize(int size) {
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setLogBtnText(String text, int color, int size, boolean bold) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtn(int width, int height) {
            return this;
        }

        public Builder setLogBtnMargin(int marginLeft, int marginRight) {
            return this;
        }

        public Builder setBackPressedListener(BackPressedListener listener) {
            backPressedListener = listener;
            return this;
        }

        public Builder setLogBtnClickListener(LoginClickListener listener) {
            loginClickListener = listener;
            return this;
        }

        public Builder setCheckBoxListener(CheckBoxListener listener) {
            checkBoxListener = listener;
            return this;
        }

        public Builder setCheckTipText(String text) {
            return this;
        }

        public Builder setCheckBoxImgPath(String checkedImage, String uncheckedImage, int width, int height) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setPrivacyAlignment(String text, String clause1, String clause1Url, String clause2, String clause2Url,
                                           String clause3, String clause3Url, String clause4, String clause4Url) {
            return this;
        }

        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean gravityCenter, boolean bookTitleMarks) {
            return this;
        }

        public Builder setPrivacyMargin(int marginLeft, int marginRight) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setAppLanguageType(int languageType) {
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setAuthPageWindowMode(int width, int height) {
            return this;
        }

        public Builder setWindowBottom(int bottom) {
            return this;
        }

        public Builder setFitsSystemWindows(boolean fitsSystemWindows) {
            return this;
        }

        public Builder setThemeId(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
