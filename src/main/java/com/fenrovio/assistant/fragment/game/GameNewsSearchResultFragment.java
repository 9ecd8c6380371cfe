/*
 * Runs a keyword search over one game's articles and shows the results in a paged list that ends
 * with a footer row. onCreate reads the game name, id and first key, loads page 1 at once, then
 * wires up the search button, end-of-list paging and the no-connection retry. Each response passes
 * through NewsFilterFunction, which calls filterNews to record the raw page size and strip plugin
 * news and already-shown entries. onResponse then appends the rest to newsList on the main thread.
 * canLoadMore, noMoreData and loadFailed together decide whether another page may be requested and
 * what the footer shows.
 */
package com.fenrovio.assistant.fragment.game;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.common.settings.SettingsManager;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.MapUtils;
import com.gh.common.util.TimeUtils2;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsTextViewHolder;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

import com.fenvifen.utils.Util_System_Keyboard;

import retrofit2.HttpException;

public class GameNewsSearchResultFragment extends BaseFragment {

    @BindView(R.id.gamedetail_news_rv)
    RecyclerView mNewsSearchRv;

    @BindView(R.id.tv_search)
    TextView mNewsSearchTv;

    @BindView(R.id.reuse_none_data)
    LinearLayout mNoneData;

    @BindView(R.id.et_search)
    EditText mNewsSearchEt;

    @BindView(R.id.gamedetail_news_ll_loading)
    LinearLayout mLoading;

    @BindView(R.id.reuse_no_connection)
    LinearLayout mNoConn;

    public SearchResultAdapter resultAdapter;
    public List<NewsEntity> newsList;
    /**
     * Shared with the scroll listener, which reads the last visible position from it.
     */
    public LinearLayoutManager layoutManager;
    private String gameId;
    public String searchKey;
    /**
     * Cleared by the scroll listener when it starts a page request; both response callbacks set it
     * back to true.
     */
    public boolean canLoadMore = true;
    /**
     * Set once a page returns fewer than 20 items; a new search resets it.
     */
    public boolean noMoreData = false;
    /**
     * Set by a failed request; it blocks scroll paging and turns the footer into a retry prompt
     * until a retry clears it.
     */
    public boolean loadFailed = false;
    /**
     * Size of the last page before plugin news and duplicates were removed.
     */
    private int rawPageSize;
    /**
     * Runs the delayed search and retry runnables on the main thread; onDestroy drops whatever is
     * still pending.
     */
    public Handler handler = new Handler();
    /**
     * Current page number, written into the request URL by loadNews.
     */
    public int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_news_search_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // The arguments are read without a null check, and searchKey must be present because
        // setSelection uses its length.
        String gameName = bundle.getString("gameName");
        searchKey = bundle.getString("searchKey");
        gameId = bundle.getString("gameId");

        setNavigationTitle(gameName);
        newsList = new ArrayList<>();
        resultAdapter = new SearchResultAdapter();
        layoutManager = new LinearLayoutManager(getContext());

