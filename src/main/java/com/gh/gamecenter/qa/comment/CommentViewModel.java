/*
 * Loads pages of comments, or one comment's conversation thread, for an answer, a video or a
 * community article; it also posts new comments and replies, deletes comments and keeps per-target
 * text drafts. The constructor fixes the target ids and the CommentType, and each request method
 * switches on that type to pick its endpoint. Results reach the UI only through LiveData: list
 * pages are forwarded from the base class's list LiveData, post outcomes go to replyResult and
 * delete outcomes go to deleteResult. Drafts work only for answer and community article types,
 * because draftDao is set only for those.
 */
package com.gh.gamecenter.qa.comment;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.syncpage.SyncDataEntity;
import com.gh.common.syncpage.SyncDataManager;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DraftDaoProvider;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.CommentDraft;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.login.Resource;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.room.dao.CommentDraftDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class CommentViewModel extends ListViewModel2<CommentEntity, CommentEntity> {
    private String answerId;
    private String commentId;
    private String articleId;
    private String communityId;
    private String videoId;
    private String questionId;
    /**
     * Picks the endpoint in provideDataObservable and postComment, and the draft key in the draft
     * methods.
     */
    private CommentType commentType;
    /**
     * Taken from the isReply constructor argument and only read back through isConversation.
     */
    private boolean conversationMode;
    /**
     * Holds a Resource with an empty JSONObject as data after a successful post, and a Resource
     * without data after a failure, carrying the HttpException when there is one.
     */
    public final MutableLiveData<Resource<JSONObject>> replyResult = new MutableLiveData<>();
    /**
     * Receives the deleted entity on success, or null when the delete request fails.
     */
    private final MutableLiveData<CommentEntity> deleteResult = new MutableLiveData<>();
    /**
     * Stays null for video and question types, so getDraft returns null and clearDraft and
     * saveDraft do nothing for them.
     */
    private CommentDraftDao draftDao;
    /**
     * Top-level comments whose reply count CommentViewHolder2 has already reduced by the inline
     * replies, so a rebind does not reduce it again; held by identity for the life of the screen.
     */
    public final Set<CommentEntity> trimmedComments = Collections.newSetFromMap(new IdentityHashMap<>());

    public CommentViewModel(Application application, String answerId, String commentId,
                            String articleId, String communityId, String videoId, String questionId,
                            CommentType commentType, boolean isReply) {
        super(application);

        this.answerId = answerId;
        this.commentId = commentId;
        this.articleId = articleId;
        this.communityId = communityId;
        this.videoId = videoId;
        this.questionId = questionId;
        this.commentType = commentType;
        this.conversationMode = isReply;

        // Only these four types get a draft DAO.
        if (this.commentType == CommentType.ANSWER || this.commentType == CommentType.ANSWER_CONVERSATION
                || this.commentType == CommentType.COMMUNITY_ARTICLE
                || this.commentType == CommentType.COMMUNITY_ARTICLE_CONVERSATION) {
            draftDao = DraftDaoProvider.INSTANCE.getCommentDraftDao();
        }
    }

    @Override
    protected void
    mergeResultLiveData() {
        // Each page list is passed to the result LiveData unchanged, with no extra items or
        // filtering.
        mResultLiveData.addSource(mListLiveData, new Observer<List<CommentEntity>>() {
            @Override
            public final void onChanged(List<CommentEntity> list) {
                mResultLiveData.postValue(list);
            }
        });
    }

    @Override
    public Observable<List<CommentEntity>> provideDataObservable(int page) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());
        GameCenterApi api = retrofitManager.getApi();
        Observable<List<CommentEntity>> result = null;
        // Plain types fetch the top-level list for their target, while the _CONVERSATION types
        // fetch the thread under commentId.
        switch (commentType) {
            case ANSWER:
                result = api.getAnswerComments(answerId, page);
                break;
            case VIDEO:
                result = api.getVideoComments(videoId, page, MapsKt.emptyMap());
                break;
            case COMMUNITY_ARTICLE:
                result = api.getCommunityArticleComments(communityId, articleId, "time.create:1", page);
                break;
            case ANSWER_CONVERSATION:
                result = api.getAnswerCommentTrace(answerId, commentId, page);
                break;
            case VIDEO_CONVERSATION:
                result = api.getVideoCommentTrace(videoId, commentId, page);
                break;
            case COMMUNITY_ARTICLE_CONVERSATION:
                result = api.getCommunityCommentTrace(communityId, articleId, commentId, page);
                break;
        }

        return result;
    }

    public void
    postComment(String content, final CommentEntity comment) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());
        GameCenterApi api = retrofitManager.getApi();
        // The request body carries a single field, the comment text.
        Map<String, String> data = new HashMap<>();
        data.put("content", content);
        RequestBody body = CommonUtilsKt.createRequestBody(data);
        Observable<ResponseBody> response = null;
        // A null comment posts a new top-level comment, and a non-null one replies to it by its
        // id; any type not listed throws before a request is built.
        switch (commentType) {
            case ANSWER:
            case ANSWER_CONVERSATION:
                response = comment == null ? api.postAnswerComment(answerId, body) : api.replyAnswerComment(answerId, comment.getId(), body);
                break;
            case COMMUNITY_ARTICLE:
            case COMMUNITY_ARTICLE_CONVERSATION:
                response = comment == null ? api.postCommunityArticleComment(communityId, articleId, body) : api.replyCommunityArticleComment(communityId, articleId, comment.getId(), body);
                break;
            case COMMUNITY_QUESTION:
            case COMMUNITY_QUESTION_CONVERSATION:
                response = comment == null ? api.postQuestionComment(questionId, body) : api.replyQuestionComment(questionId, comment.getId(), body);
                break;
            case VIDEO:
            case VIDEO_CONVERSATION:
                response = comment == null ? api.postVideoComment(videoId, body) : api.replyVideoComment(videoId, comment.getId(), body);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The request runs on an IO thread and both callbacks run on the main thread.
        response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void
            onFailure(HttpException exception) {
                Resource<JSONObject> data = new Resource<>();

                if (exception instanceof HttpException) {
                    data.setHttpException(exception);
                    replyResult.postValue(data);
                } else {
                    replyResult.postValue(data);
                }
            }

            @Override
            public void
            onResponse(ResponseBody response) {
                // The draft is removed only after the server accepts the post, so text from a
                // failed post stays saved.
                clearDraft(comment);

                // Success is marked by a Resource that has data, even though that data is an empty
                // JSONObject.
                Resource<JSONObject> data = new Resource<>();
                JSONObject successData = new JSONObject();
                data.setData(successData);
                replyResult.postValue(data);

                String replyId;
                if (comment != null) {
                    replyId = comment.getId();
                    if (replyId != null) {
                        // Both sync keys receive the parent's reply count plus one, so a parent
                        // with 4 replies is synced as 5; the entity passed in is not changed here.
                        SyncDataManager.INSTANCE.postSyncData(new SyncDataEntity(replyId, "ARTICLE_COMMENT_REPLY_COUNT", comment.getReply() + 1, true, false, false));
                        SyncDataManager.INSTANCE.postSyncData(new SyncDataEntity(replyId, "ANSWER_COMMENT_REPLY_COUNT", comment.getReply() + 1, true, false, true));
                    }
                }

                // The new comment's id is read from the response body for tracking, and any read
                // or parse error is swallowed so the post still counts as a success. Only one of
                // this block and the next can run, which matters because the body can be read only
                // once.
                if (commentType == CommentType.COMMUNITY_ARTICLE && comment == null) {
                    try {
                        replyId = new JSONObject(response != null ? response.string() : null).optString("_id");
                        ActionTracker.trackActionWithId("comment_community_article", replyId);
                    } catch (Throwable throwable) {
                    }
                }

                if (commentType == CommentType.VIDEO && comment == null) {
                    try {
                        replyId = new JSONObject(response != null ? response.string() : null).optString("_id");
                        ActionTracker.trackActionWithId("comment_video", replyId);
                    } catch (Throwable throwable) {
                    }
                }
            }
        });
    }

    /**
     * Uses the videoId argument rather than the field. The callback runs only for a non-null reply
     * list, and a failed request does not invoke it at all.
     */
    public void
    loadReplies(String videoId, String commentId, int page, Function1<? super ArrayList<CommentEntity>, Unit> resultCallback) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());
        GameCenterApi api = retrofitManager.getApi();
        api.getVideoCommentReplies(videoId, commentId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ArrayList<CommentEntity>>() {
            @Override
            public void
            onResponse(ArrayList<CommentEntity> replies) {
                super.onResponse(replies);

                if (replies != null) {
                    resultCallback.invoke(replies);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void
    deleteComment(final CommentEntity entity) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());
        // A video's comment is inactivated under this view model's videoId; an answer's comment list
        // has no videoId, so its comment is hidden under the answer.
        Single<ResponseBody> request;
        // When videoId and answerId are both null or empty, the video endpoint is still used.
        if ((videoId == null || videoId.isEmpty()) && answerId != null && !answerId.isEmpty()) {
            // singleOrError turns the answer endpoint's Observable into a Single, which errors if
            // the Observable emits no item or more than one.
            request = retrofitManager.getApi().hideAnswerComment(answerId, entity.getId()).singleOrError();
        } else {
            request = retrofitManager.getApi().inactivateVideoComment(videoId, entity.getId());
        }
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void
            onFailure(Exception exception) {
                super.onFailure(exception);
                // Null tells observers the delete failed.
                deleteResult.postValue(null);
            }

            @Override
            public void
            onSuccess(ResponseBody data) {
                deleteResult.postValue(entity);
            }
        });
    }

    public CommentType
    getCommentType() {
        return commentType;
    }

    public boolean
    isConversation() {
        return conversationMode;
    }

    public String
    getAnswerId() {
        return answerId;
    }

    public String
    getArticleId() {
        return articleId;
    }

    public String
    getCommunityId() {
        return communityId;
    }

    public String
    getQuestionId() {
        return questionId;
    }

    public String
    getVideoId() {
        return videoId;
    }

    public LiveData<Resource<JSONObject>> getReplyResult() {
        return replyResult;
    }

    /**
     * Forgets the last post result, so an observer attached later does not replay it.
     */
    public void clearReplyResult() {
        // This uses setValue rather than postValue, so it must be called on the main thread.
        replyResult.setValue(null);
    }

    public MutableLiveData<CommentEntity> getDeleteResult() {
        return deleteResult;
    }

    public CommentDraft
    getDraft(CommentEntity comment) {
        // A reply's draft is looked up by the parent comment's id, with a null id becoming an
        // empty key. A top-level draft is looked up by answerId or articleId, and every other case
        // returns null.
        if (comment != null) {
            if (draftDao != null) {
                String id = comment.getId();
                if (id == null) {
                    id = "";
                }

                return draftDao.findById(id);
            }
        } else {
            if (commentType == CommentType.ANSWER || commentType == CommentType.ANSWER_CONVERSATION) {
                if (draftDao != null) {
                    return draftDao.findById(answerId);
                }
            }

            if (commentType == CommentType.COMMUNITY_ARTICLE || commentType == CommentType.COMMUNITY_ARTICLE_CONVERSATION) {
                if (draftDao != null) {
                    return draftDao.findById(articleId);
                }
            }
        }

        return null;
    }

    public void
    clearDraft(CommentEntity comment) {
        // Example: replying to comment "c1" deletes key "c1", while a top-level comment on an
        // article deletes the key articleId. For video and question types the key stays empty, but
        // draftDao is null for them, so nothing is deleted.
        String entityId = comment != null ? comment.getId() : null;
        if (entityId == null) {
            entityId = "";
        }
        // Drafts of top-level comments are keyed by the article or answer id
        if (entityId.length() == 0) {
            if (commentType == CommentType.COMMUNITY_ARTICLE || commentType == CommentType.COMMUNITY_ARTICLE_CONVERSATION) {
                entityId = articleId;
            }

            if (commentType == CommentType.ANSWER || commentType == CommentType.ANSWER_CONVERSATION) {
                entityId = answerId;
            }
        }

        if (draftDao != null) {
            draftDao.deleteById(entityId);
        }
    }

    public void
    saveDraft(CommentEntity comment, String content) {
        if (draftDao != null) {
            // Keys are chosen the same way as in getDraft and clearDraft, so a saved draft can be
            // found and removed later.
            String entityId = comment != null ? comment.getId() : null;
            if (entityId == null) {
                entityId = "";
            }
            // Drafts of top-level comments are keyed by the article or answer id
            if (entityId.length() == 0) {
                if (commentType == CommentType.COMMUNITY_ARTICLE || commentType == CommentType.COMMUNITY_ARTICLE_CONVERSATION) {
                    entityId = articleId;
                }

                if (commentType == CommentType.ANSWER || commentType == CommentType.ANSWER_CONVERSATION) {
                    entityId = answerId;
                }
            }

            // Empty content deletes the stored draft instead of keeping an empty one; content must
            // not be null.
            if (content.length() > 0) {
                CommentDraft draft = new CommentDraft(entityId, content);

                // The update reports how many rows it changed, and 0 means no draft exists yet, so
                // the draft is inserted. A failing insert is swallowed, which leaves the draft
                // unsaved without an error.
                if (draftDao.update(draft) <= 0) {
                    try {
                        draftDao.insert(draft);
                    } catch (Throwable throwable) {
                    }
                }
            } else {
                draftDao.deleteById(entityId);
            }
        }
    }

    /**
     * Carries the constructor arguments so ViewModelProvider can build a CommentViewModel with its
     * target ids.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String answerId;
        private final String commentId;
        private final String articleId;
        private final String communityId;
        private final String videoId;
        private final String questionId;
        private final CommentType commentType;
        private final boolean isReply;

        public
        Factory(Application application, String answerId,
                                String commentId, String articleId, String communityId,
                                String videoId, String questionId, boolean isReply, CommentType commentType) {
            this.application = application;
            this.answerId = answerId;
            this.commentId = commentId;
            this.articleId = articleId;
            this.communityId = communityId;
            this.videoId = videoId;
            this.questionId = questionId;
            this.isReply = isReply;
            this.commentType = commentType;
        }

        @Override
        public <T extends ViewModel> T
        create(Class<T> modelClass) {
            // modelClass is ignored, so this unchecked cast holds only when CommentViewModel is
            // requested. Note that isReply and commentType are passed in the reverse order of the
            // Factory constructor.
            return (T) new CommentViewModel(application, answerId, commentId, articleId, communityId,
                    videoId, questionId, commentType, isReply);
        }
    }
}
