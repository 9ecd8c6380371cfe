/*
 * Drives one-click login through the AuthnHelper SDK, keeping the flow's state in static fields
 * shared with the listener classes. startLogin debounces, builds the themed auth page, installs
 * page-in and token listeners, then requests phone info directly or first asks for the phone-state
 * permission. Phone info (request 100) leads to loginAuth (request 101), whose token is stored for
 * LoginClickListener to send through LoginManager. Failure codes fall back to LoginActivity
 * through launchLoginActivity, which dismisses the wait dialog and passes a mode saying whether
 * permission was refused or the auth page had appeared.
 */
package com.gh.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.LoginPageInListener;
import com.cmic.sso.sdk.auth.TokenListener;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.databinding.DialogQuickLoginBinding;
import com.gh.gamecenter.databinding.SetWaitDialogBinding;
import com.ghyx.game.R;

import com.fenvifen.utils.AppManager;

import org.json.JSONObject;

public final class OneClickLogin {
    /**
     * Set by startLogin; requestLoginToken dereferences it without a null check, so startLogin
     * must have run first.
     */
    private static AuthnHelper authService;
    /**
     * Serves both request 100 and request 101; it must be assigned before requestLoginToken passes
     * it to getPhoneInfo.
     */
    private static TokenListener authCallback;
    /**
     * Owned by LoginClickListener: shown in onLoginClickStart and dismissed by whichever
     * onLoginClickComplete path runs.
     */
    private static Dialog loggingDialog;
    /**
     * Shown by requestLoginToken; dismissed when the auth page reports in or when falling back to
     * LoginActivity.
     */
    private static Dialog waitDialog;
    /**
     * Starts empty so LoginClickListener skips the server login until request 101 stores a token.
     */
    private static String token = "";
    /**
     * Reset by each startLogin and set once the page-in callback succeeds; launchLoginActivity
     * turns it into mode 1 or 0.
     */
    private static boolean authPageShown;
    public static final OneClickLogin INSTANCE = new OneClickLogin();

    private OneClickLogin() {
    }

    /**
     * These accessors and the setters below ignore their OneClickLogin argument and work on the
     * static fields directly.
     */
    public static final AuthnHelper getAuthService(OneClickLogin oneClickLogin) {
        return authService;
    }

    public static final Dialog getLoggingDialog(OneClickLogin oneClickLogin) {
        return loggingDialog;
    }

    public static final Dialog getWaitDialog(OneClickLogin oneClickLogin) {
        return waitDialog;
    }

    public static final String getToken(OneClickLogin oneClickLogin) {
        return token;
    }

    public static final TokenListener getAuthCallback(OneClickLogin oneClickLogin) {
        return authCallback;
    }

    public static final void setLoggingDialog(OneClickLogin oneClickLogin, Dialog dialog) {
        loggingDialog = dialog;
    }

    public static final void setAuthPageShown(OneClickLogin oneClickLogin, boolean shown) {
        authPageShown = shown;
    }

    public static final void setToken(OneClickLogin oneClickLogin, String newToken) {
        token = newToken;
    }

    /**
     * Closes the SDK auth page in two ways, so either one alone is enough.
     */
    public static final void closeAuthPage() {
        AuthnHelper helper = authService;
        if (helper != null) {
            helper.quitAuthActivity();
        }
        Activity activity = AppManager.getInstance().currentActivity();
        // Finishing the foreground activity by its class name closes the SDK auth activity even
        // when authService is null.
        if (activity != null && "com.cmic.sso.sdk.activity.LoginAuthActivity".equals(activity.getLocalClassName())) {
            activity.finish();
        }
    }

