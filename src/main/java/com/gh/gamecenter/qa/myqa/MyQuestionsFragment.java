/*
 * Hosts the current user's own question list: ListFragment pages through provideDataObservable
 * into MyQuestionsAdapter. It opts into sync-page observation, and a footer tap made after a
 * network error triggers a retry.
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
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.utils.Utils;
import com.gh.common.util.PackageUtils;

import io.reactivex.Observable;

import java.util.List;

public class MyQuestionsFragment extends ListFragment<Questions, NormalListViewModel> {

    private MyQuestionsAdapter mAdapter;

    /**
     * The entrance is kept in the arguments under the key "entrance", the same key the other
     * fragments here use.
     */
    public static MyQuestionsFragment newInstance(String entrance) {
        MyQuestionsFragment fragment = new MyQuestionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // The adapter is created once so that provideSyncAdapter and onListClick share it. Before
        // this runs, mAdapter is null.
        if (mAdapter == null) {
            mAdapter = new MyQuestionsAdapter(getContext(), mEntrance, this);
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

    /**
     * The timestamp is the device clock in milliseconds, read fresh for each page request.
     */
    @Override
    public Observable<List<Questions>> provideDataObservable(int page) {
        // The request sends the channel and a timestamp along with user id and page.
        return RetrofitManager.getInstance(getContext()).getApi()
                .getMyQuestions(UserManager.getInstance().getUserId(), page, HaloApp.getInstance().getChannel(), System.currentTimeMillis());
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        // Only a footer tap while the adapter reports a network error reloads with RETRY.
        if (view.getId() == R.id.footerview_item && mAdapter.isNetworkError()) {
            mListViewModel.load(LoadType.RETRY);
        }
    }
}
