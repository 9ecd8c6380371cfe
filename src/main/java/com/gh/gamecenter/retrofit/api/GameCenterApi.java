/*
 * Declares the HTTP endpoints of the game center backend for Retrofit, which turns each abstract
 * method into a request built from its annotations. Path templates are filled from @Path
 * arguments, @Query arguments are appended after any query already fixed in the path string, and
 * bodies are RequestBody objects the caller has already built. The return type picks the delivery:
 * a converted entity, a Gson JsonObject tree, a raw ResponseBody, or a Response wrapper carrying
 * status and headers, handed out through RxJava Observable or Single, or through a plain Call. The
 * interface keeps no state, and with the Rx types nothing is sent until the caller subscribes.
 */
package com.gh.gamecenter.retrofit.api;

import com.gh.common.filter.RegionSetting;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.entity.AddonsUnreadEntity;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity;
import com.gh.gamecenter.entity.AuthDialogEntity;
import com.gh.gamecenter.entity.AvatarBorderCategoryEntity;
import com.gh.gamecenter.entity.AvatarBorderEntity;
import com.gh.gamecenter.entity.BackgroundImageEntity;
import com.gh.gamecenter.entity.BadgeEntity;
import com.gh.gamecenter.entity.CatalogEntity;
import com.gh.gamecenter.entity.CategoryEntity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.entity.CommodityCategoryEntity;
import com.gh.gamecenter.entity.CommodityEntity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.DeviceDialogEntity;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.entity.ForumActivityCategoryEntity;
import com.gh.gamecenter.entity.ForumActivityEntity;
import com.gh.gamecenter.entity.ForumDetailEntity;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.entity.ForumUnreadEntity;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.entity.FunctionalGroupEntity;
import com.gh.gamecenter.entity.GameColumnCollection;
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
import com.gh.gamecenter.entity.NewSettingsEntity;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.OssEntity;
import com.gh.gamecenter.entity.PackageEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.entity.PlatformEntity;
import com.gh.gamecenter.entity.PrivacyPolicyEntity;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.gh.gamecenter.entity.RecommendPopupEntity;
import com.gh.gamecenter.entity.RollNoticeEntity;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.entity.ServerTestEntity;
import com.gh.gamecenter.entity.ServersGameCategory;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.SidebarsEntity;
import com.gh.gamecenter.entity.SignEntity;
import com.gh.gamecenter.entity.SignStatusEntity;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.entity.SpecialCatalogEntity;
import com.gh.gamecenter.entity.StartupAdEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.entity.SubjectRefreshEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.entity.TagEntity;
import com.gh.gamecenter.entity.TaskEntity;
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
import com.gh.gamecenter.qa.entity.QuestionDraftEntity;
import com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity;
import com.gh.gamecenter.qa.entity.QuestionHistoryEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.qa.entity.QuestionsIndexEntity;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.gh.gamecenter.qa.entity.SearchNewestEntity;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;
import com.gh.gamecenter.retrofit.service.ApiService;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths here have no leading slash, so they resolve against the base URL of the Retrofit instance.
 * A base URL whose path lacks a trailing slash would therefore lose its last segment, because
 * standard URL resolution replaces it.
 */
public interface GameCenterApi extends ApiService {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/mobile?step=1")
    Observable<ResponseBody> loginMobileStep1(@Body RequestBody body);

    /**
     * Same endpoint as step 1, differing only in step=2 and in the result type. A reply that
     * cannot be converted to LoginTokenEntity reaches the subscriber as onError, not as a value.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/mobile?step=2")
    Observable<LoginTokenEntity> loginMobileStep2(@Body RequestBody body);

    /**
     * The colon in "devices:find" sits in the first path segment, so the "./" prefix is needed to
     * keep Retrofit treating the string as a relative path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("./devices:find")
    Observable<ResponseBody> findDevices(@Body RequestBody body);

    /**
     * Takes the same JSON header pair as the other logins; the caller builds the whole JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/mobile_oauth")
    Observable<LoginTokenEntity> loginMobileOauth(@Body RequestBody body);

    /**
     * The reply is delivered unparsed. getRealNameAuthInfo sends exactly this GET.
     */
    @GET("users/auth_text")
    Observable<ResponseBody> getAuthText();

    @GET("categories/{category_id}/games")
    Single<List<GameEntity>> getCategoryGames(@Path("category_id") String categoryId,
                                              @Query("sort") String sort,
                                              @Query("filter") String filter,
                                              @Query("page") int pageNum);

    /**
     * A DELETE carries no body. Both ids are percent-encoded as path values, so a "/" inside an id
     * becomes %2F rather than adding a segment.
     */
    @DELETE("users/{user_id}/favorites/answers/{answer_id}")
    Observable<ResponseBody> unfavoriteAnswer(@Path("user_id") String user_id,
                                              @Path("answer_id") String answer_id);

    /**
     * 创建回答草稿
     */
    @POST("users/{user_id}/answer_drafts")
    Observable<ResponseBody> postAnswerDraft(@Body RequestBody body, @Path("user_id") String user_id);

    /**
     * Builds the same query shape as getCategoryGames, but under columns. A null sort or filter
     * simply drops that key.
     */
    @GET("columns/{column_id}/games")
    Single<List<GameEntity>> getColumnGames(@Path("column_id") String column_id,
                                            @Query("sort") String sort,
                                            @Query("filter") String filter,
                                            @Query("page") int page);

    /**
     * Together with home/slides and home/contents below, sends the same channel and version pair.
     * Only the contents call adds paging.
     */
    @GET("home/recommends")
    Single<List<HomeRecommend>> getHomeRecommends(
            @Query("channel") String channel,
            @Query("version") String version);

    /**
     * Returns the full slide list for the channel and version in one reply, with no paging.
     */
    @GET("home/slides")
    Single<List<HomeSlide>> getHomeSlides(
            @Query("channel") String channel,
            @Query("version") String version);

    /**
     * page is appended after channel and version, for example ?channel=a&version=b&page=1.
     */
    @GET("home/contents")
    Single<List<HomeContent>> getHomeContents(
            @Query("channel") String channel,
            @Query("version") String version,
            @Query("page") int page);

    /**
     * The filter string is the only input; it is sent as is after percent-encoding.
     */
    @GET("columns/refresh_games")
    Single<List<SubjectRefreshEntity>> getRefreshGames(@Query("filter") String filter);

    /**
     * Observable of a single object: one onNext followed by onComplete, or onError on an HTTP or
     * parse failure.
     */
    @GET("index/smart_column")
    Observable<SubjectEntity> getSmartColumn();

    /**
     * getGameDigest asks for one game by its id and maps the single object answered. The filtered
     * "games?view=digest" list of getGameDigestList, getGamesByFilterSort and getGamesDigest is a
     * JSON array.
     */
    @GET("games/{game_id}?view=digest")
    Observable<GameEntity> getGameDigest(@Path("game_id") String gameId);

    /**
     * Sends exactly the request getGameDigest sends. getGame, getGameById, getGameDigestDetail and
     * getGameDigestByGhId build it as well, so a change to this URL has to be made in each
     * declaration.
     */
    @GET("games/{game_id}?view=digest")
    Observable<GameEntity> getGameDigestById(@Path("game_id") String gameId);

    /**
     * Declared as ArrayList, so Gson fills a java.util.ArrayList directly. The home/navbar call
     * below maps one object for the same query pair.
     */
    @GET("home/tabs")
    Single<ArrayList<SubjectRecommendEntity>> getHomeTabs(
            @Query("channel") String channel,
            @Query("version") String version);

    /**
     * Unlike getHomeTabs, the reply is converted as one object, not as an array.
     */
    @GET("home/navbar")
    Single<SubjectRecommendEntity> getHomeNavbar(
            @Query("channel") String channel,
            @Query("version") String version);

    /**
     * The block id is path-encoded; the whole recommend list comes back in one reply.
     */
    @GET("blocks/{block_id}/recommends")
    Observable<List<SubjectRecommendEntity>> getBlockRecommends(@Path("block_id") String id);

    /**
     * Paged by page only; the block id selects the source.
     */
    @GET("blocks/{block_id}/columns")
    Observable<List<SubjectEntity>> getBlockColumns(@Path("block_id") String id,
                                                    @Query("page") int page);

    /**
     * Has no block id, unlike the other blocks/ reads; it returns one entity.
     */
    @GET("blocks/smart_column")
    Observable<SubjectEntity> getBlockSmartColumn();

    /**
     * A single GET without parameters that returns a list of columns.
     */
    @GET("reserve_columns")
    Observable<List<SubjectEntity>> getReserveColumns();

    /**
     * Slides are mapped to LinkEntity, the same element type used for community slides and
     * collection contents.
     */
    @GET("blocks/{block_id}/slides")
    Observable<List<LinkEntity>> getBlockSlides(@Path("block_id") String id);

    /**
     * Retrofit keeps the parameter order in the query, so page 1 with filter x gives
     * toolkits?page=1&filter=x.
     */
    @GET("toolkits")
    Observable<List<ToolBoxEntity>> getToolkits(
            @Query("page") int page,
            @Query("filter") String filter);

    /**
     * Full game objects. The ?view=digest reads of the same collection map their arrays to
     * GameEntity or GameDigestEntity instead.
     */
    @GET("games")
    Observable<List<GameEntity>> getGamesByFilter(@Query("filter") String filter);

    /**
     * Each array element becomes a GameDigestEntity. getGamesDigest sends this same request but
     * maps elements to GameEntity.
     */
    @GET("games?view=digest")
    Observable<List<GameDigestEntity>> getGameDigestList(@Query("filter") String filter);

    @GET("games/{gameId}?view=new_detail")
    Single<NewGameDetailEntity> getGameNewDetail(@Path("gameId") String gameId);

    /**
     * Whole calendar for one game in a single reply, with no paging.
     */
    @GET("games/{game_id}/server_calendar")
    Single<List<ServerCalendarEntity>> getServerCalendar(@Path("game_id") String game_id);

    /**
     * With the digest view fixed in the path, filter, sort and page are appended after it, for
     * example games?view=digest&filter=f&sort=s&page=1.
     */
    @GET("games?view=digest")
    Single<List<GameEntity>> getGamesByFilterSort(@Query("filter") String filter,
                                                  @Query("sort") String sort,
                                                  @Query("page") int page);

    /**
     * Same parameters as getToolkits, with the digest view fixed first.
     */
    @GET("toolkits?view=digest")
    Observable<List<ToolBoxEntity>> getToolkitsDigest(
            @Query("page") int page,
            @Query("filter") String filter);

    /**
     * Needs the "./" prefix for the same reason as findDevices, since bbses:search_name is a
     * single first segment that contains a colon.
     */
    @GET("./bbses:search_name")
    Observable<List<ForumEntity>> searchForumsByName(
            @Query("keyword") String keyword,
            @Query("page") int page);

    @POST("bbses/{bbs_id}/enter_logs")
    Single<ResponseBody> postBbsEnterLog(@Path("bbs_id") String tag_id);

    /**
     * The body is forwarded untouched, and its own media type is used because no Content-Type
     * header is declared.
     */
    @POST("shares")
    Single<ResponseBody> postShare(@Body RequestBody body);

    /**
     * Returns only the raw reply, which callers can ignore when they only log the browse.
     */
    @POST("browses")
    Single<ResponseBody> postBrowse(@Body RequestBody body);

    /**
     * The JSON header pair overrides the body's media type, as in the login calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("stat/download")
    Observable<ResponseBody> postDownloadStat(@Body RequestBody body);

    /**
     * The value goes out under the annotation key, filter=..., whatever the Java parameter is
     * called. searchHelps sends the same request.
     */
    @GET("helps/contents")
    Observable<List<HelpEntity>> getHelpContents(@Query("filter") String query,
                                                 @Query("page") int page);

    /*
     * 发帖相关接口
     */

    @PUT("bbses/questions/{question_id}")
    Observable<ResponseBody> updateQuestion(@Body RequestBody body, @Path("question_id") String question_id);

    /**
     * Creates a question, while updateQuestion PUTs to the question's own path.
     */
    @POST("bbses/questions")
    Observable<ResponseBody> postQuestion(@Body RequestBody body);

    /**
     * location is the only filter; getActivityLabels sends the same request.
     */
    @GET("videos/activity_tags")
    Observable<ArrayList<ActivityLabelEntity>> getVideoActivityTags(@Query("location") String location);

    /**
     * Returns categories as VideoTagEntity, the same element type as videos/tags.
     */
    @GET("videos/categories")
    Single<List<VideoTagEntity>> getVideoCategories();

    /**
     * The second argument is sent as filter=..., and page follows it.
     */
    @GET("users/{user_id}/answer_drafts")
    Observable<List<AnswerEntity>> getUserAnswerDrafts(@Path("user_id") String int_uid,
                                                       @Query("filter") String exclude_reject,
                                                       @Query("page") int page);

    /**
     * Wrapping the reply in Response means a non-2xx status arrives as a value whose
     * isSuccessful() is false, not as onError, so the caller must check it; headers are readable
     * too. For page 3 the URL ends ?page_size=20&view=refresh&page=3.
     */
    @POST("users/{user_id}/followers/videos?page_size=20&view=refresh")
    Single<Response<ArrayList<VideoEntity>>> refreshFollowersVideos(@Path("user_id") String int_uid,
                                                                          @Body RequestBody body,
                                                                          @Query("page") int page);

    /**
     * Same as refreshFollowersVideos without view=refresh, so page 2 gives ?page_size=20&page=2.
     * The body still travels with this POST.
     */
    @POST("users/{user_id}/followers/videos?page_size=20")
    Single<Response<ArrayList<VideoEntity>>> getFollowersVideos(@Path("user_id") String int_uid,
                                                                      @Body RequestBody body,
                                                                      @Query("page") int page);

    /**
     * Arguments bind by annotation only: the first fills {video_id}, and the next three become
     * page, type and act in that order after page_size=20.
     */
    @GET("activities/videos/{video_id}/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getVideoActivityStream(
            @Path("video_id") String android_tab_id,
            @Query("page") int page,
            @Query("type") String global_origin_uid,
            @Query("act") String global_clue_uid);

    /**
     * The reply is parsed as an array even though a single id is given.
     */
    @GET("videos/{video_id}")
    Single<ArrayList<VideoEntity>> getVideoDetail(@Path("video_id") String video_id,
                                                  @Query("filter") String filter);

    /**
     * Retrofit omits null queries, so calling this with null field_id and section_name sends the
     * same request as getVideoDetail.
     */
    @GET("videos/{video_id}")
    Single<ArrayList<VideoEntity>> getVideoWithSection(@Path("video_id") String video_id,
                                       @Query("filter") String filter,
                                       @Query("field_id") String field_id,
                                       @Query("section_name") String section_name);

    /**
     * Category first, then page; a null category_id leaves only page.
     */
    @GET("videos/activities")
    Single<List<ForumActivityEntity>> getVideoActivities(
            @Query("category_id") String category_id,
            @Query("page") int page
    );

    /**
     * Takes no parameters and returns the whole category list.
     */
    @GET("videos/activities/category")
    Single<List<ForumActivityCategoryEntity>> getVideoActivityCategories();

    /**
     * Returns one overview object for the user id placed in the path.
     */
    @GET("users/{user_id}/video_data")
    Observable<VideoDataOverViewEntity> getVideoDataOverview(@Path("user_id") String int_uid);

    /**
     * Declared as LinkedHashMap, so Gson inserts keys in reply order and iteration follows the
     * JSON object's key order.
     */
    @GET("users/{user_id}/video_play")
    Observable<LinkedHashMap<String,Integer> > getVideoPlayStats(@Path("user_id") String int_uid);

    /**
     * Same map shape as getVideoPlayStats, so its key order is kept in the same way.
     */
    @GET("users/{user_id}/video_fan")
    Observable<LinkedHashMap<String, Integer>> getVideoFans(
            @Path("user_id") String int_uid);

