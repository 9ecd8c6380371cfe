/*
 * Shows a paged list of community articles, sorted according to the "type" argument. It remembers
 * the current user's community id and reloads when that id has changed after returning from
 * another screen. A posted-article event resets the footer and triggers a refresh shortly after.
 * While the list scrolls it posts events that hide or show a question button, and scrollToTop lets
 * a host jump back to the first row.
 */
package com.gh.gamecenter.qa.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.qa.entity.ArticleEntity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区文章列表
 */
public final class ArticleListFragment2 extends ListFragment<ArticleEntity, ArticleViewModel> {

    private HashMap viewCache;
    private ArticleListAdapter adapter;
    private ArticleViewModel viewModel;
    /**
     * The community id seen at creation or at the last refresh; onActivityResult compares against
     * it to detect a change.
     */
    private String userId;

    @Override
    protected ArticleListAdapter provideListAdapter() {
        // Created lazily once and cached, so the sync adapter and the event handler work with the
        // same instance.
        ArticleListAdapter it = this.adapter;
        if (it == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            it = new ArticleListAdapter(context);
            this.adapter = it;
        }
        return it;
    }

    @Override
    protected ArticleViewModel createViewModel() {
        // A null factory makes ViewModelProviders use its default factory, scoping the model to
        // this fragment.
        ViewModel viewModel = ViewModelProviders.of(this, null).get(ArticleViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…ider).get(VM::class.java)");
        return (ArticleViewModel) viewModel;
    }

    public final void scrollToTop(boolean smooth) {
        // Any running fling is stopped first so it does not carry on past the jump to position 0.
        mListRv.stopScroll();
        if (smooth) {
            layoutManager.smoothScrollToPosition(mListRv, null, 0);
        } else {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        // Returns early while the community id is unchanged, so the id is stored again and the
        // list refreshed only when the community actually differs.
        if (Intrinsics.areEqual(userManager.getCommunity().getId(), this.userId)) {
            return;
        }
        UserManager newUserManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(newUserManager, "UserManager.getInstance()");
        this.userId = newUserManager.getCommunity().getId();
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The community id and the sort type are set before super.onCreate, so they are in place
        // when the base class setup runs.
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        this.userId = userManager.getCommunity().getId();
        ArticleViewModel model = createViewModel();
        this.viewModel = model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        Bundle arguments = getArguments();
        String type;
        // A missing arguments bundle and a missing "type" key both fall back to an empty sort
        // string.
        if (arguments == null || (type = arguments.getString("type")) == null) {
            type = "";
        }
        model.setSortBy(type);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBReuse reuse) {
        Intrinsics.checkNotNullParameter(reuse, "reuse");
        // 文章发布后刷新
        if (Intrinsics.areEqual("ARTICLE_POSTED_TAG", reuse.getType())) {
            // The adapter may not exist yet, hence the null check; when it does, its load status
            // returns to INIT before the refresh.
            BaseListAdapter wrapper = this.adapter;
            if (wrapper != null) {
                wrapper.updateLoadStatus(LoadStatus.INIT);
            }
            // The refresh runs 100 ms later on the base handler, not directly inside the event
            // callback.
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ArticleListFragment2.this.mListViewModel.load(LoadType.REFRESH);
                }
            }, 100L);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle("社区文章");
        // The listener keeps no state and only posts show and hide events.
        mListRv.addOnScrollListener(new ArticleListFragment2.ScrollListener());
    }

    @Override
    protected RecyclerView.Adapter<?> provideSyncAdapter() {
        return this.adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new VerticalItemDecoration(this.requireContext(), 8.0f, true);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public static final class ScrollListener extends RecyclerView.OnScrollListener {
        ScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // A movement of 10 or less in either direction posts nothing. For example, dy=15 hides
            // the button, dy=-15 shows it, and dy=5 does neither.
            if (dy > 10) {
                EventBus.getDefault().post(new EBTypeChange("EB_HIDE_QUESTION_BUTTON", 3));
            } else if (dy < -10) {
                EventBus.getDefault().post(new EBTypeChange("EB_SHOW_QUESTION_BUTTON", 3));
            }
        }
    }
}
