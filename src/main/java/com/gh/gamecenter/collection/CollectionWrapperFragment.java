/*
 * Hosts the collection screen as a tab page holding one video tab. createPageTitles and
 * createFragments each add one entry, so titles and fragments stay aligned by index, and
 * onPageSelected relies on this when it reports the tab title.
 */
package com.gh.gamecenter.collection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.MtaHelper;
import com.ghyx.game.R;

import java.util.List;

public class CollectionWrapperFragment extends BaseFragment_TabLayout {

    @Override
    protected void createPageTitles(List<String> tabList) {
        tabList.add(getString(R.string.video));
    }

    @Override
    protected void createFragments(List<Fragment> fragmentList) {
        Bundle arguments = getArguments();
        // The caller's arguments gain a COLLECT videoStyle; without arguments, null is passed to
        // with.
        if (arguments != null) {
            arguments.putString("videoStyle", VideoFragment.VideoStyle.COLLECT.getValue());
        }
        VideoFragment videoFragment = (VideoFragment) new VideoFragment().with(arguments);
        fragmentList.add(videoFragment);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // position indexes pageTitles, and the reported title gets a "Tab" suffix.
        MtaHelper.reportEvent("我的光环_新", new String[] { "我的收藏", pageTitles.get(position) + "Tab" });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation title is set after the base onCreate has run.
        setNavigationTitle(R.string.collection_title);
    }
}
