/*
 * Hosts the answer-draft list. It supplies the MyDraftAdapter and the paged request for the user's
 * drafts, and it reloads the list when a draft-change event arrives on the event bus.
 */
package com.gh.gamecenter.qa.myqa;

import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDraftFragment
        extends com.gh.gamecenter.baselist.ListFragment<AnswerEntity, NormalListViewModel> {

    private MyDraftAdapter adapter;

    @Override
    protected ListAdapter provideListAdapter() {
        // Built once and cached, so later calls return the same adapter, which holds the view
        // model and this fragment as its click listener.
        return adapter == null ? (adapter = new MyDraftAdapter(getContext(), mEntrance, this, mListViewModel)) : adapter;
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(final int page) {
        // Each page is requested with the current user's access token.
        return RetrofitManager.getInstance(getContext())
                .getApi()
                .getMyAnswerDrafts(UserManager.getInstance().getAccessTokenValue(), page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eventBus) {
        if ("ANSWER_DRAFT_CHANGE_TAG".equals(eventBus.getType())) {
            // Jumps to the top first, then the refresh runs 100 ms later through the fragment's
            // handler.
            mListRv.scrollToPosition(0);
            // Refresh the list after a short delay
            mBaseHandler.postDelayed(this::reloadDrafts, 100);
        }
    }

    private void reloadDrafts() {
        mListViewModel.load(LoadType.REFRESH);
    }
}
