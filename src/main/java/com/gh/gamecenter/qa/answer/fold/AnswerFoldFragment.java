/*
 * Shows the folded answers of one question as a paged list. The question id comes from the
 * fragment arguments and, together with a fold flag, drives each page request. The adapter renders
 * the rows and reports footer clicks back here, where a failed load is retried. A hint view opens
 * a fixed news item, and sync-page observation is switched on with the same adapter as its source.
 */
package com.gh.gamecenter.qa.answer.fold;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.common.util.MapUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import io.reactivex.Observable;

import java.util.List;

public class AnswerFoldFragment extends ListFragment<AnswerEntity, DelegatingListViewModel> {

    private String questionsId;
    private AnswerFoldAdapter adapter;
    @BindView(R.id.ask_fold_hint)
    View mFoldHint;

    @Override
    public BaseListAdapter provideListAdapter() {
        // Created once and then reused, so provideSyncAdapter returns the same instance; this
        // fragment is passed in as the footer click listener.
        if (adapter == null) {
            adapter = new AnswerFoldAdapter(getContext(), this, mEntrance);
        }
        return adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle("折叠回答");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so questionsId is already set when the base
        // class setup runs.
        if (getArguments() != null) {
            questionsId = getArguments().getString("questionsId");
        }
        super.onCreate(savedInstanceState);
        mFoldHint.setOnClickListener(this::openNewsDetail);
    }

    private void openNewsDetail(View v) {
        // The news id passed here is a hard-coded string, not anything taken from the current
        // question.
        startActivity(NewsDetailActivity
                .createIntent(getContext(), "5a50a008d53f8b23008b465a", "(折叠答案)"));
    }

    @Override
    public void onListClick(View view, int absoluteAdapterPosition, Object item) {
        // Handles both answer-row clicks and footer clicks by view id. A footer click reloads only
        // when the adapter reports a failed load; otherwise it does nothing.
        super.onListClick(view, absoluteAdapterPosition, item);
        switch (view.getId()) {
            case R.id.ask_answer_item_constraintlayout:
                AnswerEntity entity = (AnswerEntity) item;
                startActivity(AnswerDetailActivity.getIntent(getContext(), entity.getId(),
                        mEntrance, "折叠答案"));
                break;
            case R.id.footerview_item:
                if (adapter.isLoadFailed()) {
                    mListViewModel.load(LoadType.RETRY);
                }
                break;
        }
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        // Each page request carries fold=true in the query map along with questionsId and the page
        // number, so the folded answers are what is asked for.
        return RetrofitManager
                .getInstance(getContext())
                .getApi()
                .getAnswerList(questionsId, MapUtils.createMap("fold", "true"), page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionsdetail_fold;
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new VerticalItemDecoration(getContext(), 8f, true);
    }

    /**
     * Returning true opts this list into sync-page updates, using the adapter returned by
     * provideSyncAdapter.
     */
    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }
}
