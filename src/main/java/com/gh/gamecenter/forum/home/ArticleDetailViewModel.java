/*
 * Fetches a community article, a question or a forum video by id through the Retrofit API. Each
 * result is converted into a common ArticleEntity, with its type set to "community_article",
 * "question" or "video". All three loaders post to the same MediatorLiveData, so an observer sees
 * whichever converted response arrives last. Only non-null responses are converted and posted.
 */
package com.gh.gamecenter.forum.home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.qa.entity.TimeEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

public final class ArticleDetailViewModel extends AndroidViewModel {

    /**
     * Taken once from the RetrofitManager instance in the constructor and shared by all three
     * loaders.
     */
    private final GameCenterApi api;

    /**
     * Single output for the article, question and video loaders alike.
     */
    private final MediatorLiveData<ArticleEntity> articleLiveData;

    public ArticleDetailViewModel(Application application) {
        super(application);
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        api = instance.getApi();
        articleLiveData = new MediatorLiveData<>();
    }

    /**
     * The brief is built by removing video content, then inserted content, then every HTML format,
     * in that order. Unlike the question conversion, it applies no null fallbacks, so content and
     * community are expected to be non-null.
     */
    public final ArticleEntity convertArticleDetail(ArticleDetailEntity articleDetailEntity) {
        ArticleEntity detailEntity = new ArticleEntity();
        detailEntity.setId(articleDetailEntity.getId());
        detailEntity.setBrief(CommonUtilsKt.clearHtmlFormatCompletely(CommonUtilsKt.removeInsertedContent(
                CommonUtilsKt.removeVideoContent(articleDetailEntity.getContent()))));
        detailEntity.setCount(articleDetailEntity.getCount());
        // Writes the separate communityId onto the detail's own community object, changing the
        // input entity, so that the object copied into both community and bbs below carries the
        // id.
        articleDetailEntity.getCommunity().setId(articleDetailEntity.getCommunityId());
        detailEntity.setCommunity(articleDetailEntity.getCommunity());
        // The same community object fills both community and bbs.
        detailEntity.setBbs(articleDetailEntity.getCommunity());
        detailEntity.setTime(articleDetailEntity.getTime());
        detailEntity.setTitle(articleDetailEntity.getTitle());
        detailEntity.setUser(articleDetailEntity.getUser());
        detailEntity.setImages(articleDetailEntity.getImages());
        detailEntity.setImagesInfo(articleDetailEntity.getImagesInfo());
        detailEntity.setVideos(articleDetailEntity.getVideos());
        detailEntity.setStatus(articleDetailEntity.getStatus());
        detailEntity.setType("community_article");
        return detailEntity;
    }

    /**
     * A null id or title becomes "", and a null brief at any cleanup step also ends as "".
     */
    public final ArticleEntity convertQuestionDetail(QuestionsDetailEntity questionDetailEntity) {
        ArticleEntity detailEntity = new ArticleEntity();
        detailEntity.setId(questionDetailEntity.getId() == null ? "" : questionDetailEntity.getId());
        // Each cleanup step may yield null; the brief falls back to an empty string then
        String description = questionDetailEntity.getDescription();
        String brief = description == null ? null : CommonUtilsKt.removeVideoContent(description);
        brief = brief == null ? null : CommonUtilsKt.removeInsertedContent(brief);
        brief = brief == null ? null : CommonUtilsKt.clearHtmlFormatCompletely(brief);
        detailEntity.setBrief(brief == null ? "" : brief);
        detailEntity.setCount(questionDetailEntity.getCount());
        detailEntity.setCommunity(questionDetailEntity.getCommunity());
        detailEntity.setBbs(questionDetailEntity.getCommunity());
        detailEntity.setTime(questionDetailEntity.getTime());
        detailEntity.setTitle(questionDetailEntity.getTitle() == null ? "" : questionDetailEntity.getTitle());
        detailEntity.setUser(questionDetailEntity.getUser());
        detailEntity.setImages(questionDetailEntity.getImages());
        detailEntity.setImagesInfo(questionDetailEntity.getImagesInfo());
        detailEntity.setVideos(questionDetailEntity.getVideos());
        detailEntity.setStatus(questionDetailEntity.getStatus());
        detailEntity.setType("question");
        return detailEntity;
    }

