/*
 * Hosts the question drafts list and decides what selecting a draft means. Inside
 * CommunityDraftWrapperActivity a selected draft opens QuestionEditActivity for editing; in any
 * other host it is returned to the caller as the activity result and the activity closes. Delete
 * results from the view model are applied to the adapter's list here, and an EventBus event
 * triggers a delayed refresh. The adapter and view model are created once and cached in fields,
 * which onCreate and the delete observer read directly.
 */
package com.gh.gamecenter.qa.questions.draft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ToastUtils;
import com.gh.common.view.CustomDividerItemDecoration;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity;
import com.gh.gamecenter.qa.entity.QuestionDraftEntity;
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity;
import com.ghyx.game.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

public final class QuestionDraftFragment extends ListFragment<QuestionDraftEntity, QuestionDraftViewModel> {
    private QuestionDraftAdapter adapter;
    public QuestionDraftViewModel mViewModel;
    private HashMap _$_findViewCache;

    public final QuestionDraftAdapter getDraftAdapter() {
        return this.adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // setDrawable replaces the decoration's default divider with this resource.
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this.requireContext(), R.drawable.divider_item_line_space_16);
        Context context = this.requireContext();
        DividerItemDecoration itemDecoration = new CustomDividerItemDecoration(context, false, false, true, false);
        itemDecoration.setDrawable(drawable);
        return itemDecoration;
    }

    @Override
    public BaseListAdapter<?> createAdapter() {
        // Built only once; later calls return the cached adapter, so the selection callback and
        // view model reference stay the same. The view model handed over is whatever mViewModel
        // holds at this moment, so it should be assigned first.
        QuestionDraftAdapter adapter = this.adapter;
        if (adapter == null) {
            Context context = this.requireContext();
            QuestionDraftViewModel viewModel = this.mViewModel;

            adapter = new QuestionDraftAdapter(context, viewModel, new kotlin.jvm.functions.Function1<QuestionDraftEntity, Unit>() {
                @Override
                public Unit invoke(final QuestionDraftEntity it) {
                    // Both branches wait for storage permission before acting on the draft.
                    if (QuestionDraftFragment.this.getActivity() instanceof CommunityDraftWrapperActivity) {
                        CommonUtilsKt.checkStoragePermissionForFragment(QuestionDraftFragment.this, new kotlin.jvm.functions.Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                QuestionEditActivity.Companion factory = QuestionEditActivity.Companion;
                                Context context = QuestionDraftFragment.this.requireContext();
                                Intent intent = factory.createDraftIntent(context, it);
                                QuestionDraftFragment.this.startActivity(intent);
                                return Unit.INSTANCE;
                            }
                        });
                    } else {
                        CommonUtilsKt.checkStoragePermissionForFragment(QuestionDraftFragment.this, new kotlin.jvm.functions.Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                Intent intent = new Intent();
                                // The draft travels under a key equal to QuestionDraftEntity's
                                // simple class name, so the receiving activity must read it with
                                // the same key.
                                intent.putExtra(QuestionDraftEntity.class.getSimpleName(), it);
                                QuestionDraftFragment.this.requireActivity().setResult(Activity.RESULT_OK, intent);
                                QuestionDraftFragment.this.requireActivity().finish();
                                return Unit.INSTANCE;
                            }
                        });
                    }
                    return Unit.INSTANCE;
                }
            });
            this.adapter = adapter;
        }

        return adapter;
    }

    @Override
    protected QuestionDraftViewModel createViewModel() {
        // Kept in mViewModel as well as returned, because onCreate and createAdapter read that
        // field directly.
        QuestionDraftViewModel viewModel = ViewModelProviders.of(this, null).get(QuestionDraftViewModel.class);
        this.mViewModel = viewModel;
        return this.mViewModel;
    }

    /**
     * Reads mViewModel right after super.onCreate, so the view model must already be created by
     * then.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getActivity() instanceof QuestionDraftActivity) {
            this.setNavigationTitle("问题草稿");
        }

        // Only a successful delete (second value true) is handled; a failed result does nothing
        // here.
        this.mViewModel.getDeleteResult().observe(this, new Observer<Pair<String, Boolean>>() {
            @Override
            public final void onChanged(Pair<String, Boolean> result) {
                if (result.getSecond()) {
                    String targetId = result.getFirst();
                    QuestionDraftAdapter adapter = QuestionDraftFragment.this.getDraftAdapter();
                    // Finds the deleted draft by id; if none matches, index stays -1 and nothing
                    // changes, not even the toast.
                    int index = -1;
                    if (adapter != null) {
                        List<QuestionDraftEntity> data = adapter.getDataList();
                        if (data != null) {
                            int position = 0;
                            for (QuestionDraftEntity entity : data) {
                                if (Intrinsics.areEqual(entity.getId(), targetId)) {
                                    index = position;
                                    break;
                                }

                                ++position;
                            }
                        }
                    }

                    if (index >= 0) {
                        adapter = QuestionDraftFragment.this.getDraftAdapter();
                        if (adapter != null) {
                            List<QuestionDraftEntity> data = adapter.getDataList();
                            if (data != null) {
                                data.remove(index);
                            }
                        }

                        QuestionDraftAdapter currentAdapter = QuestionDraftFragment.this.getDraftAdapter();
                        Collection<QuestionDraftEntity> remaining;
                        if (currentAdapter != null) {
                            remaining = currentAdapter.getDataList();
                        } else {
                            remaining = null;
                        }

                        // Removing the last draft leaves an empty list, so a full refresh is
                        // loaded instead of an item animation. Otherwise only the removed row is
                        // animated: deleting the second of three drafts removes index 1 and calls
                        // notifyItemRemoved(1), leaving 2 drafts plus the footer.
                        if (remaining == null || remaining.isEmpty()) {
                            QuestionDraftFragment.this.mListViewModel.load(LoadType.REFRESH);
                        } else {
                            RecyclerView.Adapter listAdapter = QuestionDraftFragment.this.getDraftAdapter();
                            if (listAdapter != null) {
                                listAdapter.notifyItemRemoved(index);
                            }
                        }

                        ToastUtils.showShortToast("删除成功");
                    }
                }

            }
        });
    }

    /**
     * Refreshes only for events of type ANSWER_DRAFT_CHANGE_TAG, after a 100 ms delay through
     * mBaseHandler, on the main thread as the subscription requires.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBReuse reuse) {
        if (Intrinsics.areEqual("ANSWER_DRAFT_CHANGE_TAG", reuse.getType())) {
            this.mBaseHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    QuestionDraftFragment.this.mListViewModel.load(LoadType.REFRESH);
                }
            }, 100L);
        }

    }

    /**
     * Clears the view cache only if it was ever created.
     */
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so cached views of the destroyed hierarchy are dropped.
        this._$_clearFindViewByIdCache();
    }
}
