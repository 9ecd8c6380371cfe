/*
 * Keeps the signed-in user's token, profile and chosen community in memory, backed by the app's
 * default shared preferences, behind one lazily created instance. refreshLogin is the main flow.
 * It compares the caller's stale token with the cached one, posts the refresh token with device
 * info, and stores the returned token. It then calls validateToken to fetch and store the profile,
 * and only then notifies the LoginListener. Refresh failures are sorted by HTTP status and by a
 * server code in the error body, and some of them log the user out. Login state comes only from
 * the in-memory access token.
 */
package com.gh.gamecenter.user;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.gh.common.AppInitializer;
import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.NetworkUtils3;
import com.gh.common.util.PreferenceUtils;
import com.gh.gamecenter.login.LoginManager;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.TokenEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBShowDialog;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.schedulers.Schedulers;

import com.fenvifen.utils.Utils;
import android.preference.PreferenceManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class UserManager {

    /**
     * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
     * built object.
     */
    private static volatile UserManager instance;

    /**
     * This class reads deviceKey and CommunityKey from these preferences and writes JSON under
     * userTokenKey, userInfoKey and CommunityKey.
     */
    private SharedPreferences preferences;
    /**
     * Sole source of getAccessToken and isLoggedIn; set through setLoginToken or saveLoginToken
     * and nulled by clearLogin.
     */
    private LoginTokenEntity loginToken;
    private UserInfoEntity userInfo;
    private GameCenterApi api;

    /**
     * Never written by this class; while empty it is re-read from preferences on each getDeviceKey
     * call.
     */
    private String deviceKey;

    /**
     * Cached copy of the persisted community, reloaded while it is null or has an empty id.
     */
    private CommunityEntity community;

    /**
     * Needs HaloApp's application to exist already, since both the preferences and the API client
     * come from it.
     */
    private UserManager() {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().getApplication());
        this.api = RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi();
        deviceKey = preferences.getString("deviceKey", "");
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from building two instances.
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

    public CommunityEntity getCommunity() {
        // An instance with an empty id counts as not loaded, so a blank default is swapped for the
        // persisted JSON once saveCommunity has written it.
        if (community == null || TextUtils.isEmpty(community.getId())) {
            String community = preferences.getString("CommunityKey", null);

            this.community = TextUtils.isEmpty(community) ? new CommunityEntity() :
                    GsonUtils.fromJson(community, CommunityEntity.class);
        }
        // Callers never receive null: if the field is still null, a fresh CommunityEntity is
        // returned, and it is neither cached nor saved.
        return this.community == null ? new CommunityEntity() : this.community;
    }

    public String getDeviceKey() {
        if (TextUtils.isEmpty(deviceKey)) {
            deviceKey = preferences.getString("deviceKey", "");
        }
        return deviceKey;
    }

    public LoginTokenEntity getLoginToken() {
        return loginToken;
    }

    public String getAccessToken() {
        // Returns null rather than an empty string when no token is held; isLoggedIn treats both
        // alike.
        return loginToken != null ? loginToken.getAccessToken().getValue() : null;
    }

    /**
     * Returns an empty string, not null, when no profile is loaded, so analytics and the etiquette
     * exam request can pass it on directly.
     */
    public String getUserId() {
        if (userInfo != null) {
            return userInfo.getUserId();
        }
        return "";
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * True only when a profile is loaded, it has an id card, and that card's id is non-empty.
     */
    public boolean hasIdCard() {
        return userInfo != null && userInfo.getIdCard() != null &&
                !TextUtils.isEmpty(userInfo.getIdCard().getId());
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * Clears memory only; the JSON stored under userTokenKey and userInfoKey stays in preferences.
     */
    public void clearLogin() {
        this.userInfo = null;
        this.loginToken = null;
    }

    /**
     * Synchronized so that concurrent callers holding the same expired token are checked one at a
     * time against the token an earlier refresh may already have stored.
     */
    public synchronized void refreshLogin(String oldToken, LoginListener listener) {
        LoginTokenEntity loginToken = getLoginToken();
        if (loginToken == null) {
            listener.onLoginFailure(null);
            return;
        }
        // Example: two requests fail with token A. If the first refresh has stored token B before
        // the second call arrives, that call's oldToken A no longer matches, so it gets onLogin
        // without a network call.
        if (!oldToken.equals(loginToken.getAccessToken().getValue())) {
            listener.onLogin();
            return;
        }
        final TokenEntity refreshToken = loginToken.getRefreshToken();

        // The refresh token's expiry is compared with server time in seconds. Once it has expired,
        // no refresh is tried: a toast is shown, the user is logged out, and the listener gets a
        // null response.
        long expire = refreshToken.getExpire();
        if (expire < Utils.getServerTimeSeconds(HaloApp.getInstance().getApplication())) {
            Utils.showToast(HaloApp.getInstance().getApplication(), "账号过期，请重新登录!");
            LoginManager.getInstance(HaloApp.getInstance().getApplication()).logout();
            listener.onLoginFailure(null);
            return;
        }
        RequestBody mBody = null;
        try {
            JSONObject deviceInfo = NetworkUtils3.getDeviceInfo(HaloApp.getInstance().getApplication());
            JSONObject body = new JSONObject();
            body.put("refresh_token", refreshToken.getValue());
            body.put("device", deviceInfo);

            mBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Order on success matters. The new token is saved before validateToken runs, and the
        // listener hears of success only through validateToken's callback, after the profile is
        // stored.
        api.loginByUrl("https://and-api.ghzs.com/v5d0d0/tokens:refresh", mBody)
                .subscribe(new Response<LoginTokenEntity>() {
                    @Override
                    public void onResponse(LoginTokenEntity response) {
                        super.onResponse(response);
                        saveLoginToken(response);
                        validateToken(listener);
                        AppInitializer.preload();
                        ReservationHelper.fetchGameIds();
                        checkRegulationTest();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // Becomes the raw error body when that can be read; otherwise it stays the
                        // literal "null". This value is what the listener finally receives.
                        String exceptionStr = "null";
                        int exceptionCode = -1;
                        // Auth errors carry a server error code in the response body
                        if (e != null && (e.code() == 401 || e.code() == 400)) {
                            // Only two server codes are acted on. 400802 posts a loginException
                            // dialog event carrying the raw body and then logs out. 400401 logs
                            // analytics and logs out. Any other code reaches only the listener.
                            try {
                                exceptionStr = e.response().errorBody().string();
                                JSONObject exceptionObj = new JSONObject(exceptionStr);
                                exceptionCode = exceptionObj.getInt("code");
                                if (exceptionCode == 400802) {
                                    EventBus.getDefault().post(new EBShowDialog("loginException", exceptionStr));
                                }
                                if (exceptionCode == 400401) {
                                    AnalyticsUtils.logEvent(HaloApp.getInstance().getApplication(), "登录异常_自动登录_新", "用户ID", UserManager.getInstance().getUserId(), "光环版本", "5.1.6", "网络状态", NetworkUtils3.getNetworkType(HaloApp.getInstance().getApplication()), "JNFJ", DeviceInfo.getEncodedImei(), "机型", Build.MODEL, "厂商", Build.MANUFACTURER, "Android版本", Build.VERSION.RELEASE);
                                    LoginManager.getInstance(HaloApp.getInstance().getApplication()).logout();
                                    AnalyticsUtils.logEvent(HaloApp.getInstance().getApplication(),
                                            "登录异常统计_自动登录",
                                            "错误码_RefreshToken", String.valueOf(exceptionCode),
                                            "网络状态", NetworkUtils3.getNetworkType(HaloApp.getInstance().getApplication()),
                                            "用户机型", Build.MODEL,
                                            "设备JNFJ", DeviceInfo.getEncodedImei());
                                    AnalyticsUtils.logEvent(HaloApp.getInstance().getApplication(), "登录失效", "登录失效", Build.MODEL);
                                } else if (exceptionCode == 400802) {
                                    AnalyticsUtils.logEvent(HaloApp.getInstance().getApplication(), "帐号在其它设备登录", "用户ID", UserManager.getInstance().getUserId(), "光环版本", "5.1.6", "网络状态", NetworkUtils3.getNetworkType(HaloApp.getInstance().getApplication()), "JNFJ", DeviceInfo.getEncodedImei(), "机型", Build.MODEL, "厂商", Build.MANUFACTURER, "Android版本", Build.VERSION.RELEASE);
                                    LoginManager.getInstance(HaloApp.getInstance().getApplication()).logout();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                AnalyticsUtils.logEvent(HaloApp.getInstance().getApplication(),
                                        "登录异常统计_自动登录",
                                        "错误码_RefreshToken", exceptionCode + "_" + e.code() + exceptionStr + "_" + exception.toString(),
                                        "网络状态", NetworkUtils3.getNetworkType(HaloApp.getInstance().getApplication()),
                                        "用户机型", Build.MODEL,
                                        "设备JNFJ", DeviceInfo.getEncodedImei());
                            }
                        } else {
                            // Other HTTP statuses, or a null exception, are only logged; with a
                            // null exception the event carries the literal "null" strings.
                            String codeStr = "null";
                            try {
                                if (e != null) {
                                    exceptionStr = e.response().errorBody().string();
                                    codeStr = "" + e.code();
                                }
                                AnalyticsUtils.logEvent(HaloApp.getInstance().getApplication(),
                                        "登录异常统计_意料之外的错误",
                                        "错误码_RefreshToken", codeStr,
                                        "错误信息", exceptionStr);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        // Every failure branch reaches this point, so the listener hears of the
                        // failure after any logout has already run.
                        if (listener != null) {
                            listener.onLoginFailure(exceptionStr);
                        }
                    }
                });
    }

    /**
     * Fetches the profile for the current token. On success it is stored through saveUserInfo
     * before onLogin, so listeners can read getUserInfo straight away. A null listener is
     * tolerated on both paths.
     */
    public void validateToken(LoginListener listener) {
        api.retryUserInfoByUrl("https://and-api.ghzs.com/v5d0d0/tokens:validate",
                "retry").subscribe(new Response<UserInfoEntity>() {
            @Override
            public void onResponse(UserInfoEntity response) {
                super.onResponse(response);
                saveUserInfo(response);
                if (listener != null) {
                    listener.onLogin();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                super.onFailure(e);
                // Falls back to an empty string when the error body cannot be read, so
                // onLoginFailure then receives "".
                String response = "";
                try {
                    response = e.response().errorBody().string();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (listener != null) {
                    listener.onLoginFailure(response);
                }
            }
        });
    }

    /**
     * Runs only while the regulation_test_status preference is "on", which defaults to "off". The
     * returned status is stored as regulation_test_pass_status, which isRegulationRestricted
     * compares with "pass". Read or parse errors are swallowed, which leaves the earlier status in
     * place.
     */
    @SuppressLint("CheckResult")
    public void checkRegulationTest() {
        if ("on".equals(PreferenceUtils.getStringWithDefault("regulation_test_status", "off"))) {
            api.getUserEtiquetteExam(
                UserManager.getInstance().getUserId()
            ).subscribeOn(Schedulers.io())
             .subscribe(new BiResponse<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            JSONObject responseJson = new JSONObject(responseBody.string());
                            PreferenceUtils.putString2("regulation_test_pass_status", responseJson.getString("status"));
                        } catch (Throwable t) {}
                    }
                });
        }
    }

    /**
     * Copies the login type and id of the token being replaced onto the new one, so a refreshed
     * token keeps both.
     */
    public void saveLoginToken(LoginTokenEntity loginTokenEntity) {
        LoginTokenEntity loginToken = getLoginToken();
        if (loginToken != null) {
            loginTokenEntity.setLoginType(loginToken.getLoginType());
            loginTokenEntity.setId(loginToken.getId());
        }
        setLoginToken(loginTokenEntity);
        PreferenceUtils.putStringCommit(preferences, "userTokenKey", GsonUtils.toJson(loginTokenEntity));
    }

    public void saveUserInfo(UserInfoEntity userInfoEntity) {
        setUserInfo(userInfoEntity);
        PreferenceUtils.putStringCommit(preferences, "userInfoKey", GsonUtils.toJson(userInfoEntity));
    }

    public void saveCommunity(CommunityEntity communityEntity) {
        if (communityEntity != null) {
            PreferenceUtils.putStringCommit(preferences, "CommunityKey", GsonUtils.toJson(communityEntity));
            this.community = communityEntity;
        }
    }

    public void setLoginToken(LoginTokenEntity loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Every profile change made here rebuilds DeviceInfo's metadata; clearLogin writes the field
     * directly and skips that rebuild.
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        DeviceInfo.instance.buildMeta();
    }

    /**
     * Callback used by refreshLogin and validateToken; onLoginFailure receives the server error
     * body when it could be read.
     */
    public interface LoginListener {
        void onLogin();
        void onLoginFailure(String response);
    }

    /**
     * True only for a logged-in user while the regulation test is "on" and the stored result is
     * not "pass"; a missing result counts as not passed.
     */
    public boolean isRegulationRestricted() {
        return isLoggedIn() &&
               "on".equals(PreferenceUtils.getString2("regulation_test_status")) &&
               !"pass".equals(PreferenceUtils.getString2("regulation_test_pass_status"));
    }
}
