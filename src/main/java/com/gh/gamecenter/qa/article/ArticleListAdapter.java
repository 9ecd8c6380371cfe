/*
 * Renders community articles as rows that reuse the answer item layout, followed by one footer row
 * for the load state. Tapping a row opens the article detail screen for the signed-in user's
 * community. getListLabel picks the label string from the type of the hosting activity, so the
 * same adapter labels rows differently inside SimpleArticleListActivity. Sync data and content
 * comparison both key on the article id.
 */
package com.gh.gamecenter.qa.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.syncpage.SyncPage;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.qa.answer.AnswerViewHolder2;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.ghyx.game.R;

import java.util.Collection;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleListAdapter extends BaseListAdapter<ArticleEntity> implements SyncPage {

    public ArticleListAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getItemCount() {
        Collection dataList = this.dataList;
        Intrinsics.checkNotNullExpressionValue(dataList, "dataList");
        // An empty list gives zero rows; otherwise there is one extra row for the footer, so 3
        // articles give 4 rows.
        return !dataList.isEmpty() ? this.dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; every other position is an article row.
        return position == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // The footer position has no article behind it, so it yields null.
        if (position >= dataList.size()) {
            return null;
        } else {
            ArticleEntity entity = dataList.get(position);
            return new Pair<>(entity.getId(), entity);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseViewHolder holder;
        View view;
        switch (viewType) {
            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(…ooterview, parent, false)");
                holder = new FooterViewHolder(view);
                break;
            // Every view type other than 101 falls back to an article row, so the holder returned
            // here is never null.
            default:
                view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(…swer_item, parent, false)");
                CommunityAnswerItemBinding binding = CommunityAnswerItemBinding.bind(view);
                Intrinsics.checkNotNullExpressionValue(binding, "CommunityAnswerItemBinding.bind(view)");
                holder = new AnswerViewHolder2(binding);
                break;
        }
        return holder;
    }

    @Override
    protected boolean areContentsTheSame(ArticleEntity oldItem, ArticleEntity newItem) {
        // Two articles count as having the same content when their ids match, including when both
        // ids are null; no other field is compared.
        return Intrinsics.areEqual(oldItem != null ? oldItem.getId() : null, newItem != null ? newItem.getId() : null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        switch (getItemViewType(position)) {
            case 100:
                final ArticleEntity entity = dataList.get(position);
                AnswerViewHolder2 viewHolder = (AnswerViewHolder2) holder;
                Questions questions = new Questions();
                questions.setTitle(entity.getTitle());
                Intrinsics.checkNotNullExpressionValue(entity, "articleEntity");
                // The entrance is an empty string, and the label comes from getListLabel, the same
                // label that is sent on click.
                viewHolder.bindArticle(entity, "", getListLabel());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Context mContext = ArticleListAdapter.this.mContext;
                        ArticleDetailActivity.ArticleDetailLauncher launcher = ArticleDetailActivity.launcher;
                        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                        UserManager userManager = UserManager.getInstance();
                        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                        // The community is read from the signed-in user's state at click time, not
                        // from the article.
                        CommunityEntity community = userManager.getCommunity();
                        Intrinsics.checkNotNullExpressionValue(community, "UserManager.getInstance().community");
                        mContext.startActivity(ArticleDetailActivity.ArticleDetailLauncher.buildIntentWithColumnDefault(launcher, mContext, community, entity.getId(), "", getListLabel(), null, 32, null));
                    }
                });
                break;
            case 101:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                footerHolder.initItemPadding();
                footerHolder.initFooterViewHolder(loading, loadFailed, listOver);
                break;
        }
    }

    public final String getListLabel() {
        // Returns one fixed label when hosted in SimpleArticleListActivity and a different one in
        // any other context.
        return mContext instanceof SimpleArticleListActivity ? "推荐入口-列表" : "全部-文章";
    }
}