    /**
     * The reply stays an untyped Gson JsonObject, so the caller reads fields by name.
     */
    @POST("bbses/videos")
    Observable<JsonObject> postBbsVideo(@Body RequestBody body);

    /**
     * Updates with POST on the video path rather than PUT; the body holds the changes.
     */
    @POST("bbses/videos/{video_id}")
    Observable<ResponseBody> updateBbsVideo(@Path("video_id") String id,
                                            @Body RequestBody body);

    /**
     * The detail view is fixed in the path; there are no other parameters.
     */
    @GET("bbses/videos/{video_id}?view=detail")
    Observable<ForumVideoEntity> getForumVideoDetail(@Path("video_id") String video_id);

    /**
     * Paged list of recommendations for one video.
     */
    @GET("bbses/videos/{video_id}/recommends")
    Observable<List<ForumVideoEntity>> getForumVideoRecommends(
            @Path("video_id") String video_id,
            @Query("page") int page
    );
    @POST("bbses/videos/{video_id}:choiceness")
    Observable<ResponseBody> markBbsVideoChoiceness(@Path("video_id") String video_id);

    // 添加视频活动标签
    @POST("bbses/{bbsId}/videos/{video_id}/activity_tags")
    Observable<ResponseBody> postBbsVideoActivityTags(@Path("bbsId") String videoId,
                                                      @Path("video_id") String toDeletePath,
                                                      @Body RequestBody body);

    /**
     * Map entries are appended after page, each percent-encoded. A null map, or a null key or
     * value in it, makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @GET("videos/{video_id}/comments")
    Observable<List<CommentEntity>> getVideoComments(
            @Path("video_id") String video_id,
            @Query("page") int page,
            @QueryMap Map<String, Object> mutiparametorsObj
    );

    /**
     * Creates a top-level comment on the video; replies use the :reply action below.
     */
    @POST("videos/{video_id}/comments")
    Observable<ResponseBody> postVideoComment(@Path("video_id") String videoId, @Body RequestBody videoCommentBody);

    /**
     * Reads one comment by the pair of ids; a Single gives one value or an error.
     */
    @GET("videos/{video_id}/comments/{comment_id}")
    Single<CommentEntity> getVideoComment(
            @Path("video_id") String video_id, @Path("comment_id") String comment_id
    );

    /**
     * The report details travel in the body; both ids stay in the path.
     */
    @POST("videos/{video_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportVideoComment(
            @Path("video_id") String video_id,
            @Path("comment_id") String comment_id,
            @Body RequestBody body
    );

    /**
     * Has no body, so Retrofit sends an empty one with this POST.
     */
    @POST("videos/{video_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteVideoComment(
            @Path("video_id") String video_id,
            @Path("comment_id") String comment_id
    );

    /**
     * Reverses voteVideoComment on the same comment path. cancelCommentVote sends this exact
     * request.
     */
    @POST("videos/{video_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> unvoteVideoComment(
            @Path("video_id") String video_id,
            @Path("comment_id") String comment_id
    );

    /**
     * Emits through a Single, unlike its Observable neighbours; the empty POST body is added by
     * Retrofit.
     */
    @POST("videos/{video_id}/comments/{comment_id}:inactivate")
    Single<ResponseBody> inactivateVideoComment(
            @Path("video_id") String video_id,
            @Path("comment_id") String comment_id
    );

    /**
     * Paged trace of the comment thread; the page follows no other query.
     */
    @GET("videos/{video_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getVideoCommentTrace(
            @Path("video_id") String video_id,
            @Path("comment_id") String comment_id,
            @Query("page") int page
    );

    /**
     * page_size=3 is fixed, so page 2 asks for ?page_size=3&page=2. For other sizes use
     * getVideoReplies, which has no fixed size.
     */
    @GET("videos/{video_id}/comments/{comment_id}/replies?page_size=3")
    Observable<ArrayList<CommentEntity>> getVideoCommentReplies(
            @Path("video_id") String video_id,
            @Path("comment_id") String comment_id,
            @Query("page") int page

    );

    /**
     * sort comes before page in the query, and a null sort is dropped.
     */
    @GET("videos/{video_id}/comments/{comment_id}/replies")
    Single<List<CommentEntity>> getVideoReplies(
            @Path("video_id") String video_id,
            @Path("comment_id") String comment_id,
            @Query("sort") String sort,
            @Query("page") int page
    );

    /**
     * The reply text goes in the body, addressed by both ids in the path.
     */
    @POST("videos/{video_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> replyVideoComment(
            @Path("video_id") String video_id,
            @Path("comment_id") String comment_id,
            @Body RequestBody body
    );

    /**
     * Creates a video record from the caller's body. createVideo sends the same POST.
     */
    @POST("videos")
    Observable<ResponseBody> postVideo(@Body RequestBody videoBody);

    /**
     * Queries are appended after page_size=20 in parameter order, skipping the body: type,
     * video_id, cache_id, page. For example ?page_size=20&type=t&video_id=v&cache_id=c&page=1.
     */
    @POST("videos/stream?page_size=20")
    Single<ArrayList<VideoEntity>> postVideoStream(
            @Query("type") String source,
            @Body RequestBody body,
            @Query("video_id") String android_tab_id,
            @Query("cache_id") String global_origin_uid,
            @Query("page") int page
    );

    /**
     * The GET form of the stream takes only page, after the fixed page_size=20.
     */
    @GET("videos/stream?page_size=20")
    Single<ArrayList<VideoEntity>> getVideoStream(@Query("page") int page);

    /**
     * Same as postVideoStream but with game_id in place of cache_id. A null game_id drops the key,
     * leaving the other three.
     */
    @POST("videos/stream?page_size=20")
    Single<ArrayList<VideoEntity>> postVideoStreamByGame(
            @Query("type") String source,
            @Body RequestBody body,
            @Query("video_id") String android_tab_id,
            @Query("game_id") String global_origin_uid,
            @Query("page") int page
    );

    /**
     * Body first, path second; parameter order only matters for queries, and this call has none.
     */
    @POST("videos/{video_id}")
    Observable<ResponseBody> updateVideo(@Body RequestBody body,
                                         @Path("video_id") String video_id);

    /**
     * An empty-body POST, delivered as a Single. cancelVoteVideo is the matching unvote and sends
     * the same request as unvoteVideo.
     */
    @POST("videos/{video_id}:vote")
    Single<ResponseBody> voteVideo(@Path("video_id") String video_id);

    /**
     * The counterpart of voteVideo on the same path.
     */
    @POST("videos/{video_id}:unvote")
    Single<ResponseBody> unvoteVideo(@Path("video_id") String video_id);

    /**
     * The reply is parsed into a JsonObject tree, not an entity.
     */
    @POST("videos/{video_id}:share")
    Single<JsonObject> shareVideo(@Path("video_id") String video_id);
    /**
     * The logs go in the caller's body. postVideoRecords sends the same request.
     */
    @POST("videos/logs")
    Single<ResponseBody> postVideoLogs(@Body RequestBody body);

    @Multipart
    @POST("images")
    Single<ResponseBody> uploadImage(@Part MultipartBody.Part file, @Query("type") String type);

    /**
     * type=user is fixed, so getOssConfig("user") builds the same URL.
     */
    @GET("sts/oss?type=user")
    Single<OssEntity> getUserOssConfig();

    /**
     * A null type drops the query, leaving plain sts/oss.
     */
    @GET("sts/oss")
    Single<OssEntity> getOssConfig(@Query("type") String post_type);

    /**
     * A single forum read by id, with no view parameter.
     */
    @GET("bbses/{bbs_id}")
    Observable<ForumDetailEntity> getForumDetail(@Path("bbs_id") String bbs_id);

    /**
     * Uses the "./" form because the colon is in the first segment. getHotForum sends the same
     * request.
     */
    @GET("./bbses:hot")
    Observable<List<ForumEntity>> getHotForums(@Query("page") int page);

    /**
     * Same shape as getHotForums, but for the official list.
     */
    @GET("./bbses:official")
    Observable<List<ForumEntity>> getOfficialForums(@Query("page") int page);

    /**
     * A HashMap has no defined iteration order, so the map's keys may be appended in any order,
     * followed by page.
     */
    @GET("./bbses:search")
    Observable<List<AnswerEntity>> searchAnswers(
            @QueryMap HashMap<String, String> paramsObj,
            @Query("page") int page
    );

    /**
     * keyword is percent-encoded as a query value, then page.
     */
    @GET("./users:search")
    Observable<List<FollowersOrFansEntity>> searchUsers(
            @Query("keyword") String keyword,
            @Query("page") int page
    );

    /**
     * sort comes before page, and a null sort is omitted.
     */
    @GET("bbses/{bbs_id}/contents")
    Observable<List<AnswerEntity>> getBbsContents(
            @Path("bbs_id") String bbs_id,
            @Query("sort") String sort,
            @Query("page") int page
    );

    /**
     * The GET has no body, so the Content-Type value goes out as a plain request header.
     */
    @GET("categories/{category_id}/directories")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<List<CategoryEntity>> getCategoryDirectories(
            @Path("category_id") String category_id,
            @Query("page") int page
    );

    /**
     * The colon action sits in the last segment, so the relative path resolves without a "./"
     * prefix.
     */
    @GET("communities/{community_id}/special-columns/{column_id}/contents:choiceness")
    Observable<List<AnswerEntity>> getSpecialColumnChoiceness(
            @Path("community_id") String community_id,
            @Path("column_id") String column_id,
            @Query("page") int page
    );

    /**
     * Same path shape as the choiceness read, differing only in the :hot suffix.
     */
    @GET("communities/{community_id}/special-columns/{column_id}/contents:hot")
    Observable<List<AnswerEntity>> getSpecialColumnHotContents(
            @Path("community_id") String community_id,
            @Path("column_id") String column_id,
            @Query("page") int page
    );

    /**
     * Reads a question under bbses. getSimilarAnswers, just below, uses a path that is not under
     * bbses.
     */
    @GET("bbses/questions/{question_id}?view=detail")
    Observable<QuestionsDetailEntity> getQuestionDetail(
            @Path("question_id") String question_id
    );

    /**
     * The reply is one unpaged array.
     */
    @GET("questions/{question_id}/similar_answers")
    Single<List<AnswerEntity>> getSimilarAnswers(
            @Path("question_id") String question_id
    );

    /**
     * Query order is sort, page, then the map entries. A null map throws before sending.
     */
    @GET("bbses/questions/{question_id}/comments")
    Observable<List<CommentEntity>> getQuestionComments(
            @Path("question_id") String question_id,
            @Query("sort") String sort,
            @Query("page") int page,
            @QueryMap Map<String, Object> mutiparametorsObj
    );

    /**
     * sort is optional (dropped when null), and page is always present.
     */
    @GET("bbses/questions/{question_id}/comments/{comment_id}/replies")
    Single<List<CommentEntity>> getQuestionCommentReplies(
            @Path("question_id") String question_id,
            @Path("comment_id") String comment_id,
            @Query("sort") String sort,
            @Query("page") int page
    );

    /**
     * The comment is carried in the caller's body.
     */
    @POST("bbses/questions/{question_id}/comments")
    Observable<ResponseBody> postQuestionComment(
            @Path("question_id") String question_id,
            @Body RequestBody saveParamsObj
    );

    /**
     * A single comment, addressed by question and comment id.
     */
    @GET("bbses/questions/{question_id}/comments/{comment_id}")
    Single<CommentEntity> getQuestionCommentDetail(
            @Path("question_id") String question_id,
            @Path("comment_id") String comment_id
    );

    /**
     * Sends a POST with an empty body.
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteQuestionComment(
            @Path("question_id") String question_id,
            @Path("comment_id") String comment_id
    );

    /**
     * Delivered as a Single; it has no body of its own.
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:hide")
    Single<ResponseBody> hideQuestionComment(
            @Path("question_id") String question_id,
            @Path("comment_id") String comment_id
    );

    /**
     * An empty POST whose only extra data are the map entries appended as queries. An empty map
     * sends the bare action URL.
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:set-top")
    Observable<ResponseBody> setTopQuestionComment(
            @Path("question_id") String question_id,
            @Path("comment_id") String comment_id,
            @QueryMap Map<String, Object> mutiparametorsObj
    );

    /**
     * The report details go in the body.
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportQuestionComment(
            @Path("question_id") String question_id,
            @Path("comment_id") String comment_id,
            @Body RequestBody body
    );

    /**
     * The reply is posted to the :reply action of the target comment.
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> replyQuestionComment(
            @Path("question_id") String question_id,
            @Path("comment_id") String comment_id,
            @Body RequestBody saveParamsObj
    );

    /**
     * Undoes :set-top and takes no query map.
     */
    @POST("bbses/questions/{question_id}/comments/{comment_id}:unset-top")
    Observable<ResponseBody> unsetTopQuestionComment(
            @Path("question_id") String question_id,
            @Path("comment_id") String comment_id
    );

    /**
     * Has no body; unfollowBbs and unfollowForum hit the matching unfollow action.
     */
    @POST("bbses/{bbs_id}:follow")
    Single<ResponseBody> followBbs(@Path("bbs_id") String bbs_id);

    /**
     * Same request as unfollowForum.
     */
    @POST("bbses/{bbs_id}:unfollow")
    Single<ResponseBody> unfollowBbs(@Path("bbs_id") String bbs_id);


    /**
     * The question id is placed after favorites/bbses/questions, and the DELETE on this path below
     * removes it.
     */
    @POST("users/{user_id}/favorites/bbses/questions/{question_id}")
    Single<ResponseBody> favoriteBbsQuestion(@Path("user_id") String user_id,
                                             @Path("question_id") String question_id);

    /**
     * The matching DELETE on the path favoriteBbsQuestion posts to.
     */
    @DELETE("users/{user_id}/favorites/bbses/questions/{question_id}")
    Single<ResponseBody> unfavoriteBbsQuestion(@Path("user_id") String user_id,
                                               @Path("question_id") String question_id);

    /**
     * Creates a rating comment from the body; updateGameComment PUTs to the comment's own path.
     */
    @POST("games/{game_id}/comments")
    Single<ResponseBody> postGameComment(@Path("game_id") String gameId,
                                         @Body RequestBody saveParamsObj);

    /**
     * The PUT replaces the comment identified by both ids.
     */
    @PUT("games/{game_id}/comments/{comment_id}")
    Single<ResponseBody> updateGameComment(@Path("game_id") String gameId,
                                           @Path("comment_id") String comment_id,
                                           @Body RequestBody saveParamsObj);

    /**
     * The page size comes from the caller, unlike calls with a size fixed in the path.
     */
    @GET("anliwall/comments")
    Single<List<AmwayCommentEntity>> getAmwayComments(
            @Query("page") int page,
            @Query("page_size") int page_size);

    /**
     * Reads one entry by its comment id.
     */
    @GET("anliwall/comments/{comment_id}")
    Single<AmwayCommentEntity> getAmwayComment(@Path("comment_id") String comment_id);

    /**
     * A null collection_id sends the bare qa path.
     */
    @GET("qa")
    Single<List<HelpCategoryEntity>> getQaCategories(
            @Query("collection_id") String collection_id
    );

    /**
     * searchContents sends the same request.
     */
    @GET("qa/contents")
    Observable<List<HelpEntity>> getQaContents(@Query("filter") String filter,
                                               @Query("page") int page);
    /**
     * The reply stays raw; getQaStatus sends the same GET.
     */
    @GET("qa/{qa_id}")
    Single<ResponseBody> getQaDetail(@Path("qa_id") String qaId);


    /**
     * Takes no parameters and returns all help categories.
     */
    @GET("helps")
    Single<List<HelpCategoryEntity>> getHelpCategories();

    /**
     * Body before path in the parameter list; Retrofit binds each argument by its annotation, so
     * the order does not affect the URL.
     */
    @POST("questions/{question_id}/answers")
    Observable<ResponseBody> postAnswer(@Body RequestBody body, @Path("question_id") String question_id);

