/*
 * Hosts the current user's answer list: ListFragment loads pages through provideDataObservable and
 * shows them in MyAnswerAdapter. A footer tap made after a network error triggers a retry.
 */
package com.gh.gamecenter.qa.myqa;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.utils.Utils;

import io.reactivex.Observable;

import java.util.List;

public class MyAnswerFragment extends ListFragment<AnswerEntity, NormalListViewModel> {

    private MyAnswerAdapter mAdapter;

    /**
     * The entrance is kept in the arguments under the key "entrance" and is later passed to the
     * adapter through mEntrance.
     */
    public static MyAnswerFragment newInstance(String entrance) {
        MyAnswerFragment fragment = new MyAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // The adapter is created once and then reused. provideSyncAdapter returns null until this
        // has run.
        if (mAdapter == null) {
            mAdapter = new MyAnswerAdapter(getContext(), this, mEntrance);
        }
        return mAdapter;
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        // Besides the user id and the page, the request carries the app channel and a time value
        // from Utils.getTime.
        return RetrofitManager.getInstance(getContext()).getApi()
                .getMyAnswers(UserManager.getInstance().getUserId(), page, HaloApp.getInstance().getChannel(), Utils.getTime(getContext()));
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        // Retries only when the footer is tapped while the adapter shows a network error. All
        // other taps are ignored.
        if (view.getId() ==R.id.footerview_item && mAdapter.isNetworkError()) {
            mListViewModel.load(LoadType.RETRY);
        }
    }
}
