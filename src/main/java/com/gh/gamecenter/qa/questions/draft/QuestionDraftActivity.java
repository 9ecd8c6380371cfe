/*
 * Gives other screens an intent that opens the question drafts list, with NormalFragmentActivity
 * hosting QuestionDraftFragment and an empty Bundle; the Companion singleton holds the only intent
 * builder.
 */
package com.gh.gamecenter.qa.questions.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QuestionDraftActivity extends NormalFragmentActivity {

    public static final Companion Companion = new Companion(null);

    /** The drafts list of questions (same as Companion.getIntent). */
    public static Intent createIntent(Context context) {
        return Companion.getIntent(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent getIntent(Context context) {
            Intent intent = NormalFragmentActivity.getTargetIntent(context,
                    QuestionDraftActivity.class, QuestionDraftFragment.class, new Bundle());
            return intent;
        }

        /**
         * Only delegates to the private constructor; the static Companion field is built through
         * it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
