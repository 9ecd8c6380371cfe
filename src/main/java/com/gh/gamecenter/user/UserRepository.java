/*
 * Keeps the signed-in user's session: a login token and a user profile, both stored as JSON in the
 * default shared preferences and mirrored into UserManager and several LiveData streams. The
 * constructor calls restoreSession, which reloads a stored token and then either validates it
 * silently or logs out. login picks an API endpoint by LoginTag and sends the request. On success
 * the token is saved, and then either a pending device sync or a token validation fetches the
 * profile, which createUserInfoCallback stores. updateUserInfo patches the cached profile only
 * after the server accepts the change, and logout clears memory, preferences, UserManager and
 * related caches.
 */
package com.gh.gamecenter.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.gh.common.PushManager;
import com.gh.common.exposure.meta.MetaUtil;
import com.gh.common.repository.ReservationRepository;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DeviceUtils;
import com.gh.common.util.GameSubstituteRepositoryHelper;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.LoginHelper;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.SPUtils;
import com.gh.gamecenter.entity.AvatarBorderEntity;
import com.gh.gamecenter.entity.BackgroundImageEntity;
import com.gh.gamecenter.entity.IdCardEntity;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.message.MessageUnreadRepository;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.service.ApiService;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class UserRepository {

    /**
     * Lazily created process-wide instance; only the Context from the first getInstance call is
     * kept, and later calls ignore their argument.
     */
    private static UserRepository instance;

    private Context context;
    private ApiService api;
    // 主要是使用这个东西来保存 用户信息
    private final SharedPreferences preferences;
    /**
     * In-memory copy of the token; set only through setLoginToken and set to null by logout.
     */
    private LoginTokenEntity loginToken;
    /**
     * Cached profile; while it is null, updateUserInfo sends nothing, and observeUserInfo falls
     * back to the stored JSON.
     */
    private UserInfoEntity userInfo;

    /**
     * Receives the loaded profile, a null value on logout, and error responses from failed logins
     * or validations, so observers must handle all three.
     */
    private final MediatorLiveData<ApiResponse<UserInfoEntity>> userInfoLiveData = new MediatorLiveData<>();
    /**
     * Posted only for profile edits: the new profile after a successful updateUserInfo, or an
     * error response when it fails.
     */
    private final MediatorLiveData<ApiResponse<UserInfoEntity>> userInfoUpdateLiveData = new MediatorLiveData<>();
    /**
     * Becomes true after the server accepts a "background" edit and false when that request fails;
     * "icon_border" edits drive the next field the same way.
     */
    private final MediatorLiveData<Boolean> backgroundLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> iconBorderLiveData = new MediatorLiveData<>();
    /**
     * Carries the current token, or null after logout.
     */
    private final MediatorLiveData<LoginTokenEntity> loginTokenLiveData = new MediatorLiveData<>();

    private UserRepository(Context context) {
        this.context = context;
        this.api = RetrofitManager.getInstance(context).getApi();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Runs last so that api and preferences are already assigned when the stored session is
        // read.
        restoreSession();
    }

    public static UserRepository getInstance(Context context) {
        // Double-checked creation, so concurrent first callers build a single instance.
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * 从本地恢复登录状态
     */
    protected void restoreSession() {
        // 加载本地 进行保存的 LoginToken 数
        final String loginTokenString = preferences.getString("userTokenKey", null);
        // Stays null when nothing is stored, which sends the method down the logout path below.
        LoginTokenEntity loginToken = null;
        if (!TextUtils.isEmpty(loginTokenString)) {
            loginToken = GsonUtils.fromJson(loginTokenString, LoginTokenEntity.class);
        }
        // 如果是这个 LoginToken 为空，那么就说呀， 就需要进行重新 登入了呀。
        if (loginToken == null || loginToken.getRefreshToken() == null || loginToken.getAccessToken() == null) {
            // Logging out here also wipes any partial leftovers, such as a stored profile without
            // a usable token.
            logout();
            return;
        }
        // 如果 当前的时间，没有超过 它的  过期时间 ，那么就进行全部的 逻辑处理就行了。
        if (loginToken.getRefreshToken().getExpire() > Utils.getServerTimeSeconds(context)) {
            setLoginToken(loginToken);
            validateToken(null);
        } else {
            logout();
        }
    }

    /**
     * 退出登录 的相关的 逻辑处理
     * @link LoginTokenEntity
     * @link UserManager
     * @link PushManager
     */
    public void logout() {
        // 当用户已经登入了
        if (UserManager.getInstance().getLoginToken() != null
                && "qq".equals(UserManager.getInstance().getLoginToken().getLoginType())) {
            LoginHelper.logoutQq();
        }
        // 对用户信息进行 清空。
        UserManager.getInstance().clearLoginInfo();
        // postValue delivers on the main thread, so logout can be called from any thread.
        userInfoLiveData.postValue((ApiResponse<UserInfoEntity>) null);
        loginTokenLiveData.postValue((LoginTokenEntity) null);
        if (loginToken != null) {
            loginToken = null;
        }
        if (userInfo != null) {
            userInfo = null;
        }
        // Writing null to both keys means later restoreSession and observeUserInfo calls find no
        // session.
        SPUtils.setString(preferences, "userTokenKey", null);
        SPUtils.setString(preferences, "userInfoKey", null);
        SPUtils.setString("regulation_test_pass_status", "");
        PushManager.sync();
        // 清除预约游戏的相关信息
        ReservationRepository.clearReservations();
        GameSubstituteRepositoryHelper.refreshPlayedGameIds();

        // 发送通知,退出登录的操作
        EventBus.getDefault().post(new EBReuse("logout_tag"));
    }

    /**
     * 观察用户的信息，返回的就是 一个 数据 相关的 liveData
     * @return LiveData<ApiResponse<UserInfoEntity>>
     * @link UserInfoEntity 当前持有这个 数据的
     */
    public LiveData<ApiResponse<UserInfoEntity>> observeUserInfo() {
        // A cached profile is simply posted again, so a new observer gets the current value.
        if (userInfo != null) {
            userInfoLiveData.postValue(new ApiResponse<>(userInfo)); // 将当前的数据进行返回。
        } else {
            final String string = preferences.getString("userInfoKey", null);
            if (!TextUtils.isEmpty(string)) {
                // Passing false posts only to userInfoLiveData. If nothing is stored, nothing is
                // posted and observers keep the previous value, for example null after logout.
                setUserInfo(GsonUtils.fromJson(string, UserInfoEntity.class), false);
            }
        }
        return userInfoLiveData;
    }

    /**
     * 用户的登录操作。
     * @param params JSONObject 参数
     * @param tag 用来区分不同的 登录 方式
     */
    public void login(final JSONObject params, final LoginTag tag) {
        // loginMethod is a label used only in failure analytics. userId is read from params under
        // a key that depends on the tag and is later stored as the token's id.
        String loginMethod = "";
        String userId = null;
        try {
            // Device info is added before the body is built, because the body captures
            // params.toString() at this point.
            params.put("device", DeviceUtils.getDeviceInfo(context.getApplicationContext()));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());

            // A tag with no matching branch leaves this null, and the method returns without any
            // request or callback. A missing key in params throws a JSONException, which is caught
            // at the end, so nothing is sent either.
            Observable<LoginTokenEntity> observable = null;
            if (tag == LoginTag.weibo) {
                // 微博
                loginMethod = "微博";
                userId = params.getString("uid");
                observable = api.loginByWeibo(body);
            } else if (tag == LoginTag.qq) {
                // qq
                loginMethod = "QQ";
                userId = params.getString("openid");
                observable = api.loginByQQ(body);
            } else if (tag == LoginTag.wechat) {
                // wechat
                loginMethod = "微信";
                userId = params.getString("openid");
                observable = api.loginByWechat(body);
            } else if (tag == LoginTag.douyin) {
                // 抖音
                loginMethod = "抖音";
                userId = params.getString("openid");
                observable = api.loginByDouYin(body);
            } else if (tag == LoginTag.phone) {
                loginMethod = "手机";
                userId = params.getString("mobile");
                observable = api.loginByMobile(body);
            }
            // Final copies, so the anonymous callback can capture them.
            final String loginMethodName = loginMethod;
            final String loginUserId = userId;

            if (observable == null) {
                return;
            }
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Response<LoginTokenEntity>() {
                        @Override
                        public void onResponse(LoginTokenEntity response) {
                            handleLogin(response);
                        }

                        /**
                         * 处理 后 登录的情况。
                         * @param response 登录的信息
                         */
                        public void handleLogin(LoginTokenEntity response) {
                            super.onResponse(response);

                            // Phone logins store the mobile number as loginType; every other tag
                            // stores its enum name, which logout later compares against "qq".
                            if (LoginTag.phone.equals(tag)) {
                                try {
                                    response.setLoginType(params.getString("mobile"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                response.setLoginType(tag.name());
                            }
                            // 保存相关的 id
                            response.setId(loginUserId);
                            // 保存用户的 Token的信息 包含的有 具体的登录方法
                            saveTokenAndSync(response, tag);
                            PushManager.sync();
                            // 刷新当前已经玩的游戏的对应的id
                            GameSubstituteRepositoryHelper.refreshPlayedGameIds();
                        }

                        @Override
                        public void onApiFailure(ApiResponse errorResponse) {
                            super.onApiFailure(errorResponse);
                            try {
                                HttpException error = errorResponse.getHttpException();
                                ApiResponse<UserInfoEntity> response = new ApiResponse<>();
                                response.setThrowable(response.getThrowable());
                                response.setHttpException(error);
                                userInfoLiveData.postValue(response);

                                // A failed login with this tag also ends that SDK's own session.
                                if (LoginTag.qq.equals(tag)) {
                                    LoginHelper.logoutQq();
                                }
                                // 说明是 异常的情况
                                if (error != null) {
                                    // For 400 and 403 the error body is read as JSON for its
                                    // "code". 400 shows a mapped hint and 403 shows a toast with
                                    // the code, and both log analytics events. Other statuses show
                                    // the HTTP code, and a missing HttpException shows a generic
                                    // hint.
                                    if (error.code() == 400 || error.code() == 403) {
                                        // 如果是 这两个错误就需要进行 其他的 统计
                                        String errorString = error.response().errorBody().string();
                                        JSONObject errorJson = new JSONObject(errorString);
                                        final int code = errorJson.getInt("code");
                                        // 如果是登录错误了，就需要 跳出 登录 失败的 提示操作了。
                                        if (error.code() == 400) {
                                            LoginUtils.showErrorHint(context, code);
                                        } else {
                                            Utils.toast(context, context.getString(R.string.login_failure_hint_code, code));
                                        }
                                        Utils.log("login->onFailure:: code:" + code + " content:" + errorJson.toString());
                                        DataUtils.onEvent(context, "登录异常统计_手动登录",
                                                new String[]{"错误码", code + "", "网络状态", DeviceUtils.getNetworkType(HaloApp.getInstance().getApplication()),
                                                        "用户机型", android.os.Build.MODEL, "设备IMEI", MetaUtil.getImei()});

                                        DataUtils.onEvent(HaloApp.getInstance().getApplication(), "登录异常_手动登录_新", new String[]{"光环版本", "4.3.8",
                                                "网络状态", DeviceUtils.getNetworkType(HaloApp.getInstance().getApplication()), "IMEI", MetaUtil.getImei(), "机型", Build.MODEL, "厂商", Build.MANUFACTURER,
                                                "登录方式", loginMethodName, "Android版本", Build.VERSION.RELEASE});

                                    } else {
                                        Utils.toast(context, context.getString(R.string.login_failure_hint_code, error.code()));
                                    }

                                } else {
                                    Utils.toast(context, context.getString(R.string.login_failure_hint));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户的 相关的 信息 的 操作
     * @param value 信息的情况
     * @param key 变更的key
     */
    public void updateUserInfo(final String value, final String key) {
        // With no profile loaded, no request is sent and no LiveData is posted.
        if (userInfo == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // 这里是 对指定的 key 进行 值的修改。
            if (key.equals("id_card") || key.equals("background") || key.equals("icon_border")) {
                jsonObject = new JSONObject();
                JSONObject idCardJsonObject = new JSONObject(value);
                jsonObject.put(key, idCardJsonObject);
            } else {
                jsonObject.put(key, value);
            }
            jsonObject.put("device", DeviceUtils.getDeviceInfo(context.getApplicationContext())); // 还是统一加了个设备id
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The change is sent for the user id currently held by UserManager.
        api.changeUserInfo(body, UserManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        handleResponseBody(response);
                    }

                    public void handleResponseBody(ResponseBody response) {
                        super.onResponse(response);
                        // The local profile changes only after the server accepts the edit. Keys
                        // not listed leave the profile as it is, but it is still saved and posted
                        // again below.
                        switch (key) {
                            case "name":
                                userInfo.setName(value);
                                break;
                            case "qq":
                                userInfo.setQq(value);
                                break;
                            case "mobile":
                                userInfo.setMobile(value);
                                break;
                            case "gender":
                                userInfo.setGender(value);
                                break;
                            case "region":
                                userInfo.setRegion(value);
                                break;
                            case "icon":
                                userInfo.setIcon(value);
                                break;
                            case "id_card":
                                userInfo.setIdCard(GsonUtils.fromJson(value, IdCardEntity.class));
                                break;
                            case "introduce":
                                userInfo.setIntroduce(value);
                                break;
                            case "background":
                                userInfo.setBackground(GsonUtils.fromJson(value, BackgroundImageEntity.class));
                                backgroundLiveData.postValue(true);
                                break;
                            case "icon_border":
                                userInfo.setIconBorder(GsonUtils.fromJson(value, AvatarBorderEntity.class));
                                iconBorderLiveData.postValue(true);
                                break;
                            default:
                                break;
                        }


                        // 更新个人信息成功的处理
                        saveUserInfo(userInfo, true);
                    }

                    @Override
                    public void onApiFailure(ApiResponse errorResponse) {
                        super.onApiFailure(errorResponse);
                        HttpException error = errorResponse.getHttpException();
                        ApiResponse<UserInfoEntity> response = new ApiResponse<>();
                        response.setThrowable(errorResponse.getThrowable());
                        response.setHttpException(error);
                        userInfoUpdateLiveData.postValue(response);
                        if(key.equals("background")){
                            backgroundLiveData.postValue(false);
                        }
                        if(key.equals("icon_border")){
                            iconBorderLiveData.postValue(false);
                        }

                        // A missing HttpException or a 504 is treated as a network problem. Any
                        // other status is mapped from the server's JSON "code" through LoginUtils.
                        if (error == null || error.code() == 504) {
                            Utils.toast(context, "请检查网络是否可用");
                        } else {
                            try {
                                String errorString = errorResponse.getHttpException().response().errorBody().string();
                                JSONObject jsonObject = new JSONObject(errorString);
                                final int code = jsonObject.getInt("code");
                                LoginUtils.showErrorHint(context, code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 对用户的信息进行 同步。
     * @param deviceID 设备id
     * @param tag 登录方式
     */
    private void syncUserData(final String deviceID, final LoginTag tag) {
        // Phone logins are sent as "mobile"; other tags are sent as their toString form.
        String loginType = tag.toString();
        if (LoginTag.phone.equals(tag)) {
            loginType = "mobile";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", deviceID);
        params.put("login_type", loginType);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());

        // Shares createUserInfoCallback with validateToken, so the profile returned by a sync is
        // handled exactly like a validated one.
        api.syncUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createUserInfoCallback(tag));
    }

    /**
     * 审核是否是合法的
     * @param tag 登录方式
     */
    private void validateToken(final LoginTag tag) {
        // Fetches the current user's profile from a fixed validation endpoint; a successful
        // response means the stored token is still accepted.
        api.getUserInfo("https://and-api.app.example/v4d4d0/tokens:validate")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createUserInfoCallback(tag));
    }

    /**
     * 得到响应用户信息的回调
     * @param tag 当前的登录方式
     * @return Response<UserInfoEntity> 执行Response的方法
     */
    private Response<UserInfoEntity> createUserInfoCallback(final LoginTag tag) {
        // A non-null tag marks an explicit login, and null marks a silent session restore.
        return new Response<UserInfoEntity>() {
            @Override
            public void onResponse(UserInfoEntity response) {
                handleUserInfo(response);
            }

            /**
             * 返回对于用户信息的 情况,如 token的是否合法等情况
             * @param response UserInfoEntity
             */
            public void handleUserInfo(UserInfoEntity response) {
                super.onResponse(response);
                //tag 为空时则不需要toast提示
                // 对于用户信息的进行保持
                saveUserInfo(response, false);

                ReservationRepository.refreshReservations();

                // Only an explicit login shows the toast, posts the login event and loads unread
                // message counts.
                if (tag != null) {
                    Utils.toast(context, R.string.login_success);
                    EventBus.getDefault().post(new EBReuse("login_tag"));
                    // 说明是在登录的情况,加载消息红点数据
                    MessageUnreadRepository.instance.loadMessageUnreadData();
                }
            }

            @Override
            public void onApiFailure(ApiResponse errorResponse) {
                super.onApiFailure(errorResponse);
                // 在视图中 更改 当前的 状态。
                userInfoLiveData.postValue(errorResponse);

                // After a failed explicit login, the just-saved token is discarded by logout.
                // After a failed silent restore the token is kept, so the session stays.
                if (tag != null) {
                    Utils.toast(context, R.string.login_failure);
                    logout();
                }
            }
        };
    }

    private void saveUserInfo(UserInfoEntity userInfo, boolean notify) {
        // Persisted before the in-memory update, so later restores and observeUserInfo calls read
        // the same profile.
        SPUtils.setString(preferences, "userInfoKey", GsonUtils.toJson(userInfo));
        setUserInfo(userInfo, notify);
    }

    private void saveTokenAndSync(final LoginTokenEntity loginToken, final LoginTag tag) {
        // 保存 相关的 loginToken 的信息
        SPUtils.setString(preferences, "userTokenKey", GsonUtils.toJson(loginToken));

        setLoginToken(loginToken);
        // A pending syncDeviceID is used once: the sync request starts, and the key is cleared
        // right away whatever the outcome. Without it, the token is validated instead.
        final String deviceID = preferences.getString("syncDeviceID", null);
        if (!TextUtils.isEmpty(deviceID)) {
            syncUserData(deviceID, tag);
            SPUtils.setString(preferences, "syncDeviceID", null);
        } else {
            validateToken(tag);
        }
    }

    /**
     * UserManager is updated first, then the local cache, then the LiveData. isUpdate decides
     * whether edit observers are notified too.
     */
    private void setUserInfo(UserInfoEntity userInfo, boolean isUpdate) {
        // 更新在 本单例的 情况， 本地单例是 用来保存 所有的 相关的 信息的。
        updateUserManager(null, userInfo);

        this.userInfo = userInfo;
        userInfoLiveData.postValue(new ApiResponse<>(userInfo));

        if (isUpdate) {
            userInfoUpdateLiveData.postValue(new ApiResponse<>(userInfo));
        }
    }

    /**
     * Posts to loginTokenLiveData after UserManager and the field are set, so observers read a
     * consistent state.
     */
    private void setLoginToken(LoginTokenEntity loginToken) {
        // 对于相关的 类使用单例的 管理
        updateUserManager(loginToken, null);

        this.loginToken = loginToken;
        loginTokenLiveData.postValue(loginToken);
    }

    /**
     * 这个 userManager 主要是用来保存 用的登录的相关的 信息的.如 userId等信息，这里就是具体的 收集.
     * @param loginToken loginToken相关的情况
     * @param userInfo userInfo相关的 情况
     * @link UserManager userManager主要是 来保存 全局使用的相关的 信息的
     * @link LoginTokenEntity 登录的token相关的 信息的
     * @link UserInfoEntity 登录的用户的 具体的 信息的
     */
    public void updateUserManager(LoginTokenEntity loginToken, UserInfoEntity userInfo) {
        // Null arguments are skipped, so each caller can update one side without clearing the
        // other; this method never clears UserManager, and logout uses clearLoginInfo for that.
        if (loginToken != null) {
            UserManager.getInstance().setLoginToken(loginToken);
        }

        if (userInfo != null) {
            UserManager.getInstance().setUserInfo(userInfo); // 将这些的相关的 信息 保存下来的。
        }
    }

    /**
     * Returns the repository's own stream rather than a copy, so all view models share the same
     * values.
     */
    public MediatorLiveData<ApiResponse<UserInfoEntity>> getUserInfoUpdateLiveData() {
        return userInfoUpdateLiveData;
    }

    public MediatorLiveData<Boolean> getBackgroundLiveData() {
        return backgroundLiveData;
    }

    public MediatorLiveData<Boolean> getIconBorderLiveData() {
        return iconBorderLiveData;
    }
}
