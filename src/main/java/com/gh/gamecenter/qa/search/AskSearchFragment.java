/*
 * Shows search results as tab pages. The page set depends on whether a column id or question tag
 * is present: five pages without either, three with one. Scope and key come in through the
 * arguments and are handed to every page. Later keys reach the pages through dispatchSearchKey,
 * and tab changes show or hide the activity's hint row.
 */
package com.gh.gamecenter.qa.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.gamecenter.qa.search.article.ArticleSearchFragment;
import com.gh.gamecenter.qa.search.base.SearchListFragment;
import com.gh.gamecenter.qa.search.followers.FollowersSearchFragment;
import com.gh.gamecenter.qa.search.hottest.HottestSearchFragment;
import com.gh.gamecenter.qa.search.newest.NewestSearchFragment;
import com.gh.gamecenter.qa.search.question.QuestionSearchFragment;
import com.ghyx.game.R;

import java.util.List;

public class AskSearchFragment extends BaseFragment_TabLayout {
    @BindView(R.id.fragment_tab_container)
    public View mTabContainer;
    private String columnId;
    private String questionTag;

    /**
     * Ignored when not attached. Each attached list page searches with the new key, and its
     * arguments are updated so a recreated page starts from the latest key. Arguments are skipped
     * once state is saved, because setArguments is not allowed then.
     */
    void dispatchSearchKey(String key) {
        if (!isAdded()) return;

        for (Fragment fragment : fragments) {
            if (fragment instanceof SearchListFragment && fragment.isAdded()) {
                ((SearchListFragment) fragment).search(key);

                Bundle args = fragment.getArguments();
                if (args != null && !fragment.isStateSaved()) {
                    args.putString("searchKey", key);
                    fragment.setArguments(args);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are set before super.onCreate runs, so the scope checks below already see them.
        Bundle args = getArguments();
        if (args != null) {
            questionTag = args.getString("question_tag");
            columnId = args.getString("column_id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createFragments(List<Fragment> fragments) {
        fragments.add(new HottestSearchFragment());
        fragments.add(new NewestSearchFragment());
        if (TextUtils.isEmpty(questionTag) && TextUtils.isEmpty(columnId)) {
            fragments.add(new ArticleSearchFragment());
        }
        fragments.add(new QuestionSearchFragment());
        if (TextUtils.isEmpty(questionTag) && TextUtils.isEmpty(columnId)) {
            fragments.add(new FollowersSearchFragment());
        }
        Bundle args = getArguments();
        for (Fragment f : this.fragments) {
            f.setArguments(args);
        }
    }

    @Override
    protected void createPageTitles(List<String> titles) {
        if (TextUtils.isEmpty(questionTag) && TextUtils.isEmpty(columnId)) {
            titles.add("最热");
            titles.add("最新");
            titles.add("帖子");
            titles.add("问题");
            titles.add("用户");
        } else {
            titles.add("最热回答");
            titles.add("最新回答");
            titles.add("只看问题");
        }
    }

    /**
     * The hint row is hidden on the followers page and shown on every other page, but only when
     * the host is AskSearchActivity.
     */
    @Override
    public void onPageSelected(int position) {
        FragmentActivity activity = getActivity();
        Fragment fragment = fragments.get(position);
        if (fragment instanceof FollowersSearchFragment) {
            if (activity instanceof AskSearchActivity) {
                ((AskSearchActivity) activity).setSearchHintVisibility(View.GONE);
            }
        } else {
            if (activity instanceof AskSearchActivity) {
                ((AskSearchActivity) activity).setSearchHintVisibility(View.VISIBLE);
            }
        }
    }
}
