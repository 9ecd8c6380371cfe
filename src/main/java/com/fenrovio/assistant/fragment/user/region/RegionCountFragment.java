/*
 * Lists countries and regions from RegionListAdapter under a pinned header that switches between
 * the two group titles as the list scrolls. Selections from the adapter arrive through this
 * fragment's RegionSelectListener implementation. They are passed up to the parent fragment when
 * that parent implements the same interface. The header's label and top margin are rewritten on
 * every scroll event, based on the first visible adapter position.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.view.VerticalItemDecoration;
import com.ghyx.game.R;

import java.util.List;

/**
 * 选择国家地区列表
 */
public class RegionCountFragment extends BaseFragment implements RegionSelectListener {

    @BindView(R.id.region_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.region_rv_title)
    TextView mRvTitle;

    public LinearLayoutManager layoutManager;
    public RelativeLayout.LayoutParams titleLayoutParams;

    @Override
    public void onRegionSelected(String regionName, List<String> cityList) {
        // If there is no parent, or the parent doesn't implement the listener, the selection is
        // dropped.
        if (getParentFragment() instanceof RegionSelectListener) {
            ((RegionSelectListener) getParentFragment()).onRegionSelected(regionName, cityList);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so the scroll listener can change topMargin on this same params object and reapply
        // it.
        titleLayoutParams = (RelativeLayout.LayoutParams) mRvTitle.getLayoutParams();
        mRvTitle.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new RegionListAdapter(getContext(), this));
        mRecyclerView.addItemDecoration(new VerticalItemDecoration(getContext(), false));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstCompletelyPosition = layoutManager.findFirstVisibleItemPosition();
                // While position 34 is the first visible row and its bottom edge is above the
                // header's height, the header is shifted up by the difference. For example, with a
                // 40px header and that row's bottom at 25px, topMargin becomes -15.
                if (firstCompletelyPosition == 34) {
                    mRvTitle.setText("国内");
                    View view = layoutManager.findViewByPosition(firstCompletelyPosition);
                    int bottom = view.getBottom();
                    if (bottom <= mRvTitle.getHeight()) {
                        titleLayoutParams.topMargin = bottom - mRvTitle.getHeight();
                        mRvTitle.setLayoutParams(titleLayoutParams);
                    } else {
                        titleLayoutParams.topMargin = 0;
                        mRvTitle.setLayoutParams(titleLayoutParams);
                    }
                } else {
                    // Any other first position resets the margin. Positions past 34 show the
                    // second title, and earlier ones show the first.
                    titleLayoutParams.topMargin = 0;
                    mRvTitle.setLayoutParams(titleLayoutParams);
                    if (firstCompletelyPosition > 34) {
                        mRvTitle.setText("国外");
                    } else {
                        mRvTitle.setText("国内");
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region;
    }
}
