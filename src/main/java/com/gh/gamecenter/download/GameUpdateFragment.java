/*
 * Shows the games that have pending updates in a RecyclerView and keeps their rows current.
 * onCreate gets the view model and observes its update list, and each value goes through
 * showUpdateList into the adapter. initView must therefore have created the adapter before the
 * first list arrives. The adapter is also given the loading and empty-state views, plus the
 * package name and entrance read from the activity intent. Two event-bus handlers on the main
 * thread redraw rows: one for download status changes by package, and one for a platform change.
 */
package com.gh.gamecenter.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.exposure.ExposureScrollListener;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBReuse;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameUpdateFragment extends BaseFragment {

    @BindView(R.id.gameupdate_rv_show)
    RecyclerView mGameUpdateRv;

    @BindView(R.id.gameupdate_ll_loading)
    LinearLayout mGameUpdateLoading;

    @BindView(R.id.reuse_nodata_skip)
    LinearLayout mGameUpdateNoDataSkip;
    @BindView(R.id.reuse_nodata_skip_tv_hint)
    TextView mNoDataHintTv;
    @BindView(R.id.reuse_nodata_skip_tv_btn)
    TextView mNoDataHintBtn;

    private UpdateListAdapter adapter;
    private GameUpdateViewModel viewModel;
    private ExposureScrollListener exposureListener;

    @Override
    protected int getLayoutId() {
        return R.layout.gameupdate;
    }

    /**
     * The unused View parameter lets this method serve as the empty-state button's click listener
     * through a method reference; it opens the main activity with skip index 0.
     */
    private void gotoHomePage(View view) {
        MainActivity.launchWithSkip(getActivity(), 0);
    }

    @Override
    protected void initView(View mRoot) {
        super.initView(mRoot);
        // Both extras come from the hosting activity's intent and are null when absent; they go to
        // the adapter unchanged.
        Intent intent = getActivity().getIntent();
        String packageName = intent.getStringExtra("packageName");
        String entrance = intent.getStringExtra("entrance");

        // The empty state starts hidden; the adapter holds this view and the loading view so it
        // can switch between them once data arrives.
        mGameUpdateNoDataSkip.setVisibility(View.GONE);
        mNoDataHintTv.setText("暂无更新");
        mNoDataHintBtn.setText("去首页看看");
        mNoDataHintBtn.setOnClickListener(this::gotoHomePage);
        mGameUpdateRv.setHasFixedSize(true);
        mGameUpdateRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new UpdateListAdapter(getActivity(), mGameUpdateLoading, mGameUpdateNoDataSkip, packageName, entrance);
        mGameUpdateRv.setAdapter(adapter);
        exposureListener = new ExposureScrollListener(this, adapter);
        mGameUpdateRv.addOnScrollListener(exposureListener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameUpdateViewModel.Factory factory = new GameUpdateViewModel.Factory();
        viewModel = ViewModelProviders.of(this, factory).get(GameUpdateViewModel.class);
        // The observer is tied to this fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.getUpdateList().observe(this, this::showUpdateList);
    }

    private void showUpdateList(List data) {
        // A null list becomes an empty one, so the adapter always receives a list and can show its
        // empty state.
        if (data == null) {
            data = new ArrayList<>();
        }
        adapter.setData(data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBDownloadStatus status) {

        // Only delete, download and done statuses cause a redraw; any other status is ignored.
        if ("delete".equals(status.getStatus())
                || "download".equals(status.getStatus())
                || "done".equals(status.getStatus())) {

            // 获取需要更新的位置
            ArrayList<Integer> positions = adapter.getPositionsByPackage().get(status.getPackageName());

            // A package that is not in the update list has no entry in the map, and then nothing
            // is redrawn, not even item 0.
            if (positions != null) {
                for (int i : positions) {
                    // 更新指定位置的 item
                    mGameUpdateRv.getAdapter().notifyItemChanged(i);
                }
                // 更新第 0 项
                mGameUpdateRv.getAdapter().notifyItemChanged(0);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse busFour) {
        // A platform change redraws every row; the null check covers events that arrive before
        // initView has created the adapter.
        if ("PlatformChanged".equals(busFour.getType())) {
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }


    }

}
