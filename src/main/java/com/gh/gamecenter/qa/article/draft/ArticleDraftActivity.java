/*
 * Opens the draft list screen. The static companion builds an intent through the inherited
 * fragment-host helper, which places ArticleDraftFragment inside this activity and hands it a
 * bundle with the community article id and the draft-only flag.
 */
package com.gh.gamecenter.qa.article.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleDraftActivity extends NormalFragmentActivity {

    /**
     * The single companion instance; callers reach createIntent through this field.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the intent that hosts the draft list, passing the article id and the draft-only flag on to it.
         */
        public final Intent createIntent(Context context,
                                         String communityArticleId,
                                         boolean onlyCreateDraft) {
            Intrinsics.checkNotNullParameter(context, "context");
            Bundle bundle = new Bundle();
            bundle.putString("communityArticleId", communityArticleId);
            bundle.putBoolean("onlyCreateDraft", onlyCreateDraft);
            // communityArticleId and onlyCreateDraft are the keys under which the hosted fragment
            // receives the two values; the id is not checked and may be null.
            Intent intent = createIntentWithBundle(context, ArticleDraftActivity.class, ArticleDraftFragment.class, bundle);
            Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(context,…ment::class.java, bundle)");
            return intent;
        }

        /**
         * Delegates to the private constructor so the static field can create the companion.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
