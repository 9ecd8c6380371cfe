/*
 * Builds the intent that opens the invite screen, with QuestionsInviteWrapperFragment as the
 * hosted fragment and the question detail and entrance passed in its argument bundle.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;

public class QuestionsInviteActivity extends NormalFragmentActivity {
    public static Intent createIntent(Context context, QuestionsDetailEntity entity, String entrance) {
        Bundle bundle = new Bundle();
        // The key is the class's simple name; QuestionsInviteWrapperFragment.onCreate reads the
        // entity back under the same key.
        bundle.putParcelable(QuestionsDetailEntity.class.getSimpleName(), entity);
        bundle.putString("entrance", entrance);
        return NormalFragmentActivity.createIntentWithBundle(context, QuestionsInviteActivity.class, QuestionsInviteWrapperFragment.class, bundle);
    }
}
