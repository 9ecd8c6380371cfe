/*
 * Hosts SubjectGameFragment for one block entry. Launcher.createIntent stores the
 * SubjectRecommendEntity under blockData along with the entrance. getBusinessId later reads that
 * entity back from the current fragment's arguments to build the business-id pair. The toolbar is
 * always shown, and the download menu is added after creation.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.subject2.SubjectGameFragment;
import com.ghyx.game.R;

import kotlin.jvm.internal.Intrinsics;

public final class BlockActivity extends NormalFragmentActivity {

    /**
     * The single instance through which callers build intents; null arguments fail the Intrinsics
     * checks.
     */
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {


        private Launcher() {
        }

        public final Intent createIntent(Context context,
                SubjectRecommendEntity blockData,
                String entrance) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(blockData, "blockData");
            Intrinsics.checkNotNullParameter(entrance, "entrance");
            Bundle args = new Bundle();
            args.putParcelable("blockData", blockData);
            args.putString("entrance", entrance);
            Intent intent = createIntentWithBundle(context,
                    BlockActivity.class, SubjectGameFragment.class, args);
            Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(context,…agment::class.java, args)");
            return intent;
        }

    }

    /**
     * Unlike Launcher.createIntent, this intent carries no argument bundle.
     */
    @Override
    protected Intent getFragmentIntent() {

        Intent intent = createIntent(this, BlockActivity.class, SubjectGameFragment.class);
        Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(this, Bl…GameFragment::class.java)");

        return intent;
    }

    /**
     * Yields (link, ""): the first element falls back to "" when there is no fragment, no
     * arguments, no blockData or a null link, and gameId is always empty.
     */
    @Override
    public kotlin.Pair<String, String> getBusinessId() {
        Fragment f = getCurrentFragment();
        String businessId = "";
        String gameId = "";
        Bundle args = f == null ? null : f.getArguments();
        if (null != args) {
            SubjectRecommendEntity blockData =
                    args.getParcelable("blockData");
            if (null != blockData) {
                businessId = blockData.getLink();
                if (null == businessId) {
                    businessId = "";
                }
            }
        }
        return new kotlin.Pair<>(businessId, gameId);
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateMenu(R.menu.menu_download);
    }

    @Override
    public String getActivityNameInChinese() {
        return "板块";
    }
}
