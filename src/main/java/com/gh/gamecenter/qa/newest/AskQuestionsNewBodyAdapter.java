/*
 * Adapter that lists questions and adds one footer row after them to show the loading,
 * network-error or end-of-list state. getItemCount adds the footer slot only when the list is
 * non-empty, and getItemViewType marks that final position as 101 and every other position as 100.
 * onCreateViewHolder and onBindViewHolder switch on those two types. Tapping a question row opens
 * its detail screen, passing the same entrance string used when binding. getSyncItem exposes each
 * question as an id/item pair and returns null for the footer position.
 */
package com.gh.gamecenter.qa.newest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.common.syncpage.ISyncAdapterHandler;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.databinding.CommunityQuestionItemBinding;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.CommunityQuestionViewHolder;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.ghyx.game.R;

import kotlin.Pair;

public class AskQuestionsNewBodyAdapter extends ListAdapter<Questions> implements ISyncAdapterHandler {

    /**
     * Used only by the footer holder; question rows get their own click handler in
     * onBindViewHolder.
     */
    private OnListClickListener clickListener;
    /**
     * Passed both to the row binding and to the detail intent, so both see the same source.
     */
    private String entrance = "";

    public AskQuestionsNewBodyAdapter(Context context, String entrance, OnListClickListener listener) {
        super(context);
        this.entrance = entrance;
        clickListener = listener;
    }

    @Override
    protected boolean areItemsTheSame(Questions item1, Questions item2) {
        // Identity is by id alone, so two Questions with equal ids count as the same item even
        // when their other fields differ.
        return item1.getId().equals(item2.getId());
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the footer
        if (position == getItemCount() - 1) return 101;

        return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                View view = mLayoutInflater.inflate(R.layout.community_question_item, parent, false);
                return new CommunityQuestionViewHolder(CommunityQuestionItemBinding.bind(view));
            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view, clickListener);
            default:
                // Any type other than 100 or 101 yields no holder.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case 100:
                // Position indexes the list directly, because the footer comes after all of the
                // items.
                Questions item = mEntityList.get(position);
                CommunityQuestionViewHolder realHolder = (CommunityQuestionViewHolder) holder;
                realHolder.bindQuestion(item, entrance, "问答-问题");
                // The listener is set again on every bind, so a recycled row opens the question it
                // now shows.
                holder.itemView.setOnClickListener(view -> openQuestionDetail(item, view));
                break;
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.initItemPadding();
                // The footer's look comes from the base list's loading, network-error and finished
                // flags.
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint);
                break;
        }
    }

    private void openQuestionDetail(Questions item, View view) {
        // Uses the same source label as bindQuestion above.
        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, item.getId(), entrance, "问答-问题"));
    }

    @Override
    public int getItemCount() {
        // one extra slot for the footer when there is data
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }

    @Override
    public Pair<String, Object> getSyncItem(int position) {
        // The footer position equals the list size, for example position 5 with 5 questions, so it
        // returns null instead of indexing past the end.
        if (position >= mEntityList.size()) return null;
        Questions item = mEntityList.get(position);
        return new Pair<>(item.getId(), item);
    }
}
