/*
 * Shows a game's news articles below a search box and a grid of news types, with a footer row that
 * reports the loading state and offers a retry. loadNews fetches 20 articles a page, filtered by
 * the chosen type unless it is the all-news type. It drops plugin news and articles already shown,
 * then appends the rest. page, loading, endReached and loadFailed track progress and feed the
 * footer. A NewsTypeAdapter inside the type row handles picking a type, and requestSearchFocus
 * marks row 0 for a one-time focus and keyboard request on its next bind.
 */
package com.gh.gamecenter.articlecomment;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.settings.SettingsManager;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TimeUtils2;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class NewsListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ArrayList<NewsEntity> news;
    public boolean loading;
    public boolean endReached;
    public boolean loadFailed;
    /**
     * Next page to request, starting at 1. A failed request leaves it unchanged, so a retry asks
     * for the same page.
     */
    public int page;
    private List<String> types;
    public String gameId;
    /**
     * Selected news type. It is also part of the source path passed to the detail and search
     * screens.
     */
    public String type;
    public String source;
    /**
     * 是否需要获取焦点
     */
    private boolean searchFocusPending;

    public NewsListAdapter(Context context, List<String> types, RecyclerView recyclerView, String gameId,
                           String type, String source, LinearLayout emptyView) {
        super(context);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.news = new ArrayList<>();
        this.types = types;
        this.gameId = gameId;
        this.type = type;
        this.source = source;

        loading = false;
        endReached = false;
        loadFailed = false;
        searchFocusPending = false;
        page = 1;

        loadNews();
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public int getItemCount() {
        // Two fixed rows (search and type grid), one row per article and the footer; with 5
        // articles there are 8 rows.
        return 3 + news.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Search row is 0, type row is 1, every article is 2 and the footer is 3, and
        // onCreateViewHolder maps these types to layouts.
        if (position < 2) {
            return position;
        }
        return position == getItemCount() - 1 ? 3 : 2;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public void requestSearchFocus() {
        searchFocusPending = true;
        // Rebinding row 0 is what applies the pending focus.
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof GameNewsTypeListViewHolder) {

            GameNewsTypeListViewHolder typeHolder = (GameNewsTypeListViewHolder) viewHolder;

            ViewGroup.LayoutParams params = typeHolder.typeList.getLayoutParams();
            // One 35 dp line for each row of five types, plus 12 dp padding. For 7 types that is
            // ceil(1.4) = 2 lines, so 70 dp + 12 dp.
            params.height =
                    (int) Math.ceil(types.size() / 5f) * DensityUtils.dip2px(mContext, 35) + DensityUtils.dip2px(mContext, 12);
            typeHolder.typeList.setLayoutParams(params);

            // The inner grid adapter is created on the first bind only; later binds only resize
            // the list.
            if (typeHolder.typeList.getAdapter() == null) {
                typeHolder.typeList.setHasFixedSize(true);
                typeHolder.typeList.setLayoutManager(new GridLayoutManager(mContext, 5));
                typeHolder.typeList.setAdapter(new NewsTypeAdapter(mContext, types, type));
            }

        } else if (viewHolder instanceof NewsTextViewHolder) {
            NewsTextViewHolder holder = (NewsTextViewHolder) viewHolder;
            // The type label is hidden here even though its text and background are still set
            // below.
            holder.type.setVisibility(View.GONE);
            // Articles start at position 2, so the first article is index 0 and has no divider
            // above it.
            int i = position - 2;
            if (i == 0) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            final NewsEntity newsEntity = news.get(i);
            holder.type.setBackgroundResource(TimeUtils2.getTypeBackground(newsEntity.getType()));

            holder.type.setText(newsEntity.getType());
            holder.title.setText(Html.fromHtml(newsEntity.getTitle()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadTracker.trackNewsClick(mContext, type, "游戏新闻列表", newsEntity.getTitle());
                    TimeUtils2.recordNewsVisit(mContext, newsEntity.getId());
                    NewsDetailActivity.start(mContext, newsEntity, StringUtils.buildString(source, "+(游戏新闻列表[",
                            NewsListAdapter.this.type + "]" + ")"));
                }
            });
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            holder.initItemPadding();
            // The footer picks its look from the three flags and calls retry when tapped.
            holder.initFooterViewHolder(loading, loadFailed, endReached, view -> retry(view));
        } else if (viewHolder instanceof GameNewsSearchViewHolder) {
            // Moves focus to the search field and toggles the soft keyboard once, then clears the
            // flag.
            if (searchFocusPending) {
                ((GameNewsSearchViewHolder) viewHolder).searchEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                //打开键盘
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                searchFocusPending = false;
            }
            GameNewsSearchViewHolder holder = (GameNewsSearchViewHolder) viewHolder;

            holder.searchTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String searchKey = ((GameNewsSearchViewHolder) viewHolder).searchEt.getText().toString().trim();
                    // A trimmed query of at least one character opens the search screen for this
                    // game; an empty one only shows the search hint toast.
                    if (searchKey.length() >= 1) {
                        Intent intent = NewsSearchActivity.createIntent(mContext, "搜索结果", searchKey, gameId,
                                StringUtils.buildString(source, "+(游戏新闻列表[", type, "]" + ")"));
                        mContext.startActivity(intent);
                    } else {
                        Utils.showToast(mContext, R.string.search_hint);
                    }
                }
            });

            // Input is capped at 50 characters, with a toast when the limit is reached.
            HighlightTextUtils.limitEditTextLength(holder.searchEt, 50, () -> {
                Utils.showToast(holder.searchEt.getContext(), "最多输入50个字");
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View headerTopView = mLayoutInflater.inflate(R.layout.game_news_search_item, parent, false);
            return new GameNewsSearchViewHolder(headerTopView);
        }
        if (viewType == 1) {
            View typeView = mLayoutInflater.inflate(R.layout.game_news_type_item, parent,
                    false);
            return new GameNewsTypeListViewHolder(typeView);
        } else if (viewType == 2) {
            View itemView = mLayoutInflater.inflate(R.layout.news_text_item, parent, false);
            return new NewsTextViewHolder(itemView);
        }
        View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
        return new FooterViewHolder(footerView);
    }

    /**
     * 重试
     */
    private void retry(View view) {
        // Acts only after a failure. It clears the flag and rebinds the footer before reloading.
        if (loadFailed) {
            loadFailed = false;
            notifyItemChanged(getItemCount() - 1);
            loadNews();
        }
    }

    /**
     * 加载新闻
     */
    public void loadNews() {
        // Calls made while a request is in flight are ignored. Otherwise the footer is rebound at
        // once to show the loading state.
        if (loading) {
            return;
        }
        loading = true;

        notifyItemChanged(getItemCount() - 1);
        // Holds the page size before filtering. The map step writes it on the io thread, and
        // onResponse reads it afterwards on the main thread.
        final int[] rawSize = new int[1];

        (mContext.getString(R.string.news_all).equals(type)
                ? RetrofitManager.getInstance(mContext).getApi().getNewsList(MapUtils.createMap("game_id", gameId),
                20, page)
                : RetrofitManager.getInstance(mContext).getApi().getNewsList(MapUtils.createMap("game_id", gameId,
                "type", type), 20, page))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<List<NewsEntity>, List<NewsEntity>>() {
            // Filtering runs before the result reaches the main thread: plugin news is removed
            // first, then articles already in news are dropped.
            @Override
            public List<NewsEntity> apply(List<NewsEntity> objects) {
                rawSize[0] = objects.size();
                SettingsManager.removePluginNews(objects);
                TimeUtils2.removeDuplicates(news, objects);
                return objects;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<List<NewsEntity>>() {
            @Override
            public void onResponse(List<NewsEntity> objects) {
                // A first-page result replaces whatever was loaded before.
                if (page == 1) {
                    news.clear();
                }
                if (objects.size() != 0) {
                    news.addAll(objects);
                    // New rows start at position 2 plus the earlier article count. With 20
                    // articles shown and 5 new ones, the range starts at 22, and the changed row
                    // is 28 - 5 - 2 = 21, the article just before them.
                    notifyItemRangeInserted(news.size() - objects.size() + 2, objects.size());
                    notifyItemChanged(getItemCount() - objects.size() - 2);

                    // A page short of 20 before filtering means there is no further page.
                    if (rawSize[0] < 20) {
                        endReached = true;
                        notifyItemChanged(getItemCount() - 1);
                    }
                } else if (rawSize[0] < 20) {
                    // A page that filtering emptied ends paging only if it was short before
                    // filtering. A full raw page still advances page, so the next call moves on to
                    // the following page.
                    endReached = true;
                    notifyItemChanged(getItemCount() - 1);
                }
                if (page == 1) {
                    // After the first page the list is brought to the type row. The empty view
                    // replaces the list when no article survived filtering.
                    recyclerView.scrollToPosition(1);
                    if (news.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                page++;
                loading = false;
            }

            @Override
            public void onFailure(HttpException exception) {
                // The footer is rebound to show the failure, and page stays the same.
                loading = false;
                loadFailed = true;
                notifyItemChanged(getItemCount() - 1);
            }
        });
    }
}
