/*
 * Sends comment actions (posting a comment or reply, voting, liking and reporting) through the
 * shared Retrofit API. Each method builds one Observable, runs it on the IO scheduler and handles
 * the result on the Android main thread. Results go to a PostCommentListener. Only postComment
 * hands the server's JSON to onSuccess; the others pass null. The post, vote and like methods skip
 * a null listener, while the report methods call the callback directly. No state is kept between
 * calls.
 */
package com.gh.common.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.utils.Utils;
import com.jallenix.rom.checker.RomIdentifier;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class PostCommentUtils {

    /**
     * Writes a "device" object into the caller's json, so the caller's object is changed. It then
     * posts that json as a news comment when commentEntity is null, or as a reply to
     * commentEntity's id otherwise.
     */
    public static void postComment(final Context context, String newsId, JSONObject json, CommentEntity commentEntity, final PostCommentListener listener) {
        // If building the device info throws, the error is only printed and "device" is never put,
        // so the comment is still sent without it.
        try {
            JSONObject device = new JSONObject();
            device.put("os", "Android");
            device.put("model", Build.MODEL);
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("android_version", Build.VERSION.RELEASE);
            device.put("rom", RomIdentifier.getRom().name() + " " + RomIdentifier.getRom().getVersionName());

            json.put("device", device);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is the whole json, including the added device object, serialized as
        // application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Observable<ResponseBody> observable = commentEntity == null ? RetrofitManager.getInstance(context).getApi().postNewsComment(newsId, requestBody) :
                RetrofitManager.getInstance(context).getApi().postReplyComment(commentEntity.getId(), requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // An empty JSON object counts as a failed post: the user sees
                        // post_failure_hint and the listener gets neither onSuccess nor onError.
                        if (jsonObject.length() != 0) {
                            if (listener != null) {
                                listener.onSuccess(jsonObject);
                            }
                        } else {
                            Utils.toast(context, R.string.post_failure_hint);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * Picks the endpoint by the first non-empty id, checked in the order answerId, then
     * communityArticleId. If both are empty it falls back to voteId, even when voteId is empty
     * too. The id argument is used only on the community-article path.
     */
    public static void voteComment(Context context, String answerId, String communityArticleId, String id, String voteId, String type, final PostCommentListener listener) {
        // The wildcard lets the three endpoints, whose element types may differ, share one
        // variable.
        Observable<? extends ResponseBody> observable;

        if (!TextUtils.isEmpty(answerId)) { // 回答评论点赞
            observable = RetrofitManager.getInstance(context).getApi().postVoteAnswerComment(answerId, type);

        } else if (!TextUtils.isEmpty(communityArticleId)) {
            observable = RetrofitManager.getInstance(context).getApi().postVoteCommunityArticleComment(id, communityArticleId, type);

        } else {
            observable = RetrofitManager.getInstance(context).getApi().postVoteToVideo(voteId, type);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        // The response body is ignored; success is signalled with a null JSON
                        // object.
                        if (listener != null) {
                            listener.onSuccess((JSONObject) null);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * Votes on the comment with this id; as with voteComment, success carries no data.
     */
    public static void likeComment(final Context context, String id, final PostCommentListener listener) {
        RetrofitManager.getInstance(context).getApi().postCommentVote(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        if (listener != null) {
                            listener.onSuccess((JSONObject) null);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * The json string is sent unchanged as the body, so the caller must serialize it. The callback
     * must not be null, because both handlers call it without a check.
     */
    public static void reportComment(Context context, String commentId, String json, final PostCommentListener callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitManager.getInstance(context).getApi().postReportData(commentId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        callback.onSuccess((JSONObject) null);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * The API receives commentId first and id second, the reverse of this method's parameter
     * order.
     */
    public static void reportAnswerComment(Context context, String id, String commentId, String json, final PostCommentListener callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitManager.getInstance(context).getApi().postReportOfAnswerComment(commentId, id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        callback.onSuccess((JSONObject) null);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * The ids are passed to the API in the same order they arrive here: id, communityId,
     * commentId, followed by the body.
     */
    public static void reportCommunityArticleComment(Context context, String id, String communityId, String commentId, String json, final PostCommentListener callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitManager.getInstance(context).getApi().postCommunityArticleCommentReport(id, communityId, commentId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        callback.onSuccess((JSONObject) null);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * Reports a video comment; as with the other report methods, the callback must not be null.
     */
    public static void reportVideoComment(Context context, String id, String commentId, String json, final PostCommentListener callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitManager.getInstance(context).getApi().postVideoCommentReport(id, commentId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        callback.onSuccess((JSONObject) null);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * onSuccess gets the server's JSON only from postComment and null from every other method
     * here. onError gets the HttpException of a failed request.
     */
    public interface PostCommentListener {
        void onSuccess(JSONObject json);

        void onError(Throwable throwable);
    }
}
