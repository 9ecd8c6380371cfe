/*
 * Supplies the comment list for one video and turns it into display rows. Pages come from
 * provideDataObservable, and mergeResultLiveData rebuilds the whole row list each time the base
 * class's list LiveData changes, reading the base load status to pick a placeholder row when the
 * list is empty. onDeleteSuccess keeps the cached video's comment count in step after a delete and
 * signals the UI through commentDeletedLiveData; the cached video has to be given through
 * setVideoEntity for the count to change.
 */
package com.gh.gamecenter.qa.video.detail.comment;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.qa.article.detail.CommentItem;
import com.gh.gamecenter.qa.comment.base.BaseCommentViewModel;
import com.gh.gamecenter.qa.entity.Count;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class VideoCommentViewModel extends BaseCommentViewModel {
    /**
     * Posted true after each successful delete; the value carries no other data.
     */
    private final MutableLiveData<Boolean> commentDeletedLiveData = new MutableLiveData<>();
    /**
     * Null until setVideoEntity is called, and while null a delete only fires the event.
     */
    private ForumVideoEntity videoEntity;

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final String videoId;
        private final String bbsId;

        public Factory(String videoId, String bbsId) {
            super();
            this.videoId = videoId;
            this.bbsId = bbsId;
        }

        /**
         * modelClass is ignored; each call returns a new VideoCommentViewModel with the stored
         * video and forum ids.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp app = HaloApp.getInstance();
            return (T) new VideoCommentViewModel(app.getApplication(), videoId, bbsId);
        }
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, new Observer<List<CommentEntity>>() {
            @Override
            public final void onChanged(List<CommentEntity> data) {
                ArrayList<CommentItem> result = new ArrayList<>();

                // A null or empty list becomes a single placeholder row when the first load found
                // nothing; this check runs before the failed check, though both need an empty
                // list.
                if (data == null || data.isEmpty()) {
                    LiveData loadStatus = mLoadStatusLiveData;
                    if ((LoadStatus) loadStatus.getValue() == LoadStatus.INIT_EMPTY) {
                        result.add(new CommentItem(null, null, null, null, null, null, true, null, 191, null));
                        mResultLiveData.postValue(result);
                        return;
                    }
                }

                // If the first load failed, the list is instead one error row; e.g. empty data
                // with INIT_FAILED skips the block above and lands here.
                if (data == null || data.isEmpty()) {
                    LiveData loadStatus = mLoadStatusLiveData;
                    if ((LoadStatus) loadStatus.getValue() == LoadStatus.INIT_FAILED) {
                        result.add(new CommentItem(null, null, null, null, null, true, null, null, 223, null));
                        mResultLiveData.postValue(result);
                        return;
                    }
                }

                // Otherwise each comment becomes one row and one trailing row is appended after
                // them, so an empty but non-null list with another status yields only that
                // trailing row.
                for (CommentEntity comment : data) {
                    result.add(new CommentItem(null, null, null, comment, null, null, null, null, 247, null));
                }

                result.add(new CommentItem(null, null, null, null, null, null, null, true, 127, null));
                mResultLiveData.postValue(result);
            }
        });
    }

    @Override
    public Observable<List<CommentEntity>> provideDataObservable(int page) {
        // Only the current sort value is sent besides the page; it is read at call time, so a sort
        // change applies from the next page request.
        Map args = MapsKt.mapOf(TuplesKt.to("sort", getSortType().getValue()));

        return getApi().getVideoComments(this.getVideoId(), page, args);

    }

    @Override
    public void onDeleteSuccess() {

        // Both the entity and its count must exist; the count is then lowered by one, e.g. 5 to 4.
        if (videoEntity != null && videoEntity.getCount() != null) {
            Count count = videoEntity.getCount();
            Count currentCount = videoEntity.getCount();
            int comment = currentCount != null ? currentCount.getComment() : 0;
            count.setComment(--comment);
        }

        // Posted even when no entity was set, so the UI is told of every delete.
        commentDeletedLiveData.postValue(true);
    }

    public final MutableLiveData<Boolean> getCommentDeletedLiveData() {
        return this.commentDeletedLiveData;
    }

    public final ForumVideoEntity getVideoEntity() {
        return this.videoEntity;
    }

    public final void setVideoEntity(ForumVideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    public VideoCommentViewModel(Application application, String videoId, String bbsId) {
        // The base receives empty strings as its second and fourth arguments; only the video id
        // and forum id are supplied.
        super(application, "", videoId, "", bbsId);
    }
}
