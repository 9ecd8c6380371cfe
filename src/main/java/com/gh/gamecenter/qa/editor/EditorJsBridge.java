/*
 * Bridges JavaScript calls from an editor WebView to native screens. onClick parses a JSON payload
 * into EditorInsertEntity and uses its type to open a game detail, a community article or an
 * answer detail. Each of those launches is tagged with entrance, and with path plus "-链接". Both
 * onVideoClick variants open FullScreenVideoActivity with the bridge's title, but only when
 * CommonUtilsKt.runIfAuditPassed allows it for the given status. The JSON-based handlers post
 * their work to the main executor and discard any exception, so a bad payload opens nothing.
 */
package com.gh.gamecenter.qa.editor;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.gh.base.BaseActivity;
import com.gh.common.AppExecutors;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.MtaEvent;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.entity.EditorInsertEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditorJsBridge
{
    private final Context context;
    /**
     * Passed unchanged as the entrance of every screen onClick opens.
     */
    private final String entrance;
    private final MtaEvent mtaEvent;
    /**
     * Suffixed with "-链接" to form the path label for each screen onClick opens.
     */
    private final String path;
    /**
     * Audit status used only by the two-argument onVideoClick. The one-argument version takes its
     * status from the JSON payload instead.
     */
    private final String status;
    /**
     * Passed as the title of the full-screen video screen.
     */
    private final String title;

    /** Without an event to log (mtaEvent null). */
    public EditorJsBridge(final Context context, final String title, final String status, final String entrance, final String path) {
        this(context, title, status, entrance, path, null);
    }

    public EditorJsBridge(final Context context, final String title, final String status, final String entrance, final String path, final MtaEvent mtaEvent) {
        // Each of these throws if its argument is null, so only mtaEvent may be null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        Intrinsics.checkNotNullParameter(path, "path");
        this.context = context;
        this.title = title;
        this.status = status;
        this.entrance = entrance;
        this.path = path;
        this.mtaEvent = mtaEvent;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getEntrance() {
        return this.entrance;
    }

    public final MtaEvent getMtaEvent() {
        return this.mtaEvent;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    @JavascriptInterface
    public final void onClick(final String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // Parsing and the activity launch run as one task on the main executor, not in the
        // JavaScript caller's frame.
        AppExecutors.getMainExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Malformed JSON, or an exception thrown further down, reaches the empty
                    // catch, so the click has no effect.
                    final EditorInsertEntity editorInsertEntity = GsonUtils.fromJson(content, EditorInsertEntity.class);
                    final String type = editorInsertEntity.getType();
                    if (type == null) {
                        return;
                    }
                    // Each branch compares the hash first and then confirms with equals, so a
                    // different string with a colliding hash still returns. A type matching no
                    // branch, such as "video", also returns without opening anything.
                    final int hashCode = type.hashCode();
                    String id_ = "";
                    if (hashCode != -1412808770) {
                        if (hashCode != -162026848) {
                            if (hashCode != 3165170 || !type.equals("game")) {
                                return;
                            }
                            // For example, a path of "X" is merged with the entrance as "X-链接".
                            GameDetailActivity.startWithEntrance(EditorJsBridge.this.getContext(), editorInsertEntity.getId(),
                                    BaseActivity.mergeEntranceAndPath(EditorJsBridge.this.getEntrance(), EditorJsBridge.this.getPath() + "-链接"));
                        }
                        else {
                            if (!type.equals("community_article")) {
                                return;
                            }
                            // The article branch needs both communityId and id. If either is null,
                            // checkNotNull throws, the catch swallows it, and no screen opens.
                            final String communityId = editorInsertEntity.getCommunityId();
                            Intrinsics.checkNotNull(communityId);
                            // The community is built from its id alone, with an empty name.
                            final CommunityEntity communityEntity = new CommunityEntity(communityId, "");
                            final ArticleDetailActivity.ArticleDetailLauncher launcher = ArticleDetailActivity.intentBuilder;
                            final Context context = EditorJsBridge.this.getContext();
                            final String articleId = editorInsertEntity.getId();
                            Intrinsics.checkNotNull(articleId);
                            final Intent createIntent = ArticleDetailActivity.ArticleDetailLauncher.buildIntentWithColumnDefault(launcher, context, communityEntity, articleId,
                                    EditorJsBridge.this.getEntrance(), EditorJsBridge.this.getPath() + "-链接", null, 32, null);
                            EditorJsBridge.this.getContext().startActivity(createIntent);
                        }
                        return;
                    }
                    if (!type.equals("answer")) {
                        return;
                    }
                    // Unlike the article branch, a null answer id does not abort. It is replaced
                    // with "" and the screen is still opened.
                    final SimpleAnswerDetailActivity.Companion companion = SimpleAnswerDetailActivity.Companion;
                    final Context context = EditorJsBridge.this.getContext();
                    final String answerId = editorInsertEntity.getId();
                    if (answerId != null) {
                        id_ = answerId;
                    }
                    final Intent intent = companion.createIntent(context, id_, EditorJsBridge.this.getEntrance(), EditorJsBridge.this.getPath() + "-链接");
                    EditorJsBridge.this.getContext().startActivity(intent);
                }
                catch (Throwable e) {
                }
            }
        });
    }

    @JavascriptInterface
    public final void onVideoClick(final String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        AppExecutors.getMainExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The event is logged before the payload is parsed, so it is recorded even
                    // when parsing then fails.
                    if (EditorJsBridge.this.getMtaEvent() != null) {
                        TrackUtils2.trackKeyValue(EditorJsBridge.this.getMtaEvent().getName(), EditorJsBridge.this.getMtaEvent().getKey(), EditorJsBridge.this.getMtaEvent().getValue());
                    }
                    final MyVideoEntity myVideoEntity = GsonUtils.fromJson(content, MyVideoEntity.class);
                    // The video's own status decides whether the player opens. Its url and poster
                    // are passed to the player.
                    CommonUtilsKt.runIfAuditPassed(myVideoEntity.getStatus(), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            FullScreenVideoActivity.companion.start(EditorJsBridge.this.getContext(), EditorJsBridge.this.getTitle(), myVideoEntity.getUrl(), myVideoEntity.getPoster());
                            return Unit.INSTANCE;
                        }
                    });
                }
                catch (Throwable e) {
                }
            }
        });
    }

    // Kotlin default-arguments constructor: title, status and mtaEvent fall back to their defaults per mask bit
    public EditorJsBridge(final Context context, final String title, final String status, final String entrance, final String path, final MtaEvent mtaEvent, final int mask, final DefaultConstructorMarker marker) {
        // entrance and path have no defaults here and must be supplied.
        this(context, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : status, entrance, path, (mask & 0x20) != 0 ? null : mtaEvent);
    }

    @JavascriptInterface
    public final void onVideoClick(final String url, final String poster) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(poster, "poster");
        // This variant does not post to the main executor, log mtaEvent or catch exceptions. It
        // gates on the bridge's own status field.
        CommonUtilsKt.runIfAuditPassed(this.status, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                FullScreenVideoActivity.companion.start(EditorJsBridge.this.getContext(), EditorJsBridge.this.getTitle(), url, poster);
                return Unit.INSTANCE;
            }
        });
    }
}
