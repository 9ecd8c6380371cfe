/*
 * Hosts a search bar above one content area that shows either a LibaoNewFragment or a
 * LibaoSearchFragment child, chosen by the isSearching flag. Clicks on the back and search views
 * (and the keyboard's search key, routed through the search view) set that flag and call
 * switchFragment, which hides the current children and shows or creates the chosen one under a tag
 * of its class name. Pull-to-refresh is forwarded to whichever child is current, and it is enabled
 * only while the app bar is fully expanded and not hidden by an "openPage" event. isTouching, fed
 * by onTouchEvent, stops "open_libao_appbar" events from expanding the bar while a finger is down.
 */
package com.gh.gamecenter.libao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.eventbus.EBReuse;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

import com.fenvifen.utils.Util_System_Keyboard;
import com.fenvifen.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Libao1Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.libao_appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.libao_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mLibaoEtSearch;
    @BindView(R.id.tv_back)
    View mLibaoTvBack;
    @BindView(R.id.tv_search)
    TextView mLibaoTvSearch;


    /**
     * Set by switchFragment; searchFragment stays null until the first successful search, which is
     * also the only way isSearching becomes true, so onRefresh does not reach it while null.
     */
    private LibaoNewFragment newFragment;
    private LibaoSearchFragment searchFragment;

    private boolean isSearching;
    /**
     * Only updated when touch events are forwarded into onTouchEvent; read before expanding the
     * app bar on request.
     */
    private boolean isTouching;

    public Libao1Fragment() {
    }

    /**
     * onRefresh only forwards the request, so the spinner keeps running until this is called.
     */
    public void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRefreshLayout.setColorSchemeResources(R.color.theme);
        mRefreshLayout.setOnRefreshListener(this);
        // Starts disabled; the app bar offset listener or a "closePage" event turns it on.
        mRefreshLayout.setEnabled(false);

        // isSearching is still false here, so the first child shown is the LibaoNewFragment.
        switchFragment();

        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
        mLibaoEtSearch.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        // Caps input at 50 characters and calls showMaxLengthTip when the cap is hit.
        HighlightTextUtils.limitEditTextLength(mLibaoEtSearch, 50, this::showMaxLengthTip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        if ("openPage".equals(event.getType())) {
            mAppBar.setVisibility(View.GONE);
            mRefreshLayout.setEnabled(false);
        } else if ("closePage".equals(event.getType())) {
            mAppBar.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnabled(true);
        } else if ("open_libao_appbar".equals(event.getType())) {
            // The expansion is animated, and it is skipped while a touch is in progress so it does
            // not fight the user's drag.
            if (!isTouching) {
                mAppBar.setExpanded(true, true);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (isSearching) {
            searchFragment.onRefresh();
        } else {
            newFragment.onRefresh();
        }
    }

    /**
     * Fragment has no touch callback of its own, so this sees only the events a caller passes in;
     * other actions such as MOVE leave the flag as it is.
     */
    public void onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                break;
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // An empty query on the search view shows the hint toast and returns before any state,
        // keyboard or child changes.
        switch (view.getId()) {
            case R.id.tv_back:
                isSearching = false;
                break;
            case R.id.tv_search:
                TrackUtils2.logEvent("我的光环_新", "礼包中心", "点击搜索");
                if (TextUtils.isEmpty(mLibaoEtSearch.getText().toString())) {
                    toast(R.string.search_hint);
                    return;
                }
                if (!isSearching) {
                    isSearching = true;
                }
                break;
        }
        if (isSearching) {
            mLibaoTvBack.setVisibility(View.VISIBLE);
        } else {
            mLibaoTvBack.setVisibility(View.GONE);
        }
        Util_System_Keyboard.hideKeyboard(getActivity());
        // This runs even when the mode is unchanged, so a second search re-shows the search child
        // and makes it reload.
        switchFragment();
    }

    public String getSearchText() {
        if (mLibaoEtSearch == null) {
            // Returns an empty string when the EditText is not bound yet, instead of throwing.
            return "";
        }
        return mLibaoEtSearch.getText().toString();
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Goes through the same click handler, so the empty-query check applies to the
            // keyboard action too; returning false leaves the editor's default handling in place.
            mLibaoTvSearch.performClick();
        }
        return false;
    }

    private void showMaxLengthTip() {
        Utils.showToast(mLibaoEtSearch.getContext(), "最多输入50个字");
    }

    private void switchFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        if (isSearching) {
            searchFragment = showFragment(fragmentTransaction, LibaoSearchFragment.class);
        } else {
            newFragment = showFragment(fragmentTransaction, LibaoNewFragment.class);
        }
        // Allowing state loss lets the switch run after the state is saved, at the cost that such
        // a change may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private <T extends Fragment> T showFragment(FragmentTransaction fragmentTransaction, Class<T> clazz) {
        // Children are found by the simple class name they were added under, so at most one child
        // of each class is reused.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(clazz.getSimpleName());
        try {
            if (fragment != null) {
                fragmentTransaction.show(fragment);
                // A reused search child is reloaded each time it is shown again, so it picks up
                // the current query.
                if (fragment instanceof LibaoSearchFragment) {
                    ((LibaoSearchFragment) fragment).reloadData();
                }
            } else {
                fragment = clazz.newInstance();
                fragmentTransaction.add(R.id.layout_fragment_content, fragment, clazz.getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If newInstance throws, the stack trace is printed and null is returned for a child that
        // was never added.
        return (T) fragment;
    }


    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means the bar is fully expanded; any scroll away from that disables
        // pull-to-refresh.
        if (verticalOffset == 0) {
            mRefreshLayout.setEnabled(true);
        } else {
            mRefreshLayout.setEnabled(false);
        }
        // For example, with a scroll range of 200 the keyboard is hidden once the offset reaches
        // -200, when the bar has fully collapsed.
        if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
            Util_System_Keyboard.hideKeyboard(getActivity());
        }
    }
}
