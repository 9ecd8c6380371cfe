/*
 * Builds intents that open the question detail screen. Each factory packs the question id, an
 * entrance merged with the path, and the raw path into a bundle. NormalFragmentActivity then hosts
 * QuestionsDetailFragment with that bundle. Overloads add a special column as a parcelable or a
 * follow-check flag. The activity itself only decides title alignment and its fragment intent.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.SpecialColumn;
import com.fenrovio.assistant.HaloApp;

public class QuestionsDetailActivity extends NormalFragmentActivity {

    /**
     * fifth is merged with path into "entrance", while path is also stored unchanged under its own
     * key.
     */
    public static Intent createQuestionIntent(Context context, String questionId, String fifth, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("questionsId", questionId);
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(fifth, path));
        bundle.putString("path", path);
        return NormalFragmentActivity.createIntentWithBundle(context, QuestionsDetailActivity.class, QuestionsDetailFragment.class, bundle);
    }

    public static Intent createIntentWithColumn(Context context, String questionId, String fifth, String path, SpecialColumn column) {
        Bundle bundle = new Bundle();
        bundle.putString("questionsId", questionId);
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(fifth, path));
        bundle.putString("path", path);
        // The column is stored under "data" as a Parcelable, so SpecialColumn must stay
        // Parcelable.
        bundle.putParcelable("data", column);
        return NormalFragmentActivity.createIntentWithBundle(context, QuestionsDetailActivity.class, QuestionsDetailFragment.class, bundle);
    }

    /**
     * The name most callers use for createQuestionIntent.
     */
    public static Intent getIntent(Context context, String questionId, String entrance, String path) {
        return createQuestionIntent(context, questionId, entrance, path);
    }

    /**
     * Same as the four-argument form, plus the column.
     */
    public static Intent getIntent(Context context, String questionId, String entrance, String path, SpecialColumn column) {
        return createIntentWithColumn(context, questionId, entrance, path, column);
    }

    /**
     * checkQuestionConcern: the page checks on leaving whether the question is still followed and
     * hands that back to the caller.
     */
    public static Intent getIntent(Context context, String questionId, String entrance, String path, boolean checkQuestionConcern) {
        // Assumes createIntentWithBundle stores its bundle under "normalFragmentBundle". If it did
        // not, bundle would be null and putBoolean would throw.
        Intent intent = createQuestionIntent(context, questionId, entrance, path);
        Bundle bundle = intent.getBundleExtra("normalFragmentBundle");
        bundle.putBoolean("check_question_concern", checkQuestionConcern);
        // Putting the bundle back keeps the flag whether or not the bundle read above is shared
        // with the intent.
        intent.putExtra("normalFragmentBundle", bundle);
        return intent;
    }

    @Override
    public boolean isTitleLeftAligned() {
        // Left alignment applies whenever the cache lookup for this key returns a non-null value;
        // otherwise the parent's rule decides.
        if (HaloApp.getCache("game_detail_come_in", false) != null) {
            return true;
        } else {
            return super.isTitleLeftAligned();
        }
    }

    @Override
    protected Intent getFragmentIntent() {
        // Names this activity and the detail fragment but carries none of the question extras that
        // the factories above add.
        return NormalFragmentActivity.createIntent(this, QuestionsDetailActivity.class,
                QuestionsDetailFragment.class);
    }
}
