/*
 * Shows a game's rating comments in a list whose type comes from the "location" argument: RATING,
 * where the adapter also carries the game's Rating from the view model, or other types such as
 * FOLD_RATING with its folded-comment notice. The type picks the layout, view model,
 * pull-to-refresh, item spacing and how empty or failed loads are shown. The rating LiveData is
 * pushed into the adapter, and login events or a 222 result trigger loadInitial. Each load
 * callback ends in scrollToCommentBar, which scrolls once when skipGameComment was passed as true.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.iinterface.IScrollable;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.Star;
import com.gh.gamecenter.eventbus.EBReuse;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RatingFragment extends ListFragment<RatingComment, RatingListViewModel> implements IScrollable {
    /**
     * Shared instance holding the score-bar logic; both static bind methods below delegate to it.
     */
    public static final ScoreBarBinder Companion = new ScoreBarBinder(null);
    private HashMap _$_findViewCache;
    public RatingAdapter adapter;
    /**
     * Null when there are no arguments. Only TRUE makes scrollToCommentBar act, and it turns FALSE
     * after the first attempt, so later loads leave the scroll position alone.
     */
    private Boolean skipGameComment = null;
    /**
     * Set in onCreate before super.onCreate and read by createViewModel, getLayoutId, the load
     * callbacks and the item decoration.
     */
    private RatingListViewModel.RatingType location;

    /**
     * Needs adapter item 0 to be laid out. If it is not, the flag stays TRUE and the next load
     * callback tries again. Once item 0 exists, the flag turns FALSE even when item 0 has no
     * all_comment_bar, so the scroll is attempted only once.
     */
    public void scrollToCommentBar() {
        if (!Boolean.TRUE.equals(this.skipGameComment)) {
            return;
        }
        View findViewByPosition = this.layoutManager.findViewByPosition(0);
        if (findViewByPosition != null) {
            final View findViewById = findViewByPosition.findViewById(R.id.all_comment_bar);
            if (findViewById != null) {
                // Runs 500 ms later on the base handler and smooth-scrolls by the bar's getTop,
                // its offset inside its parent.
                this.mBaseHandler.postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        RatingFragment.this.mListRv.smoothScrollBy(0, findViewById.getTop());
                    }
                }, 500);
            }
            this.skipGameComment = Boolean.FALSE;
        }
    }

    @Override // com.gh.gamecenter.baselist.ListFragment
    public void onLoadEmpty() {
        if (this.location == RatingListViewModel.RatingType.RATING && this.mListViewModel.getRatingLiveData().getValue() != null) {
            RatingAdapter ratingAdapter = this.adapter;
            if (ratingAdapter != null) {
                ratingAdapter.updateLoadStatus(LoadStatus.LIST_OVER);
            }
            showList();
            scrollToCommentBar();
            RatingAdapter ratingAdapter2 = this.adapter;
            // Only when the view model's params are empty is the rating's existComment set to
            // false and every row rebound. With any param set, the flag keeps its value.
            if ((ratingAdapter2 != null ? ratingAdapter2.getRating() : null) != null && this.mListViewModel.getParams().isEmpty()) {
                RatingAdapter ratingAdapter3 = this.adapter;
                if (ratingAdapter3 != null) {
                    Rating rating = ratingAdapter3.getRating();
                    if (rating != null) {
                        rating.setExistComment(false);
                    }
                }
                RecyclerView.Adapter recyclerAdapter = this.adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            return;
        }
        super.onLoadEmpty();
    }

    @Override // com.gh.gamecenter.baselist.ListFragment
    public void onLoadDone() {
        super.onLoadDone();
        // The rating tab loads one page (no load more): with it the list is over, so the footer
        // shows its end (the link to the folded comments) as onLoadEmpty does for an empty page.
        if (this.location == RatingListViewModel.RatingType.RATING && this.adapter != null) {
            this.adapter.updateLoadStatus(LoadStatus.LIST_OVER);
        }
        scrollToCommentBar();
    }

    @Override // com.gh.gamecenter.baselist.ListFragment
    public void onLoadFailed() {
        if (this.location == RatingListViewModel.RatingType.RATING && this.mListViewModel.getRatingLiveData().getValue() != null) {
            RatingAdapter ratingAdapter = this.adapter;
            if (ratingAdapter != null) {
                // Submitting an empty list drops comment rows left from an earlier load, so stale
                // comments do not sit above the failure footer.
                ratingAdapter.submitData(new ArrayList<>());
            }
            RatingAdapter ratingAdapter2 = this.adapter;
            if (ratingAdapter2 != null) {
                ratingAdapter2.updateLoadStatus(LoadStatus.LIST_FAILED);
            }
            showList();
            scrollToCommentBar();
        } else {
            super.onLoadFailed();
        }
    }

    /**
     * After a login the rating and the list load again. Not the list's showLoading (which runs on
     * every start): the view model loads the rating and list once by itself when it is made.
     */
    public void showLoadingAndReload() {
        // Hides both reuse views and the list and shows the loading view. loadInitial then runs
        // 500 ms later on the base handler, so the loading view is on screen before the reload
        // starts.
        LinearLayout noConnection = this.mReuseNoConn;
        if (noConnection != null) {
            noConnection.setVisibility(View.GONE);
        }
        LinearLayout noData = this.mReuseNoData;
        if (noData != null) {
            noData.setVisibility(View.GONE);
        }
        View loading = this.mListLoading;
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        this.mListRv.setVisibility(View.GONE);
        this.mBaseHandler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                RatingFragment.this.mListViewModel.loadInitial();
            }
        }, 500);
    }

    public int getPageSize() {
        return 5;
    }

    @Override // com.gh.gamecenter.baselist.ListFragment
    protected RatingAdapter createAdapter() {
        if (this.adapter == null) {
            Bundle arguments = getArguments();
            boolean directComment = arguments != null ? arguments.getBoolean("directComment", false) : false;
            Context context = requireContext();
            RatingListViewModel listViewModel = this.mListViewModel;
            this.adapter = new RatingAdapter(context, listViewModel, directComment, this.mEntrance);
        }
        RatingAdapter ratingAdapter = this.adapter;
        Objects.requireNonNull(ratingAdapter);
        return ratingAdapter;
    }

    @Override // com.gh.gamecenter.baselist.ListFragment
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override // com.gh.gamecenter.baselist.ListFragment
    protected boolean shouldLoadOnCreate() {
        // The view model loads by itself when made; RATING's list only after the rating, which
        // onLoadEmpty and onLoadFailed read.
        return false;
    }

    @Override // com.gh.gamecenter.baselist.ListFragment
    protected RatingListViewModel createViewModel() {
        HaloApp instance = HaloApp.getInstance();
        Application application = instance.getApplication();
        Bundle arguments = getArguments();
        GameEntity gameEntity = (GameEntity) (arguments != null ? arguments.getParcelable("GameEntity") : null);
        Objects.requireNonNull(gameEntity);
        RatingListViewModel.RatingType ratingType = this.location;
        Objects.requireNonNull(ratingType);
        ViewModel viewModel = ViewModelProviders.of(this, new RatingListViewModel.RatingListViewModelFactory(application, gameEntity, ratingType)).get(RatingListViewModel.class);
        return (RatingListViewModel) viewModel;
    }

    @Override // com.gh.gamecenter.baselist.ListFragment
    protected int getLayoutId() {
        // Every non-RATING type gets fragment_list_fold_rating, the layout where onViewCreated
        // looks up foldRatingReasonTv for FOLD_RATING.
        return this.location == RatingListViewModel.RatingType.RATING ? super.getLayoutId() : R.layout.fragment_list_fold_rating;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A 222 OK result reloads through loadInitial. 223 or 224 OK results go to the adapter
        // with their request code and data. Any other code, or any non-OK result, is ignored.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            this.mListViewModel.loadInitial();
        } else if ((requestCode == 223 || requestCode == 224) && resultCode == Activity.RESULT_OK) {
            RatingAdapter ratingAdapter = this.adapter;
            if (ratingAdapter != null) {
                ratingAdapter.handleEditResult(requestCode, intent);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        Bundle arguments = getArguments();
        // A missing argument, or one that is not a RatingType, falls back to RATING; location is
        // assigned before super.onCreate because createViewModel throws while it is null.
        RatingListViewModel.RatingType ratingType = (arguments != null ? arguments.getSerializable("location") : null) instanceof RatingListViewModel.RatingType ? (RatingListViewModel.RatingType) arguments.getSerializable("location") : null;
        if (ratingType == null) {
            ratingType = RatingListViewModel.RatingType.RATING;
        }
        this.location = ratingType;
        super.onCreate(bundle);
        Bundle arguments2 = getArguments();
        // getBoolean gives false for an absent key, so with arguments present the flag is FALSE
        // rather than null.
        this.skipGameComment = arguments2 != null ? Boolean.valueOf(arguments2.getBoolean("skipGameComment")) : null;
        this.mListRv.setPadding(CommonUtilsKt.dpToPxFromApp(20.0f), 0, CommonUtilsKt.dpToPxFromApp(20.0f), 0);
        ViewGroup viewGroup = this.mListRefresh;
        if (viewGroup != null) {
            viewGroup.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));
        }
        SwipeRefreshLayout swipeRefreshLayout = this.mListRefresh;
        if (swipeRefreshLayout != null) {
            // Pull-to-refresh is off for RATING only.
            swipeRefreshLayout.setEnabled(this.location != RatingListViewModel.RatingType.RATING);
        }
        // Every emitted Rating, null included, replaces the adapter's rating and rebinds all rows.
        // Observing with the fragment as owner stops delivery once the fragment is destroyed.
        this.mListViewModel.getRatingLiveData().observe(this, new Observer<Rating>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Rating rating) {
                RatingAdapter ratingAdapter = RatingFragment.this.adapter;
                if (ratingAdapter != null) {
                    ratingAdapter.setRating(rating);
                }
                RatingAdapter ratingAdapter2 = RatingFragment.this.adapter;
                if (ratingAdapter2 != null) {
                    ratingAdapter2.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBReuse changed) {
        if ("login_tag".equals(changed.getType())) {
            showLoadingAndReload();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only FOLD_RATING shows the fold reason, whose view comes from the fold layout chosen in
        // getLayoutId.
        if (this.location == RatingListViewModel.RatingType.FOLD_RATING) {
            TextView textView = (TextView) requireView().findViewById(R.id.foldRatingReasonTv);
            SpanTextBuilder spanTextBuilder = new SpanTextBuilder("折叠原因：因违反《示例平台评论规则》被管理员折叠");
            // Characters 8..18 cover the bracketed rules title, which opens the rules page
            SpanTextBuilder.addClickableSpan(spanTextBuilder, 8, 18, R.color.theme_font, false, new Function0<Unit>() {
                @Override // kotlin.jvm.functions.Function0
                public Unit invoke() {
                    TrackUtils2.logEvent("折叠评论", "点击评论规则", RatingFragment.this.mListViewModel.getGame().getName());
                    RatingFragment.this.requireContext().startActivity(WebActivity.createCommentRulesIntent(RatingFragment.this.requireContext()));
                    return Unit.INSTANCE;
                }
            });
            textView.setText(spanTextBuilder.build());
            // LinkMovementMethod routes taps to the clickable span; without it the rules text
            // would not respond.
            textView.setMovementMethod(new LinkMovementMethod());
        }
        // Each created view adds a fresh CommentScrollListener, so every drag that starts on this
        // list posts EB_SCROLLING.
        this.mListRv.addOnScrollListener(new CommentScrollListener());
    }

    @Override
    public void scrollToTop() {
        RecyclerView recyclerView = this.mListRv;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void reloadData() {
        // Reloads with LoadType.NORMAL, unlike the 222 result and login paths, which call
        // loadInitial.
        this.mListViewModel.load(LoadType.NORMAL);
    }

    @Override // com.gh.gamecenter.baselist.ListFragment
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The boolean argument is false for RATING and true for every other type; size 12 and the
        // transparent colour are shared by all types.
        return new VerticalItemDecoration(requireContext(), 12.0f, true ^ (this.location == RatingListViewModel.RatingType.RATING), R.color.transparent);
    }

    /**
     * Both static binders call the same setProgressByScore, so for the same bar and Star they give
     * the same progress.
     */
    public static final void bindScoreBar(ProgressBar progressBar, Star star) {
        Companion.setProgressByScore(progressBar, star);
    }

    public static final void bindStarProgress(ProgressBar progressBar, Star star) {
        Companion.setProgressByScore(progressBar, star);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached view lookups so none outlive the destroyed view.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class ScoreBarBinder {
        private ScoreBarBinder() {
        }

        public /* synthetic */ ScoreBarBinder(DefaultConstructorMarker marker) {
            this();
        }

        public final void setProgressByScore(ProgressBar progressBar, Star star) {
            // Three or fewer hits give an empty bar, whatever the star counts are.
            if (star.getHits() <= 3) {
                progressBar.setProgress(0);
                return;
            }
            int score;
            // The bar's view id picks which star count to read and the divisor applied to it; a
            // bar with any other id gets 0.
            switch (progressBar.getId()) {
                case R.id.rating_score_five:
                    score = star.getFive() / 10;
                    break;
                case R.id.rating_score_four:
                    score = star.getFour() / 8;
                    break;
                case R.id.rating_score_one:
                    score = star.getOne() / 2;
                    break;
                case R.id.rating_score_three:
                    score = star.getThree() / 6;
                    break;
                case R.id.rating_score_two:
                    score = star.getTwo() / 4;
                    break;
                default:
                    score = 0;
                    break;
            }
            // Casting score to float avoids integer truncation before the multiply. Example: 40
            // hits and getFour 80 on rating_score_four give 80/8 = 10, then 10/40*100 = 25. With
            // 500 hits and getTwo 16, 16/4 = 4 and 4/500*100 = 0.8, which shows as 1. The per-bar
            // division stays integer, so getFive 5 gives 5/10 = 0 and an empty bar.
            float hits = (float) score / star.getHits() * 100;
            // A non-zero share below one percent still shows as one percent
            progressBar.setProgress((int) (0 < hits && hits < 1 ? 1.0f : hits));
        }
    }
}