    /**
     * Updates with POST on the answer path.
     */
    @POST("answers/{answer_id}")
    Observable<ResponseBody> updateAnswer(@Body RequestBody body, @Path("answer_id") String
            answer_id);

    /**
     * timestamp is a long that is always sent, so each distinct value gives a distinct URL that a
     * URL-keyed HTTP cache cannot reuse. fetchAnswerDetail sends the same request.
     */
    @GET("answers/{answer_id}?view=detail")
    Observable<AnswerDetailEntity> getAnswerDetail(
            @Path("answer_id") String answer_id,
            @Query("timestamp") long timestamp
    );

    /**
     * Paged comments, with page as the only query.
     */
    @GET("answers/{answer_id}/comments")
    Observable<List<CommentEntity>> getAnswerComments(
            @Path("answer_id") String answer_id,
            @Query("page") int page
    );

    /**
     * The comment body goes to the answer's comments collection.
     */
    @POST("answers/{answer_id}/comments")
    Observable<ResponseBody> postAnswerComment(
            @Path("answer_id") String answer_id,
            @Body RequestBody body
    );

    /**
     * The reply maps to VoteEntity, not a raw body; unvoteAnswer mirrors it.
     */
    @POST("answers/{answer_id}:vote")
    Observable<VoteEntity> voteAnswer(@Path("answer_id") String answer_id);

    /**
     * cancelVoteAnswer sends this same request.
     */
    @POST("answers/{answer_id}:unvote")
    Observable<VoteEntity> unvoteAnswer(@Path("answer_id") String answer_id);

    /**
     * Has no body, so an empty one is sent.
     */
    @POST("answers/{answer_id}:choiceness")
    Observable<ResponseBody> markAnswerChoiceness(@Path("answer_id") String id);

    /**
     * Unlike most colon actions here, this one carries a body.
     */
    @POST("questions/{question_id}/answers/{answer_id}:accept")
    Observable<ResponseBody> acceptAnswer(@Path("question_id") String question_id,
                                          @Path("answer_id") String answer_id,
                                          @Body RequestBody body);

    /**
     * Report details in the body, addressed by two ids.
     */
    @POST("answers/{answer_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportAnswerComment(
            @Path("answer_id") String answer_id,
            @Path("comment_id") String comment_id,
            @Body RequestBody body
    );

    /**
     * An empty-body action on one comment.
     */
    @POST("answers/{answer_id}/comments/{comment_id}:hide")
    Observable<ResponseBody> hideAnswerComment(
            @Path("answer_id") String answer_id,
            @Path("comment_id") String comment_id
    );

    /**
     * Unlike the question and community set-top calls, this one takes no query map.
     */
    @POST("answers/{answer_id}/comments/{comment_id}:set-top")
    Observable<ResponseBody> setTopAnswerComment(
            @Path("answer_id") String answer_id,
            @Path("comment_id") String comment_id
    );

    /**
     * The reply text goes in the body.
     */
    @POST("answers/{answer_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> replyAnswerComment(
            @Path("answer_id") String answer_id,
            @Path("comment_id") String comment_id,
            @Body RequestBody body
    );

    /**
     * Paged comment trace, like the video comment trace.
     */
    @GET("answers/{answer_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getAnswerCommentTrace(
            @Path("answer_id") String answer_id,
            @Path("comment_id") String comment_id,
            @Query("page") int page
    );

    @GET("questions/{questions_id}/answers?view=digest")
    Observable<List<AnswerEntity>> getQuestionAnswers(
            @Path("questions_id") String questions_id,
            @Query("filter") String filter,
            @Query("page") int page);

    /**
     * Fixed digest view, with page appended after it.
     */
    @GET("bbses/{bbs_id}/questions?view=digest")
    Observable<List<AnswerEntity>> getDigestQuestions(
            @Path("bbs_id") String bbs_id,
            @Query("page") int page
    );

    /**
     * getVideoForumList sends the same request; a null sort drops that key.
     */
    @GET("bbses/{bbs_id}/videos")
    Observable<List<AnswerEntity>> getForumVideos(
            @Path("bbs_id") String bbs_id,
            @Query("sort") String sort,
            @Query("page") int page
    );

    /**
     * A paged read of the jinghua list of one forum.
     */
    @GET("bbses/{bbs_id}/jinghua")
    Observable<List<AnswerEntity>> getBbsEssence(@Path("bbs_id") String bbs_id,
                                                 @Query("page") int page);

    /**
     * The colon follows the user segment, so the path resolves without "./".
     */
    @GET("users/{user_id}/messages:unread_count")
    Observable<MessageUnreadEntity> getUnreadMessageCount(@Path("user_id") String user_id);

    /**
     * Queries in order view, timestamp, page. A null view is omitted, while timestamp and page are
     * primitives and always present.
     */
    @GET("users/{user_id}/messages")
    Observable<List<MessageEntity>> getUserMessages(
            @Path("user_id") String user_id,
            @Query("view") String view,
            @Query("timestamp") long timestamp,
            @Query("page") int page
    );

    /**
     * Carries a body even though it only marks one message.
     */
    @POST("users/{user_id}/messages/{message_id}:read")
    Observable<ResponseBody> markMessageRead(@Path("user_id") String int_uid,
                                             @Path("message_id") String message_id,
                                             @Body RequestBody body);

    /**
     * Takes no body; the two path ids are all it sends.
     */
    @POST("users/{user_id}/messages/{message_id}:inactivate")
    Observable<ResponseBody> inactivateMessage(@Path("user_id") String int_uid,
                                               @Path("message_id") String message_id);

    /**
     * getMessageFolds sends the same request.
     */
    @GET("users/{user_id}/messages/{resource_id}/fold-list")
    Observable<List<MessageFold>> getMessageFoldList(@Path("user_id") String int_uid,
                                                     @Path("resource_id") String resource_id);

    //私信
    @GET("users/{user_id}/private_messages")
    Observable<List<MessageKeFuEntity>> getPrivateMessages(@Path("user_id") String int_uid,
                                                           @Query("page") int page);

    /**
     * An empty-body action on one private message.
     */
    @POST("users/{user_id}/private_messages/{message_id}:inactivate")
    Observable<ResponseBody> inactivatePrivateMessage(@Path("user_id") String int_uid,
                                                      @Path("message_id") String message_id);

    /**
     * Deletes one draft for the given user id.
     */
    @DELETE("users/{user_id}/answer_drafts/{draft_id}")
    Observable<ResponseBody> deleteAnswerDraft(@Path("user_id") String int_uid,
                                               @Path("draft_id") String draft_id);

    /**
     * A single draft object rather than a list; a null filter is omitted before timestamp.
     */
    @GET("questions/{question_id}/answer_drafts")
    Observable<AnswerDraftEntity> getQuestionAnswerDraft(@Path("question_id") String question_id,
                                                         @Query("filter") String exclude_reject,
                                                         @Query("timestamp") long timestamp);

    /*
     * 游戏足迹
     */

    @POST("users/{user_id}/played_games")
    Single<ResponseBody> postPlayedGames(@Path("user_id") String int_uid,
                                         @Body RequestBody body);

    /**
     * The body comes first in the Java signature, but the path is filled all the same.
     */
    @POST("users/{user_id}/played_times:batch_create")
    Single<ResponseBody> postPlayedTimes(@Body RequestBody body,
                                         @Path("user_id") String int_uid);


    /**
     * A batch counterpart of postPlayedGames, posted to the :batch_create action.
     */
    @POST("users/{user_id}/played_games:batch_create")
    Single<ResponseBody> batchCreatePlayedGames(@Path("user_id") String int_uid,
                                                @Body RequestBody body);

    /**
     * Returns the raw reply for one user.
     */
    @GET("users/{user_id}/exam/etiquette")
    Single<ResponseBody> getUserEtiquetteExam(@Path("user_id") String int_uid);

    /**
     * Uses the article view of the game resource.
     */
    @GET("games/{game_id}?view=article")
    Observable<GameEntity> getGameArticle(@Path("game_id") String game_id);


    /**
     * timestamp follows page in the query.
     */
    @GET("users/{user_id}/played_games")
    Single<List<GameEntity>> getPlayedGames(
            @Path("user_id") String int_uid,
            @Query("page") int page,
            @Query("timestamp") long timestamp
    );

    /**
     * Gson maps a JSON array of strings straight to List<String>.
     */
    @GET("users/{user_id}/played_game_ids")
    Single<List<String>> getPlayedGameIds(
            @Path("user_id") String int_uid,
            @Query("timestamp") long timestamp
    );

    /*
     * 邀请回答
     */
    @GET("questions/{question_id}/experts:search")
    Observable<List<InviteEntity>> searchQuestionExperts(
            @Path("question_id") String questions_id,
            @Query("keyword") String keyword,
            @Query("channel") String channel,
            @Query("page") int page
    );

    /**
     * Posts to the bbses question path, while the other invitation reads use questions/ without
     * bbses.
     */
    @POST("bbses/questions/{question_id}:invite")
    Observable<ResponseBody> inviteQuestionExperts(@Body RequestBody body,
                                                   @Path("question_id") String question_id);

    /**
     * Unpaged list of invitations.
     */
    @GET("questions/{question_id}/invitations")
    Single<List<InviteEntity>> getQuestionInvitations(
            @Path("question_id") String question_id
    );

    /**
     * channel precedes page, and a null channel is omitted.
     */
    @GET("questions/{question_id}/experts")
    Observable<List<InviteEntity>> getQuestionExperts(
            @Path("question_id") String question_id,
            @Query("channel") String channel,
            @Query("page") int page
    );

    /**
     * The body travels with the finish_question segment.
     */
    @POST("questions/{question_id}/finish_question")
    Observable<ResponseBody> finishQuestion(@Path("question_id") String question_id,
                                            @Body RequestBody body);

    /*
     * 用户
     */

    @GET("users/{user_id}")
    Observable<PersonalEntity> getUserProfile(@Path("user_id") String int_uid,
                                              @Query("channel") String channel,
                                              @Query("timestamp") long timestamp);

    /**
     * The JSON header pair overrides the body's media type; the PUT targets the user path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("users/{user_id}")
    Observable<ResponseBody> updateUser(@Body RequestBody body, @Path("user_id")
    String user_id);

    /**
     * A POST that returns a typed entity, with the query data in the body.
     */
    @POST("users/{user_id}/me")
    Single<UnifiedUserTrendEntity> getUnifiedUserTrend(
            @Path("user_id") String int_uid,
            @Body RequestBody body);

    /**
     * The third argument is sent as channel=..., and timestamp comes last.
     */
    @GET("users/{user_id}/answers")
    Observable<List<AnswerEntity>> getUserAnswers(@Path("user_id") String int_uid,
                                                  @Query("page") int page,
                                                  @Query("channel") String sort,
                                                  @Query("timestamp") long timestamp);

    /**
     * POST without a body: Retrofit sends an empty body, and because a body exists the declared
     * Content-Type is set on it.
     */
    @POST("logout")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> logout();

    /**
     * The report reasons go in the body.
     */
    @POST("users/{user_id}:report")
    Single<ResponseBody> reportUser(
            @Path("user_id") String int_uid,
            @Body RequestBody body);

    /**
     * Carries a body for the invited action.
     */
    @POST("users/{user_id}:invited")
    Single<ResponseBody> inviteUser(
            @Path("user_id") String int_uid,
            @Body RequestBody body);

    /**
     * The POST action is :signin. The GET below named getSignInInfo uses :sign-in with a hyphen,
     * and these are different paths.
     */
    @POST("users/{user_id}:signin")
    Single<SignStatusEntity> signIn(@Path("user_id") String user_id);

    /**
     * Read with the hyphenated :sign-in action, mapped to SignEntity.
     */
    @GET("users/{user_id}:sign-in")
    Observable<SignEntity> getSignInInfo(@Path("user_id") String user_id);

    /**
     * Same :signin path as signIn, but read with GET into SignStatusEntity.
     */
    @GET("users/{user_id}:signin")
    Single<SignStatusEntity> getSignStatus(@Path("user_id") String user_id);

    /**
     * A null mode drops the query. The GET-style JSON headers still apply, since POST gets an
     * empty body here.
     */
    @POST("users/{user_id}/follows/games/{game_id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> followGame(@Path("user_id") String int_uid,
                                        @Path("game_id") String game_id,
                                        @Query("mode") String desktop);


    /**
     * The matching DELETE for followGame; it carries no mode.
     */
    @DELETE("users/{user_id}/follows/games/{game_id}")
    Observable<ResponseBody> unfollowGame(@Path("user_id") String user_id,
                                          @Path("game_id") String game_id);

    /**
     * Has no body; follow and postFollow send this same request.
     */
    @POST("users/{user_id}/following")
    Observable<ResponseBody> followUser(@Path("user_id") String fanUserId);

    /**
     * cancelFollow, unfollow and deleteFollow send this same DELETE.
     */
    @DELETE("users/{user_id}/following")
    Observable<ResponseBody> unfollowUser(@Path("user_id") String int_uid);

    /**
     * An empty POST to the :read action of a favourite answer.
     */
    @POST("users/{user_id}/favorites/answers/{answer_id}:read")
    Single<ResponseBody> markFavoriteAnswerRead(@Path("user_id") String int_uid,
                                                @Path("answer_id") String answer_id);


    /**
     * The matching add for unfavoriteAnswer, on the same path.
     */
    @POST("users/{user_id}/favorites/answers/{answer_id}")
    Observable<ResponseBody> favoriteAnswer(@Path("user_id") String user_id,
                                            @Path("answer_id") String answer_id);

    /**
     * Three path ids fill the template from left to right by name, not by argument position.
     */
    @POST("users/{user_id}/favorites/communities/{community_id}/articles/{article_id}")
    Observable<ResponseBody> favoriteCommunityArticle(@Path("user_id") String user_id,
                                                      @Path("community_id") String community_id,
                                                      @Path("article_id") String article_id);

    /**
     * The DELETE on the path that favoriteCommunityArticle posts to.
     */
    @DELETE("users/{user_id}/favorites/communities/{community_id}/articles/{article_id}")
    Observable<ResponseBody> unfavoriteCommunityArticle(@Path("user_id") String user_id,
                                                        @Path("community_id") String community_id,
                                                        @Path("article_id") String article_id);

    /**
     * Queries in order page, channel, filter; null strings are dropped.
     */
    @GET("users/{user_id}/histories")
    Observable<List<PersonalHistoryEntity>> getUserHistories(@Path("user_id") String user_id,
                                                             @Query("page") int page,
                                                             @Query("channel") String channel,
                                                             @Query("filter") String filter);

    /*
     * 关注
     */
    @GET("users/{user_id}/followers")
    Observable<List<FollowersOrFansEntity>> getUserFollowers(
            @Path("user_id") String user_id,
            @Query("channel") String channel,
            @Query("page") int page
    );

    /**
     * getTagGroupsOrder sends the same request.
     */
    @GET("users/{user_id}/communities/{community_id}/tag_groups")
    Observable<List<AskTagGroupsEntity>> getUserCommunityTagGroups(
            @Path("user_id") String user_id,
            @Path("community_id") String community_id
    );

    /**
     * getTagGroups sends the same request.
     */
    @GET("communities/{community_id}/tag_groups")
    Observable<List<AskTagGroupsEntity>> getCommunityTags(@Path("community_id") String community_id);

    /**
     * The first argument fills {device_id}, whatever its Java name.
     */
    @GET("devices/{device_id}/downloaded_game_ids")
    Single<List<String>> getDownloadedGameIds(
            @Path("device_id") String user_id,
            @Query("timestamp") long timestamp
    );

    /**
     * The first argument fills the user id and the second the video id.
     */
    @DELETE("users/{user_id}/favorites/videos/{video_id}")
    Single<ResponseBody> unfavoriteVideo(
            @Path("user_id") String int_uid,
            @Path("video_id") String video_id);

