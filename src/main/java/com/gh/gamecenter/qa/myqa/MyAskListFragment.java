/*
 * Shows a paged list of the current user's answers, built on the generic list fragment with a
 * delegating view model. That view model calls back into provideDataObservable for each page. One
 * adapter instance serves as both the list adapter and the sync target. A tap on the footer
 * retries loading only after a failure.
 */
package com.gh.gamecenter.qa.myqa;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 回答 Fragment
 */
public class MyAskListFragment extends ListFragment<AnswerEntity, DelegatingListViewModel> {

    private MyAskAdapter adapter;

    public static MyAskListFragment newInstance(String entrance) {
        MyAskListFragment fragment = new MyAskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Created once and reused, so the adapter handed to the list and the one from
        // provideSyncAdapter are the same object.
        if (adapter == null) adapter = new MyAskAdapter(getContext(), this, mEntrance);
        return adapter;
    }

    @Override
    public void onListClick(View v, int position, Object extraData) {
        switch (v.getId()) {
            case R.id.footerview_item:
                // Footer taps while loading or at the end of the list do nothing.
                if (adapter.isLoadFailed()) mListViewModel.load(LoadType.RETRY);
                break;
        }
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getContext()).getApi()
                .getUserAnswers(UserManager.getInstance().getUserId(), page, HaloApp.getInstance().getChannel(), Utils.getTime(getContext()));
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return adapter;
    }

    @Override
    protected boolean addSyncPageObserver() {
        // Returning true opts this list into sync-page observation, paired with the adapter from
        // provideSyncAdapter.
        return true;
    }
}
