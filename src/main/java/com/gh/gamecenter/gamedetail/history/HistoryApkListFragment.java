/*
 * Shows every historical apk version of one game as its own game row, with download buttons kept
 * current. The fragment arguments "gameId" and "game" feed HistoryApkViewModel, whose rows the
 * adapter renders; both objects are created lazily and cached in fields, and createAdapter needs
 * the view model to exist first. Live download progress reaches the adapter through an observer
 * added in onResume and removed in onPause, package events redraw all rows, and the view model's
 * visibility flag shows or hides the tips bar.
 */
package com.gh.gamecenter.gamedetail.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.common.exposure.ExposureScrollListener;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.view.CustomDividerItemDecoration;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.eventbus.EBPackage;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HistoryApkListFragment extends ListFragment<GameEntity, HistoryApkViewModel> {
    public HistoryApkAdapter adapter;
    private ExposureScrollListener exposureListener;
    @BindView(R.id.reuse_tv_none_data)
    public TextView noDataTv;
    /**
     * Forwards each download change to the adapter so it can update the row tied to that download;
     * changes are ignored while the adapter does not exist yet.
     */
    private final DownloadObserver downloadListener = new DownloadObserver() {
        @Override
        public void onDataChanged(DownloadEntity downloadEntity) {
            Intrinsics.checkNotNullParameter(downloadEntity, "downloadEntity");
            HistoryApkAdapter historyApkAdapter = HistoryApkListFragment.this.adapter;
            if (historyApkAdapter != null) {
                historyApkAdapter.notifyItemByDownload(downloadEntity);
            }
        }
    };
    private HistoryApkViewModel viewModel;
    private HashMap viewCache;

    @Override
    public BaseListAdapter<?> createAdapter() {
        // Built once and reused on later calls; the view model check below throws if
        // createViewModel has not run before this.
        if (this.adapter == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            HistoryApkViewModel historyApkViewModel = this.viewModel;
            Intrinsics.checkNotNull(historyApkViewModel);
            String entrance = this.mEntrance;
            Intrinsics.checkNotNullExpressionValue(entrance, "mEntrance");
            this.adapter = new HistoryApkAdapter(context, historyApkViewModel, entrance);
        }
        HistoryApkAdapter historyApkAdapter = this.adapter;
        Intrinsics.checkNotNull(historyApkAdapter);
        return historyApkAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The divider drawable is inset by 20 dp on the left and right, with no top or bottom
        // inset, so divider lines stop short of the list edges.
        Drawable d = ContextCompat.getDrawable(requireContext(), R.drawable.divider_history_apks);
        int inset = DensityUtils.dpToPx((float) 20);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        DividerItemDecoration decoration = new CustomDividerItemDecoration(context, false, false, true);
        decoration.setDrawable(new InsetDrawable(d, inset, 0, inset, 0));
        return decoration;
    }

    @Override
    protected HistoryApkViewModel createViewModel() {
        // Created once per fragment; ViewModelProviders returns the same instance for this
        // fragment later, so the factory's arguments only matter on first creation.
        if (this.viewModel == null) {
            HaloApp instance = HaloApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "HaloApp.getInstance()");
            instance.getApplication();
            Intrinsics.checkNotNullExpressionValue(instance, "HaloApp.getInstance().application");
            Bundle arguments = getArguments();
            String gameId;
            // Missing arguments or a missing "gameId" key fall back to an empty id, and a missing
            // game is passed as null, which makes the view model fetch the game by that id.
            if (arguments == null || (gameId = arguments.getString("gameId")) == null) {
                gameId = "";
            }
            ViewModel model = ViewModelProviders.of(this, new HistoryApkViewModel.Factory(instance, gameId, arguments != null ? (GameEntity) arguments.getParcelable("game") : null)).get(HistoryApkViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(th…ider).get(VM::class.java)");
            this.viewModel = (HistoryApkViewModel) model;
        }
        HistoryApkViewModel historyApkViewModel = this.viewModel;
        Intrinsics.checkNotNull(historyApkViewModel);
        return historyApkViewModel;
    }

    /**
     * True only when the arguments hold a non-null "game" parcelable.
     */
    protected boolean hasGameEntity() {
        Bundle arguments = getArguments();
        return (arguments != null ? (GameEntity) arguments.getParcelable("game") : null) != null;
    }

    /**
     * Without a game the view model loads the list itself, once the game has been fetched.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return hasGameEntity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only wires the tips bar if the view model already exists once super.onCreate returns;
        // otherwise the bar is never driven by the flag.
        HistoryApkViewModel historyApkViewModel = this.viewModel;
        if (historyApkViewModel != null) {
            MutableLiveData<Boolean> visibilityLiveData = historyApkViewModel.getVisibilityLiveData();
            if (visibilityLiveData != null) {
                // hides the tips bar while the list is marked visible
                final class TipsVisibilityCallback extends Lambda implements kotlin.jvm.functions.Function1 {
                    TipsVisibilityCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invoke(((Boolean) value).booleanValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(boolean visible) {
                        // The cached lookup returns null when the fragment has no view yet, which
                        // the null check below turns into an exception.
                        RelativeLayout layout = (RelativeLayout) HistoryApkListFragment.this._$_findCachedViewById(R.id.tipsContainer);
                        Intrinsics.checkNotNullExpressionValue(layout, "tipsContainer");
                        // The container is gone when the flag is false and shown when it is true.
                        CommonUtilsKt.goneIf(layout, !visible);
                    }
                }
                CommonUtilsKt.observeNonNull(visibilityLiveData, this, new TipsVisibilityCallback());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBPackage busFour) {
        Intrinsics.checkNotNullParameter(busFour, "busFour");
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance(getContext()).removeObserver(this.downloadListener);
    }

    @Override
    public void onResume() {
        RecyclerView.Adapter listAdapter;
        // Rows are redrawn only when returning from an earlier pause, since download changes
        // during the pause were not observed.
        if (this.isEverPause && (listAdapter = this.adapter) != null && listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        super.onResume();
        // This add and the removal in onPause keep the observer registered only between resume and
        // pause.
        DownloadManager.getInstance(getContext()).addObserver(this.downloadListener);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // noDataTv is filled by the view binding; if it is still null here an exception is thrown.
        TextView textView = this.noDataTv;
        if (textView != null) {
            textView.setText("暂时还没有数据咔");
            HistoryApkAdapter historyApkAdapter = this.adapter;
            Intrinsics.checkNotNull(historyApkAdapter);
            // Exposure tracking follows the adapter's rows as the list scrolls, which requires the
            // adapter to exist by now.
            ExposureScrollListener exposureScrollListener = new ExposureScrollListener(this, historyApkAdapter);
            this.exposureListener = exposureScrollListener;
            RecyclerView recyclerView = this.mListRv;
            if (exposureScrollListener != null) {
                recyclerView.addOnScrollListener(exposureScrollListener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mExposureListener");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("noDataTv");
            throw null;
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks each id up once and caches the result; a null result is stored too, but the next call
     * treats it as a miss and looks it up again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_apk_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache along with the view stops a later view from reusing views of the
        // destroyed layout.
        _$_clearFindViewByIdCache();
    }
}
