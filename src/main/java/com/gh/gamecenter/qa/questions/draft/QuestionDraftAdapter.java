/*
 * Shows saved question drafts in a RecyclerView with a loading footer after the last draft. Each
 * draft row shows its forum label, a delete control that confirms in a dialog and then asks the
 * shared QuestionDraftViewModel to delete by id, and a row click that hands the draft to
 * selectCallback. The adapter itself never removes rows; QuestionDraftFragment does so when the
 * delete result arrives.
 */
package com.gh.gamecenter.qa.questions.draft;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.CommunityQuestionDraftItemBinding;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.entity.QuestionDraftEntity;
import com.ghyx.game.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionDraftAdapter extends BaseListAdapter<QuestionDraftEntity> {
    /**
     * Receives the tapped draft; the fragment decides whether to open the editor or return the
     * draft.
     */
    public final Function1<QuestionDraftEntity, Unit> selectCallback;
    private final QuestionDraftViewModel viewModel;

    public QuestionDraftAdapter(Context context, QuestionDraftViewModel viewModel, Function1<? super QuestionDraftEntity, Unit> selectCallback) {
        super(context);
        this.viewModel = viewModel;
        this.selectCallback = (Function1<QuestionDraftEntity, Unit>) selectCallback;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, but only when there is at least one draft: 3 drafts give
        // 4 items, while a null or empty list gives 0, so a footer is never shown alone.
        List<QuestionDraftEntity> dataList = this.dataList;
        return dataList != null && !dataList.isEmpty() ? this.dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 101); every other position is a draft row (type
        // 100).
        return position == this.getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionDraftAdapter.QuestionDraftViewHolder) {
            // Positions map directly to dataList indices, since the footer only occupies the final
            // position.
            final QuestionDraftEntity entity = this.dataList.get(position);
            final QuestionDraftAdapter.QuestionDraftViewHolder viewHolder = (QuestionDraftAdapter.QuestionDraftViewHolder) holder;
            viewHolder.getBinding().setDraft(entity);
            // Both branches set text, size, padding, left drawable and background, so a recycled
            // row never keeps the styling of the other case.
            if (entity.getBbs() != null) {
                TextView forumView = viewHolder.getBinding().firstTextView;
                CommunityEntity bbs = entity.getBbs();
                forumView.setText(bbs != null ? bbs.getName() : null);
                forumView.setTextSize(11.0F);
                forumView.setPadding(CommonUtilsKt.dpToPxFromApp(10.0F), CommonUtilsKt.dpToPxFromApp(6.0F), CommonUtilsKt.dpToPxFromApp(10.0F), CommonUtilsKt.dpToPxFromApp(6.0F));
                forumView.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(forumView.getContext(), R.drawable.ic_forum_label), null, null, null);
                forumView.setBackground(androidx.core.content.ContextCompat.getDrawable(forumView.getContext(), R.drawable.bg_shape_f5_radius_999));
            } else {
                TextView forumView = viewHolder.getBinding().firstTextView;
                forumView.setText("未选择论坛");
                forumView.setTextSize(12.0F);
                forumView.setPadding(0, CommonUtilsKt.dpToPxFromApp(6.0F), 0, CommonUtilsKt.dpToPxFromApp(6.0F));
                forumView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                forumView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(forumView.getContext(), R.color.transparent));
            }

            viewHolder.getBinding().secondTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Deletion runs only after confirmation; the null check means no request is
                    // made if the adapter was built without a view model.
                    DialogUtils.showAlertDialog(QuestionDraftAdapter.this.mContext, "警告", "确定要删除问题草稿吗？删除之后不可恢复", "确定", "取消", new DialogUtils.ConfirmCallback() {
                        @Override
                        public final void onConfirm() {
                            QuestionDraftViewModel viewModel = QuestionDraftAdapter.this.getViewModel();
                            if (viewModel != null) {
                                viewModel.deleteDraft(entity.getId());
                            }

                        }
                    }, null);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    QuestionDraftAdapter.this.selectCallback.invoke(entity);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.initItemPadding();
            // The footer reflects the adapter's loading, failed and list-over flags.
            footerViewHolder.initFooterViewHolder(this.loading, this.isLoadFailed(), this.listOver);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Any view type other than 101 inflates a draft row.
        if (viewType != 101) {
            View view = this.mLayoutInflater.inflate(R.layout.community_question_draft_item, parent, false);
            CommunityQuestionDraftItemBinding binding = CommunityQuestionDraftItemBinding.bind(view);
            viewHolder = new QuestionDraftAdapter.QuestionDraftViewHolder(binding);
        } else {
            View view = this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            viewHolder = new FooterViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    protected boolean areItemsTheSame(QuestionDraftEntity oldItem, QuestionDraftEntity newItem) {
        // Uses whole-object equality.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(QuestionDraftEntity oldItem, QuestionDraftEntity newItem) {
        // Compares only ids, and a draft with an empty id is never treated as unchanged.
        return !TextUtils.isEmpty(oldItem.getId()) && Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    public final QuestionDraftViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Holds the data binding so onBindViewHolder can reach the row's views.
     */
    public static final class QuestionDraftViewHolder extends BaseViewHolder<Object> {
        private final CommunityQuestionDraftItemBinding binding;

        public final CommunityQuestionDraftItemBinding getBinding() {
            return this.binding;
        }

        public QuestionDraftViewHolder(CommunityQuestionDraftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
