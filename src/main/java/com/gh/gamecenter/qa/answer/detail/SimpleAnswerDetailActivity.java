package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.t.d.g_2;
import kotlin.t.d.k_2;

public final class SimpleAnswerDetailActivity extends NormalFragmentActivity {

    public static final Companion Companion = new Companion(null);

    public SimpleAnswerDetailActivity() {
    }

    /**
     * Static shortcut so callers need not go through the companion object.
     */
    public static final Intent createIntent(Context context, String answerId, String entrance, String path) {
        return Companion.createIntent(context, answerId, entrance, path);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        /**
         * All four arguments must be non-null or the check throws. The entrance is merged with the
         * path before being stored, and the raw path is also kept under its own key.
         */
        public final Intent createIntent(Context context, String answerId, String entrance, String path) {
            k_2.f(context, "context");
            k_2.f(answerId, "answerId");
            k_2.f(entrance, "entrance");
            k_2.f(path, "path");

            Bundle bundle = new Bundle();
            bundle.putString("answerId", answerId);
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("path", path);
            // Opens the shared fragment host with the simple detail fragment as its content.
            Intent intent = NormalFragmentActivity.getTargetIntent(context, SimpleAnswerDetailActivity.class, AnswerDetailSimpleFragment.class, bundle);
            k_2.e(intent, "getTargetIntent(context,…ment::class.java, bundle)");
            return intent;
        }
    }

}
