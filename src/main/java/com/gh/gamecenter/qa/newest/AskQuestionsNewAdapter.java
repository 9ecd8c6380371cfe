/*
 * Shows a list of questions in a RecyclerView, with one footer row after the items that reflects
 * loading, failure or end of list. View type 100 is a question row, bound through
 * QuestionViewHolder; type 101 is the footer, whose clicks go to the listener passed in. Tapping a
 * question opens its detail screen with the stored entrance and a fixed source label. getSyncData
 * maps a row to an (id, question) pair for page syncing, and areItemsTheSame compares questions by
 * id.
 */
package com.gh.gamecenter.qa.newest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.common.syncpage.SyncPage;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.CommunityQuestionItemBinding;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.QuestionViewHolder;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.ghyx.game.R;

import kotlin.Pair;

public class AskQuestionsNewAdapter extends BaseListAdapter<Questions> implements SyncPage {
    /**
     * Entrance string passed unchanged to both the row binding and the detail intent.
     */
    private String entrance = "";

    /**
     * Receives footer clicks; handed to each FooterViewHolder when it is created.
     */
    private ListClickListener footerListener;

    public AskQuestionsNewAdapter(Context context, String entrance, ListClickListener footerListener) {
        super(context);
        this.entrance = entrance;
        this.footerListener = footerListener;
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // Sync positions can include the footer index, which has no item, so null is returned.
        if (position >= dataList.size()) {
            return null;
        }
        Questions itemData = dataList.get(position);

        return new Pair<>(itemData.getId(), itemData);
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer when there is data
        return dataList != null && !dataList.isEmpty() ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position: with 5 questions, position 5 is type 101 and
        // positions 0 to 4 are type 100.
        if (position == getItemCount() - 1) {
            return 101;
        } else {
            return 100;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.initItemPadding();

                // The three flags are the base adapter's load state, so the footer shows whichever
                // state the list is in.
                footerViewHolder.initFooterViewHolder(loading, loadFailed, listOver);
                break;

            case 100:
                // Safe to index because type 100 is only given to positions below dataList.size().
                Questions item = dataList.get(position);
                QuestionViewHolder itemHolder = (QuestionViewHolder) holder;

                itemHolder.bindItem(item, entrance, "问答-问题");
                // The listener captures this row's question, so a recycled holder gets a fresh
                // listener on each bind.
                holder.itemView.setOnClickListener(v -> openQuestionDetail(item, v));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 100:
                view = mLayoutInflater.inflate(R.layout.community_question_item, parent, false);
                return new QuestionViewHolder(CommunityQuestionItemBinding.bind(view));

            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view, footerListener);
            // getItemViewType only produces 100 or 101, so this branch is not reached from it.
            default:
                return null;
        }
    }

    private void openQuestionDetail(Questions question, View v) {
        mContext.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(mContext, question.getId(), entrance, "问答-问题"));
    }

    @Override
    protected boolean areItemsTheSame(Questions oldItem, Questions newItem) {
        // Row identity is the question id alone; content changes are left to the base adapter's
        // other checks.
        return oldItem.getId().equals(newItem.getId());
    }
}
