/*
 * Backs the detail screen of one forum id. Construction records a visit and fetches the forum
 * detail, which is published as a success or error Resource, stored through the forum DAO and
 * broadcast on the default EventBus. Separate loaders fetch an article, question or video by id,
 * convert it into an AnswerEntity through the matching convert method, and post it to one shared
 * answer LiveData. Follow and unfollow requests report back only through a callback the caller
 * supplies.
 */
package com.gh.gamecenter.forum.detail;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.ForumDetailEntity;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.eventbus.EBForumRecordChange;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.EmptyResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.room.dao.ForumDao;
import com.fenrovio.assistant.HaloApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public final class ForumDetailViewModel extends AndroidViewModel {
    /**
     * API handle used by the load methods and recordView; subscribe and unsubscribe fetch their
     * own from RetrofitManager on each call.
     */
    private final GameCenterApi api;

    /**
     * Forum id fixed for the model's lifetime; every forum-level request is made for it.
     */
    private final String bbsId;

    /**
     * Public so callers can reach the stored forum records; loadForumDetail writes to it after
     * each response with a non-null body.
     */
    public final ForumDao forumDao;

    /**
     * Receives Resource.success on any response, even when the body is null, and Resource.error on
     * an HTTP failure.
     */
    private MutableLiveData<Resource<ForumDetailEntity>> forumDetailLiveData = new MutableLiveData<>();

    /**
     * One slot shared by the article, question and video loads, so observers see whichever
     * response was posted last.
     */
    private final MediatorLiveData<AnswerEntity> answerLiveData = new MediatorLiveData<>();

    /**
     * Lets ViewModelProvider build the model with a forum id, which the no-argument construction
     * of NewInstanceFactory cannot supply; the application comes from the app singleton, not from
     * the caller.
     */
    public static final class ForumDetailFactory extends ViewModelProvider.NewInstanceFactory {
        private final String bbsId;

        public ForumDetailFactory(String bbsId) {
            this.bbsId = bbsId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp instance = HaloApp.getInstance();
            Application application = instance.asApplication();
            return (T) new ForumDetailViewModel(application, this.bbsId);
        }
    }

    /**
     * Both requests start before any observer can attach; the detail arrives through postValue and
     * LiveData keeps it for observers that attach later.
     */
    public ForumDetailViewModel(Application application, String bbsId) {
        super(application);
        this.bbsId = bbsId;
        RetrofitManager instance = RetrofitManager.getInstance(application);
        this.api = instance.getApi();
        AppDatabase database = AppDatabase.getInstance(HaloApp.getInstance());
        this.forumDao = database.forumDao();
        recordView();
        loadForumDetail();
    }

    /**
     * Maps an article into the list item shape. The brief is the content with video markup removed
     * and then all HTML stripped, the time is the creation time, and the type is fixed to
     * community_article. It writes the community id into the article's own community object before
     * handing that same object to the result, so the input is changed too.
     */
    public final AnswerEntity convertArticle(ArticleDetailEntity articleDetailEntity) {
        AnswerEntity answerEntity = new AnswerEntity();
        answerEntity.setId(articleDetailEntity.getId());
        answerEntity.setArticleTitle(articleDetailEntity.getTitle());
        String clearHtmlFormatCompletely = CommonUtilsKt.clearHtmlFormatCompletely(CommonUtilsKt.removeVideoContent(articleDetailEntity.getContent()));
        answerEntity.setBrief(clearHtmlFormatCompletely);
        answerEntity.setCount(articleDetailEntity.getCount());
        articleDetailEntity.getCommunity().setId(articleDetailEntity.getCommunityId());
        answerEntity.setBbs(articleDetailEntity.getCommunity());
        answerEntity.setTime(articleDetailEntity.getTime().getCreate());
        answerEntity.setUser(articleDetailEntity.getUser());
        answerEntity.setImages(articleDetailEntity.getImages());
        answerEntity.setImagesInfo(articleDetailEntity.getImagesInfo());
        answerEntity.setVideos(articleDetailEntity.getVideos());
        answerEntity.setStatus(articleDetailEntity.getStatus());
        answerEntity.setType("community_article");
        return answerEntity;
    }

    /**
     * Maps a question into an AnswerEntity of type question. A null id becomes an empty string.
     * Brief and description both get the text with video removed and then HTML stripped, falling
     * back to an empty string when the description or either cleaning step yields null; a null
     * description therefore gives brief "" and description "".
     */
    public final AnswerEntity convertQuestion(QuestionsDetailEntity questionsDetailEntity) {
        String brief;
        AnswerEntity answerEntity = new AnswerEntity();
        String id = questionsDetailEntity.getId();
        if (id == null) {
            id = "";
        }
        answerEntity.setId(id);
        answerEntity.setArticleTitle(questionsDetailEntity.getTitle());
        String description = questionsDetailEntity.getDescription();
        // Chained assignment: each cleaning step runs only if the one before returned non-null,
        // and the first null drops to the empty brief.
        if (description == null || (brief = CommonUtilsKt.removeVideoContent(description)) == null || (brief = CommonUtilsKt.clearHtmlFormatCompletely(brief)) == null) {
            brief = "";
        }
        answerEntity.setBrief(brief);
        String descriptionText = questionsDetailEntity.getDescription();
        // The three return paths differ only in the description they store; all copy the same
        // remaining fields.
        if (descriptionText != null) {
            String withoutVideo = CommonUtilsKt.removeVideoContent(descriptionText);
            if (withoutVideo != null) {
                String plainText = CommonUtilsKt.clearHtmlFormatCompletely(withoutVideo);
                if (plainText != null) {
                    descriptionText = plainText;
                    answerEntity.setDescription(descriptionText);
                    answerEntity.setCount(questionsDetailEntity.getCount());
                    answerEntity.setBbs(questionsDetailEntity.getCommunity());
                    answerEntity.setTime(questionsDetailEntity.getTime().getCreate());
                    answerEntity.setUser(questionsDetailEntity.getUser());
                    answerEntity.setImages(questionsDetailEntity.getImages());
                    answerEntity.setImagesInfo(questionsDetailEntity.getImagesInfo());
                    answerEntity.setVideos(questionsDetailEntity.getVideos());
                    answerEntity.setStatus(questionsDetailEntity.getStatus());
                    answerEntity.setType("question");
                    return answerEntity;
                }
            }
            descriptionText = "";
            answerEntity.setDescription(descriptionText);
            answerEntity.setCount(questionsDetailEntity.getCount());
            answerEntity.setBbs(questionsDetailEntity.getCommunity());
            answerEntity.setTime(questionsDetailEntity.getTime().getCreate());
            answerEntity.setUser(questionsDetailEntity.getUser());
            answerEntity.setImages(questionsDetailEntity.getImages());
            answerEntity.setImagesInfo(questionsDetailEntity.getImagesInfo());
            answerEntity.setVideos(questionsDetailEntity.getVideos());
            answerEntity.setStatus(questionsDetailEntity.getStatus());
            answerEntity.setType("question");
            return answerEntity;
        }
        descriptionText = "";
        answerEntity.setDescription(descriptionText);
        answerEntity.setCount(questionsDetailEntity.getCount());
        answerEntity.setBbs(questionsDetailEntity.getCommunity());
        answerEntity.setTime(questionsDetailEntity.getTime().getCreate());
        answerEntity.setUser(questionsDetailEntity.getUser());
        answerEntity.setImages(questionsDetailEntity.getImages());
        answerEntity.setImagesInfo(questionsDetailEntity.getImagesInfo());
        answerEntity.setVideos(questionsDetailEntity.getVideos());
        answerEntity.setStatus(questionsDetailEntity.getStatus());
        answerEntity.setType("question");
        return answerEntity;
    }

    /**
     * Maps a video into an AnswerEntity of type video. It uses the upload time rather than a
     * creation time and substitutes an empty CommunityEntity when the video has no forum, so the
     * result's bbs is never null.
     */
    public final AnswerEntity convertVideo(ForumVideoEntity forumVideoEntity) {
        CommunityEntity communityEntity;
        AnswerEntity answerEntity = new AnswerEntity();
        answerEntity.setId(forumVideoEntity.getId());
        answerEntity.setArticleTitle(forumVideoEntity.getTitle());
        answerEntity.setDes(forumVideoEntity.getDes());
        answerEntity.setUrl(forumVideoEntity.getUrl());
        answerEntity.setStatus(forumVideoEntity.getStatus());
        answerEntity.setPoster(forumVideoEntity.getPoster());
        answerEntity.setLength(forumVideoEntity.getLength());
        answerEntity.setVideoInfo(forumVideoEntity.getVideoInfo());
        answerEntity.setCount(forumVideoEntity.getCount());
        if (forumVideoEntity.getBbs() != null) {
            communityEntity = forumVideoEntity.getBbs();
        } else {
            communityEntity = new CommunityEntity();
        }
        answerEntity.setBbs(communityEntity);
        answerEntity.setTime(forumVideoEntity.getTime().getUpload());
        PersonalEntity user = forumVideoEntity.getUser();
        String id = user.getId();
        String name = user.getName();
        String icon = user.getIcon();
        Auth auth = user.getAuth();
        Badge badge = user.getBadge();
        String border = user.getBorder();
        // Rebuilds a UserEntity from the poster's icon, name, id, auth, badge and border; the
        // remaining constructor arguments are fixed values.
        answerEntity.setUser(new UserEntity(icon, name, id, null, auth, badge, border, 8, null));
        answerEntity.setType("video");
        return answerEntity;
    }

    /**
     * Sends a follow request for this forum and invokes onSuccess on the main thread only from
     * BiResponse's success path, so a failed request never runs the callback. The returned
     * subscription is not kept, which is why the CheckResult lint is suppressed.
     */
    @SuppressLint({"CheckResult"})
    public final void subscribe(final Function0<Unit> onSuccess) {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        instance.getApi().followBbs(this.bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                onSuccess.invoke();
            }
        });
    }

    public final MediatorLiveData<AnswerEntity> getAnswerLiveData() {
        return this.answerLiveData;
    }

    public final String getBbsId() {
        return this.bbsId;
    }

    public final MutableLiveData<Resource<ForumDetailEntity>> getForumDetailLiveData() {
        return this.forumDetailLiveData;
    }

    /**
     * Fetches an article and posts its converted form to the answer LiveData. A null body is
     * ignored, so the previous value stays. No scheduler is set here, and postValue is what makes
     * the update valid from a background thread.
     */
    public final void loadArticle(String communityId, String articleId) {
        this.api.getCommunityArticleDetail(communityId, articleId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ArticleDetailEntity>() {
            @Override
            public void onResponse(ArticleDetailEntity entity) {
                if (entity != null) {
                    getAnswerLiveData().postValue(convertArticle(entity));
                }
            }
        });
    }

    /**
     * Fetches the forum detail on the io scheduler and handles the result on the main thread. On a
     * response it first publishes success, even for a null body. Then, for a non-null body, it
     * stores the converted forum record and posts an EBForumRecordChange that carries a second
     * conversion of the same detail.
     */
    public final void loadForumDetail() {
        this.api.getForumDetail(this.bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ForumDetailEntity>() {
            @Override
            public void onResponse(ForumDetailEntity entity) {
                super.onResponse(entity);
                getForumDetailLiveData().postValue(Resource.success(entity));
                if (entity != null) {
                    forumDao.insert(entity.convertForumDetailEntityToForumEntity());
                    EventBus.getDefault()
                            .post(new EBForumRecordChange(entity.convertForumDetailEntityToForumEntity()));
                }
            }

            @Override
            public void onFailure(HttpException e) {
                super.onFailure(e);
                getForumDetailLiveData().postValue(Resource.error(e));
            }
        });
    }

    /**
     * Same pattern as loadArticle for a question id, converting through convertQuestion.
     */
    public final void loadQuestion(String questionId) {
        this.api.getQuestionDetail(questionId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<QuestionsDetailEntity>() {
            @Override
            public void onResponse(QuestionsDetailEntity entity) {
                if (entity != null) {
                    getAnswerLiveData().postValue(convertQuestion(entity));
                }
            }
        });
    }

    /**
     * Same pattern for a video id, converting through convertVideo; a null body leaves the answer
     * LiveData unchanged.
     */
    public final void loadVideo(String videoId) {
        this.api.getForumVideoDetail(videoId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ForumVideoEntity>() {
            @Override
            public void onResponse(ForumVideoEntity entity) {
                if (entity != null) {
                    getAnswerLiveData().postValue(convertVideo(entity));
                }
            }
        });
    }

    /**
     * Records a visit to this forum; nothing here acts on the outcome, and the subscription is not
     * kept.
     */
    @SuppressLint({"CheckResult"})
    public final void recordView() {
        this.api.postForumVisit(this.bbsId).compose(CommonUtilsKt.getPassThroughFunction()).subscribe(new EmptyResponse<>());
    }

    /**
     * Mirror of subscribe that calls the unfollow endpoint; onSuccess runs on the main thread only
     * after a successful response.
     */
    @SuppressLint({"CheckResult"})
    public final void unsubscribe(final Function0<Unit> onSuccess) {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        instance.getApi().unfollowForum(this.bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                onSuccess.invoke();
            }
        });
    }
}
