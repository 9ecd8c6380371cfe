/*
 * Shows a game's news as a list made of a search row, a grid of news types, one row per news item
 * and a footer row. The constructor fetches page 1. Each loadNews call asks for 20 items. On an IO
 * thread it records the raw count, drops plugin news and items already held, then appends the rest
 * on the main thread and advances the page. The loading, loadedAll and loadFailed flags drive the
 * footer and the public getters. requestSearchFocus marks the search row so that its next bind
 * focuses the field and toggles the keyboard.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.constant.Config;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TextHelper;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.NewsSearchActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameNewsSearchViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameNewsTypeListViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsTextViewHolder;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class GameNewsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * News rows in order; item i is shown at position i + 2, after the search row and the type
     * row.
     */
    private ArrayList<NewsEntity> news;
    /**
     * Type labels for the grid row; their count also sets that row's height.
     */
    private List<String> typeNames;
    private boolean loading;
    private boolean loadedAll;
    private boolean loadFailed;
    /**
     * Set by requestSearchFocus and cleared once the search row has taken focus.
     */
    private boolean searchFocusPending;
    /**
     * Next page to fetch, starting at 1; a page-1 response also clears news and resets the scroll
     * and the empty view.
     */
    private int page;
    private String gameId;
    /**
     * When this equals the all-types label, only game_id is sent; otherwise the type is added to
     * the query.
     */
    private String newsType;
    private String refererTag;
    private LinearLayout emptyLayout;
    private RecyclerView listView;

    /**
     * 游戏详情-新闻列表
     */
    public GameNewsAdapter(Context context, List<String> typeNames, RecyclerView listView,
                           String gameId, String newsType, String referenceTag, LinearLayout empty) {
        super(context);
        this.listView = listView;
        emptyLayout = empty;
        news = new ArrayList<>();
        this.typeNames = typeNames;
        this.gameId = gameId;
        this.newsType = newsType;
        refererTag = referenceTag;
        loading = false;
        loadedAll = false;
        loadFailed = false;
        searchFocusPending = false;
        page = 1;
        loadNews();
    }

    public void loadNews() {
        if (loading) return;
        loading = true;
        // Rebinding the footer here lets it show the loading state as soon as the request starts.
        notifyItemChanged(getItemCount() - 1);

        // 资讯分类 all 代表取不限类型的新闻
        Observable<List<NewsEntity>> observable;
        // A one-element array lets the map step, which runs on the IO thread, pass the unfiltered
        // count to the subscriber, because a lambda or inner class cannot assign a local variable.
        final int[] rawSize = new int[1];
        if (mContext.getString(R.string.news_all).equals(newsType)) {
            observable = RetrofitManager.getInstance(mContext).getApi()
                    .getGameNews(UrlFilterUtils.joinKeyValuePairs("game_id", gameId), 20, page);
        } else {
            observable = RetrofitManager.getInstance(mContext).getApi()
                    .getGameNews(UrlFilterUtils.joinKeyValuePairs("game_id", gameId
                            , "type", newsType), 20, page);
        }


        observable.subscribeOn(Schedulers.io())
                .map(new Function<List<NewsEntity>, List<NewsEntity>>() {
                    @Override
                    public List<NewsEntity> apply(List<NewsEntity> response) throws Exception {
                        rawSize[0] = response.size();
                        Config.removePluginNews(response);
                        // Items already in news are removed, so a page can come back smaller than
                        // its raw size without ending the list.
                        return NewsUtils.filterDuplicate(news, response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> response) {
                        onNewsLoaded(response);
                    }

                    public void onNewsLoaded(List<NewsEntity> response) {
                        // A page-1 response replaces whatever the list held before.
                        if (page == 1) {
                            news.clear();
                        }
                        if (response.size() != 0) {
                            news.addAll(response);
                            // The new items occupy positions from news.size() - response.size() +
                            // 2 onward; with 20 items held and 5 new, they take positions 22 to
                            // 26.
                            notifyItemRangeInserted(news.size() - response.size() + 2, response.size());
                            // This index is the row just above the new items. With 25 items the
                            // count is 28, and with 5 new items that gives 21, the previous last
                            // news row. On a first page of 5 it gives 1, the type row.
                            notifyItemChanged(getItemCount() - response.size() - 2);

                            // The size is checked before filtering. A page under 20 items marks the
                            // list as complete.
                            if (rawSize[0] < 20) {
                                loadedAll = true;
                                notifyItemChanged(getItemCount() - 1);
                            }
                        } else if (rawSize[0] < 20) {
                            loadedAll = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                        if (page == 1) {
                            // Position 1 is the type grid, so after the first page the list
                            // scrolls to bring that row into view.
                            listView.scrollToPosition(1);
                            if (news.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }
                        }
                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        // Clearing loading lets a footer tap call loadNews again. The page is
                        // unchanged, so the same page is retried.
                        loading = false;
                        loadFailed = true;
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.game_news_search_item, parent, false);
            return new GameNewsSearchViewHolder(view);
        } else if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.game_news_type_item, parent, false);
            return new GameNewsTypeListViewHolder(view);
        } else if (viewType == 2) {
            View view = mLayoutInflater.inflate(R.layout.news_text_item, parent, false);
            return new NewsTextViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameNewsTypeListViewHolder) {
            GameNewsTypeListViewHolder newHolder = (GameNewsTypeListViewHolder) holder;
            ViewGroup.LayoutParams params = newHolder.typeList.getLayoutParams();
            // The height is one 35dp row per five types plus 12dp; 7 types give ceil(7/5) = 2
            // rows, which is 70dp + 12dp = 82dp converted to pixels.
            params.height = (int) (Math.ceil(typeNames.size() / 5f) * DisplayUtils.dip2px(mContext, 35) + DisplayUtils.dip2px(mContext, 12));
            newHolder.typeList.setLayoutParams(params);
            // The inner adapter is created once per holder and later binds only resize it, so the
            // type list and the selected type stay as they were at creation.
            if (newHolder.typeList.getAdapter() == null) {
                newHolder.typeList.setHasFixedSize(true);
                newHolder.typeList.setLayoutManager(new GridLayoutManager(mContext, 5));
                newHolder.typeList.setAdapter(new GameNewsTypeListAdapter(mContext, typeNames, newsType));
            }
        } else if (holder instanceof NewsTextViewHolder) {
            NewsTextViewHolder newsItemHolder = (NewsTextViewHolder) holder;
            newsItemHolder.type.setVisibility(View.GONE);
            // The first news row hides its top line.
            final int sp = position - 2;
            if (sp == 0) {
                newsItemHolder.line.setVisibility(View.GONE);
            } else {
                newsItemHolder.line.setVisibility(View.VISIBLE);
            }
            final NewsEntity entity = news.get(position - 2);
            newsItemHolder.type.setBackgroundResource(NewsUtils.getTypeBackground(entity.getType()));
            newsItemHolder.type.setText(entity.getType());
            newsItemHolder.title.setText(Html.fromHtml(entity.getTitle()));
            newsItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DataCollectionUtils.reportClickItem(mContext, newsType, "游戏新闻列表", entity.getTitle());

                    NewsUtils.reportNewsClick(mContext, entity.getId());

                    mContext.startActivity(NewsDetailActivity.createIntent(mContext, entity.getId(), StringUtils.concat(refererTag, "+(游戏新闻列表[", newsType + "])")));
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.initItemPadding();
            // The footer text comes from the three flags and uses the given string once everything
            // has loaded.
            footerHolder.initFooterViewHolder(loading, loadFailed, loadedAll, R.string.ask_loadover_hint);
            footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a failed footer retries on tap; the flag is cleared and the footer
                    // rebound before loading starts again.
                    if (loadFailed) {
                        loadFailed = false;
                        notifyItemChanged(getItemCount() - 1);
                        loadNews();
                    }
                }
            });
        } else if (holder instanceof GameNewsSearchViewHolder) {
            // Runs once after requestSearchFocus: the field takes focus, the keyboard is toggled,
            // and the flag is cleared so later rebinds leave focus alone.
            if (searchFocusPending) {
                ((GameNewsSearchViewHolder) holder).searchEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                searchFocusPending = false;
            }
            final GameNewsSearchViewHolder searchViewHolder = (GameNewsSearchViewHolder) holder;

            searchViewHolder.searchTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 调转至搜索页
                    String key = searchViewHolder.searchEt.getText().toString().trim();
                    // A key that is empty after trimming shows a hint toast instead of opening the
                    // search page.
                    if (key.length() >= 1) {
                        Intent intent = NewsSearchActivity.createIntent(mContext, "搜索结果", key,
                                gameId, StringUtils.concat(refererTag, "+(游戏新闻列表[", newsType, "])"));
                        mContext.startActivity(intent);
                    } else {
                        Utils.showToast(mContext, R.string.search_hint);
                    }
                }
            });

            // limitTextLength receives a cap of 50 and a callback that shows the limit toast.
            TextHelper.limitTextLength(searchViewHolder.searchEt, 50, () -> showSearchLimitHint(searchViewHolder));
        }
    }

    private static void showSearchLimitHint(GameNewsSearchViewHolder searchViewHolder) {
        Utils.showToast(searchViewHolder.searchEt.getContext(), "最多输入50个字");
    }

    @Override
    public int getItemViewType(int position) {
        // Each row kind gets its own view type, which onCreateViewHolder relies on to decide the
        // row kind.
        if (position < 2) {
            return position;
        }
        // With 4 news items there are 7 rows: 0 is the search row, 1 the types, 2 to 5 the news
        // and 6 the footer.
        return position == getItemCount() - 1 ? 3 : 2;
    }

    @Override
    public int getItemCount() {
        // Adds the three fixed rows: the search row, the type grid and the footer.
        return news.size() + 3;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadedAll() {
        return loadedAll;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void requestSearchFocus() {
        searchFocusPending = true;
        // Rebinding row 0 runs the focus branch in onBindViewHolder.
        notifyItemChanged(0);
    }
}
