/*
 * Loads pages of the current user's game ratings and sends votes and unvotes on their comments.
 * provideDataSingle requests one page from GameCenterApi, and mergeResultLiveData forwards each
 * loaded list to the result LiveData unchanged. cancelLike and likeComment run their request on
 * the IO scheduler and handle the outcome on the main thread. On success they show a toast and
 * then call the caller's callback; on failure they show the server's error body instead.
 */
package com.gh.gamecenter.gamedetail.myrating;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.common.util.ActionTracker;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.ErrorEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;

import com.fenvifen.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class MyRatingViewModel extends ListViewModel2<MyRating, MyRating> {
    /**
     * Fetched once from the RetrofitManager singleton and shared by the page request and both vote
     * calls.
     */
    private final GameCenterApi api;

    public MyRatingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        api = RetrofitManager.getInstance(getApplication()).getApi();
    }

    @Override
    public Observable<List<MyRating>> provideDataObservable(int page) {
        return null;
    }

    @Override
    public Single<List<MyRating>> provideDataSingle(int page) {
        // The user id is read from UserManager at each request, so each page uses whoever is
        // signed in at that moment.
        Single<List<MyRating>> listSingle = api.getUserGameRatings(UserManager.getInstance().getUserId(), page, "view:halo");
        Intrinsics.checkNotNullExpressionValue(listSingle, "mApi.getMyRating(UserMan…serId, page, \"view:halo\")");
        return listSingle;
    }

    @Override
    protected void mergeResultLiveData() {
        // No filtering or mapping happens here: every new list from mListLiveData becomes the
        // result value as is.
        mResultLiveData.addSource(mListLiveData, new Observer<List<MyRating>>() {
            @Override
            public final void onChanged(List<MyRating> myRatings) {
                mResultLiveData.setValue(myRatings);
            }
        });
    }

    /**
     * Sends an unvote for the comment; the callback runs only after the success toast.
     */
    public final void cancelLike(String gameId, String commentId, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Subscribing on IO and observing on the main thread lets the callback update UI state
        // directly.
        api.unvoteGameComment(gameId, commentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        Utils.showToast(getApplication(), "取消点赞");
                        callback.invoke();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        String responseMessage = null;
                        try {
                            // If reading the error body throws, responseMessage stays null and the
                            // catch shows the error message with null.
                            responseMessage = e != null ? e.response().errorBody().string() : null;
                            Application application = getApplication();
                            Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                            ToastUtils2.showErrorMessage(application, responseMessage);

                        } catch (Exception exception) {
                            Application application = getApplication();
                            Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                            ToastUtils2.showErrorMessage(application, responseMessage);
                        }
                    }
                });
    }

    public final void likeComment(String gameId, String commentId, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(callback, "callback");

        api.voteGameComment(gameId, commentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        // The order is toast, then callback, then tracking of the comment id under
                        // the vote_game_comment action.
                        Utils.showToast(getApplication(), "点赞成功");
                        callback.invoke();
                        ActionTracker.trackActionWithId("vote_game_comment", commentId);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        String responseMessage = null;
                        try {
                            responseMessage = e != null ? e.response().errorBody().string() : null;
                            // The token supplies the ErrorEntity type that Gson needs for parsing.
                            ErrorEntityToken errorEntityToken = new ErrorEntityToken();
                            ErrorEntity errorEntity = null;
                            try {
                                Type type = errorEntityToken.getType();
                                // A body that does not parse as ErrorEntity is logged and leaves
                                // errorEntity null, which falls through to the generic error
                                // toast.
                                errorEntity = GsonUtils.getGson().fromJson(responseMessage, type);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            // 403008 也按点赞成功处理
                            if (errorEntity != null && errorEntity.getCode() == 403008) {
                                // Passing null reuses the success path, so the user sees the same
                                // toast, the callback runs and the vote is tracked.
                                onResponse(null);
                            } else {
                                Application application = getApplication();
                                Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                                ToastUtils2.showErrorMessage(application, responseMessage);
                            }
                        } catch (Exception exception) {
                            Application application = getApplication();
                            Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                            ToastUtils2.showErrorMessage(application, responseMessage);
                        }
                    }
                });
    }
}
