/*
 * Shows the province list passed in the arguments under the key provinceList. Each selection is
 * forwarded to the parent fragment when that parent implements RegionSelectListener.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.view.VerticalItemDecoration;
import com.ghyx.game.R;

import java.util.List;

/**
 * 选择省级列表
 */
public class RegionProvFragment extends BaseFragment implements RegionSelectListener {

    @BindView(R.id.region_rv)
    RecyclerView mRecyclerView;

    @Override
    public void onRegionSelected(String regionName, List<String> cityList) {
        // Otherwise the selection is dropped.
        if (getParentFragment() instanceof RegionSelectListener) {
            ((RegionSelectListener) getParentFragment()).onRegionSelected(regionName, cityList);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new VerticalItemDecoration(getContext(), false));
        Bundle bundle = getArguments();
        // Without arguments, or without that list, no adapter is set and the list stays blank.
        if (bundle != null) {
            if (bundle.getStringArrayList("provinceList") != null) {
                // This fragment is the listener, so taps reach onRegionSelected above with a null
                // city list.
                mRecyclerView.setAdapter(new ProvinceListAdapter(getContext(), bundle.getStringArrayList("provinceList"), this));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region;
    }
}
