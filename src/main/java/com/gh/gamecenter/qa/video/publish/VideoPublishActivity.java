/*
 * Builds launch intents for a screen that hosts VideoPublishFragment inside NormalFragmentActivity
 * and adjusts that screen's toolbar. Callers go through the static launcher instance, whose three
 * builders each cover one way in: an existing draft, a new post tied to a community and label, or
 * an existing video. Each builder packs a Bundle whose keys are mostly the simple class names of
 * the packed entities, plus "entrance" and "path", so any reader of these extras must use the same
 * names.
 */
package com.gh.gamecenter.qa.video.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.entity.VideoDraftEntity;
import com.gh.gamecenter.qa.BbsType;
import com.ghyx.game.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoPublishActivity extends NormalFragmentActivity {

    /**
     * 跳转工具类
     */
    public static final Launcher launcher = new Launcher();

    /**
     * The private constructor means the static launcher field is the only instance.
     */
    public static final class Launcher {

        private Launcher() {}

        /**
         * 草稿
         */
        @NotNull
        public final Intent getDraftIntent(@NotNull Context context, @NotNull VideoDraftEntity drafts, @NotNull String entrance, @NotNull String path) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(VideoDraftEntity.class.getSimpleName(), drafts);
            // The entrance is stored merged with the path, while the raw path is also kept under
            // its own key.
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("path", path);

            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, VideoPublishActivity.class, VideoPublishFragment.class, bundle);
            return intent;
        }

        /**
         * 发帖
         */
        @NotNull
        public final Intent getCommunityIntent(@NotNull Context context, @Nullable CommunityEntity communityEntity, @Nullable ActivityLabelEntity label, @NotNull String bbsType, boolean isForumSelectionDisable, @NotNull String entrance, @NotNull String path) {
            Bundle bundle = new Bundle();
            // Both the community and the label may be null, and a null Parcelable is still stored
            // under its key.
            bundle.putParcelable(CommunityEntity.class.getSimpleName(), communityEntity);
            bundle.putParcelable(ActivityLabelEntity.class.getSimpleName(), label);
            bundle.putString(BbsType.class.getSimpleName(), bbsType);
            bundle.putBoolean("is_forum_selection_disable", isForumSelectionDisable);
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("path", path);

            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, VideoPublishActivity.class, VideoPublishFragment.class, bundle);
            return intent;
        }

        /**
         * 视频
         */
        @NotNull
        public final Intent getVideoIntent(@NotNull Context context, @NotNull ForumVideoEntity videoEntity, @NotNull String entrance, @NotNull String path) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(ForumVideoEntity.class.getSimpleName(), videoEntity);
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("path", path);

            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, VideoPublishActivity.class, VideoPublishFragment.class, bundle);
            return intent;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the default navigation icon; back navigation goes through the backBtn view of
        // activity_video_publish instead, so that layout must contain backBtn or findViewById
        // returns null and this line throws.
        toolbar.setNavigationIcon(null);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                VideoPublishActivity.this.onBackPressed();
            }
        });
    }
}
