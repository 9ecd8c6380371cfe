/*
 * Backs the community article detail screen by loading one article and its paged comments, and by
 * reporting each user action's outcome through LiveData that the screen observes. loadArticle
 * stores the article in articleDetail, and the vote, follow, delete and tag methods later read or
 * change it in place, so they rely on a load having succeeded first. Comments arrive through
 * provideDataObservable into the base class list, and both mergeResultLiveData and loadArticle
 * call mergeListData, so the header and the list combine in whichever order they arrive. Vote and
 * follow changes go out to other pages through SyncDataManager, keyed by article id, and follow
 * and collection changes also go out on EventBus.
 */
package com.gh.gamecenter.qa.article.detail;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.json.EventParams;
import com.gh.common.json.RequestBodyBuilder;
import com.gh.common.syncpage.SyncDataEntity;
import com.gh.common.syncpage.SyncDataManager;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.CollectionHelper;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ErrorHelper;
import com.gh.common.util.ToastUtils;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.entity.VoteEntity;
import com.gh.gamecenter.eventbus.EBCollectionChanged;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.qa.comment.base.BaseCommentViewModel;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;
import com.gh.gamecenter.qa.entity.Count;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.fenvifen.utils.Utils;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public final class ArticleDetailViewModel extends BaseCommentViewModel {
    /**
     * Set to true after a successful follow and false after a successful unfollow; failures leave
     * it unchanged.
     */
    private final MutableLiveData<Boolean> followLiveData;
    private final MutableLiveData<Boolean> reportLiveData;
    /**
     * Receives the server's VoteEntity after a vote or a vote cancel succeeds.
     */
    private final MutableLiveData<VoteEntity> voteLiveData;
    private final MutableLiveData<Boolean> opposeLiveData;
    /**
     * Outcome of pinArticle: true on success, false on failure.
     */
    private final MutableLiveData<Boolean> pinLiveData;
    /**
     * Points to the same object as followLiveData (assigned in the constructor), so observers of
     * either getter see identical values.
     */
    private final MutableLiveData<Boolean> followStateLiveData;
    /**
     * Outcome of likeArticle: true on success, false on failure.
     */
    private final MutableLiveData<Boolean> likeLiveData;
    /**
     * Re-posted with the changed article after updateActivityTag succeeds, so the screen can
     * redraw the tag.
     */
    private final MutableLiveData<ArticleDetailEntity> articleLiveData;

    private MutableLiveData<Boolean> tipLiveData;
    private MutableLiveData<Boolean> hintLiveData;
    /**
     * Posted true each time the article itself has loaded (before the header is merged).
     */
    private final MutableLiveData<Boolean> articleLoadedLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getArticleLoadedLiveData() {
        return articleLoadedLiveData;
    }

    /**
     * The last article set by loadArticle or setArticleDetail, null before that; vote, cancel,
     * delete and tag updates change its counters and fields in place.
     */
    private ArticleDetailEntity articleDetail;

    public MutableLiveData<Boolean> getHintLiveData() {
        return hintLiveData;
    }

    public MutableLiveData<Boolean> getTipLiveData() {
        return tipLiveData;
    }

    public ArticleDetailEntity getArticleDetail() {
        return articleDetail;
    }

    /**
     * Passes articleId and communityId to the base class with two empty strings for its other ids;
     * the base getters getArticleId and getCommunityId then supply these values to every request
     * here.
     */
    public ArticleDetailViewModel(Application application, String articleId, String communityId) {
        super(application, articleId, "", "", communityId);
        followLiveData = new MutableLiveData<>();
        reportLiveData = new MutableLiveData<>();
        voteLiveData = new MutableLiveData<>();
        opposeLiveData = new MutableLiveData<>();
        // created but never stored
        new MutableLiveData<>();
        articleLiveData = new MutableLiveData<>();

        // Aliasing rather than a separate instance keeps the two follow getters in step without
        // posting twice.
        followStateLiveData = followLiveData;
        tipLiveData = new MutableLiveData<>();
        hintLiveData = new MutableLiveData<>();
        pinLiveData = new MutableLiveData<>();
        likeLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getOpposeLiveData() {
        return opposeLiveData;
    }

    public MutableLiveData<Boolean> getFollowStateLiveData() {
        return followStateLiveData;
    }

    public MutableLiveData<Boolean> getReportLiveData() {
        return reportLiveData;
    }

    public MutableLiveData<Boolean> getPinLiveData() {
        return pinLiveData;
    }

    public MutableLiveData<VoteEntity> getVoteLiveData() {
        return voteLiveData;
    }

    public MutableLiveData<Boolean> getFollowLiveData() {
        return followLiveData;
    }

    public MutableLiveData<ArticleDetailEntity> getArticleLiveData() {
        return articleLiveData;
    }

    @Override
    protected void mergeResultLiveData() {
        // Whenever a comment page lands in mListLiveData, it is merged with the current header
        // into mResultLiveData; this observer does not fire when only the article changes, which
        // is why loadArticle merges again itself.
        mResultLiveData.addSource(mListLiveData, new Observer<List<CommentEntity>>() {
            @Override
            public final void onChanged(List<CommentEntity> list) {
                mergeListData(list, true, true);
            }
        });
    }



    @Override
    public Observable<List<CommentEntity>> provideDataObservable(int page) {
        RetrofitManager mRetrofit = RetrofitManager.getInstance(getApplication());
        return mRetrofit.getApi().getCommunityArticleComments(getCommunityId(), getArticleId(), getSortType().getValue(), page);
    }

    @Override
    public void onDeleteSuccess() {
        ArticleDetailEntity entity = this.articleDetail;
        if (entity != null && entity.getCount() != null) {
            Count countEntity = entity.getCount();
            countEntity.setComment(countEntity.getComment() - 1);
        }
        getActionLiveData().postValue(ActionResult.SUCCESS);
    }

    /**
     * Fetches the article on the io scheduler and handles the result on the main thread; on
     * success it stores the entity, builds the header item and sets the floor from the comment
     * count, then signals readiness and merges the header with any comments already loaded.
     */
    public final void loadArticle() {
        GameCenterApi gameCenterApi = getApi();
        gameCenterApi.getCommunityArticleDetail(getCommunityId(), getArticleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   // Ui Thread
                .subscribe(new Response<ArticleDetailEntity>() {
                    @Override
                    public void onResponse(ArticleDetailEntity response) {
                        // Stored before anything else so that later actions (vote, follow, tag
                        // edit) triggered by the posted signals find the article in place.
                        setArticleDetail(response);
                        setHeaderItem(new CommentItem(response, null, null, null, null, null, null, null, 254, null));
                        // The floor count is the article's comment total, or 0 when the response
                        // or its count is null.
                        setFloor(response != null && response.getCount() != null ? response.getCount().getComment() : 0);
                        getActionLiveData().postValue(ActionResult.SUCCESS);
                        articleLoadedLiveData.postValue(true);

                        // 合并 UI
                        LiveData<List<CommentEntity>> altListLiveData = mListLiveData;
                        List<CommentEntity> altList = altListLiveData.getValue();
                        // The comment list may have loaded before the article, and the list
                        // observer would not fire again, so the merge is repeated here with the
                        // list's current value.
                        mergeListData(altList, true, true);
                        BbsTracker.INSTANCE.reportContent(ArticleDetailViewModel.this.getArticleId(), "bbs_article");
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // The status code is turned into text and searched for "404": a 404 posts
                        // DELETED, a 500 posts NETWORK_ERROR, and a null exception yields the text
                        // "null", which also posts NETWORK_ERROR.
                        if (String.valueOf(e != null ? Integer.valueOf(e.code()) : null).contains("404")) {
                            getActionLiveData().postValue(ActionResult.DELETED);
                        } else {
                            getActionLiveData().postValue(ActionResult.NETWORK_ERROR);
                        }
                    }
                });
    }

    /**
     * Publishes two sync entries under the article id, the vote count and whether the current user
     * has voted; either value is null when the article or the needed sub-object is not loaded.
     */
    public final void syncVoteState() {
        String id = getArticleId();

        MeEntity me;

        SyncDataManager.INSTANCE.postSyncData(new SyncDataEntity(id, "ARTICLE_VOTE_COUNT", articleDetail != null && articleDetail.getCount() != null ? articleDetail.getCount().getVote() : null, true, false, true));
        SyncDataManager.INSTANCE.postSyncData(new SyncDataEntity(id, "ARTICLE_VOTE", articleDetail != null && (me = articleDetail.getMe()) != null ? me.isCommunityArticleVote() : null, true, false, true));
    }

    /**
     * Takes the community and article ids as arguments instead of using the ones held by this
     * model; the super calls keep the base Response handling before the outcome is posted to
     * pinLiveData.
     */
    public final void pinArticle(String communityId, String articleId) {
        GameCenterApi gameCenterApi = getApi();
        gameCenterApi.markCommunityArticleChoiceness(communityId, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   // Ui Thread
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        getPinLiveData().postValue(false);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        getPinLiveData().postValue(true);
                    }
                });
    }

    /**
     * Calls the hideCommunityArticle endpoint and posts true or false to reportLiveData depending
     * on the outcome.
     */
    public final void reportArticle(String communityId, String articleId) {
        GameCenterApi gameCenterApi = getApi();
        gameCenterApi.hideCommunityArticle(communityId, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   // Ui Thread
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        getReportLiveData().postValue(false);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        getReportLiveData().postValue(true);
                    }
                });
    }

    /**
     * Sends only the article id to markArticleChoiceness; threading comes from the shared
     * pass-through mapper instead of explicit schedulers, and the outcome goes to likeLiveData.
     */
    public final void likeArticle(String articleId) {
        GameCenterApi gameCenterApi = getApi();
        gameCenterApi.markArticleChoiceness(articleId)
                .compose(CommonUtilsKt.<ResponseBody>getPassThroughMapper())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        getLikeLiveData().postValue(false);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        getLikeLiveData().postValue(true);
                    }
                });
    }

    public final MutableLiveData<Boolean> getLikeLiveData() {
        return likeLiveData;
    }

    /**
     * On success, voting clears the user's oppose flag and sets the vote flag, then raises the
     * local vote count (e.g. 7 to 8). The count is changed before syncVoteState runs, so other
     * pages receive 8, not 7.
     */
    public final void voteArticle() {
        GameCenterApi gameCenterApi = getApi();
        gameCenterApi.voteCommunityArticle(getCommunityId(), getArticleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   // Ui Thread
                .subscribe(new Response<VoteEntity>() {
                    @Override
                    public void onResponse(VoteEntity response) {
                        if (getArticleDetail() != null && getArticleDetail().getMe() != null) {
                            getArticleDetail().getMe().setCommunityArticleOppose(false);
                        }

                        if (getArticleDetail() != null && getArticleDetail().getMe() != null) {
                            getArticleDetail().getMe().setCommunityArticleVote(true);
                        }
                        Count count = getArticleDetail().getCount();
                        count.setVote(count.getVote() + 1);
                        getVoteLiveData().postValue(response);
                        syncVoteState();
                        ActionTracker.trackActionWithId("vote_community_article", getArticleId());
                    }

                    // Reads the error body as text and passes it to ErrorHelper to show the
                    // server's message; msg stays null when there is no exception, response or
                    // body. An IOException while reading the body is rethrown unchecked.
                    @Override
                    public void onFailure(HttpException exception) {
                        Application aApp = getApplication();
                        retrofit2.Response<?> errorResponse;
                        ResponseBody errorBody;
                        String msg;
                        if (exception != null && (errorResponse = exception.response()) != null && (errorBody = errorResponse.errorBody()) != null) {
                            try {
                                msg = errorBody.string();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            msg = null;
                        }
                        ErrorHelper.handleError(aApp, msg, false);
                    }
                });
    }

    /**
     * Reverses a vote: clears the vote flag, lowers the count (e.g. 8 to 7), posts the response
     * and syncs. Unlike voteArticle it leaves the oppose flag as it is.
     */
    public final void cancelVote() {
        GameCenterApi gameCenterApi = getApi();
        gameCenterApi.unvoteCommunityArticle(getCommunityId(), getArticleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   // Ui Thread
                .subscribe(new Response<VoteEntity>() {
                    @Override
                    public void onResponse(VoteEntity response) {
                        if (getArticleDetail() != null && getArticleDetail().getMe() != null) {
                            getArticleDetail().getMe().setCommunityArticleVote(false);
                        }
                        Count count = getArticleDetail().getCount();
                        count.setVote(count.getVote() - 1);
                        getVoteLiveData().postValue(response);
                        syncVoteState();
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        Application aApp = getApplication();
                        retrofit2.Response<?> errorResponse;
                        ResponseBody errorBody;
                        String msg;
                        if (exception != null && (errorResponse = exception.response()) != null && (errorBody = errorResponse.errorBody()) != null) {
                            try {
                                // Same error path as voteArticle: the server's error text, or
                                // null, goes to ErrorHelper.
                                msg = errorBody.string();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            msg = null;
                        }
                        ErrorHelper.handleError(aApp, msg, false);
                    }
                });
    }

    /**
     * The author id comes from the loaded article and is null when the article or its user is
     * missing.
     */
    public final void followAuthor() {
        UserEntity user;
        requestFollow(true, articleDetail != null && (user = articleDetail.getUser()) != null ? user.getId() : null);
    }

    public final void unfollowAuthor() {
        UserEntity user;
        requestFollow(false, articleDetail != null && (user = articleDetail.getUser()) != null ? user.getId() : null);
    }

    /**
     * Picks the follow or unfollow endpoint by the flag. On success it posts the flag to
     * followLiveData, syncs IS_FOLLOWER for this article and broadcasts an EBUserFollow carrying
     * the author id. On failure it only shows the loading-failed toast, so the LiveData keeps its
     * old value.
     */
    private void requestFollow(boolean follow, String userId) {
        GameCenterApi gameCenterApi = getApi();
        (follow ? gameCenterApi.followUser(userId) : gameCenterApi.unfollowUser(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // Ui Thread
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        Utils.toast(getApplication(), R.string.loading_failed_hint);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        if (follow) {
                            getFollowLiveData().postValue(true);
                            syncFollowState(true);
                        } else {
                            getFollowLiveData().postValue(false);
                            syncFollowState(false);
                        }
                        EBUserFollow event = new EBUserFollow(userId, follow);
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * The sync entry is keyed by the article id, not the author's user id, so pages tracking this
     * article pick up the new follow state.
     */
    public final void syncFollowState(boolean follow) {
        String id = getArticleId();
        SyncDataManager.INSTANCE.postSyncData(new SyncDataEntity(id, "IS_FOLLOWER", Boolean.valueOf(follow), true, false, true));

    }

    /**
     * Uses the current user's id to call the favorite or unfavorite endpoint. On success it posts
     * EBCollectionChanged, invokes the callback with the new state and shows a toast. On failure
     * it only shows a failure toast, and the callback is never invoked.
     */
    public final void toggleCollection(final boolean collect, final Function1<? super Boolean, Unit> callback) {
        Observable<ResponseBody> observable;
        if (collect) {
            GameCenterApi gameCenterApi = getApi();
            UserManager userManager = UserManager.getInstance();
            observable = gameCenterApi.favoriteCommunityArticle(userManager.getUserId(), getCommunityId(), getArticleId());
        } else {
            GameCenterApi gameCenterApi = getApi();
            UserManager userManager = UserManager.getInstance();
            observable = gameCenterApi.unfavoriteCommunityArticle(userManager.getUserId(), getCommunityId(), getArticleId());
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // Ui Thread
                .subscribe(new Response<ResponseBody>() {
                        @Override
                        public void onFailure(HttpException exception) {
                            String tips;
                            if (collect) {
                                tips = getApplication().getString(R.string.collection_failure);
                            } else {
                                tips = getApplication().getString(R.string.collection_cancel_failure);
                            }
                            ToastUtils.showShortToast(tips);
                        }

                        @Override
                        public void onResponse(ResponseBody response) {
                            // The event carries the new collected state to listening pages.
                            EventBus.getDefault().post(new EBCollectionChanged(getArticleId(), collect, CollectionHelper.CollectionType.communityArticle));

                            // Tip text and callback value both follow collect: true gives the
                            // success text, false gives the cancel text.
                            String tips;
                            if (collect) {
                                callback.invoke(true);
                                tips = getApplication().getString(R.string.collection_success);
                            } else {
                                callback.invoke(false);
                                tips = getApplication().getString(R.string.collection_cancel);
                            }
                            ToastUtils.showShortToast(tips);
                        }
                    });
    }

    /**
     * Sends the chosen activity tag id as JSON. On success the local article is updated and
     * re-posted through articleLiveData, but only when an article is loaded; the success toast is
     * shown only in that case too.
     */
    public final void updateActivityTag(String communityId, String articleId, ActivityLabelEntity activityLabel) {
        RequestBody body = CommonUtilsKt.toRequestBodyFromJsonObject(RequestBodyBuilder.buildJson(new Function1<EventParams, Unit>() {
            @Override
            public Unit invoke(EventParams params) {

                // A null label sends a null tag_activity_id.
                params.put("tag_activity_id", activityLabel != null ? activityLabel.getId() : null);

                return Unit.INSTANCE;
            }
        }));

        GameCenterApi api = getApi();
        api.postCommunityArticleActivityTags(communityId, articleId, body)
           .compose(CommonUtilsKt.<ResponseBody>getPassThroughMapper())
           .subscribe(new Response<ResponseBody>() {
               @Override
               public void onFailure(HttpException exception) {
                   super.onFailure(exception);
                   // Shown on any failure; the text says that changing the activity tag failed.
                   ToastUtils.showShortToast("修改活动标签失败");
               }

               @Override
               public void onResponse(ResponseBody response) {
                   super.onResponse(response);

                   ArticleDetailEntity article = getArticleDetail();
                   if (article != null) {
                       // Missing label, id or name is stored as an empty string rather than null,
                       // so observers of articleLiveData read strings.
                       article.setTagActivityId((activityLabel == null || activityLabel.getId() == null) ? "" : activityLabel.getId());
                       article.setTagActivityName((activityLabel == null || activityLabel.getName() == null) ? "" : activityLabel.getName());
                       getArticleLiveData().postValue(article);
                       ToastUtils.showShortToast("修改活动标签成功");
                   }
               }
           });
    }

    /**
     * Also called by loadArticle; replacing the article here changes what vote, follow, delete and
     * tag methods read next.
     */
    public final void setArticleDetail(ArticleDetailEntity articleDetailEntity) {
        this.articleDetail = articleDetailEntity;
    }

    /**
     * Carries the constructor arguments so a ViewModelProvider can build this model with its
     * article and community ids.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String articleId;
        private final String communityId;

        public Factory(Application application, String articleId, String communityId) {
            this.application = application;
            this.articleId = articleId;
            this.communityId = communityId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored and an ArticleDetailViewModel is always built, so this factory
            // suits only requests for that class.
            return (T) new ArticleDetailViewModel(application, articleId, communityId);
        }
    }
}
