/*
 * Hosts the article detail page in a single fragment container and builds the Intents that open
 * it. Every static entry point delegates to one shared launcher, whose builders fill the same core
 * extras (merged entrance, article id, community, path) and differ in one extra: scroll to the
 * comment area, attach a special column, or mark recommended content. getBusinessId reads the
 * article id and community back from the current fragment's arguments, so those builders and the
 * fragment must agree on the keys "communityArticleId" and "communityData".
 */
package com.gh.gamecenter.qa.article.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.base.BaseActivity;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.SpecialColumn;
import com.ghyx.game.R;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArticleDetailActivity extends NormalFragmentActivity {

    /**
     * One launcher shared by all static helpers; it is built through the marker constructor
     * because the no-argument constructor is private.
     */
    public static final ArticleDetailLauncher intentBuilder = new ArticleDetailLauncher(null);

    /** The same launcher under the name most callers use. */
    public static final ArticleDetailLauncher launcher = intentBuilder;

    @Override
    public int getContainerId() {
        return R.id.placeholder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }

    @Override
    protected Intent getFragmentIntent() {
        return NormalFragmentActivity.getTargetIntent(this, ArticleDetailActivity.class, ArticleDetailFragment.class);
    }

    @Override
    public Pair<String, String> getBusinessId() {
        // Needs a current fragment; a missing article id or community yields "" so the pair never
        // holds null.
        Fragment targetFragment = getCurrentFragment();
        Bundle arguments = targetFragment.getArguments();
        String articleId = arguments != null ? arguments.getString("communityArticleId") : null;
        if (articleId == null) articleId = "";

        targetFragment = getCurrentFragment();
        arguments = targetFragment.getArguments();
        CommunityEntity community = arguments != null ? (CommunityEntity) arguments.getParcelable("communityData") : null;
        String communityId = community != null ? community.getId() : null;
        if (communityId == null) communityId = "";

        // First element is the article id and second the community id, e.g. ("a1", "") when no
        // community was passed.
        return new Pair(articleId, communityId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setStatusBarDarkMode(this, true);
    }

    public static final class ArticleDetailLauncher {

        private ArticleDetailLauncher() {
        }

        public ArticleDetailLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens the article with scroll_to_comment_area set to true; no special column is
         * attached.
         */
        public final Intent buildIntent(Context context, CommunityEntity communityEntity, String articleId, String entrance, String path) {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            // The entrance is stored merged with the path by the BaseActivity helper, and the raw
            // path is also stored under its own key.
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("communityArticleId", articleId);
            intent.putExtra("communityData", communityEntity);
            intent.putExtra("scroll_to_comment_area", true);
            intent.putExtra("path", path);
            return intent;
        }

        // Applies the default (null) column when bit 0x20 of the mask is set
        public static Intent buildIntentWithColumnDefault(ArticleDetailLauncher launcher, Context context, CommunityEntity communityEntity, String articleId, String entrance, String path, SpecialColumn specialColumn, int mask, Object object) {
            // Bit 0x20 of the mask means the caller left the column out; e.g. mask 32 drops
            // whatever column was passed and mask 0 keeps it.
            if ((mask & 32) != 0) {
                specialColumn = null;
            }
            return launcher.buildIntentWithColumn(context, communityEntity, articleId, entrance, path, specialColumn);
        }

        /**
         * Same core extras without the scroll flag; the column goes under "data" and may be null.
         */
        public final Intent buildIntentWithColumn(Context context, CommunityEntity communityEntity, String articleId, String entrance, String path, SpecialColumn specialColumn) {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("communityArticleId", articleId);
            intent.putExtra("communityData", communityEntity);
            intent.putExtra("path", path);
            intent.putExtra("data", specialColumn);
            return intent;
        }

        /** The article page without scrolling to the comments. */
        public final Intent createIntent(Context context, CommunityEntity communityEntity, String articleId, String entrance, String path) {
            return buildIntentWithColumn(context, communityEntity, articleId, entrance, path, null);
        }

        /**
         * Sets isRecommendsContents instead of the scroll flag and attaches no column.
         */
        public final Intent buildRecommendIntent(Context context, CommunityEntity communityEntity, String articleId, String entrance, String path) {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("communityArticleId", articleId);
            intent.putExtra("communityData", communityEntity);
            intent.putExtra("isRecommendsContents", true);
            intent.putExtra("path", path);
            return intent;
        }
    }

    /**
     * Along with getIntentWithExtra, the only static helper that asks the page to scroll to the
     * comments.
     */
    public static final Intent newIntent(Context context, CommunityEntity community, String articleId, String entrance, String path) {
        return intentBuilder.buildIntent(context, community, articleId, entrance, path);
    }

    public static final Intent newIntentWithColumn(Context context, CommunityEntity community, String articleId, String entrance, String path, SpecialColumn column) {
        return intentBuilder.buildIntentWithColumn(context, community, articleId, entrance, path, column);
    }

    /**
     * Opens the article marked as recommended content, without scrolling or a column.
     */
    public static final Intent newRecommendIntent(Context context, CommunityEntity communityEntity, String articleId, String entrance, String path) {
        return intentBuilder.buildRecommendIntent(context, communityEntity, articleId, entrance, path);
    }

    /** The article page (no scrolling to the comments). */
    public static Intent getIntent(Context context, CommunityEntity community, String articleId, String entrance, String path) {
        return intentBuilder.createIntent(context, community, articleId, entrance, path);
    }

    public static Intent getIntent(Context context, CommunityEntity community, String articleId, String entrance, String path, SpecialColumn column) {
        return intentBuilder.buildIntentWithColumn(context, community, articleId, entrance, path, column);
    }

    /**
     * getIntent, createIntent and createArticleDetailIntent without a column all yield the same
     * Intent as buildIntentWithColumn with a null column.
     */
    public static Intent createIntent(Context context, CommunityEntity community, String articleId, String entrance, String path) {
        return intentBuilder.createIntent(context, community, articleId, entrance, path);
    }

    /**
     * Same as newIntentWithColumn and the six-argument getIntent; all three pass the column
     * through unchanged.
     */
    public static Intent createIntent(Context context, CommunityEntity community, String articleId, String entrance, String path, SpecialColumn column) {
        return intentBuilder.buildIntentWithColumn(context, community, articleId, entrance, path, column);
    }

    public static Intent createArticleDetailIntent(Context context, CommunityEntity community, String articleId, String entrance, String path) {
        return intentBuilder.createIntent(context, community, articleId, entrance, path);
    }

    /** The article page scrolled to its comments (from a message), with optional extra values. */
    public static Intent getIntentWithExtra(Context context, CommunityEntity community, String articleId, String entrance, String path, Bundle extras) {
        Intent intent = intentBuilder.buildIntent(context, community, articleId, entrance, path);
        // Extras are added after the launcher's own, so a key in extras replaces the launcher's
        // value for it, e.g. scroll_to_comment_area set to false turns the scrolling off.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static void start(Context context, CommunityEntity community, String articleId, String entrance, String path) {
        // Opens the article without scrolling to the comments, using the given context to start
        // it.
        context.startActivity(intentBuilder.createIntent(context, community, articleId, entrance, path));
    }
}