    private final AuthThemeConfig buildAuthConfig(Context context, String entrance) {
        // Wires the listeners into the auth page: the login button gets a LoginClickListener
        // carrying entrance for tracking, the checkbox gets a CheckBoxListener, and back presses
        // go to the no-op BackPressedListener.
        AuthThemeConfig build = new AuthThemeConfig.Builder()
                .setStatusBar(-1, true)
                .setAuthContentView(createAuthContentView(context))
                .setClauseLayoutResID(R.layout.layout_quick_login_navigation, "backIv")
                .setNavTextColor(-16777216)
                .setNavTextSize(18)
                .setNumberSize(20, true)
                .setNumberColor(CommonUtilsKt.getAppColor(R.color.text_333333))
                .setNumFieldOffsetY(95)
                .setLogBtnImgPath("login_btn_bg")
                .setLogBtnText("本机号码一键登录", -1, 16, false)
                .setLogBtnOffsetY(170)
                .setLogBtn(1000, 44)
                .setLogBtnMargin(20, 20)
                .setBackPressedListener(BackPressedListener.INSTANCE)
                .setLogBtnClickListener(new LoginClickListener(entrance))
                .setCheckBoxListener(new CheckBoxListener(context))
                .setCheckTipText("")
                .setCheckBoxImgPath("ic_quick_login_check", "ic_quick_login_uncheck", 12, 12)
                .setPrivacyState(false)
                .setPrivacyAlignment("阅读并同意 $$运营商条款$$ 用户协议 隐私政策", "用户协议", CommonUtilsKt.getAppString(R.string.disclaimer_url), "隐私政策", CommonUtilsKt.getAppString(R.string.privacy_policy_url), "", "", "", "")
                .setPrivacyText(11, CommonUtilsKt.getAppColor(R.color.text_999999), CommonUtilsKt.getAppColor(R.color.theme_font), true, false)
                .setPrivacyMargin(30, 32)
                .setPrivacyOffsetY(280)
                .setAppLanguageType(0)
                .setAuthPageActIn("anim_auth_in", "anim_auth_out")
                .setAuthPageWindowMode(-1, 360)
                .setWindowBottom(1)
                .setFitsSystemWindows(false)
                .setThemeId(R.style.quickLoginDialog)
                .build();
        return build;
    }

    @SuppressLint("SetTextI18n")
    private final View createAuthContentView(Context context) {
        // Builds the custom content placed on the auth page.
        DialogQuickLoginBinding binding = DialogQuickLoginBinding.inflate(LayoutInflater.from(context));
        // The close icon uses the dialog-less singleton, so tapping it calls closeAuthPage.
        binding.closeIv.setOnClickListener(DismissClickListener.INSTANCE);
        // This button leaves the auth page open and opens LoginActivity with mode 0 or 1.
        binding.loginBtn.setOnClickListener(new BackClickListener(context));
        TextView textView = binding.descTv;
        // getOperatorName needs authService, so the text only carries a name when this runs after
        // startLogin stored the helper.
        textView.setText(getOperatorName(context) + "提供认证服务");
        FrameLayout root = binding.getRoot();
        return root;
    }

