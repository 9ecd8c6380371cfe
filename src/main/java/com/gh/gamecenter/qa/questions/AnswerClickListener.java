/*
 * Opens the community answer editor for a question once the user is logged in. The click passes
 * the entrance label and a callback to LoginUtils.requireLoginAndNavigate, and the callback builds
 * the intent.
 */
package com.gh.gamecenter.qa.questions;

import android.content.Context;
import android.view.View;

import com.gh.common.util.LoginUtils;
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.user.UserManager;

final class AnswerClickListener implements View.OnClickListener {
    final String entrance;
    final Questions questions;

    @Override
    public final void onClick(final View view) {
        Context context = view.getContext();
        LoginUtils.requireLoginAndNavigate(context, entrance, new LoginUtils.LoginCallback() {
            @Override
            public final void onLogin() {
                String communityName = questions.getCommunityName();
                // A question with a null or empty community name falls back to the current user's
                // community name, so the editor always gets a name.
                if (communityName == null || communityName.length() == 0) {
                    UserManager userManager = UserManager.getInstance();
                    communityName = userManager.getCommunity().getName();
                }
                Context startContext = view.getContext();
                AnswerEditActivity.Companion companion = AnswerEditActivity.Companion;
                Context intentContext = view.getContext();
                startContext.startActivity(companion.createCommunityIntent(intentContext, questions, communityName));
            }
        });
    }

    AnswerClickListener(String entrance, Questions questions) {
        this.entrance = entrance;
        this.questions = questions;
    }
}
