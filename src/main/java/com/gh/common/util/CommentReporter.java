/*
 * Sends a report against a game comment or one of its replies. The chosen reason goes into the
 * request body as the single "reason" field, and the request runs on the RxJava io scheduler. Its
 * outcome arrives on the main thread at a callback that shows a toast. The API client is resolved
 * once, when the class loads, from the app-wide RetrofitManager, so the application instance must
 * exist before either method is first called.
 */
package com.gh.common.util;

import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public final class CommentReporter {

    private static final GameCenterApi api;

    public static final CommentReporter INSTANCE;

    /**
     * Returns at once; success or HTTP failure is handled later by ReportResponseCallback.
     */
    public final void reportComment(@NotNull String gameId, @NotNull String commentId, @NotNull String type) {
        Map<String, String> data = new HashMap<>();
        data.put("reason", type);

        api.reportGameComment(gameId, commentId, CommonUtilsKt.createRequestBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportResponseCallback());
    }

    /**
     * Same flow as reportComment, with the reply id in the path and ReplyReportResponseCallback
     * handling the result.
     */
    public final void reportReply(@NotNull String gameId, @NotNull String commentId, @NotNull String replyId, @NotNull String type) {
        Map<String, String> data = new HashMap<>();
        data.put("reason", type);

        api.reportGameCommentReply(gameId, commentId, replyId, CommonUtilsKt.createRequestBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReplyReportResponseCallback());
    }

    private CommentReporter() {
    }

    static {
        INSTANCE = new CommentReporter();
        HaloApp haloApp = HaloApp.getInstance();
        haloApp.asApplication();
        RetrofitManager retrofitManager = RetrofitManager.getInstance(haloApp);
        api = retrofitManager.getApi();
    }
}
