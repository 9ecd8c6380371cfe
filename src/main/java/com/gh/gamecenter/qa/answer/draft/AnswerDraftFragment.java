/*
 * Lists the current user's answer drafts page by page, filtered by the answer id taken from the
 * fragment arguments. It creates one AnswerDraftAdapter bound to the shared list view model, with
 * itself as the click listener, and adds a custom divider between rows. AnswerEditViewModel posts
 * ANSWER_DRAFT_CHANGE_TAG after submits, deletes and manual saves. This fragment responds to that
 * event by scrolling to the top and refreshing.
 */
package com.gh.gamecenter.qa.answer.draft;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.MapUtils;
import com.gh.common.view.CustomDividerItemDecoration;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerDraftFragment extends ListFragment<AnswerEntity, DelegatingListViewModel> {
    private AnswerDraftAdapter adapter;
    private String answerId;

    @Override
    public BaseListAdapter provideListAdapter() {
        // Created lazily once and reused, so the entrance and view model captured on the first
        // call stay fixed.
        if (adapter == null) {
            adapter = new AnswerDraftAdapter(getContext(), mEntrance, this, (ListViewModel2) mListViewModel);
        }
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        DividerItemDecoration decoration = new CustomDividerItemDecoration(requireContext(),
                false, false, true, false);

        // If the drawable fails to resolve, the decoration is returned without one being set.
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }

        return decoration;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // answerId is read before super.onCreate, so the filter field already holds its value
        // while the base class's creation runs.
        Bundle args = getArguments();
        if (args != null) {
            answerId = args.getString("answerId");
        }
        super.onCreate(savedInstanceState);


        // The title is set only when the fragment is hosted by AnswerDraftActivity.
        if (getActivity() instanceof AnswerDraftActivity) {
            setNavigationTitle("回答草稿");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eventBusEntity) {
        if ("ANSWER_DRAFT_CHANGE_TAG".equals(eventBusEntity.getType())) {
            // Scrolls to the top first, then refreshes after a 100 ms delay on the base handler.
            mListRv.scrollToPosition(0);
            mBaseHandler.postDelayed(() -> {
                refreshData();
            }, 100);
        }
    }

    private void refreshData() {
        mListViewModel.load(LoadType.REFRESH);
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {

        // Fetches one page of drafts for the current user, narrowed by the answer_id filter built
        // from the argument read in onCreate.
        return RetrofitManager.getInstance(getContext()).getApi()
                .getUserAnswerDrafts(UserManager.getInstance().getUserId(), MapUtils.buildFilter("answer_id", answerId), page);
    }
}
