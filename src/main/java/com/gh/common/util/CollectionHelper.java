/*
 * Adds and removes the current user's favourites for articles, answers and toolkits through the
 * Retrofit API. Each request runs on the io scheduler and calls back on the main thread. A shared
 * singleton exposes both operations, and each reports through a CollectionListener. On a normal
 * success it also posts an EBCollectionChanged event carrying the id, whether the item is now
 * favourited, and the type. The communityArticle type has no request and returns before any
 * callback.
 */
package com.gh.common.util;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import okhttp3.ResponseBody;
import android.content.Context;

import com.gh.gamecenter.eventbus.EBCollectionChanged;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;



import org.json.JSONObject;

import retrofit2.HttpException;

public final class CollectionHelper {

    public enum CollectionType {
        toolkit,
        article,
        answer,
        communityArticle
    }

    /**
     * Eager singleton; the private constructor keeps this the only instance, and it holds no
     * state.
     */
    public static final CollectionHelper instance = new CollectionHelper();

    private CollectionHelper() {
    }

    /**
     * The listener is called without a null check on the main thread, so a null listener throws
     * when the result arrives.
     */
    public final void cancelCollection(Context context, String id, CollectionType type, CollectionListener listener) {
        Observable<ResponseBody> response = null;
        switch (type) {
            case article:
                response = RetrofitManager.getInstance(context)
                        .getApi()
                        .unfavoriteArticle(UserManager.getInstance().getUserId(), id);
                break;
            case answer:
                response = RetrofitManager.getInstance(context)
                        .getApi()
                        .unfavoriteAnswer(UserManager.getInstance().getUserId(), id);
                break;
            case toolkit:
                response = RetrofitManager.getInstance(context)
                        .getApi()
                        .unfavoriteToolkit(UserManager.getInstance().getUserId(), id);
                break;
            // communityArticle lands here: nothing is sent, no listener method runs and no event
            // is posted.
            default:
                return;
        }

        final String finalId = id;
        final CollectionType finalType = type;
        response.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        listener.onSuccess();
                        // The listener runs first, then the event with false, so subscribers see
                        // the item as no longer favourited.
                        EventBus.getDefault().post(new EBCollectionChanged(finalId, false, finalType));
                    }
                });
    }

    /**
     * content plays the role of id in cancelCollection: it is sent with the current user id and
     * carried in the event.
     */
    public final void addCollection(Context context, String content, CollectionType type, CollectionListener listener) {
        Observable<ResponseBody> response = null;
        switch (type) {
            case article:
                response = RetrofitManager.getInstance(context)
                        .getApi()
                        .favoriteArticle(UserManager.getInstance().getUserId(), content);
                break;
            case answer:
                response = RetrofitManager.getInstance(context)
                        .getApi()
                        .favoriteAnswer(UserManager.getInstance().getUserId(), content);
                break;
            case toolkit:
                response = RetrofitManager.getInstance(context)
                        .getApi()
                        .favoriteToolkit(UserManager.getInstance().getUserId(), content);
                break;
            default:
                return;
        }

        final String finalContent = content;
        final CollectionType finalType = type;
        response.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        if (exception != null) {
                            try {
                                // Reads the HTTP error body as JSON. A missing or non-JSON body
                                // throws inside the try, is printed, and falls through to
                                // onFailure.
                                retrofit2.Response<?> httpExceptionResponse = exception.response();
                                String messageString = null;
                                if (httpExceptionResponse != null && httpExceptionResponse.errorBody() != null) {
                                    messageString = httpExceptionResponse.errorBody().string();
                                }
                                JSONObject responseObj = new JSONObject(messageString);
                                int code = responseObj.getInt("code");
                                // Error code 403009 is handled as success: the listener gets
                                // onSuccess, but no EBCollectionChanged event is posted for it.
                                if (code == 403009) {
                                    listener.onSuccess();
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        listener.onSuccess();
                        // true marks the item as newly favourited for event subscribers.
                        EventBus.getDefault().post(new EBCollectionChanged(finalContent, true, finalType));
                    }
                });
    }

    /**
     * Called on the main thread with the outcome; neither method runs for an unsupported type.
     */
    public interface CollectionListener {
        void onSuccess();

        void onFailure();
    }
}
