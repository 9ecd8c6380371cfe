/*
 * Keeps the bar's colour, theme and hints in fields and pushes them to the views through
 * applyState. Every setter and initView call it. Until initView has found the views, applyState
 * does nothing, so the last values set are the ones shown when the view appears. A tap builds the
 * entrance label and opens search with the first hint.
 */
package com.gh.gamecenter.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.SearchActivity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search bar shown in R.id.wrapper_toolbar above a tab's content. A tap opens SearchActivity
 * with the hint shown; the "location" argument names the tab for the entrance. The setters may be
 * called before the view exists, so their values are kept and applied once it is built.
 */
public class SearchToolbarFragment extends BaseFragment {

    private View mContainer;
    private TextView mHintTv;
    private ImageView mSearchIv;

    /**
     * Null until setContainerColor runs, which leaves the layout's own background in place.
     */
    private Integer mContainerColor;
    private boolean mLightTheme;
    /**
     * The caller's hints are copied in, so later changes to that list do not show here.
     */
    private final List<String> mSearchHints = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_toolbar;
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mContainer = view.findViewById(R.id.search_toolbar_container);
        mHintTv = view.findViewById(R.id.search_toolbar_hint);
        mSearchIv = view.findViewById(R.id.search_toolbar_icon);
        view.findViewById(R.id.search_toolbar_bar).setOnClickListener(v -> openSearch());
        // Applies any values set before the view existed.
        applyState();
    }

    public void setContainerColor(int color) {
        mContainerColor = color;
        applyState();
    }

    public void setSearchHints(ArrayList<String> hints) {
        // Null clears the hints, so the bar shows an empty hint.
        mSearchHints.clear();
        if (hints != null) {
            mSearchHints.addAll(hints);
        }
        applyState();
    }

    /**
     * Light theme: white text and icon, for a dark or coloured header behind the bar.
     */
    public void setLightTheme(boolean lightTheme) {
        mLightTheme = lightTheme;
        applyState();
    }

    public String getCurrentHint() {
        // Only the first hint is shown and sent to search; with no hints this is "".
        return mSearchHints.isEmpty() ? "" : mSearchHints.get(0);
    }

    private void applyState() {
        // The views are null before initView, and a detached fragment has no context for colours,
        // so nothing is applied yet.
        if (mContainer == null || getContext() == null) {
            return;
        }
        if (mContainerColor != null) {
            mContainer.setBackgroundColor(mContainerColor);
        }
        mHintTv.setText(getCurrentHint());
        // One colour tints both the hint text and the icon.
        int color = ContextCompat.getColor(getContext(), mLightTheme ? R.color.search_text_color_light : R.color.hint);
        mHintTv.setTextColor(color);
        mSearchIv.setColorFilter(color);
    }

    private void openSearch() {
        String location = getArguments() != null ? getArguments().getString("location") : null;
        // Without a "location" argument the inherited mEntrance is used; with location "A" the
        // entrance becomes "(A-搜索栏)".
        String entrance = location == null ? mEntrance : "(" + location + "-搜索栏)";
        Intent intent = SearchActivity.createIntent(requireContext(), false, getCurrentHint(), entrance);
        startActivity(intent);
    }
}
