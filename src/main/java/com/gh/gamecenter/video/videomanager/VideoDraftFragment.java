/*
 * Lists the user's video drafts and decides what picking one means from the hosting activity.
 * Under CommunityDraftWrapperActivity, a picked draft opens the video publish screen for that
 * draft. Under any other host, the draft is returned as an activity result and the host finishes.
 * The adapter is built lazily with a selection callback tied to this fragment, and certain result
 * codes from launched screens trigger a refresh.
 */
package com.gh.gamecenter.video.videomanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.CustomDividerItemDecoration;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.VideoDraftEntity;
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity;
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoDraftFragment extends ListFragment<VideoDraftEntity, VideoDraftViewModel> {

    private VideoDraftAdapter draftAdapter;
    private HashMap viewCache;

    @Override
    public VideoDraftAdapter getAdapter() {
        if (draftAdapter == null) {
            Context context = requireContext();
            VideoDraftViewModel mViewModel = viewModel;
            String mEntrance = this.mEntrance;
            // The callback is an inner class so it can reach this fragment's activity and entrance
            // when a draft is picked.
            draftAdapter = new VideoDraftAdapter(context, mViewModel, mEntrance, new DraftSelectCallback());
        }
        return draftAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this refreshes when request 113 returns 117, or when any
        // request returns 118.
        if (requestCode == 113 && resultCode == 117 || resultCode == 118) {
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListRv.setLayoutManager(new FixLinearLayoutManager(requireContext()));
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        Drawable lineDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        // Declared as DividerItemDecoration so setDrawable can replace the default line with the
        // spaced divider drawable.
        DividerItemDecoration decoration = new CustomDividerItemDecoration(requireContext(),
                false, false, true);
        decoration.setDrawable(lineDrawable);
        return decoration;
    }

    /**
     * Implements Kotlin's Function1 so the adapter can call it like a Kotlin lambda; the
     * constructor gives Lambda an arity of 1.
     */
    final class DraftSelectCallback extends Lambda<Unit> implements Function1<VideoDraftEntity, Unit> {

        DraftSelectCallback() {
            super(1);
        }

        public final void onDraftSelected(VideoDraftEntity it) {
            // The host type decides between opening the publish screen for editing and handing the
            // draft back to a caller that opened this list for a result.
            if (requireActivity() instanceof CommunityDraftWrapperActivity) {
                VideoDraftFragment videoDraftFragment = VideoDraftFragment.this;
                VideoPublishActivity.Launcher launcher = VideoPublishActivity.launcher;
                Context context = videoDraftFragment.requireContext();
                String mEntrance = videoDraftFragment.mEntrance;
                videoDraftFragment.startActivity(launcher.getDraftIntent(context, it, mEntrance, "视频草稿"));
            } else {
                Intent intent = new Intent();
                // Keyed by the entity's simple class name; the receiving activity must use the
                // same key to read the draft back.
                intent.putExtra(VideoDraftEntity.class.getSimpleName(), it);
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }
        }

        @Override
        public Unit invoke(VideoDraftEntity it) {
            onDraftSelected(it);
            // Returns Unit to satisfy the Kotlin function contract.
            return Unit.INSTANCE;
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
