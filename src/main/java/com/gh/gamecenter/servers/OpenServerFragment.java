/*
 * Shows the game server-opening list (开服表) in a RecyclerView, with a floating time header laid
 * over the top of the list. GameServerAdapter supplies the rows and pages in more data. A scroll
 * listener asks for the next page, sets the header from the first visible game, and pushes the
 * header upward as the next time group arrives. Download progress comes from an observer added in
 * onResume and removed in onPause, and download deletions come from EventBus; both find rows
 * through the adapter's package-to-positions map. The adapter takes its filters when it is built,
 * so updateFilter and reloadList replace the adapter and its exposure listener together, while
 * isScrollIdle decides whether progress refreshes run.
 */
package com.gh.gamecenter.servers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.exposure.ExposureScrollListener;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.databinding.FragmentKaifuContentBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OpenServerFragment extends BaseFragment<Object> {

    /**
     * Replaced by a new instance in reloadList; the download observer and the delete handler
     * always read positions from whichever adapter is current.
     */
    public GameServerAdapter serverAdapter;
    /**
     * Created in onCreate only when the binding and recyclerView exist, so every use checks it for
     * null.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Kept as a field so reloadList can remove the old listener before adding one bound to the new
     * adapter; without the removal both listeners would stay attached.
     */
    private ExposureScrollListener exposureHelper;
    /**
     * A single shared LayoutParams object; onScrolled and scrollToTop change its topMargin and
     * reapply it to the header, and a negative margin slides the header up out of view.
     */
    public RelativeLayout.LayoutParams floatingParams;
    public FragmentKaifuContentBinding mBinding;
    /**
     * Filter values passed to the GameServerAdapter constructor; changing them has no effect until
     * reloadList builds a new adapter.
     */
    private String platform;
    private String gameTag;
    private String sortOrder;
    private String entranceType;

    /**
     * True when the scroll state is 0 (idle). The download observer skips all row refreshes and
     * the unzip-failure check while this is false.
     */
    public boolean isScrollIdle = true;

    // 下载进度变化时刷新对应游戏条目的下载状态；解压失败时弹出提示
    private final DownloadObserver downloadListener = new DownloadObserver() {
        @Override
        public void onDataChanged(DownloadEntity downloadEntity) {
            // A package can appear in several rows, so each package name maps to a list of adapter
            // positions.
            ArrayMap<String, ArrayList<Integer>> map = serverAdapter != null ? serverAdapter.getPackagePositions() : null;
            ArrayList gameIndexList = map != null ? (ArrayList)map.get(downloadEntity.getPackageName()) : null;
            if (gameIndexList != null && isScrollIdle) {
                for (Integer gameIndex : (ArrayList<Integer>)gameIndexList) {
                    GameEntity gameEntity = null;
                    if (serverAdapter != null) {
                        List list = serverAdapter.getEntities();
                        // Each stored position is used directly as an index into the adapter's
                        // entity list.
                        gameEntity = list != null ? (GameEntity)list.get(gameIndex) : null;
                    }
                    if (gameEntity != null) {
                        // 更新应用CTA按钮的下载进度
                        GameDownloadUtils.refreshDownloadItem(getContext(),
                                gameEntity, downloadEntity,
                                serverAdapter,
                                gameIndex);
                    }
                }
                // A missing "unzip_status" key gives null, which never equals the FAILURE name, so
                // no dialog is shown.
                if (TextUtils.equals(XapkUnzipStatus.FAILURE.name(), downloadEntity.getMeta().get("unzip_status"))) {
                    // At most one dialog per callback, and only when one of the matching rows is
                    // laid out on screen; games whose rows are off-screen raise no dialog.
                    for (Integer integer : (ArrayList<Integer>)gameIndexList) {
                        View itemView = null;
                        if (layoutManager != null)
                            itemView = layoutManager.findViewByPosition(integer);
                        if (itemView != null) {
                            DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity);
                            return;
                        }
                    }
                }
            }
        }
    };

    @Override
    protected View getInflatedLayout() {
        // The binding is kept in mBinding; every other method checks it and its child views for
        // null before using them.
        mBinding = FragmentKaifuContentBinding.inflate(getLayoutInflater());
        RelativeLayout root = mBinding.getRoot();
        return root;
    }

    @Override
    public void loadDone() {
        super.loadDone();

        if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.rootLayout != null) {
            mBinding.kaifuTimeContainer.rootLayout.setVisibility(View.VISIBLE);
        }
        if (mBinding != null && mBinding.noConnectionContainer != null && mBinding.noConnectionContainer.getRoot() != null) {
            mBinding.noConnectionContainer.getRoot().setVisibility(View.GONE);
        }
        if (mBinding != null && mBinding.reuseNoneData != null) {
            mBinding.reuseNoneData.setVisibility(View.GONE);
        }
        if (mBinding != null && mBinding.loadingContainer != null && mBinding.loadingContainer.contentLayout != null) {
            mBinding.loadingContainer.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadEmpty() {
        super.loadEmpty();

        if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.rootLayout != null) {
            mBinding.kaifuTimeContainer.rootLayout.setVisibility(View.GONE);
        }
        if (mBinding != null && mBinding.noConnectionContainer != null && mBinding.noConnectionContainer.getRoot() != null) {
            mBinding.noConnectionContainer.getRoot().setVisibility(View.GONE);
        }
        if (mBinding != null && mBinding.reuseNoneData != null) {
            mBinding.reuseNoneData.setVisibility(View.VISIBLE);
        }
        if (mBinding != null && mBinding.loadingContainer != null && mBinding.loadingContainer.contentLayout != null) {
            mBinding.loadingContainer.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadError() {
        // When the fragment is not attached, it returns before super, the toast and any view
        // changes, because the toast needs a context.
        if (!isAdded()) {
            return;
        }

        super.loadError();

        toast(R.string.loading_failed_hint);

        if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.rootLayout != null) {
            mBinding.kaifuTimeContainer.rootLayout.setVisibility(View.GONE);
        }
        if (mBinding != null && mBinding.noConnectionContainer != null && mBinding.noConnectionContainer.getRoot() != null) {
            mBinding.noConnectionContainer.getRoot().setVisibility(View.VISIBLE);
        }
        if (mBinding != null && mBinding.reuseNoneData != null) {
            mBinding.reuseNoneData.setVisibility(View.GONE);
        }
        if (mBinding != null && mBinding.loadingContainer != null && mBinding.loadingContainer.contentLayout != null) {
            mBinding.loadingContainer.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Defaults to "开服" when the bundle lacks "type", but stays null when there is no arguments
        // bundle at all; updateFilter may overwrite it later.
        entranceType = bundle != null ? bundle.getString("type", "开服") : null;
        floatingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Turning off change animations lets the frequent notifyItemChanged calls from download
        // progress rebind rows without a cross-fade.
        SimpleItemAnimator itemAnimator = (DefaultItemAnimator) (mBinding == null || mBinding.recyclerView == null ? null : mBinding.recyclerView.getItemAnimator());
        if (itemAnimator != null)
            itemAnimator.setSupportsChangeAnimations(false);

        if (mBinding != null && mBinding.recyclerView != null) {
            layoutManager = new LinearLayoutManager(requireContext());
            mBinding.recyclerView.setLayoutManager(layoutManager);
        }

        // The exposure sources list the optional caller source from the arguments first, then the
        // fixed "开服表" entry; reloadList builds the same list.
        ArrayList<ExposureSource> exposureSources = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            ExposureSource exposureSource = (ExposureSource) arguments.getParcelable("exposure_source");
            if (exposureSource != null) {
                exposureSources.add(exposureSource);
            }
        }
        exposureSources.add(new ExposureSource("开服表", ""));
        // The adapter's retry callback scrolls back to the top and resets the header offset.
        serverAdapter = new GameServerAdapter(requireContext(), this,
                (GameServerAdapter.OnRetryListener)(new GameServerAdapter.OnRetryListener() {
                    @Override
                    public final void onRetry() {
                        scrollToTop();
                    }
                }),
                exposureSources
                , this.mEntrance, entranceType, platform, gameTag, sortOrder);
        exposureHelper = new ExposureScrollListener((BaseFragment) this, serverAdapter);

        // The exposure listener is added before the paging and header listener, and setAdapter
        // follows.
        if (mBinding != null && mBinding.recyclerView != null)
            mBinding.recyclerView.addOnScrollListener(exposureHelper);

        if (mBinding != null && mBinding.recyclerView != null)
            mBinding.recyclerView.setAdapter(serverAdapter);

        if (mBinding != null && mBinding.recyclerView != null) {
            mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Paging runs only when the last row is visible, scrolling has stopped, more
                    // data exists and no load is in flight. For example, with 20 items and
                    // position 19 visible when the list settles, loadData runs once.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == serverAdapter.getItemCount() - 1 && newState == 0 && !serverAdapter.isNoMoreData() && serverAdapter.isLoadFinished()) {
                        if (serverAdapter != null)
                            serverAdapter.loadData();
                    }
                    // The idle flag is updated after the paging check, on every state change.
                    isScrollIdle = newState == 0;
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisible = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
                    // findFirstVisibleItemPosition returns -1 when no row is laid out, so the
                    // header is left unchanged.
                    if (-1 == firstVisible)
                        return;
                    List gameEntities = serverAdapter != null ? serverAdapter.getEntities() : null;
                    // Reads firstVisible + 1 only when it is inside the list; when the first
                    // visible row is the last item, there is no next entity.
                    GameEntity nextGameEntity = gameEntities != null && firstVisible + 1 < gameEntities.size() ? (GameEntity)gameEntities.get(firstVisible + 1) : null;
                    // The next row's time hint is read here, before the header changes, and later
                    // decides whether the header is pushed up.
                    Long nextGameEntityTimeHint = nextGameEntity != null ? nextGameEntity.getKaifuTimeHint() : null;
                    GameEntity currentGameEntity = gameEntities != null ? (GameEntity)gameEntities.get(firstVisible) : null;
                    // A null fixedTop counts as false.
                    boolean fixedTop = currentGameEntity != null && currentGameEntity.getFixedTop() != null ? currentGameEntity.getFixedTop() : false;
                    Long currentGameEntityTimeHint;
                    // Pinned rows show the "热门开服" label and the hot icon; the tag still holds the
                    // row's time hint.
                    if (fixedTop) {
                        if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.timeTv != null)
                            mBinding.kaifuTimeContainer.timeTv.setText((CharSequence)"热门开服");
                        if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.timeTv != null)
                            mBinding.kaifuTimeContainer.timeTv.setTag(currentGameEntity != null ? currentGameEntity.getKaifuTimeHint() : null);
                        if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.headerImage != null)
                            mBinding.kaifuTimeContainer.headerImage.setImageResource(R.drawable.ic_kaifu_hot);
                    } else {
                        currentGameEntityTimeHint = currentGameEntity != null ? currentGameEntity.getKaifuTimeHint() : null;
                        // Time hints are in seconds and are multiplied by 1000 before formatting,
                        // so a hint of 3600 becomes 3,600,000 ms. Locale.CHINA gives Chinese
                        // weekday names for EEEE.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd (EEEE) HH:mm", Locale.CHINA);
                        // A null or zero hint falls back to the row's server entity time; if that
                        // is also null, the header keeps its previous text and tag.
                        if (currentGameEntityTimeHint != null && currentGameEntityTimeHint != 0L) {
                            if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.timeTv != null)
                                mBinding.kaifuTimeContainer.timeTv.setText((CharSequence)simpleDateFormat.format(currentGameEntityTimeHint * 1000));
                            if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.headerImage != null)
                                mBinding.kaifuTimeContainer.headerImage.setImageResource(R.drawable.kaifu_time_icon);
                            if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.timeTv != null)
                                mBinding.kaifuTimeContainer.timeTv.setTag(currentGameEntityTimeHint);
                        } else {
                            ServerCalendarEntity serverEntity = currentGameEntity != null ? currentGameEntity.getServerEntity() : null;
                            if (serverEntity != null) {
                                if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.timeTv != null)
                                    mBinding.kaifuTimeContainer.timeTv.setText((CharSequence)simpleDateFormat.format(serverEntity.getTime() * 1000));
                                if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.headerImage != null)
                                    mBinding.kaifuTimeContainer.headerImage.setImageResource(R.drawable.kaifu_time_icon);
                                if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.timeTv != null)
                                    mBinding.kaifuTimeContainer.timeTv.setTag(serverEntity.getTime());
                            }
                        }
                    }

                    int nextGameEntityViewTop;
                    int nextGameEntityViewHeight;
                    // The push applies only when the row after the first visible one has a nonzero
                    // time hint. The first visible row's bottom is compared with the header's
                    // height.
                    if (nextGameEntityTimeHint != null && nextGameEntityTimeHint != 0L) {
                        nextGameEntityViewTop = 0;
                        View nextGameEntityView = layoutManager != null ? layoutManager.findViewByPosition(firstVisible) : null;
                        if (nextGameEntityView != null)
                            nextGameEntityViewTop = nextGameEntityView.getBottom();
                        nextGameEntityViewHeight = 0;
                        LinearLayout linearLayout = (mBinding == null ? null : mBinding.kaifuTimeContainer) != null ? mBinding.kaifuTimeContainer.rootLayout : null;
                        if (linearLayout != null)
                            nextGameEntityViewHeight = linearLayout.getHeight();

                        // If the header is 60 px tall and the first visible row's bottom is at 40,
                        // topMargin becomes 40 - 60 = -20, and the header slides up as the next
                        // group nears. If the bottom is at 80, the margin returns to 0.
                        if (nextGameEntityViewTop <= nextGameEntityViewHeight) {
                            if (floatingParams != null) {
                                LinearLayout timeLayout = (mBinding == null ? null : mBinding.kaifuTimeContainer) != null ? mBinding.kaifuTimeContainer.rootLayout : null;
                                floatingParams.topMargin = nextGameEntityViewTop - (timeLayout == null ? 0 : timeLayout.getHeight());
                            }
                        } else if (floatingParams != null) {
                            floatingParams.topMargin = 0;
                        }
                    } else if (floatingParams != null) {
                        floatingParams.topMargin = 0;
                    }

                    // The params are reapplied on every scroll so the changed topMargin takes
                    // effect.
                    if ((mBinding == null ? null : mBinding.kaifuTimeContainer) != null && mBinding.kaifuTimeContainer.rootLayout != null)
                        mBinding.kaifuTimeContainer.rootLayout.setLayoutParams(floatingParams);
                }
            });
        }

        // Acts only when the parent is GameServersFragment: it logs the "查看全部" event, then asks
        // the parent to reset its filters.
        if (mBinding != null && mBinding.removeFilter != null)
            mBinding.removeFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Fragment fra = getParentFragment();
                    if (fra instanceof GameServersFragment) {
                        TrackUtils2.logEvent("开服表", "开服Tab", "查看全部");
                        ((GameServersFragment) fra).resetFilters();
                    }
                }
            });

        if (mBinding != null && mBinding.noConnectionContainer != null && mBinding.noConnectionContainer.getRoot() != null)
            mBinding.noConnectionContainer.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    reloadList();
                }
            });
    }

    // 删除下载任务时，移除对应游戏的下载记录并刷新条目
    @Subscribe(
            threadMode = org.greenrobot.eventbus.ThreadMode.MAIN
    )
    public final void onEventMainThread(EBDownloadStatus status) {
        // Only the "delete" status is handled. The task is removed from the download queue first,
        // then the platform's entry is dropped from each matching game's entry map and that row is
        // rebound.
        if (TextUtils.equals("delete", status.getStatus())) {
            DownloadManager.getInstance(getContext()).removeFromQueue(status.getName(), status.getPlatform());

            ArrayMap<String, ArrayList<Integer>> map = serverAdapter != null ? serverAdapter.getPackagePositions() : null;
            ArrayList gameIndexList = map != null ? (ArrayList) map.get(status.getPackageName()) : null;
            if (gameIndexList != null) {
                for (Integer gameIndex : (ArrayList<Integer>) gameIndexList) {
                    GameEntity gameEntity = null;
                    if (serverAdapter != null) {
                        List list = serverAdapter.getEntities();
                        gameEntity = list != null ? (GameEntity) list.get(gameIndex) : null;
                    }
                    if (gameEntity != null) {
                        Map entryMap = gameEntity.getEntryMap();
                        entryMap.remove(status.getPlatform());

                        RecyclerView.Adapter itemAdapter = serverAdapter;
                        if (itemAdapter != null) {
                            itemAdapter.notifyItemChanged(gameIndex);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // It is paired with onResume so progress callbacks stop while the fragment is paused.
        DownloadManager.getInstance(getContext()).removeObserver(downloadListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is added only once an adapter exists. notifyDataSetChanged rebinds every
        // row so download states that changed during the pause are shown.
        if (serverAdapter != null) {
            if (serverAdapter != null)
                serverAdapter.notifyDataSetChanged();

            DownloadManager.getInstance(getContext()).addObserver(downloadListener);
        }
    }

    /**
     * Jumps to position 0, then resets the header offset 10 ms later through mBaseHandler instead
     * of at once, so the reset runs after the jump has been requested.
     */
    public final void scrollToTop() {
        if (layoutManager != null)
            layoutManager.scrollToPosition(0);
        mBaseHandler.postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                if (floatingParams != null)
                    floatingParams.topMargin = 0;
                if ((mBinding == null ? null : mBinding.kaifuTimeContainer) != null && mBinding.kaifuTimeContainer.rootLayout != null)
                    mBinding.kaifuTimeContainer.rootLayout.setLayoutParams(floatingParams);
            }
        }), 10L);
    }

    /**
     * All four filter values are replaced, with no merging, so a null argument clears that filter;
     * the list is then rebuilt.
     */
    public final void updateFilter(String platform, String gameTag, String entranceType, String sortOrder) {
        this.platform = platform;
        this.gameTag = gameTag;
        this.entranceType = entranceType;
        this.sortOrder = sortOrder;
        this.reloadList();
    }

    public final void reloadList() {
        // 准备 innerAdapter 和 exposureHelper
        if (mBinding != null && mBinding.loadingContainer != null && mBinding.loadingContainer.contentLayout != null) {
            // The loading view is shown, and the error, empty and time-header views are hidden
            // until the new adapter reports a result.
            mBinding.loadingContainer.contentLayout.setVisibility(View.VISIBLE);
        }
        if (mBinding != null && mBinding.noConnectionContainer != null && mBinding.noConnectionContainer.getRoot() != null) {
            mBinding.noConnectionContainer.getRoot().setVisibility(View.GONE);
        }
        if (mBinding != null && mBinding.reuseNoneData != null) {
            mBinding.reuseNoneData.setVisibility(View.GONE);
        }
        if (mBinding != null && mBinding.kaifuTimeContainer != null && mBinding.kaifuTimeContainer.rootLayout != null) {
            mBinding.kaifuTimeContainer.rootLayout.setVisibility(View.GONE);
        }
        ArrayList<ExposureSource> exposureSources = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            ExposureSource exposureSource = (ExposureSource) arguments.getParcelable("exposure_source");
            if (exposureSource != null) {
                exposureSources.add(exposureSource);
            }
        }
        exposureSources.add(new ExposureSource("开服表", ""));
        // A new adapter is built because the filters are fixed at construction; its retry callback
        // scrolls to the top, as in onCreate.
        GameServerAdapter innerAdapter = new GameServerAdapter(getContext(), this,
                (GameServerAdapter.OnRetryListener) (new GameServerAdapter.OnRetryListener() {
                    @Override
                    public final void onRetry() {
                        scrollToTop();
                    }
                }),
                exposureSources
                , this.mEntrance, entranceType, platform, gameTag, sortOrder);

        // The field is set before the list uses the adapter, so the download observer and the
        // delete handler read the new positions map right away.
        serverAdapter = innerAdapter;
        if ((mBinding == null ? null : mBinding.recyclerView) != null)
            mBinding.recyclerView.setAdapter(innerAdapter);

        if ((mBinding == null ? null : mBinding.recyclerView) != null)
            mBinding.recyclerView.removeOnScrollListener(exposureHelper);

        exposureHelper = new ExposureScrollListener((BaseFragment) this, serverAdapter);

        if ((mBinding == null ? null : mBinding.recyclerView) != null)
            mBinding.recyclerView.addOnScrollListener(exposureHelper);
    }

    /**
     * 0 (idle) sets the flag and 1 (dragging) clears it; any other state, such as 2 (settling),
     * leaves it unchanged.
     */
    public final void setScrollState(int newState) {
        if (newState == 0) {
            isScrollIdle = true;
        } else if (newState == 1) {
            isScrollIdle = false;
        }
    }

    public void _$_clearFindViewByIdCache() {
        // The cache is cleared only if it was created.
        if (viewCache != null)
            viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after super so no entries outlive the destroyed view.
        _$_clearFindViewByIdCache();
    }

    private HashMap viewCache;
}
