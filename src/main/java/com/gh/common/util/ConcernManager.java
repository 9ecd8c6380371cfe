/*
 * Sends follow and unfollow requests for games and for questions to GameCenterApi for the current
 * user. Each request runs on the io scheduler and its result is delivered on the main thread. An
 * optional FavoriteCallback gets onSuccess or onFailure. Game results also post EBConcernChanged
 * on the default EventBus after the callback, so other screens can refresh. Question failures
 * instead show the server's error body through ToastUtils2. The short methods at the end only
 * forward to these four requests.
 */
package com.gh.common.util;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import okhttp3.ResponseBody;
import android.content.Context;
import android.text.TextUtils;

import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;




import retrofit2.HttpException;

public final class ConcernManager {

    /**
     * The only instance, since the constructor is private; the class keeps no state, and its
     * methods are static.
     */
    public static final ConcernManager INSTANCE = new ConcernManager();

    /**
     * 关注游戏
     * <p>
     * isAutoFollow 是否是被动关注, true: 是, false: 不是
     */
    public static /* synthetic */ void followGame$default(ConcernManager concernManager, Context context, final String gameId, final FavoriteCallback favoriteCallback, boolean isAutoFollow, int defaultsMask, Object unused) {
        // If bit 8 of defaultsMask is set, isAutoFollow was not passed. It then defaults to false, so the
        // follow is sent as manual.
        if ((defaultsMask & 8) != 0) {
            isAutoFollow = false;
        }
        // followGame is static, so the call goes through the class; concernManager and the unused
        // Object have no effect on it.
        concernManager.followGame(context, gameId, favoriteCallback, isAutoFollow);
    }

    private ConcernManager() {
    }

    /**
     * 关注游戏
     */
    public static void followGame(final Context context, final String gameId, final FavoriteCallback favoriteCallback, boolean isAutoFollow) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        // The type string sent to the server: "auto" for a passive follow, "manual" otherwise.
        final String type = isAutoFollow ? "auto" : "manual";
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        // Without a user id the request is skipped and the callback is never called, so a caller
        // waiting on it gets neither onSuccess nor onFailure.
        if (TextUtils.isEmpty(userManager.getUserId())) {
            return;
        }
        GameCenterApi api = RetrofitManager.getInstance(context).getApi();
        UserManager currentUserManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(currentUserManager, "UserManager.getInstance()");
        // Because of observeOn on the main thread, the callback and the EventBus post run on the
        // UI thread, so a callback may touch views.
        api.followGame(currentUserManager.getUserId(), gameId, type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody responseBody) {
                super.onResponse(responseBody);
                ConcernManager.FavoriteCallback callback = favoriteCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
                // Posted after the callback, with true as the second argument; unfollowGame posts
                // false. Subscribers therefore run after the caller's callback.
                EventBus.getDefault().post(new EBConcernChanged(gameId, true));
            }

