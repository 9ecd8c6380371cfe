/*
 * All four create methods go through one private build, which writes the same extras each time;
 * they differ only in whether an answer id is set and whether the page scrolls. The static methods
 * forward to the one shared IntentBuilder, which is exposed as both intentBuilder and Companion.
 * getFragmentIntent tells the base activity which fragment to place in the container.
 */
package com.gh.gamecenter.qa.questions.newdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

/**
 * The question detail screen: hosts QuestionDetailFragment (question body, its answers as the
 * comment list, bottom bar). The fragment reads "questionsId", "answerId",
 * and "scroll_to_comment_area" from its arguments.
 */
public final class NewQuestionDetailActivity extends NormalFragmentActivity {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final IntentBuilder intentBuilder = new IntentBuilder();

    /**
     * The same builder under the name Java callers of the companion use.
     */
    public static final IntentBuilder Companion = intentBuilder;

    @Override
    public int getContainerId() {
        return R.id.placeholder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }

    @Override
    protected Intent getFragmentIntent() {
        // Unlike the builder's intents, this one carries the fragment class for
        // NormalFragmentActivity.
        return NormalFragmentActivity.getTargetIntent(this, NewQuestionDetailActivity.class, QuestionDetailFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it acts on the activity the base class has already set up.
        DensityUtils.setStatusBarDarkMode(this, true);
    }

    public static final class IntentBuilder {

        private Intent build(Context context, String questionId, String answerId, boolean scrollToComment, String entrance, String path) {
            Intent intent = new Intent(context, NewQuestionDetailActivity.class);
            // "entrance" holds entrance and path merged, while "path" below keeps the path on its
            // own.
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            intent.putExtra("questionsId", questionId);
            // A null answer id leaves the extra out entirely instead of storing null.
            if (answerId != null) intent.putExtra("answerId", answerId);
            // Always written, so the plain detail intent carries an explicit false.
            intent.putExtra("scroll_to_comment_area", scrollToComment);
            intent.putExtra("path", path);
            return intent;
        }

        /**
         * Opens the question at its top.
         */
        public Intent createQuestionDetailIntent(Context context, String questionId, String entrance, String path) {
            // No answer id and no scroll, so the page opens at its top.
            return build(context, questionId, null, false, entrance, path);
        }

        /**
         * Opens the question and scrolls to its answers.
         */
        public Intent createCommentIntent(Context context, String questionId, String entrance, String path) {
            // Scroll is on but no answer id is set, so no answer is placed first.
            return build(context, questionId, null, true, entrance, path);
        }

        /**
         * Opens the question with the given answer put first in the answers and scrolls to them.
         */
        public Intent createAnswerCommentIntent(Context context, String questionId, String answerId, String entrance, String path) {
            return build(context, questionId, answerId, true, entrance, path);
        }

        /**
         * Opens the question at the given answer.
         */
        public Intent createAnswerDetailIntent(Context context, String questionId, String answerId, String entrance, String path) {
            // Builds the same extras as createAnswerCommentIntent: the answer id is set and scroll
            // is on.
            return build(context, questionId, answerId, true, entrance, path);
        }

    }

    /**
     * The static forms pass their arguments straight to the shared builder.
     */
    public static Intent createQuestionDetailIntent(Context context, String questionId, String entrance, String path) {
        return intentBuilder.createQuestionDetailIntent(context, questionId, entrance, path);
    }

    public static Intent createCommentIntent(Context context, String questionId, String entrance, String path) {
        return intentBuilder.createCommentIntent(context, questionId, entrance, path);
    }

    public static Intent createAnswerCommentIntent(Context context, String questionId, String answerId, String entrance, String path) {
        return intentBuilder.createAnswerCommentIntent(context, questionId, answerId, entrance, path);
    }

    public static Intent createAnswerDetailIntent(Context context, String questionId, String answerId, String entrance, String path) {
        return intentBuilder.createAnswerDetailIntent(context, questionId, answerId, entrance, path);
    }
}