    /**
     * Maps a forum video into the shared shape. It carries video-only fields such as url, poster,
     * length and videoInfo, but no brief. Time and user are rebuilt from the video's own types, so
     * both are expected to be non-null.
     */
    public final ArticleEntity convertForumVideo(ForumVideoEntity forumVideoEntity) {

        ArticleEntity detailEntity = new ArticleEntity();
        detailEntity.setId(forumVideoEntity.getId());
        detailEntity.setTitle(forumVideoEntity.getTitle());
        detailEntity.setDes(forumVideoEntity.getDes());
        detailEntity.setUrl(forumVideoEntity.getUrl());
        detailEntity.setStatus(forumVideoEntity.getStatus());
        detailEntity.setPoster(forumVideoEntity.getPoster());
        detailEntity.setLength(forumVideoEntity.getLength());
        detailEntity.setVideoInfo(forumVideoEntity.getVideoInfo());
        detailEntity.setCount(forumVideoEntity.getCount());
        // A missing bbs is replaced by an empty CommunityEntity, so the result's bbs is never
        // null.
        CommunityEntity bbs = forumVideoEntity.getBbs();
        if (bbs == null) {
            bbs = new CommunityEntity();
        }
        detailEntity.setBbs(bbs);
        long upload = forumVideoEntity.getTime().getUpload();
        // Only the upload time carries over; the other three values are 0.
        TimeEntity timeEntity = new TimeEntity(0L, 0L, 0L, upload);
        detailEntity.setTime(timeEntity);
        detailEntity.setTitle(forumVideoEntity.getTitle());
        PersonalEntity user = forumVideoEntity.getUser();
        String id = user.getId();
        String name = user.getName();
        String icon = user.getIcon();
        Auth auth = user.getAuth();
        Badge badge = user.getBadge();
        String border = user.getBorder();
        // Copies icon, name, id, auth, badge and border from the poster's PersonalEntity into a
        // new UserEntity.
        UserEntity userEntity = new UserEntity(icon, name, id, null, auth, badge, border, 8, null);
        detailEntity.setUser(userEntity);
        detailEntity.setType("video");
        return detailEntity;
    }

    /**
     * Requests the article by community id and article id, converts the response and posts it to
     * articleLiveData.
     */
    public final void loadArticle(String communityId, String articleId) {
        api.getCommunityArticleDetail(communityId, articleId).
                compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ArticleDetailEntity>() {
            @Override
            public void onResponse(ArticleDetailEntity response) {
                if (response != null) {
                    // postValue can be called from any thread and delivers the value on the main
                    // thread.
                    articleLiveData.postValue(convertArticleDetail(response));
                }
            }
        });
    }

    /**
     * The same instance is fed by every loader, so one observer covers all three content types.
     */
    public final MediatorLiveData<ArticleEntity> getArticleLiveData() {
        return articleLiveData;
    }

    /**
     * Same flow as loadArticle, keyed only by the question id.
     */
    public final void loadQuestion(String questionId) {
        api.getQuestionDetail(questionId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<QuestionsDetailEntity>() {
            @Override
            public void onResponse(QuestionsDetailEntity response) {
                if (response != null) {
                    articleLiveData.postValue(convertQuestionDetail(response));
                }
            }
        });
    }

    /**
     * Same flow as loadArticle, for a forum video keyed by its id.
     */
    public final void loadForumVideo(String videoId) {
        api.getForumVideoDetail(videoId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ForumVideoEntity>() {
            @Override
            public void onResponse(ForumVideoEntity response) {
                if (response != null) {
                    articleLiveData.postValue(convertForumVideo(response));
                }
            }
        });
    }

}
