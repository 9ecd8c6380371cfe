/*
 * Shows the current user's game ratings as a list. MyRatingViewModel supplies the paged data and
 * MyRatingAdapter draws the rows. The adapter is built once over the fragment's view model. When
 * an edited rating comes back through onActivityResult, its vote, reply, content, star and voted
 * values are copied onto the matching row, and that row is redrawn. onViewCreated fills the
 * empty-state texts and sends its button to the home screen, and view lookups go through a cache
 * that is cleared in onDestroyView.
 */
package com.gh.gamecenter.gamedetail.myrating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.ghyx.game.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyRatingFragment extends ListFragment<MyRating, MyRatingViewModel> {
    /**
     * Kept for the fragment's lifetime so that onActivityResult works on the same data list the
     * screen shows.
     */
    private MyRatingAdapter adapter;

    @Override
    public BaseListAdapter<?> createAdapter() {
        // Later calls return the existing adapter instead of building a second one over the same
        // view model.
        if (adapter == null) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

            String mEntrance = this.mEntrance;
            Intrinsics.checkNotNullExpressionValue(mEntrance, "mEntrance");
            ListViewModel mListViewModel = this.mListViewModel;
            Intrinsics.checkNotNullExpressionValue(mListViewModel, "mListViewModel");
            // The cast relies on mListViewModel being the MyRatingViewModel returned by
            // createViewModel.
            adapter = new MyRatingAdapter(requireContext, mEntrance, (MyRatingViewModel) mListViewModel);
        }
        return adapter;
    }

    @Override
    protected MyRatingViewModel createViewModel() {
        // Scoped to this fragment, so the same instance survives configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(MyRatingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…ingViewModel::class.java)");
        return (MyRatingViewModel) viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_nodata_skip_new;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; any other result is ignored.
        if (100 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing intent or a missing extra leaves the position at -1.
                int position = data != null ? data.getIntExtra("DATA_POSITION_TAG", -1) : -1;
                BaseListAdapter<?> baseListAdapter = adapter;
                List<?> dataList = baseListAdapter != null ? baseListAdapter.getDataList() : null;
                MyRating myRating = dataList != null ? (MyRating) CommonUtilsKt.safelyGetInRelease(dataList,
                        position) : null;
                // The updated comment is read as a parcelable keyed by the RatingComment simple
                // class name.
                RatingComment myRatingComment = data != null ?
                        (RatingComment) data.getParcelableExtra(RatingComment.class.getSimpleName()) : null;
                // If the comment is absent, the row is reset to zero votes, zero replies, empty
                // content and zero stars. A comment with vote 5 and star 4 sets exactly those
                // values.
                if (myRating != null) {
                    myRating.setVote(myRatingComment != null ? myRatingComment.getVote() : 0);
                }
                if (myRating != null) {
                    myRating.setReply(myRatingComment != null ? myRatingComment.getReply() : 0);
                }
                if (myRating != null) {
                    String content = myRatingComment != null ? myRatingComment.getContent() : null;
                    myRating.setContent(content != null ? content : "");
                }
                if (myRating != null) {
                    myRating.setStar(myRatingComment != null ? myRatingComment.getStar() : 0);
                }
                if (myRating != null) {
                    // voted is copied only when the row already has a MeEntity; otherwise it is
                    // left as it was.
                    MeEntity me = myRating.getMe();
                    if (me != null) {
                        MeEntity commentMe = myRatingComment != null ? myRatingComment.getMe() : null;
                        me.setVoted(commentMe != null ? commentMe.isVoted() : false);
                    }
                }

                // Redraws just the changed row rather than the whole list.
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView reuse_none_skip_tv_hint = (TextView) _$_findCachedViewById(R.id.reuse_none_skip_tv_hint);
        Intrinsics.checkNotNullExpressionValue(reuse_none_skip_tv_hint, "reuse_none_skip_tv_hint");
        // Hint text for the no-data layout.
        reuse_none_skip_tv_hint.setText("你还未有游戏评论，赶紧发表一个吧~");

        // 跳转到首页
        TextView reuse_nodata_skip_tv_btn = (TextView) _$_findCachedViewById(R.id.reuse_nodata_skip_tv_btn);
        Intrinsics.checkNotNullExpressionValue(reuse_nodata_skip_tv_btn, "reuse_nodata_skip_tv_btn");
        reuse_nodata_skip_tv_btn.setText("去首页看看");
        ((TextView) _$_findCachedViewById(R.id.reuse_nodata_skip_tv_btn)).setOnClickListener(v -> {
            // Opens the main screen with skip index 0, then records a tracking event for this
            // button.
            MainActivity.launchWithSkip(requireContext(), 0);
            TrackUtils2.logEvent("我的光环_新", "我的游戏评论", "去首页看看");
        });
    }

    /**
     * Maps view ids to views found under getView(), so repeated lookups skip findViewById.
     */
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. A null lookup result is stored but not treated
     * as a hit, so that id is searched again next time.
     */
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View cachedView = (View) _$_findViewCache.get(viewId);
        if (cachedView == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            cachedView = root.findViewById(viewId);
            _$_findViewCache.put(viewId, cachedView);
        }
        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views from the destroyed hierarchy, so a recreated view is
        // looked up fresh.
        _$_clearFindViewByIdCache();
    }
}
