/*
 * Declares the game-center backend's HTTP endpoints as a Retrofit service interface. Each abstract
 * method maps one request, made of verb, relative path, path segments, query parameters, headers
 * and body, to a typed RxJava result or a raw ResponseBody. The interface holds no logic or state:
 * Retrofit generates the implementation at runtime, and the base URL, converters and call adapters
 * come from the Retrofit instance that creates it. Nothing is sent until a caller subscribes to
 * the returned Observable or Single, or runs the one Call. Many resources come in families that
 * share one path and differ only in verb, action suffix or view query, so a change to one path
 * must be carried to its siblings.
 */
package com.gh.gamecenter.retrofit.service;

import com.gh.common.filter.RegionSetting;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.entity.AddonsUnreadEntity;
import com.gh.gamecenter.entity.AliasEntity;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.AuthDialogEntity;
import com.gh.gamecenter.entity.AvatarBorderEntity;
import com.gh.gamecenter.entity.BackgroundImageEntity;
import com.gh.gamecenter.entity.BadgeEntity;
import com.gh.gamecenter.entity.CategoryEntity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.DeviceDialogEntity;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.entity.ForumCategoryEntity;
import com.gh.gamecenter.entity.ForumDetailEntity;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.entity.FunctionalGroupEntity;
import com.gh.gamecenter.entity.GameColumnCollection;
import com.gh.gamecenter.entity.GameDetailEntity;
import com.gh.gamecenter.entity.GameDigestEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameVideoInfo;
import com.gh.gamecenter.entity.HelpCategoryEntity;
import com.gh.gamecenter.entity.HelpEntity;
import com.gh.gamecenter.entity.HomeContent;
import com.gh.gamecenter.entity.HomeRecommend;
import com.gh.gamecenter.entity.HomeSlide;
import com.gh.gamecenter.entity.ImageInfoEntity;
import com.gh.gamecenter.entity.LibaoDetailEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.entity.MessageFold;
import com.gh.gamecenter.entity.MessageKeFuEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.NotificationHint;
import com.gh.gamecenter.entity.OssEntity;
import com.gh.gamecenter.entity.PackageEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.entity.PlatformEntity;
import com.gh.gamecenter.entity.PrivacyPolicyEntity;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.entity.ServersGameCategory;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.SignEntity;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.entity.SubjectRefreshEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.entity.TagEntity;
import com.gh.gamecenter.entity.TimeEntity;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.entity.UnifiedUserTrendEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;
import com.gh.gamecenter.entity.VideoDataOverViewEntity;
import com.gh.gamecenter.entity.VideoDraftEntity;
import com.gh.gamecenter.entity.VideoEntity;
import com.gh.gamecenter.entity.VideoTagEntity;
import com.gh.gamecenter.entity.ViewsEntity;
import com.gh.gamecenter.entity.VoteEntity;
import com.gh.gamecenter.entity.WelcomeDialogEntity;
import com.gh.gamecenter.gamedetail.entity.BigEvent;
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.gh.gamecenter.qa.entity.AnswerDetailEntity;
import com.gh.gamecenter.qa.entity.AnswerDraftEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;
import com.gh.gamecenter.qa.entity.ArticleDraftEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.qa.entity.CommunityHotSearch;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.gh.gamecenter.qa.entity.CommunitySelectOpenEntity;
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;
import com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity;
import com.gh.gamecenter.qa.entity.QuestionHistoryEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.qa.entity.QuestionsIndexEntity;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.gh.gamecenter.qa.entity.SearchNewestEntity;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取[首页]发现数据
     */
    @GET("index/recommends")
    Observable<List<SubjectRecommendEntity>> getSubjectDigest();

    /***
     * 获取专题名称
     *
     * @param columndId
     * @return
     */
    @GET("columns/{column_id}?fields=name")
    Observable<ResponseBody> getSubjectName(@Path("column_id") String columndId);

    /***
     * 获取[首页]推荐数据
     * @return
     */
    @GET("index/columns?page_size=10")
    Observable<List<SubjectEntity>> getColumn(@Query("page") int page);

    /**
     * 评论游戏
     */
    @POST("games/{game_id}/comments")
    Single<ResponseBody> postGameComment(@Path("game_id") String game_id,
                                         @Body RequestBody body);

    /**
     * 获取游戏下的文章类型
     */
    @GET("games/{game_id}/article_types")
    Observable<List<String>> getGameArticleType(@Path("game_id") String gameId);

    /***
     * 获取用户信息
     *
     * @return
     */
    @POST
    Observable<UserInfoEntity> getUserInfo(@Url String url);


    @POST
    Observable<UserInfoEntity> getRetryUserInfo(@Url String url, @Header("retry") String retry);

    /***
     * 获取截图信息
     *
     * @param url
     * @return
     */
    @GET
    Observable<ImageInfoEntity> getImageInfo(@Url String url);

    /***
     * 获取专题下的游戏
     *
     * @param columnId
     * @return
     */
    @GET("columns/{column_id}/games?page_size=30")
    Observable<List<GameEntity>> getSubjectGame(@Path("column_id") String columnId);

    /***
     * 获取专题下的游戏
     *
     * @param columnId
     * @return
     */
    @GET("columns/{column_id}/games")
    Observable<List<GameEntity>> getColumn(@Path("column_id") String columnId,
                                           @Query("sort") String sort,
                                           @Query("filter") String platform,
                                           @Query("page") int page);


    /***
     * 获取首页轮播数据
     *
     * @return
     */
    @GET("index/slides")
    Observable<List<LinkEntity>> getSlide();


    /**
     * 获取分类下的游戏
     *
     * @return
     */
    @GET("categories/{category_id}/games")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<List<GameEntity>> getGamesInCategory(@Path("category_id") String category_id, @Query("sort") String sort,
                                                    @Query("page") int page);

    /**
     * 获取分类下的游戏（带筛选）
     */
    @GET("categories/{category_id}/games")
    Single<List<GameEntity>> getGamesInCategory(@Path("category_id") String categoryId,
                                                @Query("sort") String sort,
                                                @Query("filter") String filter,
                                                @Query("page") int page);

    /**
     * 获取带指定标签的游戏
     */
    @GET("games?view=digest")
    Single<List<GameEntity>> getGamesWithSpecificTag(@Query("filter") String filter,
                                                     @Query("sort") String sort,
                                                     @Query("page") int page);


    /***
     * 获取游戏更新信息
     *
     * @param packages
     * @return
     */
    @GET("games?view=digest")
    Observable<List<GameEntity>> getGameUpdate(@Query("filter") String packages);

    /***
     * 获取游戏更新信息
     *
     * @param packages
     * @return
     */
    @GET("games/{gh_id}?view=digest")
    Observable<GameEntity> getGameUpdateById(@Path("gh_id") String packages);

    /**
     * 获取攻略列表
     */
    @GET("articles?view=digest")
    Observable<List<NewsEntity>> getArticleList(@Query("filter") String filter, @Query("page") int page);

    @POST("articles/comments/{comment_id}:vote")
    Observable<ResponseBody> postCommentVote(@Path("comment_id") String comment_id);

    /**
     * Reports an article comment under the same articles/comments/{comment_id} prefix as
     * postCommentVote and postReplyComment; only the action suffix differs. The report payload is
     * whatever RequestBody the caller builds and is passed through unchanged. A null body makes
     * the call fail before any request is sent.
     */
    @POST("articles/comments/{comment_id}:report")
    Observable<ResponseBody> postReportData(@Path("comment_id") String comment_id, @Body RequestBody reportArrays);

    /**
     * 回复资讯评论
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("articles/comments/{comment_id}:reply")
    Observable<ResponseBody> postReplyComment(@Path("comment_id") String comment_id, @Body RequestBody body);

    /**
     * 获取资讯评论的对话
     */
    @GET("articles/comments/{comment_id}/traces")
    Observable<List<CommentEntity>> getCommentTrace(@Path("comment_id") String commentId,
                                                    @Query("page") int page);

    /**
     * 回复游戏回复的评论
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:reply")
    Observable<ResponseBody> postReplyToReply(@Path("game_id") String gameName, @Path("comment_id") String commentId,
                                              @Path("reply_id") String replyId,
                                              @Body RequestBody body);

    /**
     * 回复游戏评论
     */
    @POST("games/{game_id}/comments/{comment_id}/replies")
    Observable<ResponseBody> postCommentReply(@Path("game_id") String gameId,
                                              @Path("comment_id") String commentId,
                                              @Body RequestBody body);


    /***
     * 点赞游戏回复的评论
     *
     * @param gameId
     * @param commentId
     * @return
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:vote")
    Observable<ResponseBody> postReplyVote(@Path("game_id") String gameId,
                                           @Path("comment_id") String commentId, @Path("reply_id") String replyId);

    /***
     * 取消点赞游戏回复的评论
     *
     * @param gameId
     * @param commentId
     * @return
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:unvote")
    Observable<ResponseBody> postReplyUnvote(@Path("game_id") String gameId,
                                             @Path("comment_id") String commentId, @Path("reply_id") String replyId);

    /**
     * 举报游戏评论的回复
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:report")
    Observable<ResponseBody> reportGameCommentReply(@Path("game_id") String gameId,
                                                    @Path("comment_id") String commentId,
                                                    @Path("reply_id") String replyId,
                                                    @Body RequestBody body);

    /***
     * 取消点赞视频评论
     *
     * @param videoId
     * @param commentId
     * @return
     */
    @POST("videos/{video_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> unVoteVideoComment(@Path("video_id") String videoId,
                                                @Path("comment_id") String commentId);

    /***
     * 画报评论
     *
     * @param articleId
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("articles/{article_id}/comments")
    Observable<ResponseBody> postNewsComment(@Path("article_id") String articleId, @Body RequestBody body);

    /***
     * 获取评论回复
     *
     * @param gameId
     * @param commentId
     * @return
     */
    @GET("games/{game_id}/comments/{comment_id}/replies")
    Observable<List<RatingReplyEntity>> getCommentReply(@Path("game_id") String gameId,
                                                        @Path("comment_id") String commentId,
                                                        @Query("sort") String sort,
                                                        @Query("page") int page);

    /***
     * 获取资讯评论
     *
     * @param page
     * @param timeStamp
     * @return
     */
    @GET("articles/{article_id}/comments")
    Observable<List<CommentEntity>> getComment(@Path("article_id") String articleId,
                                               @Query("page_size") int page_size,
                                               @Query("page") int page,
                                               @Query("timestamp") long timeStamp);

    /***
     * 获取精彩评论
     *
     * @param articleId
     * @param page_size
     * @param page
     * @return
     */
    @GET("articles/{article_id}/comments?filter=order:hot")
    Observable<List<CommentEntity>> getHotComment(@Path("article_id") String articleId, @Query("page_size") int page_size, @Query("page") int page);


    /***
     * 获取新闻评论数
     *
     * @param articleId
     * @return
     */
    @GET("articles/{article_id}/comments:count")
    Observable<List<CommentnumEntity>> getNewsCommentnum(@Path("article_id") String articleId, @Query("timestamp") long timeStamp);

    /***
     * 举报游戏评论
     *
     * @param antiAddictionArray
     * @return
     */
    @POST("games/{game_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportGameComment(@Path("game_id") String game_id,
                                               @Path("comment_id") String comment_id,
                                               @Body RequestBody antiAddictionArray);

    /**
     * 点赞游戏评论
     */
    @POST("games/{game_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteGameComment(@Path("game_id") String gameId,
                                             @Path("comment_id") String commentId);


    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("stat/download")
    Observable<ResponseBody> postDownload(@Body RequestBody downloadArray);

    /***
     * 获取搜索游戏
     *
     * @param keyword
     * @return
     */
    @GET
    Observable<List<GameEntity>> getSearchGame(@Url String keyword);


    /**
     * 获取搜索新闻
     *
     * @param keyword
     * @return
     */
    @GET
    Observable<List<NewsEntity>> getSearchNews(@Url String keyword);

    /***
     * 取消关注游戏
     *
     * @param userId
     * @param gameId
     * @return
     */
    @DELETE("users/{user_id}/follows/games/{game_id}")
    Observable<ResponseBody> deleteConcern(@Path("user_id") String userId,

                                           @Path("game_id") String gameId);

    /**
     * Removes a favorited toolkit. It is the DELETE counterpart of postCollectionTools, which
     * POSTs to the identical users/{user_id}/favorites/toolkits/{toolkit_id} path, so the two must
     * change together. Both ids are URL-encoded path segments, and a null for either fails the
     * call before sending.
     */
    @DELETE("users/{user_id}/favorites/toolkits/{toolkit_id}")
    Observable<ResponseBody> deleteCollectionTools(@Path("user_id") String userId,
                                                   @Path("toolkit_id") String toolkitId);

    /**
     * 删除收藏的画报
     *
     * @param userId
     * @param articleId
     * @return
     */
    @DELETE("users/{user_id}/favorites/articles/{article_id}")
    Observable<ResponseBody> deletaCollectionArticle(@Path("user_id") String userId,
                                                     @Path("article_id") String articleId);

    /***
     * 关注游戏
     *
     * @param userId
     * @param gameId
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("users/{user_id}/follows/games/{game_id}")
    Observable<ResponseBody> postConcern(@Path("user_id") String userId,
                                         @Path("game_id") String gameId,
                                         @Query("mode") String mode);

    /***
     * 将游戏添加到想玩列表
     *
     * @param userId
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("users/{user_id}/follows/games")
    Observable<ResponseBody> putConcern(@Path("user_id") String userId,
                                        @Body RequestBody body);

    /**
     * Records games downloaded for simulators against one device. This POST and the GET in
     * getSimulatorGames share the devices/{device_id}/download_simulator_games path, and the
     * batch_delete methods below add an action suffix to it. That makes this path the root of the
     * device's simulator-game list. The caller supplies the body in whatever shape the endpoint
     * accepts.
     */
    @POST("devices/{device_id}/download_simulator_games")
    Single<ResponseBody> downloadSimulatorGames(@Path("device_id") String deviceId,
                                                @Body RequestBody body);

    /**
     * Pages through the device's downloaded simulator games. A null filter is left out of the URL
     * rather than sent empty. page is a primitive int, so it is sent on every call; for example,
     * page=1 with filter null yields only ?page=1.
     */
    @GET("devices/{device_id}/download_simulator_games")
    Single<List<GameEntity>> getSimulatorGames(@Path("device_id") String deviceId,
                                               @Query("page") int page,
                                               @Query("filter") String filter);

    /**
     * Lists the available simulators as typed SimulatorEntity items. It takes no arguments, so
     * every call sends the same request.
     */
    @GET("games/simulators")
    Single<List<SimulatorEntity>> getSimulators();

    /**
     * Looks up a device alias by model name, sent as the model query parameter. The response is
     * not mapped to an entity here: the caller must read and close the raw ResponseBody. A null
     * model drops the parameter, leaving a bare devices/alias request.
     */
    @GET("devices/alias")
    Single<ResponseBody> getDeviceAlias(@Query("model") String model);

    /**
     * Returns the simulator type names linked to one device_id as plain strings, without an entity
     * wrapper.
     */
    @GET("devices/{device_id}/simulator_types")
    Single<List<String>> getDeviceSimulatorTypes(@Path("device_id") String deviceId);

    /**
     * Deletes one simulator game from the device's download list with an HTTP DELETE on the item
     * path. deleteSimulatorGames and deleteAllSimulatorGame instead POST to the batch_delete
     * action on the list path.
     */
    @DELETE("devices/{device_id}/download_simulator_games/{game_id}")
    Single<ResponseBody> deleteSimulatorGame(@Path("device_id") String deviceId,
                                             @Path("game_id") String gameId);

    /**
     * Removes several simulator games in one request with a POST to the batch_delete action on the
     * list path. The ids travel in the caller's RequestBody rather than in the URL, so the URL
     * does not grow with the number of games.
     */
    @POST("devices/{device_id}/download_simulator_games:batch_delete")
    Single<ResponseBody> deleteSimulatorGames(@Path("device_id") String deviceId,
                                              @Body RequestBody body);

    /**
     * Reports simulator games as played for the device under the sibling played_simulator_games
     * path. The body format is set by the caller, and the reply is raw.
     */
    @POST("devices/{device_id}/played_simulator_games")
    Single<ResponseBody> playedSimulatorGames(@Path("device_id") String deviceId,
                                              @Body RequestBody body);

    @POST("devices/{device_id}/download_simulator_games:batch_delete?type=all")
    Single<ResponseBody> deleteAllSimulatorGame(@Path("device_id") String deviceId);

    /***
     * 通过多个包名获取游戏简单信息
     *
     * @param packages
     * @return
     */
    @GET("games?view=digest")
    Observable<List<GameDigestEntity>> getGameDigestByPackageName(@Query("filter") String packages);


    /***
     * 收藏画报
     *
     * @param userId
     * @param articleId
     * @return
     */
    @POST("users/{user_id}/favorites/articles/{article_id}")
    Observable<ResponseBody> postCollectionArticle(@Path("user_id") String userId, @Path("article_id") String articleId);

    /***
     * 收藏工具
     *
     * @param userId
     * @param toolId
     * @return
     */
    @POST("users/{user_id}/favorites/toolkits/{toolkit_id}")
    Observable<ResponseBody> postCollectionTools(@Path("user_id") String userId, @Path("toolkit_id") String toolId);

    /**
     * Pages through a user's favorited videos. page and page_size are both primitive ints, so both
     * are sent on every call; for example, page=2 with pageSize=20 yields ?page=2&page_size=20.
     * collectVideo and undoCollectVideo add and remove single items under the same
     * favorites/videos path.
     */
    @GET("users/{user_id}/favorites/videos")
    Observable<List<MyVideoEntity>> getCollectionVideo(@Path("user_id") String userId, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 收藏视频
     */
    @POST("users/{user_id}/favorites/videos/{video_id}")
    Single<ResponseBody> collectVideo(@Path("user_id") String userId,
                                      @Path("video_id") String videoId);

    /***
     * 收藏回答
     *
     * @param userId
     * @param answerId
     * @return
     */
    @POST("users/{user_id}/favorites/answers/{answer_id}")
    Observable<ResponseBody> postCollectionAnswer(@Path("user_id") String userId, @Path("answer_id") String answerId);

    /**
     * 删除收藏的回答
     *
     * @param userId
     * @param answerId
     * @return
     */
    @DELETE("users/{user_id}/favorites/answers/{answer_id}")
    Observable<ResponseBody> deleteCollectionAnswer(@Path("user_id") String userId,
                                                    @Path("answer_id") String answerId);

    /**
     * Edits an existing server entry for a game with a POST to
     * games/{game_id}/servers/{server_id}. addKaifu POSTs to the parent collection, and
     * deleteKaifu DELETEs this same item path. Retrofit binds each argument by its annotation, not
     * its position, so placing the body before the path ids changes nothing in the request.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("games/{game_id}/servers/{server_id}")
    Observable<ResponseBody> patchKaifu(@Body RequestBody body, @Path("game_id") String gameId, @Path("server_id") String serverId);

    /**
     * 对游戏开服进行纠错
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("games/{game_id}/servers")
    Observable<List<String>> addKaifu(@Body RequestBody body, @Path("game_id") String gameId);

    /**
     * 删除开服提交纠错
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @DELETE("games/{game_id}/servers/{server_id}")
    Observable<ResponseBody> deleteKaifu(@Path("game_id") String gameId, @Path("server_id") String severId);

    /***
     * 用户是否评论该游戏
     *
     * @param userId
     * @param gameId
     * @return
     */
    @GET("./users/{user_id}/games/{game_id}:has_comment")
    Single<ResponseBody> isUserCommentedOnThisGame(@Path("user_id") String userId, @Path("game_id") String gameId);

    /**
     * Same URL shape as getGameDigestByPackageName and getGameUpdate. The view=digest response is
     * a JSON array, parsed here, as in getGameUpdate, as a List of GameEntity.
     */
    @GET("games?view=digest")
    Observable<List<GameEntity>> loadGameDataByPackageName(@Query("filter") String filter);

    /***
     * 获取关注的游戏
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/follows/games")
    Observable<List<GameEntity>> getConcern(@Path("user_id") String userId);

    /**
     * 获取关注的礼包
     */
    @GET("users/{user_id}/follows/libao")
    Observable<List<LibaoEntity>> getConcernLibao(@Path("user_id") String userId,
                                                  @Query("page") int page);

    /**
     * 获取关注的资讯
     */
    @GET("users/{user_id}/follows/articles")
    Observable<List<ConcernEntity>> getZiXunConcern(@Path("user_id") String userId,
                                                    @Query("page") int page);

    /***
     * 获取评论列表
     *
     * @param gameId
     * @param page
     * @return
     */
    @GET("games/{game_id}/comments")
    Observable<List<RatingComment>> getGameComments(@Path("game_id") String gameId, @Query("page") int page, @Query("filter") String filter, @Query("sort") String sort);

    /***
     * 获取评论列表(精彩评论)
     *
     * @param gameId
     * @param page
     * @return
     */
    @GET("games/{game_id}/comments:hot")
    Observable<List<RatingComment>> getGameCommentsForDesc(@Path("game_id") String gameId, @Query("page") int page);

    /**
     * 游戏详情
     *
     * @param name
     * @return
     */
    @GET("games/{game_id}?view=detail")
    Observable<GameDetailEntity> getGameDetail(@Path("game_id") String name);

    /**
     * 新接口：游戏详情
     */
    @GET("games/{gameId}?view=new_detail")
    Single<NewGameDetailEntity> getGameDetailNew(@Path("gameId") String gameId);

    /**
     * 游戏大事件
     */
    @GET("games/{gameId}/events")
    Observable<List<BigEvent>> getBigEvent(@Path("gameId") String gameId);

    /**
     * 新接口：游戏详情信息里的视频
     */
    @POST("videos/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getGameDetailVideoStream(@Query("type") String type,
                                                            @Body RequestBody body,
                                                            @Query("video_id") String id,
                                                            @Query("game_id") String gameId,
                                                            @Query("page") int page);

    /***
     * 获取游戏简要信息
     *
     * @param name
     * @return
     */
    @GET("games/{game_id}?view=digest")
    Observable<GameEntity> getGameDigest(@Path("game_id") String name);

    /**
     * 获取游戏资讯页的游戏信息
     */
    @GET("games/{game_id}?view=article")
    Observable<GameEntity> getGameNewsDigest(@Path("game_id") String gameId);

    /**
     * 获取[首页]热点资讯列表
     */
    @GET("articles")
    Observable<List<NewsEntity>> getGameNews(@Query("filter") String game, @Query("page_size") int size, @Query("page") int page);


    /**
     * 获取智能推荐专题
     */
    @GET("index/smart_column")
    Observable<SubjectEntity> getSmartColumn();


    /**
     * 获取建议收藏游戏的信息
     *
     * @param queryGames
     * @return
     */
    @GET("games")
    Observable<List<GameEntity>> getSuggestGameCollectHintData(@Query("filter") String queryGames);

    /**
     * 获取刚安装App列表
     *
     * @return
     */
    @GET("packages?page_size=5000")
    Observable<List<PackageEntity>> getPackageUsed(@Query("filter") String packageName, @Query("skip") long timestamp);

    /**
     * 获取时间戳信息
     */
    @GET("time")
    Observable<TimeEntity> getTime();

    /**
     * 获取配置
     */
    @GET("settings")
    Observable<SettingsEntity> getSettings(@Query("version") String version, @Query("channel") String channel);

    /**
     * 检查更新
     */
    @GET("upgrade")
    Observable<AppEntity> getUpdate(@Query("version") String version,
                                    @Query("version_code") int versionCode,
                                    @Query("channel") String channel);

    /**
     * 获取游戏平台
     */
    @GET("platforms")
    Observable<List<PlatformEntity>> getGamePlatform();

    /**
     * 获取游戏周边
     *
     * @return
     */
    @GET("toolkits?view=digest")
    Observable<List<ToolBoxEntity>> getGameToolBoxData(@Query("page") int page, @Query("filter") String filter);

    /***
     * 更新游戏周边
     *
     * @param page
     * @param filter
     * @return
     */
    @GET("toolkits")
    Observable<List<ToolBoxEntity>> getToolKitData(@Query("page") int page, @Query("filter") String filter);

    /***
     * 获取开服表信息
     *
     * @param filter
     * @return
     */
    @GET("games/servers")
    Observable<List<GameEntity>> getKaiFuData(@Query("filter") String filter, @Query("page") int page);

    /***
     * 修改用户信息
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("users/{user_id}")
    Observable<ResponseBody> changeUserInfo(@Body RequestBody body, @Path("user_id") String userId);

    /**
     * 同步用户数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("./users:sync")
    Observable<UserInfoEntity> syncUserData(@Body RequestBody body);

    /**
     * 获取个人主页数据
     */
    @GET("users/{user_id}")
    Observable<PersonalEntity> getPersonalData(@Path("user_id") String userId,
                                               @Query("channel") String channel,
                                               @Query("timestamp") long timestamp);

    /**
     * 获取粉丝列表
     */
    @GET("users/{user_id}/fans")
    Observable<List<FollowersOrFansEntity>> getPersonalFans(@Path("user_id") String userId,
                                                            @Query("channel") String channel,
                                                            @Query("page") int page);

    /**
     * 获取关注列表
     */
    @GET("users/{user_id}/followers")
    Observable<List<FollowersOrFansEntity>> getPersonalFollowers(@Path("user_id") String userId,
                                                                 @Query("channel") String channel,
                                                                 @Query("page") int page);

    /**
     * 获取个人动态
     */
    @GET("users/{user_id}/histories")
    Observable<List<PersonalHistoryEntity>> getPersonalHistory(@Path("user_id") String userId,
                                                               @Query("page") int page,
                                                               @Query("channel") String channel,
                                                               @Query("filter") String filter);

    /**
     * 关注用户
     */
    @POST("users/{user_id}/following")
    Observable<ResponseBody> postFollowing(@Path("user_id") String userId);

    /**
     * 取消关注用户
     */
    @DELETE("users/{user_id}/following")
    Observable<ResponseBody> deleteFollowing(@Path("user_id") String userId);

    @GET("users/auth_text")
    Observable<ResponseBody> getAuthText();

    @GET("users/background_images")
    Observable<ArrayList<BackgroundImageEntity>> getBackgroundImages();

    /**
     * 获取头像挂件
     */
    @GET("users/icon_borders")
    Observable<ArrayList<AvatarBorderEntity>> getPendants();

    @GET("users/{user_id}/badges?page=1&page_size=20")
    Observable<List<BadgeEntity>> getBadges(@Path("user_id") String userId);

    @GET("users/{user_id}/available_badges")
    Observable<List<BadgeEntity>> availableBadges(@Path("user_id") String userId);

    /**
     * 申请或领取徽章
     */
    @POST("badges/{badge_id}:receive")
    Single<ResponseBody> applyOrReceiveBadge(@Path("badge_id") String badgeId);

    /***
     * 获取地区设置
     *
     * @return
     */
    @GET("region_setting")
    Single<RegionSetting> getRegionSetting(@Query("channel") String channel);

    /***
     * 获取预约弹窗游戏
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/appointment_popup")
    Single<List<SimpleGameEntity>> getReserveDialog(@Path("user_id") String userId);

    /**
     * 取消预约游戏
     *
     * @return
     */
    @POST("./appointment:cancel")
    Single<ResponseBody> cancelGameReservation(@Body RequestBody body);

    /**
     * 预约开测游戏
     *
     * @param body
     * @return
     */
    @POST("./appointment:apply")
    Single<ResponseBody> createNewGameReservation(@Body RequestBody body);

    /**
     * 删除预约游戏
     *
     * @return
     */
    @POST("./appointment:delete")
    Single<ResponseBody> deleteGameReservation(@Body RequestBody body);

    @POST("users/{user_id}/appointment_mobile")
    Single<ResponseBody> getAppointmentMobile(@Path("user_id") String userId);

    /***
     * 登录:获取验证码
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/mobile?step=1")
    Observable<ResponseBody> loginByCaptcha(@Body RequestBody captchaArray);

    /***
     * 绑定、更改手机
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("./mobile:bind")
    Single<ResponseBody> bindPhone(@Query("step") int step, @Body RequestBody captchaArray);

    /***
     * 绑定、更改手机
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("./mobile:bind")
    Single<ResponseBody> reBindPhone(@Query("step") int step, @Body RequestBody captchaArray);

    /**
     * 绑定微信
     */
    @POST("./wechat:bind")
    Single<ResponseBody> postBindWechat(@Body RequestBody body);

    /***
     * 登录:发送手机号和验证码
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/mobile?step=2")
    Observable<LoginTokenEntity> loginByMobile(@Body RequestBody mobileLoginArray);

    /***
     * 登录：weibo
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/weibo")
    Observable<LoginTokenEntity> loginByWeibo(@Body RequestBody weiboArray);

    /***
     * 登录：wechat
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/wechat")
    Observable<LoginTokenEntity> loginByWechat(@Body RequestBody wechatArray);

    /***
     * 登录：qq
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/qq")
    Observable<LoginTokenEntity> loginByQQ(@Body RequestBody qqArray);

    /***
     * 登录：douyin
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/douyin")
    Observable<LoginTokenEntity> loginByDouYin(@Body RequestBody qqArray);

    /**
     * 刷新登录token
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<LoginTokenEntity> refreshToken(@Url String url, @Body RequestBody body);

    /**
     * 退出登录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("logout")
    Observable<ResponseBody> logout();


    /**
     * Fetches the boot popup as a NotificationHint. Being a Single, it gives the subscriber
     * exactly one parsed value or one error.
     */
    @GET("boot_popup")
    Single<NotificationHint> getBootPopup();

    /**
     * Asks for refreshed games for subject blocks. The caller formats the ids into the single
     * filter query value, and each returned element parses into a SubjectRefreshEntity. A null
     * filter sends a bare columns/refresh_games request.
     */
    @GET("columns/refresh_games")
    Single<List<SubjectRefreshEntity>> getBlockSubjectRefresh(@Query("filter") String subjectId);

    /**
     * 获取验证码
     *
     * @return
     */
    @POST("libao/captcha")
    Observable<ResponseBody> getCaptchaData();

    /**
     * Submits a platform version request for a game. This POST shares
     * games/{game_id}/platform_requests with getVersionVote, which pages the list. postVersionVote
     * votes on an existing request by its own id under games/platform_requests. The JSON headers
     * label the caller's body as application/json whatever media type it was built with.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("games/{game_id}/platform_requests")
    Observable<ResponseBody> addVersionVote(@Body RequestBody array, @Path("game_id") String gameId);

    /**
     * 获取版本投票列表
     *
     * @param gameId
     * @param page
     * @return
     */
    @GET("games/{game_id}/platform_requests")
    Observable<List<VersionVoteEntity>> getVersionVote(@Path("game_id") String gameId, @Query("page") int page);


    /**
     * Reads one Q&A configuration entry as a raw ResponseBody and leaves parsing to the caller.
     * qa_id is a path segment here. getQaCollection and getQaContents instead select from the qa
     * resource with query parameters.
     */
    @GET("qa/{qa_id}")
    Single<ResponseBody> getQaConfig(@Path("qa_id") String qaId);

    /**
     * Loads the add-on function groups. The declared ArrayList is the concrete type the converter
     * builds and the caller receives.
     */
    @GET("halo_addons")
    Single<ArrayList<FunctionalGroupEntity>> getHaloAddons();

    /**
     * Reads the add-ons unread count as a typed entity. refreshUnreadCount posts to the
     * unread_count:refresh action under the same halo_addons/unread_count path, so the two paths
     * must stay in step.
     */
    @GET("halo_addons/unread_count")
    Single<AddonsUnreadEntity> getAddonsUnread();

    /**
     * 对版本投票
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("games/platform_requests/{platform_id}:vote")
    Observable<ResponseBody> postVersionVote(@Path("platform_id") String versionId);

    /**
     * Fetches the recommendation entries for one block. They parse into the same
     * SubjectRecommendEntity type that getSubjectDigest uses for index/recommends, so both
     * endpoints must return compatible shapes.
     */
    @GET("blocks/{block_id}/recommends")
    Observable<List<SubjectRecommendEntity>> getBlockRecommends(@Path("block_id") String blockId);

    /**
     * 获取类别列表
     *
     * @param directory
     * @param timestamp
     * @return
     */
    @GET("categories/{category_id}/directories")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<List<CategoryEntity>> getCategories(@Path("category_id") String directory, @Query("page") int timestamp);

    /**
     * 上报新安装的应用
     */
    @POST("devices/{device_id}/applications")
    Single<ResponseBody> postNewlyInstalledApp(@Path("device_id") String deviceId,
                                               @Body RequestBody body);

    /**
     * 更新已安装的应用列表
     */
    @PUT("devices/{device_id}/applications")
    Single<ResponseBody> putInstalledApps(@Path("device_id") String deviceId,
                                          @Body RequestBody body);

    /**
     * 删除已卸载的应用
     */
    @DELETE("devices/{device_id}/applications/{package_name}")
    Single<ResponseBody> deleteInstalledApp(@Path("device_id") String deviceId,
                                            @Path("package_name") String packageName);

    /**
     * Fetches the privacy policy as one typed PrivacyPolicyEntity. The method takes no parameters.
     */
    @GET("privacy_policy")
    Single<PrivacyPolicyEntity> getPrivacyPolicy();

    @GET("home/navbar")
    Single<SubjectRecommendEntity> getHomeNavBar(@Query("channel") String channel);

    /**
     * Fetches the home carousel slides for a channel as HomeSlide items. A null channel is left
     * out of the query string.
     */
    @GET("home/slides")
    Single<List<HomeSlide>> getHomeSlides(@Query("channel") String channel);

    /**
     * Pages the home content feed. page is passed straight through, so whatever numbering the
     * caller uses (for example, starting at 1) reaches the server without any offset. page is an
     * int, so it is sent on every call.
     */
    @GET("home/contents")
    Single<List<HomeContent>> getHomeContents(@Query("channel") String channel,
                                              @Query("page") int page);

    /**
     * Fetches the home recommends for a channel as a list of HomeRecommend. No paging parameter is
     * declared, so the list arrives in one response.
     */
    @GET("home/recommends")
    Single<List<HomeRecommend>> getHomeRecommends(@Query("channel") String channel);

    /**
     * 我的游戏-获取预约游戏
     */
    @GET("users/{user_id}/appointment")
    Single<List<GameEntity>> getGameReservations(@Path("user_id") String userId,
                                                 @Query("page") int page,
                                                 @Query("timestamp") long timestamp);

    /**
     * 我的游戏-获取所有预约游戏
     */
    @GET("users/{user_id}/appointment?view=simple&page_size=500")
    Single<List<String>> getAllTheGameReservations(@Path("user_id") String userId,
                                                   @Query("timestamp") long timestamp);

    /**
     * 我的游戏-获取玩过的游戏
     */
    @GET("users/{user_id}/played_games")
    Single<List<GameEntity>> getPlayedGames(@Path("user_id") String userId,
                                            @Query("page") int page,
                                            @Query("timestamp") long timestamp);

    /**
     * 我的游戏-获取玩过的游戏数量（读取响应头）
     */
    @GET("users/{user_id}/played_games")
    Single<Response<ResponseBody>> getPlayedGamesCount(@Path("user_id") String userId,
                                                       @Query("timestamp") long timestamp);

    /**
     * Returns only the ids of the games a user has played, a lighter form of getPlayedGames.
     * timestamp is appended as a query parameter, so each distinct value makes a distinct URL; for
     * example, timestamp=5 and timestamp=6 are separate requests to any cache keyed on the URL.
     */
    @GET("users/{user_id}/played_game_ids")
    Single<List<String>> getIdListOfPlayedGames(@Path("user_id") String userId,
                                                @Query("timestamp") long timestamp);

    /**
     * Device-scoped counterpart of getIdListOfPlayedGames. It returns the ids of games downloaded
     * on the device, keyed by device_id instead of user_id, with the same timestamp query
     * parameter.
     */
    @GET("devices/{device_id}/downloaded_game_ids")
    Single<List<String>> getIdListOfDownloadedGames(@Path("device_id") String deviceId,
                                                    @Query("timestamp") long timestamp);


    /***
     * 获取推送别名
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("umeng/alias")
    Observable<AliasEntity> getAlias(@Body RequestBody bodyRequest);

    /***
     * 获取所有问答的文章数据
     * @return
     */
    @GET("communities/{community_id}/articles")
    Single<List<ArticleEntity>> getAllCommunityArticles(@Path("community_id") String communityId,
                                                        @Query("sort") String sort,
                                                        @Query("page") int page,
                                                        @Query("timestamp") long currentTimeMillis);

    /***
     * 专栏下推荐内容的回答列表
     * @return
     */
    @GET("communities/{community_id}/special-columns/{column_id}/contents:choiceness")
    Observable<List<AnswerEntity>> getAskColumnsChoiceness(@Path("community_id") String communityId,
                                                           @Path("column_id") String columnId,
                                                           @Query("page") int page);

    /***
     * 专栏下最热内容的回答列表
     * @return
     */
    @GET("communities/{community_id}/special-columns/{column_id}/contents:hot")
    Observable<List<AnswerEntity>> getAskColumnsHot(@Path("community_id") String communityId,
                                                    @Path("column_id") String columnId,
                                                    @Query("page") int page);

    /***
     * 专栏下的问题列表
     * @return
     */
    @GET("communities/{community_id}/special-columns/{column_id}/questions")
    Observable<List<Questions>> getAskColumnsQuestions(@Path("community_id") String communityId,
                                                       @Path("column_id") String columnId,
                                                       @Query("page") int page);

    /***
     * 获取专栏的tag列表
     * @return
     */
    @GET("communities/{community_id}/special-columns")
    Observable<List<AskTagGroupsEntity>> getAskColumnsTags(@Path("community_id") String communityId);

    /***
     * 获取单个专栏
     * @return
     */
    @GET("communities/{community_id}/special-columns/{column_id}")
    Observable<AskTagGroupsEntity> getAskColumnsTagsById(@Path("community_id") String communityId,
                                                         @Path("column_id") String columnId);

    /***
     * 获取公有专栏的tag列表
     * @return
     */
    @GET("communities/{community_id}/tag_groups")
    Observable<List<AskTagGroupsEntity>> getDefaultAskTagGroups(@Path("community_id") String communityId);

    /***
     * 获取精华列表
     * @return
     */
    @GET("bbses/{bbs_id}/jinghua")
    Observable<List<AnswerEntity>> getEssenceForumList(@Path("bbs_id") String bbsId,
                                                       @Query("page") int page);

    /**
     * 获取版块的问题列表
     */
    @GET("bbses/{bbs_id}/questions?view=digest")
    Observable<List<AnswerEntity>> getAskForumList(@Path("bbs_id") String bbsId,
                                                   @Query("page") int page);

    /***
     * 获取ask游戏社区数据
     * @return
     */
    @GET("communities")
    Observable<List<CommunitySelectEntity>> getAskGameSelect(@Query("channel") String defaultList,
                                                             @Query("filter") String filter,
                                                             @Query("page") int page,
                                                             @Query("page_size") int pageSize);

    /***
     * 获取所有问题数据
     * @return
     */
    @GET("communities/{community_id}/questions?view=digest")
    Observable<List<Questions>> getAskQuestions(@Path("community_id") String communityId,
                                                @Query("filter") String key,
                                                @Query("page") int page);

    /***
     * 获取游戏的版块
     * @return
     */
    @GET("bbses")
    Observable<List<ForumEntity>> getForumByCategories(@Query("category_id") String categoryId);

    /***
     * 获取游戏的版块分类
     * @return
     */
    @GET("bbses/categories")
    Observable<List<ForumCategoryEntity>> getForumCategories();

    @GET("bbses/{bbs_id}/contents")
    Observable<List<AnswerEntity>> getAllForumList(@Path("bbs_id") String bbs_id,
                                                   @Query("sort") String sort,
                                                   @Query("page") int page);

    /***
     * 获取版块的信息
     * @return
     */
    @GET("bbses/{bbs_id}")
    Observable<ForumDetailEntity> getForumDetail(@Path("bbs_id") String bbs_id);

    /***
     * 获取游戏版块信息数据
     * @return
     */
    @GET("bbses/recommends/contents")
    Observable<List<ArticleEntity>> getForumRecommendsArticle(@Query("sort") String newest,
                                                              @Query("page") int page);

    /**
     * 获取关注版块的内容
     */
    @GET("users/{user_id}/follows/bbses/contents")
    Observable<List<ArticleEntity>> getForumFollowArticle(@Path("user_id") String userId,
                                                          @Query("sort") String sort,
                                                          @Query("page") int page);

    /***
     * 获取轮播图
     * @return
     */
    @GET("bbses/slides")
    Observable<List<LinkEntity>> getForumSlide();

    /***
     * 获取版主的信息
     * @return
     */
    @GET("bbses/{bbs_id}/moderators")
    Observable<ArrayList<PersonalEntity>> getModerators(@Path("bbs_id") String bbs_id);

    /***
     * 获取关注的版块
     * @return
     */
    @GET("users/{user_id}/follows/bbses")
    Observable<List<ForumEntity>> getFollowsForum(@Path("user_id") String bbs_id);

    /***
     * 关注版块
     * @return
     */
    @POST("bbses/{bbs_id}:follow")
    Single<ResponseBody> followForum(@Path("bbs_id") String bbsId);

    /***
     * 取消关注版块
     * @return
     */
    @POST("bbses/{bbs_id}:unfollow")
    Single<ResponseBody> unFollowForum(@Path("bbs_id") String bbsId);

    /***
     * 标记收藏的回答已读
     * @return
     */
    @POST("users/{user_id}/favorites/answers/{answer_id}:read")
    Single<ResponseBody> postCollectionAnswerRead(@Path("user_id") String bbsId,
                                                  @Path("answer_id") String answerId);


    /***
     * 获取Video当前状态的全部视频
     * @param videoId
     * @param filter
     * @return
     */
    @GET("videos/{video_id}")
    Single<ArrayList<VideoEntity>> getVideoDetailList(@Path("video_id") String videoId,
                                                      @Query("filter") String filter);

    /***
     * 获取Video当前状态的全部视频
     * @param videoId
     * @param filter
     * @return
     */
    @GET("videos/{video_id}")
    Single<ArrayList<VideoEntity>> getVideoDetailList(@Path("video_id") String videoId,
                                                      @Query("filter") String filter,
                                                      @Query("field_id") String fieldId,
                                                      @Query("section_name") String global_section_name);

    /***
     * 意见反馈
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("suggestions")
    Observable<ResponseBody> postSuggestion(@Body RequestBody bodyRequest);

    /***
     * 获取回答文章
     * @return
     */
    @GET("answers/{answer_id}?view=recommend")
    Observable<AnswerEntity> getCommunityArticle(@Path("answer_id") String communityId);

    /***
     * 获取回答文章
     * @return
     */
    @GET("communities/{community_id}/articles/{article_id}?view=digest")
    Observable<ArticleEntity> getCommunityArticle(@Path("community_id") String communityId,
                                                  @Path("article_id") String articleId);

    /***
     * 回答点赞
     * @return
     */
    @POST("answers/{answer_id}:vote")
    Observable<VoteEntity> postAnswerVote(@Path("answer_id") String answerId);

    /***
     * 取消回答点赞
     * @return
     */
    @POST("answers/{answer_id}:unvote")
    Observable<VoteEntity> postAnswerUnvote(@Path("answer_id") String answerId);

    /***
     * 回答踩
     * @return
     */
    @POST("answers/{answer_id}:oppose")
    Observable<ResponseBody> postAnswerOppose(@Path("answer_id") String answerId);


    /***
     * 回答取消踩
     * @return
     */
    @POST("answers/{answer_id}:unoppose")
    Observable<ResponseBody> postAnswerUnoppose(@Path("answer_id") String answerId);


    /***
     * 管理员隐藏帖子
     * @return
     */
    @POST("answers/{answer_id}:hide")
    Observable<ResponseBody> hideAnswer(@Path("answer_id") String answerId);

    /***
     * 管理员设为精选
     * @return
     */
    @POST("answers/{answer_id}:choiceness")
    Observable<ResponseBody> highlightAnswer(@Path("answer_id") String answerId);

    /**
     * 折叠回答
     */
    @POST("answers/{answer_id}:fold")
    Observable<ResponseBody> foldAnswer(@Path("answer_id") String answerId);


    /***
     * 搜索结果类
     * @return
     */
    @GET("communities/{community_id}/questions:search?view=digest")
    Observable<List<QuestionsIndexEntity>> getAskSearchByTitle(@Path("community_id") String communityId,
                                                               @Query("keyword") String title,
                                                               @Query("page") int page);

    /***
     * 上传游戏
     */
    @POST("users/{user_id}/upload_games")
    Observable<ResponseBody> uploadGames(@Path("user_id") String userId,
                                         @Body RequestBody bodyRequest);

    /**
     * Returns the upload tips as a Gson JsonObject tree instead of an entity, so callers read
     * fields by name. It goes with uploadGames, which posts to users/{user_id}/upload_games.
     */
    @GET("users/upload_games/tip")
    Single<JsonObject> uploadGamesTips();

    /***
     * 上传图片
     */
    @Multipart
    @POST("images")
    Single<ResponseBody> uploadImage(@Part MultipartBody.Part file,
                                     @Query("type") String type);

    /**
     * 获取用户相关信息
     *
     * @return
     */
    @POST("users/{user_id}/me")
    Single<UnifiedUserTrendEntity> getUserRelatedInfoByPost(@Path("user_id") String userId,
                                                            @Body RequestBody body);


    /**
     * 通知IM结束
     *
     * @return
     */
    @POST("users/{user_id}/im:ending")
    Observable<ResponseBody> postImEnding(@Path("user_id") String userId);

    /**
     * 获取私信列表
     *
     * @return
     */
    @GET("users/{user_id}/private_messages")
    Observable<List<MessageKeFuEntity>> getMessageKeFuData(@Path("user_id") String userId,
                                                           @Query("page") int page);

    /***
     * 删除私信
     *
     * @param userId
     * @param messageId
     * @return
     */
    @POST("users/{user_id}/private_messages/{message_id}:inactivate")
    Observable<ResponseBody> deleteKaiFuMessage(@Path("user_id") String userId, @Path("message_id") String messageId);

    /**
     * 获取消息列表
     */
    @GET("users/{user_id}/messages")
    Observable<List<MessageEntity>> getMessage(@Path("user_id") String userId,
                                               @Query("view") String view,
                                               @Query("timestamp") long timestamp,
                                               @Query("page") int page);

    /**
     * 删除消息
     */
    @POST("users/{user_id}/messages/{message_id}:inactivate")
    Observable<ResponseBody> deleteMessage(@Path("user_id") String userId,
                                           @Path("message_id") String messageId);

    /**
     * 标记消息已读
     */
    @POST("users/{user_id}/messages/{message_id}:read")
    Observable<ResponseBody> postMessageRead(@Path("user_id") String userId,
                                             @Path("message_id") String messageId,
                                             @Body RequestBody body);

    /**
     * 邀请回答
     *
     * @return
     */
    @POST("questions/{question_id}:invite")
    Observable<ResponseBody> postInvite(@Body RequestBody bodyRequest,
                                        @Path("question_id") String questionId);

    /**
     * 智能邀请回答
     */
    @POST("questions/{question_id}:smart_invite")
    Single<ResponseBody> postSmartInvitations(@Path("question_id") String questionId);

    /***
     * @return 获取回答
     * @extra 获取问题的回答
     */
    @GET("questions/{questions_id}/answers?view=digest")
    Observable<List<AnswerEntity>> getQuestionsAnswer(@Path("questions_id") String questionsId,
                                                      @Query("filter") String filter,
                                                      @Query("page") int page);

    /***
     * @return 获取问题
     * @extra 获取问题内容
     */
    @GET("questions/{questions_id}?view=detail")
    Observable<QuestionsDetailEntity> getQuestionsById(@Path("questions_id") String questionsId);

    /***
     * @return 获取问题的标签
     */
    @GET("communities/{community_id}/tags")
    Observable<List<String>> getQuestionTagsByTitle(@Path("community_id") String communityId,
                                                    @Query("filter") String filter);

    /**
     * 获取游戏评论内容
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/games/comments")
    Single<List<MyRating>> getMyRating(@Path("user_id") String userId,
                                       @Query("page") int page,
                                       @Query("filter") String filter);

    /***
     * 获取精选评论
     * @param userId
     * @return
     */
    @GET("users/{user_id}/games/comments?page=1&filter=view:jingxuan")
    Single<List<MyRating>> getExcellentComments(@Path("user_id") String userId);

    /**
     * 获取游戏视频
     *
     * @param gameId
     * @return
     */
    @GET("games/{game_id}/videos")
    Observable<List<MyVideoEntity>> getGameVideo(@Path("game_id") String gameId,
                                                 @Query("sort") String sort,
                                                 @Query("page") int page,
                                                 @Query("page_size") int page_size);

    /**
     * 删除玩过的游戏
     *
     * @param userId
     * @param gameId
     * @return
     */
    @DELETE("users/{user_id}/played_games/{game_id}")
    Single<ResponseBody> deletePlayedGame(@Path("user_id") String userId,
                                          @Path("game_id") String gameId);

    /***
     * 浏览量统计
     * @param articleId
     * @return
     */
    @POST("articles/{article_id}:stat_visit")
    Observable<ResponseBody> postArticleVisit(@Path("article_id") String articleId);

    /**
     * 提交玩过的游戏
     *
     * @param userId
     * @param body
     * @return
     */
    @POST("users/{user_id}/played_games")
    Single<ResponseBody> postPlayedGame(@Path("user_id") String userId,
                                        @Body RequestBody body);

    /**
     * Votes for a video. undoVoteVideo posts the matching :unvote action on the same
     * videos/{video_id} path. No body is declared, so the POST is sent empty.
     */
    @POST("videos/{video_id}:vote")
    Single<ResponseBody> voteVideo(@Path("video_id") String videoId);

    /**
     * Withdraws a vote made through voteVideo. It uses the same path with the :unvote suffix, and
     * the reply is raw.
     */
    @POST("videos/{video_id}:unvote")
    Single<ResponseBody> undoVoteVideo(@Path("video_id") String videoId);

    /**
     * Records a share of a video. The response comes back as a JsonObject tree because no entity
     * type is declared for it.
     */
    @POST("videos/{video_id}:share")
    Single<JsonObject> shareVideoStatistics(@Path("video_id") String videoId);

    /**
     * 批量提交玩过的游戏
     */
    @POST("users/{user_id}/played_games:batch_create")
    Single<ResponseBody> postPlayedGames(@Path("user_id") String userId,
                                         @Body RequestBody body);

    /**
     * 批量提交游戏时长
     */
    @POST("users/{user_id}/played_times:batch_create")
    Single<ResponseBody> postUsageStatus(@Body RequestBody body,
                                         @Path("user_id") String userId);

    /**
     * Reads when the device's played-time data was last updated, as a raw ResponseBody. It is
     * keyed by device_id, while postUsageStatus uploads play times keyed by user_id.
     */
    @GET("devices/{device_id}/played_update_time")
    Single<ResponseBody> getUsageStatusUpdateTime(@Path("device_id") String deviceId);


    /**
     * 刷新unreadCount
     *
     * @param body
     * @return
     */
    @POST("halo_addons/unread_count:refresh")
    Single<ResponseBody> refreshUnreadCount(@Body RequestBody body);


    /**
     * 获取消息未读数
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/messages:unread_count")
    Observable<MessageUnreadEntity> getMessageUnread(@Path("user_id") String userId);

    /**
     * 提交视频日志
     *
     * @param body
     * @return
     */
    @POST("videos/logs")
    Single<ResponseBody> uploadVideoLog(@Body RequestBody body);

    /**
     * 获取安利墙专栏
     */
    @GET("anliwall/columns")
    Single<List<SubjectEntity>> getAmwaySubjectList();

    /**
     * 获取折叠消息列表
     */
    @GET("users/{user_id}/messages/{resource_id}/fold-list")
    Observable<List<MessageFold>> getMessageFoldList(@Path("user_id") String userId,
                                                     @Path("resource_id") String resourceId);

    /**
     * 获取开屏控制弹窗
     *
     * @param os
     * @param version
     * @param channel
     * @return
     */
    @GET("dialog")
    Single<WelcomeDialogEntity> getOpeningDialog(@Query("channel") String os,
                                                 @Query("prev_id") String version,
                                                 @Query("prev_time") Long channel,
                                                 @Query("open_type") String from);

    /**
     * Lists auth dialogs as an Observable. deviceDialogs returns a similar list as a Single. Both
     * emit one parsed list and then finish.
     */
    @GET("games/auth_dialogs")
    Observable<List<AuthDialogEntity>> authDialog();

    @POST("games/{gameId}/auth_dialog/{dialogId}:close")
    Single<ResponseBody> closeAuthDialog(@Path("gameId") String gameId,
                                         @Path("dialogId") String dialogId);

    /**
     * Lists device dialogs as typed DeviceDialogEntity items in one Single emission.
     */
    @GET("games/device_dialogs")
    Single<List<DeviceDialogEntity>> deviceDialogs();

    /**
     * Posts device details to the devices:find action. The leading "./" keeps devices:find, a
     * first segment with a colon, from being read as a URL with the scheme devices. The response
     * stays raw for the caller to interpret.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("./devices:find")
    Observable<ResponseBody> checkDevice(@Body RequestBody body);


    /***安利墙评论***/
    @GET("anliwall/comments")
    Single<List<AmwayCommentEntity>> getAmwayCommentList(@Query("page") int page,
                                                         @Query("page_size") int pageSize);

    /**
     * 安利墙评论详情
     */
    @GET("anliwall/comments/{comment_id}")
    Single<AmwayCommentEntity> getAmwayDetail(@Path("comment_id") String commentId);

    /**
     * 获取视频流
     */
    @POST("videos/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getVideoStream(@Query("type") String type,
                                                  @Body RequestBody body,
                                                  @Query("video_id") String videoId,
                                                  @Query("cache_id") String cacheId,
                                                  @Query("page") int page);

    /**
     * 获取视频流
     */
    @GET("videos/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getVideoStream(@Query("page") int page);

    /***
     * 获取游戏相关标签
     *
     * @param gameName
     * @return
     */
    @GET("games/tags")
    Single<ArrayList<TagEntity>> getRelatedTags(@Query("filter") String gameName);

    /**
     * 获取活动标签
     */
    @GET("videos/activity_tags")
    Observable<ArrayList<ActivityLabelEntity>> getActivityTags();

    /**
     * 获取活动流
     */
    @GET("activities/videos/{video_id}/stream")
    Single<ArrayList<VideoEntity>> getActivitiesVideoStream(@Path("video_id") String videoId,
                                                            @Query("type") String type,
                                                            @Query("act") String act,
                                                            @Query("filter") String filter);

    /**
     * Paged overload of getActivitiesVideoStream. It uses the same
     * activities/videos/{video_id}/stream path, but fixes page_size=20 in the template, adds page
     * and drops filter. With page=2, the query becomes page_size=20&page=2 followed by type and
     * act: static query first, then the parameters in declaration order, with nulls omitted.
     */
    @GET("activities/videos/{video_id}/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getActivitiesVideoStream(@Path("video_id") String videoId,
                                                            @Query("page") int page,
                                                            @Query("type") String type,
                                                            @Query("act") String act);

    /**
     * 获取活动标签开关状态
     */
    @GET("videos/activity_tags/switch_status")
    Single<JsonObject> getActivityTagStatus();

    /**
     * 获取上传的视频
     *
     * @param uid
     * @return
     */
    @GET("users/{user_id}/videos?view=uploaded_page")
    Observable<List<VideoEntity>> getVideoVerify(@Path("user_id") String uid,
                                                 @Query("page") int page,
                                                 @Query("page_size") int pageSize);

    /**
     * 获取视频草稿箱
     *
     * @param uid
     * @return
     */
    @GET("users/{user_id}/video_drafts")
    Observable<List<VideoDraftEntity>> getVideoDraft(@Path("user_id") String uid,
                                                     @Query("page") int page,
                                                     @Query("page_size") int pageSize);

    /**
     * 更新草稿
     *
     * @param userId
     * @param body
     * @param id
     * @return
     */
    @POST("users/{user_id}/video_drafts/{draft_id}")
    Single<ResponseBody> patchVideoDraft(@Path("user_id") String userId,
                                         @Body RequestBody body,
                                         @Path("draft_id") String id);

    /**
     * 发布视频
     *
     * @param body
     * @return
     */
    @POST("videos")
    Observable<ResponseBody> postVideo(@Body RequestBody body);

    /**
     * 修改视频
     */
    @POST("videos/{video_id}")
    Observable<ResponseBody> patchVideo(@Body RequestBody body,
                                        @Path("video_id") String videoId);

    /**
     * 评论视频
     *
     * @param postId
     * @param body
     * @return
     */
    @POST("videos/{video_id}/comments")
    Observable<ResponseBody> postNewCommentToVideo(@Path("video_id") String postId,
                                                   @Body RequestBody body);

    /**
     * 获取视频评论
     *
     * @param videoId
     * @param page
     * @return
     */
    @GET("videos/{video_id}/comments")
    Observable<List<CommentEntity>> getVideoCommentList(@Path("video_id") String videoId,
                                                        @Query("page") int page);

    /**
     * 删除视频草稿箱
     *
     * @param uid
     * @param draftId
     * @return
     */
    @DELETE("users/{user_id}/video_drafts/{draft_id}")
    Observable<ResponseBody> deleteVideoDraft(@Path("user_id") String uid,
                                              @Path("draft_id") String draftId);


    /**
     * 删除我的视频
     *
     * @param videoId
     * @return
     */
    @DELETE("videos/{video_id}")
    Observable<ResponseBody> deleteVideo(@Path("video_id") String videoId);

    /**
     * 删除评论
     *
     * @param videoId
     * @param commentId
     * @return
     */
    @POST("videos/{video_id}/comments/{comment_id}:inactivate")
    Single<ResponseBody> deleteVideoComment(@Path("video_id") String videoId,
                                            @Path("comment_id") String commentId);

    /**
     * 获取游戏视频信息
     */
    @GET("games/{game_id}/video_infos")
    Single<GameVideoInfo> getGameVideoInfo(@Path("game_id") String gameId);


    /**
     * 点赞
     */
    @POST("videos/{video_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> postVoteToVideo(@Path("video_id") String videoId,
                                             @Path("comment_id") String commentId);

    /**
     * 获取视频评论的回复
     *
     * @param videoId
     * @param commentId
     * @return
     */
    @GET("videos/{video_id}/comments/{comment_id}/replies?page_size=3")
    Observable<ArrayList<CommentEntity>> getVideoCommentReply(@Path("video_id") String videoId,
                                                              @Path("comment_id") String commentId,
                                                              @Query("page") int page);

    /**
     * 回复某视频的某条评论
     */
    @POST("videos/{video_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> postReplyToVideoComment(@Path("video_id") String videoId,
                                                     @Path("comment_id") String commentId,
                                                     @Body RequestBody bodyRequest);

    /**
     * 取消游戏评论点赞
     *
     * @param gameId
     * @param commentId
     * @return
     */
    @POST("games/{game_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> unvoteGameComment(@Path("game_id") String gameId,
                                               @Path("comment_id") String commentId);

    /**
     * Reports a share result. The body is the caller's RequestBody, passed through as is, and the
     * reply is a raw ResponseBody.
     */
    @POST("shares")
    Single<ResponseBody> postShareResult(@Body RequestBody bodyRequest);

    /**
     * Fetches the OSS upload configuration, an OssEntity, for the given type. The no-argument
     * overload fixes type=user in its path template, so calling it sends the same URL as calling
     * this one with "user".
     */
    @GET("sts/oss")
    Single<OssEntity> getOssUpdateConfig(@Query("type") String type);

    /**
     * Same request as getOssUpdateConfig("user"): the sts/oss?type=user template gives an
     * identical URL.
     */
    @GET("sts/oss?type=user")
    Single<OssEntity> getOssUpdateConfig();

    /**
     * 获取游戏评论详情
     *
     * @param gameId
     * @param commentId
     * @return
     */
    @GET("games/{game_id}/comments/{comment_id}")
    Observable<RatingComment> getGameComment(@Path("game_id") String gameId,
                                             @Path("comment_id") String commentId);

    /***
     * 获取视频分类
     *
     * @return
     */
    @GET("videos/categories")
    Single<List<VideoTagEntity>> getVideoCategories();

    /**
     * Fetches the video tags. They parse into the same VideoTagEntity as getVideoCategories, but
     * come from videos/tags.
     */
    @GET("videos/tags")
    Single<List<VideoTagEntity>> getVideoTags();

    /**
     * 获取视频数据概览
     */
    @GET("users/{user_id}/video_data")
    Observable<VideoDataOverViewEntity> getVideoData(@Path("user_id") String userId);

    /**
     * Fetches fan data for a user's videos as a map from key to integer count. LinkedHashMap keeps
     * the keys in the order they appear in the JSON object; for example, {"a":3,"b":5} iterates a,
     * then b.
     */
    @GET("users/{user_id}/video_fan")
    Observable<LinkedHashMap<String, Integer>> getVideoFansData(@Path("user_id") String userId);

    /**
     * Fetches play-count data with the same LinkedHashMap shape and key ordering as
     * getVideoFansData. Values are read as Integer, so each count must fit in a 32-bit int.
     */
    @GET("users/{user_id}/video_play")
    Observable<LinkedHashMap<String, Integer>> getVideoPlayData(@Path("user_id") String userId);


    /**
     * 获取某个视频的所有回复
     *
     * @param commentId
     * @return
     */
    @GET("videos/{video_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getVideoCommentConversationList(@Path("video_id") String videoId,
                                                                    @Path("comment_id") String commentId,
                                                                    @Query("page") int page);

    /**
     * 举报视频评论
     *
     * @param videoId
     * @param commentId
     * @param body
     * @return
     */
    @POST("videos/{video_id}/comments/{comment_id}:report")
    Observable<ResponseBody> postVideoCommentReport(@Path("video_id") String videoId,
                                                    @Path("comment_id") String commentId,
                                                    @Body RequestBody body);


    /**
     * Creates a new video draft. patchVideoDraft POSTs to users/{user_id}/video_drafts/{draft_id}
     * to update one draft, deleteVideoDraft DELETEs that path, and getVideoDraft pages the list.
     */
    @POST("users/{user_id}/video_drafts")
    Single<ResponseBody> postVideoDraft(@Path("user_id") String userId,
                                        @Body RequestBody body);

    /**
     * 获取游戏评论指引标签
     */
    @GET("games/comments/guide_tags")
    Observable<List<String>> guideTags();

    /**
     * 取消收藏视频
     *
     * @param userId
     * @param videoId
     * @return
     */
    @DELETE("users/{user_id}/favorites/videos/{video_id}")
    Single<ResponseBody> undoCollectVideo(@Path("user_id") String userId,
                                          @Path("video_id") String videoId);

    /**
     * 获取题头图数据
     *
     * @param filter 推荐的id
     * @return
     */
    @GET("blocks/{block_id}/slides")
    Observable<List<LinkEntity>> getBlockSlides(@Path("block_id") String filter);

    /**
     * 获取专栏颜色、字体颜色、分享开关、专栏id等字段
     *
     * @return
     */
    @GET("columns/{column_id}/setting")
    Observable<SubjectSettingEntity> getColumnSettings(@Path("column_id") String columnId);

    /**
     * 获取专栏合集
     */
    @GET("columns/collections/{collection_id}")
    Observable<GameColumnCollection> getGameColumnCollection(@Path("collection_id") String collectionId);

    /**
     * 获取专栏合集的内容
     */
    @GET("columns/collections/{collection_id}/contents")
    Observable<List<LinkEntity>> getGameColumnCollectionList(@Path("collection_id") String collectionId,
                                                             @Query("page") int page);

    /**
     * 获取专栏数据
     *
     * @return
     */
    @GET("blocks/{block_id}/columns")
    Observable<List<SubjectEntity>> getBlockColumns(@Path("block_id") String filter,
                                                    @Query("page") int page);

    /**
     * Loads the reserve columns as SubjectEntity items, the same type that getColumn and
     * getBlockColumns return. It takes no parameters and does no paging.
     */
    @GET("reserve_columns")
    Observable<List<SubjectEntity>> getReserveColumns();

    /**
     * 获取热门卡牌游戏
     *
     * @return
     */
    @GET("columns/5ac46cca2924bc2870438d28/games")
    Observable<List<GameEntity>> getRemenkapai();

    /**
     * Checks whether a game has a community with a POST that has no body, so Retrofit sends an
     * empty request body. has-community is a plain hyphenated path segment, not a colon action.
     * The answer comes back as a raw ResponseBody for the caller to parse.
     */
    @POST("games/{game_id}/has-community")
    Observable<ResponseBody> checkHasCommunity(@Path("game_id") String gameId);

    /***
     * 获取开服游戏
     *
     * @param filter
     * @param page
     * @return
     */
    @GET("games/servers")
    Observable<List<GameEntity>> getGameServers(@Query("filter") String filter,
                                                @Query("page") int page);

    /**
     * 获取游戏开服日历
     */
    @GET("games/{game_id}/server_calendar")
    Single<List<ServerCalendarEntity>> getGameServerCalendar(@Path("game_id") String gameId);

    /**
     * 获取游戏历史版本
     */
    @GET("games/{game_id}/history_apks")
    Single<List<ApkEntity>> getHistoryApks(@Path("game_id") String gameId,
                                           @Query("page") int page);

    /**
     * 获取当前礼包
     *
     * @param filter
     * @return
     */
    @GET("libao")
    Observable<List<LibaoEntity>> getLibao(@Query("page") int filter);

    /**
     * getNewsDigest, getNewsDetail and getNewsRichDigest request the same articles/{article_id}
     * resource and differ only in the view query: digest, detail or rich. Each view is bound to
     * its own entity type, so a view value and its entity class must change together.
     */
    @GET("articles/{article_id}?view=digest")
    Observable<NewsEntity> getNewsDigest(@Path("article_id") String articleId);

    /**
     * Requests the detail view of an article, mapped to NewsDetailEntity.
     */
    @GET("articles/{article_id}?view=detail")
    Observable<NewsDetailEntity> getNewsDetail(@Path("article_id") String articleId);

    /**
     * Requests the rich view of an article, mapped to ConcernEntity, the type getZiXunConcern also
     * returns for followed articles.
     */
    @GET("articles/{article_id}?view=rich")
    Observable<ConcernEntity> getNewsRichDigest(@Path("article_id") String articleId);

    /**
     * 获取相关资讯推荐
     */
    @GET("articles/{article_id}/suggestions")
    Observable<List<NewsEntity>> getNewsSuggestion(@Path("article_id") String articleId);

    /**
     * 签到
     *
     * @return
     */
    @GET("users/{user_id}:sign-in")
    Observable<SignEntity> postSign(@Path("user_id") String uid);

    /**
     * POSTs the :tao action for a gift pack. The two-argument postLibaoLing overload posts to this
     * same libao/{libao_id}:tao path and adds a CODE header from its first argument. The
     * one-argument postLibaoLing posts to :ling instead, so the method name alone does not tell
     * which action a call reaches.
     */
    @POST("libao/{libao_id}:tao")
    Observable<ResponseBody> postLibaoTao(@Path("libao_id") String libao_id);

    /**
     * 根据类型返回礼包列表
     *
     * @return
     */
    @GET("libao")
    Observable<List<LibaoEntity>> getLibaoByGame(@Query("filter") String filter,
                                                 @Query("page") int page,
                                                 @Query("page_size") int pageSize);

    // 搜索礼包
    @GET("libao")
    Observable<List<LibaoEntity>> getLibaoBySearch(@Query("filter") String filter,
                                                   @Query("page") int page);

    // 根据礼包ID查找当前礼包数据
    @GET("libao/{libao_id}?view=digest")
    Observable<LibaoEntity> getLibaoDigest(@Path("libao_id") String libaoId);

    // 获得礼包状态
    @GET("libao/status")
    Observable<List<LibaoStatusEntity>> getLibaoStatus(@Query("filter") String filter);

    // 获得历史礼包列表
    @GET("libao")
    Observable<List<LibaoEntity>> getHistoryLibao(@Query("filter") String filter,
                                                  @Query("page") int page);

    // 获得存号箱礼包
    @GET("users/{user_id}/libao/codes")
    Observable<List<LibaoEntity>> getCunHaoXiang(@Path("user_id") String userId,
                                                 @Query("page") int page);

    /**
     * 领取礼包
     *
     * @return
     */
    @POST("libao/{libao_id}:ling")
    Observable<ResponseBody> postLibaoLing(@Path("libao_id") String libao_id);

    /**
     * 删除存号箱礼包
     *
     * @return
     */
    @DELETE("users/{user_id}/libao/codes/{code}")
    Observable<ResponseBody> deleteLibaoCode(@Path("user_id") String userId,
                                             @Path("code") String code);

    /**
     * 带验证码淘号
     *
     * @return
     */
    @POST("libao/{libao_id}:tao")
    Observable<ResponseBody> postLibaoLing(@Header("CODE") String code,
                                           @Path("libao_id") String libao_id);

    /**
     * Requests the detail view of one gift pack, the view=detail sibling of getLibaoDigest on the
     * same path. The result maps to LibaoDetailEntity.
     */
    @GET("libao/{libao_id}?view=detail")
    Observable<LibaoDetailEntity> getLibaoDetail(@Path("libao_id") String libao_id);

    /**
     * Lists the help categories. getQaCollection reuses HelpCategoryEntity for the qa resource, so
     * both endpoints must return that shape.
     */
    @GET("helps")
    Single<List<HelpCategoryEntity>> getHelpCategory();

    /**
     * Fetches the Q&A categories for one collection, chosen by the collection_id query parameter.
     * A null collectionId drops the parameter and sends a bare qa request.
     */
    @GET("qa")
    Single<List<HelpCategoryEntity>> getQaCollection(@Query("collection_id") String collectionId);

    /**
     * 获取Q&A列表
     *
     * @return
     */
    @GET("qa/contents")
    Observable<List<HelpEntity>> getQaContents(@Query("filter") String filter,
                                               @Query("page") int page);

    /**
     * 搜索帮助
     *
     * @return
     */
    @GET("helps/contents")
    Observable<List<HelpEntity>> getSearchHelps(@Query("filter") String keyword,
                                                @Query("page") int page);


    /**
     * 推送到达上报
     *
     * @return
     */
    @POST("./umeng:receive")
    Single<ResponseBody> postUmengReceiveInfo(@Body RequestBody body);

    /**
     * 激活上报
     */
    @POST("./app:activate")
    Observable<ResponseBody> postActivationInfo();

    /**
     * Reads the on/off status of the etiquette exam as a raw ResponseBody.
     * getUserRegulationTestStatus reads the per-user status under users/{user_id}/exam/etiquette.
     */
    @GET("exam/etiquette/switch_status")
    Single<ResponseBody> getRegulationTestStatus();

    /**
     * Reads the etiquette exam status for one user as a raw ResponseBody, which the caller must
     * parse and close.
     */
    @GET("users/{user_id}/exam/etiquette")
    Single<ResponseBody> getUserRegulationTestStatus(@Path("user_id") String userId);

    /**
     * Pages the questions awaiting answers in a community, narrowed by tags. tags is sent as one
     * query value, so the caller must join several tags into that single string. A null tags is
     * left out.
     */
    @GET("communities/{community_id}/questions:answering")
    Observable<List<Questions>> getQuestionsAnswering(@Path("community_id") String communityId,
                                                      @Query("tags") String tags,
                                                      @Query("page") int page);

    /**
     * Pages the newest contents of a community. No sort parameter is declared, so the server's
     * ordering applies.
     */
    @GET("communities/{community_id}/contents")
    Observable<List<AnswerEntity>> getCommunitiesRecommendNewest(@Path("community_id") String communityId,
                                                                 @Query("page") int page);

    /**
     * Fetches the tags of a community. getQuestionTagsByTitle hits the same
     * communities/{community_id}/tags path with a filter added; this variant sends none.
     */
    @GET("communities/{community_id}/tags")
    Observable<List<String>> getCommunitiesTags(@Path("community_id") String communityId);

    /**
     * Pages the answers in a community column. view is caller-controlled and dropped when null.
     * page and pageSize are ints and are sent on every call; for example, page=1 with pageSize=10
     * gives page=1&page_size=10.
     */
    @GET("communities/{community_id}/columns/{column_id}/contents")
    Observable<List<AnswerEntity>> getAskSubjectColumnAnswers(@Path("community_id") String communityId,
                                                              @Path("column_id") String columnId,
                                                              @Query("page") int page,
                                                              @Query("view") String view,
                                                              @Query("page_size") int pageSize);

    /**
     * Fetches the header data for a community column as an AskSubjectEntity.
     * getAskSubjectColumnAnswers pages that column's contents on the same path plus /contents.
     */
    @GET("communities/{community_id}/columns/{column_id}")
    Observable<AskSubjectEntity> getAskSubjectData(@Path("community_id") String communityId,
                                                   @Path("column_id") String columnId);

    /**
     * Fetches the recommended entrances for a community as an ArrayList of LinkEntity, the same
     * element type used by the slide lists.
     */
    @GET("communities/{community_id}/community-recommends")
    Single<ArrayList<LinkEntity>> getCommunityRecommendedEntrances(@Path("community_id") String communityId);


    /**
     * Five methods target communities/{community_id}:search with the same keyword, filter and page
     * parameters. This one and the next three differ only in the element type the converter builds
     * from the response: SearchHottestEntity, ArticleEntity, SearchNewestEntity or Questions.
     * getAskSearchUser also drops sort. The caller has to pick the method whose element type
     * matches the results its filter asks for.
     */
    @GET("communities/{community_id}:search")
    Observable<List<SearchHottestEntity>> getAskSearch(@Path("community_id") String communityId,
                                                       @Query("keyword") String keyword,
                                                       @Query("filter") String filter,
                                                       @Query("sort") String sort,
                                                       @Query("page") int page);

    /**
     * Search variant that parses the results as ArticleEntity items. Its URL and parameters match
     * getAskSearch exactly.
     */
    @GET("communities/{community_id}:search")
    Observable<List<ArticleEntity>> getAskSearchArticle(@Path("community_id") String communityId,
                                                        @Query("keyword") String keyword,
                                                        @Query("filter") String filter,
                                                        @Query("sort") String sort,
                                                        @Query("page") int page);

    /**
     * Search variant that parses the results as SearchNewestEntity items, with the same URL and
     * parameters as getAskSearch.
     */
    @GET("communities/{community_id}:search")
    Observable<List<SearchNewestEntity>> getAskSearchNewest(@Path("community_id") String communityId,
                                                            @Query("keyword") String keyword,
                                                            @Query("filter") String filter,
                                                            @Query("sort") String sort,
                                                            @Query("page") int page);

    /**
     * Search variant that parses the results as Questions, with the same URL and parameters as
     * getAskSearch.
     */
    @GET("communities/{community_id}:search")
    Observable<List<Questions>> getAskSearchQuestion(@Path("community_id") String communityId,
                                                     @Query("keyword") String keyword,
                                                     @Query("filter") String filter,
                                                     @Query("sort") String sort,
                                                     @Query("page") int page);

    /**
     * User search variant. It uses the same path and the same keyword, filter and page parameters,
     * but has no sort parameter, and its results parse as FollowersOrFansEntity.
     */
    @GET("communities/{community_id}:search")
    Observable<List<FollowersOrFansEntity>> getAskSearchUser(@Path("community_id") String communityId,
                                                             @Query("keyword") String keyword,
                                                             @Query("filter") String filter,
                                                             @Query("page") int page);


    /**
     * Pages the list of modified versions of a question. The two detail methods below read one
     * entry from that list by version_id.
     */
    @GET("questions/{question_id}/modified-versions")
    Observable<List<QuestionHistoryEntity>> getModeratorModifiedVersion(@Path("question_id") String questionId,
                                                                        @Query("page") int page);


    /**
     * Reads one version of a question with a view query. getModeratorModifiedVersionDetail
     * requests the same URL without view, so a null view here makes the two requests identical.
     */
    @GET("questions/{question_id}/modified-versions/{version_id}")
    Observable<QuestionHistoryDetailEntity> getModeratorOriginVersionDetail(@Path("question_id") String questionId,
                                                                            @Path("version_id") String versionId,
                                                                            @Query("view") String view);


    /**
     * Reads a version's detail without any view parameter and parses it into the same
     * QuestionHistoryDetailEntity as the method above.
     */
    @GET("questions/{question_id}/modified-versions/{version_id}")
    Observable<QuestionHistoryDetailEntity> getModeratorModifiedVersionDetail(@Path("question_id") String questionId,
                                                                              @Path("version_id") String versionId);


    /**
     * 获取相似回答
     */
    @GET("questions/{question_id}/similar_answers")
    Single<List<AnswerEntity>> getSimilarAnswers(@Path("question_id") String key);

    /**
     * Fetches recommended users to follow for one user inside one community. Both ids are path
     * segments, so neither may be null.
     */
    @GET("communities/{community_id}/users/{user_id}/recommend-followers")  // 获取推荐关注
    Observable<List<PersonalEntity>> getRecommendUsers(@Path("community_id") String community_id,
                                                       @Path("user_id") String user_id);

    /**
     * Fetches the default search text of a community as a raw ResponseBody, which the caller
     * parses.
     */
    @GET("communities/{community_id}/default_search")
    Observable<ResponseBody> getCommunityDefaultSearch(@Path("community_id") String community_id);


    @GET("communities/{community_id}/hot_search")
    Observable<List<CommunityHotSearch>> getCommunityHotSearch(@Path("community_id") String game_id);


    /**
     * Fetches the description of one community, the single-item counterpart of the communities
     * list queries.
     */
    @GET("communities/{community_id}")
    Observable<CommunitySelectEntity> getCommunityDesc(@Path("community_id") String game_id);


    /**
     * Queries the communities collection with channel and filter and no paging. getAskGameSelect
     * and getCommunitySelectOpened query the same path; the latter parses into
     * CommunitySelectOpenEntity and adds page and page_size.
     */
    @GET("communities")
    Observable<List<CommunitySelectEntity>> getCommunityVoting(@Query("channel") String channel,
                                                               @Query("filter") String sort);


    /**
     * Paged variant of the communities query, parsed into CommunitySelectOpenEntity. With page=1
     * and pageSize=20, the query carries page=1&page_size=20 after channel and filter, and a null
     * channel or filter is omitted.
     */
    @GET("communities")
    Observable<List<CommunitySelectOpenEntity>> getCommunitySelectOpened(@Query("channel") String channel,
                                                                         @Query("filter") String sort,
                                                                         @Query("page") int page,
                                                                         @Query("page_size") int pageSize);


    /**
     * POSTs to the communities collection that the GET methods above read from. The body comes
     * from the caller, and the reply is raw.
     */
    @POST("communities")
    Observable<ResponseBody> postCommunities(@Body RequestBody body);


    /**
     * 获取用户标签管理
     */
    @GET("users/{user_id}/communities/{community_id}/tag_groups")
    Observable<List<AskTagGroupsEntity>> getUserAskTagGroups(@Path("user_id") String user_id,
                                                             @Path("community_id") String communityId);


    /**
     * 修改用户专栏管理
     */
    @PUT("users/{user_id}/communities/{community_id}/special-columns")
    Observable<ResponseBody> patchUserAskColumnsTags(@Body RequestBody body,
                                                     @Path("user_id") String user_id,
                                                     @Path("community_id") String communityId);

    /**
     * 修改用户标签管理
     */
    @POST("users/{user_id}/communities/{community_id}/tag_groups")
    Observable<ResponseBody> postUserAskTagGroups(@Body RequestBody body,
                                                  @Path("user_id") String user_id,
                                                  @Path("community_id") String communityId);


    /**
     * 删除用户专栏管理
     */
    @DELETE("users/{user_id}/communities/{community_id}/special-columns")
    Observable<ResponseBody> deleteUserAskColumnsTags(@Path("user_id") String user_id,
                                                      @Path("community_id") String communityId);


    /**
     * 删除用户标签管理
     */
    @DELETE("users/{user_id}/communities/{community_id}/tag_groups")
    Observable<ResponseBody> deleteUserAskTagGroups(@Path("user_id") String user_id,
                                                    @Path("community_id") String communityId);


    /**
     * 获取用户自己的专栏
     */
    @GET("users/{user_id}/communities/{community_id}/special-columns")
    Observable<List<AskTagGroupsEntity>> getUserAskColumnsTags(@Path("user_id") String user_id,
                                                               @Path("community_id") String communityId);


    /**
     * 获取文章浏览量
     */
    @GET("articles/visits")
    Observable<List<ViewsEntity>> getArticlesVisits(@Query("filter") String bbsId);

    /**
     * 获取建议关注
     */
    @GET("communities/{community_id}/suggested_follows")
    Observable<List<SuggestedFollowEntity>> getSuggestedFollows(@Path("community_id") String communityId);

    /**
     * 获取问题邀请列表
     */
    @GET("questions/{question_id}/invitations")
    Single<List<InviteEntity>> getQuestionInvitations(@Path("question_id") String questionId);

    /**
     * 获取搜索达人邀请
     */
    @GET("questions/{question_id}/experts:search")
    Observable<List<InviteEntity>> getSearchInviteExperts(@Path("question_id") String questionId,
                                                          @Query("keyword") String keyword,
                                                          @Query("channel") String channel,
                                                          @Query("page") int page);

    /**
     * 获取问题邀请
     */
    @GET("questions/{question_id}/experts")
    Observable<List<InviteEntity>> getInviteExperts(@Path("question_id") String questionId,
                                                    @Query("channel") String channel,
                                                    @Query("page") int page);

    /**
     * 获取问题的回答草稿
     */
    @GET("questions/{question_id}/answer_drafts")
    Observable<AnswerDraftEntity> getUserAnswerDrafts(@Path("question_id") String questionId,
                                                      @Query("filter") String filter,
                                                      @Query("timestamp") long timestamp);

    /**
     * 保存回答草稿
     */
    @POST("users/{user_id}/answer_drafts")
    Observable<ResponseBody> postAnswerDrafts(@Body RequestBody body,
                                              @Path("user_id") String userId);


    /**
     * 获取插件标签
     */
    @GET("games/plugin_tags")
    Observable<List<TagEntity>> getTags();

    /**
     * Fetches the rating summary for a game. model is an extra query parameter and is omitted when
     * null.
     */
    @GET("games/{game_id}/rating")
    Observable<Rating> getGameRating(@Path("game_id") String game_id,
                                     @Query("model") String model);

    /**
     * Updates an existing game comment with a PUT on games/{game_id}/comments/{comment_id}.
     * getGameComment reads that same path, and getGameCommentLogs extends it with /update_logs.
     * New comments are created by postGameComment on the parent collection.
     */
    @PUT("games/{game_id}/comments/{comment_id}")
    Single<ResponseBody> patchGameRating(@Path("game_id") String game_id,
                                         @Path("comment_id") String comment_id,
                                         @Body RequestBody body);

    // 获取游戏开服表的筛选标签
    @GET("games/servers/filter_tag")
    Single<List<ServersGameCategory>> getServerFilterTag();

    /**
     * Fetches the detail filter tags as an ArrayList of plain strings, without an entity wrapper.
     */
    @GET("games/filter_detail_tags")
    Observable<ArrayList<String>> getFilterDetailTags();

    /**
     * 获取游戏评论的修改记录
     *
     * @param gameId
     * @param commentId
     * @param page
     * @return
     */
    @GET("games/{game_id}/comments/{comment_id}/update_logs")
    Single<List<RatingComment>> getGameCommentLogs(@Path("game_id") String gameId,
                                                   @Path("comment_id") String commentId,
                                                   @Query("page") int page);
    /**
     * 获取草稿箱/归档
     *
     * @param gameId
     * @param filter
     * @param page
     * @return
     */
    @GET("users/{user_id}/answer_drafts")
    Observable<List<AnswerEntity>> getAnswerDrafts(@Path("user_id") String gameId,
                                                   @Query("filter") String filter,
                                                   @Query("page") int page);

    /**
     * 删除回答草稿
     *
     * @param userId
     * @param draftId
     * @return
     */
    @DELETE("users/{user_id}/answer_drafts/{draft_id}")
    Observable<ResponseBody> deleteAnswerDrafts(@Path("user_id") String userId,
                                                @Path("draft_id") String draftId);

    /**
     * 删除草稿箱逻辑
     */
    @DELETE("communities/{community_id}/article_drafts/{draft_id}")
    Observable<ResponseBody> deleteArticleDrafts(@Path("community_id") String communityId,
                                                 @Path("draft_id") String draftId);

    /**
     * 更新草稿箱逻辑
     */
    @PUT("communities/{community_id}/article_drafts/{draft_id}")
    Observable<ResponseBody> patchCommunityArticleDrafts(@Path("community_id") String communityId,
                                                         @Path("draft_id") String draftId,
                                                         @Body RequestBody body);

    /**
     * 保存文章草稿
     */
    @POST("communities/{community_id}/article_drafts")
    Observable<ResponseBody> postCommunityArticleDrafts(@Path("community_id") String communityId,
                                                        @Body RequestBody body);

    /**
     * 草稿箱和发帖
     *
     * @param filter
     * @param page
     * @return
     */
    @GET("users/{user_id}/communities/article_drafts")
    Observable<List<ArticleDraftEntity>> getArticleDrafts(@Path("user_id") String userId,
                                                          @Query("filter") String filter,
                                                          @Query("page") int page);

    /**
     * 草稿箱和发帖
     *
     * @param page
     * @return
     */
    @GET("users/{user_id}/communities/article_drafts?view=create")
    Observable<List<ArticleDraftEntity>> getArticleDrafts(@Path("user_id") String userId,
                                                          @Query("page") int page);

    /**
     * 获取文章草稿内容
     */
    @GET("communities/{community_id}/article_drafts/{draft_id}")
    Observable<ResponseBody> getArticleDraftsContent(@Path("community_id") String communityId,
                                                        @Path("draft_id") String draftId);

    /**
     * 获取回答详情
     */
    @GET("answers/{answer_id}?view=detail")
    Observable<AnswerDetailEntity> getAnswerDetail(@Path("answer_id") String communityId,
                                                   @Query("timestamp") long timestamp);

    /**
     * 社区文章点赞
     */
    @POST("communities/{community_id}/articles/{article_id}:vote")
    Observable<VoteEntity> postCommunityArticleVote(@Path("community_id") String communityId,
                                                    @Path("article_id") String articleId);

    /**
     * 社区文章取消点赞
     */
    @POST("communities/{community_id}/articles/{article_id}:unvote")
    Observable<VoteEntity> postCommunityArticleUnVote(@Path("community_id") String communityId,
                                                      @Path("article_id") String articleId);

    /**
     * 社区文章点踩
     */
    @POST("communities/{community_id}/articles/{article_id}:oppose")
    Observable<ResponseBody> postCommunityArticleOppose(@Path("community_id") String communityId,
                                                        @Path("article_id") String articleId);

    /**
     * 社区文章取消点踩
     */
    @POST("communities/{community_id}/articles/{article_id}:unoppose")
    Observable<ResponseBody> postCommunityArticleUnoppose(@Path("community_id") String communityId,
                                                          @Path("article_id") String articleId);

    /**
     * 社区收藏文章
     */
    @POST("users/{user_id}/favorites/communities/{community_id}/articles/{article_id}")
    Observable<ResponseBody> postCommunityArticleFavorites(@Path("user_id") String userId,
                                                           @Path("community_id") String communityId,
                                                           @Path("article_id") String articleId);


    /**
     * Removes a favorited community article. It is the DELETE counterpart of
     * postCommunityArticleFavorites on the identical path with three ids, so the two must stay in
     * step.
     */
    @DELETE("users/{user_id}/favorites/communities/{community_id}/articles/{article_id}")
    Observable<ResponseBody> deleteCommunityArticleFavorites(@Path("user_id") String userId,
                                                             @Path("community_id") String communityId,
                                                             @Path("article_id") String articleId);

    /**
     * 首页 -- 社区--问答参与
     */
    @GET("communities/{community_id}/answers")
    Observable<List<AnswerEntity>> getCommunitiesAnswer(@Path("community_id") String communityId,
                                                                   @Query("page") int page);

    /**
     * 社区文章更新
     * @param communityId
     * @param articleId
     * @return
     */
    @PUT("communities/{community_id}/articles/{article_id}")
    Observable<ResponseBody> patchCommunityArticle(@Path("community_id") String communityId,
                                                   @Path("article_id") String articleId,
                                                   @Body RequestBody body);

    /**
     * 社区文章发布
     */
    @POST("communities/{community_id}/articles")
    Observable<ResponseBody> postCommunityArticle(@Path("community_id") String communityId,
                                                  @Body RequestBody body);

    /**
     * 社区二级评论点赞
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> postVoteCommunityArticleComment(@Path("community_id") String communityId,
                                                             @Path("article_id") String articleId,
                                                             @Path("comment_id") String commentId);

    /**
     * 首页 -- 社区--问答参与评论（followerHistory和timeline）
     */
    @GET("communities/{community_id}/users/{user_id}/followers/histories")
    Observable<List<PersonalHistoryEntity>> getAskFollow(@Path("community_id") String communityId,
                                                         @Path("user_id") String user_id,
                                                         @Query("page") int page,
                                                         @Query("timestamp") long timestamp);

    /**
     * 获取社区动态未读数
     */
    @GET("communities/{community_id}/users/{user_id}/followers/histories:unread")
    Observable<ResponseBody> getUnreadCommunityTimeline(@Path("community_id") String communityId,
                                                        @Path("user_id") String userId);


    /**
     * 首页 -- 社区--文章详情
     */
    @GET("communities/{community_id}/articles/{article_id}?view=detail")
    Observable<ArticleDetailEntity> getCommunityArticleDetail(@Path("community_id") String communityId,
                                                              @Path("article_id") String articleId);


    /**
     * 首页 --社区--轮播图
     */
    @GET("communities/{community_id}/slides")
    Observable<List<LinkEntity>> getAskSlide(@Path("community_id") String communityId);


    /**
     * 首页 -- 社区--文章评论
     */
    @GET("communities/{community_id}/articles/{article_id}/comments")
    Observable<List<CommentEntity>> getCommunityArticleCommentList(@Path("community_id") String communityId,
                                                                          @Path("article_id") String articleId,
                                                                          @Query("sort") String sort,
                                                                          @Query("page") int page);

    /**
     * 首页 -- 社区--文章评论
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}")
    Single<CommentEntity> getCommunityArticleComment(@Path("community_id") String communityId,
                                                     @Path("article_id") String articleId,
                                                     @Path("comment_id") String commentId);

    /**
     * 社区--文章二级评论举报
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:report")
    Observable<ResponseBody> postCommunityArticleCommentReport(@Path("community_id") String communityId,
                                                               @Path("article_id") String articleId,
                                                               @Path("comment_id") String commentId,
                                                               @Body RequestBody body);

    /**
     * 社区--文章二级评论隐藏
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:hide")
    Observable<ResponseBody> hideCommunityArticleComment(@Path("community_id") String communityId,
                                                         @Path("article_id") String articleId,
                                                         @Path("comment_id") String commentId);

    /**
     * 管理员隐藏帖子
     *
     * @param communityId
     * @param articleId
     * @return
     */
    @POST("communities/{community_id}/articles/{article_id}:hide")
    Observable<ResponseBody> hideCommunityArticle(@Path("community_id") String communityId,
                                                  @Path("article_id") String articleId);


    /**
     * 管理员帖子精华
     *
     * @param communityId
     * @param articleId
     * @return
     */
    @POST("communities/{community_id}/articles/{article_id}:choiceness")
    Observable<ResponseBody> highlightCommunityArticle(@Path("community_id") String communityId,
                                                       @Path("article_id") String articleId);

    /**
     * 社区文章评论置顶
     *
     * @param communityId
     * @param articleId
     * @param commentId
     * @return
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:set-top")
    Observable<ResponseBody> highlightCommunityArticleComment(@Path("community_id") String communityId,
                                                           @Path("article_id") String articleId,
                                                           @Path("comment_id") String commentId);

    /**
     * 设置社区文章是否可评论
     */
    @POST("communities/{community_id}/articles/{article_id}:commentable")
    Observable<ResponseBody> postCommunityArticleCommentable(@Path("community_id") String communityId,
                                                             @Path("article_id") String articleId,
                                                             @Body RequestBody commentable);

    /**
     * 社区文章评论盖楼
     *
     * @param communityId
     * @param articleId
     * @return
     */
    @POST("communities/{community_id}/articles/{article_id}/comments")
    Observable<ResponseBody> postCommentToCommunityArticle(@Path("community_id") String communityId,
                                                           @Path("article_id") String articleId,
                                                           @Body RequestBody body);

    /**
     * 社区文章评论盖楼
     *
     * @param communityId
     * @param articleId
     * @return
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> postReplyToCommunityArticleComment(@Path("community_id") String communityId,
                                                                @Path("article_id") String articleId,
                                                                @Path("comment_id") String commentId,
                                                                @Body RequestBody body);

    /**
     * 社区 -- 推荐内容
     */
    @GET("communities/{community_id}/recommends")
    Call<List<AnswerEntity>> getAskRecommends(@Path("community_id") String communityId,
                                              @Query("filter") String filter);

    /**
     * 回答评论的对话列表
     */
    @GET("answers/{answer_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getAnswerCommentConversationList(@Path("answer_id") String answerId,
                                                                     @Path("comment_id") String commentId,
                                                                     @Query("page") int page);

    /**
     * 获取回答评论列表
     */
    @GET("answers/{answer_id}/comments")
    Observable<List<CommentEntity>> getAnswerCommentList(@Path("answer_id") String answerId,
                                                         @Query("page") int page);

    /**
     * 社区 --社区文章评论回复
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getCommunityArticleCommentConversation(@Path("community_id") String communityId,
                                                                           @Path("article_id") String articleId,
                                                                           @Path("comment_id") String commentId,
                                                                           @Query("page") int page);

    /**
     * 社区 --社区文章评论回复更多
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}/replies")
    Single<List<CommentEntity>> getCommunityArticleCommentReply(@Path("community_id") String communityId,
                                                                @Path("article_id") String articleId,
                                                                @Path("comment_id") String commentId,
                                                                @Query("sort") String sort,
                                                                @Query("page") int page);

    /**
     * 社区 -- 回答（推荐）
     */
    @GET("communities/{community_id}/contents:choiceness")
    Observable<List<AnswerEntity>> getAnswerChoiceness(@Path("community_id") String communityId,
                                                       @Query("tags") String tags,
                                                       @Query("page") int page);

    /**
     * 社区 -- 回答（最热）
     */
    @GET("communities/{community_id}/contents:hot")
    Observable<List<AnswerEntity>> getAnswerHot(@Path("community_id") String communityId,
                                                @Query("tags") String tags,
                                                @Query("page") int page);

    /**
     * 设置回答是否可评论
     *
     * @param answerId
     * @return
     */
    @POST("answers/{answer_id}:commentable")
    Observable<ResponseBody> postAnswerCommentable(@Path("answer_id") String answerId,
                                                   @Body RequestBody body);

    /**
     * 隐藏回答评论
     *
     * @param answerId
     * @return
     */
    @POST("answers/{answer_id}/comments/{comment_id}:hide")
    Observable<ResponseBody> hideAnswerComment(@Path("answer_id") String answerId,
                                               @Path("comment_id") String commentId);

    /**
     * 回答评论置顶
     *
     * @param answerId
     * @return
     */
    @POST("answers/{answer_id}/comments/{comment_id}:set-top")
    Observable<ResponseBody> highlightAnswerComment(@Path("answer_id") String answerId,
                                                    @Path("comment_id") String commentId);

    /**
     * 回答评论点赞
     */
    @POST("answers/{answer_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> postVoteAnswerComment(@Path("answer_id") String answerId,
                                                   @Path("comment_id") String commentId);

    /**
     * 盖楼回复
     *
     * @param answerId
     * @return
     */
    @POST("answers/{answer_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> postReplyToAnswerComment(@Path("answer_id") String answerId,
                                                      @Path("comment_id") String commentId,
                                                      @Body RequestBody body);

    /**
     * 评论回答
     *
     * @param answerId
     * @return
     */
    @POST("answers/{answer_id}/comments")
    Observable<ResponseBody> postNewCommentToAnswer(@Path("answer_id") String answerId,
                                                    @Body RequestBody body);

    /**
     * 获取视频列表
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/videos")
    Observable<List<MyVideoEntity>> getUserVideo(@Path("user_id") String userId,
                                                 @Query("page") int page,
                                                 @Query("page_size") int page_size);

    /**
     * 获取插入视频列表
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/videos?view=insert_video_page")
    Observable<List<MyVideoEntity>> getCommunityInsertVideo(@Path("user_id") String userId,
                                                            @Query("page") int page,
                                                            @Query("page_size") int page_size);

    /**
     * 获取编辑器插入游戏的默认数据
     */
    @GET("users/{user_id}/choice_games")
    Observable<List<EditorInsertDefaultEntity>> getEditorInsertDefaultData(@Path("user_id") String userId);

    /**
     * 社区回答评论举报
     *
     * @param communityId
     * @param articleId
     * @return
     */
    @POST("answers/{answer_id}/comments/{comment_id}:report")
    Observable<ResponseBody> postReportOfAnswerComment(@Path("answer_id") String communityId,
                                                       @Path("comment_id") String articleId,
                                                       @Body RequestBody body);

    /**
     * 获取收藏的工具
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/favorites/toolkits")
    Observable<List<ToolBoxEntity>> getCollectionTools(@Path("user_id") String userId,
                                                       @Query("page") int page);

    /**
     * 获取收藏的回答
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/favorites/answers")
    Observable<List<AnswerEntity>> getCollectionAnswer(@Path("user_id") String userId,
                                                       @Query("page") int page);

    /**
     * 收藏文章
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/favorites/communities/articles")
    Observable<List<ArticleEntity>> getCollectionCommunityArticle(@Path("user_id") String userId,
                                                                  @Query("page") int page);

    /**
     * 攻略收藏中的文章
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/favorites/articles")
    Observable<List<NewsEntity>> getCollectionArticle(@Path("user_id") String userId,
                                                      @Query("page") int page);

    /**
     * 获取关注的问题
     */
    @GET("users/{user_id}/follows/questions")
    Observable<List<Questions>> getConcernQuestions(@Path("user_id") String userId,
                                                    @Query("page") int page);

    /**
     * 关注问题
     */
    @POST("users/{user_id}/follows/questions/{question_id}")
    Observable<ResponseBody> postConcernQuestions(@Path("user_id") String userId,
                                                  @Path("question_id") String questionId);

    /**
     * 取消关注问题
     */
    @DELETE("users/{user_id}/follows/questions/{question_id}")
    Observable<ResponseBody> deleteConcernQuestions(@Path("user_id") String userId,
                                                    @Path("question_id") String questionId);

    /***
     * 版主隐藏问题
     */
    @POST("moderators/{moderator_id}/questions/{question_id}:hide")
    Observable<ResponseBody> moderatorsHideQuestion(@Path("moderator_id") String moderatorId,
                                                    @Path("question_id") String questionId);

    /**
     * 版主修改问题
     */
    @POST("moderators/{moderator_id}/questions/{question_id}")
    Observable<ResponseBody> moderatorsPatchQuestion(@Body RequestBody body,
                                                     @Path("moderator_id") String moderatorId,
                                                     @Path("question_id") String questionId);

    /***
     * 创建回答
     * @param questionId
     * @param body
     * @return
     */
    @POST("questions/{question_id}/answers")
    Observable<ResponseBody> postQuestionAnswer(@Body RequestBody body, @Path("question_id") String questionId);

    /***
     * 编辑回答
     * @param body
     * @param answerId
     * @return
     */
    @POST("answers/{answer_id}")
    Observable<ResponseBody> patchQuestionAnswer(@Body RequestBody body, @Path("answer_id") String answerId);

    /**
     * 阅读文章
     */
    @POST("users/{user_id}/favorites/communities/{community_id}/articles/{article_id}:read")
    Single<ResponseBody> postCollectionArticleRead(@Path("user_id") String userId,
                                                   @Path("community_id") String communityId,
                                                   @Path("article_id") String articleId);

    /**
    * 发布问题
    *
    * @param communityId
    * @param body
    * @return
    */
    @POST("communities/{community_id}/questions")
    Observable<ResponseBody> postQuestions(@Body RequestBody body,
                                           @Path("community_id") String communityId);

    /**
     * 修改问题
     * @param questionId 问题id
     * @param bodyRequest
     * @return
     */
    @POST("questions/{question_id}")
    Observable<ResponseBody> patchQuestions(@Body RequestBody bodyRequest, @Path("question_id") String questionId);

    /**
     * 获取我的文章
     *
     * @param userId
     * @return
     */
    @GET("users/{user_id}/communities/articles?view=home_page")
    Observable<List<ArticleEntity>> getMyArticle(@Path("user_id") String userId,
                                                 @Query("page") int page);

    /**
     * 获取我的回答
     */
    @GET("users/{user_id}/answers")
    Observable<List<AnswerEntity>> getMyAnswers(@Path("user_id") String userId,
                                                @Query("page") int page,
                                                @Query("channel") String channel,
                                                @Query("timestamp") long timestamp);

    /**
     * 获取我的回答（主页）
     */
    @GET("users/{user_id}/answers?view=home_page")
    Observable<List<AnswerEntity>> getMyHomeAnswers(@Path("user_id") String userId,
                                                @Query("page") int page,
                                            @Query("channel") String gameId,
                                                @Query("timestamp") long timestamp);

    /**
     * 获取我的问题
     *
     * @return
     */
    @GET("users/{user_id}/questions")
    Observable<List<Questions>> getMyQuestions(@Path("user_id") String bbs_id,
                                               @Query("page") int page,
                                               @Query("channel") String channel,
                                               @Query("timestamp") long currentTimeMillis);

    /**
     * 获取我的问题（主页）
     *
     * @return
     */
    @GET("users/{user_id}/questions?view=home_page")
    Observable<List<Questions>> getMyHomeQuestions(@Path("user_id") String bbs_id,
                                               @Query("page") int page,
                                               @Query("channel") String channel,
                                               @Query("timestamp") long currentTimeMillis);
}