    /**
     * The matching add for unfavoriteVideo.
     */
    @POST("users/{user_id}/favorites/videos/{video_id}")
    Single<ResponseBody> favoriteVideo(@Path("user_id") String int_uid,
                                       @Path("video_id") String videoId);

    /**
     * The PUT replaces the list from the body; the POST variant below adds instead.
     */
    @PUT("devices/{device_id}/download_simulator_games")
    Single<ResponseBody> updateDeviceSimulatorGames(@Path("device_id") String device_id,
                                                    @Body RequestBody bodyObj);


    /**
     * Paged list of older packages for one game.
     */
    @GET("games/{game_id}/history_apks")
    Single<List<ApkEntity>> getGameHistoryApks(
            @Path("game_id") String game_id,
            @Query("page") int page
    );

    /**
     * page_size=5000 is fixed and skip is a long that is always sent, so skip=5000 gives
     * packages?page_size=5000&filter=f&skip=5000.
     */
    @GET("packages?page_size=5000")
    Observable<List<PackageEntity>> getPackages(
            @Query("filter") String filter,
            @Query("skip") long skip
    );

    /**
     * page_size=40 comes first, then page and filter.
     */
    @GET("devices/{device_id}/download_simulator_games?page_size=40")
    Single<List<GameEntity>> getDeviceGames(@Path("device_id") String deviceId,
                                            @Query("page") int page,
                                            @Query("filter") String filter);

    /**
     * The caller passes the whole address. An absolute URL replaces the base URL entirely, and a
     * relative one resolves against it.
     */
    @GET
    Observable<ImageInfoEntity> getImageInfo(@Url String urlHeader);

    /*
     * 模拟器相关
     */

    @GET("devices/{device_id}/simulator_types")
    Single<List<String>> getDeviceSimulatorTypes(
            @Path("device_id") String device_id
    );

    /**
     * Posts the same collection path that updateDeviceSimulatorGames PUTs to.
     */
    @POST("devices/{device_id}/download_simulator_games")
    Single<ResponseBody> postDownloadSimulatorGames(@Path("device_id") String device_id,
                                                    @Body RequestBody body);

    /**
     * The ids to delete travel in the body.
     */
    @POST("devices/{device_id}/download_simulator_games:batch_delete")
    Single<ResponseBody> batchDeleteDeviceSimulatorGames(@Path("device_id") String device_id,
                                                         @Body RequestBody body);

    /**
     * Deletes a single game by two path ids.
     */
    @DELETE("devices/{device_id}/download_simulator_games/{game_id}")
    Single<ResponseBody> deleteDeviceSimulatorGame(@Path("device_id") String device_id,
                                                   @Path("game_id") String game_id);

    /**
     * type=all is fixed and there is no body, so Retrofit posts an empty one.
     */
    @POST("devices/{device_id}/download_simulator_games:batch_delete?type=all")
    Single<ResponseBody> batchDeleteSimulatorGames(@Path("device_id") String device_id);

    /**
     * Returns the raw reply for one device.
     */
    @GET("devices/{device_id}/played_update_time")
    Single<ResponseBody> getPlayedUpdateTime(@Path("device_id") String device_id);

    /**
     * Posts the caller's body to the played_simulator_games list.
     */
    @POST("devices/{device_id}/played_simulator_games")
    Single<ResponseBody> postPlayedSimulatorGames(@Path("device_id") String device_id,
                                                  @Body RequestBody bodyObj);

    /*
     * 游戏服务器相关
     */

    @GET("games/servers")
    Observable<List<GameEntity>> getGameServers(
            @Query("filter") String condition,
            @Query("page") int page);

    /**
     * Takes no parameters; the reply maps to ServersGameCategory elements.
     */
    @GET("games/servers/filter_tag")
    Single<List<ServersGameCategory>> getServerFilterTags();

    /**
     * Returns a list of strings instead of a raw body.
     */
    @POST("games/{game_id}/servers")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<List<String>> postGameServers(@Body RequestBody body,
                                             @Path("game_id") String game_id);

    /**
     * Updates one server with POST, sending the JSON header pair.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("games/{game_id}/servers/{server_id}")
    Observable<ResponseBody> updateGameServer(@Body RequestBody body,
                                              @Path("game_id") String game_id,
                                              @Path("server_id") String server_id);

    /**
     * DELETE has no body here, so the declared Content-Type goes out as a plain header.
     */
    @DELETE("games/{game_id}/servers/{server_id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> deleteGameServer(@Path("game_id") String game_id,
                                              @Path("server_id") String server_id);

    /**
     * Reads a single setting object for one column.
     */
    @GET("columns/{column_id}/setting")
    Observable<SubjectSettingEntity> getColumnSetting(@Path("column_id") String column_id);

    /**
     * fields=name is fixed in the path, and the reply is left raw for the caller to parse.
     */
    @GET("columns/{column_id}?fields=name")
    Observable<ResponseBody> getColumnName(@Path("column_id") String column_id);

    /**
     * The nested path has no parameters; the colon in its last segment needs no "./".
     */
    @POST("bbses/activities/explore/tasks/explore:finish")
    Single<ResponseBody> finishExploreTask();

    /**
     * A whole list of events for one game.
     */
    @GET("games/{gameId}/events")
    Observable<List<BigEvent>> getGameBigEvents(@Path("gameId") String gameId);


    /**
     * The query key is gameId in camel case, as written in the annotation.
     */
    @GET("games/recommend_popup")
    Single<ArrayList<RecommendPopupEntity>> getRecommendPopups(
            @Query("gameId") String gameId);

    /**
     * Returns an untyped JsonObject.
     */
    @GET("users/upload_games/tip")
    Single<JsonObject> getUploadGamesTip();

    /**
     * Posts the caller's body for one user.
     */
    @POST("users/{user_id}/upload_games")
    Observable<ResponseBody> postUploadGames(@Path("user_id") String int_uid,
                                             @Body RequestBody body);

    /** 引导关注功能 **/

    @GET("communities/{community_id}/suggested_follows")
    Observable<List<SuggestedFollowEntity>> getSuggestedFollows(
            @Path("community_id") String community_id
    );

    /**
     * unfollowQuestion is the DELETE on this same path.
     */
    @POST("users/{user_id}/follows/questions/{question_id}")
    Observable<ResponseBody> followQuestion(@Path("user_id") String user_id,
                                        @Path("question_id") String questionId);

    /** 圈子接口 **/

    @GET("communities")
    Observable<List<CommunitySelectEntity>> getCommunityCategories(
            @Query("channel") String channel,
            @Query("filter") String filter
    );

    /**
     * The first argument fills {catalog_id} and the second fills {primary_catalog_id}, whatever
     * the Java names say.
     */
    @GET("catalogs/{catalog_id}/{primary_catalog_id}")
    Single<CatalogEntity> getCatalogByPrimary(
            @Path("catalog_id") String primary_catalog_id,
            @Path("primary_catalog_id") String sub_catalog_id
    );

    /**
     * A single catalog read by id.
     */
    @GET("catalogs/{catalog_id}")
    Single<CatalogEntity> getCatalog(
            @Path("catalog_id") String catalog_id
    );

    /**
     * Unlike getCategoryDirectories, this takes no page and sends no JSON headers.
     */
    @GET("categories_v2/{category_id}/directories")
    Single<List<CategoryEntity>> getCategoryV2Directories(
            @Path("category_id") String category_id
    );

    /**
     * getSidebars sends the same request.
     */
    @GET("categories_v2/{category_id}/sidebars")
    Single<SidebarsEntity> getCategorySidebars(
            @Path("category_id") String category_id
    );

    /**
     * filter precedes sort here, the reverse of getCategoryGames, so the query reads
     * ?filter=..&sort=..&page=..
     */
    @GET("categories_v2/{category_id}/games")
    Single<List<GameEntity>> getCategoryGamesV2(
            @Path("category_id") String category_id,
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("page") int pageNum);

    /**
     * Paged special catalogs of one category.
     */
    @GET("categories_v2/{category_id}/choiceness")
    Single<List<SpecialCatalogEntity>> getCategoryChoiceness(
            @Path("category_id") String primary_catalog_id,
            @Query("page") int page
    );

    /**
     * getSpecialCatalogs sends the same request.
     */
    @GET("catalogs/{catalog_id}/special")
    Single<List<SpecialCatalogEntity>> getCatalogSpecial(
            @Path("catalog_id") String primary_catalog_id,
            @Query("page") int page
    );

