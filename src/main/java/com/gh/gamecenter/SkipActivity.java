package com.gh.gamecenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.gh.base.BaseActivity;
import com.gh.common.util.ActivityRouter;
import com.gh.common.util.ActivityStackHelper;
import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.PlatformManager;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.entity.VideoLinkEntity;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel;
import com.gh.gamecenter.video.videomanager.VideoManagerActivity;
import com.ghyx.game.R;

/**
 * A short-lived dispatch activity: all of its work happens in onCreate, and it keeps no state of
 * its own between calls.
 */
public class SkipActivity extends BaseActivity {

    /**
     * Supplies the layout id that BaseActivity asks for; nothing in this class reads or fills that
     * layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URI comes only from the launching intent's data; extras on that intent are never
        // read.
        Uri uri = getIntent().getData();
        // With no URI there is nothing to dispatch, so the activity closes at once and skips the
        // rest of onCreate.
        if (uri == null) {
            finish();
            return;
        } else {
            if ("ghzhushou".equals(uri.getScheme())) {
                String host = uri.getHost();
                String data = uri.getPath();
                // These shared query values are read once up front. to, type, name, referer and id
                // are each used by only some branches, and any of them may be null.
                String to = uri.getQueryParameter("to");
                String type = uri.getQueryParameter("type");
                String name = uri.getQueryParameter("name");
                String referer = uri.getQueryParameter("referer");
                String id = uri.getQueryParameter("id");
                // Drops the leading slash of the path, so "/abc" becomes "abc". The emptiness
                // check keeps a null or empty path from reaching substring.
                if (!TextUtils.isEmpty(data)) {
                    data = data.substring(1);
                }
                // A URI with no host matches no branch and falls through to the finish() at the
                // end.
                if (host != null) {
                    switch (host) {
                        case "download":
                            // The package name for the download comes from a query parameter, and
                            // the download id comes from the path.
                            BrowserLauncher.openDownloadUpdate(this, data, uri.getQueryParameter("packageName"), "(浏览器)");
                            break;
                        case "game":
                            // auto_download is true only for the exact string "true"; any other
                            // value, or none, passes false.
                            BrowserLauncher.openGameDetailWithTrace(this, data, "(浏览器)", "true".equals(uri.getQueryParameter("auto_download")), to, null);
                            break;
                        case "link":
                            // Exceptions are caught for the whole decode-parse-launch chain, so
                            // bad Base64, bad JSON or a failing launcher becomes a toast instead
                            // of a crash.
                            try {
                                // The data parameter holds a Base64 string that decodes to UTF-8
                                // JSON for a LinkEntity. When it is missing or empty, nothing is
                                // opened.
                                String json = uri.getQueryParameter("data");
                                if (!TextUtils.isEmpty(json)) {
                                    byte[] bytes = Base64.decode(json, Base64.DEFAULT);
                                    String string = new String(bytes, "UTF-8");
                                    LinkEntity linkEntity = GsonUtils.getGson().fromJson(string, LinkEntity.class);
                                    BrowserLauncher.openLinkEntity(this, linkEntity, "(浏览器)", "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast(e.getMessage());
                            }
                            break;
                        case "web":
                            // bundle is declared in this case and reused by the later cases,
                            // because all cases of a switch share one scope.
                            Bundle bundle = new Bundle();
                            bundle.putString("to", "web");
                            // For web links the routed "data" is the "to" query parameter, not the
                            // path.
                            bundle.putString("data", to);
                            bundle.putString("type", type);
                            ActivityRouter.route(this, bundle);
                            break;
                        case "qq":
                            bundle = new Bundle();
                            bundle.putString("to", "qq");
                            bundle.putString("data", data);
                            ActivityRouter.route(this, bundle);
                            break;
                        case "video_detail":
                            BrowserLauncher.openForumVideo(this, data, "(浏览器)", "");
                            break;
                        case "userhome":
                            // position is declared here and reused by later cases. With no
                            // position the user home gets -1, while help_and_feedback and forum
                            // below fall back to 0.
                            String position = uri.getQueryParameter("position");
                            BrowserLauncher.openUserHomeByType(
                                    this,
                                    data,
                                    uri.getQueryParameter("sub_type"),
                                    TextUtils.isEmpty(position) ? -1 : Integer.parseInt(position),
                                    "(浏览器)",
                                    "浏览器");
                            break;
                        case "game_rating_detail":
                            BrowserLauncher.openRatingReply(this, uri.getQueryParameter("game_id"),
                                    uri.getQueryParameter("comment_id"), "(浏览器)");
                            break;
                        case "server":
                            BrowserLauncher.openGameServers(this, "(浏览器)", "浏览器");
                            break;
                        case "qqgroup":
                            bundle = new Bundle();
                            bundle.putString("to", "qqgroup");
                            bundle.putString("data", data);
                            ActivityRouter.route(this, bundle);
                            break;
                        // Routes to the same "qqgroup" target as the case above, but takes its
                        // data from the key query parameter instead of the path.
                        case "qqqun":
                            String key = uri.getQueryParameter("key");
                            bundle = new Bundle();
                            bundle.putString("to", "qqgroup");
                            bundle.putString("data", key);
                            ActivityRouter.route(this, bundle);
                            break;
                        case "help":
                            // name is the shared query value read at the top, and the path
                            // supplies the id.
                            BrowserLauncher.openQa(this, name, data);
                            break;
                        case "help_collection":
                            BrowserLauncher.openQaCollection(this, uri.getQueryParameter("name"), data);
                            break;
                        case "help_and_feedback":
                            position = uri.getQueryParameter("position");
                            BrowserLauncher.openHelpAndFeedback(this, TextUtils.isEmpty(position) ? 0 : Integer.parseInt(position));
                            break;
                        case "toolbox":
                            BrowserLauncher.openToolBox(this, uri.getQueryParameter("gameId"), uri.getQueryParameter("toolboxUrl"), "(浏览器)");
                            break;
                        case "amway":
                            BrowserLauncher.openAmway(this, null, "(浏览器)", "浏览器");
                            break;
                        case "block":
                            String tabName = uri.getQueryParameter("name");
                            // Builds a minimal SubjectRecommendEntity from the path as its link,
                            // and uses the name parameter as both its name and its text.
                            SubjectRecommendEntity entity = new SubjectRecommendEntity();
                            entity.setLink(data);
                            entity.setName(tabName);
                            entity.setText(tabName);
                            // This launch uses mEntrance from BaseActivity rather than the fixed
                            // entrance string passed by the other branches.
                            BrowserLauncher.openBlock(this, entity, mEntrance);
                            break;
                        case "answer":
                            BrowserLauncher.openSimpleAnswerDetail(this, data, "(浏览器)", "浏览器");
                            break;
                        case "question":
                            BrowserLauncher.openQuestion(this, data, "(浏览器)", "浏览器");
                            break;
                        case "category":
                            BrowserLauncher.openCategoryDirectory(this, data, uri.getQueryParameter("title"), "(浏览器)", "浏览器");
                            break;
                        case "column":
                            BrowserLauncher.openSubject(this, data, uri.getQueryParameter("name"), "(浏览器)");
                            break;
                        case "column_collection":
                            BrowserLauncher.openColumnCollection(this, data, -1, "(浏览器)", "浏览器");
                            break;
                        case "community":
                            // The community from the path id and name parameter is saved through
                            // UserManager first, so it is already stored when the main screen
                            // switches to it.
                            UserManager.getInstance().saveCommunity(new CommunityEntity(data, name));
                            Intent intent;
                            // If MainActivity is on top of the stack, it is brought forward with
                            // CLEAR_TOP and told to switch tabs through an extra. Otherwise the
                            // app starts through SplashScreenActivity, with the same flag in a
                            // bundle. intent is declared here and reused by video_streaming_home.
                            if (ActivityStackHelper.hasActivities(this) && MainActivity.class.getName().equals(ActivityStackHelper.getTopActivityName(this))) {
                                intent = new Intent(this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("switch_to_community", true);
                            } else {
                                Bundle splashBundle = new Bundle();
                                splashBundle.putBoolean("switch_to_community", true);
                                intent = SplashScreenActivity.createLaunchIntent(this, splashBundle);
                            }
                            startActivity(intent);
                            break;
                        case "forum" :
                            position = uri.getQueryParameter("position");
                            BrowserLauncher.openBbsTab(this, TextUtils.isEmpty(position) ? 0 : Integer.parseInt(position));
                            break;
                        case "forum_detail":
                            BrowserLauncher.openForumDetail(this, id, "(浏览器)");
                            break;
                        case "libao":
                            BrowserLauncher.openLibaoDetail(this, data, "(浏览器)");
                            break;
                        case "suggestion":
                            String platform = uri.getQueryParameter("platform");
                            // A display name is looked up for the raw platform parameter. When
                            // that lookup is empty, the raw parameter is shown instead.
                            String platformName = PlatformManager.getInstance(this)
                                    .getPlatformDisplayName(platform);
                            String gameId = uri.getQueryParameter("gameId");
                            String packageMd5 = uri.getQueryParameter("package_md5");
                            String feedbackMessage;
                            // Both gameId and package_md5 are needed for the multi-line message.
                            // With game_name Foo, platform p (no display name) and version 1.2 but
                            // no md5, the result is "Foo-p-V1.2，".
                            if (!(TextUtils.isEmpty(gameId) || TextUtils.isEmpty(packageMd5))) {
                                feedbackMessage = String.format("%s-%s-V%s\n游戏ID：%s\n游戏包MD5：%s\n",
                                        uri.getQueryParameter("game_name"),
                                        TextUtils.isEmpty(platformName) ? platform : platformName,
                                        uri.getQueryParameter("version"), gameId , packageMd5);
                            } else {
                                feedbackMessage = String.format("%s-%s-V%s，",
                                        uri.getQueryParameter("game_name"),
                                        TextUtils.isEmpty(platformName) ? platform : platformName,
                                        uri.getQueryParameter("version"));
                            }
                            String qaId = uri.getQueryParameter("qa_id");
                            String qaTitle = uri.getQueryParameter("qa_title");
                            // A non-empty qa_id opens that help entry with qa_title instead of
                            // feedback; the feedback message is built in either case but used only
                            // in the else branch.
                            if (!TextUtils.isEmpty(qaId)) {
                                BrowserLauncher.openQa(this, qaTitle, qaId);
                            } else {
                                BrowserLauncher.openFeedback(this, feedbackMessage, "(浏览器)");
                            }
                            break;
                        case "history_apk":
                            BrowserLauncher.openHistoryApkList(this, uri.getQueryParameter("game_id") );
                            break;
                        case "video_streaming_home":
                            // Same stack check as the community case, but the extra it sets is
                            // switch_to_video.
                            if (ActivityStackHelper.hasActivities(this)
                                    && MainActivity.class.getName().equals(ActivityStackHelper.getTopActivityName(this))) {
                                intent = new Intent(this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("switch_to_video", true);
                            } else {
                                Bundle splashBundle = new Bundle();
                                splashBundle.putBoolean("switch_to_video", true);
                                intent = SplashScreenActivity.createLaunchIntent(this, splashBundle);
                            }
                            startActivity(intent);
                            break;
                        case "video_more":
                            String gameId2 = uri.getQueryParameter("gameId");
                            String act = uri.getQueryParameter("act");
                            String fieldId = uri.getQueryParameter("fieldId");
                            String sectionName = uri.getQueryParameter("sectionName");
                            String paginationType = uri.getQueryParameter("paginationType");
                            // Location picking: a non-empty act chooses VIDEO_ACTIVITY; otherwise
                            // a non-empty fieldId chooses GAME_ZONE; otherwise the path itself is
                            // passed as the location.
                            BrowserLauncher.openVideoDetail(this,
                                    data,
                                    !TextUtils.isEmpty(act) ? VideoDetailContainerViewModel.Location.VIDEO_ACTIVITY.getValue() :
                                            !TextUtils.isEmpty(fieldId) ? VideoDetailContainerViewModel.Location.GAME_ZONE.getValue() : data, false,
                                    TextUtils.isEmpty(gameId2) ? "" : gameId2,
                                    "(浏览器)", "浏览器",
                                    TextUtils.isEmpty(referer) ? "" : referer,
                                    TextUtils.isEmpty(type) ? "" : type,
                                    TextUtils.isEmpty(act) ? "" : act,
                                    TextUtils.isEmpty(paginationType) ? "page" : paginationType,
                                    TextUtils.isEmpty(fieldId) ? "" : fieldId,
                                    TextUtils.isEmpty(sectionName) ? "" : sectionName);
                            break;
                        case "video_single":
                            BrowserLauncher.openForumVideoWithReferer(this,
                                    data, VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), false, "",
                                    "(浏览器)", "浏览器",
                                    TextUtils.isEmpty(referer) ? "" : referer);
                            break;
                        case "video":
                            BrowserLauncher.openForumVideoWithReferer(this,
                                    data, VideoDetailContainerViewModel.Location.HOTTEST_GAME_VIDEO.getValue(), false, id,
                                    "(浏览器)", "浏览器",
                                    TextUtils.isEmpty(referer) ? "" : referer);
                            break;
                        case "upload_video":
                            String title = uri.getQueryParameter("title");
                            // A present title is wrapped in hashes, so "abc" becomes "#abc#". A
                            // missing one becomes "".
                            if (!TextUtils.isEmpty(title)) {
                                title = "#" + title + "#";
                            } else {
                                title = "";
                            }
                            String categoryId = uri.getQueryParameter("category_id");
                            String videoUrl = uri.getQueryParameter("link");
                            String tagActivityId = uri.getQueryParameter("tagActivityId");
                            String tagActivityName = uri.getQueryParameter("tagActivityName");
                            String gameId3 = uri.getQueryParameter("gameId");
                            String gameName = uri.getQueryParameter("gameName");
                            VideoLinkEntity videoLinkEntity = new VideoLinkEntity(title, categoryId, videoUrl, tagActivityId, tagActivityName);
                            // A null game id or name is replaced by "" before the SimpleGameEntity
                            // is built.
                            SimpleGameEntity simpleGameEntity = new SimpleGameEntity(
                                    gameId3 == null ? "" : gameId3,
                                    gameName == null ? "" : gameName,
                                    "");
                            String intentTag = "(浏览器)";
                            // The same link and game entities go into the bundle given to
                            // requireLogin and into the lambda's call, so both paths open the
                            // video manager with the same input.
                            Bundle videoManagerBundle = VideoManagerActivity.createBundle(
                                    videoLinkEntity, simpleGameEntity, intentTag, "");
                            // The lambda runs only if requireLogin invokes it; it opens the video
                            // manager through openVideoInBrowser.
                            LoginUtils.requireLogin(this, videoManagerBundle, true, intentTag, () -> {
                                openVideoInBrowser(videoLinkEntity, simpleGameEntity);
                            });
                            break;
                        case "community.article":
                            // Ids come from articleId and communityId query parameters, while the
                            // communities case below takes them from the path.
                            BrowserLauncher.openCommunityArticleWithData(this, uri.getQueryParameter("articleId"), uri.getQueryParameter("communityId") , "(浏览器)", "浏览器");
                            break;
                        case "article":
                            BrowserLauncher.openNewsDetail(this, data, "(浏览器)");
                            break;
                        case "game_upload":
                            BrowserLauncher.openGameSubmission(this, "(浏览器)", "浏览器");
                            break;
                        case "communities":
                            String communityId = "";
                            String articleId = "";
                            // The path is split as community/type/article. For example,
                            // "c1/articles/a9" gives community c1, type articles and article a9
                            // when the type query is empty. If type was already set, "articles"
                            // lands in articleId and a9 is ignored.
                            String[] pathSegments = data.split("/");
                            // the second path segment is stored in the "type" query value when that is empty
                            for (String segment : pathSegments) {
                                if (TextUtils.isEmpty(communityId)) {
                                    communityId = segment;
                                } else if (TextUtils.isEmpty(type)) {
                                    type = segment;
                                } else if (TextUtils.isEmpty(articleId)) {
                                    articleId = segment;
                                }
                            }
                            // Only the "articles" type opens anything; any other type leaves this
                            // case without a launch.
                            if ("articles".equals(type)) {
                                BrowserLauncher.openCommunityArticleWithData(this, articleId, communityId, "(浏览器)", "浏览器");
                            }
                            break;
                        case "community_column":
                            // These three cases each build a CommunityEntity from community_id and
                            // community_name, then pass it with a case-specific column id or tag.
                            CommunityEntity communityEntity = new CommunityEntity();
                            communityEntity.setId(uri.getQueryParameter("community_id"));
                            communityEntity.setName(uri.getQueryParameter("community_name"));
                            BrowserLauncher.openCommunitySubject(this, communityEntity, uri.getQueryParameter("column_id"), "(浏览器)", "");
                            break;
                        case "community_column_detail":
                            communityEntity = new CommunityEntity();
                            communityEntity.setId(uri.getQueryParameter("community_id"));
                            communityEntity.setName(uri.getQueryParameter("community_name"));
                            BrowserLauncher.openAskColumnDetail(this, uri.getQueryParameter("column_id"), communityEntity, "(浏览器)", "浏览器");
                            break;
                        case "community_question_label_detail":
                            communityEntity = new CommunityEntity();
                            communityEntity.setId(uri.getQueryParameter("community_id"));
                            communityEntity.setName(uri.getQueryParameter("community_name"));
                            BrowserLauncher.openAskTagDetail(this, uri.getQueryParameter("tag"), communityEntity, "(浏览器)", "浏览器");
                            break;
                        case "video_streaming_desc":
                            BrowserLauncher.openGameVideoStreaming(this, data, "(浏览器)");
                            break;
                        case "game_calendar":
                            BrowserLauncher.openServersCalendar(this, uri.getQueryParameter("game_id"));
                            break;
                        case "game_news":
                            BrowserLauncher.openGameNews(this, uri.getQueryParameter("game_id"), uri.getQueryParameter("game_name"), "(浏览器)");
                            break;
                        case "video_collection":
                            BrowserLauncher.openGameVideo(this, data, "(浏览器)", "浏览器");
                            break;
                        case "game_zone":
                            // Both the path id and the url parameter are passed, and the launcher
                            // chooses between them.
                            BrowserLauncher.openGameOrWeb(this, data, uri.getQueryParameter("url"), "(浏览器)");
                            break;
                        default:
                            // An unknown host routes with an empty bundle, and this return skips
                            // the finish() at the end of onCreate.
                            ActivityRouter.route(this, new Bundle());
                            return;
                    }
                }

            } else if ("market".equals(uri.getScheme())) {
                String host = uri.getHost();
                String data = "";
                // Uri.getQueryParameter throws UnsupportedOperationException for a
                // non-hierarchical URI; in that case data stays "".
                try {
                    data = uri.getQueryParameter("id");
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                }
                if (host != null) {
                    if ("details".equals(host)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("to", "market_details");
                        bundle.putString("data", data);
                        ActivityRouter.route(this, bundle);
                    } else {
                        ActivityRouter.route(this, new Bundle());
                    }
                }
            }
        }

        // Every branch that breaks out of the switch, or does not match a scheme, ends here, so
        // the activity closes after starting its target.
        finish();
    }

    /**
     * Called from the requireLogin callback in the upload_video case; it opens the video manager
     * with the fixed entrance string.
     */
    private void openVideoInBrowser(VideoLinkEntity videoLinkEntity, SimpleGameEntity simpleGameEntity) {
        String intentTag = "(浏览器)";
        BrowserLauncher.openVideoManager(this, videoLinkEntity, simpleGameEntity, intentTag, "浏览器");
    }
    
}
