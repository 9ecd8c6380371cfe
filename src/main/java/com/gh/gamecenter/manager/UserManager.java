/*
 * Gives older screens a singleton view of the login session, forwarding token, user info and
 * community reads and writes to com.gh.gamecenter.user.UserManager, with setUserInfo also
 * re-running MetaUtil.initMeta. refreshToken sends the stored refresh token with device info to
 * renew the access token. On success it stores the new token, re-fetches user info through
 * retryUserInfo, syncs push and reservations and, when the regulation flag is on, refreshes the
 * regulation pass status. The caller's callback hears the outcome either from refreshToken itself
 * or, after a successful refresh, from retryUserInfo. The refresh path also writes the token and
 * the user info as JSON into the default shared preferences.
 */
package com.gh.gamecenter.manager;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.gh.common.PushManager;
import com.gh.common.exposure.meta.MetaUtil;
import com.gh.common.repository.ReservationRepository;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DeviceUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.SPUtils;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.TokenEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBShowDialog;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.service.ApiService;
import com.gh.gamecenter.user.UserRepository;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.utils.Utils;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * The session as the older screens see it. The login token, user info and community are kept by
 * com.gh.gamecenter.user.UserManager (which LoginManager fills), so both names read one session.
 */
public class UserManager {


    private final String communityKey = "CommunityKey";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile UserManager instance;

    private SharedPreferences sharedPreferences;

    private ApiService apiService;

    /**
     * Cached "deviceKey" preference value, read once in the constructor and re-read by
     * getDeviceKey while it is empty.
     */
    private String deviceKey;

