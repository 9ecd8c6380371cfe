/*
 * Shows article drafts in a RecyclerView with a loading footer after them. Each draft row is bound
 * through its data binding, and its community label is styled either as a forum chip or as plain
 * placeholder text. Tapping a row hands the draft to the select callback, while the delete icon
 * opens a confirmation dialog before the delete callback runs. The footer mirrors the base list's
 * loading, failed and list-over state, and the item comparisons let the base adapter tell drafts
 * apart by id.
 */
package com.gh.gamecenter.qa.article.draft;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.CommunityArticleDraftItemBinding;
import com.gh.gamecenter.qa.entity.ArticleDraftEntity;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleDraftAdapter extends BaseListAdapter<ArticleDraftEntity> {

    /**
     * Called with the draft once the user confirms deletion; the adapter only invokes it and does
     * not remove the row itself.
     */
    public final Function1<ArticleDraftEntity, Unit> deleteCallback;

    /**
     * Called with the draft when its row is tapped.
     */
    public final Function1<ArticleDraftEntity, Unit> selectCallback;

    public ArticleDraftAdapter(Context context,
                               Function1<? super ArticleDraftEntity, Unit> deleteCallback,
                               Function1<? super ArticleDraftEntity, Unit> selectCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deleteCallback, "deleteCallback");
        Intrinsics.checkNotNullParameter(selectCallback, "selectCallback");
        this.deleteCallback = (Function1<ArticleDraftEntity, Unit>) deleteCallback;
        this.selectCallback = (Function1<ArticleDraftEntity, Unit>) selectCallback;
    }

    // One extra row for the footer whenever there is data
    @Override
    public int getItemCount() {
        // An empty or null list yields zero rows, so no footer shows; three drafts give four rows,
        // the fourth being the footer.
        return (dataList == null || dataList.isEmpty()) ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 101 marks the footer at the last position and 100 marks every draft; with three
        // drafts, positions 0 to 2 are 100 and position 3 is 101.
        return i == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof ArticleDraftViewHolder) {
            // Position is always below the list size here, because only the last position gets the
            // footer type and a footer holder.
            final ArticleDraftEntity entity = dataList.get(position);
            ArticleDraftViewHolder holder = (ArticleDraftViewHolder) viewHolder;
            holder.getBinding().setArticle(entity);
            // A forum chip is shown only when both the community id and the name are non-empty;
            // otherwise the placeholder text appears.
            if (entity.getCommunity().getId().length() > 0 && entity.getCommunity().getName().length() > 0) {
                TextView view = holder.getBinding().communityNameText;
                view.setText(entity.getCommunity().getName());
                view.setTextSize(11f);
                // Both branches set text, size, padding, icon and background, so a recycled row
                // never keeps the other branch's styling.
                view.setPadding(CommonUtilsKt.dpToPxFromApp(10f), CommonUtilsKt.dpToPxFromApp(6f), CommonUtilsKt.dpToPxFromApp(10f), CommonUtilsKt.dpToPxFromApp(6f));
                view.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_forum_label), null, null, null);
                view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_shape_f5_radius_999));
            } else {
                TextView view = holder.getBinding().communityNameText;
                view.setText("未选择论坛");
                view.setTextSize(12f);
                view.setPadding(0, CommonUtilsKt.dpToPxFromApp(6f), 0, CommonUtilsKt.dpToPxFromApp(6f));
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.transparent));
            }
            // Deletion goes through a confirm dialog; the callback fires only on confirm, and
            // cancel has no handler.
            holder.getBinding().articleDraftDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    DialogUtils.showAlertDialog(mContext, "警告", "确定要删除帖子草稿吗？删除之后不可恢复", "确定", "取消", new DialogUtils.ConfirmCallback() {
                        @Override
                        public final void onConfirm() {
                            Function1 function = deleteCallback;
                            ArticleDraftEntity draft = entity;
                            Intrinsics.checkNotNullExpressionValue(draft, "entity");
                            function.invoke(draft);
                        }
                    }, null);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    Function1 function = selectCallback;
                    ArticleDraftEntity draft = entity;
                    Intrinsics.checkNotNullExpressionValue(draft, "entity");
                    function.invoke(draft);
                }
            });
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
            footerHolder.initItemPadding();
            // The footer shows loading, failure or end-of-list from the base adapter's state
            // fields.
            footerHolder.initFooterViewHolder(loading, isLoadFailed(), listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseViewHolder holder;
        // Any type other than 101 gets a draft row, which matches the 100 returned by
        // getItemViewType.
        if (viewType != 101) {
            View view = mLayoutInflater.inflate(R.layout.community_article_draft_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(…raft_item, parent, false)");
            CommunityArticleDraftItemBinding binding = CommunityArticleDraftItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "CommunityArticleDraftItemBinding.bind(view)");
            holder = new ArticleDraftViewHolder(binding);
        } else {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            Intrinsics.checkNotNullExpressionValue(footerView, "mLayoutInflater.inflate(…ooterview, parent, false)");
            holder = new FooterViewHolder(footerView);
        }
        return holder;
    }

    @Override
    protected boolean areContentsTheSame(ArticleDraftEntity oldItem, ArticleDraftEntity newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Contents match when the two entities are equal by their equals method.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    protected boolean areItemsTheSame(ArticleDraftEntity oldItem, ArticleDraftEntity newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A draft with an empty or null id never counts as the same item, not even as itself
        // across updates, so such drafts are never matched by id.
        return !TextUtils.isEmpty(oldItem.getId()) && Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
