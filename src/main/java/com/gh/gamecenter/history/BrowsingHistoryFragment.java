/*
 * Shows a tabbed browsing-history screen that holds a single video tab. The base tab layout gets
 * its pages from createFragments and its titles from createPageTitles, so both lists must keep the
 * same length and order. Each page change is logged with that page's title.
 */
package com.gh.gamecenter.history;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseFragment;
import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.collection.CollectionVideoFragment;
import com.ghyx.game.R;

import java.util.HashMap;
import java.util.List;

public final class BrowsingHistoryFragment extends BaseFragment_TabLayout {
    private HashMap cachedViews;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setNavigationTitle("\u6d4f\u89c8\u8bb0\u5f55");
    }

    @Override
    public void onPageSelected(final int n) {
        super.onPageSelected(n);
        // The event label is the selected page's title followed by "Tab", so n must be a valid
        // index into pageTitles.
        TrackUtils2.logEvent("\u6211\u7684\u5149\u73af_\u65b0", "\u6d4f\u89c8\u8bb0\u5f55", this.pageTitles.get(n) + "Tab");
    }

    @Override
    protected void createFragments(final List<Fragment> list) {
        final BaseFragment videoFragment = new CollectionVideoFragment();
        final Bundle arguments = this.getArguments();
        // The fragment's own arguments are changed in place to carry the browsing-history video
        // style and then handed to the video fragment; if there are no arguments, no style is set
        // and null is passed on.
        if (arguments != null) {
            arguments.putString("videoStyle", CollectionVideoFragment.VideoStyle.BROWSING_HISTORY.getValue());
        }
        final BaseFragment with = videoFragment.with(arguments);
        list.add(with);
    }

    @Override
    protected void createPageTitles(final List<String> list) {
        final String value = this.getString(R.string.video);
        list.add(value);
    }

    public void _$_clearFindViewByIdCache() {
        final HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
