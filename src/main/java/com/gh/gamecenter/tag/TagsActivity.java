/*
 * Builds and hosts the tag-detail screen, a NormalFragmentActivity whose content is
 * TagsListFragment. Callers get the launch Intent from the static getIntent or
 * Companion.createIntent. createIntent packs the tag, a merged entrance, the source and a "from"
 * value into a Bundle, and the fragment reads those same keys back. The "from" value depends on
 * the concrete type of the calling Context and uses the FromType strings. onCreate adds the
 * download menu, and isDownloadMenuEnabled turns that feature on.
 */
package com.gh.gamecenter.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.SearchActivity;
import com.ghyx.game.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagsActivity extends NormalFragmentActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so the base activity is set up before the download menu is
        // inflated.
        inflateMenu(R.menu.menu_download);
    }

    @Override
    protected boolean isDownloadMenuEnabled() {
        return true;
    }

    @Override
    public String getActivityNameInChinese() {
        return "游戏标签详情";
    }

    /**
     * Static form of Companion.createIntent, for Kotlin callers.
     */
    public static Intent getIntent(Context context, String tag, String source, String entrance, String path) {
        return Companion.createIntent(context, tag, source, entrance, path);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, String tag, String source, String entrance, String path) {
            // context, tag, entrance and path must not be null. Only source may be null, and it is
            // stored as "" below.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(entrance, "entrance");
            Intrinsics.checkNotNullParameter(path, "path");
            Bundle bundle = new Bundle();
            bundle.putString("tag", tag);
            // entrance and path are merged into the single "entrance" extra, so path is never
            // stored on its own.
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("source", source != null ? source : "");
            // The caller's type picks the value. From GameDetailActivity it is "game_detail", from
            // SearchActivity it is "search", and from any other Context it is "others".
            if (context instanceof GameDetailActivity) {
                bundle.putString("from", FromType.GAME_DETAIL.getValue());
            } else if (context instanceof SearchActivity) {
                bundle.putString("from", FromType.SEARCH.getValue());
            } else {
                bundle.putString("from", FromType.OTHERS.getValue());
            }
            // The bundle travels with the Intent to TagsListFragment, which reads "tag", "source"
            // and "from" from getArguments() in onViewCreated.
            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, TagsActivity.class, TagsListFragment.class, bundle);
            Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(context,…ment::class.java, bundle)");
            return intent;
        }
    }

    /**
     * Says where the tag screen was opened from. getValue returns the string stored under "from",
     * and TagsListFragment compares against that string.
     */
    public enum FromType {
        GAME_DETAIL("game_detail"),
        SEARCH("search"),
        OTHERS("others");

        private final String value;

        private FromType(String value) {
            this.value = value;
        }


        public final String getValue() {
            return value;
        }
    }
}
