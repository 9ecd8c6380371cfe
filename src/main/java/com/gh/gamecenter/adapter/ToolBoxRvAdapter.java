/*
 * Shows a paged tool list fetched through Retrofit and RxJava. Row 0 is a feedback hint that opens
 * the suggestion screen, the middle rows are tool entries, and the last row is a footer for
 * loading, failure with retry, or end of list. loadData requests the current page on an IO thread,
 * appends the results on the main thread and advances the page only on success, reporting done,
 * empty and error states to the OnRequestCallBackListener. The isLoading, reachedEnd and
 * loadFailed flags drive both the footer binding and the public getters.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.ReuseViewHolder;
import com.gh.gamecenter.adapter.viewholder.ToolBoxViewHolder;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.suggest.SuggestType;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class ToolBoxRvAdapter extends BaseRecyclerAdapter {

    private OnRequestCallBackListener callback;

    /**
     * The next page to request; it starts at 1.
     */
    private int page;
    private List<ToolBoxEntity> entities;

    private String keyword;
    /**
     * When false, an empty keyword is sent whatever keyword holds.
     */
    private boolean filterByKeyword;

    private boolean isLoading;
    private boolean reachedEnd;
    private boolean loadFailed;

    public ToolBoxRvAdapter(Context context, OnRequestCallBackListener callBackListener, boolean filterByKeyword, String keyword) {
        super(context);
        this.filterByKeyword = filterByKeyword;
        this.keyword = keyword;
        page = 1;
        callback = callBackListener;
        entities = new ArrayList<>();
        // The first request starts inside the constructor, so the callback it calls later must
        // already be usable.
        loadData();
    }

    public void loadData() {
        // Calls made while a request is in flight are dropped; both the success and the failure
        // paths clear the flag.
        if (isLoading) return;
        isLoading = true;
        String name = filterByKeyword ? keyword : "";
        name = UrlFilterUtils.joinKeyValuePairs("keyword", name);
        RetrofitManager.getInstance(mContext).getApi().getToolKitData(page, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<ToolBoxEntity>>() {
                    @Override
                    public void onResponse(List<ToolBoxEntity> toolBoxEntities) {
                        super.onResponse(toolBoxEntities);
                        if (toolBoxEntities.size() > 0) {
                            entities.addAll(toolBoxEntities);
                        }
                        callback.loadDone();
                        // A page of fewer than 20 marks the end. For example, 20 items keeps
                        // paging and 7 stops it; a full last page is followed by an empty one,
                        // which then ends paging.
                        if (toolBoxEntities.size() < 20) {
                            reachedEnd = true;
                        }
                        loadFailed = false;
                        notifyDataSetChanged();
                        // The page advances only on success, so a retry after a failure asks for
                        // the same page again.
                        page++;
                        isLoading = false;
                        // The empty check uses the whole list, so loadEmpty fires only while
                        // nothing has been loaded at all.
                        if (entities.size() == 0) {
                            callback.loadEmpty();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        isLoading = false;
                        // With items already shown, the error appears in the footer row, which is
                        // the last item. With nothing loaded, the whole screen reports the error.
                        if (entities.size() != 0) {
                            loadFailed = true;
                            // The footer always sits at getItemCount()-1.
                            notifyItemChanged(getItemCount() - 1);
                        } else {
                            callback.loadError();
                        }
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 entities there are 5 rows: 0 is the hint (1), 4 is the footer (2),
        // and 1 to 3 are tools (3).
        if (position == 0) {
            return 1;
        } else if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.toolbox_hint_item, parent, false);
            return new ReuseViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.toolbox_item, parent, false);
            return new ToolBoxViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolBoxViewHolder) {
            // Subtracting 1 skips the hint row, so positions 1 to 3 read entities 0 to 2.
            bindToolBoxItem((ToolBoxViewHolder) holder, entities.get(position - 1));
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else if (holder instanceof ReuseViewHolder) {
            holder.itemView.setOnClickListener(this::openSuggestion);
        }
    }

    private void openSuggestion(View view) {
        MtaHelper.onEvent("我的光环_新", new String[]{"工具箱", "点击反馈"});
        SuggestionActivity.startWithContent(mContext, SuggestType.normal, null, null);
    }

    @Override
    public int getItemCount() {
        // With no entities there are zero rows, so neither the hint nor the footer appears until
        // data arrives.
        if (entities.size() > 0) {
            return entities.size() + 2;
        } else {
            return 0;
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        holder.initItemPadding();
        // Failure is checked before end of list, so a failed load shows retry even after the end
        // was reached.
        if (loadFailed) {
            holder.lineLeft.setVisibility(View.GONE);
            holder.lineRight.setVisibility(View.GONE);
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_failed_retry);
            holder.itemView.setClickable(true);
            // Only the failure footer is clickable; a tap re-requests the page that failed.
            holder.itemView.setOnClickListener(this::onRetryClick);
        } else if (reachedEnd) {
            holder.lineLeft.setVisibility(View.VISIBLE);
            holder.lineRight.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_complete);
            holder.itemView.setClickable(false);
        } else {
            holder.lineLeft.setVisibility(View.GONE);
            holder.lineRight.setVisibility(View.GONE);
            holder.loading.setVisibility(View.VISIBLE);
            holder.hint.setText(R.string.loading);
            holder.itemView.setClickable(false);
        }
    }

    private void onRetryClick(View view) {
        loadData();
    }

    private void bindToolBoxItem(ToolBoxViewHolder holder, ToolBoxEntity item) {
        holder.mDes.setText(item.getDes());
        holder.mTitle.setText(item.getName());
        ImageUtils.display(holder.mGameThumb, item.getIcon());
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    private void onItemClick(ToolBoxEntity item, View view) {
        String url = item.getUrl();
        // Links under this article prefix open the native news detail, and all other items open a
        // web page. For example, a last segment "abc.html" yields the ID "abc".
        if (url != null && url.contains("http://www.news-site.example/article/")) {
            // 取链接最后一段并去掉末尾5个字符, 作为文章ID
            url = url.substring(url.lastIndexOf("/") + 1, url.length() - 5);
            Intent intent = NewsDetailActivity.createIntent(mContext, url, "工具箱列表");
            mContext.startActivity(intent);
        } else {
            mContext.startActivity(WebActivity.buildIntent(mContext, item, false));
        }
    }

    public boolean isReachedEnd() {
        return reachedEnd;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }
}
