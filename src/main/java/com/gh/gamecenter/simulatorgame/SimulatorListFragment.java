/*
 * Shows simulators as a list and lets the user switch it into an edit mode. The base ListFragment
 * takes its layout, item spacing, adapter and view model from the four factory overrides. The
 * adapter is created once and cached in mAdapter, which the menu toggle, the action button and the
 * package event handler all share. The adapter is redrawn whenever an install or uninstall package
 * event arrives.
 */
package com.gh.gamecenter.simulatorgame;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.SpacingItemDecoration;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.databinding.FragmentSimulatorListBinding;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.eventbus.EBPackage;
import com.ghyx.game.R;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SimulatorListFragment extends ListFragment<SimulatorEntity, SimulatorViewModel> {

    private FragmentSimulatorListBinding mBinding;

    public SimulatorAdapter mAdapter;

    private HashMap _$_findViewCache;

    @Override
    protected RelativeLayout getInflatedLayout() {
        FragmentSimulatorListBinding inflate = FragmentSimulatorListBinding.inflate(getLayoutInflater());
        mBinding = inflate;
        RelativeLayout root = inflate.getRoot();
        return root;
    }

    @Override
    protected SpacingItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(true, false, false, false, 0, CommonUtilsKt.dpToPxFromApp(8.0f), 0, 0, 222, null);
    }

    @Override
    protected SimulatorAdapter createAdapter() {
        SimulatorAdapter simulatorAdapter = this.mAdapter;
        if (simulatorAdapter == null) {
            Context requireContext = requireContext();
            simulatorAdapter = new SimulatorAdapter(requireContext, this);
            this.mAdapter = simulatorAdapter;
        }
        return simulatorAdapter;
    }

    @Override
    protected SimulatorViewModel createViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this, null).get(SimulatorViewModel.class);
        return (SimulatorViewModel) viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The uninstall menu is inflated only after the base class has finished its own setup.
        super.onActivityCreated(savedInstanceState);
        initMenu(R.menu.menu_simulator_uninstall);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SimulatorEntity simulatorEntity = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            simulatorEntity = (SimulatorEntity) arguments.getParcelable("simulator");
            if (simulatorEntity == null) {
                simulatorEntity = new SimulatorEntity(null, false, null, null, null, null, null, 127, null);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBPackage busFour) {
        if ("安装".equals(busFour.getType()) || "卸载".equals(busFour.getType())) {
            RecyclerView.Adapter adapter = this.mAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        super.onMenuItemClick(menuItem);
        // The action view holds both an icon and a "complete" text, and exactly one of them is
        // shown at a time. Visibility 0 is VISIBLE and 8 is GONE.
        if (menuItem.getItemId() == R.id.menu_simulator_uninstall) {
            ImageView imageView = (ImageView) menuItem.getActionView().findViewById(R.id.unInstallIv);
            TextView textView = (TextView) menuItem.getActionView().findViewById(R.id.completeTv);
            // Edit mode is set to whether the icon was visible before the click. Tapping the icon
            // therefore hides it, shows the text and turns edit mode on, and tapping again
            // reverses all three.
            boolean z = imageView.getVisibility() == 0;
            if (z) {
                imageView.setVisibility(8);
                textView.setVisibility(0);
            } else {
                imageView.setVisibility(0);
                textView.setVisibility(8);
            }
            SimulatorAdapter simulatorAdapter = this.mAdapter;
            if (simulatorAdapter != null) {
                simulatorAdapter.setEditMode(z);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on getInflatedLayout having already stored mBinding; if it hasn't, this
        // dereference fails.
        FragmentSimulatorListBinding simulatorListBinding = this.mBinding;
        simulatorListBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SimulatorAdapter simulatorAdapter = SimulatorListFragment.this.mAdapter;
                if (simulatorAdapter != null) {
                    // Nothing happens if the adapter has not been created yet.
                    SimulatorAdapter.performAction(simulatorAdapter, false, 1, null);
                }
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any cached view lookups once the view is gone, so they are not reused with the
        // next view.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
