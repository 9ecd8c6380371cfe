/*
 * Static helpers that each send one comment-related request through RetrofitManager's API,
 * subscribe on the io scheduler and report to a RequestCallback on the main thread. Request bodies
 * are application/json built from a caller-supplied string. The exception is postComment, which
 * serializes a JSONObject after adding device details. Only postComment hands a JSON result to
 * onSuccess; the others pass null. Some methods skip a null callback while others call it
 * directly, and voteComment reuses reportComment with its arguments shifted.
 */
package com.gh.common.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import com.fenvifen.utils.Utils;


import org.json.JSONObject;

import retrofit2.HttpException;

public class CommentRequests {

    /**
     * jsonObject is modified in place: a device object is added before serialization, so the
     * caller's object keeps that key afterwards.
     */
    public static void postComment(final Context context, String articleId, JSONObject jsonObject,
                                   CommentEntity replyComment, final RequestCallback callback) {
        try {
            JSONObject device = new JSONObject();
            device.put("os", "Android");
            device.put("model", Build.MODEL);
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("android_version", Build.VERSION.RELEASE);
            // Any exception while gathering device data is only printed. Because device is
            // attached last, a failure here means the comment is sent without it.
            device.put("rom", com.jallenix.rom.checker.RomIdentifier.getRom().name() + " " + com.jallenix.rom.checker.RomIdentifier.getRom().getVersionName());
            jsonObject.put("device", device);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is built after the device step, and then the endpoint is chosen. A reply is
        // keyed by replyComment's id and ignores articleId; otherwise the comment goes to
        // articleId.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        (replyComment != null ?
                RetrofitManager.getInstance(context).getApi().replyArticleComment(replyComment.getId(), body)
                : RetrofitManager.getInstance(context).getApi().postArticleComment(articleId, body))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onFailure(HttpException e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // An empty JSON object counts as a failed post: a toast is shown, and the
                        // callback gets neither onSuccess nor onFailure.
                        if (jsonObject.length() != 0) {
                            if (callback != null) {
                                callback.onSuccess(jsonObject);
                            }
                        } else {
                            Utils.showToast(context, R.string.post_failure_hint);
                        }
                    }
                });
    }

    /**
     * Calls voteArticleComment with the comment id. Success passes null to the callback, and a
     * null callback is skipped.
     */
    public static void deleteComment(final Context context, String commentId, final RequestCallback callback) {
        RetrofitManager.getInstance(context).getApi().voteArticleComment(commentId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException e) {
                if (callback != null)
                    callback.onFailure(e);
            }

            @Override
            public void onResponse(ResponseBody jo) {
                if (callback != null)
                    callback.onSuccess(null);
            }
        });
    }

    public static void submitJsonRequest(Context context, String commentId, String type, final RequestCallback callback) {
        // type is used verbatim as the application/json body of reportArticleComment. The callback
        // is called without a null check.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), type);
        RetrofitManager.getInstance(context)
                .getApi()
                .reportArticleComment(commentId, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        callback.onSuccess(null);
                    }
                });
    }

    /**
     * The first non-empty id picks the endpoint, in the order articleId, communityArticleId,
     * questionId; otherwise videoId is used even if empty. type is the second argument in every
     * branch. Example: an empty articleId and questionId "q1" give voteQuestionComment("q1",
     * type).
     */
    public static void reportComment(Context context, String articleId, String communityArticleId,
                                     String communityId, String videoId, String questionId, String type,
                                     final RequestCallback callback) {
        io.reactivex.Observable<ResponseBody> reportObservable = null;
        if (!TextUtils.isEmpty(articleId)) {
            reportObservable = RetrofitManager.getInstance(context).getApi().voteAnswerComment(articleId, type);
        } else if (!TextUtils.isEmpty(communityArticleId)) {
            // communityId is read only on this branch.
            reportObservable = RetrofitManager.getInstance(context).getApi().voteCommunityArticleComment(communityId, communityArticleId, type);
        } else if (!TextUtils.isEmpty(questionId)) {
            reportObservable = RetrofitManager.getInstance(context).getApi().voteQuestionComment(questionId, type);
        } else {
            reportObservable = RetrofitManager.getInstance(context).getApi().voteVideoComment(videoId, type);
        }
        // The callback is null-checked here, unlike in updateCommentJson, sendJsonPost,
        // likeComment and postJsonAction.
        reportObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        if (callback != null)
                            callback.onFailure(e);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        if (callback != null)
                            callback.onSuccess(null);
                    }
                });
    }

    /**
     * osMetaOsVersion is the JSON body, and reportAnswerComment receives commentId before
     * questionId. The callback is called without a null check.
     */
    public static void updateCommentJson(Context osMetaContext, String questionId, String commentId, String osMetaOsVersion,
                                         final RequestCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), osMetaOsVersion);
        RetrofitManager.getInstance(osMetaContext).getApi()
                .reportAnswerComment(commentId, questionId, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        callback.onSuccess(null);
                    }
                });
    }

    /**
     * content is the JSON body for reportCommunityArticleComment, addressed by community, article
     * and comment ids. The callback must be non-null.
     */
    public static void sendJsonPost(Context context, String communityId, String communityArticleId,
                                    String commentId, String content, final RequestCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        RetrofitManager.getInstance(context).getApi().reportCommunityArticleComment(communityId, communityArticleId, commentId, body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(ResponseBody jo) {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Sends content as the JSON body of reportQuestionComment for the question and comment. The
     * callback must be non-null.
     */
    public static void likeComment(Context context, String questionId, String commentId, String content, final RequestCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        RetrofitManager.getInstance(context)
                .getApi()
                .reportQuestionComment(questionId, commentId, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        callback.onSuccess(null);
                    }
                });
    }

    /**
     * likedAction is the JSON body of reportVideoComment for the video and comment. The callback
     * must be non-null.
     */
    public static void postJsonAction(Context context, String videoId, String commentId, String likedAction,
                                      final RequestCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), likedAction);
        RetrofitManager.getInstance(context).getApi().reportVideoComment(videoId, commentId, body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(ResponseBody jo) {
                callback.onSuccess(null);
            }
        });
    }

    /** Likes a comment of an answer, community article, question or video (see reportComment). */
    public static void voteComment(Context context, String answerId, String articleId, String communityId, String videoId,
                                   String questionId, String commentId, final RequestCallback callback) {
        // Arguments shift one place into reportComment: answerId fills articleId, articleId fills
        // communityArticleId, and commentId becomes the type. Example: a non-empty answerId gives
        // voteAnswerComment(answerId, commentId).
        reportComment(context, answerId, articleId, communityId, videoId, questionId, commentId, callback);
    }

    /** The result of voteComment. */
    public interface VoteCallback extends RequestCallback {
    }

    /**
     * onSuccess receives the response JSON only from postComment, and null from every other method
     * here.
     */
    public interface RequestCallback {
        void onSuccess(JSONObject jsonObject);

        /** A failed request; implementers override this or onFailure2. */
        default void onFailure(Throwable exception) {
            // An implementation that overrides neither failure method has its failures dropped
            // silently, since onFailure2's default body is empty.
            onFailure2(exception);
        }

        default void onFailure2(Throwable exception) {
        }
    }
}
