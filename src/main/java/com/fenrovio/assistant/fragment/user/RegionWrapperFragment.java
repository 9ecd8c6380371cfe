/*
 * Hosts a two-level region picker in one child container and saves the picked region to the user
 * profile. onCreate shows the top-level page, then watches profile updates from the view model.
 * onRegionSelected either opens the second-level page, when it is given a list, or builds the
 * region string for a final pick and asks the view model to save it. selectedProvince records
 * whether the second level is showing, and onHandleBackPressed reads it to step back one level
 * instead of leaving. A profile update that arrives with data after a save has started finishes
 * the hosting activity.
 */
package com.fenrovio.assistant.fragment.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.DialogUtils;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.login.Resource;
import com.gh.gamecenter.login.UserInfoViewModel;
import com.ghyx.game.R;
import com.fenrovio.assistant.fragment.user.region.RegionCountFragment;
import com.fenrovio.assistant.fragment.user.region.RegionProvFragment;
import com.fenrovio.assistant.fragment.user.region.RegionSelectListener;
import com.fenvifen.listeners.BackPressedHandler;

import java.util.ArrayList;
import java.util.List;

public class RegionWrapperFragment extends BaseFragment implements BackPressedHandler, RegionSelectListener {
    /**
     * Kept so that back navigation can remove the second-level page.
     */
    private RegionProvFragment provFragment;
    /**
     * Non-empty only while the second-level page is showing. It also becomes the prefix of the
     * saved region.
     */
    private String selectedProvince;
    public Dialog loadingDialog;
    private UserInfoViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region_wrapper;
    }

    /**
     * Uses the class's simple name as the tag, so repeated calls reuse one instance per class: an
     * existing one is shown, otherwise a new one is made with the no-arg constructor and added. If
     * instantiation throws, the trace is printed and null is returned. The caller must commit the
     * transaction.
     */
    private <T extends Fragment> T findOrAddFragment(FragmentTransaction transaction, Class<T> clazz) {
        String tag = clazz.getSimpleName();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        try {
            if (fragment != null) {
                transaction.show(fragment);
            } else {
                fragment = clazz.newInstance();
                transaction.add(R.id.layout_fragment_content, fragment, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) fragment;
    }

    private void showRegionPage(String prov, List<String> cityList) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);

        // A non-null list selects the second level: the page gets a copy of the list under
        // "provinceList" and the title becomes the picked name. A null list selects the top-level
        // page with the default title.
        if (cityList != null) {
            provFragment = findOrAddFragment(transaction, RegionProvFragment.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("provinceList", new ArrayList<>(cityList));
            provFragment.setArguments(bundle);
            setNavigationTitle(prov);
        } else {
            findOrAddFragment(transaction, RegionCountFragment.class);
            setNavigationTitle(getString(R.string.title_select_region));
        }
        transaction.commit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is set up before the view model exists, and showRegionPage does not use
        // it.
        showRegionPage(null, null);

        viewModel = ViewModelProviders.of(this, new UserInfoViewModel.UserInfoViewModelFactory(getActivity().getApplication())).get(UserInfoViewModel.class);
        viewModel.getUserInfoUpdates().observe(this, new Observer<Resource<UserInfoEntity>>() {
            @Override
            public void onChanged(Resource<UserInfoEntity> resource) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // loadingDialog is set only in onRegionSelected. An update that arrives before any
                // save was started here therefore dismisses nothing and does not close the screen.
                if (loadingDialog != null && resource != null && resource.getData() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public boolean onHandleBackPressed() {
        // Returning true consumes the back press, and false lets the caller handle it. The
        // second-level page is removed, so the next drill-down creates a fresh one, while the
        // top-level page is found by tag and shown again.
        if (!TextUtils.isEmpty(selectedProvince)) {
            selectedProvince = null;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(provFragment);
            transaction.commit();
            showRegionPage(null, null);
            return true;
        }
        return false;
    }


    @Override
    public void onRegionSelected(String city, List<String> cityList) {
        // A null list marks a final pick. For example, with selectedProvince "A" and city "B", the
        // value "A B" is saved under "region". At the top level the value is just "B".
        if (cityList == null) {
            String region = selectedProvince != null ? (selectedProvince + " " + city) : city;
            loadingDialog = DialogUtils.showWaitDialog(getActivity(), "正在修改信息...");
            viewModel.updateUserInfo(region, "region");
        } else {
            selectedProvince = city;
            showRegionPage(city, cityList);
        }
    }
}