    /**
     * With page and page_size, four keys are sent; null channel or filter are omitted.
     */
    @GET("communities")
    Observable<List<CommunitySelectEntity>> getCommunities(
            @Query("channel") String channel,
            @Query("filter") String filter,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * A single community object.
     */
    @GET("communities/{community_id}")
    Observable<CommunitySelectEntity> getCommunityDetail(
            @Path("community_id") String community_id
    );

    /**
     * Paged contents with no tags filter.
     */
    @GET("communities/{community_id}/contents")
    Observable<List<AnswerEntity>> getCommunityContents(
            @Path("community_id") String community_id,
            @Query("page") int page
    );

    /**
     * tags comes before page, and null tags are omitted.
     */
    @GET("communities/{community_id}/contents:hot")
    Observable<List<AnswerEntity>> getCommunityHotContents(
            @Path("community_id") String community_id,
            @Query("tags") String tags,
            @Query("page") int page
    );

    /**
     * The same query shape as the :hot read, with a different colon action.
     */
    @GET("communities/{community_id}/contents:choiceness")
    Observable<List<AnswerEntity>> getCommunityChoicenessContents(
            @Path("community_id") String community_id,
            @Query("tags") String tags,
            @Query("page") int page
    );

    /**
     * An unpaged list of hot search terms.
     */
    @GET("communities/{community_id}/hot_search")
    Observable<List<CommunityHotSearch>> getCommunityHotSearch(
            @Path("community_id") String community_id
    );

    /**
     * An unpaged list mapped to AskTagGroupsEntity.
     */
    @GET("communities/{community_id}/special-columns")
    Observable<List<AskTagGroupsEntity>> getCommunitySpecialColumns(
            @Path("community_id") String community_id
    );

    /**
     * A single column read by two ids.
     */
    @GET("communities/{community_id}/special-columns/{column_id}")
    Observable<AskTagGroupsEntity> getCommunitySpecialColumn(
            @Path("community_id") String community_id,
            @Path("column_id") String column_id
    );

    /**
     * The raw reply is handed back; getSearchHints sends the same GET.
     */
    @GET("communities/{community_id}/default_search")
    Observable<ResponseBody> getCommunityDefaultSearch(
            @Path("community_id") String community_id
    );

    /**
     * Queries in order sort, page, timestamp; only sort can be dropped.
     */
    @GET("communities/{community_id}/articles")
    Single<List<ArticleEntity>> getCommunityArticles(
            @Path("community_id") String community_id,
            @Query("sort") String sort,
            @Query("page") int page,
            @Query("timestamp") long timestamp
    );

    /**
     * page follows the fixed view, for example ?view=home_page&page=2.
     */
    @GET("users/{user_id}/communities/articles?view=home_page")
    Observable<List<ArticleEntity>> getUserCommunityArticles(
            @Path("user_id") String user_id,
            @Query("page") int page
    );

    /**
     * Same path as getUserCommunityArticles plus a fixed type, mapped to AnswerEntity.
     */
    @GET("users/{user_id}/communities/articles?view=home_page&type=article-question")
    Observable<List<AnswerEntity>> getUserArticleQuestions(
            @Path("user_id") String user_id,
            @Query("page") int page
    );

    /**
     * An unpaged list for one user.
     */
    @GET("users/{user_id}/choice_games")
    Observable<List<EditorInsertDefaultEntity>> getUserChoiceGames(
            @Path("user_id") String user_id
    );

    /**
     * An unpaged list of forums.
     */
    @GET("users/{user_id}/follows/bbses")
    Observable<List<ForumEntity>> getUserFollowedForums(
            @Path("user_id") String user_id
    );

    /**
     * Paged and mapped to ConcernEntity.
     */
    @GET("users/{user_id}/follows/articles")
    Observable<List<ConcernEntity>> getUserFollowedArticles(
            @Path("user_id") String user_id,
            @Query("page") int page
    );

    /**
     * Paged list of the user's followed packs.
     */
    @GET("users/{user_id}/follows/libao")
    Observable<List<LibaoEntity>> getUserFollowedLibao(
            @Path("user_id") String user_id,
            @Query("page") int page
    );

    /**
     * Unpaged list of GameEntity.
     */
    @GET("users/{user_id}/follows/games")
    Observable<List<GameEntity>> getUserFollowedGames(
            @Path("user_id") String user_id
    );

    /**
     * The filter value lists the articles whose views are wanted, sent as one query value.
     */
    @GET("articles/visits")
    Observable<List<ViewsEntity>> getArticleViews(
            @Query("filter") String id_list
    );

    /**
     * Even for one article id the reply is parsed as an array.
     */
    @GET("articles/{article_id}/comments:count")
    Observable<List<CommentnumEntity>> getArticleCommentCounts(
            @Path("article_id") String article_id,
            @Query("timestamp") long timestamp
    );

    /**
     * page_size, page and timestamp are primitives, so all three are always present.
     */
    @GET("articles/{article_id}/comments")
    Observable<List<CommentEntity>> getArticleComments(
            @Path("article_id") String article_id,
            @Query("page_size") int page_size,
            @Query("page") int page,
            @Query("timestamp") long timestamp
    );

    @GET("articles/{article_id}/comments?filter=order:hot")
    Observable<List<CommentEntity>> getArticleHotComments(
            @Path("article_id") String article_id,
            @Query("page_size") int page_size,
            @Query("page") int page
    );

    /**
     * The JSON header pair overrides the body's media type.
     */
    @POST("articles/{article_id}/comments")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> postArticleComment(
            @Path("article_id") String article_id,
            @Body RequestBody saveParamsObj);

    /**
     * The DELETE on the path favoriteArticle posts to.
     */
    @DELETE("users/{user_id}/favorites/articles/{article_id}")
    Observable<ResponseBody> unfavoriteArticle(@Path("user_id") String user_id,
                                               @Path("article_id") String article_id);

    /**
     * The matching add for unfavoriteArticle.
     */
    @POST("users/{user_id}/favorites/articles/{article_id}")
    Observable<ResponseBody> favoriteArticle(@Path("user_id") String user_id,
                                             @Path("article_id") String article_id);

    /**
     * The path ends in traces, plural, unlike the other trace reads.
     */
    @GET("articles/comments/{comment_id}/traces")
    Observable<List<CommentEntity>> getCommentTraces(
            @Path("comment_id") String comment_id,
            @Query("page") int page
    );

    /**
     * Takes only the comment id and sends an empty body.
     */
    @POST("articles/comments/{comment_id}:vote")
    Observable<ResponseBody> voteArticleComment(@Path("comment_id") String comment_id);

    /**
     * Has the JSON header pair, unlike replyCommunityArticleComment.
     */
    @POST("articles/comments/{comment_id}:reply")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> replyArticleComment(
            @Path("comment_id") String comment_id,
            @Body RequestBody saveParamsObj);

    /**
     * The report goes in the body.
     */
    @POST("articles/comments/{comment_id}:report")
    Observable<ResponseBody> reportArticleComment(@Path("comment_id") String comment_id,
                                                  @Body RequestBody info);

    /**
     * The body carries the whole article.
     */
    @POST("communities/{community_id}/articles")
    Observable<ResponseBody> postCommunityArticle(
            @Path("community_id") String community_id,
            @Body RequestBody bodyObj);

    /**
     * Posts activity tags for an existing article, addressed by two ids.
     */
    @POST("communities/{community_id}/articles/{article_id}/activity_tags")
    Observable<ResponseBody> postCommunityArticleActivityTags(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Body RequestBody bodyObj);

    /**
     * page_size comes before page, and both are always sent.
     */
    @GET("articles")
    Observable<List<NewsEntity>> getNewsList(@Query("filter") String filter,
                                             @Query("page_size") int pageSize,
                                             @Query("page") int page);

    /**
     * Fixed digest view followed by filter and page.
     */
    @GET("articles?view=digest")
    Observable<List<NewsEntity>> getNewsDigest(
            @Query("filter") String filter,
            @Query("page") int page);

    /**
     * The list is read from whatever URL the caller passes, absolute or relative.
     */
    @GET
    Observable<List<NewsEntity>> getArticleSuggestionsByUrl(@Url String urlHeader);

    /**
     * The same suggestions read by article id, built from the template.
     */
    @GET("articles/{article_id}/suggestions")
    Observable<List<NewsEntity>> getArticleSuggestions(@Path("article_id") String article_id);

    /**
     * Sends an empty-body POST to the colon action.
     */
    @POST("articles/{article_id}:stat_visit")
    Observable<ResponseBody> recordArticleVisit(@Path("article_id") String article_id);

    /**
     * The detail view maps to NewsDetailEntity.
     */
    @GET("articles/{article_id}?view=detail")
    Observable<NewsDetailEntity> getNewsDetail(@Path("article_id") String article_id);

    /**
     * The digest view maps to NewsEntity.
     */
    @GET("articles/{article_id}?view=digest")
    Observable<NewsEntity> getArticleDigest(@Path("article_id") String article_id);

    /**
     * The rich view maps to ConcernEntity.
     */
    @GET("articles/{article_id}?view=rich")
    Observable<ConcernEntity> getArticleRich(@Path("article_id") String article_id);

    /**
     * version precedes channel in the query.
     */
    @GET("settings")
    Observable<SettingsEntity> getSettings(
            @Query("version") String version,
            @Query("channel") String channel);

    /**
     * An unpaged list of PersonalEntity for two path ids.
     */
    @GET("communities/{community_id}/users/{user_id}/recommend-followers")
    Observable<List<PersonalEntity>> getRecommendedFollowers(
            @Path("community_id") String community_id,
            @Path("user_id") String user_id
    );

    /**
     * Reads a game list from whatever URL the caller passes.
     */
    @GET
    Observable<List<GameEntity>> getGamesByUrl(@Url String urlHeader);

    /**
     * Takes no parameters.
     */
    @GET("games/plugin_tags")
    Observable<List<TagEntity>> getPluginTags();

    /**
     * A GET that carries the alias value as model=...
     */
    @GET("devices/alias")
    Single<ResponseBody> updateDeviceAlias(@Query("model") String alias);

    /**
     * The JSON header pair overrides the body's media type.
     */
    @POST("suggestions")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> postSuggestion(@Body RequestBody suggestionObj);

    /**
     * page is the only query, so no filter is sent.
     */
    @GET("libao")
    Observable<List<LibaoEntity>> getLibaoList(
            @Query("page") int page);

    /**
     * getLibaoByFilterPage and getLibaos send this same request.
     */
    @GET("libao")
    Observable<List<LibaoEntity>> getLibaoByFilter(
            @Query("filter") String filter,
            @Query("page") int page
    );

    /**
     * Identical to getLibaoByFilter in path, queries and result.
     */
    @GET("libao")
    Observable<List<LibaoEntity>> getLibaoByFilterPage(
            @Query("filter") String filter,
            @Query("page") int page
    );

    /**
     * The filter selects the packs whose status is returned.
     */
    @GET("libao/status")
    Observable<List<LibaoStatusEntity>> getLibaoStatus(@Query("filter") String filter);

    /**
     * The digest view of one pack.
     */
    @GET("libao/{libao_id}?view=digest")
    Observable<LibaoEntity> getLibaoDigest(
            @Path("libao_id") String libao_id);

    /**
     * page precedes filter; a null filter gives the same URL as getUserLibaoList.
     */
    @GET("users/{user_id}/libao/codes")
    Observable<List<LibaoEntity>> getUserLibaoCodes(
            @Path("user_id") String user_id,
            @Query("page") int page,
            @Query("filter") String filter
    );

    /**
     * The code is percent-encoded as a path value.
     */
    @DELETE("users/{user_id}/libao/codes/{code}")
    Observable<ResponseBody> deleteLibaoCode(
            @Path("user_id") String user_id,
            @Path("code") String code
    );


    /**
     * The detail view maps to LibaoDetailEntity.
     */
    @GET("libao/{libao_id}?view=detail")
    Observable<LibaoDetailEntity> getLibaoDetail(@Path("libao_id") String libao_id);

    /**
     * Sends an empty-body POST.
     */
    @POST("libao/captcha")
    Observable<ResponseBody> requestLibaoCaptcha();

    /**
     * Same action as taoLibaoWithCode, but without the CODE header.
     */
    @POST("libao/{libao_id}:tao")
    Observable<ResponseBody> taoLibao(@Path("libao_id") String libao_id);

    /**
     * The :ling action, which also posts an empty body.
     */
    @POST("libao/{libao_id}:ling")
    Observable<ResponseBody> receiveLibao(@Path("libao_id") String libao_id);

    @POST("libao/{libao_id}:tao")
    Observable<ResponseBody> taoLibaoWithCode(@Header("CODE") String code,
                                              @Path("libao_id") String libao_id);

    /**
     * Takes no parameters.
     */
    @GET("platforms")
    Observable<List<PlatformEntity>> getPlatforms();

    /**
     * The caller's URL is used as given, and a null retry value leaves the header out.
     */
    @POST
    Observable<UserInfoEntity> retryUserInfoByUrl(
            @Url String url,
            @Header("retry") String retry
    );

    /**
     * Posts an empty body to the caller's URL.
     */
    @POST
    Observable<UserInfoEntity> postUserInfoByUrl(@Url String url);

    /**
     * The URL comes from the caller, while the body and JSON headers are handled as in the fixed
     * login calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<LoginTokenEntity> loginByUrl(@Url String url, @Body RequestBody bodyObj);

    /**
     * voteComment sends the same request.
     */
    @POST("games/{game_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteGameComment(@Path("game_id") String game_id,
                                             @Path("comment_id") String comment_id);

    /**
     * unvoteComment sends the same request.
     */
    @POST("games/{game_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> unvoteGameComment(@Path("game_id") String game_id,
                                               @Path("comment_id") String comment_id);

    /**
     * postComplaint sends the same request; the first argument fills {content_id}.
     */
    @POST("bbses/contents/{content_id}:report")
    Single<ResponseBody> reportContent(@Path("content_id") String bbs_id,
                                       @Body RequestBody body);

    /**
     * The third argument goes out as filter=..., then sort, after page.
     */
    @GET("games/{game_id}/comments")
    Observable<List<RatingComment>> getGameComments(
            @Path("game_id") String game_id,
            @Query("page") int page,
            @Query("filter") String order,
            @Query("sort") String sort
    );

    /**
     * getRatingComment sends the same request.
     */
    @GET("games/{game_id}/comments/{comment_id}")
    Observable<RatingComment> getGameComment(
            @Path("game_id") String game_id,
            @Path("comment_id") String comment_id
    );

    /**
     * sort precedes page, and both follow the two path ids.
     */
    @GET("games/{game_id}/comments/{comment_id}/replies")
    Observable<List<RatingReplyEntity>> getGameCommentReplies(@Path("game_id") String game_id,
                                                              @Path("comment_id") String comment_id,
                                                              @Query("sort") String sort, @Query("page") int pageNum);

    /**
     * The second argument is sent as model=...
     */
    @GET("games/{game_id}/rating")
    Observable<Rating> getGameRating(@Path("game_id") String game_id,
                                     @Query("model") String filter);

    /**
     * Three path ids and no body.
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:vote")
    Observable<ResponseBody> voteGameCommentReply(@Path("game_id") String game_id,
                                                  @Path("comment_id") String comment_id,
                                                  @Path("reply_id") String reply_id);

    /**
     * getMark sends the same empty-body POST.
     */
    @POST("mark")
    Single<ResponseBody> markRead();

    /**
     * Takes no parameters; the reply stays raw.
     */
    @GET("exam/etiquette/switch_status")
    Single<ResponseBody> getEtiquetteSwitchStatus();

    /**
     * The second argument goes out as view=...; getServerTestData sends the same request.
     */
    @GET("columns/tests/{id}")
    Single<ServerTestEntity> getServerTest(
            @Path("id") String id,
            @Query("view") String number
    );

    /**
     * An unpaged list of LinkEntity.
     */
    @GET("communities/{community_id}/slides")
    Observable<List<LinkEntity>> getCommunitySlides(
            @Path("community_id") String community_id
    );
    /**
     * A single collection object.
     */
    @GET("columns/collections/{collection_id}")
    Observable<GameColumnCollection> getGameColumnCollection(
            @Path("collection_id") String collection_id
    );
    /**
     * Paged contents as LinkEntity.
     */
    @GET("columns/collections/{collection_id}/contents")
    Observable<List<LinkEntity>> getCollectionContents(
            @Path("collection_id") String collection_id,
            @Query("page") int page
    );
    /**
     * Queries in order page, view, page_size. getAskSubjectContents sends the same request.
     */
    @GET("communities/{community_id}/columns/{column_id}/contents")
    Observable<List<AnswerEntity>> getCommunityColumnContents(
            @Path("community_id") String community_id,
            @Path("column_id") String column_id,
            @Query("page") int page,
            @Query("view") String view,
            @Query("page_size") int page_size
    );
    /**
     * getAskSubject sends the same request.
     */
    @GET("communities/{community_id}/columns/{column_id}")
    Observable<AskSubjectEntity> getCommunityColumn(
            @Path("community_id") String community_id,
            @Path("column_id") String column_id
    );

    /**
     * A plain Call sends nothing until execute() (blocking) or enqueue() (callback). Each Call
     * runs only once, so a retry needs clone().
     */
    @GET("communities/{community_id}/recommends")
    Call<List<AnswerEntity>> getCommunityRecommends(
            @Path("community_id") String community_id,
            @Query("filter") String filter
    );

    /**
     * The same path as the PUT and DELETE below; this GET reads it.
     */
    @GET("users/{user_id}/communities/{community_id}/special-columns")
    Observable<List<AskTagGroupsEntity>> getUserSpecialColumns(
            @Path("user_id") String user_id,
            @Path("community_id") String community_id
    );

    /**
     * The body is first in the signature, but the two path ids are still filled by name.
     */
    @PUT("users/{user_id}/communities/{community_id}/special-columns")
    Observable<ResponseBody> updateCommunitySpecialColumns(
            @Body RequestBody bodyCreateParams,
            @Path("user_id") String user_id,
            @Path("community_id") String community_id
    );

    /**
     * Removes what the PUT above stores, with no body.
     */
    @DELETE("users/{user_id}/communities/{community_id}/special-columns")
    Observable<ResponseBody> deleteUserSpecialColumns(
            @Path("user_id") String user_id,
            @Path("community_id") String community_id
    );

    /**
     * getCommentList sends the same request.
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}/replies")
    Single<List<CommentEntity>> getCommunityCommentReplies(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id,
            @Query("sort") String sort,
            @Query("page") int page
    );

    /**
     * Three path ids and a report body.
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportCommunityArticleComment(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id,
            @Body RequestBody body
    );

    /**
     * Empty-body hide action.
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:hide")
    Observable<ResponseBody> hideCommunityArticleComment(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id
    );

    /**
     * The map entries become queries on the POST. An empty map sends the same request as
     * setTopCommunityArticleComment.
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:set-top")
    Observable<ResponseBody> setTopCommunityComment(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id,
            @QueryMap Map<String, Object> parameters
    );

    /**
     * The same action without a query map.
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:set-top")
    Observable<ResponseBody> setTopCommunityArticleComment(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id
    );

    /**
     * getCommentDetail sends the same request.
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}")
    Single<CommentEntity> getCommunityArticleComment(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id
    );

    /**
     * The reply goes in the body.
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:reply")
    Observable<ResponseBody> replyCommunityArticleComment(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id,
            @Body RequestBody body
    );

    /**
     * sort precedes page.
     */
    @GET("communities/{community_id}/articles/{article_id}/comments")
    Observable<List<CommentEntity>> getCommunityArticleComments(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Query("sort") String sort,
            @Query("page") int page
    );

    /**
     * The comment body is posted to the article's comments.
     */
    @POST("communities/{community_id}/articles/{article_id}/comments")
    Observable<ResponseBody> postCommunityArticleComment(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Body RequestBody bodyCreateParams
    );

    /**
     * The detail view maps to ArticleDetailEntity.
     */
    @GET("communities/{community_id}/articles/{article_id}?view=detail")
    Observable<ArticleDetailEntity> getCommunityArticleDetail(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id
    );

    /**
     * The reply maps to VoteEntity; unvoteCommunityArticle mirrors it.
     */
    @POST("communities/{community_id}/articles/{article_id}:vote")
    Observable<VoteEntity> voteCommunityArticle(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id
    );

    /**
     * cancelVoteCommunityArticle sends the same request.
     */
    @POST("communities/{community_id}/articles/{article_id}:unvote")
    Observable<VoteEntity> unvoteCommunityArticle(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id
    );

    /**
     * A PUT that replaces the article from the body.
     */
    @PUT("communities/{community_id}/articles/{article_id}")
    Observable<ResponseBody> updateCommunityArticle(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Body RequestBody body
    );

    /**
     * Empty-body hide action.
     */
    @POST("communities/{community_id}/articles/{article_id}:hide")
    Observable<ResponseBody> hideCommunityArticle(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id
    );

    /**
     * Empty-body choiceness action addressed by community and article.
     */
    @POST("communities/{community_id}/articles/{article_id}:choiceness")
    Observable<ResponseBody> markCommunityArticleChoiceness(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id
    );

    /**
     * The same action without a community segment.
     */
    @POST("communities/articles/{article_id}:choiceness")
    Observable<ResponseBody> markArticleChoiceness(@Path("article_id") String id);
    /**
     * This and the next three searches share one URL and one query order (keyword, filter, sort,
     * page) and differ only in the element class. Gson ignores unknown JSON fields and leaves
     * missing ones at their defaults, so a mismatched method still parses.
     */
    @GET("communities/{community_id}:search")
    Observable<List<SearchNewestEntity>> searchCommunityNewest(
            @Path("community_id") String community_id,
            @Query("keyword") String keyword,
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("page") int page
    );

    /**
     * The same request as searchCommunityNewest, mapped to SearchHottestEntity.
     */
    @GET("communities/{community_id}:search")
    Observable<List<SearchHottestEntity>> searchCommunityHottest(
            @Path("community_id") String community_id,
            @Query("keyword") String keyword,
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("page") int page
    );
    /**
     * The same request, mapped to Questions.
     */
    @GET("communities/{community_id}:search")
    Observable<List<Questions>> searchCommunityQuestions(
            @Path("community_id") String community_id,
            @Query("keyword") String keyword,
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("page") int page
    );
    /**
     * The same request, mapped to ArticleEntity.
     */
    @GET("communities/{community_id}:search")
    Observable<List<ArticleEntity>> searchCommunityArticles(
            @Path("community_id") String community_id,
            @Query("keyword") String keyword,
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("page") int page
    );
    /**
     * Has no sort parameter, so only keyword, filter and page are sent.
     */
    @GET("communities/{community_id}:search")
    Observable<List<FollowersOrFansEntity>> searchCommunityFollowers(
            @Path("community_id") String community_id,
            @Query("keyword") String keyword,
            @Query("filter") String filter,
            @Query("page") int page
    );

    /**
     * Deletes one draft by two ids.
     */
    @DELETE("users/{user_id}/communities/article_drafts/{draft_id}")
    Observable<ResponseBody> deleteCommunityArticleDraft(
            @Path("user_id") String user_id,
            @Path("draft_id") String draft_id
    );

    /**
     * filter precedes page.
     */
    @GET("users/{user_id}/communities/article_drafts")
    Observable<List<ArticleDraftEntity>> getCommunityArticleDrafts(
            @Path("user_id") String user_id,
            @Query("filter") String filter,
            @Query("page") int page
    );

    /**
     * The raw reply is returned for the caller to parse.
     */
    @GET("users/{user_id}/communities/article_drafts/{draft_id}")
    Observable<ResponseBody> getCommunityArticleDraft(
            @Path("user_id") String user_id,
            @Path("draft_id") String draft_id
    );

    /**
     * getFollowHistory sends the same request; timestamp is always present.
     */
    @GET("communities/{community_id}/users/{user_id}/followers/histories")
    Observable<List<PersonalHistoryEntity>> getCommunityFollowerHistories(
            @Path("community_id") String community_id,
            @Path("user_id") String user_id,
            @Query("page") int page,
            @Query("timestamp") long timestamp
    );

    /**
     * A GET on the :unread action with a raw reply.
     */
    @GET("communities/{community_id}/users/{user_id}/followers/histories:unread")
    Observable<ResponseBody> markFollowersHistoryUnread(
            @Path("community_id") String community_id,
            @Path("user_id") String user_id
    );

    /**
     * Creates a draft from the body; updateCommunityArticleDraft PUTs to the draft's own path.
     */
    @POST("users/{user_id}/communities/article_drafts")
    Observable<ResponseBody> createCommunityArticleDraft(
            @Path("user_id") String user_id,
            @Body RequestBody body
    );

    /**
     * A PUT on one draft, replaced from the body.
     */
    @PUT("users/{user_id}/communities/article_drafts/{draft_id}")
    Observable<ResponseBody> updateCommunityArticleDraft(
            @Path("user_id") String user_id,
            @Path("draft_id") String draft_id,
            @Body RequestBody body
    );

    /**
     * Paged version list of one question.
     */
    @GET("questions/{question_id}/modified-versions")
    Observable<List<QuestionHistoryEntity>> getQuestionHistory(@Path("question_id") String question_id,
                                                               @Query("page") int pageNum);

    /**
     * view is optional. With a null view it sends what getQuestionHistoryVersion sends.
     */
    @GET("questions/{question_id}/modified-versions/{version_id}")
    Observable<QuestionHistoryDetailEntity> getQuestionHistoryDetail(
            @Path("question_id") String question_id,
            @Path("version_id") String version_id,
            @Query("view") String view
    );

    /**
     * Takes no parameters.
     */
    @GET("games/simulators")
    Single<List<SimulatorEntity>> getSimulators();

    /**
     * The JSON header pair overrides the body's media type.
     */
    @POST("games/{game_id}/platform_requests")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> postPlatformRequest(@Body RequestBody body, @Path("game_id") String gameId);

    /**
     * Paged list of requests for one game.
     */
    @GET("games/{game_id}/platform_requests")
    Observable<List<VersionVoteEntity>> getGamePlatformRequests(@Path("game_id") String gameId, @Query("page") int page);

    /**
     * The JSON header pair applies to the empty POST body, as in logout.
     */
    @POST("games/platform_requests/{platform_id}:vote")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> voteGamePlatformRequest(@Path("platform_id") String id);

    /**
     * Returns a raw reply for a user and game pair.
     */
    @GET("./users/{user_id}/games/{game_id}:has_comment")
    Single<ResponseBody> hasComment(
            @Path("user_id") String userId,
            @Path("game_id") String gameId);

    /** 用户获取到的勋章 **/

    @GET("users/{user_id}/badges?page=1&page_size=20")
    Observable<List<BadgeEntity>> getUserBadges(@Path("user_id") String user_id);

    /** 获取可兑换勋章 **/
    @GET("users/{user_id}/available_badges")
    Observable<List<BadgeEntity>> getAvailableBadges(@Path("user_id") String user_id);

    /**
     * api_go is part of the relative path, so it is appended under the base URL's path, not at the
     * host root. getApplyModeratorStatus sends the same request.
     */
    @GET("api_go/bbses/{bbs_id}/moderators_apply_status")
    Observable<ApplyModeratorStatusEntity> getModeratorApplyStatus(@Path("bbs_id") String bbs_id);

    /**
     * "./" keeps the colon-bearing first segment relative.
     */
    @POST("./appointment:apply")
    Single<ResponseBody> applyAppointment(@Body RequestBody body);

    /**
     * The view is fixed, and page and page_size follow it.
     */
    @GET("users/{user_id}/videos?view=uploaded_page")
    Observable<List<VideoEntity>> getUserUploadedVideos(@Path("user_id") String user_id,
                                                        @Query("page") int page,
                                                        @Query("page_size") int page_size);

    /**
     * Empty-body hide action on one answer.
     */
    @POST("answers/{answer_id}:hide")
    Observable<ResponseBody> hideAnswer(@Path("answer_id") String answer_id);

    /**
     * Addressed by moderator and question id, with no body.
     */
    @POST("moderators/{moderator_id}/questions/{question_id}:hide")
    Observable<ResponseBody> hideModeratorQuestion(@Path("moderator_id") String moderator_id,
                                                   @Path("question_id") String question_id);

    /**
     * The create view is fixed, and page follows it.
     */
    @GET("users/{user_id}/communities/article_drafts?view=create")
    Observable<List<ArticleDraftEntity>> getCreateArticleDrafts(@Path("user_id") String user_id,
                                                                @Query("page") int page);

    /**
     * Takes no parameters and returns an ArrayList.
     */
    @GET("users/icon_borders/categories")
    Single<ArrayList<AvatarBorderCategoryEntity>> getAvatarBorderCategories();

    /**
     * filter selects which borders come back.
     */
    @GET("users/icon_borders")
    Single<ArrayList<AvatarBorderEntity>> getAvatarBorders(@Query("filter") String filter);

    /**
     * Takes no parameters.
     */
    @GET("daily_tasks")
    Single<List<TaskEntity>> getDailyTasks();

    /**
     * insertBbsVideos sends the same request.
     */
    @POST("bbses/insert_videos")
    Observable<JsonObject> postInsertVideo(@Body RequestBody body);

    /**
     * cancelReservation sends the same request.
     */
    @POST("./appointment:cancel")
    Single<ResponseBody> cancelAppointment(@Body RequestBody body);

    /**
     * Paged favourites mapped to ArticleEntity.
     */
    @GET("users/{user_id}/favorites/communities/articles")
    Observable<List<ArticleEntity>> getFavoriteCommunityArticles(@Path("user_id") String user_id,
                                                                 @Query("page") int page);

    /**
     * An empty-body POST under api_go.
     */
    @POST("api_go/bbses/{bbs_id}/moderators_apply")
    Observable<ResponseBody> applyModerator(@Path("bbs_id") String bbs_id);

    /**
     * Takes no parameters.
     */
    @GET("games/device_dialogs")
    Single<List<DeviceDialogEntity>> getDeviceDialogs();

    /**
     * deleteReservation sends the same request.
     */
    @POST("./appointment:delete")
    Single<ResponseBody> deleteAppointment(@Body RequestBody body);

    /**
     * A POST with no body on the same path as bindAppointmentMobile's GET.
     */
    @POST("users/{user_id}/appointment_mobile")
    Single<ResponseBody> postAppointmentMobile(@Path("user_id") String user_id);

    /**
     * The mobile numbers the user has bound for game reservations, as a JSON array of strings.
     */
    @GET("users/{user_id}/appointment_mobile")
    Single<ResponseBody> bindAppointmentMobile(@Path("user_id") String user_id);

    /**
     * sort precedes page.
     */
    @GET("bbses/recommends")
    Observable<List<ArticleEntity>> getBbsRecommends(@Query("sort") String sort,
                                                     @Query("page") int page);

    /**
     * An untyped JsonObject reply.
     */
    @GET("api_go/bbses/{bbs_id}/moderators_info")
    Single<JsonObject> getModeratorsInfo(@Path("bbs_id") String bbs_id);

    /**
     * The view and page_size=500 are fixed, and timestamp is appended after them.
     */
    @GET("users/{user_id}/appointment?view=simple&page_size=500")
    Single<List<String>> getAppointmentGameIds(@Path("user_id") String user_id,
                                               @Query("timestamp") long timestamp);

    /**
     * Paged drafts with a caller-chosen size.
     */
    @GET("users/{user_id}/video_drafts")
    Observable<List<VideoDraftEntity>> getVideoDrafts(@Path("user_id") String user_id,
                                                      @Query("page") int page,
                                                      @Query("page_size") int page_size);

    /**
     * Queries in order filter, page, page_size.
     */
    @GET("shop/commodities")
    Single<List<CommodityEntity>> getCommodities(@Query("filter") String filter,
                                                 @Query("page") int page,
                                                 @Query("page_size") int page_size);

    /**
     * Unlike getVideoActivityStream, this has no fixed page_size and takes a filter instead of a
     * page.
     */
    @GET("activities/videos/{video_id}/stream")
    Single<ArrayList<VideoEntity>> getActivityVideoStream(@Path("video_id") String video_id,
                                                          @Query("type") String type,
                                                          @Query("act") String act,
                                                          @Query("filter") String filter);

    /**
     * unsetTopCommunityComment sends the same request.
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:unset-top")
    Observable<ResponseBody> unsetTopCommunityArticleComment(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id
    );

    /**
     * An untyped JsonObject reply.
     */
    @GET("users/{user_id}/energies")
    Single<JsonObject> getUserEnergies(@Path("user_id") String user_id);

    /**
     * postActivatedInfo sends the same empty-body POST.
     */
    @POST("./app:activate")
    Observable<ResponseBody> activateApp();

    /**
     * Three path ids and no body.
     */
    @POST("communities/{community_id}/videos/{video_id}/comments/{comment_id}:hide")
    Single<ResponseBody> hideCommunityVideoComment(
            @Path("community_id") String community_id,
            @Path("video_id") String video_id,
            @Path("comment_id") String comment_id
    );

    /**
     * step is an int that is always sent; the JSON header pair overrides the body's media type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("./mobile:rebind")
    Single<ResponseBody> rebindMobile(@Query("step") int step, @Body RequestBody body);

    /**
     * Same shape as the other JSON login posts.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/douyin")
    Observable<LoginTokenEntity> loginByDouyin(@Body RequestBody body);

    /**
     * filter selects which tags come back.
     */
    @GET("games/tags")
    Single<ArrayList<TagEntity>> getGameTags(@Query("filter") String filter);

    /**
     * page_size=30 is fixed and there is no page, so only the first 30 are asked for.
     * getColumnGamesPreview sends the same request.
     */
    @GET("columns/{column_id}/games?page_size=30")
    Observable<List<GameEntity>> getColumnGamesLimited(@Path("column_id") String column_id);

    /**
     * "./" keeps users:sync relative.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("./users:sync")
    Observable<UserInfoEntity> syncUser(@Body RequestBody body);

    /**
     * Returns an ArrayList of PersonalEntity.
     */
    @GET("api_go/bbses/{bbs_id}/moderators")
    Observable<ArrayList<PersonalEntity>> getModerators(@Path("bbs_id") String bbs_id);

    /**
     * getQuestions sends the same request.
     */
    @GET("communities/{community_id}/questions?view=digest")
    Observable<List<Questions>> getCommunityQuestions(@Path("community_id") String community_id,
                                                      @Query("filter") String filter,
                                                      @Query("page") int page);

    /**
     * Same URL template as getGameDigest, with the placeholder named {gh_id}.
     */
    @GET("games/{gh_id}?view=digest")
    Observable<GameEntity> getGameDigestByGhId(@Path("gh_id") String gh_id);

    /**
     * Deletes one video draft.
     */
    @DELETE("users/{user_id}/video_drafts/{draft_id}")
    Observable<ResponseBody> deleteVideoDraft(@Path("user_id") String user_id,
                                              @Path("draft_id") String draft_id);

    /**
     * Same shape as the other JSON login posts.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/weibo")
    Observable<LoginTokenEntity> loginByWeibo(@Body RequestBody body);

    /**
     * Updates with POST, with the body between the two path arguments.
     */
    @POST("users/{user_id}/video_drafts/{draft_id}")
    Single<ResponseBody> updateVideoDraft(@Path("user_id") String user_id,
                                          @Body RequestBody body,
                                          @Path("draft_id") String draft_id);

    /**
     * channel is the only query.
     */
    @GET("startup")
    Single<StartupAdEntity> getStartupAd(@Query("channel") String channel);

    /**
     * A list of strings.
     */
    @GET("games/comments/guide_tags")
    Observable<List<String>> getCommentGuideTags();

    /**
     * Takes no parameters.
     */
    @GET("shop/orders/roll_notices")
    Single<List<RollNoticeEntity>> getRollNotices();

    /**
     * Same shape as rebindMobile, but on the ./mobile:bind action.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("./mobile:bind")
    Single<ResponseBody> bindMobile(@Query("step") int step, @Body RequestBody body);

    /**
     * updateInsertedVideo sends the same request.
     */
    @POST("bbses/insert_videos/{video_id}")
    Observable<ResponseBody> updateInsertVideo(@Path("video_id") String video_id,
                                               @Body RequestBody body);

    /**
     * Three path ids plus a body.
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:reply")
    Observable<ResponseBody> replyGameCommentReply(@Path("game_id") String game_id,
                                                   @Path("comment_id") String comment_id,
                                                   @Path("reply_id") String reply_id,
                                                   @Body RequestBody body);

    /**
     * createVideoDraft sends the same request.
     */
    @POST("users/{user_id}/video_drafts")
    Single<ResponseBody> postVideoDraft(@Path("user_id") String user_id,
                                        @Body RequestBody body);

    /**
     * channel precedes page.
     */
    @GET("users/{user_id}/fans")
    Observable<List<FollowersOrFansEntity>> getUserFans(
            @Path("user_id") String user_id,
            @Query("channel") String channel,
            @Query("page") int page
    );

    /**
     * Same shape as the other JSON login posts.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/wechat")
    Observable<LoginTokenEntity> loginByWechat(@Body RequestBody body);

    /**
     * Posts to the replies collection rather than a colon action.
     */
    @POST("games/{game_id}/comments/{comment_id}/replies")
    Observable<ResponseBody> replyGameComment(@Path("game_id") String game_id,
                                              @Path("comment_id") String comment_id,
                                              @Body RequestBody body);

    /**
     * A single object per game.
     */
    @GET("games/{game_id}/video_infos")
    Single<GameVideoInfo> getGameVideoInfo(@Path("game_id") String game_id);

    /**
     * updateBbsQuestionDraft sends the same PUT.
     */
    @PUT("users/{user_id}/bbses/question_drafts/{draft_id}")
    Single<ResponseBody> updateQuestionDraft(@Path("user_id") String user_id,
                                             @Path("draft_id") String draft_id,
                                             @Body RequestBody body);

    /**
     * Five queries in parameter order; systemVersion is an int, so it is always present.
     */
    @GET("new_settings")
    Single<NewSettingsEntity> getNewSettings(@Query("manufacture") String manufacture,
                                             @Query("model") String model,
                                             @Query("channel") String channel,
                                             @Query("systemVersion") int systemVersion,
                                             @Query("ghVersion") String ghVersion);

    /**
     * The DELETE on this path is unfavoriteToolkit.
     */
    @POST("users/{user_id}/favorites/toolkits/{toolkit_id}")
    Observable<ResponseBody> favoriteToolkit(@Path("user_id") String user_id,
                                             @Path("toolkit_id") String toolkit_id);

    /**
     * Takes no parameters.
     */
    @GET("shop/commodities/categories")
    Single<List<CommodityCategoryEntity>> getCommodityCategories();

    /**
     * Deletes one question draft.
     */
    @DELETE("users/{user_id}/bbses/question_drafts/{draft_id}")
    Observable<ResponseBody> deleteQuestionDraft(@Path("user_id") String user_id,
                                                 @Path("draft_id") String draft_id);

    /**
     * The colon follows the first segment, so no "./" is needed.
     */
    @POST("halo_addons/unread_count:refresh")
    Single<ResponseBody> refreshAddonsUnreadCount(@Body RequestBody body);

    /**
     * Three path ids and an empty body.
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteCommunityArticleComment(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id
    );

    /**
     * Takes no parameters and maps to VideoTagEntity.
     */
    @GET("videos/tags")
    Single<List<VideoTagEntity>> getVideoTags();

    /**
     * A DELETE with no body.
     */
    @DELETE("videos/{video_id}")
    Observable<ResponseBody> deleteVideo(@Path("video_id") String video_id);

    /**
     * The report goes in the body.
     */
    @POST("games/{game_id}/comments/{comment_id}:report")
    Observable<ResponseBody> reportGameComment(@Path("game_id") String game_id,
                                               @Path("comment_id") String comment_id,
                                               @Body RequestBody body);

    /**
     * A list of strings.
     */
    @GET("games/{game_id}/article_types")
    Observable<List<String>> getGameArticleTypes(@Path("game_id") String game_id);

    /**
     * getUserRatings and getUserGameRatings send the same request.
     */
    @GET("users/{user_id}/games/comments")
    Single<List<MyRating>> getUserGameComments(@Path("user_id") String user_id,
                                               @Query("page") int page,
                                               @Query("filter") String filter);

    /**
     * getCommunitiesOpen sends the same request; it is mapped to CommunitySelectOpenEntity.
     */
    @GET("communities")
    Observable<List<CommunitySelectOpenEntity>> getOpenCommunities(
            @Query("channel") String channel,
            @Query("filter") String filter,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * searchCommunityQuestionIndex sends the same request.
     */
    @GET("communities/{community_id}/questions:search?view=digest")
    Observable<List<QuestionsIndexEntity>> searchCommunityQuestionsDigest(
            @Path("community_id") String community_id,
            @Query("keyword") String keyword,
            @Query("page") int page
    );

    /**
     * getCommunityCommentTrace sends the same request.
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getCommunityArticleCommentTrace(
            @Path("community_id") String community_id,
            @Path("article_id") String article_id,
            @Path("comment_id") String comment_id,
            @Query("page") int page
    );

    /**
     * Paged favourites with a caller-chosen size.
     */
    @GET("users/{user_id}/favorites/videos")
    Observable<List<MyVideoEntity>> getFavoriteVideos(@Path("user_id") String user_id,
                                                      @Query("page") int page,
                                                      @Query("page_size") int page_size);

    /**
     * getVersionUpdate sends the same request; version_code is always present.
     */
    @GET("upgrade")
    Observable<AppEntity> checkUpgrade(@Query("version") String version,
                                       @Query("version_code") int version_code,
                                       @Query("channel") String channel);

    /**
     * Paged favourite answers.
     */
    @GET("users/{user_id}/favorites/answers")
    Observable<List<AnswerEntity>> getFavoriteAnswers(@Path("user_id") String user_id,
                                                      @Query("page") int page);

    /**
     * Paged logs for one comment.
     */
    @GET("games/{game_id}/comments/{comment_id}/update_logs")
    Single<List<RatingComment>> getGameCommentUpdateLogs(@Path("game_id") String game_id,
                                                         @Path("comment_id") String comment_id,
                                                         @Query("page") int page);

    /**
     * "./" keeps wechat:bind relative.
     */
    @POST("./wechat:bind")
    Single<ResponseBody> bindWechat(@Body RequestBody body);

    /**
     * page precedes timestamp.
     */
    @GET("users/{user_id}/appointment")
    Single<List<GameEntity>> getAppointmentGames(@Path("user_id") String user_id,
                                                 @Query("page") int page,
                                                 @Query("timestamp") long timestamp);

    /**
     * createQuestionDraft sends the same request.
     */
    @POST("users/{user_id}/bbses/question_drafts")
    Single<ResponseBody> postQuestionDraft(@Path("user_id") String user_id,
                                           @Body RequestBody body);

    /**
     * Addressed by forum and video, unlike markBbsVideoChoiceness.
     */
    @POST("bbses/{bbs_id}/videos/{video_id}:choiceness")
    Observable<ResponseBody> markForumVideoChoiceness(@Path("bbs_id") String bbs_id,
                                                      @Path("video_id") String video_id);

    /**
     * channel is the only query.
     */
    @GET("halo_addons")
    Single<ArrayList<FunctionalGroupEntity>> getHaloAddons(@Query("channel") String channel);

    /**
     * An unpaged list.
     */
    @GET("users/{user_id}/bbses/question_drafts")
    Observable<List<QuestionDraftEntity>> getQuestionDrafts(@Path("user_id") String user_id);

    /**
     * getFilterTags sends the same request.
     */
    @GET("games/filter_detail_tags")
    Observable<ArrayList<String>> getFilterDetailTags();

    /**
     * Queries in order sort, page, page_size.
     */
    @GET("games/{game_id}/videos")
    Observable<List<MyVideoEntity>> getGameVideos(@Path("game_id") String game_id,
                                                  @Query("sort") String sort,
                                                  @Query("page") int page,
                                                  @Query("page_size") int page_size);

    /**
     * channel is the only query.
     */
    @GET("region_setting")
    Single<RegionSetting> getRegionSetting(@Query("channel") String channel);

    /**
     * A single draft object.
     */
    @GET("users/{user_id}/bbses/question_drafts/{draft_id}")
    Single<QuestionDraftEntity> getQuestionDraft(@Path("user_id") String user_id,
                                                 @Path("draft_id") String draft_id);

    /**
     * A POST whose reply is a typed list.
     */
    @POST("bbses/unread")
    Single<List<ForumUnreadEntity>> getForumUnread(@Body RequestBody body);

    /**
     * Three path ids and a report body.
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:report")
    Observable<ResponseBody> reportGameCommentReply(@Path("game_id") String game_id,
                                                    @Path("comment_id") String comment_id,
                                                    @Path("reply_id") String reply_id,
                                                    @Body RequestBody body);

    /**
     * Same shape as the other JSON login posts.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/qq")
    Observable<LoginTokenEntity> loginByQQ(@Body RequestBody body);

    /**
     * getCommunityLinks sends the same request with the same result type.
     */
    @GET("communities/{community_id}/community-recommends")
    Single<ArrayList<LinkEntity>> getCommunityRecommendLinks(@Path("community_id") String community_id);

    /**
     * smartInviteQuestion sends the same request.
     */
    @POST("questions/{question_id}:smart_invite")
    Single<ResponseBody> smartInvite(@Path("question_id") String question_id);

    /**
     * Empty-body vote on an answer comment.
     */
    @POST("answers/{answer_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteAnswerComment(@Path("answer_id") String answer_id,
                                               @Path("comment_id") String comment_id);

    /**
     * Takes no parameters.
     */
    @GET("privacy_policy")
    Single<PrivacyPolicyEntity> getPrivacyPolicy();

    /**
     * Takes no parameters.
     */
    @GET("fixed_tasks")
    Single<List<TaskEntity>> getFixedTasks();

    /**
     * Empty-body action.
     */
    @POST("answers/{answer_id}:fold")
    Observable<ResponseBody> foldAnswer(@Path("answer_id") String answer_id);

    /**
     * The same request as getGameDigestList, mapped to GameEntity.
     */
    @GET("games?view=digest")
    Observable<List<GameEntity>> getGamesDigest(@Query("filter") String filter);

    /**
     * Has no view query; getQuestionHistoryDetail with a null view is equivalent.
     */
    @GET("questions/{question_id}/modified-versions/{version_id}")
    Observable<QuestionHistoryDetailEntity> getQuestionHistoryVersion(
            @Path("question_id") String question_id,
            @Path("version_id") String version_id
    );

    /**
     * Takes no parameters and returns an ArrayList.
     */
    @GET("users/background_images")
    Observable<ArrayList<BackgroundImageEntity>> getBackgroundImages();

    /**
     * patchAnswerCommentable sends the same request.
     */
    @POST("answers/{answer_id}:commentable")
    Observable<ResponseBody> setAnswerCommentable(@Path("answer_id") String answer_id,
                                                  @Body RequestBody body);

    /**
     * Takes no parameters.
     */
    @GET("games/auth_dialogs")
    Observable<List<AuthDialogEntity>> getAuthDialogs();

    /**
     * The DELETE on the path followQuestion posts to.
     */
    @DELETE("users/{user_id}/follows/questions/{question_id}")
    Observable<ResponseBody> unfollowQuestion(@Path("user_id") String user_id,
                                              @Path("question_id") String question_id);

    /**
     * v2 sends the same request.
     */
    @GET("anliwall/columns")
    Single<List<SubjectEntity>> getAmwayColumns();

    /**
     * getServerTime sends the same request.
     */
    @GET("time")
    Observable<TimeEntity> getTime();

    /**
     * applyBadge sends the same request.
     */
    @POST("badges/{badge_id}:receive")
    Single<ResponseBody> receiveBadge(@Path("badge_id") String badge_id);

    /**
     * The body comes first, and the two ids are filled by name.
     */
    @POST("moderators/{moderator_id}/questions/{question_id}")
    Observable<ResponseBody> updateModeratorQuestion(@Body RequestBody body,
                                                     @Path("moderator_id") String moderator_id,
                                                     @Path("question_id") String question_id);

    /**
     * Reverses voteGameCommentReply on the same path.
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:unvote")
    Observable<ResponseBody> unvoteGameCommentReply(@Path("game_id") String game_id,
                                                    @Path("comment_id") String comment_id,
                                                    @Path("reply_id") String reply_id);

    /**
     * The suggestion goes in the body.
     */
    @POST("qa/contents/{content_id}/suggestions")
    Single<ResponseBody> postQaSuggestion(@Path("content_id") String content_id,
                                          @Body RequestBody body);

    /**
     * Deletes one played game.
     */
    @DELETE("users/{user_id}/played_games/{game_id}")
    Single<ResponseBody> deletePlayedGame(@Path("user_id") String user_id,
                                          @Path("game_id") String game_id);

    /**
     * Takes no parameters.
     */
    @GET("halo_addons/unread_count")
    Single<AddonsUnreadEntity> getAddonsUnreadCount();

    /**
     * Takes no parameters.
     */
    @GET("novice_tasks")
    Single<List<TaskEntity>> getNoviceTasks();

    /**
     * Reverses favoriteToolkit.
     */
    @DELETE("users/{user_id}/favorites/toolkits/{toolkit_id}")
    Observable<ResponseBody> unfavoriteToolkit(@Path("user_id") String user_id,
                                               @Path("toolkit_id") String toolkit_id);

    /**
     * The column id is fixed in the path, so this reads one column only, with no paging.
     */
    @GET("columns/5ac46cca2924bc2870438d28/games")
    Observable<List<GameEntity>> getFixedColumnGames();

    /*
     * The names below are the ones the screens call. Where the same endpoint is declared above
     * under another name, the declaration is repeated here with the callers' name and types.
     */

    @POST("games/{game_id}/server_calendar")
    Observable<List<String>> addServerCalendar(@Body RequestBody body, @Path("game_id") String game_id);

    /**
     * Same request as receiveBadge.
     */
    @POST("badges/{badge_id}:receive")
    Single<ResponseBody> applyBadge(@Path("badge_id") String badgeId);

    /**
     * Same request as unvoteVideoComment.
     */
    @POST("videos/{video_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> cancelCommentVote(@Path("video_id") String videoId, @Path("comment_id") String commentId);

    /**
     * Same DELETE as unfollowUser.
     */
    @DELETE("users/{user_id}/following")
    Observable<ResponseBody> cancelFollow(@Path("user_id") String user_id);

    /**
     * Same request as cancelAppointment.
     */
    @POST("./appointment:cancel")
    Single<ResponseBody> cancelReservation(@Body RequestBody body);

    /**
     * Same request as deleteAppointment.
     */
    @POST("./appointment:delete")
    Single<ResponseBody> deleteReservation(@Body RequestBody body);

    /**
     * Same request and result type as unvoteAnswer.
     */
    @POST("answers/{answer_id}:unvote")
    Observable<VoteEntity> cancelVoteAnswer(@Path("answer_id") String answer_id);

    /**
     * Same request and result type as unvoteCommunityArticle.
     */
    @POST("communities/{community_id}/articles/{article_id}:unvote")
    Observable<VoteEntity> cancelVoteCommunityArticle(@Path("community_id") String community_id,
                                                      @Path("article_id") String article_id);

    /**
     * Same request as unvoteVideo.
     */
    @POST("videos/{video_id}:unvote")
    Single<ResponseBody> cancelVoteVideo(@Path("video_id") String video_id);

    /**
     * Same request as followUser.
     */
    @POST("users/{user_id}/following")
    Observable<ResponseBody> follow(@Path("user_id") String user_id);

    /**
     * Same request as followUser.
     */
    @POST("users/{user_id}/following")
    Observable<ResponseBody> postFollow(@Path("user_id") String user_id);

    /**
     * Same DELETE as unfollowUser.
     */
    @DELETE("users/{user_id}/following")
    Observable<ResponseBody> unfollow(@Path("user_id") String user_id);

    /**
     * Same DELETE as unfollowUser.
     */
    @DELETE("users/{user_id}/following")
    Observable<ResponseBody> deleteFollow(@Path("user_id") String user_id);

    /**
     * DELETE on the path that getTagGroupsOrder reads and postTagGroupsOrder writes.
     */
    @DELETE("users/{user_id}/communities/{community_id}/tag_groups")
    Observable<ResponseBody> deleteTagGroupsOrder(@Path("user_id") String user_id,
                                                  @Path("community_id") String communityId);

    /**
     * Same request as getUserCommunityTagGroups.
     */
    @GET("users/{user_id}/communities/{community_id}/tag_groups")
    Observable<List<AskTagGroupsEntity>> getTagGroupsOrder(@Path("user_id") String user_id,
                                                           @Path("community_id") String communityId);

    /**
     * Writes the order from the body to the path read above.
     */
    @POST("users/{user_id}/communities/{community_id}/tag_groups")
    Observable<ResponseBody> postTagGroupsOrder(@Body RequestBody body,
                                                @Path("user_id") String user_id,
                                                @Path("community_id") String communityId);

    /**
     * Same request as getCommunityTags.
     */
    @GET("communities/{community_id}/tag_groups")
    Observable<List<AskTagGroupsEntity>> getTagGroups(@Path("community_id") String communityId);

    /**
     * Same request as getAnswerDetail.
     */
    @GET("answers/{answer_id}?view=detail")
    Observable<AnswerDetailEntity> fetchAnswerDetail(@Path("answer_id") String answer_id,
                                                     @Query("timestamp") long timestamp);

    /**
     * Same request as getVideoActivityTags.
     */
    @GET("videos/activity_tags")
    Observable<ArrayList<ActivityLabelEntity>> getActivityLabels(@Query("location") String location);

    /**
     * Same request as getQuestionAnswers.
     */
    @GET("questions/{questions_id}/answers?view=digest")
    Observable<List<AnswerEntity>> getAnswerList(@Path("questions_id") String questions_id,
                                                 @Query("filter") String filter,
                                                 @Query("page") int page);

    /**
     * Same request as getModeratorApplyStatus.
     */
    @GET("api_go/bbses/{bbs_id}/moderators_apply_status")
    Observable<ApplyModeratorStatusEntity> getApplyModeratorStatus(@Path("bbs_id") String bbs_id);

    /**
     * Same request as getArticleCommentCounts.
     */
    @GET("articles/{article_id}/comments:count")
    Observable<List<CommentnumEntity>> getArticleCommentNum(@Path("article_id") String article_id,
                                                            @Query("timestamp") long timestamp);

    /**
     * Same request as getCommunityColumn.
     */
    @GET("communities/{community_id}/columns/{column_id}")
    Observable<AskSubjectEntity> getAskSubject(@Path("community_id") String communityId,
                                               @Path("column_id") String columnId);

    /**
     * Same request as getCommunityColumnContents.
     */
    @GET("communities/{community_id}/columns/{column_id}/contents")
    Observable<List<AnswerEntity>> getAskSubjectContents(@Path("community_id") String communityId,
                                                         @Path("column_id") String columnId,
                                                         @Query("page") int page,
                                                         @Query("view") String view,
                                                         @Query("page_size") int pageSize);

    /**
     * Same request as getCommunityArticleComment.
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}")
    Single<CommentEntity> getCommentDetail(@Path("community_id") String community_id,
                                           @Path("article_id") String article_id,
                                           @Path("comment_id") String comment_id);

    /**
     * Same request as getCommunityCommentReplies.
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}/replies")
    Single<List<CommentEntity>> getCommentList(@Path("community_id") String community_id,
                                               @Path("article_id") String article_id,
                                               @Path("comment_id") String comment_id,
                                               @Query("sort") String sort,
                                               @Query("page") int page);

    /**
     * Same request as getCommunityRecommendLinks, delivered as an Observable of a List.
     */
    @GET("communities/{community_id}/community-recommends")
    Observable<List<LinkEntity>> getCommunityLinkList(@Path("community_id") String community_id);

    /**
     * Same request and types as getCommunityRecommendLinks.
     */
    @GET("communities/{community_id}/community-recommends")
    Single<ArrayList<LinkEntity>> getCommunityLinks(@Path("community_id") String community_id);

    /**
     * Same request as getFilterDetailTags.
     */
    @GET("games/filter_detail_tags")
    Observable<ArrayList<String>> getFilterTags();

    /**
     * Same request as getGameDigest.
     */
    @GET("games/{game_id}?view=digest")
    Observable<GameEntity> getGame(@Path("game_id") String gameId);

    /**
     * Same request as getGameDigest.
     */
    @GET("games/{game_id}?view=digest")
    Observable<GameEntity> getGameById(@Path("game_id") String gameId);

    /**
     * Same request as getGameDigest.
     */
    @GET("games/{game_id}?view=digest")
    Observable<GameEntity> getGameDigestDetail(@Path("game_id") String gameId);

    /**
     * Same request as getHotForums.
     */
    @GET("./bbses:hot")
    Observable<List<ForumEntity>> getHotForum(@Query("page") int page);

    /**
     * Same request as getOfficialForums.
     */
    @GET("./bbses:official")
    Observable<List<ForumEntity>> getOfficialForum(@Query("page") int page);

    /**
     * Same request as getLibaoByFilter.
     */
    @GET("libao")
    Observable<List<LibaoEntity>> getLibaos(@Query("filter") String filter, @Query("page") int page);

    /**
     * Same as getUserLibaoCodes with a null filter.
     */
    @GET("users/{user_id}/libao/codes")
    Observable<List<LibaoEntity>> getUserLibaoList(@Path("user_id") String user_id, @Query("page") int page);

    /**
     * Same request as getUserLibaoCodes.
     */
    @GET("users/{user_id}/libao/codes")
    Observable<List<LibaoEntity>> getUserLibaos(@Path("user_id") String user_id,
                                                @Query("page") int page,
                                                @Query("filter") String filter);

    /**
     * Same request as loginMobileStep1.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("login/mobile?step=1")
    Observable<ResponseBody> getLoginCode(@Body RequestBody body);

    /**
     * Same request as markRead.
     */
    @POST("mark")
    Single<ResponseBody> getMark();

    /**
     * Same request as getMessageFoldList.
     */
    @GET("users/{user_id}/messages/{resource_id}/fold-list")
    Observable<List<MessageFold>> getMessageFolds(@Path("user_id") String int_uid,
                                                  @Path("resource_id") String resource_id);

    /**
     * The user's own answer drafts; the token in the header says whose.
     */
    @GET("users/answer_drafts")
    Observable<List<AnswerEntity>> getMyAnswerDrafts(@Header("TOKEN") String token, @Query("page") int page);

    /**
     * Unlike getArticleComments, it sends no page_size or timestamp, only page.
     */
    @GET("articles/{article_id}/comments")
    Observable<List<CommentEntity>> getNewsComments(@Path("article_id") String article_id,
                                                    @Query("page") int page);

    /**
     * Same request as getQaDetail.
     */
    @GET("qa/{qa_id}")
    Single<ResponseBody> getQaStatus(@Path("qa_id") String qaId);

    /**
     * Same request as getCommunityQuestions.
     */
    @GET("communities/{community_id}/questions?view=digest")
    Observable<List<Questions>> getQuestions(@Path("community_id") String community_id,
                                             @Query("filter") String filter,
                                             @Query("page") int page);

    /**
     * Same request as getGameComment.
     */
    @GET("games/{game_id}/comments/{comment_id}")
    Observable<RatingComment> getRatingComment(@Path("game_id") String game_id,
                                               @Path("comment_id") String comment_id);

    /**
     * Same request as getAuthText.
     */
    @GET("users/auth_text")
    Observable<ResponseBody> getRealNameAuthInfo();

    /**
     * Same request as getCommunityRecommends; it is also a single-use Call.
     */
    @GET("communities/{community_id}/recommends")
    Call<List<AnswerEntity>> getRecommendAnswers(@Path("community_id") String community_id,
                                                 @Query("filter") String filter);

    /**
     * Same request as getCommunityDefaultSearch.
     */
    @GET("communities/{community_id}/default_search")
    Observable<ResponseBody> getSearchHints(@Path("community_id") String community_id);

    /**
     * Same request as getServerTest.
     */
    @GET("columns/tests/{id}")
    Single<ServerTestEntity> getServerTestData(@Path("id") String id, @Query("view") String view);

    /**
     * Same request as getCategorySidebars.
     */
    @GET("categories_v2/{category_id}/sidebars")
    Single<SidebarsEntity> getSidebars(@Path("category_id") String category_id);

    /**
     * Same request as getCatalogSpecial.
     */
    @GET("catalogs/{catalog_id}/special")
    Single<List<SpecialCatalogEntity>> getSpecialCatalogs(@Path("catalog_id") String catalog_id,
                                                          @Query("page") int page);

    /**
     * Reads categories_v2/{id}/special, which none of the earlier declarations target;
     * getCategoryChoiceness reads /choiceness instead.
     */
    @GET("categories_v2/{category_id}/special")
    Single<List<SpecialCatalogEntity>> getSpecialCategories(@Path("category_id") String category_id,
                                                            @Query("page") int page);

    /**
     * Same request as getGamesByFilter.
     */
    @GET("games")
    Observable<List<GameEntity>> getSuggestionGames(@Query("filter") String filter);

    /**
     * Same request as getGamesByFilterSort.
     */
    @GET("games?view=digest")
    Single<List<GameEntity>> getTagGames(@Query("filter") String filter,
                                         @Query("sort") String sort,
                                         @Query("page") int page);

    /**
     * Same request as getUserGameComments.
     */
    @GET("users/{user_id}/games/comments")
    Single<List<MyRating>> getUserRatings(@Path("user_id") String user_id,
                                          @Query("page") int page,
                                          @Query("filter") String filter);

    /**
     * A raw reply for one user.
     */
    @GET("users/{user_id}/status")
    Observable<ResponseBody> getUserStatus(@Path("user_id") String user_id);

    /**
     * Same request as checkUpgrade.
     */
    @GET("upgrade")
    Observable<AppEntity> getVersionUpdate(@Query("version") String version,
                                           @Query("version_code") int versionCode,
                                           @Query("channel") String channel);

    /**
     * Same request as getForumVideos.
     */
    @GET("bbses/{bbs_id}/videos")
    Observable<List<AnswerEntity>> getVideoForumList(@Path("bbs_id") String bbs_id,
                                                     @Query("sort") String sort,
                                                     @Query("page") int page);

    /**
     * Whether the user has already rated the game: the body is {"status": true|false}.
     */
    @GET("users/{user_id}/games/{game_id}/comments:status")
    Single<ResponseBody> getVoteStatus(@Path("user_id") String user_id, @Path("game_id") String game_id);

    /**
     * Same request and types as getCommunityCategories.
     */
    @GET("communities")
    Observable<List<CommunitySelectEntity>> getVotingCommunities(@Query("channel") String channel,
                                                                 @Query("filter") String filter);

    /**
     * "./" keeps communities:vote relative.
     */
    @POST("./communities:vote")
    Observable<ResponseBody> voteCommunity(@Body RequestBody body);

    /**
     * Same request as postInsertVideo.
     */
    @POST("bbses/insert_videos")
    Observable<JsonObject> insertBbsVideos(@Body RequestBody body);

    /**
     * Same request as updateInsertVideo.
     */
    @POST("bbses/insert_videos/{video_id}")
    Observable<ResponseBody> updateInsertedVideo(@Path("video_id") String video_id,
                                                 @Body RequestBody body);

    /**
     * Same request as setAnswerCommentable; it is a POST despite its name.
     */
    @POST("answers/{answer_id}:commentable")
    Observable<ResponseBody> patchAnswerCommentable(@Path("answer_id") String answer_id,
                                                    @Body RequestBody body);

    /**
     * Same request as activateApp.
     */
    @POST("./app:activate")
    Observable<ResponseBody> postActivatedInfo();

    /**
     * An empty-body action.
     */
    @POST("answers/{answer_id}:report")
    Observable<ResponseBody> postAnswerReport(@Path("answer_id") String answer_id);

    /**
     * An empty-body action.
     */
    @POST("answers/{answer_id}:thank")
    Observable<ResponseBody> postAnswerThanks(@Path("answer_id") String answer_id);

    /**
     * Same request as reportContent.
     */
    @POST("bbses/contents/{content_id}:report")
    Single<ResponseBody> postComplaint(@Path("content_id") String content_id, @Body RequestBody body);

    /**
     * Logs a content view (content_id, content_type) for the forum statistics.
     */
    @POST("bbses/contents:report")
    Single<ResponseBody> postContent(@Body RequestBody body);

    /**
     * Posts the body to the devices collection.
     */
    @POST("devices")
    Observable<ResponseBody> postDeviceInfo(@Body RequestBody body);

    /**
     * Same request as postBbsEnterLog.
     */
    @POST("bbses/{bbs_id}/enter_logs")
    Single<ResponseBody> postForumVisit(@Path("bbs_id") String bbs_id);

    /**
     * Same request as unfollowBbs.
     */
    @POST("bbses/{bbs_id}:unfollow")
    Single<ResponseBody> unfollowForum(@Path("bbs_id") String bbs_id);

    /**
     * Same request as postVideoLogs.
     */
    @POST("videos/logs")
    Single<ResponseBody> postVideoRecords(@Body RequestBody body);

    /**
     * sort is the only query.
     */
    @GET("articles")
    Observable<List<NewsEntity>> requestNews(@Query("sort") String sort);

    /**
     * Same request as searchCommunityQuestionsDigest.
     */
    @GET("communities/{community_id}/questions:search?view=digest")
    Observable<List<QuestionsIndexEntity>> searchCommunityQuestionIndex(@Path("community_id") String community_id,
                                                                        @Query("keyword") String keyword,
                                                                        @Query("page") int page);

    /**
     * Same request as getQaContents.
     */
    @GET("qa/contents")
    Observable<List<HelpEntity>> searchContents(@Query("filter") String filter, @Query("page") int page);

    /**
     * Same request as getHelpContents.
     */
    @GET("helps/contents")
    Observable<List<HelpEntity>> searchHelps(@Query("filter") String filter, @Query("page") int page);

    /**
     * Same request as searchAnswers; HashMap order applies here as well.
     */
    @GET("./bbses:search")
    Observable<List<AnswerEntity>> searchForumContent(@QueryMap HashMap<String, String> params,
                                                      @Query("page") int page);

    /**
     * Same request as smartInvite.
     */
    @POST("questions/{question_id}:smart_invite")
    Single<ResponseBody> smartInviteQuestion(@Path("question_id") String question_id);

    /**
     * Same request as unsetTopCommunityArticleComment.
     */
    @POST("communities/{community_id}/articles/{article_id}/comments/{comment_id}:unset-top")
    Observable<ResponseBody> unsetTopCommunityComment(@Path("community_id") String community_id,
                                                      @Path("article_id") String article_id,
                                                      @Path("comment_id") String comment_id);

    /**
     * Same request as uploadImage.
     */
    @Multipart
    @POST("images")
    Single<ResponseBody> uploadFile(@Part MultipartBody.Part file, @Query("type") String type);

    /**
     * Same request as postQuestionDraft.
     */
    @POST("users/{user_id}/bbses/question_drafts")
    Single<ResponseBody> createQuestionDraft(@Path("user_id") String user_id, @Body RequestBody body);

    /**
     * Same request as updateQuestionDraft.
     */
    @PUT("users/{user_id}/bbses/question_drafts/{draft_id}")
    Single<ResponseBody> updateBbsQuestionDraft(@Path("user_id") String user_id,
                                                @Path("draft_id") String draft_id,
                                                @Body RequestBody body);

    /**
     * Same request as postVideo.
     */
    @POST("videos")
    Observable<ResponseBody> createVideo(@Body RequestBody body);

    /**
     * Same request as postVideoDraft.
     */
    @POST("users/{user_id}/video_drafts")
    Single<ResponseBody> createVideoDraft(@Path("user_id") String user_id, @Body RequestBody body);

    /**
     * Same request as getColumnGamesLimited.
     */
    @GET("columns/{column_id}/games?page_size=30")
    Observable<List<GameEntity>> getColumnGamesPreview(@Path("column_id") String column_id);

    /**
     * Same request as getOpenCommunities.
     */
    @GET("communities")
    Observable<List<CommunitySelectOpenEntity>> getCommunitiesOpen(@Query("channel") String channel,
                                                                  @Query("filter") String filter,
                                                                  @Query("page") int page,
                                                                  @Query("page_size") int pageSize);

    /**
     * Same request as getCommunityArticleCommentTrace.
     */
    @GET("communities/{community_id}/articles/{article_id}/comments/{comment_id}/trace")
    Observable<List<CommentEntity>> getCommunityCommentTrace(@Path("community_id") String community_id,
                                                             @Path("article_id") String article_id,
                                                             @Path("comment_id") String comment_id,
                                                             @Query("page") int page);

    /**
     * Same request as getCommunityFollowerHistories.
     */
    @GET("communities/{community_id}/users/{user_id}/followers/histories")
    Observable<List<PersonalHistoryEntity>> getFollowHistory(@Path("community_id") String community_id,
                                                             @Path("user_id") String user_id,
                                                             @Query("page") int page,
                                                             @Query("timestamp") long timestamp);

    /**
     * Same request as getTime.
     */
    @GET("time")
    Observable<TimeEntity> getServerTime();

    /**
     * Same request as getDeviceSimulatorTypes.
     */
    @GET("devices/{device_id}/simulator_types")
    Single<List<String>> getSimulatorTypes(@Path("device_id") String device_id);

    /**
     * Same request as getUserGameComments.
     */
    @GET("users/{user_id}/games/comments")
    Single<List<MyRating>> getUserGameRatings(@Path("user_id") String user_id,
                                              @Query("page") int page,
                                              @Query("filter") String filter);

    /**
     * Same request as markBbsVideoChoiceness.
     */
    @POST("bbses/videos/{video_id}:choiceness")
    Observable<ResponseBody> markVideoChoiceness(@Path("video_id") String video_id);

    /**
     * Same request as voteGameComment.
     */
    @POST("games/{game_id}/comments/{comment_id}:vote")
    Observable<ResponseBody> voteComment(@Path("game_id") String game_id, @Path("comment_id") String comment_id);

    /**
     * Same request as unvoteGameComment.
     */
    @POST("games/{game_id}/comments/{comment_id}:unvote")
    Observable<ResponseBody> unvoteComment(@Path("game_id") String game_id, @Path("comment_id") String comment_id);

    /**
     * Same request as voteGameCommentReply.
     */
    @POST("games/{game_id}/comments/{comment_id}/replies/{reply_id}:vote")
    Observable<ResponseBody> voteReply(@Path("game_id") String game_id,
                                       @Path("comment_id") String comment_id,
                                       @Path("reply_id") String reply_id);

    /**
     * Same request as getAmwayColumns.
     */
    @GET("anliwall/columns")
    Single<List<SubjectEntity>> v2();
}
