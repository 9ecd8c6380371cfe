/*
 * Holds one article comment and pages its replies for the comment screen. loadComment fetches the
 * comment detail off the main thread, keeps it as the header, copies floor2 onto it and posts
 * SUCCESS, DELETED or NETWORK_ERROR to the action live data. provideDataSingle supplies each reply
 * page for the same comment id in the current sort order. mergeResultLiveData merges every new
 * list value, and loadComment merges once more after setting the header, so the header still shows
 * when a reply page arrived first. The fragment creates instances through Factory.
 */
package com.gh.gamecenter.qa.article.detail.comment;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.qa.article.detail.CommentItem;
import com.gh.gamecenter.qa.comment.base.BaseCommentViewModel;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

public final class ArticleDetailCommentViewModel extends BaseCommentViewModel {

    private String commentId;

    /**
     * Null until loadComment succeeds; the fragment treats null as not loaded yet.
     */
    private CommentEntity comment;

    /**
     * List position passed in by the fragment, -1 until setFloor2 is called; it is copied onto the
     * comment when the detail arrives.
     */
    private int floor2;

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final String articleId;

        private final String commentId;

        private final Application application;

        private final String communityId;
        public Factory(Application application, String articleId, String communityId, String commentId) {
            Intrinsics.checkNotNullParameter(application, "application");
            Intrinsics.checkNotNullParameter(articleId, "articleId");
            Intrinsics.checkNotNullParameter(communityId, "communityId");
            Intrinsics.checkNotNullParameter(commentId, "commentId");
            this.application = application;
            this.articleId = articleId;
            this.communityId = communityId;
            this.commentId = commentId;
        }

        /**
         * Ignores modelClass and always builds this view model, cast to the requested type.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            return (T) new ArticleDetailCommentViewModel(this.application, this.articleId, this.communityId, this.commentId);
        }
    }

    public final CommentEntity getComment() {
        return this.comment;
    }

    @Override
    public Single<List<CommentEntity>> provideDataSingle(int page) {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
        // Each page requests the replies of commentId in the current sort order; the page number
        // is passed through unchanged.
        Single<List<CommentEntity>> commentList = instance.getApi().getCommentList(getCommunityId(), getArticleId(), this.commentId, getSortType().getValue(), page);
        Intrinsics.checkNotNullExpressionValue(commentList, "RetrofitManager.getInsta…rentSortType.value, page)");
        return commentList;
    }

    @Override
    public Observable<List<CommentEntity>> provideDataObservable(int page) {
        return null;
    }

    /**
     * Every list change is merged with the header through the same call that loadComment uses.
     */
    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<CommentEntity>>() {
            @Override
            public final void onChanged(List<CommentEntity> list) {
                ArticleDetailCommentViewModel.this.mergeListData(list, false, false);
            }
        });
    }

    @android.annotation.SuppressLint(value = {"CheckResult"})
    public final void loadComment() {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
        // subscribeOn(io) with no observeOn means both callbacks run on a background thread, which
        // is why results are published with postValue.
        instance.getApi().getCommentDetail(getCommunityId(), getArticleId(), this.commentId).subscribeOn(Schedulers.io()).subscribe(new BiResponse<CommentEntity>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(CommentEntity data) {
                Intrinsics.checkNotNullParameter(data, "data");
                ArticleDetailCommentViewModel.this.setComment(data);
                CommentEntity loadedComment = ArticleDetailCommentViewModel.this.getComment();
                if (loadedComment != null) {
                    loadedComment.setFloor(ArticleDetailCommentViewModel.this.getFloor2());
                }
                // The base floor is set to the comment's reply count, the same value that
                // onActivityResult writes after a new reply.
                ArticleDetailCommentViewModel.this.setFloor(data.getReply());
                // The header item carries only the comment; every other slot is null.
                ArticleDetailCommentViewModel.this.setHeaderItem(new CommentItem(null, null, data, null, null, null, null, null));
                ArticleDetailCommentViewModel.this.getActionLiveData().postValue(BaseCommentViewModel.ActionResult.SUCCESS);
                LiveData listLiveData = ArticleDetailCommentViewModel.this.mListLiveData;
                Intrinsics.checkNotNullExpressionValue(listLiveData, "mListLiveData");
                // The current list value may still be null when no reply page has loaded yet.
                ArticleDetailCommentViewModel.this.mergeListData((List) listLiveData.getValue(), false, false);
            }

            @Override
            public void onFailure(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                // An HTTP error whose status code as text starts with 404 counts as deleted, so a
                // 404 gives DELETED. A 500, or a non-HTTP failure such as a lost connection, gives
                // NETWORK_ERROR.
                if (exception instanceof HttpException
                        && StringsKt.startsWith(String.valueOf(((HttpException) exception).code()), "404", false)) {
                    ArticleDetailCommentViewModel.this.getActionLiveData().postValue(BaseCommentViewModel.ActionResult.DELETED);
                } else {
                    ArticleDetailCommentViewModel.this.getActionLiveData().postValue(BaseCommentViewModel.ActionResult.NETWORK_ERROR);
                }
            }
        });

    }

    public final int getFloor2() {
        return this.floor2;
    }

    public final void setComment(CommentEntity commentEntity) {
        this.comment = commentEntity;
    }

    public final void setFloor2(int i) {
        this.floor2 = i;
    }

    public ArticleDetailCommentViewModel(Application application, String articleId, String communityId, String commentId) {
        // The base class gets empty strings as its second and third string arguments, and floor2
        // starts at -1, the same value the fragment sets when it has no arguments.
        super(application, articleId, "", "", communityId);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(communityId, "communityId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        this.commentId = commentId;
        this.floor2 = -1;
    }
}
