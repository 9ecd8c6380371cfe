/*
 * Hosts three gift pages in the base class's tab layout and broadcasts which page is showing.
 * Selecting a page logs a tracking event and posts an EBUISwitch with the page position; the child
 * pages listen for it, and Libao3Fragment loads its data on position 2. This class also listens
 * for openPage and closePage, which LibaoNewFragment posts when its swipe layout opens or closes,
 * and uses them to trade the tab row for the history title and to lock paging. Touch events are
 * passed on to the first page.
 */
package com.gh.gamecenter.libao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.ghyx.game.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibaoFragment extends BaseFragment_TabLayout {

    @BindView(R.id.libao_history_title)
    TextView mHistoryTitle;
    @BindView(R.id.fragment_tab_rl)
    View mTabRl;

    private Libao1Fragment libao1Fragment;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle(R.string.title_libao);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // pageTitles is filled in the order of createPageTitles, so position indexes the same page
        // in both lists.
        TrackUtils2.logEvent("我的光环_新", "礼包中心", pageTitles.get(position) + "Tab");
        EventBus.getDefault().post(new EBUISwitch("LibaoActivity", position));
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (libao1Fragment != null) {
            libao1Fragment.onTouchEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch action) {
        // Answers a switch to position 1 with another switch carrying initialPageIndex from the
        // base class; this subscriber also receives its own posts.
        if ("LibaoActivity".equals(action.getFrom()) && action.getPosition() == 1) {
            EventBus.getDefault().post(new EBUISwitch("LibaoActivity", initialPageIndex));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting through the view delays the first switch event by 100 ms, so it goes out after
        // view setup rather than during it.
        view.postDelayed(() -> EventBus.getDefault().post(new EBUISwitch("LibaoActivity", 0)), 100);
    }

    @Override
    protected void createFragments(List<Fragment> fragmentList) {
        // The order here fixes the positions the switch events refer to and must match the titles
        // below; the first page is kept so onTouchEvent can reach it.
        fragmentList.add(libao1Fragment = new Libao1Fragment());
        fragmentList.add(new Libao2Fragment());
        fragmentList.add(new Libao3Fragment());
    }

    @Override
    protected void createPageTitles(List<String> pageTitles) {
        pageTitles.add(getString(R.string.libao_newest));
        pageTitles.add(getString(R.string.libao_concern));
        pageTitles.add(getString(R.string.libao_chunhaoxiang));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao_wrapper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse action) {
        // openPage hides the tab row, shows the title and stops pager swiping; closePage restores
        // the row and swiping and hides the title again.
        if ("openPage".equals(action.getType())) {
            mTabRl.setVisibility(View.GONE);
            mHistoryTitle.setVisibility(View.VISIBLE);
            mHistoryTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.hint));
            mViewPager.setScrollable(false);
        } else if ("closePage".equals(action.getType())) {
            mTabRl.setVisibility(View.VISIBLE);
            mHistoryTitle.setVisibility(View.GONE);
            mViewPager.setScrollable(true);
        }
    }
}
