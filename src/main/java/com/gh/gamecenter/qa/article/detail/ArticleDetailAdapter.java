/*
 * Extends the comment list adapter so the article body row and the comment filter bar are bound
 * from the article detail view model, while all other rows use the base comment binding. It keeps
 * the most recently created article body holder so callers can reach it through getDetailHolder.
 */
package com.gh.gamecenter.qa.article.detail;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding;
import com.gh.gamecenter.qa.comment.base.CommentAdapter;

public final class ArticleDetailAdapter extends CommentAdapter {
    private ArticleDetailViewHolder detailHolder;
    private ArticleDetailViewModel detailViewModel;

    public ArticleDetailAdapter(Context context, ArticleDetailViewModel viewModel, CommentAdapter.CommentType type, String entrance) {
        super(context, viewModel, type, entrance, null);
        detailViewModel = viewModel;
    }

    @Override
    public void updateLoadStatus(LoadStatus loadStatus) {
        // The initial status marks the list as finished, neither loading nor failed; every other
        // status is handled by the base class.
        if (loadStatus == LoadStatus.INIT) {
            loading = false;
            listOver = true;
            loadFailed = false;
        } else {
            super.updateLoadStatus(loadStatus);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The body row takes its article from that row's own data item, while the filter row reads
        // the article from the view model.
        if (holder instanceof ArticleDetailViewHolder) {
            ((ArticleDetailViewHolder) holder).bindArticle(dataList.get(position).getArticleDetail());
        } else if (holder instanceof CommentAdapter.FilterViewHolder) {
            ((CommentAdapter.FilterViewHolder) holder).bind(detailViewModel.getArticleDetail(), null, null);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 801 builds the body holder and stores it, so getDetailHolder returns null until
        // such a row has been created.
        return viewType == 801
                ? detailHolder = new ArticleDetailViewHolder(
                        ItemArticleDetailContentBinding.inflate(mLayoutInflater, parent, false),
                        detailViewModel)
                : super.onCreateViewHolder(parent, viewType);
    }

    public final ArticleDetailViewHolder getDetailHolder() {
        return detailHolder;
    }
}
