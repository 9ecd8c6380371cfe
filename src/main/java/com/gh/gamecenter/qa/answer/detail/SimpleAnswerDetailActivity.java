/*
 * Opens a single answer's detail: createIntent packs the answer id, entrance and path into a
 * bundle and gets from NormalFragmentActivity an intent that hosts AnswerDetailSimpleFragment in
 * this activity.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleAnswerDetailActivity extends NormalFragmentActivity {

    /**
     * Single holder of createIntent; the static method on the outer class forwards to it, so
     * callers need not name Companion.
     */
    public static final Companion Companion = new Companion(null);

    public SimpleAnswerDetailActivity() {
    }

    public static final Intent createIntent(Context context, String answerId, String entrance, String path) {
        return Companion.createIntent(context, answerId, entrance, path);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is unused; this only reaches the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, String answerId, String entrance, String path) {
            // All four arguments must be non-null, and a null one throws before any bundle is
            // built.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(answerId, "answerId");
            Intrinsics.checkNotNullParameter(entrance, "entrance");
            Intrinsics.checkNotNullParameter(path, "path");

            Bundle bundle = new Bundle();
            bundle.putString("answerId", answerId);
            // The stored entrance is entrance merged with path by
            // BaseActivity.mergeEntranceAndPath, and path is also stored on its own.
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("path", path);
            Intent intent = NormalFragmentActivity.getTargetIntent(context, SimpleAnswerDetailActivity.class, AnswerDetailSimpleFragment.class, bundle);
            Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(context,…ment::class.java, bundle)");
            return intent;
        }
    }

}
