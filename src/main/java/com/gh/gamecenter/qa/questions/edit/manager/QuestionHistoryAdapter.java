/*
 * Shows a question's edit history as rows followed by one trailing footer row. getItemCount adds
 * the footer slot, getItemViewType marks the last position as the footer, and onCreateViewHolder
 * inflates either the footer layout or a data-bound history row. Binding a row sets its entity and
 * time text and wires a click that opens HistoryDetailActivity for that question and history
 * entry. The footer instead receives the view model together with the adapter's loading, failed
 * and end-of-list flags.
 */
package com.gh.gamecenter.qa.questions.edit.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.TimeUtils2;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.databinding.QuestionHistoryItemBinding;
import com.gh.gamecenter.qa.entity.QuestionHistoryEntity;
import com.ghyx.game.R;

public final class QuestionHistoryAdapter extends BaseListAdapter<QuestionHistoryEntity> {
    private final DelegatingListViewModel<QuestionHistoryEntity> mViewModel;

    /**
     * The question these entries belong to; every row click passes it on to the detail screen.
     */
    public final String mQuestionId;

    public QuestionHistoryAdapter(Context context, DelegatingListViewModel<QuestionHistoryEntity> mViewModel, String mQuestionId) {
        super(context);
        this.mViewModel = mViewModel;
        this.mQuestionId = mQuestionId;
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, so the footer never shows alone.
        if (this.dataList.isEmpty()) {
            return 0;
        }
        // One extra slot for the footer: 3 entries give 4 items, positions 0–2 for entries and 3
        // for the footer.
        return this.dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends on getItemCount: with 4 items, position 3 gets type 101 (footer) and positions
        // 0–2 get 100.
        return position == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer receives the view model and the three state flags to show its own state.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).initFooterViewHolder(this.mViewModel, this.loading, this.loadFailed, this.listOver);
        } else if (holder instanceof QuestionHistoryViewHolder) {
            // Position maps straight into dataList because the footer always sits after the last
            // entry.
            final QuestionHistoryEntity entity = this.dataList.get(position);
            QuestionHistoryViewHolder questionHistoryViewHolder = (QuestionHistoryViewHolder) holder;
            questionHistoryViewHolder.getBinding().setEntity(entity);
            TextView textView = questionHistoryViewHolder.getBinding().questionHistoryItemTime;
            // The time text is set here from the entity's time, formatted by TimeUtils2,
            // separately from the binding's entity.
            textView.setText(TimeUtils2.formatTime(entity.getTime()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Context mContext = QuestionHistoryAdapter.this.mContext;
                    HistoryDetailActivity.Companion companion = HistoryDetailActivity.Companion;
                    String q = QuestionHistoryAdapter.this.mQuestionId;
                    String id = entity.getId();
                    // Opens the detail screen with the adapter's question id and this entry's id.
                    mContext.startActivity(companion.createIntent(mContext, q, id));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 101 builds the footer; every other type builds a history row from question_history_item.
        if (viewType == 101) {
            LayoutInflater layoutInflater = this.mLayoutInflater;
            View inflate = layoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(inflate);
        }
        LayoutInflater layoutInflater2 = this.mLayoutInflater;
        View inflate2 = layoutInflater2.inflate(R.layout.question_history_item, parent, false);
        QuestionHistoryItemBinding bind = QuestionHistoryItemBinding.bind(inflate2);
        return new QuestionHistoryViewHolder(bind);
    }
}
