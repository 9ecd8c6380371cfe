/*
 * Shows download tasks in one RecyclerView split into a finished section followed by an
 * in-progress section, each with its own header row, plus a pinned header drawn over the list. The
 * adapter's done and waiting lists are the shared state: onResume reloads them and registers
 * downloadListener, which then patches them in place on each task change and sends matching item
 * notifications, and onPause unregisters it. EventBus handlers react to plugin-install pushes,
 * package installs and tab switches, and changes in task count are posted as EBDownloadChanged.
 */
package com.gh.gamecenter.download;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.PackageUtils;
import com.gh.common.view.RecyclerViewExtended;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.eventbus.EBDownloadChanged;
import com.gh.gamecenter.eventbus.EBMiPush;
import com.gh.gamecenter.eventbus.EBPackage;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;
import com.fenvifen.download.DownloadStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDownloadFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.downloadmanager_rv_show)
    RecyclerViewExtended mDownloadmanagerRv;
    @BindView(R.id.reuse_nodata_skip)
    LinearLayout mNoDataSkip;
    @BindView(R.id.downloadmanager_head_container)
    LinearLayout mDownloadmanagerHeadRl;
    @BindView(R.id.downloadmanager_tv_task)
    TextView mDownloadmanagerTaskTv;
    @BindView(R.id.downloadmanager_tv_allstart)
    TextView mDownloadmanagerAllstartTv;
    @BindView(R.id.reuse_nodata_skip_tv_hint)
    TextView mNoDataSkipHintTv;
    @BindView(R.id.reuse_nodata_skip_tv_btn)
    TextView mNoDataSkipBtn;

    /**
     * Row layout used throughout: when the finished list is non-empty, row 0 is its header and
     * finished task k sits at row k+1; the in-progress header sits at getWaitingSectionStart() and
     * waiting task k at that start plus k+1.
     */
    DownloadManagerAdapter downloadAdapter;
    /**
     * Layout params of the pinned header, reused so the scroll listener can shift the header by
     * changing topMargin.
     */
    RelativeLayout.LayoutParams headLayoutParams;
    /**
     * Kept so onLayoutCompleted can run the same header update after layouts that do not scroll.
     */
    private RecyclerView.OnScrollListener pinnedHeadListener;
    /**
     * Set once the list has scrolled to targetUrl, so later resumes do not jump back to it; reset
     * in initView.
     */
    private boolean scrolledToTarget;
    /**
     * Attached only between onResume and onPause; it turns each DownloadEntity change into edits
     * of the adapter's lists followed by the matching notify calls.
     */
    private DownloadObserver downloadListener = new DownloadObserver() {

        @Override
        public void onDataChanged(final DownloadEntity entity) {
            // The index is used below both for the finished list and for the in-progress list,
            // depending on the branch.
            Integer i = downloadAdapter.getPosition(entity.getUrl()); // 此处 i 可能为 null
            String unzipStatus = entity.getMeta().get("unzip_status");
            // A task still unzipping only updates its row in the finished section and returns here
            // whether or not the row matches, so none of the status branches below see it.
            if (i != null
                    && XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
                // The position can index the waiting list, so it is checked against the finished
                // list's size and entry before being used there.
                if (i >= downloadAdapter.getDoneTasks().size()
                        || !entity.getUrl().equals(downloadAdapter.getDoneTasks().get(i).getUrl())) {
                    return;
                }
                // Replacing the entry at i and notifying row i+1 accounts for the finished header
                // at row 0; for example i = 2 refreshes row 3.
                downloadAdapter.getDoneTasks().set(i, entity);
                downloadAdapter.notifyItemChanged(i + 1);
                return;
            } else if (entity.getStatus().equals(DownloadStatus.done)) {
                if (CommonUtilsKt.isSimulatorGame(entity)) {
                    downloadAdapter.loadTasks();
                    downloadAdapter.notifyDataSetChanged();
                    int size = downloadAdapter.getWaitingTasks().size() + downloadAdapter.getDoneTasks().size();
                    mNoDataSkip.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
                    EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, size));
                }
            }
            // Any of these statuses redraws the in-progress section's header row.
            if (entity.getStatus().equals(DownloadStatus.downloading)
                    || entity.getStatus().equals(DownloadStatus.pause)
                    || entity.getStatus().equals(DownloadStatus.waiting)) {
                downloadAdapter.notifyItemChanged(downloadAdapter.getWaitingSectionStart());
            }
            if (i != null) {
                // Urls marked "pause" in the adapter's status map are left alone here;
                // startAllDownloads sets them back to "downloading".
                if (!"pause".equals(downloadAdapter.getStatusMap().get(entity.getUrl()))) {
                    if (entity.getStatus().equals(DownloadStatus.done)) {
                        // A finished task is moved from the in-progress list to the top of the
                        // finished list, but only if it is still listed as in progress.
                        boolean contains = false;
                        for (DownloadEntity downloadEntity : downloadAdapter.getWaitingTasks()) {
                            if (downloadEntity.getUrl().equals(entity.getUrl())) {
                                contains = true;
                                break;
                            }
                        }
                        if (contains) {
                            // If it is the last in-progress task, its header goes too, so two rows
                            // are removed starting at the section start.
                            if (downloadAdapter.getWaitingTasks().size() == 1) {
                                Integer position = downloadAdapter.getPosition(entity.getUrl());
                                if (position != null) {
                                    downloadAdapter.getWaitingTasks().remove((int) position);
                                    // The position map is rebuilt after every list edit so later
                                    // getPosition calls match the new indices.
                                    downloadAdapter.rebuildPositionMap();
                                    downloadAdapter.notifyItemRangeRemoved(downloadAdapter.getWaitingSectionStart(), 2);
                                }
                            } else {
                                Integer position = downloadAdapter.getPosition(entity.getUrl());
                                if (position != null) {
                                    downloadAdapter.getWaitingTasks().remove((int) position);
                                    downloadAdapter.rebuildPositionMap();
                                    // Removing waiting index p removes row start+p+1; for example
                                    // p = 0 removes the row right under the header, and the row
                                    // now first in the section is redrawn.
                                    downloadAdapter.notifyItemRemoved(downloadAdapter.getWaitingSectionStart() + position + 1);
                                    downloadAdapter.notifyItemChanged(downloadAdapter.getWaitingSectionStart() + 1);
                                }
                            }
                            // 将刚下载完的放在已完成下载的第一个
                            if (downloadAdapter.getDoneTasks().isEmpty()) { // 已完成下载的 list 为空，要加一个 head
                                downloadAdapter.getDoneTasks().add(0, entity);
                                downloadAdapter.rebuildPositionMap();
                                downloadAdapter.notifyItemRangeInserted(0, 2);
                            } else {
                                // Otherwise the header already holds row 0 and the new entry goes
                                // in at row 1.
                                downloadAdapter.getDoneTasks().add(0, entity);
                                downloadAdapter.rebuildPositionMap();
                                downloadAdapter.notifyItemInserted(1);
                            }
                        } else {
                            // Already in the finished list: only its row is redrawn, one past its
                            // index because of the header.
                            Integer position = downloadAdapter.getPosition(entity.getUrl());
                            if (position != null) {
                                downloadAdapter.notifyItemChanged(position + 1);
                            }
                        }
                        HaloApp app = HaloApp.getInstance();
                        app.getApplication();
                        // Records which download url produced the APK's package name; the
                        // EBPackage handler looks installs up through this map.
                        downloadAdapter.getPackageIdMap().put(PackageUtils.getPackageNameFromApk(app, entity.getPath()), entity.getUrl());
                        HaloApp app1 = HaloApp.getInstance();
                        app1.getApplication();
                        DownloadManager.getInstance(app1).markAllReadAsync();  // 更新完成置空所有的未读 apk
                    } else if (DownloadStatus.cancel.equals(entity.getStatus())) {
                        // A cancelled task rebuilds both lists; with none left the empty view is
                        // shown and 0 is posted with View.GONE, otherwise the in-progress count is
                        // posted with View.VISIBLE.
                        downloadAdapter.loadTasks();
                        downloadAdapter.notifyDataSetChanged();
                        int size = downloadAdapter.getWaitingTasks().size() + downloadAdapter.getDoneTasks().size();
                        if (size == 0) {
                            EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, size));
                            if (mNoDataSkip.getVisibility() == View.GONE) {
                                mNoDataSkip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, downloadAdapter.getWaitingTasks().size()));
                        }
                    } else {
                        // Any other status replaces the in-progress entry in place; the size check
                        // skips indices past the end of the in-progress list.
                        Integer position = downloadAdapter.getPosition(entity.getUrl());
                        //判断position是否越界
                        if (position != null && downloadAdapter.getWaitingTasks().size() > position) {
                            downloadAdapter.getWaitingTasks().set(position, entity);
                            downloadAdapter.notifyItemChanged(downloadAdapter.getWaitingSectionStart() + position + 1);
                        }
                    }
                    // A network error also redraws the in-progress header.
                    if (entity.getStatus() == DownloadStatus.neterror) {
                        downloadAdapter.notifyItemChanged(downloadAdapter.getWaitingSectionStart());
                    }
                }
            } else {
                // An unlisted url is added only if it is not in removedIds; the EBUISwitch handler
                // clears that set.
                if (!downloadAdapter.getRemovedIds().contains(entity.getUrl())) {
                    DownloadStatus status = entity.getStatus();
                    if (status.equals(DownloadStatus.downloading)  //处理未完成的下载任务，添加至对应list
                            || status.equals(DownloadStatus.waiting)
                            || status.equals(DownloadStatus.subscribe)) {

                        // Silent updates and simulator downloads never show up in this list.
                        if (CommonUtilsKt.isSilentUpdate(entity)) {
                            return;
                        }
                        if (CommonUtilsKt.isSimulatorDownload(entity)) {
                            return;
                        }

                        if (downloadAdapter.getWaitingTasks().isEmpty()) {//如果之前是空的，那就要插入一个headView
                            downloadAdapter.getWaitingTasks().add(0, entity);
                            downloadAdapter.rebuildPositionMap();
                            // Header and entry are inserted as two rows at the section start, and
                            // the empty view is hidden.
                            downloadAdapter.notifyItemRangeInserted(downloadAdapter.getWaitingSectionStart(), 2);
                            if (mNoDataSkip.getVisibility() == View.VISIBLE)
                                mNoDataSkip.setVisibility(View.GONE);
                            EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, downloadAdapter.getWaitingTasks().size()));
                        } else {
                            // New tasks go to the top of the section at row start+1, the header is
                            // redrawn, and the new in-progress count is posted.
                            downloadAdapter.getWaitingTasks().add(0, entity);
                            downloadAdapter.rebuildPositionMap();
                            downloadAdapter.notifyItemInserted(downloadAdapter.getWaitingSectionStart() + 1);
                            downloadAdapter.notifyItemChanged(downloadAdapter.getWaitingSectionStart());
                            EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, downloadAdapter.getWaitingTasks().size()));
                        }
                    }
                }
            }
        }
    };


    /**
     * The button text decides the action: "全部开始" starts all in-progress tasks and any other text
     * pauses them; on mobile data the start runs only from the dialog's callback, and the section
     * header is redrawn after the branch runs.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.downloadmanager_tv_allstart) {
            String text = ((TextView) v).getText().toString();
            if ("全部开始".equals(text)) {
                if (!NetworkUtils2.isMobileConnected(getActivity())) {
                    startAllDownloads();
                } else {
                    // On mobile data, starting waits until the user agrees to use it.
                    DialogUtils.showMobileDataDialog(getActivity(), () -> {
                        startAllAfterPermission();
                    });
                }
            } else {
                pauseAllDownloads();
            }
            downloadAdapter.notifyItemChanged(downloadAdapter.getWaitingSectionStart());
        }

    }

    /**
     * Callback of the mobile-data dialog; it starts every task the same way the non-mobile path
     * does.
     */
    private void startAllAfterPermission() {
        startAllDownloads();
    }

    /**
     * Stamps each in-progress url's last click time, queues message 291 for it with a 1000 ms
     * delay, and marks it "downloading" in the status map so the observer handles its updates
     * again; the button then reads "全部暂停" in gray.
     */
    private void startAllDownloads() {
        for (DownloadEntity entityWaiting : downloadAdapter.getWaitingTasks()) {
            DownloadManager.getInstance(getActivity()).setLastClickTime(entityWaiting.getUrl(), System.currentTimeMillis());
            Message msg = Message.obtain();
            msg.what = 291;
            msg.obj = (entityWaiting).getUrl();
            DownloadManager.getInstance(getActivity()).sendDelayedMessage(msg, 1000);
            downloadAdapter.getStatusMap().put(entityWaiting.getUrl(), "downloading");
        }
        mDownloadmanagerAllstartTv.setText("全部暂停");
        mDownloadmanagerAllstartTv.setTextColor(ContextCompat.getColor(getContext(), R.color.btn_gray));
    }

    /**
     * Bound to the empty view's button; opens MainActivity through launchWithSkip with 0.
     */
    private void openHomePage(View v) {
        MainActivity.launchWithSkip(getActivity(), 0);
    }

    /**
     * The first finger-down after opening with a target url drops that url and the adapter
     * keyword; after that targetUrl is null and touches do nothing here.
     */
    private void onDispatchTouch(View view, MotionEvent ev) {
        if (targetUrl != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            targetUrl = null;
            downloadAdapter.setKeyword(null);
        }
    }

    /**
     * Queues message 292 per in-progress url with the same 1000 ms delay, then pauses all
     * downloads through the manager at once and resets the button to "全部开始"; the status map is not
     * changed here.
     */
    public void pauseAllDownloads() {
        for (DownloadEntity entityWaiting : downloadAdapter.getWaitingTasks()) {
            DownloadManager.getInstance(getActivity()).setLastClickTime(entityWaiting.getUrl(), System.currentTimeMillis());
            Message msg = Message.obtain();
            msg.what = 292;
            msg.obj = (entityWaiting).getUrl();
            DownloadManager.getInstance(getActivity()).sendDelayedMessage(msg, 1000);
        }
        DownloadManager.getInstance(getContext()).pauseAllDownloads();
        mDownloadmanagerAllstartTv.setText("全部开始");
        mDownloadmanagerAllstartTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_font));
    }

    /**
     * Url passed in by the launching intent; onResume scrolls to it and the first touch clears it.
     */
    private String targetUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.downloadmanager;
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        // The intent's "path" and "url" extras are read once here; a non-null path triggers
        // checkPluginInstall at the end, after the adapter exists.
        String path = getActivity().getIntent().getStringExtra("path");
        targetUrl = getActivity().getIntent().getStringExtra("url");
        scrolledToTarget = false;
        headLayoutParams = (RelativeLayout.LayoutParams) mDownloadmanagerHeadRl.getLayoutParams();
        mNoDataSkip.setVisibility(View.GONE);
        mNoDataSkipHintTv.setText("暂无下载");
        mNoDataSkipBtn.setText("去首页看看");
        mNoDataSkipBtn.setOnClickListener(v -> openHomePage(v));
        mDownloadmanagerRv.setHasFixedSize(true);
        // The adapter gets the empty view and the target url, and is set before the layout manager
        // and scroll listener that read its lists.
        downloadAdapter = new DownloadManagerAdapter(getActivity(), mNoDataSkip, targetUrl);
        mDownloadmanagerRv.setAdapter(downloadAdapter);

        // Subclassed so the pinned header is recomputed after each layout; pinnedHeadListener is
        // assigned at the addOnScrollListener call further down.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // A task paused, started or done scrolls nothing, so the pinned head also follows
                // each layout of the list.
                pinnedHeadListener.onScrolled(mDownloadmanagerRv, 0, 0);
            }
        };
        mDownloadmanagerRv.setLayoutManager(layoutManager);

        ((SimpleItemAnimator) mDownloadmanagerRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // With no finished tasks, any visible row shows the in-progress title; otherwise first
        // rows 0..doneSize show "已完成" without the start button and later rows show the in-progress
        // title. For example with doneSize 3, first row 2 shows "已完成" and first row 4 shows
        // in-progress; a first position of -1 hides the header.
        mDownloadmanagerRv.addOnScrollListener(pinnedHeadListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                if (downloadAdapter.getDoneTasks().isEmpty()) {
                    if (first >= 0) {
                        mDownloadmanagerHeadRl.setVisibility(View.VISIBLE);
                        mDownloadmanagerTaskTv.setText(R.string.downloading);
                        mDownloadmanagerAllstartTv.setVisibility(View.VISIBLE);
                    } else {
                        mDownloadmanagerHeadRl.setVisibility(View.GONE);
                    }
                } else {
                    if (first >= 0 && first <= downloadAdapter.getDoneTasks().size()) {
                        mDownloadmanagerHeadRl.setVisibility(View.VISIBLE);
                        mDownloadmanagerTaskTv.setText("已完成");
                        mDownloadmanagerAllstartTv.setVisibility(View.GONE);
                    } else if (first >= downloadAdapter.getDoneTasks().size() + 1) {
                        mDownloadmanagerHeadRl.setVisibility(View.VISIBLE);
                        mDownloadmanagerTaskTv.setText(R.string.downloading);
                        mDownloadmanagerAllstartTv.setVisibility(View.VISIBLE);
                    } else {
                        mDownloadmanagerHeadRl.setVisibility(View.GONE);
                    }
                }
                downloadAdapter.showAllStart(mDownloadmanagerAllstartTv);
                // When the last finished row is at the top and its bottom edge is within the
                // header's height, topMargin goes negative so the header is pushed up; for example
                // height 48 and bottom 30 gives -18. In every other case the margin returns to 0.
                if (downloadAdapter.getDoneTasks().size() != 0) {
                    if (first == downloadAdapter.getDoneTasks().size()) {
                        int bottom = layoutManager.findViewByPosition(first).getBottom();
                        if (bottom <= mDownloadmanagerHeadRl.getHeight()) {
                            headLayoutParams.topMargin = bottom - mDownloadmanagerHeadRl.getHeight();
                            mDownloadmanagerHeadRl.setLayoutParams(headLayoutParams);
                        } else {
                            headLayoutParams.topMargin = 0;
                            mDownloadmanagerHeadRl.setLayoutParams(headLayoutParams);
                        }
                    } else {
                        headLayoutParams.topMargin = 0;
                        mDownloadmanagerHeadRl.setLayoutParams(headLayoutParams);
                    }
                } else {
                    headLayoutParams.topMargin = 0;
                    mDownloadmanagerHeadRl.setLayoutParams(headLayoutParams);
                }
            }
        });
        mDownloadmanagerRv.setOnDispatchTouchListener((view, ev) -> onDispatchTouch(view, ev));
        if (path != null) {
            downloadAdapter.checkPluginInstall(path);
        }
    }

    /**
     * A push from "plugin_install" carries an APK path to check, the same as the path extra in
     * initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBMiPush ebMiPush) {
        if ("plugin_install".equals(ebMiPush.getFrom())) {
            String path = (String) ebMiPush.getObj();
            downloadAdapter.checkPluginInstall(path);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused no observer is attached, so onResume reloads the lists instead of relying
        // on updates that were not received.
        DownloadManager.getInstance(getActivity()).removeObserver(downloadListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lists are reloaded before the observer is added and the adapter refreshed, so incoming
        // changes apply to fresh lists.
        downloadAdapter.loadTasks();
        DownloadManager.getInstance(getActivity()).addObserver(downloadListener);
        downloadAdapter.notifyDataSetChanged();
        if (downloadAdapter.getWaitingTasks().isEmpty() && downloadAdapter.getDoneTasks().isEmpty()) {
            mNoDataSkip.setVisibility(View.VISIBLE);
        } else {
            mNoDataSkip.setVisibility(View.GONE);
        }
        // Scrolls to targetUrl once: finished tasks are searched first, then in-progress ones; if
        // it is in neither, the flag stays false and the next resume tries again.
        if (targetUrl != null && !scrolledToTarget) {
            int doneSize = downloadAdapter.getDoneTasks().size();
            for (int i = 0; i < doneSize; i++) {
                if (downloadAdapter.getDoneTasks().get(i).getUrl().equals(targetUrl)) {
                    mDownloadmanagerRv.scrollToPosition(i + 1); // header view 会占一个位置
                    scrolledToTarget = true;
                    return;
                }
            }
            int waitingSize = downloadAdapter.getWaitingTasks().size();
            for (int i = 0; i < waitingSize; i++) {
                if (downloadAdapter.getWaitingTasks().get(i).getUrl().equals(targetUrl)) {
                    mDownloadmanagerRv.scrollToPosition(downloadAdapter.getWaitingSectionStart() + i + 1); // header view 会占一个位置
                    scrolledToTarget = true;
                    return;
                }
            }
        }
    }

    /**
     * On an "安装" package event, the package name maps back to a download url and then to its
     * finished-list index. The last task overall clears everything and shows the empty view; the
     * last finished task removes header and row (rows 0 and 1); otherwise only row index+1 is
     * removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPackage ebPackage) {
        String packageName = ebPackage.getPackageName();
        String packageId = downloadAdapter.getPackageId(packageName);
        if (packageId != null) {
            Integer position = downloadAdapter.getPosition(packageId);
            if (position != null && "安装".equals(ebPackage.getType())) {
                if (downloadAdapter.getWaitingTasks().isEmpty() && downloadAdapter.getDoneTasks().size() == 1) {
                    downloadAdapter.getDoneTasks().remove((int) position);
                    // The map is cleared rather than rebuilt because neither list has any tasks
                    // left.
                    downloadAdapter.getPositionMap().clear();
                    downloadAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, 0));
                    if (mNoDataSkip.getVisibility() == View.GONE) {
                        mNoDataSkip.setVisibility(View.VISIBLE);
                    }
                } else if (downloadAdapter.getDoneTasks().size() == 1) { //只剩一个任务，要删除两个 view
                    downloadAdapter.getDoneTasks().remove((int) position);
                    downloadAdapter.rebuildPositionMap();
                    downloadAdapter.notifyItemRangeRemoved(0, 2);
                    EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, downloadAdapter.getWaitingTasks().size()));

                } else {
                    downloadAdapter.getDoneTasks().remove((int) position);
                    downloadAdapter.rebuildPositionMap();
                    downloadAdapter.notifyItemRemoved(position + 1);
                    EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, downloadAdapter.getWaitingTasks().size()));

                }
            }
        }
    }

    /**
     * Switching away from position 0 empties removedIds, so urls removed earlier can be added
     * again by downloadListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch ebuis) {
        if ("DownloadManagerActivity".equals(ebuis.getFrom())) {
            if (ebuis.getPosition() != 0) {
                downloadAdapter.getRemovedIds().clear();
            }
        }
    }
}
