/*
 * Shows the current user's followed questions as a paged list of question cards, with one extra
 * footer row after them. The footer reflects the base adapter's loading, network-error and
 * end-of-list flags, and its taps go to the listener passed in by ConcernQuestionsFragment.
 * Tapping a card opens the question detail screen through startActivityForResult, using the
 * request code that the fragment checks in onActivityResult before it refreshes. getSyncItem gives
 * each data row's question id and entity to the ISyncAdapterHandler interface.
 */
package com.gh.gamecenter.qa.myqa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

class ConcernQuestionsAdapter extends ListAdapter<Questions> implements ISyncAdapterHandler {

    /**
     * Receives footer taps; ConcernQuestionsFragment passes itself here.
     */
    private OnListClickListener clickListener;
    private static final int NORMAL_TYPE = 100;
    private static final int FOOTER_TYPE = 101;
    private String entrance = "";

    public ConcernQuestionsAdapter(Context context, String entrance, OnListClickListener clickListener) {
        super(context);
        this.entrance = entrance;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the final position. With 3 questions getItemCount is 4, so position
        // 3 is FOOTER_TYPE and 0–2 are NORMAL_TYPE. With an empty list the count is 0, so no
        // position is bound at all.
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
                // The footer holder gets clickListener so that its taps reach the fragment's
                // onListClick, which retries after a network error.
                return new FooterViewHolder(itemView, clickListener);
            }
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NORMAL_TYPE: {
                // The position is used directly as the mEntityList index, because the footer comes
                // after all data rows and never before them.
                Questions questions = mEntityList.get(position);
                ((CommunityQuestionViewHolder) holder).bindCommunityQuestion(questions, entrance, "我的问答-关注问题");
                // The listener is set again on every bind, so a recycled view opens the question
                // it now shows and not an earlier one.
                holder.itemView.setOnClickListener(view -> openQuestionDetail(questions, view));
                break;
            }
            case FOOTER_TYPE: {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.initItemPadding();
                // The footer state comes from the inherited loading, network-error and end-of-list
                // flags. ask_loadover_hint is the string resource handed over for the end-of-list
                // state.
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint);
                break;
            }
            default: break;
        }
    }

    private void openQuestionDetail(Questions questions, View view) {
        // startActivityForResult needs an Activity. With any other Context the tap does nothing.
        if (mContext instanceof Activity) {
            Intent intent = QuestionsDetailActivity.getIntent(mContext, questions.getId(), entrance, "我的问答-关注问题", true);
            ((Activity) mContext).startActivityForResult(intent, ConcernQuestionsFragment.REQUEST_CODE_VIEW_QUESTION);
        }
    }

    /**
     * An empty list gives no rows at all, so a lone footer never shows before data arrives.
     */
    @Override
    public int getItemCount() {
        // one extra row for the footer
        return (mEntityList == null || mEntityList.isEmpty()) ? 0 : mEntityList.size() + 1;
    }

    @Override
    public Pair<String, Object> getSyncItem(int position) {
        // Position size is the footer row, which has no entity, so that position returns null.
        if (position < mEntityList.size()) {
            Questions questions = mEntityList.get(position);
            return new Pair<String, Object>(questions.getId(), questions);
        }
        return null;
    }
}
