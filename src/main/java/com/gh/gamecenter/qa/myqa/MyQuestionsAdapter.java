/*
 * Lists the questions the current user has asked. It uses the same question card and trailing
 * footer row as ConcernQuestionsAdapter. Tapping a row opens the question detail screen with plain
 * startActivity, so nothing comes back to refresh the list. The footer follows the inherited
 * loading, network-error and end-of-list flags, and its taps go to the listener from
 * MyQuestionsFragment. getSyncItem exposes each question's id and entity.
 */
package com.gh.gamecenter.qa.myqa;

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

public class MyQuestionsAdapter extends ListAdapter<Questions> implements ISyncAdapterHandler {

    /**
     * Receives footer taps; MyQuestionsFragment passes itself here.
     */
    private OnListClickListener clickListener;
    private static final int NORMAL_TYPE = 100;
    private static final int FOOTER_TYPE = 101;
    /**
     * The empty default is overwritten by the constructor argument.
     */
    private String entrance = "";

    public MyQuestionsAdapter(Context context, String entrance, OnListClickListener clickListener) {
        super(context);
        this.entrance = entrance;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 questions getItemCount is 3, so position 2 is the footer. An empty list gives a
        // count of 0, so no footer is bound.
        if (position == getItemCount() - 1) {
            return FOOTER_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL_TYPE: {
                View view = mLayoutInflater.inflate(R.layout.community_question_item, parent, false);
                return new CommunityQuestionViewHolder(CommunityQuestionItemBinding.bind(view));
            }
            case FOOTER_TYPE: {
                View itemView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                // Footer taps reach clickListener, which retries after a network error.
                return new FooterViewHolder(itemView, clickListener);
            }
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NORMAL_TYPE: {
                // The index equals the position because all data rows come before the footer.
                Questions questions = mEntityList.get(position);
                ((CommunityQuestionViewHolder)holder).bindCommunityQuestion(questions, entrance, "我的光环-我的问答-我的问题");
                // The listener is set on every bind because holders are reused for other
                // questions.
                holder.itemView.setOnClickListener(view -> openQuestionDetail(questions, view));
                break;
            }
            case FOOTER_TYPE: {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.initItemPadding();
                // The footer takes its state from the inherited flags, with the same end-of-list
                // hint resource as the other adapters here.
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint);
                break;
            }
            default: break;
        }
    }

    private void openQuestionDetail(Questions questions, View view) {
        // Unlike the followed-questions adapter, this works from any Context, with no Activity
        // check and no request code.
        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, questions.getId(), entrance, "我的光环-我的问答-我的问题"));
    }

    /**
     * An empty list yields zero rows, so the footer shows only alongside data.
     */
    @Override
    public int getItemCount() {
        // one extra row for the footer
        return (mEntityList == null || mEntityList.isEmpty()) ? 0 : mEntityList.size() + 1;
    }

    @Override
    public Pair<String, Object> getSyncItem(int position) {
        // Position size is the footer, which has no question, so it returns null.
        if (position < mEntityList.size()) {
            Questions questions = mEntityList.get(position);
            return new Pair<String, Object>(questions.getId(), questions);
        }
        return null;
    }
}
