/*
 * Shows a forum's post list inside ForumDetailFragment and drives inline video autoplay for it.
 * The rows come from ForumPostListViewModel, which is built from the bbs_id and path arguments.
 * The view model also holds a videos list that is read by the same positions as the adapter rows,
 * so a post added at the top is added to both. Scrolling and delayed updates pass the visible
 * range and scroll state to ArticleVideoAutoPlayer, and tell the parent whether the list is at its
 * top so the parent's pull-to-refresh works only there. The playing position is saved on pause and
 * restored on resume, and EventBus events update follow state or remove deleted posts.
 */
package com.gh.gamecenter.forum.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.AppExecutors;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.MD5Utils;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.eventbus.EBDeleteDetail;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.forum.home.ArticleItemVideoView;
import com.gh.gamecenter.forum.home.ArticleVideoAutoPlayer;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.video.detail.CustomManager;
import com.ghyx.game.R;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ForumAnswerListFragment extends ListFragment<AnswerEntity,
        ForumPostListViewModel> {
    private HashMap _$_findViewCache;
    /**
     * Created lazily by getAdapter; the EventBus handlers read this field directly rather than
     * going through getAdapter.
     */
    public AnswerAdapter adapter;
    /**
     * Created at the end of onCreate and null before that, so every user checks it for null.
     */
    public ArticleVideoAutoPlayer videoHelper;
    /**
     * Taken from the "path" argument in onCreate, or "" when absent; it picks which sort
     * onFilterChanged changes.
     */
    private String path = "";
    /**
     * Taken from the "bbs_id" argument in onCreate, or "" when absent.
     */
    private String bbsId = "";
    /**
     * True while the list cannot scroll further up. It is recomputed on each scroll state change
     * and starts true, so the parent can refresh before any scroll happens.
     */
    public boolean isAtTop = true;

    /**
     * Pauses the current video and stores its playback position under the MD5 of its URL, so
     * restoreVideoPosition can find it with the same key. It runs only when a video view exists
     * and the playing position is a valid index into the videos list; with 3 videos, for example,
     * position 3 fails the check and nothing is saved.
     */
    private final void savePlayingVideoPosition() {
        ArticleVideoAutoPlayer autoPlayer = videoHelper;
        if (autoPlayer != null
                && autoPlayer.getCurrentVideoView() != null
                && autoPlayer.getPlayingPosition() >= 0) {
            int playingPosition = autoPlayer.getPlayingPosition();
            ArrayList<ForumVideoEntity> videos;
            int videoCount;
            if (viewModel != null && (videos = viewModel.getVideos()) != null) {
                videoCount = videos.size();
            } else {
                videoCount = 0;
            }
            if (playingPosition < videoCount) {
                ArticleItemVideoView videoView = autoPlayer.getCurrentVideoView();
                if (videoView != null) {
                    videoView.onVideoPause();
                }
                // The position is read after pausing, from the same view; 0 is stored if that view
                // is gone by then.
                ArticleItemVideoView playingView = autoPlayer.getCurrentVideoView();
                long currentPosition = playingView != null
                        ? playingView.getCurrentPosition() : 0L;
                ArrayList<ForumVideoEntity> videoList;
                ForumVideoEntity entity;
                if (viewModel != null && (videoList = viewModel.getVideos()) != null) {
                    entity = CommonUtilsKt
                            .safelyGetInRelease(videoList, autoPlayer.getPlayingPosition());
                } else {
                    entity = null;
                }
                // A null lookup result from safelyGetInRelease means no URL to key on, so nothing
                // is saved.
                if (entity != null) {
                    ArticleVideoAutoPlayer.VideoPlayRecordStore videoPlayRecordStore =
                            ArticleVideoAutoPlayer.Companion;
                    String contentMD5 = MD5Utils.getContentMD5(entity.getUrl());
                    videoPlayRecordStore.savePlayRecord(contentMD5, currentPosition);
                }
            }
        }
    }

    /**
     * Looks up the position saved for the current video's URL, using the same guards and key as
     * savePlayingVideoPosition, and passes it to VideoStateRunnable.
     */
    private final void restoreVideoPosition() {
        ArticleVideoAutoPlayer autoPlayer = videoHelper;
        if (autoPlayer != null
                && autoPlayer.getCurrentVideoView() != null
                && autoPlayer.getPlayingPosition() >= 0) {
            int playingPosition = autoPlayer.getPlayingPosition();
            ArrayList<ForumVideoEntity> videos;
            int videoCount;
            if (viewModel != null && (videos = viewModel.getVideos()) != null) {
                videoCount = videos.size();
            } else {
                videoCount = 0;
            }
            if (playingPosition < videoCount) {
                ArrayList<ForumVideoEntity> videoList;
                ForumVideoEntity entity;
                if (viewModel != null && (videoList = viewModel.getVideos()) != null) {
                    entity = CommonUtilsKt
                            .safelyGetInRelease(videoList, autoPlayer.getPlayingPosition());
                } else {
                    entity = null;
                }
                if (entity != null) {
                    ArticleVideoAutoPlayer.VideoPlayRecordStore videoPlayRecordStore =
                            ArticleVideoAutoPlayer.Companion;
                    String contentMD5 = MD5Utils.getContentMD5(entity.getUrl());

                    long playRecord = videoPlayRecordStore.getPlayRecord(contentMD5);
                    VideoStateRunnable videoStateRunnable = new VideoStateRunnable(autoPlayer, playRecord);
                    // The runnable runs 50 ms later on the base handler. There it resumes the
                    // player when the stored value is non-zero, or releases it otherwise.
                    mBaseHandler.postDelayed(videoStateRunnable, 50L);
                }
            }
        }
    }

    /**
     * Ends the parent's pull-to-refresh once this list has a load result.
     */
    private void notifyParentDetail() {
        Fragment parentFragment = getParentFragment();
        ForumDetailFragment forumDetailFragment =
                parentFragment instanceof ForumDetailFragment ? (ForumDetailFragment) parentFragment : null;
        if (forumDetailFragment != null) {
            forumDetailFragment.stopRefresh();
        }
    }

    @Override
    public void showEmpty() {
        // Each of the three load outcomes (empty, no connection, list) stops the parent's refresh
        // indicator.
        super.showEmpty();
        notifyParentDetail();
    }

    @Override
    public void showNoConnection() {
        super.showNoConnection();
        notifyParentDetail();
    }

    @Override
    public void showList() {
        super.showList();
        notifyParentDetail();
        // After 100 ms, so the new rows are laid out, the visible range is pushed to the
        // autoplayer and an idle scroll state (0) is reported so it can choose what to play. Any
        // exception here is swallowed.
        AppExecutors.getUiExecutor().executeWithDelay(new Runnable() {
            @Override
            public final void run() {
                try {
                    ForumAnswerListFragment.this.updateVisibleVideos();
                    ArticleVideoAutoPlayer autoPlayer = videoHelper;
                    if (autoPlayer != null) {
                        autoPlayer
                                .onScrollStateChanged(mListRv, 0);
                    }
                } catch (Throwable e) {

                }
            }
        }, 100L);
    }

    @Override
    public AnswerAdapter getAdapter() {
        // Built once and then reused. It captures bbsId, path and mEntrance at that moment, so
        // later changes to them do not reach it.
        if (adapter == null) {
            Context context = requireContext();
            adapter = new AnswerAdapter(context, bbsId, mEntrance, path);
        }
        return adapter;
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The dividers are 0.5 dp thick, inset by 20 dp, and drawn in the text_eeeeee color.
        com.gh.common.view.divider.HorizontalDividerItemDecoration.Builder base =
                new com.gh.common.view.divider.HorizontalDividerItemDecoration.Builder(requireContext());
        base.size(CommonUtilsKt.dpToPxFromApp(0.5f));
        com.gh.common.view.divider.HorizontalDividerItemDecoration.Builder builder = base;
        builder.margin(CommonUtilsKt.dpToPxFromApp(20.0f));
        builder.color(ContextCompat.getColor(requireContext(), R.color.text_eeeeee));
        com.gh.common.view.divider.HorizontalDividerItemDecoration decoration = builder.build();
        return decoration;
    }

    /**
     * Adds a new post at the top of the list. Nothing happens when the adapter has not been
     * created yet or its list is null.
     */
    public final void insertAnswer(AnswerEntity entity) {
        AnswerAdapter mAdapter = adapter;
        if (mAdapter != null) {
            if (mAdapter.getDataList() == null) {
                return;
            }
            // When the list was empty, no load result follows to switch views, so the list is
            // shown here and the empty and no-connection views are hidden.
            if (mAdapter.getDataList().size() == 0) {
                ViewGroup mListView = mListRv;
                if (mListView != null) {
                    mListView.setVisibility(View.VISIBLE);
                }
                LinearLayout reuseNoDataView = mReuseNoData;
                if (reuseNoDataView != null) {
                    reuseNoDataView.setVisibility(View.GONE);
                }
                LinearLayout networkErrorView = mReuseNoConn;
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
            }
            mAdapter.getDataList().add(0, entity);
            mAdapter.notifyDataSetChanged();
            ForumPostListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                ArrayList<ForumVideoEntity> videos = viewModel.getVideos();
                if (videos != null) {
                    // The post's video entity also goes to index 0, so videos stays aligned with
                    // the row positions that updateVisibleVideos passes on.
                    videos.add(0, entity.transformForumVideoEntity());
                }
            }
            RecyclerView listView = mListRv;
            if (listView != null) {
                // After jumping to the top, the same 100 ms deferred autoplay update as in
                // showList runs.
                listView.scrollToPosition(0);
            }
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        ForumAnswerListFragment.this.updateVisibleVideos();
                        ArticleVideoAutoPlayer autoPlayer = videoHelper;
                        if (autoPlayer != null) {
                            autoPlayer.onScrollStateChanged(mListRv, 0);
                        }
                    } catch (Throwable e) {

                    }
                }
            }, 100L);
        }
    }

    public final boolean isAtTop() {
        return isAtTop;
    }

    /**
     * Only two path values change sorting. For the first, the filter "最新发布" gives time.create and
     * any other filter gives time.reply. For the second, "推荐" gives recommend and anything else
     * gives time.upload. Every call ends in a reload, including calls for other paths.
     */
    public final void onFilterChanged(String filter) {
        if (Intrinsics.areEqual(path, "全部")) {
            ForumPostListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.setSort(Intrinsics.areEqual(filter, "最新发布") ? "time.create" : "time.reply");
            }
        }
        if (Intrinsics.areEqual(path, "视频")) {
            ForumPostListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.setVideoSort(Intrinsics.areEqual(filter, "推荐") ? "recommend" : "time.upload");
            }
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The current video is released and the player reset before the base reload, so no video
        // keeps playing from the old rows.
        ArticleVideoAutoPlayer videoAutoPlayer = videoHelper;
        if (videoAutoPlayer != null) {
            GSYVideoView videoView = videoAutoPlayer.getCurrentVideoView();
            if (videoView != null) {
                videoView.release();
            }
        }

        if (videoAutoPlayer != null) {
            videoAutoPlayer.reset();
        }
        super.onRefresh();
    }

    @Override
    protected ForumPostListViewModel createViewModel() {
        // The factory captures bbsId and path, which onCreate fills before calling super.onCreate.
        ViewModel viewModel = ViewModelProviders.of(this,
                new ForumPostListViewModel.PostListFactory(bbsId,
                        path)).get(ForumPostListViewModel.class);
        return (ForumPostListViewModel) viewModel;
    }

    @Override
    protected AnswerAdapter provideSyncAdapter() {
        // Returns the field without creating it, so the result is null until getAdapter has run.
        return adapter;
    }

    public final void refreshList() {
        onRefresh();
    }

    /**
     * The same 100 ms deferred visible-range update and idle-state report as showList, for callers
     * outside this fragment.
     */
    public final void postVideoUpdate() {
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    updateVisibleVideos();
                    ArticleVideoAutoPlayer videoAutoPlayer = videoHelper;
                    if (videoAutoPlayer != null) {
                        videoAutoPlayer.onScrollStateChanged(mListRv, 0);
                    }
                } catch (Throwable e) {

                }
            }
        }, 100L);
    }

    public final void updateVisibleVideos() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition(); // 可见项第一个索引
        int lastVisible = layoutManager.findLastVisibleItemPosition(); // 可见项最后一个索引
        ArticleVideoAutoPlayer videoAutoPlayer = videoHelper;
        if( videoAutoPlayer != null) {
            ArrayList<ForumVideoEntity> videoList = null;
            if (viewModel != null) {
                videoList = viewModel.getVideos();
            }
            // The videos list is null when there is no view model; the autoplayer gets that null
            // together with the range.
            videoAutoPlayer.updateVisibleRange(videoList, firstVisible, lastVisible);
        }
    }

    /**
     * The parent's pull-to-refresh is enabled only while this list is at its top, so pulling down
     * mid-list scrolls the list instead of refreshing.
     */
    public final void notifyParentAtTop(boolean atTop) {
        Fragment parentFragment = this.getParentFragment();
        ForumDetailFragment parentFrg = parentFragment instanceof ForumDetailFragment ? (ForumDetailFragment) parentFragment : null;
        if (parentFrg != null) {
            parentFrg.setRefreshEnabled(atTop);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserFollow(EBUserFollow change) {
        // Every answer by the followed user is updated; the list is redrawn when any matched.
        AnswerAdapter answerAdapter = adapter;
        int count = 0;
        Iterable entityList = answerAdapter.getDataList();

        for (AnswerEntity entity : (Iterable<AnswerEntity>) entityList) {
            // A post matches by its author's user id; the follow flag is set on the post's me
            // object.
            if (Intrinsics.areEqual(entity.getUser().getId(), change.getUserId())) {
                ++count;
                entity.getMe().setFollower(change.isFollow());
            }
        }
        if (count > 0) {
            answerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * When a current video view exists, the result is only whether a fullscreen video was taken
     * back out of fullscreen, and the base handling is not consulted. Without one, the base
     * handling decides.
     */
    @Override
    public boolean onBackPressed() {
        ArticleVideoAutoPlayer videoHelper = this.videoHelper;
        if (videoHelper != null) {
            ArticleItemVideoView currentVideoView = videoHelper.getCurrentVideoView();
            if (currentVideoView != null) {
                return currentVideoView.isIfCurrentIsFullscreen()
                        && CustomManager.backFromWindowFull(requireActivity(), currentVideoView.getKey());
            }
        }

        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both arguments fall back to "" when the arguments bundle or the key is missing.
        String bbsIdArg;
        Bundle args = getArguments();
        if (args != null) {
            bbsIdArg = args.getString("bbs_id", "");
        } else {
            bbsIdArg = null;
        }

        if (bbsIdArg == null) {
            bbsIdArg = "";
        }

        // Both fields are set before super.onCreate because the view model factory and the adapter
        // read them.
        bbsId = bbsIdArg;
        args = getArguments();
        String pathArg;
        if (args != null) {
            pathArg = args.getString("path");
        } else {
            pathArg = null;
        }

        if (pathArg == null) {
            pathArg = "";
        }
        path = pathArg;
        super.onCreate(savedInstanceState);
        // The list shows no overscroll effect, and its own refresh layout is turned off;
        // refreshing is driven through the parent via notifyParentAtTop and stopRefresh.
        mListRv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        if (this.mListRefresh != null) {
            this.mListRefresh.setEnabled(false);
        }

        mListRv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        // The autoplayer is given the ids of the horizontal and vertical video views it looks for
        // inside rows.
        videoHelper = new ArticleVideoAutoPlayer(R.id.horizontalVideoView, R.id.verticalVideoView, 0);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after the base class has torn down the view.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever video is still attached when the fragment is destroyed.
        ArticleVideoAutoPlayer videoHelper = this.videoHelper;
        if (videoHelper != null) {
            GSYVideoView videoView = videoHelper.getCurrentVideoView();
            if (videoView != null) {
                videoView.release();
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(EBDeleteDetail detail) {
        // Removes the first post whose id equals detail.id. If none matches, deleted stays null,
        // indexOf returns -1, remove finds nothing, and no notify is sent.
        BaseListAdapter listAdapter = adapter;
        Iterable dataList = listAdapter.getDataList();
        AnswerEntity deleted = null;
        if (dataList != null) {
            Iterator iterator = dataList.iterator();
            while (iterator.hasNext()) {
                AnswerEntity item = (AnswerEntity) iterator.next();
                if (Intrinsics.areEqual(item.getId(), detail.id)) {
                    deleted = item;
                    break;
                }
            }
        }
        List list = adapter.getDataList();
        // The index is read before removal, because afterwards the item is no longer in the list.
        int position = list != null ? list.indexOf(deleted) : 0;
        List adapterList = adapter.getDataList();
        if (adapterList != null) {
            adapterList.remove(deleted);
        }
        if (position >= 0) {
            // The footer row goes with the last post, so an emptied list is redrawn whole.
            if (adapterList != null && adapterList.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    public void onResume() {
        // The restore runs before super.onResume, and the save in onPause runs after
        // super.onPause.
        restoreVideoPosition();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        savePlayingVideoPosition();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // If the list cannot scroll up (direction -1), nothing lies above, so it is at the
                // top.
                ForumAnswerListFragment.this.isAtTop = !recyclerView.canScrollVertically(-1);
                ForumAnswerListFragment fragment = ForumAnswerListFragment.this;
                fragment.notifyParentAtTop(fragment.isAtTop);
                ArticleVideoAutoPlayer autoPlayer = videoHelper;
                if (autoPlayer != null) {
                    autoPlayer.onScrollStateChanged(mListRv, newState);
                }
                // State 0 is idle. The logged count is the last fully visible index plus one, so
                // index 7 logs 8. When no row is fully visible (-1), the last partly visible index
                // minus one is used instead, so a last visible index of 4 logs 4.
                if (newState == 0) {
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastPosition == -1) {
                        lastPosition = layoutManager.findLastVisibleItemPosition() - 1;
                    }
                    BbsTracker.INSTANCE.logCount(lastPosition + 1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only moves of more than 10 px hide or show the question button; for example, dy
                // 15 hides it and dy -4 does nothing.
                if (dy > 10) {
                    EventBus.getDefault().post(new EBTypeChange("EB_HIDE_QUESTION_BUTTON", 0));
                } else if (dy < -10) {
                    EventBus.getDefault().post(new EBTypeChange("EB_SHOW_QUESTION_BUTTON", 0));
                }

                // Any vertical movement, however small, refreshes the visible video range.
                if (dy != 0) {
                    updateVisibleVideos();
                }
            }
        });
    }
}
