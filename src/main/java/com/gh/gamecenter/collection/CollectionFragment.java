/*
 * A tabbed collection screen with a single video tab. It sets the navigation title and logs an
 * analytics event with the tab's title each time a page is selected. Its own arguments, with
 * videoStyle set to COLLECT, are passed to the video list so that the list shows favorite videos.
 */
package com.gh.gamecenter.collection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.TrackUtils2;
import com.ghyx.game.R;

import java.util.List;

public class CollectionFragment extends BaseFragment_TabLayout {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(R.string.collection_title);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        TrackUtils2.logEvent("我的光环_新", "我的收藏", pageTitles.get(position) + "Tab");
    }

    @Override
    protected void createFragments(List<Fragment> list) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the style key is never set, and the video fragment then falls back
            // to an empty style.
            arguments.putString("videoStyle", CollectionVideoFragment.VideoStyle.COLLECT.getValue());
        }
        list.add(new CollectionVideoFragment().with(arguments));
    }

    @Override
    protected void createPageTitles(List<String> titles) {
        // Titles line up with the fragments by index, so this one title names the only tab.
        titles.add(getString(R.string.video));
    }
}
