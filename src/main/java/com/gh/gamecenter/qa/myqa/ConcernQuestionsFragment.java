/*
 * Hosts the followed-questions list: the base ListFragment pages through provideDataObservable and
 * shows the results in ConcernQuestionsAdapter. When a question detail screen opened from a row
 * returns RESULT_OK, the list reloads. A footer tap made after a network error retries the load.
 */
package com.gh.gamecenter.qa.myqa;

import android.app.Activity;
import android.content.Intent;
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

import io.reactivex.Observable;

import java.util.List;

public class ConcernQuestionsFragment extends ListFragment<Questions, NormalListViewModel> {

    /**
     * The adapter uses this request code when it opens a question, and onActivityResult matches
     * it.
     */
    public static final int REQUEST_CODE_VIEW_QUESTION = 105;
    private ConcernQuestionsAdapter mAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass. Other request codes and non-OK results leave the list as it is.
        if (requestCode == REQUEST_CODE_VIEW_QUESTION && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * The entrance is stored in the arguments under the key "entrance". This way it survives
     * fragment recreation, unlike a constructor parameter.
     */
    public static ConcernQuestionsFragment newInstance(String entrance) {
        Bundle bundle = new Bundle();
        ConcernQuestionsFragment fragment = new ConcernQuestionsFragment();
        bundle.putString("entrance", entrance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // The adapter is created only once, so provideSyncAdapter and onListClick use the same
        // instance the list shows.
        if (mAdapter == null) {
            mAdapter = new ConcernQuestionsAdapter(getContext(), mEntrance, this);
        }
        return mAdapter;
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        // mAdapter is null until provideListAdapter has run.
        return mAdapter;
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    @Override
    public Observable<List<Questions>> provideDataObservable(int page) {
        // Fetches one page of followed questions for the current user id. The base list supplies
        // the page number.
        return RetrofitManager.getInstance(getContext()).getApi()
                .getConcernQuestions(UserManager.getInstance().getUserId(), page);
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        // Only a footer tap while the adapter is in its network-error state triggers a RETRY load.
        // Other taps are ignored here.
        if (view.getId() ==R.id.footerview_item && mAdapter.isNetworkError()) {
            mListViewModel.load(LoadType.RETRY);
        }
    }
}