            @Override
            public void onFailure(HttpException httpException) {
                super.onFailure(httpException);
                ConcernManager.FavoriteCallback callback = favoriteCallback;
                if (callback != null) {
                    // No event is posted on failure, so EventBus subscribers keep the state they
                    // had.
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 取消关注
     */
    public static void unfollowGame(Context context, final String gameId, final FavoriteCallback favoriteCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        // Unlike followGame, this method has no empty-user-id check; the id is sent as UserManager
        // returns it.
        GameCenterApi api = RetrofitManager.getInstance(context).getApi();
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        api.unfollowGame(userManager.getUserId(), gameId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody responseBody) {
                super.onResponse(responseBody);
                ConcernManager.FavoriteCallback callback = favoriteCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
                EventBus.getDefault().post(new EBConcernChanged(gameId, false));
            }

            @Override
            public void onFailure(HttpException httpException) {
                super.onFailure(httpException);
                ConcernManager.FavoriteCallback callback = favoriteCallback;
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 关注问答
     */
    public static void followQuestion(final Context context, String questionsId, final FavoriteCallback favoriteCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(questionsId, "questionsId");
        GameCenterApi api = RetrofitManager.getInstance(context).getApi();
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        // Question follows post no EventBus event; only the callback learns of success.
        api.followQuestion(userManager.getUserId(), questionsId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody responseBody) {
                super.onResponse(responseBody);
                ConcernManager.FavoriteCallback callback = favoriteCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(HttpException httpException) {
                super.onFailure(httpException);
                ConcernManager.FavoriteCallback callback = favoriteCallback;
                if (callback != null) {
                    callback.onFailure();
                }
                // 读取错误响应体交给错误提示
                String errorString = null;
                // When httpException, its response or its error body is null, errorString stays
                // null and showError still gets that null.
                if (httpException != null) {
                    try {
                        retrofit2.Response<?> errorResponse = httpException.response();
                        if (errorResponse != null) {
                            ResponseBody errorBody = errorResponse.errorBody();
                            if (errorBody != null) {
                                // string() reads the body; if reading throws, the catch below
                                // leaves errorString null and the toast still runs.
                                errorString = errorBody.string();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The callback's onFailure has already run by the time the toast is shown.
                ToastUtils2.showError(context, errorString, false);
            }
        });
    }

    /**
     * 取消关注问答
     */
    public static void unfollowQuestion(final Context context, String questionsId, final FavoriteCallback favoriteCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(questionsId, "questionsId");
        GameCenterApi api = RetrofitManager.getInstance(context).getApi();
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        // Mirrors followQuestion: same scheduling, no event on success, and the error body goes to
        // a toast on failure.
        api.unfollowQuestion(userManager.getUserId(), questionsId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody responseBody) {
                super.onResponse(responseBody);
                ConcernManager.FavoriteCallback callback = favoriteCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(HttpException httpException) {
                super.onFailure(httpException);
                ConcernManager.FavoriteCallback callback = favoriteCallback;
                if (callback != null) {
                    callback.onFailure();
                }
                // 读取错误响应体交给错误提示
                String errorString = null;
                if (httpException != null) {
                    try {
                        retrofit2.Response<?> errorResponse = httpException.response();
                        if (errorResponse != null) {
                            ResponseBody errorBody = errorResponse.errorBody();
                            if (errorBody != null) {
                                errorString = errorBody.string();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ToastUtils2.showError(context, errorString, false);
            }
        });
    }

    // Names other callers use.

    public static void addConcern(Context context, String gameId, FavoriteCallback favoriteCallback) {
        // addConcern and favorite both send a manual follow, with isAutoFollow set to false.
        followGame(context, gameId, favoriteCallback, false);
    }

    public static void favorite(Context context, String gameId, FavoriteCallback favoriteCallback) {
        followGame(context, gameId, favoriteCallback, false);
    }

    public static void cancelConcern(Context context, String gameId, FavoriteCallback favoriteCallback) {
        // cancelConcern, deleteConcern and unfavorite make the same unfollowGame call.
        unfollowGame(context, gameId, favoriteCallback);
    }

    public static void deleteConcern(Context context, String gameId, FavoriteCallback favoriteCallback) {
        unfollowGame(context, gameId, favoriteCallback);
    }

    public static void unfavorite(Context context, String gameId, FavoriteCallback favoriteCallback) {
        unfollowGame(context, gameId, favoriteCallback);
    }

    public static void follow(Context context, String questionsId, FavoriteCallback favoriteCallback) {
        // follow and unfollow act on questions, not games: the id goes to followQuestion or
        // unfollowQuestion.
        followQuestion(context, questionsId, favoriteCallback);
    }

    public static void unfollow(Context context, String questionsId, FavoriteCallback favoriteCallback) {
        unfollowQuestion(context, questionsId, favoriteCallback);
    }

    /**
     * Receives the outcome of one request on the main thread: onSuccess from the response handler,
     * onFailure from the failure handler.
     */
    public interface FavoriteCallback {
        void onFailure();

        void onSuccess();
    }
}
