/*
 * BaseFragment_TabLayout collects the page titles and page fragments from the two create methods.
 * Both lists are filled in the same order, so the first title belongs to the article drafts and
 * the second to the question drafts. Both pages get this fragment's arguments.
 */
package com.gh.gamecenter.qa.draft;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.gamecenter.qa.article.draft.ArticleDraftFragment;
import com.gh.gamecenter.qa.questions.draft.QuestionDraftFragment;

import java.util.List;

/**
 * The two draft tabs of CommunityDraftWrapperActivity: articles, then questions.
 */
public final class CommunityDraftWrapperFragment extends BaseFragment_TabLayout {

    @Override
    protected void createPageTitles(List<String> titles) {
        titles.add("帖子");
        titles.add("提问");
    }

    @Override
    protected void createFragments(List<Fragment> fragments) {
        // Each page is given this fragment's own arguments through with.
        fragments.add(new ArticleDraftFragment().with(getArguments()));
        fragments.add(new QuestionDraftFragment().with(getArguments()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate so the base setup has already run.
        setNavigationTitle("草稿箱");
    }
}
