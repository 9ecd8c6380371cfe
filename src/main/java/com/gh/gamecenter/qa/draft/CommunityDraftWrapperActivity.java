/*
 * NormalFragmentActivity builds the screen from the layout and container named here and places
 * CommunityDraftWrapperFragment in that container. createIntent and getFragmentIntent build the
 * same intent, which pairs this activity with that fragment.
 */
package com.gh.gamecenter.qa.draft;

import android.content.Context;
import android.content.Intent;

import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

/**
 * "My drafts": the article and question drafts of the signed-in user in two tabs. Picking a draft
 * here opens its editor (ArticleDraftFragment and QuestionDraftFragment check for this host).
 */
public final class CommunityDraftWrapperActivity extends NormalFragmentActivity {

    public static Intent createIntent(Context context) {
        return createIntent(context, CommunityDraftWrapperActivity.class, CommunityDraftWrapperFragment.class);
    }

    @Override
    protected Intent getFragmentIntent() {
        return createIntent(this, CommunityDraftWrapperActivity.class, CommunityDraftWrapperFragment.class);
    }

    @Override
    protected int getLayoutId() {
        // Uses the shared activity_amway layout; its placeholder view is the container returned
        // below.
        return R.layout.activity_amway;
    }

    @Override
    public int getContainerId() {
        return R.id.placeholder;
    }
}
