/*
 * Pages through strategy news into a RecyclerView with one trailing footer row that shows loading,
 * failure or end of list. loadNextPage requests the current page and filters it on an io thread,
 * then appends on the main thread and advances the page counter. The loading flag is read only by
 * canLoadMore, so callers must gate loadNextPage on it to avoid overlapping requests. A failed
 * first page goes to the callback; a failed later page turns the footer into a tap-to-retry row.
 */
package com.gh.gamecenter.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.base.OnRequestCallBackListener;
import com.gh.common.constant.Config;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.adapter.viewholder.NewsFooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsTextViewHolder;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

class StrategyAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private OnRequestCallBackListener callback;
    private OnListClickListener clickListener;

    private List<NewsEntity> newsList;// 攻略数据列表
    private boolean loading;// 是否正在加载下一页
    private boolean noMore;// 是否已加载全部
    private boolean loadFailed;// 加载下一页是否失败
    /**
     * Size of the page as the server sent it, before plugin and duplicate filtering; it decides
     * whether more pages exist.
     */
    private int rawPageSize;// 过滤前本页的条数
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * retry asks for the same page again.
     */
    private int page;

    StrategyAdapter(Context context, OnRequestCallBackListener callback,
                    OnListClickListener clickListener) {
        super(context);
        this.callback = callback;
        this.clickListener = clickListener;

        newsList = new ArrayList<>();
        loading = false;
        noMore = false;
        loadFailed = false;
        page = 1;
    }

    // 不同类型加载不同布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is an article row and anything else is the footer; getItemViewType gives 0
        // only for the last position.
        if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.news_text_item, parent, false);
            return new NewsTextViewHolder(view, clickListener);
        } else {
            // 底部加载 item
            View view = mLayoutInflater.inflate(R.layout.news_footer_item, parent, false);
            return new NewsFooterViewHolder(view);
        }
    }

    // 用数据填充布局
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsTextViewHolder) {
            final NewsTextViewHolder textHolder = (NewsTextViewHolder) holder;
            final NewsEntity entity = newsList.get(position);
            textHolder.setClickData(entity);

            if (!TextUtils.isEmpty(entity.getType())) {
                // 置顶
                if (position == 0 && entity.getPriority() != 0) {
                    textHolder.type.setText(R.string.article_top);
                    // The label is written back into the entity so the lines below, which read
                    // entity.getType(), pick its background and text. A nonzero-priority first
                    // item becomes the top label; later ones become the hot label.
                    entity.setType(mContext.getString(R.string.article_top));
                } else {
                    // 热帖
                    if (entity.getPriority() != 0) {
                        textHolder.type.setText(R.string.article_hot);
                        entity.setType(mContext.getString(R.string.article_hot));
                    } else {
                        textHolder.type.setText(entity.getType());
                    }
                }
                // 设置tag
                textHolder.type.setVisibility(View.VISIBLE);
            } else {
                // 去掉tag
                textHolder.type.setVisibility(View.GONE);
            }

            textHolder.type.setBackgroundResource(NewsUtils.getTypeBackground(entity.getType()));
            textHolder.type.setText(entity.getType());
            // 设置标题
            textHolder.title.setText(entity.getTitle());

        } else {
            final NewsFooterViewHolder footerHolder = (NewsFooterViewHolder) holder;

            if (noMore) {
                // 已加载全部
                footerHolder.hint.setText(R.string.loading_complete);
                footerHolder.loading.setVisibility(View.GONE);
            } else if (loadFailed) {
                // 加载失败
                footerHolder.hint.setText(R.string.loading_error_network);
                footerHolder.loading.setVisibility(View.GONE);
            } else {
                // 加载中
                footerHolder.hint.setText(R.string.loading);
                footerHolder.loading.setVisibility(View.VISIBLE);
            }

            // loading_fail 点击监听
            footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a failed footer reacts to taps. Clearing loadFailed first means a
                    // second tap during the retry does nothing.
                    if (loadFailed) {
                        loadFailed = false;
                        // 底部刷新
                        footerHolder.hint.setText(R.string.loading);
                        footerHolder.loading.setVisibility(View.VISIBLE);

                        // 加载下一页的攻略数据
                        loadNextPage();
                    }
                }
            });
        }
    }

    // 加载下一页并根据请求结果更新界面
    public void loadNextPage() {
        // Set before the request so canLoadMore reports false until onResponse or onFailure clears
        // it.
        loading = true;
        // The map step runs mergeNews on the io scheduler, before results switch to the main
        // thread for the adapter updates.
        RetrofitManager.getInstance(mContext).getApi().getNewsDigest(
                UrlFilterUtils.joinKeyValuePairs("type_group", "攻略"), page)
                .map(this::mergeNews)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {

                    @Override
                    public void onResponse(List<NewsEntity> response) {
                        handleList(response);
                    }

                    public void handleList(List<NewsEntity> response) {
                        if (response.size() != 0) {
                            newsList.addAll(response);
                            // A total of at most 20 is treated as the first page. For example, 20
                            // items after page 1 refresh everything, while 15 more on page 2 give
                            // 35 and insert rows 20 to 34.
                            if (newsList.size() <= 20) {
                                // 第一页
                                notifyDataSetChanged();
                            } else {
                                // 加载下一页
                                notifyItemRangeInserted(newsList.size() - response.size(),
                                        response.size());
                            }
                            // Refreshes the row just before the new batch, the last article from
                            // the previous load.
                            notifyItemChanged(getItemCount() - response.size() - 2);
                        }

                        // 没有下一页
                        if (rawPageSize < 20) {
                            // Uses the unfiltered size, so a full page of 20 that filtering
                            // shrinks still allows another request, while 12 raw items end the
                            // list.
                            noMore = true;
                            notifyItemChanged(getItemCount() - 1);
                        }

                        // Emptiness is judged on the whole list, so an empty later page after
                        // earlier results still reports loadDone.
                        if (newsList.size() == 0) {
                            // 无数据
                            callback.loadEmpty();
                        } else {
                            callback.loadDone();
                        }

                        // Advances even when filtering left nothing to add.
                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        loading = false;
                        // page is still 1 only when no response has succeeded yet, so this failure
                        // is on the first page.
                        if (page == 1) {
                            // 加载第一页数据失败
                            callback.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
    }

    /**
     * Records the raw size first, removes plugin news in place, then returns what
     * NewsUtils.filterDuplicates gives for the current list and this page.
     */
    List<NewsEntity> mergeNews(List<NewsEntity> response) throws Exception {
        rawPageSize = response.size();
        Config.removePluginNews(response);
        return NewsUtils.filterDuplicates(newsList, response);
    }

    // 返回 item 类型
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            // LoadingView
            return 0;
        }
        // 攻略 item
        return 1;
    }

    // 多返回一个 item 用来显示底部加载状态
    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one footer row.
        return newsList.size() + 1;
    }

    public boolean canLoadMore() {
        // More can load only when no request is running, the last one did not fail and the end has
        // not been reached.
        return !loadFailed && !loading && !noMore;
    }
}
