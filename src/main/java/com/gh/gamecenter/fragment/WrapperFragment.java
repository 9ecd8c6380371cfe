/*
 * Hosts a search toolbar above a content fragment whose class name comes from the
 * "WrapperFragmentName" argument; bindViews places both into child containers. On recreation the
 * child fragment manager still holds the earlier instances, so they are reused instead of being
 * created again. Search hints come from the settings' default search data. They are applied at
 * bind time and again whenever an EBReuse event of type "Refresh" arrives on the main thread.
 */
package com.gh.gamecenter.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.fragment.BaseFragment3;
import com.gh.common.settings.SettingsManager;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.subject2.SubjectGameFragment;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrapperFragment extends BaseFragment3 {


    private Fragment contentFragment;
    protected SearchToolbarFragment searchToolbar;

    private void collapseSearch() {
        searchToolbar.setContainerColor(Color.WHITE);
    }

    protected void refreshSearchDefaults() {
        // Events can arrive before bindViews has created the toolbar.
        if (searchToolbar == null)
            return;

        // Hints are replaced only with a non-empty list; otherwise the toolbar keeps its current
        // ones.
        if (SettingsManager.getSettings() != null && SettingsManager.getSettings().getSearch() != null && SettingsManager.getSettings().getSearch().getDefaultData() != null && SettingsManager.getSettings().getSearch().getDefaultData().size() > 0) {
            searchToolbar.setSearchHints(new ArrayList<>(SettingsManager.getSettings().getSearch().getDefaultData()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        if ("Refresh".equals(event.getType())) {
            refreshSearchDefaults();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Passes true, the value the tab scroll listener passes when the light style is off.
        DensityUtils.setStatusBarStyle(requireActivity(), true);
    }

    @Override
    protected int getStubLayoutId() {
        return R.layout.fragment_wrapper_toolbar;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        Fragment existingToolbar = getChildFragmentManager().findFragmentById(R.id.wrapper_toolbar);
        Fragment existingContent = getChildFragmentManager().findFragmentById(R.id.wrapper_main_content);
        searchToolbar = existingToolbar == null ? new SearchToolbarFragment() : (SearchToolbarFragment) existingToolbar;

        refreshSearchDefaults();

        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                String clazz = Objects.requireNonNull(arguments.getString("WrapperFragmentName"));
                // A new content fragment is built reflectively, which needs a public no-argument
                // constructor; if this or the class lookup fails, the exception is only printed.
                this.contentFragment = existingContent == null ? (Fragment) Class.forName(clazz).newInstance() : existingContent;
                Bundle toolbarArgs = new Bundle();

                // Only SubjectGameFragment content gives the toolbar a fixed location argument;
                // other classes leave it with an empty bundle.
                if (SubjectGameFragment.class.getName().equals(clazz)) {
                    toolbarArgs.putString("location", "游戏库");
                }

                searchToolbar.setArguments(toolbarArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.wrapper_toolbar, searchToolbar);
        // If there were no arguments or creation failed, contentFragment is still null and
        // requireNonNull throws here.
        ft.replace(R.id.wrapper_main_content, Objects.requireNonNull(contentFragment));
        ft.commit();

        view.findViewById(R.id.wrapperLl).setPadding(0, 0, 0, (int) requireContext().getResources().getDimension(R.dimen.main_bottom_tab_height));

        // Posted so the white container color is applied on a later main-thread pass, after the
        // commit scheduled above.
        mCachedView.post(() -> collapseSearch());
    }
}
