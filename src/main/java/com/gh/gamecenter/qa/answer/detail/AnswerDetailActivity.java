package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.SpecialColumn;

/**
 * The answer detail screen: hosts AnswerDetailContainerFragment (a vertical pager of answers).
 * The fragments read "answerId", "path", "data" (the special column), "showAnswerComment" and
 * "isRecommendsContents" from their arguments.
 */
public final class AnswerDetailActivity extends NormalFragmentActivity {

    private static Bundle bundle(String answerId, String entrance, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("answerId", answerId);
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
        bundle.putString("path", path);
        return bundle;
    }

    private static Intent intent(Context context, Bundle bundle) {
        Intent intent = NormalFragmentActivity.getTargetIntent(context, AnswerDetailActivity.class, AnswerDetailContainerFragment.class, bundle);
        intent.putExtra("entrance", bundle.getString("entrance"));
        return intent;
    }

    public static Intent getIntent(Context context, String answerId, String entrance, String path) {
        return intent(context, bundle(answerId, entrance, path));
    }

    public static Intent getIntent(Context context, String answerId, String entrance, String path, SpecialColumn specialColumn) {
        Bundle bundle = bundle(answerId, entrance, path);
        bundle.putParcelable("data", specialColumn);
        return intent(context, bundle);
    }

    /**
     * Opens the answer and, when showAnswerComment is true, its comments at once.
     */
    public static Intent getCommentIntent(Context context, String answerId, String entrance, String path, boolean showAnswerComment) {
        Bundle bundle = bundle(answerId, entrance, path);
        bundle.putBoolean("showAnswerComment", showAnswerComment);
        return intent(context, bundle);
    }

    /**
     * Opened from recommended content: a deleted answer hands its id back to the caller.
     */
    public static Intent newRecommendIntent(Context context, String answerId, String entrance, String path) {
        Bundle bundle = bundle(answerId, entrance, path);
        bundle.putBoolean("isRecommendsContents", true);
        return intent(context, bundle);
    }
}
