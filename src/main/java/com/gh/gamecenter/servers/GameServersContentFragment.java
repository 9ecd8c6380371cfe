/*
 * Shows a paged list of game server openings with a floating time header that follows the first
 * visible row, and keeps each row's download state in step with the download manager. onCreate
 * builds the adapter from the current type and filters and attaches the scroll listeners;
 * setFilter and onRefreshPage build a fresh adapter whenever the filters change. Scroll state
 * drives isListIdle, which gates updates from the download watcher that onResume registers and
 * onPause removes. showContent, showError and showEmpty each switch which of the list, loading,
 * no-connection and empty views is visible, and the floating header is shown only with content.
 */
package com.gh.gamecenter.servers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.exposure.ExposureListener;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadItemUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.ghyx.game.R;
import com.fenvifen.download.DataWatcher;
import com.fenvifen.download.DownloadEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ///////////////////////////////////////////////////////////////////////////
 * 平台开服 Fragment
 * ///////////////////////////////////////////////////////////////////////////
 */

public class GameServersContentFragment extends BaseFragment {
    @BindView(R.id.kaifu_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.kaifu_item_time_tv)
    TextView mKaifuItemTimeTv;
    @BindView(R.id.kaifu_item_header)
    ImageView mKaifuItemHeaderIv;
    @BindView(R.id.kaifu_item_time)
    LinearLayout mKaiFuTimeLl;
    @BindView(R.id.reuse_ll_loading)
    View mLoading;
    @BindView(R.id.reuse_no_connection)
    LinearLayout mNoConn;
    @BindView(R.id.reuse_none_data)
    LinearLayout mNoneData;
    @BindView(R.id.remove_filter)
    View mRemoveFilter;

    /**
     * Replaced on every onRefreshPage, so the watcher and event handler always reach the current
     * adapter through this field.
     */
    private GameServersContentAdapter adapter;
    /**
     * These filters only reach the list when a new adapter is built, which setFilter triggers
     * through onRefreshPage.
     */
    private String filterGame;
    private String filterServer;
    private String type;
    private String filterPlatform;
    private LinearLayoutManager layoutManager;
    /**
     * Set from RecyclerView scroll states here and from outside through setListIdle; download
     * updates are dropped while it is false.
     */
    private boolean isListIdle = true;    //  cellView是不是处于空闲状态(滑动已经停止，悬浮还没有消失)
    /**
     * One shared params object, mutated on each scroll; a negative topMargin slides the floating
     * header up off the top.
     */
    private RelativeLayout.LayoutParams topMarginParams;
    /**
     * Looks up every row showing the changed package and rebinds each one, then may show an
     * unzip-failure dialog.
     */
    private DataWatcher downloadWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(DownloadEntity entity) {
            // 更新对应 item 的下载状态，解压失败时弹窗提示
            ArrayList<Integer> indexs = adapter.getPackageIndexMap().get(entity.getPackageName());
            if (indexs != null && isListIdle) {
                for (int index : indexs) {
                    GameEntity gameEntity = adapter.getGameList().get(index);
                    if (gameEntity != null) {
                        DownloadItemUtils.updateItem(getContext(), gameEntity, entity, adapter, index);
                    }
                }
                // An XAPK unzip failure is detected by comparing the entity's unzip_status meta
                // value with the FAILURE constant's name.
                boolean isXapk = XapkUnzipStatus.FAILURE.name().equals(entity.getMeta().get("unzip_status"));
                if (isXapk) {
                    for (Integer index : indexs) {
                        // The dialog appears only if one of the matching rows is currently laid
                        // out, and the return keeps it to one dialog even when the package
                        // occupies several rows.
                        View item = layoutManager.findViewByPosition(index);
                        if (item != null) {
                            DialogUtils.showUnzipFailureDialog(requireContext(), entity);
                            return;
                        }
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaifu_vp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, or without the "type" key, the type stays null or falls back to
            // "开服".
            type = getArguments().getString("type", "开服");
        }
        topMarginParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 关闭 item 变更动画
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter calls this back to jump to the top and clear the header offset.
        adapter = new GameServersContentAdapter(getContext(), this, () -> {
            scrollToTop();
        }, mEntrance, type, filterGame, filterServer, filterPlatform);
        mRecyclerView.addOnScrollListener(new ExposureListener(this, adapter));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the last row is visible, scrolling has stopped
                // (state 0), more data exists and the previous request finished, so one fling
                // cannot queue duplicate requests.
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && newState == 0 && !adapter.getNoMoreData() && adapter.getLoadFinished()) {
                    adapter.requestData();
                }
                // Only state 0 (idle) counts as idle; dragging and settling both block download
                // updates.
                if (newState == 0) {
                    isListIdle = true;
                } else {
                    isListIdle = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisiblePosition = layoutManager
                        .findFirstVisibleItemPosition();

                // -1 means no row is laid out, so there is nothing to label.
                if (-1 == firstVisiblePosition) {
                    return;
                }

                final List<GameEntity> games = adapter.getGameList();

                // This reads the row after the first visible one only when the list holds it.
                final Long kaifuTimeHint = firstVisiblePosition + 1 < games.size() ? games.get(firstVisiblePosition + 1).getKaifuTimeHint() : null;
                // Pinned rows get a fixed "hot" label; other rows show their own open time, or the
                // server calendar time when that is null or 0.
                GameEntity current = games.get(firstVisiblePosition);
                // 修改悬浮的开服时间
                if (current.getFixedTop()) {
                    mKaifuItemTimeTv.setText("热门开服");
                    mKaifuItemTimeTv.setTag(current.getKaifuTimeHint());
                    mKaifuItemHeaderIv.setImageResource(R.drawable.ic_kaifu_hot);
                } else {
                    Long hint = current.getKaifuTimeHint();
                    // Hints are in seconds, so they are multiplied by 1000 for the formatter; a
                    // hint of 3600 becomes 3600000 ms. The pattern prints date, full weekday in
                    // the Chinese locale and 24-hour time.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd (EEEE) HH:mm", Locale.CHINA);
                    // With no hint and no server entity, the header keeps whatever text and tag it
                    // had before.
                    if (hint != null && hint != 0) {
                        mKaifuItemTimeTv.setText(simpleDateFormat.format(hint * 1000));
                        mKaifuItemHeaderIv.setImageResource(R.drawable.kaifu_time_icon);
                        mKaifuItemTimeTv.setTag(hint);
                    } else {
                        ServerCalendarEntity serverEntity = current.getServerEntity();
                        if (serverEntity != null) {
                            mKaifuItemTimeTv.setText(simpleDateFormat.format(serverEntity.getTime() * 1000));
                            mKaifuItemHeaderIv.setImageResource(R.drawable.kaifu_time_icon);
                            mKaifuItemTimeTv.setTag(serverEntity.getTime());
                        }
                    }
                }

                // 下个 item 无开服时间时清空悬浮栏顶部间距，否则随当前 item 底部上推
                if (kaifuTimeHint != null && kaifuTimeHint != 0) {
                    // Example: header height 60 and the first row's bottom at 40 give topMargin
                    // -20, so the header's bottom lines up with the row's bottom as the next time
                    // group pushes it out; a bottom of 80 gives 0.
                    final int mBtmT = layoutManager
                            .findViewByPosition(firstVisiblePosition).getBottom();
                    if (mBtmT <= mKaiFuTimeLl.getHeight()) {
                        topMarginParams.topMargin = mBtmT - mKaiFuTimeLl.getHeight();
                    } else {
                        topMarginParams.topMargin = 0;
                    }
                } else {
                    topMarginParams.topMargin = 0;
                }
                // The params must be set again for the new margin to be laid out.
                mKaiFuTimeLl.setLayoutParams(topMarginParams);
            }
        });

