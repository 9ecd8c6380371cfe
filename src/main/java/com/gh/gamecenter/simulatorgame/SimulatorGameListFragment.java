/*
 * Lists the games for one simulator, whose SimulatorEntity arrives in the "simulator" argument.
 * The list view model is built per fragment from the simulator's type. A SimulatorManageViewModel
 * taken from the host activity carries shared state: an empty result removes this type from it,
 * and its initial-load flag turns the loading value on once. Loading is held back at creation and
 * started 200 ms after the first resume. While resumed, a download observer maps each download
 * event to list rows by package name and redraws them.
 */
package com.gh.gamecenter.simulatorgame;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.AppExecutor;
import com.gh.common.util.CommonUtilsKt;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.subject2.GameAndPosition;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SimulatorGameListFragment extends ListFragment<GameEntity, SimulatorGameListViewModel> {

    /**
     * Becomes true only when the delayed first load actually runs, not when it is scheduled.
     */
    public boolean hasLoaded;
    private SimulatorEntity simulatorEntity;
    private SimulatorManageViewModel simulatorGameViewModel;
    private HashMap _$_findViewCache;

    /**
     * Created lazily by getAdapter and reused afterwards.
     */
    public SimulatorGameAdapter adapter;

    /**
     * A non-empty list ends here; a null or empty one removes this simulator's type from the
     * shared manage view model.
     */
    @Override
    public void onChanged(List<GameEntity> list) {
        super.onChanged(list);
        if (list != null && !list.isEmpty()) {
            return;
        }
        simulatorGameViewModel.removeByType(simulatorEntity.getType());
    }

    /**
     * The flag lives in the activity-scoped view model, so only the first call on any fragment
     * sharing it sets the loading value to true; later calls do nothing.
     */
    public void onVisible() {
        if (simulatorGameViewModel.isInitialLoad()) {
            simulatorGameViewModel
                    .getLoadingLiveData()
                    .setValue(true);
            simulatorGameViewModel.setInitialLoad(false);
        }
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    /**
     * Adapter position 1 holds the first data item, data index 0; the result is null when that
     * holder is not laid out.
     */
    public final View getFirstItemView() {
        RecyclerView.ViewHolder holder = mListRv.findViewHolderForAdapterPosition(1);
        return holder != null ? holder.itemView : null;
    }

    /**
     * Collects the rows whose key in the view model's position map contains the package name
     * anywhere, case-sensitively, so one package can match several keys. Each mapped value is an
     * adapter position, and the matching data item is read at one less; a null item skips the row.
     * For example, a stored position of 3 reads data index 2 and is reported as position 3.
     */
    public final List<GameAndPosition> findEntriesByPackage(String packageName) {
        List<GameAndPosition> result = new ArrayList<>();
        HashMap<String, Integer> positionMap = viewModel
                .getPositionAndPackageMap();
        for (String key : positionMap.keySet()) {
            if (kotlin.text.StringsKt.contains(key, packageName, false)) {
                Integer num = positionMap.get(key);
                int position = num.intValue();
                List<GameEntity> dataList;
                BaseListAdapter listAdapter = this.adapter;
                GameEntity entity = null;
                if (listAdapter != null) {
                    dataList = listAdapter.getDataList();
                    if (dataList != null) {
                        // List positions are shifted by one against the data list
                        entity = CommonUtilsKt.safeGet(dataList, position - 1);
                    }
                }
                if (entity != null) {
                    // The adapter position, not the data index, is stored so it can go straight to
                    // notifyItemChanged.
                    result.add(new GameAndPosition(entity, position, 0, 4, null));
                }
            }
        }
        return result;
    }

    @Override
    public SimulatorGameAdapter getAdapter() {
        // Built once from the simulator entity and this fragment, then cached in the field.
        SimulatorGameAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Context requireContext = requireContext();
            SimulatorEntity simulatorEntity = this.simulatorEntity;
            SimulatorGameAdapter newAdapter = new SimulatorGameAdapter(requireContext, simulatorEntity, this);
            this.adapter = newAdapter;
            return newAdapter;
        }
        return currentAdapter;
    }

    @Override
    protected SimulatorGameListViewModel createViewModel() {
        HaloApp app = HaloApp.getInstance();
        Application application = app.getApplication();
        SimulatorEntity simulatorEntity = this.simulatorEntity;
        String type = simulatorEntity.getType();
        // The view model is scoped to this fragment, and the factory gives it the application and
        // the simulator type, so each page's view model is tied to one type.
        ViewModel viewModel = ViewModelProviders.of(this, new SimulatorGameListViewModel.Factory(application, type))
                .get(SimulatorGameListViewModel.class);
        return (SimulatorGameListViewModel) viewModel;
    }

    /**
     * Loads the list again (after games were deleted).
     */
    public final void reloadList() {
        onRefresh();
    }

    /**
     * Leaves the manage (edit) mode when the user switches to another simulator page.
     */
    public final void refreshAdapter() {
        SimulatorGameAdapter simulatorGameAdapter = this.adapter;
        if (simulatorGameAdapter != null) {
            simulatorGameAdapter.exitManageMode();
        }
    }

    public final void refresh() {
        SimulatorGameAdapter simulatorGameAdapter = this.adapter;
        if (simulatorGameAdapter != null) {
            simulatorGameAdapter.refreshItems();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The simulator is assigned before super.onCreate because createViewModel and getAdapter
        // dereference it and may be reached from the superclass setup. A missing "simulator"
        // parcel falls back to an empty SimulatorEntity.
        Bundle arguments = getArguments();
        if (arguments != null) {
            SimulatorEntity simulator = arguments.getParcelable("simulator");
            if (simulator == null) {
                simulator = new SimulatorEntity();
            }
            simulatorEntity = simulator;
        }
        super.onCreate(savedInstanceState);
        String key = "";
        ViewModel viewModel;
        if (key.length() == 0) {
            // Taken from the activity's provider, so every component asking the same activity gets
            // this instance; that is what lets state set in onChanged and onVisible be seen beyond
            // this fragment.
            viewModel = ViewModelProviders.of(requireActivity(), null).get(SimulatorManageViewModel.class);
        } else {
            viewModel = ViewModelProviders.of(requireActivity(), null).get(key, SimulatorManageViewModel.class);
        }
        simulatorGameViewModel = (SimulatorManageViewModel) viewModel;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the addObserver in onResume, so download events are handled only while this
        // page is resumed.
        DownloadManager.getInstance(getContext()).removeObserver(downloadObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but onVisible acts only while the shared initial-load flag is
        // still set.
        onVisible();
        // The first load is posted 200 ms later on the UI executor; hasLoaded is set inside that
        // task, not here.
        if (!hasLoaded) {
            AppExecutor.getUiExecutor().executeDelayed(new Runnable() {
                @Override
                public final void run() {
                    viewModel.load(LoadType.NORMAL);
                    hasLoaded = true;
                }
            }, 200);
        }
        DownloadManager.getInstance(getContext()).addObserver(downloadObserver);
        SimulatorGameAdapter adapter = this.adapter;
        // An adapter marked as loaded triggers one refresh. The mark is then cleared, so the next
        // resume refreshes again only if it is set once more.
        if (adapter != null && adapter.isLoaded()) {
            onRefresh();
            SimulatorGameAdapter simulatorGameAdapter = this.adapter;
            if (simulatorGameAdapter != null) {
                simulatorGameAdapter.setLoaded(false);
            }
        }
    }

    /**
     * For each row found by package, the download is stored in the game's entry map under its
     * entry key only when the game's name equals the download's name. The row is redrawn in every
     * case. The adapter field is read when the event arrives, so no row is redrawn before
     * getAdapter has created it.
     */
    private final DownloadObserver downloadObserver = new DownloadObserver() {
        @Override
        public void onDataChanged(DownloadEntity downloadEntity) {
            String downloadPkg = downloadEntity.getPackageName();
            List<GameAndPosition> entries = findEntriesByPackage(downloadPkg);
            for (GameAndPosition it : entries) {
                if (it.getEntity() != null && Intrinsics.areEqual(it.getEntity().getName(), downloadEntity.getName())) {
                    it.getEntity().getEntryMap().put(downloadEntity.getEntryKey(), downloadEntity);
                }
                SimulatorGameAdapter simulatorGameAdapter = adapter;
                if (simulatorGameAdapter != null) {
                    simulatorGameAdapter.notifyItemChanged(it.getPosition());
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the superclass teardown; a null cache is left alone.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
