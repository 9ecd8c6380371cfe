package com.gh.gamecenter.forum.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Screen that hosts ForumListFragment; the list it shows is chosen by the "type" extra passed
 * through createIntent.
 */
public final class ForumListActivity extends NormalFragmentActivity {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * type becomes the fragment's "type" argument; ForumListFragment reads it under that exact
         * key, and a missing value falls back to an empty type.
         */
        public final Intent createIntent(Context context, String type) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            return NormalFragmentActivity.getTargetIntent(context, ForumListActivity.class, ForumListFragment.class, bundle);
        }
    }
}