        mRemoveFilter.setOnClickListener(this::onRemoveFilterClick);
    }

    /**
     * Reports the event under the parent's own tab name and clears the parent's filters; any other
     * parent leaves the click with no effect.
     */
    private void onRemoveFilterClick(View v) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof GameServersFragment2) {
            MtaHelper.reportEvent("开服表", new String[]{"开测Tab", "查看全部"});
            ((GameServersFragment2) fragment).resetFilters();
        } else if (fragment instanceof GameServersFragment) {
            MtaHelper.reportEvent("开服表", new String[]{"开服Tab", "查看全部"});
            ((GameServersFragment) fragment).resetFilters();
        }
    }

    /**
     * All four values are stored before the page rebuilds, since the new adapter reads them at
     * construction.
     */
    public void setFilter(String gameName, String serverName, String type, String platform) {
        filterGame = gameName;
        filterServer = serverName;
        this.type = type;
        filterPlatform = platform;
        onRefreshPage();
    }

    /**
     * 0 marks the list idle and 1 marks it busy; any other value leaves the flag unchanged.
     */
    public void setListIdle(int idle) {
        if (idle == 0) {
            isListIdle = true;
        } else if (idle == 1) {
            isListIdle = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding all rows picks up download changes missed while paused; the watcher is
        // registered only once an adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            DownloadManager.getInstance(getContext()).addObserver(downloadWatcher);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance(getContext()).removeObserver(downloadWatcher);
    }

    @OnClick(R.id.reuse_no_connection)
    public void onRefreshPage() {
        mLoading.setVisibility(View.VISIBLE);
        mNoConn.setVisibility(View.GONE);
        mNoneData.setVisibility(View.GONE);
        mKaiFuTimeLl.setVisibility(View.GONE);

        adapter = new GameServersContentAdapter(getContext(), this, () -> {
            scrollToTop();
        }, mEntrance, type, filterGame, filterServer, filterPlatform);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new ExposureListener(this, adapter));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBDownloadStatus status) {
        if ("delete".equals(status.getStatus())) {
            DownloadManager.getInstance(getContext()).removePlatform(status.getName(), status.getPlatform());
            ArrayList<Integer> indexs = adapter.getPackageIndexMap().get(status.getPackageName());
            if (indexs != null) {
                for (int index : indexs) {
                    GameEntity game = adapter.getGameList().get(index);
                    if (game != null && game.getEntryMap() != null) {
                        game.getEntryMap().remove(status.getPlatform());
                    }
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        mKaiFuTimeLl.setVisibility(View.VISIBLE);
        mNoConn.setVisibility(View.GONE);
        mNoneData.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Does nothing when the fragment is not attached, so no toast or view change happens then.
        if (!isAdded()) {
            return;
        }
        super.showError();
        toast(R.string.loading_failed_hint);
        mKaiFuTimeLl.setVisibility(View.GONE);
        mNoConn.setVisibility(View.VISIBLE);
        mNoneData.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        mKaiFuTimeLl.setVisibility(View.GONE);
        mNoConn.setVisibility(View.GONE);
        mNoneData.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
    }

    /**
     * The margin reset is posted 10 ms later so it comes after the jump to position 0, clearing
     * any offset left from the old scroll position.
     */
    private void scrollToTop() {
        layoutManager.scrollToPosition(0);
        mBaseHandler.postDelayed(() -> {
            resetTopMargin();
        }, 10);
    }

    private void resetTopMargin() {
        topMarginParams.topMargin = 0;
        mKaiFuTimeLl.setLayoutParams(topMarginParams);
    }
}
