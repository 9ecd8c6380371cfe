/*
 * Drives a page showing one game rating comment and its replies. It fetches the game, then the
 * comment if none was passed in, then pages of replies, and flattens them all into RatingListItem
 * rows. Requests run on the io scheduler and deliver on the main thread. Results are reported
 * through LiveData for list status, a loading flag and a submit dialog. Loading starts in the
 * constructor, after the status mapping is attached. Posting replies, voting on replies, and
 * liking or unliking the comment all send the current game and comment ids; an id becomes null
 * when its object is missing.
 */
package com.gh.gamecenter.gamedetail.rating;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.json.RequestBodyBuilder;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.ResponseMapper;
import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.ErrorEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.ArrayList;
import java.util.List;

import com.fenvifen.utils.Utils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Pages of RatingReplyEntity come from provideDataObservable and are rebuilt into rows in
 * mergeResultLiveData. game and comment are mutable so that loadGame and loadComment can fill them
 * in after construction.
 */
public final class RatingReplyViewModel extends ListViewModel2<RatingReplyEntity, RatingListItem> {
    /**
     * Used for the comment, the replies and every vote call; only loadGame goes through
     * sensitiveApi.
     */
    private final GameCenterApi api;
    /**
     * Carries the submit dialog state: submitReply posts a showing state before the request and a
     * hidden state on either outcome.
     */
    private final MediatorLiveData<LoadingDialogFragment.LoadingState> dialogLiveData;
    private final String gameId;
    /**
     * Posted TRUE once the game and comment are in place and the reply refresh starts, and FALSE
     * when loadComment fails.
     */
    private final MediatorLiveData<Boolean> loadingLiveData;
    private final GameCenterApi sensitiveApi;
    /**
     * Sort key sent with every reply page request; it starts as time:1 and is replaced by
     * setSortValue.
     */
    private String sortOrder;
    /**
     * Public mediator that the page observes. It relays the base list status with INIT states
     * renamed. loadGame and loadComment also post INIT_EMPTY or INIT_FAILED to it directly, and
     * those values bypass the mapping.
     */
    public final MediatorLiveData<LoadStatus> loadStatus = new MediatorLiveData<>();
    private GameEntity game;
    /**
     * Id given at construction. loadComment fetches by it and likeComment reports it to
     * ActionTracker; other server calls use comment.getId() instead.
     */
    private final String commentId;
    private RatingComment comment;
    /**
     * Only stored and returned by isExpanded; nothing else in this class reads it.
     */
    private final boolean expanded;

    /**
     * Builds the view model with the application taken from HaloApp rather than from the provider,
     * passing the five constructor values through unchanged.
     */
    public static final class RatingReplyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final RatingComment comment;
        private final String commentId;
        private final GameEntity game;
        private final String gameId;
        private final boolean expanded;

