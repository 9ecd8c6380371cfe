/*
 * Builds a two-tab screen under the forum title: the user's answers and the user's articles. Both
 * tabs get the entrance passed in the arguments. A draft menu action opens the drafts screen. A
 * tracking event is recorded for each tab selection and for the draft action.
 */
package com.gh.gamecenter.qa.myqa;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.qa.article.ArticleListFragment;
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity;
import com.ghyx.game.R;

import java.util.List;

public class MyAskWrapperFragment extends BaseFragment_TabLayout {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setNavigationTitle(R.string.my_forum);
        initMenu(R.menu.menu_my_ask_wrapper);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        if (item.getItemId() == R.id.menu_draft) {
            TrackUtils2.trackEvent("我的光环_新", "我的问答", "草稿");
            startActivity(CommunityDraftWrapperActivity.createIntent(requireContext()));
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        TrackUtils2.trackEvent("我的光环_新", "我的问答", pageTitles.get(position) + "Tab");
    }

    @Override
    protected void createFragments(List<Fragment> fragmentList) {
        // Arguments may be absent, in which case both tabs receive a null entrance.
        String entrance = null;
        if (getArguments() != null) {
            entrance = getArguments().getString("entrance");
        }
        fragmentList.add(MyAskListFragment.newInstance(entrance));
        fragmentList.add(ArticleListFragment.newInstance(entrance, UserManager.getInstance().getUserId()));
    }

    @Override
    protected void createPageTitles(List<String> pageTitles) {
        // Titles must stay in the same order as the fragments in createFragments, because
        // onPageSelected looks them up by the same position.
        pageTitles.add("我的回答");
        pageTitles.add("我的帖子");
    }
}
