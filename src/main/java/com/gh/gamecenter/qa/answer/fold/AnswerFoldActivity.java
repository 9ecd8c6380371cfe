/*
 * Builds the launch intent for a generic fragment host that shows AnswerFoldFragment, passing the
 * question id and entrance as bundle arguments.
 */
package com.gh.gamecenter.qa.answer.fold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

public class AnswerFoldActivity extends NormalFragmentActivity {

    /**
     * The "questionsId" key must match the key AnswerFoldFragment.onCreate reads from its
     * arguments.
     */
    public static Intent newIntent(Context context, String questionsId, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("questionsId", questionsId);
        bundle.putString("entrance", entrance);
        return NormalFragmentActivity.createIntentWithBundle(context, AnswerFoldActivity.class, AnswerFoldFragment.class, bundle);
    }
}
