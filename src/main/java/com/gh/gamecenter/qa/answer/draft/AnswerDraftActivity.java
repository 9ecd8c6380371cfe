/*
 * Builds the launch intent for a fragment-hosting activity that shows the answer draft list. The
 * answer id travels in a bundle under the key "answerId", and AnswerDraftFragment reads it back in
 * onCreate.
 */
package com.gh.gamecenter.qa.answer.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

public final class AnswerDraftActivity extends NormalFragmentActivity {
    /**
     * Shared instance, so Java callers can use AnswerDraftActivity.Companion.createIntent as well
     * as the static wrapper.
     */
    public static final Companion Companion = new Companion();

    /** The answer drafts list, filtered to one answer id (same as Companion.createIntent). */
    public static Intent createIntent(Context context, String answerId) {
        return Companion.createIntent(context, answerId);
    }

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, String answerId) {
            Bundle bundle = new Bundle();
            // This key must match the one AnswerDraftFragment.onCreate reads; a null id is stored
            // as is and reaches the fragment as null.
            bundle.putString("answerId", answerId);

            Intent intent = NormalFragmentActivity.createIntentWithBundle(context,
                    AnswerDraftActivity.class, AnswerDraftFragment.class, bundle);
            return intent;
        }
    }
}
