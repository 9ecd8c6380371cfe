/*
 * Sets up the information center's three tabs (news, strategy and original articles) and reports
 * each tab switch. The base tab layout takes its pages from createFragments and its titles from
 * createPageTitles. Both must add entries in the same order, because a tab's title and page share
 * an index.
 */
package com.gh.gamecenter.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.ghyx.game.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoWrapperFragment extends BaseFragment_TabLayout {

    @Override
    protected void createFragments(List<Fragment> fragments) {
        fragments.add(new InfoFragment());
        fragments.add(new StrategyFragment());
        fragments.add(new OriginalFragment());
    }

    @Override
    protected void createPageTitles(List<String> titles) {
        titles.add(getString(R.string.news_zixun));
        titles.add(getString(R.string.news_gonglve));
        titles.add(getString(R.string.article_gonglve_hint));
    }

    @Override
    protected View provideTabView(int position, String title) {
        if (position == 1) {
            // Only the tab at index 1 gets its own tab_item_info_strategy layout; the other tabs
            // use the default tab view.
            return LayoutInflater.from(getContext()).inflate(R.layout.tab_item_info_strategy, null);
        } else {
            return super.provideTabView(position, title);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle(getString(R.string.info_center_title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPageSelected(int position) {
        // The event label is the selected tab's title followed by Tab. The EventBus message
        // carries this fragment's name and the newly selected index.
        MtaHelper.reportEvent("我的光环_新", new String[]{"资讯中心", pageTitles.get(position) + "Tab"});
        EventBus.getDefault().post(new EBUISwitch("InfoWrapperFragment", position));
    }
}