        public RatingReplyViewModelFactory(String gameId, GameEntity game, String commentId, RatingComment comment, boolean expanded) {
            this.gameId = gameId;
            this.game = game;
            this.commentId = commentId;
            this.comment = comment;
            this.expanded = expanded;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Clears the reply data on the passed comment before the view model takes it.
            // loadComment does the same to a fetched comment, so a comment from either source
            // starts without reply data.
            RatingComment ratingComment = this.comment;
            if (ratingComment != null) {
                ratingComment.setReplyData(null);
            }
            return (T) new RatingReplyViewModel(HaloApp.getInstance().getApplication(), this.gameId, this.game, this.commentId, this.comment, this.expanded);
        }
    }

    /**
     * Builds both API handles, sets the default sort and attaches the status mapping, then starts
     * loading. The mapping is attached before loadInitialData so it is in place when the first
     * status changes arrive.
     */
    public RatingReplyViewModel(Application application, String gameId, GameEntity game, String commentId, RatingComment comment, boolean expanded) {
        super(application);
        this.gameId = gameId;
        this.game = game;
        this.commentId = commentId;
        this.comment = comment;
        this.expanded = expanded;
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        this.api = instance.getApi();
        RetrofitManager retrofitManager = RetrofitManager.getInstance(application);
        this.sensitiveApi = retrofitManager.getSensitiveApi();
        this.loadingLiveData = new MediatorLiveData<>();
        this.dialogLiveData = new MediatorLiveData<>();
        this.sortOrder = "time:1";
        // Initial load states are shown as list states on this page
        this.loadStatus.addSource(this.mLoadStatusLiveData, new Observer<LoadStatus>() {
            @Override
            public final void onChanged(LoadStatus loadStatus) {
                // A null status skips the switch and is relayed as null by the last line.
                if (loadStatus != null) {
                    switch (loadStatus) {
                        // A finished first page and an empty one both become LIST_OVER, so the
                        // page shows the same end state for either.
                        case INIT_OVER:
                        case INIT_EMPTY:
                            RatingReplyViewModel.this.loadStatus.postValue(LoadStatus.LIST_OVER);
                            return;
                        case INIT_FAILED:
                            RatingReplyViewModel.this.loadStatus.postValue(LoadStatus.LIST_FAILED);
                            return;
                        case INIT_LOADING:
                            RatingReplyViewModel.this.loadStatus.postValue(LoadStatus.LIST_LOADING);
                            return;
                        case INIT_LOADED:
                            RatingReplyViewModel.this.loadStatus.postValue(LoadStatus.LIST_LOADED);
                            return;
                        default:
                            break;
                    }
                }
                // Any state other than the five INIT ones passes through unchanged; for example,
                // LIST_LOADED stays LIST_LOADED.
                RatingReplyViewModel.this.loadStatus.postValue(loadStatus);
            }
        });
        loadInitialData();
    }

    /**
     * Bridge for a defaulted vote argument: when bit 2 of mask is set, vote becomes true before
     * voteReply runs, and marker is ignored. Example: mask 2 with vote false still sends an
     * upvote.
     */
    public static void voteReply$default(RatingReplyViewModel viewModel, String replyId, boolean vote, kotlin.jvm.functions.Function0 callback, int mask, Object marker) {
        if ((mask & 2) != 0) {
            vote = true;
        }
        viewModel.voteReply(replyId, vote, callback);
    }

    public final RatingComment getComment() {
        return this.comment;
    }

    /**
     * Fetches the comment by commentId. On success it stores the comment with reply data cleared
     * and only then refreshes the replies, because provideDataObservable needs the comment id. The
     * loading flag is posted TRUE after the refresh starts.
     */
    public final void loadComment() {
        this.api.getRatingComment(this.gameId, this.commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<RatingComment>() {
            @Override
            public void onResponse(RatingComment ratingComment) {
                if (ratingComment != null) {
                    ratingComment.setReplyData(null);
                }
                RatingReplyViewModel.this.setComment(ratingComment);
                RatingReplyViewModel.this.load(LoadType.REFRESH);
                RatingReplyViewModel.this.getLoadingLiveData().postValue(Boolean.TRUE);
            }

            @Override
            public void onFailure(HttpException e) {
                // A 404 shows the empty state with a toast. Any other failure, including a null
                // exception, shows the failed state. Both paths clear the loading flag.
                if (e != null && e.code() == 404) {
                    RatingReplyViewModel.this.loadStatus.postValue(LoadStatus.INIT_EMPTY);
                    Utils.showToast(RatingReplyViewModel.this.getApplication(), R.string.comment_failed_unable);
                } else {
                    RatingReplyViewModel.this.loadStatus.postValue(LoadStatus.INIT_FAILED);
                }
                RatingReplyViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
            }
        });
    }

    public final String getCommentId() {
        return this.commentId;
    }

    public final GameEntity getGame() {
        return this.game;
    }

    @Override
    public LiveData<LoadStatus> getLoadStatusLiveData() {
        return this.loadStatus;
    }

    public final MediatorLiveData<LoadingDialogFragment.LoadingState> getDialogLiveData() {
        return this.dialogLiveData;
    }

    public final MediatorLiveData<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    /**
     * Chooses the start path. A non-empty gameId always fetches the game first, even when game and
     * comment were passed in. Otherwise the fetch runs if either object is missing. Only with no
     * gameId and both objects present does it skip the fetch and refresh the replies straight
     * away.
     */
    public final void loadInitialData() {
        CharSequence charSequence = this.gameId;
        if (charSequence != null && charSequence.length() != 0) {
            loadGame();
        } else if (this.game == null || this.comment == null) {
            loadGame();
        } else {
            // Posting a null list first makes the observer from mergeResultLiveData emit the game
            // and comment rows before any reply page arrives.
            this.mListLiveData.postValue(null);
            load(LoadType.REFRESH);
        }
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setComment(RatingComment ratingComment) {
        this.comment = ratingComment;
    }

    public final void setGame(GameEntity gameEntity) {
        this.game = gameEntity;
    }

    @Override
    public io.reactivex.Observable<List<RatingReplyEntity>> provideDataObservable(int page) {
        // Requests one page of replies for the given page number with the current sort; a missing
        // game or comment sends null for its id.
        GameCenterApi gameCenterApi = this.api;
        GameEntity gameEntity = this.game;
        io.reactivex.Observable<List<RatingReplyEntity>> observable = gameCenterApi.getCommentReply(gameEntity != null ? gameEntity.getId() : null, this.comment != null ? this.comment.getId() : null, this.sortOrder, page);
        return observable;
    }

    @Override
    protected void mergeResultLiveData() {
        // Rebuilds the whole row list on every list change: the game row, then the comment row,
        // then an optional reply-count row, then one row per reply.
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<RatingReplyEntity>>() {
            @Override
            public final void onChanged(List<RatingReplyEntity> list) {
                Integer reply;
                ArrayList<RatingListItem> items = new ArrayList<>();
                RatingListItem gameItem = new RatingListItem(null, null, null, null, 15, null);
                gameItem.setGameEntity(RatingReplyViewModel.this.getGame());
                items.add(gameItem);
                RatingListItem commentItem = new RatingListItem(null, null, null, null, 15, null);
                commentItem.setComment(RatingReplyViewModel.this.getComment());
                items.add(commentItem);
                // The count row is chosen by comparing the comment's stored reply count with the
                // loaded list size. With no comment there is no count row, though the comment row
                // is still added.
                if (RatingReplyViewModel.this.getComment() != null) {
                    RatingListItem replyCountItem = new RatingListItem(null, null, null, null, 15, null);
                    // If more replies were loaded than the comment records, the list size wins and
                    // is written back to the comment. Example: stored 3 and loaded 5 gives a row
                    // showing 5, and the comment now holds 5.
                    if (list != null && list.size() > RatingReplyViewModel.this.getComment().getReply()) {
                        replyCountItem.setReplyCount(Integer.valueOf(list.size()));
                        RatingComment comment = RatingReplyViewModel.this.getComment();
                        if (comment != null) {
                            comment.setReply(list.size());
                        }
                        items.add(replyCountItem);
                    } else if (RatingReplyViewModel.this.getComment().getReply() > 0) {
                        RatingComment comment = RatingReplyViewModel.this.getComment();
                        if (comment != null) {
                            reply = Integer.valueOf(comment.getReply());
                        } else {
                            reply = null;
                        }
                        replyCountItem.setReplyCount(reply);
                        items.add(replyCountItem);
                    }
                }
                // A null list, such as the one posted by loadInitialData, yields only the header
                // rows.
                if (list != null) {
                    for (RatingReplyEntity ratingReplyEntity : list) {
                        RatingListItem replyItem = new RatingListItem(null, null, null, null, 15, null);
                        replyItem.setReply(ratingReplyEntity);
                        items.add(replyItem);
                    }
                }
                RatingReplyViewModel.this.mResultLiveData.postValue(items);
            }
        });
    }

    /**
     * Replaces the sort key and triggers a REFRESH load, so the replies are fetched again in the
     * new order.
     */
    public final void setSortValue(String sortValue) {
        this.sortOrder = sortValue;
        load(LoadType.REFRESH);
    }

    /**
     * Posts content as a reply: to the comment itself when replyId is null or empty, otherwise to
     * that reply. The JSON body holds the content and device fields from CommentBodyBuilder.
     */
    public final void submitReply(String replyId, String content, final kotlin.jvm.functions.Function0<Unit> successCallback) {
        io.reactivex.Observable<ResponseBody> observable;
        this.dialogLiveData.postValue(new LoadingDialogFragment.LoadingState("提交中...", true));
        RequestBody body = CommonUtilsKt.toRequestBody(RequestBodyBuilder.buildJson(new CommentBodyBuilder(content)));
        if (replyId == null || replyId.length() == 0) {
            GameCenterApi gameCenterApi = this.api;
            GameEntity gameEntity = this.game;
            observable = gameCenterApi.postCommentReply(gameEntity != null ? gameEntity.getId() : null, this.comment != null ? this.comment.getId() : null, body);
        } else {
            GameCenterApi gameCenterApi = this.api;
            GameEntity gameEntity = this.game;
            observable = gameCenterApi.postReplyToReply(gameEntity != null ? gameEntity.getId() : null, this.comment != null ? this.comment.getId() : null, replyId, body);
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException e) {
                super.onFailure(e);
                RatingReplyViewModel.this.getDialogLiveData().postValue(new LoadingDialogFragment.LoadingState("提交中...", false));
                Application application = RatingReplyViewModel.this.getApplication();
                retrofit2.Response<?> response;
                ResponseBody errorBody;
                String errorMessage;
                if (e != null && (response = e.response()) != null && (errorBody = response.errorBody()) != null) {
                    // An unreadable error body is rethrown as an unchecked exception. With no
                    // response or no body, the error toast gets null.
                    try { errorMessage = errorBody.string(); } catch (java.io.IOException ex) { throw new RuntimeException(ex); }
                } else {
                    errorMessage = null;
                }
                ToastUtils2.showErrorToast(application, errorMessage, false);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                // On success the callback runs first; then the comment's reply count is raised by
                // one and the replies are refreshed.
                super.onResponse(responseBody);
                RatingReplyViewModel.this.getDialogLiveData().postValue(new LoadingDialogFragment.LoadingState("提交中...", false));
                Utils.showToast(RatingReplyViewModel.this.getApplication(), "发表成功");
                successCallback.invoke();
                RatingComment comment = RatingReplyViewModel.this.getComment();
                RatingComment comment2 = RatingReplyViewModel.this.getComment();
                // Because the count is raised before the refresh, the rebuilt count row uses it.
                // Example: a count of 4 becomes 5, and a refreshed list of 5 is not larger, so 5
                // is shown.
                comment.setReply(comment2.getReply() + 1);
                RatingReplyViewModel.this.load(LoadType.REFRESH);
            }
        });
    }

    /**
     * Adds the user's vote to a reply when vote is true and removes it otherwise. It then updates
     * the matching loaded reply in place and runs callback.
     */
    public final void voteReply(final String replyId, final boolean vote, final kotlin.jvm.functions.Function0<Unit> callback) {
        io.reactivex.Observable<ResponseBody> observable;
        if (vote) {
            GameCenterApi gameCenterApi = this.api;
            GameEntity gameEntity = this.game;
            observable = gameCenterApi.voteReply(gameEntity != null ? gameEntity.getId() : null, this.comment != null ? this.comment.getId() : null, replyId);
        } else {
            GameCenterApi gameCenterApi = this.api;
            GameEntity gameEntity = this.game;
            observable = gameCenterApi.unvoteGameCommentReply(gameEntity != null ? gameEntity.getId() : null, this.comment != null ? this.comment.getId() : null, replyId);
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException e) {
                retrofit2.Response<?> response;
                ResponseBody errorBody;
                String bodyString;
                if (e != null && (response = e.response()) != null && (errorBody = response.errorBody()) != null) {
                    try { bodyString = errorBody.string(); } catch (java.io.IOException ex) { throw new RuntimeException(ex); }
                } else {
                    bodyString = null;
                }
                ErrorEntity errorEntity;
                // A body that is not valid ErrorEntity JSON is logged and treated as having no
                // code, which leads to the plain error toast.
                if (bodyString != null) {
                    try {
                        errorEntity = (ErrorEntity) GsonUtils.getGson().fromJson(bodyString, new VoteErrorType().getType());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        errorEntity = null;
                    }
                } else {
                    errorEntity = null;
                }
                Integer code;
                if (errorEntity != null) {
                    code = errorEntity.getCode();
                } else {
                    code = null;
                }
                // Error code 403008 is handled like a successful response
                if (code == null || code.intValue() != 403008) {
                    Application application = RatingReplyViewModel.this.getApplication();
                    ToastUtils2.showErrorToast(application, bodyString, false);
                    return;
                }
                // Reuses the success path, so the toast, the local vote change and the callback
                // all still happen.
                onResponse(null);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                Utils.showToast(RatingReplyViewModel.this.getApplication(), vote ? "点赞成功" : "取消点赞");
                // Entries of the current list are changed in place and the list is not posted
                // again; every reply with a matching id is updated. Example: vote true on a reply
                // with 7 votes marks it voted and makes it 8, while vote false makes it 6.
                List<RatingReplyEntity> list = RatingReplyViewModel.this.mListLiveData.getValue();
                if (list != null) {
                    for (RatingReplyEntity ratingReplyEntity : list) {
                        if (Intrinsics.areEqual(ratingReplyEntity.getId(), replyId)) {
                            ratingReplyEntity.getMe().setVoted(vote);
                            ratingReplyEntity.setVote(vote ? ratingReplyEntity.getVote() + 1 : ratingReplyEntity.getVote() - 1);
                        }
                    }
                }
                callback.invoke();
            }
        });
    }

    /**
     * Fetches the game through sensitiveApi and maps it with ResponseMapper.gameMapper before
     * storing it. The comment is fetched next only if none is held; otherwise the replies refresh
     * directly.
     */
    private final void loadGame() {
        this.sensitiveApi.getGame(this.gameId).map(ResponseMapper.gameMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<GameEntity>() {
            @Override
            public void onResponse(GameEntity gameEntity) {
                RatingReplyViewModel.this.setGame(gameEntity);
                if (RatingReplyViewModel.this.getComment() == null) {
                    RatingReplyViewModel.this.loadComment();
                } else {
                    RatingReplyViewModel.this.load(LoadType.REFRESH);
                    RatingReplyViewModel.this.getLoadingLiveData().postValue(Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // A 404 shows the empty state with a toast and returns; any other failure shows
                // the failed state.
                if (e != null && e.code() == 404) {
                    RatingReplyViewModel.this.loadStatus.postValue(LoadStatus.INIT_EMPTY);
                    Utils.showToast(RatingReplyViewModel.this.getApplication(), R.string.comment_failed_unable);
                    return;
                }
                RatingReplyViewModel.this.loadStatus.postValue(LoadStatus.INIT_FAILED);
            }
        });
    }

    /**
     * Removes the user's like from the comment. Unlike likeComment and voteReply, every failure
     * here ends in an error toast, and no error code is routed to the success path.
     */
    public final void cancelLike(final kotlin.jvm.functions.Function0<Unit> callback) {
        GameCenterApi gameCenterApi = this.api;
        GameEntity gameEntity = this.game;
        gameCenterApi.unvoteComment(gameEntity != null ? gameEntity.getId() : null, this.comment != null ? this.comment.getId() : null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException e) {
                Application application = RatingReplyViewModel.this.getApplication();
                retrofit2.Response<?> response;
                ResponseBody errorBody;
                String errorMessage;
                if (e != null && (response = e.response()) != null && (errorBody = response.errorBody()) != null) {
                    try { errorMessage = errorBody.string(); } catch (java.io.IOException ex) { throw new RuntimeException(ex); }
                } else {
                    errorMessage = null;
                }
                ToastUtils2.showErrorToast(application, errorMessage, false);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                Utils.showToast(RatingReplyViewModel.this.getApplication(), "取消点赞");
                callback.invoke();
            }
        });
    }

    /**
     * Likes the comment. Failure handling matches voteReply: a body whose code is 403008 goes to
     * onResponse, and any other failure shows the raw body in a toast.
     */
    public final void likeComment(final kotlin.jvm.functions.Function0<Unit> callback) {
        GameCenterApi gameCenterApi = this.api;
        GameEntity gameEntity = this.game;
        gameCenterApi.voteComment(gameEntity != null ? gameEntity.getId() : null, this.comment != null ? this.comment.getId() : null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException e) {
                retrofit2.Response<?> response;
                ResponseBody errorBody;
                String bodyString;
                if (e != null && (response = e.response()) != null && (errorBody = response.errorBody()) != null) {
                    try { bodyString = errorBody.string(); } catch (java.io.IOException ex) { throw new RuntimeException(ex); }
                } else {
                    bodyString = null;
                }
                ErrorEntity errorEntity;
                if (bodyString != null) {
                    try {
                        errorEntity = (ErrorEntity) GsonUtils.getGson().fromJson(bodyString, new LikeErrorType().getType());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        errorEntity = null;
                    }
                } else {
                    errorEntity = null;
                }
                Integer code;
                if (errorEntity != null) {
                    code = errorEntity.getCode();
                } else {
                    code = null;
                }
                // Error code 403008 is handled like a successful response
                if (code == null || code.intValue() != 403008) {
                    Application application = RatingReplyViewModel.this.getApplication();
                    ToastUtils2.showErrorToast(application, bodyString, false);
                    return;
                }
                onResponse(null);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                Utils.showToast(RatingReplyViewModel.this.getApplication(), "点赞成功");
                callback.invoke();
                // Tracking runs after the callback, on both real successes and the 403008 path. It
                // reports the constructor's commentId, not the id of the held comment.
                ActionTracker.trackActionWithId("vote_game_comment", RatingReplyViewModel.this.getCommentId());
            }
        });
    }
}
