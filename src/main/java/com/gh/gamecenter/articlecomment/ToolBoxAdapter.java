/*
 * Shows a paged list of toolbox entries under a header row that opens feedback, with a footer row
 * that shows the load state. The constructor requests page 1. Each successful loadMore appends the
 * entries, advances `page` and marks the end when a page comes back short. A failure either
 * reports an error to the callback, when nothing is shown yet, or turns the footer into a retry
 * button. The `loading` flag keeps more than one request from running at a time.
 */
package com.gh.gamecenter.articlecomment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.LoadCallback;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.ClickableViewHolder;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.ToolBoxViewHolder;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.suggest.SuggestType;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class ToolBoxAdapter extends BaseRecyclerAdapter {
    public List<ToolBoxEntity> items;
    public boolean loading;
    /**
     * Next page to request. It starts at 1 and goes up by one only after a successful response.
     */
    public int page;
    public LoadCallback listener;
    public boolean loadFailed;
    private String keyword;
    private boolean useKeyword;

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isLoadedAll() {
        return loadedAll;
    }

    /**
     * Set once a response holds fewer than 20 entries, after which the footer shows the complete
     * state.
     */
    public boolean loadedAll;

    public ToolBoxAdapter(Context context, LoadCallback listener, boolean useKeyword, String keyword) {
        super(context);
        this.useKeyword = useKeyword;
        this.keyword = keyword;
        page = 1;
        this.listener = listener;
        this.items = new ArrayList<>();
        loadMore();
    }

    @Override
    public int getItemCount() {
        // Adds a header and a footer around the entries, e.g. 5 entries → 7 rows. With no entries
        // it returns 0, so neither the header nor the footer is shown.
        return items.size() > 0 ? items.size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header at 0, type 2 the footer at the last index, and type 3 every entry
        // row in between.
        return position == 0 ? 1 : position == getItemCount() - 1 ? 2 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolBoxViewHolder) {
            // Subtracts one to skip the header row.
            ToolBoxEntity entity = items.get(position - 1);
            ToolBoxViewHolder toolBoxViewHolder = (ToolBoxViewHolder) holder;
            bindToolBox(toolBoxViewHolder, entity);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else if (holder instanceof ClickableViewHolder) {
            holder.itemView.setOnClickListener(this::onFeedbackClick);
        }
    }

    private void bindToolBox(ToolBoxViewHolder holder, ToolBoxEntity toolBoxEntity) {
        holder.mDes.setText(toolBoxEntity.getDes());
        holder.mTitle.setText(toolBoxEntity.getName());
        ImageUtils.display(holder.mGameThumb, toolBoxEntity.getIcon());
        holder.itemView.setOnClickListener(v -> onItemClick(toolBoxEntity, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2) {
            view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == 1) {
            view = mLayoutInflater.inflate(R.layout.toolbox_hint_item, parent, false);
            return new ClickableViewHolder(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.toolbox_item, parent, false);
            return new ToolBoxViewHolder(view);
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        holder.initItemPadding();
        // Failure is checked before the end state, so a failed load shows retry even when
        // `loadedAll` is set.
        if (loadFailed) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_failed_retry);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(this::onRetryClick);
        } else if (loadedAll) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_complete);
            holder.itemView.setClickable(false);
        } else {
            holder.loading.setVisibility(View.VISIBLE);
            holder.hint.setText(R.string.loading);
            holder.itemView.setClickable(false);
        }
    }

    private void onRetryClick(View view) {
        loadMore();
    }

    private void onItemClick(ToolBoxEntity entity, View v) {
        String link = entity.getUrl();
        // Article links open the native article screen. The id is the last path segment minus its
        // last five characters, e.g. ".../article/abc.html" → "abc". All other links open the web
        // page.
        if (link != null && link.contains("http://www.articles.example/article/")) {
            String articleId = link.substring(link.lastIndexOf("/") + 1, link.length() - 5);
            Intent intent = NewsDetailActivity.createIntent(mContext, articleId, "工具箱列表");
            mContext.startActivity(intent);
        } else {
            mContext.startActivity(WebActivity.createToolBoxIntent(mContext, entity, false));
        }
    }

    private void onFeedbackClick(View v) {
        TrackUtils2.trackEvent("我的光环_新", "工具箱", "点击反馈");
        SuggestionActivity.startWithContent(mContext, SuggestType.normal, null, null);
    }

    /**
     * Returns at once if a request is in flight. The keyword is sent only when `useKeyword` is
     * set; otherwise an empty keyword goes out.
     */
    public void loadMore() {
        if (loading) return;
        loading = true;
        RetrofitManager.getInstance(mContext)
                .getApi()
                .getToolkits(page, MapUtils.build("keyword", useKeyword ? keyword : ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<ToolBoxEntity>>() {
                    @Override
                    public void onResponse(List<ToolBoxEntity> response) {
                        super.onResponse(response);
                        // The callback hears loadDone before `loading` is cleared and before any
                        // empty report.
                        if (response.size() > 0) items.addAll(response);
                        listener.loadDone();
                        // A page shorter than 20 entries is taken as the last, e.g. 13 entries end
                        // paging while 20 keep it going.
                        if (response.size() < 20) loadedAll = true;
                        loadFailed = false;
                        notifyDataSetChanged();
                        // The page advances only here, so a retry after a failure asks for the
                        // same page again.
                        page++;
                        loading = false;
                        if (items.size() == 0) listener.loadEmpty();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        loading = false;
                        // With nothing shown there is no footer row to update, so the error goes
                        // to the callback; otherwise only the footer is redrawn as retry.
                        if (items.size() == 0) {
                            listener.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
    }

}
