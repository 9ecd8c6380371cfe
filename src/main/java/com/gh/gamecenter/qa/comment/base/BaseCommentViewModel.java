/*
 * Holds a comment list for an article, video or question and runs the actions on its comments:
 * delete, upvote, accept, mark choiceness, and set or unset top. The list reaches the screen
 * through mResultLiveData. mergeListData fills it from loaded entities, and updateComment patches
 * it in place after an action succeeds. The delete, upvote and top requests pick their endpoint by
 * which of the article, video and question ids is non-empty, so those ids and communityId are
 * state shared by these requests. Actions that patch the list clone the comment first, so the
 * entity passed in keeps its old values. loadStatusControl advances paging and sets the load
 * status that mergeListData reads to choose an empty or failed placeholder.
 */
package com.gh.gamecenter.qa.comment.base;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.gh.common.json.RequestBodyBuilder;
import com.gh.common.syncpage.SyncDataEntity;
import com.gh.common.syncpage.SyncDataManager;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.CommentRequests;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.qa.article.detail.CommentItem;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import com.fenvifen.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseCommentViewModel extends ListViewModel2<CommentEntity, CommentItem> {
    private final GameCenterApi api;
    /**
     * An empty string means no article. The request methods test length to pick a target, and the
     * constructor rejects null for this id and the other three.
     */
    private String articleId;
    private String videoId;
    private String questionId;
    private String communityId;
    private int floor;
    /**
     * While this is null, mergeListData posts nothing. Otherwise every list it builds starts with
     * this item or with the item already at index 0.
     */
    private CommentItem headerItem;

    /**
     * Each constant carries a sort spec string through getValue. setValue changes it on the shared
     * enum constant, so the change is seen by every user of that constant.
     */
    public enum SortType {
        LATEST("time.create:-1"),
        OLDEST("time.create:1");

        private String value;

        SortType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }

        public final void setValue(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            this.value = value;
        }
    }

    /**
     * Starts as OLDEST. setSortType reloads only when the value changes.
     */
    private SortType sortType = SortType.OLDEST;

    private final MutableLiveData<ActionResult> actionLiveData = new MutableLiveData<>();

    public BaseCommentViewModel(Application application, String articleId, String videoId, String questionId, String communityId) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        Intrinsics.checkNotNullParameter(communityId, "communityId");
        this.articleId = articleId;
        this.videoId = videoId;
        this.questionId = questionId;
        this.communityId = communityId;
        GameCenterApi api = RetrofitManager.getInstance(application).getApi();
        Intrinsics.checkNotNullExpressionValue(api, "RetrofitManager.getInstance(application).api");
        this.api = api;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at runtime and the checked exception itself is
        // thrown. The declared RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    /**
     * Handles calls that omit arguments. The 2 bit of mask marks defaultLikeText as omitted, and
     * the fixed fallback text is then used. A non-null handler is rejected.
     */
    public static String getLikeText$default(BaseCommentViewModel baseCommentViewModel, int count, String defaultLikeText, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLikeText");
        } else {
            if ((mask & 2) != 0) {
                defaultLikeText = "赞同";
            }
            return baseCommentViewModel.getLikeText(count, defaultLikeText);
        }
    }

    /**
     * The 2 bit of mask defaults withFloor to false and the 4 bit defaults withHeader to true. For
     * example, mask 6 calls mergeListData(list, false, true).
     */
    public static void mergeListData$default(BaseCommentViewModel baseCommentViewModel, List list, boolean withFloor, boolean withHeader, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mergeListData");
        } else {
            if ((mask & 2) != 0) {
                withFloor = false;
            }
            if ((mask & 4) != 0) {
                withHeader = true;
            }
            baseCommentViewModel.mergeListData(list, withFloor, withHeader);
        }
    }

    public final void setFloor(int floor) {
        this.floor = floor;
    }

    public final int getFloor() {
        return this.floor;
    }

    public final String getArticleId() {
        return this.articleId;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getQuestionId() {
        return this.questionId;
    }

    public final String getCommunityId() {
        return this.communityId;
    }

    public final MutableLiveData<ActionResult> getActionLiveData() {
        return this.actionLiveData;
    }

    public final CommentItem getHeaderItem() {
        return this.headerItem;
    }

    public final void setHeaderItem(CommentItem headerItem) {
        this.headerItem = headerItem;
    }

    protected final GameCenterApi getApi() {
        return this.api;
    }

    public final SortType getSortType() {
        return this.sortType;
    }

    @Override
    public void loadStatusControl(int entityCount) {
        // -100 is the failure marker from the load pipeline. On page 1 it maps to INIT_FAILED.
        if (this.mCurLoadParams.getPage() == 1) {
            // On page 1, zero entities means empty, and fewer than mOverLimitSize means the first
            // page is also the last. For example, 5 entities with a limit of 20 gives INIT_OVER.
            if (entityCount == 0) {
                this.mLoadStatusLiveData.setValue(LoadStatus.INIT_EMPTY);
            } else if (entityCount == -100) {
                this.mLoadStatusLiveData.setValue(LoadStatus.INIT_FAILED);
            } else if (entityCount < this.mOverLimitSize) {
                this.mLoadStatusLiveData.setValue(LoadStatus.INIT_OVER);
            } else {
                this.mLoadStatusLiveData.setValue(LoadStatus.INIT_LOADED);
            }
        } else if (entityCount == -100) {
            this.mLoadStatusLiveData.setValue(LoadStatus.LIST_FAILED);
        } else if (entityCount != 0) {
            this.mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADED);
        } else {
            this.mLoadStatusLiveData.setValue(LoadStatus.LIST_OVER);
        }
        // A failure keeps the current params for retry and leaves the page number unchanged. Any
        // other outcome, an empty page included, clears retry and moves to the next page.
        if (entityCount == -100) {
            this.mRetryParams = this.mCurLoadParams;
        } else {
            this.mRetryParams = null;
            this.mCurLoadParams.setPage(this.mCurLoadParams.getPage() + 1);
        }
    }

    /**
     * Subclass hook that deleteComment calls before the caller's callback. The base version does
     * nothing.
     */
    public void onDeleteSuccess() {
    }

    public enum ActionResult {
        SUCCESS, NETWORK_ERROR, DELETED
    }

    /**
     * Zero shows the given placeholder text. Any other count, negatives included, is shown as its
     * number.
     */
    public final String getCountText(int count, String defaultComment) {
        Intrinsics.checkNotNullParameter(defaultComment, "defaultComment");
        if (count != 0) {
            return String.valueOf(count);
        }
        return defaultComment;
    }

    /**
     * Replaces the first list item whose normal or top comment has the same id as entity, then
     * re-posts the list. If none matches, the unchanged list is still posted. Nothing happens
     * while the list is null.
     */
    public final void updateComment(CommentEntity entity) {
        List it = this.mResultLiveData.getValue();
        if (it != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            int index = 0;
            for (Object obj : it) {
                boolean isCommentItem;
                if (((CommentItem) obj) != null && (((CommentItem) obj).getCommentNormal() != null || ((CommentItem) obj).getCommentTop() != null)) {
                    isCommentItem = true;
                } else {
                    isCommentItem = false;
                }
                if (isCommentItem) {
                    CommentItem commentItem = (CommentItem) obj;
                    CommentEntity commentNormal = commentItem.getCommentNormal();
                    // Takes the normal comment, or else the top one. isCommentItem guarantees that
                    // one of them is non-null.
                    if ((commentNormal == null) && (commentNormal = commentItem.getCommentTop()) == null) {
                        Intrinsics.throwNpe();
                    }
                    if (Intrinsics.areEqual(commentNormal.getId(), entity.getId())) {
                        // The new item keeps the same role, normal or top, as the item it
                        // replaces.
                        if (commentItem.getCommentNormal() != null) {
                            it.set(index, new CommentItem(null, null, null, entity, null, null, null, null, 247, null));
                        } else {
                            it.set(index, new CommentItem(null, null, entity, null, null, null, null, null, 251, null));
                        }
                        // Stops at the first match, so a comment shown both as top and as normal
                        // updates only the earlier item.
                        break;
                    }
                }
                index++;
            }
            // postValue allows this to run off the main thread. Observers receive the same list
            // instance, now modified.
            this.mResultLiveData.postValue(it);
        }
    }

    /**
     * On success, a clone flagged with choiceness replaces the old item through updateComment. On
     * failure only a toast is shown.
     */
    public final void markChoiceness(final CommentEntity comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.api.markAnswerChoiceness(comment.getId()).compose(CommonUtilsKt.<ResponseBody>getPassThroughMapper()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                CommentEntity copyComment = comment.clone();
                copyComment.setChoiceness(true);
                updateComment(copyComment);
                ToastUtils2.showShortToast("加精成功");
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                ToastUtils2.showShortToast("加精选失败");
            }
        });
    }

    public final String getLikeText(int count, String defaultLikeText) {
        Intrinsics.checkNotNullParameter(defaultLikeText, "defaultLikeText");
        if (count != 0) {
            return String.valueOf(count);
        }
        return defaultLikeText;
    }

    @SuppressLint({"CheckResult"})
    public final void deleteComment(final CommentEntity entity, final Function0<Unit> callback) {
        Observable<ResponseBody> observable;
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (this.videoId.length() > 0) {
            MeEntity meEntity = entity.getMe();
            // For a video, when the comment's me entity reports moderator, the comment is hidden
            // through the community endpoint, which needs communityId. Otherwise it is
            // inactivated.
            if (meEntity != null && meEntity.isModerator()) {
                observable = this.api.hideCommunityVideoComment(this.communityId, this.videoId, entity.getId()).toObservable();
            } else {
                observable = this.api.inactivateVideoComment(this.videoId, entity.getId()).toObservable();
            }
        } else if (this.questionId.length() > 0) {
            observable = this.api.hideQuestionComment(this.questionId, entity.getId()).toObservable();
        } else if (this.articleId.length() > 0) {
            // This call already returns an Observable, unlike the video and question calls, which
            // are converted with toObservable.
            observable = this.api.hideCommunityArticleComment(this.communityId, this.articleId, entity.getId());
        } else {
            observable = null;
        }
        if (observable != null) {
            observable.compose(CommonUtilsKt.<ResponseBody>getPassThroughMapper()).subscribe(new Response<ResponseBody>() {
                @Override
                public void onResponse(ResponseBody response) {
                    onDeleteSuccess();
                    callback.invoke();
                }

                @Override
                public void onFailure(HttpException exception) {
                    try {
                        super.onFailure(exception);
                        // Only 403 errors show a toast. A 403 with an empty body makes
                        // JSONObject("") throw, and the error is only logged.
                        if (exception != null && exception.code() == 403) {
                            retrofit2.Response<?> errorResponse = exception.response();
                            ResponseBody body = errorResponse.errorBody();
                            String string = body != null ? body.string() : null;
                            if (string == null) {
                                string = "";
                            }
                            // Code 403059 gets a fixed permission message. Any other 403 shows the
                            // HTTP message from the exception.
                            if (new JSONObject(string).getInt("code") == 403059) {
                                Utils.showToast(getApplication(), "权限错误，请刷新后重试");
                            } else {
                                Utils.showToast(getApplication(), exception.message());
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        }
    }

    public final void upvoteComment(final CommentEntity comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        // All the ids and communityId are passed along, and voteComment decides which of them it
        // uses.
        CommentRequests.voteComment(getApplication(), null, this.articleId, this.communityId, this.videoId, this.questionId, comment.getId(), new CommentRequests.VoteCallback() {
            @Override
            public void onFailure(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Only a 403 is inspected. A body with detail "voted" shows the already-upvoted
                // toast, any other 403 body shows nothing, and a read or parse error is only
                // printed. Every other error shows the network failure toast.
                if (e instanceof HttpException && ((HttpException) e).code() == 403) {
                    try {
                        ResponseBody body = ((HttpException) e).response().errorBody();
                        Intrinsics.checkNotNull(body);
                        String string = body.string();
                        // the server reports an earlier vote with detail "voted"
                        if (Intrinsics.areEqual("voted", new JSONObject(string).getString("detail"))) {
                            ToastUtils2.showShortToast("已经点过赞啦！");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return;
                }
                Utils.showToast(getApplication(), "网络异常，点赞失败");
            }

            @Override
            public void onSuccess(JSONObject response) {
                CommentEntity copyComment = comment.clone();
                // A clone without a me entity gets a default one so the voted flag can be set on
                // it.
                if (copyComment.getMe() == null) {
                    copyComment.setMe(new MeEntity(false, false, false, false, false, false, false, false, null, false,
                            false, false, false, false, false, false, false, false, false, false, false, false, false,
                            false, null, false, false, false, false, null, false, null, null, false, -1, 3, null));
                }
                MeEntity me = copyComment.getMe();
                if (me != null) {
                    me.setCommentVoted(true);
                }
                // The count rises by one locally, so 4 becomes 5, without reading a count back
                // from the server.
                copyComment.setVote(copyComment.getVote() + 1);
                updateComment(copyComment);
                String id = comment.getId();
                if (id != null) {
                    SyncDataManager syncDataManager = SyncDataManager.INSTANCE;
                    // The sync uses the original comment's count plus one, which equals the
                    // clone's new count. Nothing is synced when the id is null.
                    syncDataManager.postSyncData(new SyncDataEntity(id, "ARTICLE_COMMENT_VOTE_COUNT", Integer.valueOf(comment.getVote() + 1),
                            true, false, false));
                    syncDataManager.postSyncData(new SyncDataEntity(id, "ARTICLE_COMMENT_VOTE", Boolean.TRUE, true, false, true));
                }
            }
        });
    }

    /**
     * Rebuilds the whole posted list from the given entities instead of appending. The result
     * holds only the header part, then either a placeholder or these entities followed by a
     * closing item.
     */
    public final void mergeListData(List<CommentEntity> list, boolean withFloor, boolean withHeader) {
        if (this.headerItem != null) {
            ArrayList<CommentItem> items = new ArrayList<>();
            if (withHeader) {
                List current = this.mResultLiveData.getValue();
                if ((current != null ? CollectionsKt.firstOrNull(current) : null) != null) {
                    // keep the header and divider already shown
                    items.add((CommentItem) current.get(0));
                    // This relies on the current list having a second item whenever it has a
                    // first.
                    items.add((CommentItem) current.get(1));
                } else {
                    items.add(this.headerItem);
                    // A fresh header is followed by a flag item, which forms the same pair that
                    // the branch above reuses.
                    items.add(new CommentItem(null, null, null, null, Boolean.TRUE, null, null, null, 239, null));
                }
            } else {
                // Without withHeader, only the header is added, with no second item.
                items.add(this.headerItem);
            }
            // A null or empty list shows a placeholder only when the status is INIT_EMPTY or
            // INIT_FAILED. Otherwise it reaches the else branch and yields just the closing item.
            boolean isEmpty = list == null || list.isEmpty();
            if (isEmpty && this.mLoadStatusLiveData.getValue() == LoadStatus.INIT_EMPTY) {
                items.add(new CommentItem(null, null, null, null, null, null, Boolean.TRUE, null, 191, null));
            } else if (isEmpty && this.mLoadStatusLiveData.getValue() == LoadStatus.INIT_FAILED) {
                items.add(new CommentItem(null, null, null, null, null, Boolean.TRUE, null, null, 223, null));
            } else {
                // floors start at 2, the header counts as the first
                int floorNumber = 2;
                if (list != null) {
                    for (CommentEntity entity : list) {
                        if (withFloor) {
                            // With withFloor, three entities get floors 2, 3 and 4. Without it,
                            // their floor values are left unchanged. Either way, these are the
                            // caller's own objects being modified.
                            entity.setFloor(floorNumber);
                        }
                        // Entities without a me entity get a default one, so later actions can
                        // read and set its flags.
                        if (entity.getMe() == null) {
                            entity.setMe(new MeEntity(false, false, false, false, false, false, false, false, null,
                                    false, false, false, false, false, false, false, false, false, false, false, false,
                                    false, false, false, null, false, false, false, false, null, false, null, null,
                                    false, -1, 3, null));
                        }
                        items.add(new CommentItem(null, null, null, entity, null, null, null, null, 247, null));
                        if (withFloor) {
                            floorNumber++;
                        }
                    }
                }
                // This closing item ends every list that is not a placeholder, even when the
                // entity list is empty.
                items.add(new CommentItem(null, null, null, null, null, null, null, Boolean.TRUE, 127, null));
            }
            this.mResultLiveData.postValue(items);
        }
    }

    /**
     * questionId comes from the argument, not from the field. The request body is the JSON object
     * with "accept" set to the flag.
     */
    public final void acceptComment(String questionId, final CommentEntity comment, final boolean accept) {
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        Intrinsics.checkNotNullParameter(comment, "comment");
        RequestBody body = CommonUtilsKt.toRequestBodyFromJsonObject(RequestBodyBuilder.buildJson(new AcceptBody(accept)));
        this.api.acceptAnswer(questionId, comment.getId(), body).compose(CommonUtilsKt.<ResponseBody>getPassThroughMapper()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                CommentEntity copyComment = comment.clone();
                copyComment.setAccept(accept);
                // Success swaps in a clone with the new accept flag. Failure leaves the list
                // untouched.
                updateComment(copyComment);
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                ToastUtils2.showShortToast("采纳失败");
            }
        });
    }

    public final void setSortType(SortType sortType) {
        Intrinsics.checkNotNullParameter(sortType, "sortType");
        // The same value is ignored, with no reload and no tracking event. The field is set before
        // load so the refresh uses the new order. LATEST logs click_positive_sequence and OLDEST
        // logs click_reverse_order.
        if (sortType != this.sortType) {
            this.sortType = sortType;
            load(LoadType.REFRESH);
            BbsTracker.INSTANCE.logOnly(sortType == SortType.LATEST ? "click_positive_sequence" : "click_reverse_order");
        }
    }

    public final void likeComment(String commentId, boolean liked, boolean again, final Function2<? super Boolean, ? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ResponseBody> observable = null;
        // liked true calls a set-top endpoint and false calls an unset-top one. The article id
        // wins over the question id. With neither id, as for a video, no request is made and
        // callback is never called.
        if (liked) {
            Map<String, Object> params = new HashMap<>();
            if (again) {
                // again is sent only when true. Otherwise the params map goes out empty.
                params.put("again", Boolean.valueOf(again));
            }
            if (this.articleId.length() > 0) {
                observable = this.api.setTopCommunityComment(this.communityId, this.articleId, commentId, params);
            } else if (this.questionId.length() > 0) {
                observable = this.api.setTopQuestionComment(this.questionId, commentId, params);
            }
        } else if (this.articleId.length() > 0) {
            observable = this.api.unsetTopCommunityComment(this.communityId, this.articleId, commentId);
        } else if (this.questionId.length() > 0) {
            observable = this.api.unsetTopQuestionComment(this.questionId, commentId);
        }
        if (observable != null) {
            // Unlike the other actions, this one schedules the call on the IO pool itself and
            // delivers the result on the main thread.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
                @Override
                public void onResponse(ResponseBody response) {
                    super.onResponse(response);
                    // Success reports (true, 0) to the caller.
                    callback.invoke(Boolean.TRUE, 0);
                }

                @Override
                public void onFailure(final HttpException exception) {
                    super.onFailure(exception);
                    if (exception != null) {
                        Application application = getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                        retrofit2.Response<?> errorResponse = exception.response();
                        ResponseBody body;
                        String errorBody;
                        // A missing response or error body passes null as the error text.
                        if (errorResponse != null && (body = errorResponse.errorBody()) != null) {
                            try {
                                errorBody = body.string();
                            } catch (IOException e) {
                                // A failure while reading the body is rethrown unchecked out of
                                // onFailure rather than handled here.
                                throw rethrow(e);
                            }
                        } else {
                            errorBody = null;
                        }
                        ToastUtils2.showErrorCustomized(application, errorBody, false, new Function1<Integer, Boolean>() {
                            // Only code 403095 is claimed. For it, callback gets (false, 403095)
                            // and the check returns true. Any other code returns false without
                            // calling back.
                            public final boolean check(int errorCode) {
                                if (errorCode != 403095) {
                                    return false;
                                }
                                callback.invoke(Boolean.FALSE, errorCode);
                                return true;
                            }

                            @Override
                            public Boolean invoke(Integer errorCode) {
                                return check(errorCode);
                            }
                        });
                    }
                }
            });
        }
    }
}
