/*
 * Loads a single comment and the pages of its replies for an article, a video or a question.
 * BaseCommentViewModel's paging calls provideDataSingle for each page and merges the list into
 * mResultLiveData. loadComment fetches the comment on its own, gives it its floor, installs it as
 * the header row and merges again. Factory exists because this view model needs constructor
 * arguments that the default factory cannot supply.
 */
package com.gh.gamecenter.qa.comment.articledetail;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.qa.article.detail.CommentItem;
import com.gh.gamecenter.qa.comment.base.BaseCommentViewModel;
import com.gh.gamecenter.retrofit.BiResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * One comment (of an article, a video or a question) as the list header, with its replies paged
 * below it. The first non-empty id of article, video and question picks the endpoints.
 */
public final class SingleCommentViewModel extends BaseCommentViewModel {

    private final String commentId;

    /**
     * Null until loadComment succeeds, or until setEntity replaces it.
     */
    private CommentEntity entity;

    /**
     * Floor shown on the loaded comment; -1 until the fragment sets it from its "position"
     * argument.
     */
    private int position = -1;

    public SingleCommentViewModel(Application application, String articleId, String videoId, String questionId,
                                  String communityId, String commentId) {
        super(application, articleId, videoId, questionId, communityId);
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public CommentEntity getEntity() {
        return entity;
    }

    public void setEntity(CommentEntity entity) {
        this.entity = entity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Single<List<CommentEntity>> provideDataSingle(int page) {
        // sort is read from the base's current sort type on every page request, so a reload after
        // switching sort fetches in the new order.
        String sort = getSortType().getValue();
        // The ids must be non-null, with empty meaning unused, because length() is called on each
        // of them.
        if (getArticleId().length() > 0) {
            return getApi().getCommentList(getCommunityId(), getArticleId(), commentId, sort, page);
        } else if (getVideoId().length() > 0) {
            return getApi().getVideoReplies(getVideoId(), commentId, sort, page);
        } else {
            // The question endpoint is the fallback: it is used whenever the article and video ids
            // are both empty.
            return getApi().getQuestionCommentReplies(getQuestionId(), commentId, sort, page);
        }
    }

    @Override
    public Observable<List<CommentEntity>> provideDataObservable(int page) {
        return null;
    }

    @Override
    protected void mergeResultLiveData() {
        // Only changes to the list trigger a merge. The header is not a source here, which is why
        // loadComment merges again after setting it.
        mResultLiveData.addSource(mListLiveData, list -> mergeListData(list, false, false));
    }

    /**
     * Loads the comment itself; the result goes to the action LiveData (SUCCESS, DELETED on a 404,
     * NETWORK_ERROR otherwise).
     */
    @SuppressLint("CheckResult")
    public void loadComment() {
        Single<CommentEntity> single;
        if (getArticleId().length() > 0) {
            single = getApi().getCommentDetail(getCommunityId(), getArticleId(), commentId);
        } else if (getVideoId().length() > 0) {
            single = getApi().getVideoComment(getVideoId(), commentId);
        } else {
            single = getApi().getQuestionCommentDetail(getQuestionId(), commentId);
        }
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<CommentEntity>() {
            @Override
            public void onSuccess(CommentEntity data) {
                entity = data;
                // The floor is taken from position, so setPosition has to run before loadComment;
                // if it has not, the comment gets floor -1.
                data.setFloor(position);
                setFloor(data.getReply());
                // Only the commentTop slot is filled, which makes a header row out of the comment.
                setHeaderItem(new CommentItem(null, null, data, null, null, null, null, null));
                // postValue delivers SUCCESS on a later main-loop pass, after the merge below has
                // already run.
                getActionLiveData().postValue(ActionResult.SUCCESS);
                // Pages that arrived before the comment were merged without the header.
                mergeListData(mListLiveData.getValue(), false, false);
            }

            @Override
            public void onFailure(Exception exception) {
                // A 404 reports DELETED. Every other error, whether HTTP or not, reports
                // NETWORK_ERROR.
                if (exception instanceof HttpException && ((HttpException) exception).code() == 404) {
                    getActionLiveData().postValue(ActionResult.DELETED);
                } else {
                    getActionLiveData().postValue(ActionResult.NETWORK_ERROR);
                }
            }
        });
    }

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String articleId;
        private final String videoId;
        private final String questionId;
        private final String communityId;
        private final String commentId;

        public Factory(Application application, String articleId, String videoId, String questionId,
                       String communityId, String commentId) {
            this.application = application;
            this.articleId = articleId;
            this.videoId = videoId;
            this.questionId = questionId;
            this.communityId = communityId;
            this.commentId = commentId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // create returns this view model whatever modelClass asks for, so the factory must
            // only be used to obtain SingleCommentViewModel.
            return (T) new SingleCommentViewModel(application, articleId, videoId, questionId, communityId, commentId);
        }
    }
}
