package com.fenrovio.assistant.fragment.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.DialogUtils;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.user.ApiResponse;
import com.gh.gamecenter.user.UserViewModel;
import com.ghyx.game.R;
import com.fenrovio.assistant.fragment.user.region.OnRegionSelectListener;
import com.fenrovio.assistant.fragment.user.region.RegionCountFragment;
import com.fenrovio.assistant.fragment.user.region.RegionProvFragment;
import com.fenvifen.listeners.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level region picker: the country/area list first, then the city list of a chosen province.
 * regionName is non-null only while the city list is showing.
 */
public class SelectRegionFragment extends NormalFragment implements OnRegionSelectListener, OnBackPressedListener {

    private Dialog loadingDialog;
    private String regionName;
    private RegionProvFragment provinceFragment;
    private UserViewModel userViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region_wrapper;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the top-level list before anything else, so the picker shows even before any user
        // info update arrives.
        showRegionPage(null, null);
        userViewModel = ViewModelProviders.of(this, new UserViewModel.Factory(this.getActivity().getApplication())).get(UserViewModel.class);
        userViewModel.getUserInfoUpdate().observe(this, new Observer<ApiResponse<UserInfoEntity>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<UserInfoEntity> response) {
                handleUserInfoResponse(response);
            }

            // loadingDialog is set only once a save has started, so a non-null dialog plus data
            // means this fragment's own update succeeded and the activity can close.
            public void handleUserInfoResponse(@Nullable ApiResponse<UserInfoEntity> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (loadingDialog != null && response != null && response.getData() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * A null cities list shows the top-level list. Otherwise it shows the city list for the
     * province, using a fresh copy of cities as its arguments.
     */
    private void showRegionPage(@Nullable String province, @Nullable List<String> cities) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (cities == null) {
            Class<RegionCountFragment> clazz = RegionCountFragment.class;
            addOrShowFragment(transaction, clazz);
            setToolbarTitle(getString(R.string.title_select_region));
        } else {
            // The city fragment is reused by tag, so its arguments are replaced on each province
            // choice. That fragment must not yet be attached for setArguments to be accepted.
            provinceFragment = addOrShowFragment(transaction,
                    RegionProvFragment.class);
            Bundle args = new Bundle();
            args.putStringArrayList("provinceList", new ArrayList<>(cities));
            provinceFragment.setArguments(args);
            setToolbarTitle(province);
        }
        transaction.commit();
    }

    /**
     * Finds a child fragment by its simple class name or creates and adds one. If creation fails,
     * null is returned, and the callers here do not check for it.
     */
    private <T extends Fragment> T addOrShowFragment(FragmentTransaction transaction,
                                                     Class<T> clz) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(clz.getSimpleName());
        try {
            if (fragment != null) {
                transaction.show(fragment);
            } else {
                fragment = clz.newInstance();
                transaction.add(R.id.layout_fragment_content, fragment, clz.getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) fragment;
    }

    @Override
    public boolean handleBackPressed() {
        // A non-empty regionName means the city list is on screen. Back clears it, removes the
        // city fragment and returns to the top level.
        if (!TextUtils.isEmpty(regionName)) {
            regionName = null;
            getChildFragmentManager().beginTransaction().remove(provinceFragment).commit();
            showRegionPage(null, null);
            return true;
        }
        return false;
    }


    @Override
    public void onRegionSelected(String region, List<String> cities) {
        // A null cities list means a final choice. A city is saved as "province city" with one
        // space between.
        if (cities == null) {
            if (regionName != null) {
                //地级市
                region = regionName + " " + region;
            }
            //更新所在地编辑
            loadingDialog = DialogUtils.showWaitDialog(getActivity(), "正在修改信息...");
            // The dialog is shown before the update so the observer can treat a non-null dialog as
            // "a save is pending".
            userViewModel.updateUserInfo(region, "region");
        } else {
            this.regionName = region;
            //省
            showRegionPage(region, cities);
        }
    }
}
