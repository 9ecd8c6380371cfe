/*
 * Keeps the signed-in session as a lazily built singleton: construction restores a saved token
 * from default SharedPreferences, loginWithCallback sends a login request for a LoginType, and the
 * token and profile are held in memory, saved as JSON under "userTokenKey" and "userInfoKey", and
 * copied into UserManager. A successful login saves the token and then runs one follow-up request,
 * either a device id sync or a token check, whose reply becomes the stored profile. Profile edits
 * are sent one field at a time and applied locally only after the server accepts them. Observers
 * follow all of this through MediatorLiveData fields written with postValue.
 */
package com.gh.gamecenter.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.gh.common.AppInitializer;
import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.DataPreloader;
import com.gh.common.util.DualCallback;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.NetworkUtils3;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.ThirdPartyLogin;
import com.gh.common.util.ToastUtils2;
import com.gh.common.util.VerifyCodeHelper;
import com.gh.gamecenter.entity.AvatarBorderEntity;
import com.gh.gamecenter.entity.BackgroundImageEntity;
import com.gh.gamecenter.entity.IdCardEntity;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.message.MessageRedPointManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.ApiResponse;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import android.preference.PreferenceManager;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LoginManager {

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static LoginManager instance;
    /**
     * Receives the current profile on every setUserInfo call, a data-less Resource holding only
     * the error when a login or profile request fails, and null on logout.
     */
    public final MediatorLiveData<Resource<UserInfoEntity>> userInfoLiveData = new MediatorLiveData<>();
    /**
     * Posted only for profile edits: the saved profile when updateUserInfo succeeds, or the error
     * when its request fails.
     */
    public final MediatorLiveData<Resource<UserInfoEntity>> userInfoUpdateLiveData = new MediatorLiveData<>();
    /**
     * True after a background update succeeds, false after it fails.
     */
    public final MediatorLiveData<Boolean> backgroundUpdateLiveData = new MediatorLiveData<>();
    /**
     * True after an icon_border update succeeds, false after it fails.
     */
    public final MediatorLiveData<Boolean> iconBorderUpdateLiveData = new MediatorLiveData<>();
    /**
     * Mirrors the token field: the new token after each setLoginToken and null after logout.
     */
    private final MediatorLiveData<LoginTokenEntity> loginTokenLiveData = new MediatorLiveData<>();
    /**
     * Default preferences of the Context given to the first getInstance call; holds the token
     * JSON, the profile JSON and a pending "syncDeviceID".
     */
    private final SharedPreferences sharedPreferences;
    /**
     * Null until a profile is loaded or saved, and null again after logout.
     */
    public UserInfoEntity userInfo;
    public Context context;
    private GameCenterApi api;
    /**
     * In-memory token, set only through setLoginToken and cleared by logout.
     */
    private LoginTokenEntity loginToken;

    /**
     * restoreSession runs inside the constructor, so building the singleton may start a token
     * check or perform a full logout, including its event and app re-initialization.
     */
    private LoginManager(Context context) {
        this.context = context;
        this.api = RetrofitManager.getInstance(this.context).getApi();
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        restoreSession();
    }

    /**
     * UserManager is updated first, then the field, then observers; the null profile argument
     * leaves UserManager's profile as it was.
     */
    private void setLoginToken(LoginTokenEntity loginToken) {
        updateAccountCache(loginToken, null);
        this.loginToken = loginToken;
        loginTokenLiveData.postValue(loginToken);
    }

    /**
     * userInfoLiveData is always posted; userInfoUpdateLiveData only when upDateValue is true,
     * which separates edits from loads and logins.
     */
    private void setUserInfo(UserInfoEntity userInfo, boolean upDateValue) {
        updateAccountCache(null, userInfo);
        this.userInfo = userInfo;

        userInfoLiveData.postValue(new Resource<>(userInfo));

        if (upDateValue) {
            userInfoUpdateLiveData.postValue(new Resource<>(userInfo));
        }
    }

    /**
     * Only the first caller's Context is kept; later calls return the same instance whatever
     * context they pass. The second null check inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sends a stored device id with the login type; phone is sent as "mobile" and every other type
     * as its toString, which for this enum is the constant name. Its reply is a profile handled by
     * the same callback as validateToken, so it takes that request's place for this login.
     */
    private void syncDeviceId(String deviceId, LoginType type) {
        String loginType = LoginType.phone.equals(type) ? "mobile" : type.toString();
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("login_type", loginType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(map).toString());
        api.syncUser(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        createUserInfoCallback(type));
    }

    /**
     * Asks the server to validate the current token and returns the profile; a null type marks the
     * silent check from restoreSession.
     */
    private void validateToken(LoginType type) {
        api.postUserInfoByUrl("https://api.host.example/v5d0d0/tokens:validate")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        createUserInfoCallback(type));
    }

    /**
     * One callback serves both the token check and the device sync; a non-null type means a
     * user-started login, which changes the toasts and the failure handling.
     */
    private Response<UserInfoEntity> createUserInfoCallback(LoginType type) {
        return new Response<UserInfoEntity>() {

            @Override
            public void onResponse(UserInfoEntity response) {
                super.onResponse(response);
                // Saved with upDateValue false, so only userInfoLiveData hears of it, not the edit
                // LiveData.
                saveUserInfo(response, false);
                ReservationHelper.fetchGameIds();
                // The silent startup check skips the success toast, the login event and the
                // unread-message refresh.
                if (type != null) {
                    Utils.showToast(context, R.string.login_success);
                    EventBus.getDefault().post(new EBReuse("login_tag"));
                    // 刷新消息中心未读状态
                    MessageRedPointManager.INSTANCE.refreshMessageUnread();
                }
                // Register versus login is decided by the first-login flag of the token in
                // UserManager, which setLoginToken filled before this request began.
                if (UserManager.getInstance().getLoginToken() != null) {
                    // 确定是登录还是注册行为
                    if (UserManager.getInstance().getLoginToken().isFirstLogin()) {
                        ActionTracker.trackAction("register");
                    } else {
                        // 否则就是老用户登录
                        ActionTracker.trackAction("login");
                    }
                }
            }

            @Override
            public void onApiFailure(ApiResponse<UserInfoEntity> resources) {
                super.onApiFailure(resources);
                // The failure Resource carries no data, so observers tell failure from success by
                // a null data field.
                Resource<UserInfoEntity> resource = new Resource<>();
                resource.setHttpException(resources.getHttpException());
                resource.setThrowable(resources.getThrowable());
                userInfoLiveData.postValue(resource);
                // Only a user-started login is rolled back with logout; a failed startup check
                // leaves the restored session in place.
                if (type != null) {
                    //并非自动登录超时
                    ToastUtils2.handleLoginError(context, resources.getHttpException());
                    logout();
                }
            }
        };
    }

    // updateKey 是要更新的字段，value 是对应的值
    public void updateUserInfo(String value, final String updateKey) {
        // Without a loaded profile nothing is sent and nothing is posted, so a screen waiting on
        // the update LiveData gets no answer.
        if (userInfo == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // For id_card, background and icon_border the value must itself be a JSON object
            // string, e.g. key background with value {"a":1} sends
            // {"background":{"a":1},"device":...}; any other key sends the value as a plain
            // string.
            if (updateKey.equals("id_card")) {
                jsonObject = new JSONObject();
                jsonObject.put(updateKey, new JSONObject(value));
            } else if (updateKey.equals("background")) {

                jsonObject = new JSONObject();
                jsonObject.put(updateKey, new JSONObject(value));
            } else if (updateKey.equals("icon_border")) {
                jsonObject = new JSONObject();
                jsonObject.put(updateKey, new JSONObject(value));
            } else {
                jsonObject.put(updateKey, value);
            }
            jsonObject.put("device", NetworkUtils3.getDeviceInfo(context.getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        // The target user is UserManager's current user id, not the userInfo field.
        api.updateUser(body, UserManager.getInstance().getUserId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {


                    @Override
                    public void onApiFailure(ApiResponse<ResponseBody> error) {
                        super.onApiFailure(error);
                        HttpException httpException = error.getHttpException();
                        Resource<UserInfoEntity> resource = new Resource<>();
                        resource.setThrowable(error.getThrowable());
                        resource.setHttpException(httpException);

                        // The error goes to the edit LiveData, and for background or icon_border
                        // also as false on the matching flag.
                        userInfoUpdateLiveData.postValue(resource);
                        if (updateKey.equals("background")) {
                            backgroundUpdateLiveData.postValue(false);
                        }
                        if (updateKey.equals("icon_border")) {
                            iconBorderUpdateLiveData.postValue(false);
                        }
                        // A 504 or a failure with no HTTP exception shows a fixed network hint;
                        // other HTTP errors read the numeric "code" from the JSON error body and
                        // let VerifyCodeHelper show the message, and a body that can't be read is
                        // only printed.
                        if (httpException != null && httpException.code() != 504) {
                            try {
                                String errorBody = error.getHttpException().response().errorBody().string();
                                JSONObject jsonObject = new JSONObject(errorBody);
                                int code = jsonObject.getInt("code");
                                VerifyCodeHelper.showErrorByCode(context, code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showToast(context, "请检查网络是否可用");
                        }
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        // A logout while the request was in flight clears the profile, and then
                        // the result is dropped.
                        if (userInfo == null) {
                            return;
                        }
                        // Keys not listed here change nothing locally, yet the unchanged profile
                        // is still saved and posted as an edit. Object-valued keys are parsed from
                        // the same JSON string that was sent.
                        switch (updateKey) {
                            case "name":
                                userInfo.setName(value);
                                break;
                            case "icon":
                                userInfo.setIcon(value);
                                break;
                            case "introduce":
                                userInfo.setIntroduce(value);
                                break;
                            case "id_card":
                                // Authentication is tracked only once the server has accepted the
                                // id card.
                                ActionTracker.trackAction("authentication");
                                userInfo.setIdCard(GsonUtils.fromJson(value, IdCardEntity.class));
                                break;
                            case "background":
                                userInfo.setBackground(GsonUtils.fromJson(value, BackgroundImageEntity.class));
                                backgroundUpdateLiveData.postValue(true);
                                break;
                            case "region":
                                userInfo.setRegion(value);
                                break;
                            case "icon_border":
                                userInfo.setIconBorder(GsonUtils.fromJson(value, AvatarBorderEntity.class));
                                iconBorderUpdateLiveData.postValue(true);
                                break;
                            case "gender":
                                userInfo.setGender(value);
                                break;
                            case "mobile":
                                userInfo.setMobile(value);
                                break;
                            case "qq":
                                userInfo.setQq(value);
                                break;
                        }

                        // Persists the edited profile and posts it to both userInfoLiveData and
                        // userInfoUpdateLiveData.
                        saveUserInfo(userInfo, true);
                    }
                });
    }

    /**
     * A saved token is used only if both its refresh and access tokens are present and the refresh
     * expiry is later than the server time in seconds, e.g. expire 1000 at server time 999
     * restores, at 1000 logs out. Any other case, including no saved token, runs a full logout.
     */
    protected void restoreSession() {
        String tokenJson = sharedPreferences.getString("userTokenKey", null);
        LoginTokenEntity usertoken = null;
        if (!TextUtils.isEmpty(tokenJson)) {
            usertoken = GsonUtils.fromJson(tokenJson, LoginTokenEntity.class);
        }
        if (usertoken != null && usertoken.getRefreshToken() != null
                && usertoken.getAccessToken() != null) {
            if (usertoken.getRefreshToken().getExpire() > Utils.getServerTimeSeconds(context)) {
                // The token is set before validation so UserManager and observers hold it while
                // the check runs.
                setLoginToken(usertoken);
                // 验证保存的token
                validateToken(null);
            } else {
                logout();
            }
        } else {
            logout();
        }

    }


    public MediatorLiveData<Resource<UserInfoEntity>> getUserInfoUpdates() {
        return userInfoUpdateLiveData;
    }

    /**
     * Re-posts the in-memory profile, or else loads the saved profile JSON from preferences; with
     * neither, nothing is posted and observers see only earlier or later values.
     */
    public LiveData<Resource<UserInfoEntity>> getUserInfoLiveData() {
        if (userInfo != null) {
            userInfoLiveData.postValue(new Resource<>(userInfo));
        } else {
            String userInfoStr = sharedPreferences.getString("userInfoKey", null);
            if (!TextUtils.isEmpty(userInfoStr)) {
                setUserInfo(GsonUtils.fromJson(userInfoStr, UserInfoEntity.class), false);
            }
        }
        return userInfoLiveData;
    }

    public MediatorLiveData<Boolean> getIconBorderUpdates() {
        return iconBorderUpdateLiveData;
    }

    public MediatorLiveData<Boolean> getBackgroundUpdates() {
        return backgroundUpdateLiveData;
    }

    /**
     * Same as loginWithCallback with no callback, so results reach callers only through the
     * LiveData fields.
     */
    public void login(JSONObject params, LoginType type) {
        loginWithCallback(params, type, null);
    }

    /**
     * Adds device info to params, picks the endpoint by type and takes a uid from that type's
     * field: "uid" for weibo, "openid" for qq, wechat and douyin, "mobile" for phone and "token"
     * for oauth. Any other type, such as refresh or oldUserPhone, returns without a request or
     * callback.
     */
    public void loginWithCallback(JSONObject params, LoginType type,
                                  DualCallback<LoginTokenEntity, Resource<LoginTokenEntity>> dualCallback) {

        // A display label for the method, used only in the failure analytics.
        String loginType = "";
        String uid = null;
        io.reactivex.Observable<LoginTokenEntity> observable = null;
        try {
            params.put("device", NetworkUtils3.getDeviceInfo(context.getApplicationContext()));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
            if (type == LoginType.weibo) {
                loginType = "微博";
                uid = params.getString("uid");
                observable = api.loginByWeibo(body);
            } else if (type == LoginType.qq) {
                loginType = "QQ";
                uid = params.getString("openid");
                observable = api.loginByQQ(body);
            } else if (type == LoginType.wechat) {
                loginType = "微信";
                uid = params.getString("openid");
                observable = api.loginByWechat(body);
            } else if (type == LoginType.douyin) {
                loginType = "抖音";
                uid = params.getString("openid");
                observable = api.loginByDouyin(body);
            } else if (type == LoginType.phone) {
                loginType = "手机";
                uid = params.getString("mobile");
                observable = api.loginMobileStep2(body);
            } else if (type == LoginType.oauth) {
                loginType = "一键登录";
                uid = params.getString("token");
                observable = api.loginMobileOauth(body);
            } else {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the expected uid field is missing, getString throws before the endpoint is chosen, so
        // observable stays null and the method returns without a request or any callback.
        if (observable == null) {
            return;
        }

        final String finalLoginType = loginType;
        final String finalUid = uid;
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<LoginTokenEntity>() {

                    @Override
                    public void onResponse(LoginTokenEntity response) {
                        super.onResponse(response);
                        // Phone logins store the mobile number as the token's login type; other
                        // types store the constant name, which logout compares with "qq".
                        if (LoginType.phone.equals(type))
                            try {
                                response.setLoginType(params.getString("mobile"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        else
                            response.setLoginType(type.name());
                        // The uid read from params becomes the token's id.
                        response.setId(finalUid);
                        // Saving the token starts the follow-up profile request, so the profile
                        // arrives later through userInfoLiveData, after onFirst has already run.
                        saveLoginInfo(response, type);
                        // 重新开始预加载一次
                        AppInitializer.preload();
                        // 登录后刷新预加载数据
                        DataPreloader.refreshExcludedIds();

                        if (dualCallback != null) {
                            dualCallback.onFirst(response);
                        }
                    }

                    @Override
                    public void onApiFailure(ApiResponse<LoginTokenEntity> error) {
                        super.onApiFailure(error);
                        try {
                            HttpException httpException = error.getHttpException();
                            Resource<UserInfoEntity> resource = new Resource<>();
                            resource.setThrowable(error.getThrowable());
                            resource.setHttpException(httpException);
                            // A failed login is reported on userInfoLiveData as a data-less
                            // Resource, just as a failed profile request is.
                            userInfoLiveData.postValue(resource);

                            // A failed QQ login also signs out of the QQ SDK.
                            if (LoginType.qq.equals(type)) {
                                ThirdPartyLogin.logoutQQ();
                            }

                            if (httpException != null) {
                                // 400 and 403 carry a JSON error body with a numeric code: 400
                                // codes go to VerifyCodeHelper, 403 shows the invite-code text for
                                // 403092 or else the failure string with the code. Other statuses
                                // show the failure string with the HTTP status, and no HTTP
                                // exception shows the plain failure hint.
                                if (httpException.code() == 400 || httpException.code() == 403) {
                                    String errorBody = httpException.response().errorBody().string();
                                    JSONObject jsonObject = new JSONObject(errorBody);
                                    int code = jsonObject.getInt("code");
                                    if (httpException.code() == 400) {
                                        // 登录时候失败
                                        VerifyCodeHelper.showErrorByCode(context, code);
                                    } else {
                                        if (code == 403092) {
                                            Utils.showToast(context, "填写邀请码错误");
                                        } else {
                                            Utils.showToast(context,
                                                    context.getString(R.string.login_failure_hint_code,
                                                            code));
                                        }
                                    }

                                    // 登录失败
                                    HaloApp app = HaloApp.getInstance();
                                    app.getApplication();
                                    // Logged only for 400 and 403; the first event carries the
                                    // server error code, the second the login label chosen above.
                                    AnalyticsUtils.logEvent(context, "登录异常统计_手动登录",
                                            "错误码", String.valueOf(code),
                                            "网络状态", NetworkUtils3.getNetworkType(app),
                                            "用户机型", Build.MODEL,
                                            "设备JNFJ", DeviceInfo.getEncodedImei());
                                    // 登录失败 新埋点
                                    HaloApp eventApp = HaloApp.getInstance();
                                    eventApp.getApplication();
                                    HaloApp networkApp = HaloApp.getInstance();
                                    networkApp.getApplication();
                                    AnalyticsUtils.logEvent(eventApp,
                                            "登录异常_手动登录_新",
                                            "光环版本", "5.1.6",
                                            "网络状态", NetworkUtils3.getNetworkType(networkApp),
                                            "JNFJ", DeviceInfo.getEncodedImei(),
                                            "机型", Build.MODEL,
                                            "厂商", Build.MANUFACTURER,
                                            "登录方式", finalLoginType,
                                            "Android版本", Build.VERSION.RELEASE);
                                } else {
                                    Utils.showToast(context,
                                            context.getString(R.string.login_failure_hint_code,
                                                    httpException.code()));
                                }
                            } else {
                                Utils.showToast(context,
                                        context.getString(R.string.login_failure_hint));
                            }

                        } catch (Exception e) {
                            // A body that can't be read or parsed is only printed; the callback
                            // below still runs.
                            e.printStackTrace();
                        }
                        // onSecond gets its own Resource with the same exception and throwable,
                        // and is called after the toasts and analytics.
                        if (dualCallback != null) {
                            Resource<LoginTokenEntity> failure = new Resource<>();
                            failure.setHttpException(error.getHttpException());
                            failure.setThrowable(error.getThrowable());
                            dualCallback.onSecond(failure);
                        }
                    }
                });
    }

    public void logout() {
        // Reads the token held by UserManager, not the field, and matches the "qq" name that
        // onResponse stored through type.name().
        if (UserManager.getInstance().getLoginToken() != null && "qq".equals(UserManager.getInstance().getLoginToken().getLoginType())) {
            ThirdPartyLogin.logoutQQ();
        }
        UserManager.getInstance().clearLogin();
        // Observers get null, not an empty Resource, so they must treat null as signed out.
        userInfoLiveData.postValue(null);
        loginTokenLiveData.postValue(null);
        if (loginToken != null) {
            loginToken = null;
        }
        if (userInfo != null) {
            userInfo = null;
        }

        // Committing null for both keys means later restoreSession and getUserInfoLiveData calls
        // find nothing saved.
        PreferenceUtils.putStringCommit(sharedPreferences, "userTokenKey", null);
        PreferenceUtils.putStringCommit(sharedPreferences, "userInfoKey", null);
        PreferenceUtils.putString2("regulation_test_pass_status", "");

        // App initialization, reserved game ids and preload exclusions are re-run or cleared once
        // the session is gone.
        AppInitializer.init();

        ReservationHelper.clearGameIds();

        DataPreloader.refreshExcludedIds();

        // 退出登录通知
        EventBus.getDefault().post(new EBReuse("logout_tag"));
    }

    /**
     * Pushes each non-null argument into UserManager; a null argument leaves UserManager's value
     * unchanged.
     */
    public void updateAccountCache(LoginTokenEntity loginToken, UserInfoEntity userInfo) {
        if (loginToken != null) {
            UserManager.getInstance().setLoginToken(loginToken);
        }
        if (userInfo != null) {
            UserManager.getInstance().setUserInfo(userInfo);
        }
    }

    /**
     * The JSON is committed to preferences before memory, UserManager and observers are updated.
     */
    public void saveUserInfo(UserInfoEntity userInfoEntity, boolean upDateValue) {

        PreferenceUtils.putStringCommit(sharedPreferences, "userInfoKey", GsonUtils.toJson(userInfoEntity));
        setUserInfo(userInfoEntity, upDateValue);
    }

    /**
     * After persisting and setting the token, exactly one follow-up request runs: a waiting
     * "syncDeviceID" is synced, otherwise the token is validated, and either reply becomes the
     * stored profile.
     */
    public void saveLoginInfo(LoginTokenEntity loginTokenEntity, LoginType type) {

        PreferenceUtils.putStringCommit(sharedPreferences, "userTokenKey",
                GsonUtils.toJson(loginTokenEntity));
        setLoginToken(loginTokenEntity);

        String deviceId = sharedPreferences.getString("syncDeviceID", null);
        if (!TextUtils.isEmpty(deviceId)) {
            syncDeviceId(deviceId, type);
            // The key is removed as soon as the sync starts, whatever its outcome, so a later
            // login validates instead.
            PreferenceUtils.putStringCommit(sharedPreferences, "syncDeviceID", null);
        } else {
            validateToken(type);
        }
    }
}
