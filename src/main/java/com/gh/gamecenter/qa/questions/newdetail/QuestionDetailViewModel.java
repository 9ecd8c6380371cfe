/*
 * Backs a question detail screen on top of the shared comment-list view model. loadDetail fetches
 * the question, stores it in detailEntity, builds the list header and floor from it, and rebuilds
 * the merged comment list. Follow, unfollow, delete, favorite and finish all read detailEntity, so
 * they need a successful loadDetail or setDetailEntity first. Without it, follow and unfollow
 * throw from requireNonNull, and the other three return without sending anything. Results reach
 * the screen through the LiveData fields, the action result LiveData and toasts. Comment pages are
 * requested through provideDataObservable, which can pin one comment to the top.
 */
package com.gh.gamecenter.qa.questions.newdetail;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.gh.common.json.RequestBodyBuilder;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.ToastUtils;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.qa.article.detail.CommentItem;
import com.gh.gamecenter.qa.comment.base.BaseCommentViewModel;
import com.gh.gamecenter.qa.entity.Count;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fenvifen.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class QuestionDetailViewModel extends BaseCommentViewModel {
    /**
     * Must not be null, because provideDataObservable calls length() on it for every page; an
     * empty string means no comment is pinned.
     */
    private final String answerId;
    private MutableLiveData<Boolean> hiddenLiveData;
    private MutableLiveData<Boolean> deletedLiveData;
    /**
     * Set to true only after deleteQuestion's request succeeds.
     */
    private final MutableLiveData<Boolean> deletedStatusLiveData;
    /**
     * Set to true after each successful favorite toggle in either direction, so it signals a
     * change rather than the new state; observers read detailEntity for the state itself.
     */
    private final MutableLiveData<Boolean> favoriteLiveData;
    /**
     * Set to true after a successful follow and false after a successful unfollow.
     */
    private final MutableLiveData<Boolean> followStatusLiveData;
    /**
     * Carries the same detailEntity object, with its finish flag already updated, after setFinish
     * succeeds.
     */
    private final MutableLiveData<QuestionsDetailEntity> finishLiveData;
    private final MutableLiveData<Boolean> followLiveData;

    public QuestionDetailViewModel(android.app.Application application, String questionId, String communityId, String answerId) {
        super(application, "", "", questionId, communityId);
        this.answerId = answerId;
        this.hiddenLiveData = new MutableLiveData<Boolean>();
        this.deletedLiveData = new MutableLiveData<Boolean>();
        this.deletedStatusLiveData = new MutableLiveData<Boolean>();
        this.favoriteLiveData = new MutableLiveData<Boolean>();
        this.followStatusLiveData = new MutableLiveData<Boolean>();
        this.finishLiveData = new MutableLiveData<QuestionsDetailEntity>();
        // Points at the same object as followStatusLiveData, so both getters return one LiveData
        // and observers of either see every post.
        this.followLiveData = followStatusLiveData;
    }

    /**
     * The follow branch calls followUser on the API and the unfollow branch calls unfollowUser.
     * Both run on the scheduler from Schedulers.io() and deliver on the one from AndroidSchedulers.mainThread().
     */
    private final void requestFollow(
            final boolean follow,
            String userId) {
        (follow ?
                getApi().followUser(userId) :
                getApi().unfollowUser(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.gh.gamecenter.retrofit.Response<ResponseBody>() {
                    @java.lang.Override()
                    public void onFailure(retrofit2.HttpException e) {
                        super.onFailure(e);
                        // A failed follow or unfollow changes no state, so the only feedback is
                        // the generic loading-failure toast.
                        Utils.showToast(getApplication(), R.string.loading_failed_hint);
                    }

                    @java.lang.Override()
                    public void onResponse(
                            okhttp3.ResponseBody response) {
                        super.onResponse(response);
                        if (follow) {
                            getFollowStatusLiveData().postValue(true);
                        }
                        else {
                            getFollowStatusLiveData().postValue(false);
                        }
                        // The sync entry is keyed by the question's id rather than the user's id;
                        // it falls back to an empty string when no detail has been loaded.
                        QuestionsDetailEntity entity = detailEntity;
                        String id = entity != null && entity.getId() != null ? entity.getId() : "";
                        com.gh.common.syncpage.SyncDataManager.INSTANCE.addSyncData(new com.gh.common.syncpage.SyncDataEntity(id, "IS_FOLLOWER", follow, true, false,
                                true));
                        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                        EBUserFollow eb = new EBUserFollow(userId, follow);
                        // Broadcasting the user id together with the new follow flag lets other
                        // event-bus subscribers update for the same user.
                        eventBus.post(eb);
                    }
                });
    }

    /**
     * 关注用户
     */
    public final void follow() {
        QuestionsDetailEntity entity = detailEntity;
        // Resolves to null when the detail is not loaded or has no user, and requireNonNull then
        // throws NullPointerException before any request is made.
        String userId = entity != null ? entity.getUser() != null ? entity.getUser()
                .getId() : null : null;
        java.util.Objects.requireNonNull(userId);
        requestFollow(true, userId);
    }

    /**
     * 取消关注
     */
    public final void unfollow() {
        QuestionsDetailEntity entity = detailEntity;
        // Same lookup as in follow: a missing detail or user makes requireNonNull throw, so no
        // unfollow request is sent.
        String userId = entity != null ? entity.getUser() != null ? entity.getUser()
                .getId() : null : null;
        java.util.Objects.requireNonNull(userId);
        requestFollow(false, userId);
    }

    public final MutableLiveData<Boolean> getFavoriteLiveData() {
        return favoriteLiveData;
    }

    public final MutableLiveData<Boolean> getFollowLiveData() {
        return followLiveData;
    }

    public final MutableLiveData<Boolean> getFollowStatusLiveData() {
        return followStatusLiveData;
    }

    public final MutableLiveData<Boolean> getDeletedStatusLiveData() {
        return deletedStatusLiveData;
    }

    public final QuestionsDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public final void loadDetail() {
        getApi().getQuestionDetail(getQuestionId())
                .compose(com.gh.common.util.CommonUtilsKt.getPassThroughMapper())
                .subscribe(new com.gh.gamecenter.retrofit.Response<QuestionsDetailEntity>() {
                    @java.lang.Override()
                    public void onResponse(
                            QuestionsDetailEntity response) {
                        super.onResponse(response);
                        // The entity is stored before anything else so that the header, the floor
                        // and every later action read the fresh response.
                        setDetailEntity(response);
                        setHeaderItem(new CommentItem(null, response, null, null, null, null, null, null, 253, null));
                        // The floor is the question's answer count, falling back to 0 when the
                        // response or its count is null; for example, a count with 12 answers
                        // gives a floor of 12.
                        int floor = response != null ? response.getCount() != null ? response.getCount()
                                .getAnswer() : 0 : 0;
                        setFloor(floor);
                        getActionLiveData().postValue(ActionResult.SUCCESS);

                        // The list may have arrived before the detail, so the list already held is
                        // merged again now that the header and floor are set. The flags match
                        // those used in mergeResultLiveData.
                        mergeListData(mListLiveData.getValue(), true, true);

                        BbsTracker.INSTANCE.reportContent(getQuestionId(), "bbs_question");
                    }

                    @java.lang.Override()
                    public void onFailure(retrofit2.HttpException e) {
                        super.onFailure(e);
                        // The code is compared as text; with a null exception it becomes "null"
                        // and so falls to NETWORK_ERROR. Only a 404 maps to DELETED.
                        if ("404".equals(String.valueOf(e != null ? e.code() : null))) {
                            getActionLiveData().postValue(ActionResult.DELETED);
                        }
                        else {
                            getActionLiveData().postValue(ActionResult.NETWORK_ERROR);
                        }
                    }
                });
    }

    public final MutableLiveData<Boolean> getHiddenLiveData() {
        return hiddenLiveData;
    }

    public final MutableLiveData<Boolean> getDeletedLiveData() {
        return deletedLiveData;
    }

    public final MutableLiveData<QuestionsDetailEntity> getFinishLiveData() {
        return finishLiveData;
    }

    /**
     * 删除提问
     */
    public final void deleteQuestion() {
        QuestionsDetailEntity it = detailEntity;
        // With no loaded detail or no "me" data, the method returns silently with no request and
        // no toast.
        if (it != null) {
            MeEntity me = it.getMe();
            if (me != null) {
                // Moderators and ordinary users go through the same hide request, sending the
                // current user's id and the question id; only the success toast differs.
                getApi().hideModeratorQuestion(UserManager.getInstance()
                        .getUserId(), getQuestionId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new com.gh.gamecenter.retrofit.Response<ResponseBody>() {
                            @java.lang.Override()
                            public void onFailure(
                                    retrofit2.HttpException e) {
                                try {
                                    if (e != null && e.code() == 403) {
                                        ResponseBody errorBody = e.response().errorBody();
                                        // If the error body is missing or is not JSON, the
                                        // JSONObject constructor or getInt throws. The catch below
                                        // then shows the generic failure toast.
                                        JSONObject errorJson = new JSONObject(errorBody != null ? errorBody.string() : null);
                                        // Only a 403 whose JSON body has code 403059 shows the
                                        // permission toast and refreshes the list. The return
                                        // stops the generic failure toast below from also showing.
                                        if (errorJson.getInt("code") == 403059) {
                                            Utils.showToast(getApplication(), "权限错误，请刷新后重试");
                                            load(LoadType.REFRESH);
                                            return;
                                        }
                                    }
                                    Utils.showToast(getApplication(), R.string.post_failure_hint);
                                } catch (Throwable throwable) {
                                    // 读取或解析错误信息失败时显示失败提示
                                    Utils.showToast(getApplication(), R.string.post_failure_hint);
                                }
                            }

                            @java.lang.Override()
                            public void onResponse(
                                    okhttp3.ResponseBody response) {
                                // The moderator flag is read from the "me" object captured when
                                // the request was sent.
                                if (me.isModerator()) {
                                    Utils.showToast(getApplication(), "已隐藏");
                                }
                                else {
                                    Utils.showToast(getApplication(), "已删除");
                                }
                                getDeletedStatusLiveData().postValue(true);
                                // setValue sets the value synchronously, unlike the postValue
                                // calls used elsewhere in this class.
                                mLoadStatusLiveData.setValue(LoadStatus.INIT_EMPTY);
                            }
                        });
            }
        }
    }

    @android.annotation.SuppressLint(value = "CheckResult")
    public final void toggleFavorite() {
        QuestionsDetailEntity question = detailEntity;
        // With no loaded detail there is no favorite state to flip, so nothing is sent.
        if (question == null)
            return;
        // The current flag picks the call: a favorited question is unfavorited, and anything else
        // is favorited, including a missing "me".
        Single<ResponseBody>
                request = (question != null && question.getMe() != null && question.getMe()
                .isQuestionFavorite() ?
                getApi().unfavoriteBbsQuestion(UserManager.getInstance()
                        .getUserId(), getQuestionId()) :
                getApi().favoriteBbsQuestion(UserManager.getInstance()
                        .getUserId(), getQuestionId()));

        request.compose(com.gh.common.util.CommonUtilsKt.getPassThroughFunction())
                .subscribe(new BiResponse<ResponseBody>() {
                    @java.lang.Override()
                    public void onSuccess(
                            okhttp3.ResponseBody data) {
                        // The flag is read before it is flipped below, so the toast names the
                        // action just done: a true flag shows the unfavorite toast.
                        QuestionsDetailEntity question = detailEntity;
                        if (question != null && question.getMe() != null && question.getMe()
                                .isQuestionFavorite()) {
                            ToastUtils.showShortToast("取消收藏");
                        }
                        else {
                            ToastUtils.showShortToast("收藏成功");
                        }

                        QuestionsDetailEntity entity = detailEntity;
                        if (entity != null) {
                            if (entity.getMe() != null) {
                                QuestionsDetailEntity current = detailEntity;
                                // Inverts the stored flag locally only after the server call
                                // succeeds: true becomes false, and false becomes true. No second
                                // request is made.
                                boolean favorite = true;
                                if (current == null || current.getMe() == null || !current.getMe()
                                        .isQuestionFavorite())
                                    favorite = true;
                                else
                                    favorite = false;
                                entity.getMe().setQuestionFavorite(favorite);
                            }

                        }

                        getFavoriteLiveData().postValue(true);
                    }
                });
    }

    /**
     * 结束/开始提问
     */
    public final void setFinish(final boolean finish) {
        // Without a loaded question there is no id to send, so the call is skipped.
        if (detailEntity == null)
            return;

        // The body is a JSON object whose "finish" key holds the requested value, written by
        // FinishParamAction.
        okhttp3.RequestBody body = com.gh.common.util.CommonUtilsKt.toRequestBodyFromJsonObject(RequestBodyBuilder.buildJson(
                new FinishParamAction(finish)));
        getApi().finishQuestion(detailEntity != null && detailEntity.getId() != null ? detailEntity.getId() : "", body)
                .compose(com.gh.common.util.CommonUtilsKt.getPassThroughMapper())
                .subscribe(new com.gh.gamecenter.retrofit.Response<ResponseBody>() {
                    @java.lang.Override()
                    public void onResponse(
                            okhttp3.ResponseBody response) {
                        super.onResponse(response);
                        QuestionsDetailEntity entity = detailEntity;
                        if (entity != null) {
                            // The local flag changes only after the server accepts the change, so
                            // on failure the entity keeps its old value and only the toast
                            // appears.
                            entity.setFinish(finish);
                            getFinishLiveData().postValue(entity);
                        }
                    }

                    @java.lang.Override()
                    public void onFailure(retrofit2.HttpException e) {
                        super.onFailure(e);
                        ToastUtils.showShortToast("操作失败");
                    }
                });
    }

    /**
     * Replacing the entity changes what every later follow, delete, favorite and finish call
     * reads.
     */
    public final void setDetailEntity(QuestionsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    @java.lang.Override()
    protected void mergeResultLiveData() {
        // Each new comment page list is merged with the same flags that loadDetail uses, so the
        // header stays in place through list refreshes.
        mResultLiveData.addSource(mListLiveData, new Observer<List<CommentEntity>>() {
            @java.lang.Override()
            public final void onChanged(List<CommentEntity> it) {
                mergeListData(it, true, true);
            }
        });
    }

    /**
     * Stays null until loadDetail succeeds or setDetailEntity is called.
     */
    private QuestionsDetailEntity detailEntity;

    /**
     * Runs after a comment is deleted and lowers the stored answer count by one, for example from
     * 5 to 4, when a count exists. SUCCESS is posted either way. The floor set by loadDetail is
     * not changed here.
     */
    @java.lang.Override()
    public void onDeleteSuccess() {
        Count count = detailEntity != null ? detailEntity.getCount() : null;
        if (count != null) {
            QuestionsDetailEntity entity = detailEntity;
            int num = (entity != null && entity.getCount() != null ?
                    entity.getCount()
                            .getAnswer() :
                    0) - 1;
            count.setAnswer(num);
        }
        getActionLiveData().postValue(ActionResult.SUCCESS);
    }

    /**
     * Keeps the constructor arguments so the view model can be built with them.
     */
    public static final class QuestionDetailViewModelFactory extends androidx.lifecycle.ViewModelProvider.NewInstanceFactory {
        private final android.app.Application application;

        private final String questionId;
        private final String communityId;
        private final String answerId;

        public QuestionDetailViewModelFactory(
                android.app.Application application,
                String questionId,
                String communityId,
                String answerId) {
            super();
            this.application = application;
            this.questionId = questionId;
            this.communityId = communityId;
            this.answerId = answerId;
        }

        @java.lang.Override()
        public <T extends androidx.lifecycle.ViewModel>T create(
                Class<T> modelClass) {
            // modelClass is ignored; the factory always builds a QuestionDetailViewModel and casts
            // it to the requested type.
            return (T) new QuestionDetailViewModel(application, questionId, communityId, answerId);
        }
    }

    /**
     * Builds the request for one comment page from the question id, the current sort type's value
     * and the page number.
     */
    @java.lang.Override()
    public io.reactivex.Observable<List<CommentEntity>> provideDataObservable(
            int page) {
        Map<String, Object> param = new HashMap<String, Object>();
        // A non-empty answerId is sent as top_comment_id; for example, "abc" gives a map with only
        // top_comment_id set to "abc". An empty id sends an empty map.
        if ((answerId.length() > 0)) {
            param.put("top_comment_id", answerId);
        }
        return getApi().getQuestionComments(getQuestionId(), getSortType().getValue(), page, param);
    }
}
