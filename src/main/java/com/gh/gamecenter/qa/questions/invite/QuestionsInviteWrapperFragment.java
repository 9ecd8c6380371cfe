/*
 * Hosts the invite screen: a search bar on a collapsing app bar above an area for child fragments.
 * isSearching picks between two SearchInviteFragment instances, tagged INVITE_NORMAL_TAG and
 * INVITE_SEARCH_TAG. The search and back buttons change that flag in onViewClicked, which then
 * calls switchFragment. switchFragment, in one transaction, hides the existing children and shows
 * or creates the chosen one. The question detail read from the arguments feeds the share menu,
 * search input is capped at 12 characters, and the keyboard is hidden once the app bar fully
 * collapses.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.ShareUtils;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

import com.fenvifen.utils.Util_System_Keyboard;
import com.fenvifen.utils.Utils;

public class QuestionsInviteWrapperFragment extends BaseFragment<Object> {

    @BindView(R.id.invite_appbar)
    AppBarLayout mAppBar;

    @BindView(R.id.search_input)
    EditText mInviteEtSearch;

    @BindView(R.id.search_back)
    View mInviteTvBack;

    @BindView(R.id.search_button)
    TextView mInviteTvSearch;

    private QuestionsDetailEntity detailEntity;
    private boolean isSearching;

    /**
     * Called by limitEditTextLength when input goes past the 12-character cap set in onCreate.
     */
    private void showInputLimitHint() {
        Utils.showToast(mInviteEtSearch.getContext(), "最多输入12个字");
    }

    /**
     * The keyboard's search action goes through the same path as tapping the search button;
     * returning false leaves the event unconsumed.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mInviteTvSearch.performClick();
        }
        return false;
    }

    /**
     * Shows an existing child found by tag, or creates one with the fragment's own arguments; an
     * existing search child is asked to refreshWithSearchKey, a new one gets the current keyword
     * as inviteSearchKey. Creation errors are printed, leaving fragment null.
     */
    private <T extends Fragment> T showOrCreateFragment(FragmentTransaction transaction, Class<T> clazz, String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        try {
            if (fragment != null) {
                transaction.show(fragment);
                if ((fragment instanceof SearchInviteFragment) && "INVITE_SEARCH_TAG".equals(tag)) {
                    ((SearchInviteFragment) fragment).refreshWithSearchKey();
                }
            } else {
                Bundle args = getArguments();
                if ("INVITE_SEARCH_TAG".equals(tag)) {
                    args.putString("inviteSearchKey", getSearchKeyword());
                }
                fragment = clazz.newInstance();
                fragment.setArguments(args);
                transaction.add(R.id.layout_fragment_content, fragment, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) fragment;
    }

    /**
     * Hiding, showing or adding, and committing all happen in the same transaction, so the switch
     * applies as one step.
     */
    private void switchFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (this.isSearching) {
            showOrCreateFragment(transaction, SearchInviteFragment.class, "INVITE_SEARCH_TAG");
        } else {
            showOrCreateFragment(transaction, SearchInviteFragment.class, "INVITE_NORMAL_TAG");
        }
        transaction.commit();
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        // verticalOffset grows negative as the bar collapses; with a scroll range of 200, an
        // offset of -200 means fully collapsed and hides the keyboard.
        if (appBarLayout.getTotalScrollRange() == (-i)) {
            Util_System_Keyboard.hideSoftInput(getActivity());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle("邀请回答");
        initMenu(R.menu.menu_question_invite);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the soft keyboard hidden when the screen opens.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read under the same key QuestionsInviteActivity.createIntent uses; mAppBar and
        // mInviteEtSearch are used below, so they must already be bound when onCreate runs.
        this.detailEntity = (QuestionsDetailEntity) getArguments().getParcelable(QuestionsDetailEntity.class.getSimpleName());
        switchFragment();
        this.mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });
        this.mInviteEtSearch.setHint("搜索光环用户");
        HighlightTextUtils.limitEditTextLength(this.mInviteEtSearch, 12, () -> {
            showInputLimitHint();
        });
        this.mInviteEtSearch.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_invite_share) {
            // Share image is the question's first image, or the share_ghzs_logo string resource
            // when it has none; the user name falls back to "我" when there is no user info.
            String image = this.detailEntity.getImages().size() > 0 ? this.detailEntity.getImages().get(0) : getString(R.string.share_ghzs_logo);
            String userName = UserManager.getInstance().getUserInfo() != null ? UserManager.getInstance().getUserInfo().getName() : "我";
            String summary = this.detailEntity.getDescription();
            if (TextUtils.isEmpty(summary)) {
                summary = getString(R.string.ask_share_default_summary);
            }
            // The share link is built from the question id and the current user id.
            ShareUtils.getInstance(getContext()).showShareWindow(getActivity(), new View(getContext()), getString(R.string.share_invite_url, this.detailEntity.getId(), UserManager.getInstance().getUserId()), image, getString(R.string.ask_share_invite_title, userName, this.detailEntity.getTitle()), summary, ShareUtils.ShareEntrance.askInvite, this.detailEntity.getId(), null);
        }
    }

    @OnClick({R.id.search_back, R.id.search_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back clears the text and leaves search; search with empty text only shows a hint and
        // returns without switching; otherwise search mode is entered.
        if (id != R.id.search_back) {
            if (id == R.id.search_button) {
                if (TextUtils.isEmpty(this.mInviteEtSearch.getText().toString())) {
                    toast(R.string.search_hint);
                    return;
                } else if (!this.isSearching) {
                    this.isSearching = true;
                }
            }
        } else {
            this.mInviteEtSearch.setText("");
            this.isSearching = false;
        }
        if (this.isSearching) {
            // The back arrow shows only while searching.
            this.mInviteTvBack.setVisibility(View.VISIBLE);
        } else {
            this.mInviteTvBack.setVisibility(View.GONE);
        }
        // On a first search the search child is created with the keyword; a later search with new
        // text finds it and refreshes it instead.
        Util_System_Keyboard.hideSoftInput(getActivity());
        switchFragment();
    }

    public String getSearchKeyword() {
        return this.mInviteEtSearch.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }
}