    private UserManager() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().getApplication());
        apiService = RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi();
        deviceKey = sharedPreferences.getString("deviceKey", "");
    }

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from both constructing
     * one.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private static com.gh.gamecenter.user.UserManager session() {
        return com.gh.gamecenter.user.UserManager.getInstance();
    }

    public LoginTokenEntity getLoginToken() {
        return session().getLoginToken();
    }

    public void setLoginToken(LoginTokenEntity loginToken) {
        session().setLoginToken(loginToken);
    }

    public UserInfoEntity getUserInfo() {
        return session().getUserInfo();
    }

    /**
     * initMeta runs after the session has been updated, so it runs against the new user info.
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        session().setUserInfo(userInfo);
        MetaUtil.INSTANCE.initMeta();
    }

    /**
     * Returns null when no token is stored; a stored token is dereferenced through
     * getAccessToken() without a null check.
     */
    public String getAccessTokenValue() {
        LoginTokenEntity loginToken = getLoginToken();
        return loginToken != null ? loginToken.getAccessToken().getValue() : null;
    }

    /**
     * A token whose access value is null or "" counts as logged out, the same as having no token.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getAccessTokenValue());
    }

    /**
     * True only when user info, its id card and a non-empty id card id are all present.
     */
    public boolean isIdCardVerified() {
        UserInfoEntity userInfo = getUserInfo();
        return userInfo != null && userInfo.getIdCard() != null
                && !TextUtils.isEmpty(userInfo.getIdCard().getId());
    }

    public String getUserId() {
        UserInfoEntity userInfo = getUserInfo();
        // Returns "" rather than null when no user info is stored, so callers can concatenate or
        // compare it directly.
        return userInfo != null ? userInfo.getUserId() : "";
    }

    public String getDeviceKey() {
        // While the cached key is empty the preference is read again on each call, so a key
        // written after construction is picked up; once non-empty, the cached value is returned
        // without reading.
        if (TextUtils.isEmpty(deviceKey)) {
            deviceKey = sharedPreferences.getString("deviceKey", "");
        }
        return deviceKey;
    }

    public void setCommunity(CommunityEntity community) {
        // A null community is ignored, so this method cannot clear the stored community.
        if (community != null) {
            session().saveCommunity(community);
        }
    }

    public CommunityEntity getCommunity() {
        return session().getCommunity();
    }

    public void clearLoginInfo() {
        session().clearLogin();
    }

    /**
     * 根据refresh token重新获取新的access token
     */
    public synchronized void refreshToken(final String accessToken, final refreshCallBack callback) {
        // There are three early exits before any request: no stored token reports failure with
        // null, a changed access token reports success, and an expired refresh token logs out and
        // then reports failure.
        LoginTokenEntity token = getLoginToken();

        // 未登录
        if (token == null) {
            callback.onLoginFailure(null);
            return;
        }

        // 已刷新过
        if (!accessToken.equals(token.getAccessToken().getValue())) {
            callback.onLogin();
            return;
        }

        final TokenEntity refreshToken = token.getRefreshToken();
        // The refresh token's expiry is compared with the server time; once it is past, the session
        // cannot be renewed, so the user is logged out before any request is sent.
        if (refreshToken.getExpire() < Utils.getServerTimeSeconds(HaloApp.getInstance().getApplication())) {
            Utils.showToast(HaloApp.getInstance().getApplication(), "账号过期，请重新登录!");
            UserRepository.getInstance(HaloApp.getInstance().getApplication()).logout();
            callback.onLoginFailure(null);
            return;
        }

        // The request body is a JSON object with refresh_token and device fields, sent as
        // application/json.
        JSONObject deviceJson = DeviceUtils.getDeviceInfo(HaloApp.getInstance().getApplication());
        JSONObject json = new JSONObject();
        RequestBody requestBody = null;
        try {
            json.put("refresh_token", refreshToken.getValue());
            json.put("device", deviceJson);
            requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiService.refreshToken("https://api.service.example/v4d4d0/tokens:refresh", requestBody).subscribe(new Response<LoginTokenEntity>() {
            @Override
            public void onResponse(LoginTokenEntity response) {
                onRefreshSuccess(response);
            }

            // The new token is stored before user info is re-fetched and push, reservations and
            // regulation status are refreshed. The callback is not called here; retryUserInfo
            // calls it once the user info request finishes.
            public void onRefreshSuccess(LoginTokenEntity response) {
                super.onResponse(response);
                saveLoginToken(response);
                retryUserInfo(callback);
                PushManager.sync();
                ReservationRepository.refreshReservations();
                requestRegulationTestStatus();
            }

            @Override
            public void onFailure(HttpException error) {
                super.onFailure(error);
                // errorStr starts as the literal "null" and is what onLoginFailure receives unless
                // an error body is read; errorCode stays -1 unless a 400 or 401 body is parsed.
                String errorStr = "null";
                int errorCode = -1;
                try {
                    // Only 400 and 401 responses are parsed, as JSON with an integer "code". Code
                    // 400802 posts a loginException dialog event carrying the raw body; 400401 and
                    // 400802 each report and then log out; any other code only reaches the failure
                    // callback below.
                    if (error != null && (error.code() == 401 || error.code() == 400)) {
                        errorStr = error.response().errorBody().string();
                        JSONObject errJsonObject = new JSONObject(errorStr);
                        errorCode = errJsonObject.getInt("code");
                        if (errorCode == 400802) {
                            EventBus.getDefault().post(new EBShowDialog("loginException", errorStr));
                        }
                        if (errorCode == 400401) {
                            DataUtils.reportMta(HaloApp.getInstance().getApplication(), "登录异常_自动登录_新", new String[]{"用户ID", UserManager.getInstance().getUserId(),
                                            "光环版本", "4.3.8",
                                            "网络状态", DeviceUtils.getNetworkType(HaloApp.getInstance().getApplication()),
                                            "IMEI", MetaUtil.getImei(),
                                            "机型", android.os.Build.MODEL,
                                            "厂商", android.os.Build.MANUFACTURER,
                                            "Android版本", android.os.Build.VERSION.RELEASE});
                            UserRepository.getInstance(HaloApp.getInstance().getApplication()).logout();

                            DataUtils.reportMta(HaloApp.getInstance().getApplication(), "登录异常统计_自动登录",
                                    new String[]{"错误码_RefreshToken", String.valueOf(errorCode),
                                            "网络状态", DeviceUtils.getNetworkType(HaloApp.getInstance().getApplication()),
                                            "用户机型", Build.MODEL,
                                            "设备IMEI", MetaUtil.getImei()});
                            DataUtils.reportMta(HaloApp.getInstance().getApplication(), "登录失效", new String[]{"登录失效", Build.MODEL});
                        } else if (errorCode == 400802) {
                            DataUtils.reportMta(HaloApp.getInstance().getApplication(), "帐号在其它设备登录", new String[]{"用户ID", UserManager.getInstance().getUserId(),
                                    "光环版本", "4.3.8",
                                    "网络状态", DeviceUtils.getNetworkType(HaloApp.getInstance().getApplication()),
                                    "IMEI", MetaUtil.getImei(),
                                    "机型", android.os.Build.MODEL,
                                    "厂商", android.os.Build.MANUFACTURER,
                                    "Android版本", android.os.Build.VERSION.RELEASE});
                            UserRepository.getInstance(HaloApp.getInstance().getApplication()).logout();
                        }
                    } else {
                        // Any other status, or a null error, is only reported with the status (or
                        // "null") and the error body, without logging out.
                        try {
                            String code;
                            if (error != null) {
                                errorStr = error.response().errorBody().string();
                                code = error.code() + "";
                            } else {
                                code = "null";
                            }
                            DataUtils.reportMta(HaloApp.getInstance().getApplication(), "登录异常统计_意料之外的错误", new String[]{"错误码_RefreshToken", code,
                                    "错误信息", errorStr});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Reached when reading or parsing the error body throws; the report combines
                    // errorCode, the HTTP status, the body and the exception text into one value.
                    e.printStackTrace();
                    DataUtils.reportMta(HaloApp.getInstance().getApplication(), "登录异常统计_自动登录",
                            new String[]{"错误码_RefreshToken", errorCode + "_" + error.code() + errorStr + "_" + e.toString(),
                                    "网络状态", DeviceUtils.getNetworkType(HaloApp.getInstance().getApplication()),
                                    "用户机型", Build.MODEL,
                                    "设备IMEI", MetaUtil.getImei()});
                }
                // Every path through onFailure ends here, so the callback always hears of the
                // failure, carrying the error body when one was read.
                if (callback != null) {
                    callback.onLoginFailure(errorStr);
                }
            }
        });
    }

    /**
     * Runs only when the regulation_test_status preference is "on". The server's "status" field is
     * saved as regulation_test_pass_status, which needRegulationTest compares with "pass"; a parse
     * failure is printed and leaves the saved value unchanged.
     */
    @SuppressLint("CheckResult")
    private void requestRegulationTestStatus() {
        if ("on".equals(SPUtils.getString("regulation_test_status", "off"))) {
            apiService.getUserRegulationTestStatus(UserManager.getInstance().getUserId()).subscribeOn(Schedulers.io()).subscribe(new BiResponse<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleRegulationStatus(responseBody);
                }

                public void handleRegulationStatus(ResponseBody responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        SPUtils.setString("regulation_test_pass_status", jsonObject.getString("status"));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends the validate request with "retry". On success the returned user info is saved before
     * onLogin is reported; on failure onLoginFailure receives the error body text, or "" if it
     * cannot be read.
     */
    private void retryUserInfo(final refreshCallBack callback) {
        apiService.getRetryUserInfo("https://api.service.example/v4d4d0/tokens:validate", "retry").subscribe(new Response<UserInfoEntity>() {
            @Override
            public void onResponse(UserInfoEntity response) {
                onRetrySuccess(response);
            }

            public void onRetrySuccess(UserInfoEntity response) {
                super.onResponse(response);
                saveUserInfo(response);
                if (callback != null) {
                    callback.onLogin();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                super.onFailure(error);
                String responseString = "";
                try {
                    responseString = error.response().errorBody().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onLoginFailure(responseString);
                }
            }
        });
    }

    /**
     * Login type and id are copied from the previously stored token onto the refreshed one, so
     * they carry over; the result goes to the session and, as JSON, to the "userTokenKey"
     * preference.
     */
    private void saveLoginToken(LoginTokenEntity loginToken) {
        LoginTokenEntity tempToken = getLoginToken();
        if (tempToken != null) {
            loginToken.setLoginType(tempToken.getLoginType());
            loginToken.setId(tempToken.getId());
        }
        setLoginToken(loginToken);
        String userTokenKey = "userTokenKey";
        SPUtils.setString(sharedPreferences, userTokenKey, GsonUtils.toJson(loginToken));
    }

    /**
     * Goes through setUserInfo, so the session update and initMeta both happen before the JSON
     * copy is written to "userInfoKey".
     */
    private void saveUserInfo(UserInfoEntity userInfo) {
        setUserInfo(userInfo);
        String userInfoKey = "userInfoKey";
        SPUtils.setString(sharedPreferences, userInfoKey, GsonUtils.toJson(userInfo));
    }

    public boolean needRegulationTest() {
        // True only for a logged-in user while the regulation test switch is "on" and the stored
        // pass status is not "pass".
        return isLogin() && "on".equals(SPUtils.getString("regulation_test_status"))
                && !"pass".equals(SPUtils.getString("regulation_test_pass_status"));
    }

    /**
     * onLogin means the session is usable, either because it was already refreshed or because the
     * refresh and the user info fetch both succeeded; onLoginFailure receives null, an error body,
     * "" or the literal "null".
     */
    public interface refreshCallBack {
        void onLogin();

        void onLoginFailure(String error);
    }

}