    public static final void startLogin(final Context context, String entrance) {
        // A fast repeat tap returns here before any state changes.
        if (ClickUtils.isFastDoubleClick(991)) {
            return;
        }
        // Reset so the mode passed to LoginActivity reflects only this attempt.
        authPageShown = false;
        // SDK debug logging is on everywhere except the publish environment.
        if (CommonUtilsKt.isPublishEnv()) {
            AuthnHelper.setDebugMode(false);
        } else {
            AuthnHelper.setDebugMode(true);
        }
        AuthnHelper helper = AuthnHelper.getInstance(context.getApplicationContext());
        // Stored before the theme is built, because createAuthContentView reads it through
        // getOperatorName.
        authService = helper;
        // If the SDK returns no helper, nothing further happens and no dialog is shown.
        if (helper != null) {
            OneClickLogin oneClickLogin = INSTANCE;
            helper.setAuthThemeConfig(oneClickLogin.buildAuthConfig(context, entrance));
            helper.setPageInListener(new LoginPageInListener() {
                @Override
                public final void onLoginPageInComplete(String code, JSONObject jsonObject) {
                    // Only this code counts as the page having appeared: the wait dialog goes away
                    // and authPageShown switches the later fallback mode to 1.
                    if ("200087".equals(code)) {
                        OneClickLogin login = INSTANCE;
                        if (getWaitDialog(login) != null && getWaitDialog(login).isShowing()) {
                            getWaitDialog(login).dismiss();
                        }
                        setAuthPageShown(login, true);
                    } else {
                        OneClickLogin login = INSTANCE;
                        // Any other code is passed to onAuthError, then LoginActivity opens with
                        // the auth page closed.
                        login.onAuthError(code);
                        login.launchLoginPage(context, true);
                    }
                }
            });
            authCallback = new TokenListener() {
                @Override
                public final void onGetTokenComplete(int requestCode, JSONObject jsonObject) {
                    // resultCode is read as a string, and a missing key fails all the comparisons
                    // below and takes the error path.
                    String code = jsonObject.optString("resultCode");
                    if ("103000".equals(code)) {
                        // Request 100 is the first step; on success the token is requested with 101
                        if (requestCode != 100) {
                            // A success with any request code besides 100 and 101 is ignored.
                            if (requestCode == 101) {
                                // Stores the token that LoginClickListener later sends as the
                                // oauth login body.
                                setToken(INSTANCE, jsonObject.optString("token"));
                            }
                        } else {
                            // Step two reuses the same callback with request code 101, so both
                            // steps arrive in this method.
                            AuthnHelper service = getAuthService(INSTANCE);
                            service.loginAuth("APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", getAuthCallback(INSTANCE), 101);
                        }
                    } else if (!"200020".equals(code)) {
                        // Any failure code except 200020 closes the auth page and falls back to
                        // LoginActivity; 200020 is ignored entirely.
                        OneClickLogin login = INSTANCE;
                        login.onAuthError(code);
                        login.launchLoginPage(context, true);
                    }
                }
            };
            // With the phone-state permission already granted the token request starts at once;
            // otherwise an explanation dialog comes first.
            if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE")
                    == PackageManager.PERMISSION_GRANTED) {
                oneClickLogin.requestLoginToken(context);
            } else {
                DialogUtils.showQuickLoginPermissionDialog(context, new DialogUtils.ConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        // The token request only starts from the permission helper's callback.
                        PermissionHelper.checkReadPhoneStatePermission(context, new EmptyCallback() {
                            @Override
                            public void onCallback() {
                                INSTANCE.requestLoginToken(context);
                            }
                        });
                    }
                }, new DialogUtils.CancelListener() {
                    @Override
                    public final void onCancel() {
                        // Declining passes permissionDenied true, so LoginActivity gets mode 2
                        // whatever authPageShown holds.
                        INSTANCE.launchLoginActivity(context, "一键登录权限弹窗", false, true);
                    }
                });
            }
        }
    }

    /**
     * Maps the SDK's operatorType to a display name: 1, 2 and 3 each give one name, and any other
     * value, a parse failure or a null authService falls back to an empty name.
     */
    public final String getOperatorName(Context context) {
        AuthnHelper helper = authService;
        if (helper != null) {
            JSONObject jsonObject = helper.getNetworkType(context);
            try {
                // parseInt on a missing or non-numeric value throws, and the catch below turns
                // that into the empty fallback.
                int operatorType = Integer.parseInt(jsonObject.optString("operatorType"));
                if (operatorType == 1) {
                    return "中国移动";
                }
                if (operatorType == 2) {
                    return "中国联通";
                }
                if (operatorType == 3) {
                    return "中国电信";
                }
            } catch (Throwable ignored) {
            }
        }
        return "";
    }

    public final void launchLoginActivity(final Context context, final String traceInfo, final boolean shouldCloseAuthPage, final boolean permissionDenied) {
        // Any throwable from dismiss is swallowed so the LoginActivity launch still happens.
        Dialog waitDialogToDismiss = waitDialog;
        if (waitDialogToDismiss != null && waitDialogToDismiss.isShowing()) {
            try {
                waitDialogToDismiss = waitDialog;
                if (waitDialogToDismiss != null) {
                    waitDialogToDismiss.dismiss();
                }
            } catch (Throwable ignored) {
            }
        }
        // The auth page is closed only when the caller asks for it; the back button and
        // permission-cancel paths keep it open.
        if (shouldCloseAuthPage) {
            closeAuthPage();
        }
        // Mode: permission refused gives 2, else an appeared auth page gives 1, else 0; for
        // example startLogin with a shown page, then a 101 failure, gives 1.
        context.startActivity(LoginActivity.getIntent(context, traceInfo, permissionDenied ? 2 : authPageShown ? 1 : 0));
    }

    /**
     * Fallback used by listeners, always with the trace text 一键登录 and permissionDenied false.
     */
    public final void launchLoginPage(Context context, boolean shouldCloseAuthPage) {
        launchLoginActivity(context, "一键登录", shouldCloseAuthPage, false);
    }

    /**
     * Shows a non-cancelable wait dialog, then starts step one of the token flow.
     */
    public final void requestLoginToken(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogWindowTransparent);
        SetWaitDialogBinding binding = SetWaitDialogBinding.inflate(LayoutInflater.from(context));
        binding.waitMessage.setText("请求登录中");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Kept statically so the page-in callback or launchLoginActivity can dismiss it later.
        waitDialog = dialog;
        AuthnHelper helper = authService;
        // Request code 100 marks this as the phone-info step that authCallback answers with
        // loginAuth.
        helper.getPhoneInfo("APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", authCallback, 100);
    }

    public final void onAuthError(String code) {
        // Error codes are not handled
    }
}
