/*
 * Base fragment that builds its view once in onCreate, keeps it and hands the same view back from
 * every onCreateView, so the layout and its bound fields outlive a destroyed view. onCreate also
 * works out the entrance channel and registers with EventBus, which onDestroy undoes. If the
 * subclass asks for it, onCreate also observes SyncDataManager, so adapter rows are refreshed when
 * synced data changes. A WeakHandler runs posted work and messages, and its queue is cleared on
 * destroy. The rest are empty hooks and helpers for subclasses, plus title clicks passed down to
 * child fragments.
 */
package com.gh.base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gh.base.OnListClickListener;
import com.gh.base.OnRequestCallBackListener;
import com.gh.common.syncpage.SyncDataEntity;
import com.gh.common.syncpage.SyncDataManager;
import com.gh.common.syncpage.SyncPage;
import com.gh.gamecenter.eventbus.EBMiPush;
import com.gh.gamecenter.normal.ToolbarController;

import com.fenvifen.OnTitleClickListener;
import com.fenvifen.utils.RuntimeUtils;
import com.fenvifen.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T> extends Fragment implements OnRequestCallBackListener<T>, View.OnClickListener,
        OnListClickListener, OnTitleClickListener {

    /**
     * Holds the fragment only through a weak reference, so pending posts don't keep it alive;
     * onDestroy removes all of its callbacks and messages.
     */
    public final Handler mBaseHandler = new WeakHandler(this);

    /**
     * The view made in onCreate and returned by onCreateView each time; it is null until onCreate
     * has run.
     */
    protected View mCachedView;
    /**
     * False after onCreate and after each onResume, true after each onPause.
     */
    protected boolean isEverPause;

    private void initSyncPageObserver() {
        // Observed with the fragment itself as owner, so updates follow the fragment's lifecycle
        // rather than its view's.
        SyncDataManager.INSTANCE.getLiveData().observe(BaseFragment.this, this::handleSyncPages);
    }

    public String mEntrance = "";
    /**
     * Wall-clock milliseconds of the latest onResume.
     */
    public long startPageTime = 0;

    protected boolean useButterKnife() {
        return true;
    }

    protected void handleMessage(Message msg) {
    }

    /**
     * onClick ignores the return value.
     */
    protected boolean handleOnClick(View view) {
        return true;
    }

    /**
     * A non-null view returned here is used instead of inflating getLayoutId().
     */
    protected View getInflatedLayout() {
        return null;
    }

    protected boolean addSyncPageObserver() {
        return false;
    }

    @SuppressLint({"HandlerLeak", "ShowToast", "SetTextI18n", "InflateParams"})
    protected void initView(final View view) {
    }

    /**
     * Subscribes on the io scheduler and delivers results on the main thread; the caller still has
     * to subscribe.
     */
    protected <K> Observable<K> asyncCall(Observable<K> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds a hide for every child fragment to the given transaction; committing it is left to the
     * caller.
     */
    protected void hideFragments(FragmentTransaction fragmentTransaction) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            fragmentTransaction.hide(f);
        }
    }

    public boolean isEverPause() {
        return isEverPause;
    }

    @Override
    public void loadDone(T data) {
    }

    @Override
    public void loadDone() {
    }

    /**
     * For each adapter position, getSyncData gives a pair of sync id and row data. Every entity
     * with that id is passed to applySyncData, and the row is refreshed only when that returns
     * true. Example: with entities for ids a and b, and rows 0 to 2 where only row 1 has id b,
     * only row 1 is notified. Nothing happens unless provideSyncAdapter returns a SyncPage.
     */
    private void handleSyncPages(List list) {
        try {
            List removeEntities = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                RecyclerView.Adapter adapter = provideSyncAdapter();
                if (!(adapter instanceof SyncPage)) {
                    return;
                }

                for (int i = 0; i < adapter.getItemCount(); i++) {
                    kotlin.Pair<String, Object> pair = ((SyncPage) adapter).getSyncData(i);
                    if (pair != null) {

                        for (Object obj : list) {
                            SyncDataEntity syncEntity = ((SyncDataEntity) obj);
                            if (syncEntity.getSyncId().equals(pair.getFirst()) && SyncDataManager.INSTANCE.applySyncData(pair.getSecond(), syncEntity)) {
                                adapter.notifyItemChanged(i);

                                if (syncEntity.getRemove()) {
                                    removeEntities.add(syncEntity);
                                }
                            }
                        }
                    }
                }

                // Entities marked for removal are dropped from SyncDataManager 2000 ms after the
                // rows were updated. The delay runs on mBaseHandler, so onDestroy cancels it.
                mBaseHandler.postDelayed(() -> {
                    SyncDataManager.removeSyncData(removeEntities);
                }, 2000);
            }
        } catch (Exception e) {
            // Any exception, including from a list element that is not a SyncDataEntity, is
            // printed, and the rest of the update and the delayed removal are skipped.
            e.printStackTrace();
        }
    }

    protected RecyclerView.Adapter provideSyncAdapter() {
        return null;
    }

    @Override
    public void loadError() {
    }

    @Override
    public void loadEmpty() {
    }

    public void postDelayedRunnable(Runnable runnable, long time) {
        mBaseHandler.postDelayed(runnable, time);
    }

    protected void postRunnable(Runnable runnable) {
        mBaseHandler.post(runnable);
    }

    /**
     * State hooks of a screen that loads its content: the content is shown, loading failed, or
     * there is nothing to show. Nothing here; screens with such views override them.
     */
    public void showContent() {
    }

    public void showError() {
    }

    public void showEmpty() {
    }

    public void toast(@StringRes int text) {
        toast(getString(text));
    }

    public void toastLong(@StringRes int text) {
        toastLong(getString(text));
    }

    /**
     * Sets the arguments and returns this, so creation and arguments can be chained.
     */
    public BaseFragment with(Bundle bundle) {
        setArguments(bundle);
        return this;
    }

    public void toast(String toast) {
        Utils.showToast(getContext(), toast);
    }

    public void toastLong(String text) {
        RuntimeUtils.getInstance().showLongToast(getContext(), text);
    }

    protected abstract int getLayoutId();

    @Override
    public void onClick(View v) {
        handleOnClick(v);
    }

    @Override
    public <LIST> void onListClick(View v, int position, LIST key) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending posts, including the delayed sync removal, are dropped so nothing runs on a
        // destroyed fragment.
        mBaseHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(BaseFragment.this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 得到入口渠道
        Intent intent = getActivity().getIntent();
        // The entrance comes first from the host activity's intent, then from the arguments. An
        // empty value becomes "(unknown)", so mEntrance is never empty after onCreate.
        mEntrance = intent.getStringExtra("entrance");
        if (TextUtils.isEmpty(mEntrance) && getArguments() != null) {
            mEntrance = getArguments().getString("entrance");
        }
        if (TextUtils.isEmpty(mEntrance)) {
            mEntrance = "(unknown)";
        }
        isEverPause = false;
        // EventBus registration needs at least one @Subscribe method, which onDummyEvent supplies
        // even when a subclass has none.
        EventBus.getDefault().register(BaseFragment.this);

        // The view is built here, before onCreateView, so ButterKnife binding and initView run
        // once per fragment rather than once per view. Binding comes first, so initView sees the
        // bound fields.
        mCachedView = getInflatedLayout();
        if (mCachedView == null) {
            mCachedView = View.inflate(getContext(), getLayoutId(), null);
        }

        if (useButterKnife()) {
            ButterKnife.bind(BaseFragment.this, mCachedView);
        }
        initView(mCachedView);

        // addSyncPageObserver defaults to false, so syncing is opt-in.
        if (addSyncPageObserver()) {
            initSyncPageObserver();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached view may still sit in a parent from an earlier view, and Android rejects a
        // view that already has a parent. So it is removed from the container and from its current
        // parent before being returned.
        if (null != container) {
            container.removeView(mCachedView);
            if (mCachedView != null && mCachedView.getParent() instanceof ViewGroup) {
                final ViewGroup parent = (ViewGroup) mCachedView.getParent();
                parent.removeView(mCachedView);
            }
        }

        return mCachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onParentActivityFinish() {
        // Do nothing
    }

    /**
     * Back press passed on by the host screen; true means it was consumed here.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Touch events passed on by the host screen.
     */
    public void onTouchEvent(MotionEvent event) {
    }

    /**
     * Toolbar menu clicks passed on by the host screen.
     */
    public void onMenuItemClick(MenuItem item) {
    }

    /**
     * Inflates a menu into the host screen's toolbar; its clicks come back through
     * onMenuItemClick. Nothing when the host has no toolbar.
     */
    public void initMenu(int menuRes) {
        if (getActivity() instanceof ToolbarController) {
            ((ToolbarController) getActivity()).inflateMenu(menuRes);
        }
    }

    /**
     * An item of the host toolbar's menu, null when the host has no toolbar or no such item.
     */
    public MenuItem getItemMenu(int id) {
        if (getActivity() instanceof ToolbarController) {
            return ((ToolbarController) getActivity()).findMenuItem(id);
        }
        return null;
    }

    /**
     * Sets the title of the host screen's toolbar; nothing when the host has no toolbar.
     */
    public void setNavigationTitle(String title) {
        if (getActivity() instanceof ToolbarController) {
            ((ToolbarController) getActivity()).setTitle(title);
        }
    }

    public void setNavigationTitle(@StringRes int titleRes) {
        setNavigationTitle(getString(titleRes));
    }

    @Override
    public void onPause() {
        super.onPause();
        isEverPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isEverPause = false;
        startPageTime = System.currentTimeMillis();
    }

    /**
     * Lets the EventBus registration in onCreate find a subscriber method; the event itself is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDummyEvent(EBMiPush event) {
        // Do nothing
    }

    @Override
    public void onTitleClick() {
        // Passes a title click on to each child fragment that implements OnTitleClickListener.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof OnTitleClickListener) {
                ((OnTitleClickListener) fragment).onTitleClick();
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to a fragment. Messages reach the fragment's
     * handleMessage only while the fragment is still reachable, and are dropped once it has been
     * collected.
     */
    protected static class WeakHandler extends Handler {
        private final WeakReference<BaseFragment> fragmentRef;

        @SuppressWarnings("unchecked")
        WeakHandler(BaseFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment baseFragment = this.fragmentRef.get();

            if (baseFragment != null) {
                baseFragment.handleMessage(msg);
            }
        }
    }
}