        mNewsSearchRv.setLayoutManager(layoutManager);
        mNewsSearchRv.setAdapter(resultAdapter);
        mNewsSearchRv.addItemDecoration(new VerticalItemDecoration(getContext(), false));
        mNewsSearchEt.setText(searchKey);
        // Puts the caret after the prefilled key.
        mNewsSearchEt.setSelection(searchKey.length());
        loadNews(page);
        mNewsSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is trimmed; if nothing is left, a hint is shown and the previous results
                // stay.
                searchKey = mNewsSearchEt.getText().toString().trim();
                if (searchKey.length() < 1) {

                    toast(R.string.search_hint);
                    return;
                }
                // Clearing newsList makes getItemCount 0, so the old rows and the footer both
                // disappear while the spinner shows.
                newsList.clear();
                resultAdapter.notifyDataSetChanged();
                mLoading.setVisibility(View.VISIBLE);
                mNoneData.setVisibility(View.GONE);
                Util_System_Keyboard.hideKeyboard(getActivity());
                // Page and flags are reset only when the runnable fires 500 ms later, just before
                // page 1 is requested.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        noMoreData = false;
                        loadFailed = false;
                        loadNews(page);
                    }
                }, 500);
            }
        });

        mNewsSearchRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The footer is the last row, so paging starts when it is visible at rest; with 20
                // results the count is 21 and the last visible position must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == resultAdapter.getItemCount()) {
                    if (canLoadMore && !noMoreData && !loadFailed) {
                        // canLoadMore is cleared first so further idle events cannot start a
                        // second request, and page advances before loadNews reads it.
                        canLoadMore = false;
                        page++;
                        loadNews(page);
                    }
                }
            }
        });

        mNoConn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the no-connection view, shows the spinner and reloads after a 1 s
                // delay with loadFailed cleared.
                mNoConn.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFailed = false;
                        loadNews(1);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending delayed searches and retries so none runs after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The query URL takes the URL-encoded key, a game_id filter and the page field; the page
     * argument only picks the page-1 branches in the callbacks.
     */
    public void loadNews(final int page) {

        String subUrl = "https://and-api.ghzs.com/v5d0d0/articles:search?keyword=" + Uri.encode(searchKey) + "&view=digest&filter=" + MapUtils.buildFilter("game_id", gameId) + "&page=" + this.page;
        RetrofitManager.getInstance(getContext()).getApi().getArticleSuggestionsByUrl(subUrl)
                .map(new NewsFilterFunction(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> list) {
                        // Every successful response re-enables scroll paging.
                        canLoadMore = true;
                        mLoading.setVisibility(View.GONE);
                        mNoneData.setVisibility(View.GONE);
                        // The filtered list can be empty even when the server sent items, for
                        // example when every item was plugin news or already shown.
                        if (list.size() != 0) {
                            newsList.addAll(list);
                            resultAdapter.notifyDataSetChanged();
                        } else {
                            // Only an empty first page shows the no-data view; an empty later page
                            // just updates the footer.
                            if (page == 1) {
                                mNoneData.setVisibility(View.VISIBLE);
                            }
                            // The end is judged on the raw size, so a full page of 20 that
                            // filtered down to nothing still allows another request.
                            noMoreData = rawPageSize < 20;
                            // Rebinds only the footer so it picks up the new noMoreData state.
                            resultAdapter.notifyItemChanged(resultAdapter.getItemCount() - 1);
                        }
                        // A page with fewer than 20 items before filtering is treated as the last
                        // one.
                        if (rawPageSize < 20) {
                            noMoreData = true;
                        }
                    }

                    @Override
                    public void onFailure(HttpException httpException) {
                        // A failed first page swaps the spinner for the no-connection view; on
                        // later pages only the footer changes to the retry prompt.
                        if (page == 1) {
                            mNoConn.setVisibility(View.VISIBLE);
                            mLoading.setVisibility(View.GONE);
                        }
                        canLoadMore = true;
                        toast(R.string.loading_failed_hint);
                        loadFailed = true;
                        resultAdapter.notifyItemChanged(resultAdapter.getItemCount() - 1);
                    }
                });
    }

    /**
     * Called from NewsFilterFunction on the io thread; it changes the given list in place and
     * returns that same list.
     */
    public List filterNews(List newsEntities) {
        preprocessNews(newsEntities);
        return newsEntities;
    }

    private List preprocessNews(List newsEntities) {
        // The size is taken before anything is removed: if the server sends 20 and 3 are plugin
        // news, 17 are shown but noMoreData stays false.
        rawPageSize = newsEntities.size();
        SettingsManager.removePluginNews(newsEntities);
        // Removes items from the new page that are already in newsList, so entries repeated across
        // pages appear once.
        TimeUtils2.removeDuplicates(newsList, newsEntities);
        return newsEntities;
    }

    /**
     * Rows are the articles in newsList plus one footer at index newsList.size(); view type 0 is
     * the footer and 1 an article.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            if (position == newsList.size()) {
                return 0;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView;
            if (viewType == 0) {
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.refresh_footerview, viewGroup, false);
                return new FooterViewHolder(itemView);
            } else {
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_text_item, viewGroup, false);
                return new NewsTextViewHolder(itemView);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list has no rows and no footer; otherwise one row is added for the footer,
            // so 5 results give 6 rows.
            return newsList.isEmpty() ? 0 : newsList.size() + 1;
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            final GameNewsSearchResultFragment fragment = getOuterFragment();
            if (viewHolder instanceof NewsTextViewHolder) {
                final NewsTextViewHolder holder = (NewsTextViewHolder) viewHolder;
                // Titles are parsed with Html.fromHtml, so markup in them is rendered as styled
                // text.
                holder.title.setText(Html.fromHtml(newsList.get(position).getTitle()));
                holder.type.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is looked up from the holder's position at click time, not the
                        // position it was bound at.
                        NewsEntity entity = newsList.get(holder.getPosition());
                        DownloadTracker.onEvent(getContext(), "列表", "游戏新闻搜索", entity.getTitle());
                        TimeUtils2.markRead(getContext(), entity.getId());
                        // The entrance label passed on is mEntrance with the search key appended
                        // in brackets.
                        NewsDetailActivity.start(getContext(), entity, mEntrance + "+(游戏新闻搜索[" + searchKey + "])");
                    }
                });
            } else if (viewHolder instanceof FooterViewHolder) {
                FooterViewHolder holder = (FooterViewHolder) viewHolder;
                // Footer states are checked in priority order: failure with retry, then end of
                // data, then the loading spinner.
                if (fragment.loadFailed) {
                    holder.loading.setVisibility(View.GONE);
                    holder.hint.setText(R.string.loading_failed_retry);
                    holder.itemView.setClickable(true);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry clears the flag, redraws the footer as a spinner and reloads
                            // the current page number.
                            fragment.loadFailed = false;
                            notifyItemChanged(getItemCount() - 1);
                            loadNews(fragment.page);
                        }
                    });
                } else if (fragment.noMoreData) {
                    holder.loading.setVisibility(View.GONE);
                    holder.hint.setText(R.string.loading_complete);
                    holder.itemView.setClickable(false);
                } else {
                    holder.loading.setVisibility(View.VISIBLE);
                    holder.hint.setText(R.string.loading);
                    holder.itemView.setClickable(false);
                }
            }
        }

        /**
         * Gives the adapter's bind code the enclosing fragment, whose flags decide the footer
         * state.
         */
        final GameNewsSearchResultFragment getOuterFragment() {
            return GameNewsSearchResultFragment.this;
        }
    }
}
