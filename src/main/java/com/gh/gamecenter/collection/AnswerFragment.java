/*
 * Shows a paged list of answers, either favorited ones or ones the user has viewed, as chosen by
 * the "type" argument. The type is read in onCreate before the base class setup runs, and
 * createViewModel copies it into the view model, which uses it to decide where pages come from.
 * The adapter is built once and is also returned as the sync adapter. An answer collection-changed
 * event refreshes the list, and a tap on a footer that failed to load retries it.
 */
package com.gh.gamecenter.collection;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CollectionHelper;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.eventbus.EBCollectionChanged;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerFragment extends ListFragment<AnswerEntity, CollectionAnswerViewModel> {

    /**
     * Values for the type argument. The view model loads from the favorites API only for
     * COLLECTION and from local history for anything else. The adapter labels rows for COLLECTION
     * and HISTORY, and any other value gets its last source label.
     */
    public static String COLLECTION_ANSWER = "collection_answer";
    public static String COLLECTION = "collection";
    public static String HISTORY = "history";

    private CollectionAnswerAdapter adapter;
    private String type; // 收藏/看过的回答

    @Override
    public BaseListAdapter createAdapter() {
        // Created lazily so that createAdapter and provideSyncAdapter hand out one shared
        // instance.
        if (adapter == null) {
            adapter = new CollectionAnswerAdapter(getContext(), viewModel, this, mEntrance);
        }
        return adapter;
    }

    @Override
    protected CollectionAnswerViewModel createViewModel() {
        CollectionAnswerViewModel result = ViewModelProviders.of(this).get(CollectionAnswerViewModel.class);
        result.setType(type);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the type is in place for any view-model creation during it.
        // A missing key falls back to COLLECTION.
        type = getArguments().getString("type", COLLECTION);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBCollectionChanged ebCollectionChanged) {
        // Only answer collection changes trigger a refresh; other collection types are ignored
        // here.
        if (ebCollectionChanged.getCollectionType().equals(CollectionHelper.CollectionType.answer)) {
            viewModel.load(LoadType.REFRESH);
        }
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        int id = view.getId();
        // Only a footer tap after a failed load retries; every other click is ignored here because
        // rows have their own listeners.
        if (id == R.id.footerview_item && adapter.isLoadFailed()) {
            viewModel.load(LoadType.RETRY);
        }
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return adapter;
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }
}
