/*
 * Adapter that shows question search results as a highlighted title and an answer count, each
 * opening its question when tapped.
 */
package com.gh.gamecenter.qa.search.question;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.FormatUtils;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.databinding.AskSearchQuestionItemBinding;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.search.BindingViewHolder;
import com.gh.gamecenter.qa.search.base.SearchResultAdapter;
import com.ghyx.game.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionsSearchAdapter extends SearchResultAdapter<Questions> {
    public QuestionsSearchAdapter(Context context, String entrance, String path, DelegatingListViewModel<Questions> viewModel) {
        super(context, entrance, path, viewModel);
    }

    @Override
    protected boolean areContentsTheSame(@Nullable Questions oldItem, @Nullable Questions newItem) {
        // Only the ids are compared, so an updated title or count on the same question is treated
        // as unchanged content.
        return Intrinsics.areEqual(oldItem != null ? oldItem.getId() : null, newItem != null ? newItem.getId() : null);
    }

    @Override
    public void onBindItem(@NotNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof BindingViewHolder) {
            final Questions entity = dataList.get(i);
            BindingViewHolder viewHolder = ((BindingViewHolder) holder);
            viewHolder.questionsTitle.setText(Html.fromHtml(highlightKeyword(entity.getTitle())));
            // The answer count is formatted by formatCountWan, then the fixed suffix is appended.
            viewHolder.questionsAnswerCount.setText(FormatUtils.formatCountWan(entity.getCount().getAnswer()) + " 回答");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row passes its whole Questions entity to openQuestion, not just
                    // the id.
                    openQuestion(entity);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.ask_search_question_item, parent, false);
        // The inflated view is bound to AskSearchQuestionItemBinding, and BindingViewHolder
        // exposes the title and count views that onBindItem fills.
        AskSearchQuestionItemBinding binding = AskSearchQuestionItemBinding.bind(view);
        return new BindingViewHolder(binding);
    }

    @Override
    @Nullable
    public Pair<String, Object> getSyncData(int i) {
        // No sync data is offered for any row.
        return null;
    }
}
