/*
 * Lists the current user's answers, each bound into a MyAnswerViewHolder, with one footer row
 * after them. Each answer row has two tap targets: the question title opens the detail screen of
 * the answered question, and the rest of the row opens the answer's own detail screen. The footer
 * mirrors the inherited loading, network-error and end-of-list flags and passes its taps to the
 * listener from MyAnswerFragment. getSyncItem maps each data row to its answer id and entity.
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
import com.gh.gamecenter.databinding.CommunityMyAnswerItemBinding;
import com.gh.gamecenter.qa.answer.MyAnswerViewHolder;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.ghyx.game.R;

import kotlin.Pair;

class MyAnswerAdapter extends ListAdapter<AnswerEntity> implements ISyncAdapterHandler {

    /**
     * NORMAL and FOOTER are the two view types that getItemViewType returns. It chooses between
     * them by position alone.
     */
    private static final int NORMAL = 100;
    private static final int FOOTER = 101;
    private String entrance;

    private OnListClickListener clickListener;

    MyAnswerAdapter(Context context, OnListClickListener clickListener, String entrance) {
        super(context);
        this.clickListener = clickListener;
        this.entrance = entrance;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 answers getItemCount is 6, so position 5 is FOOTER and positions 0–4 are NORMAL.
        return position == getItemCount() - 1 ? FOOTER : NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL: {
                View view = mLayoutInflater.inflate(R.layout.community_my_answer_item, parent, false);
                return new MyAnswerViewHolder(CommunityMyAnswerItemBinding.bind(view));
            }
            case FOOTER: {
                View itemView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                // clickListener goes to the footer so that its taps reach
                // MyAnswerFragment.onListClick.
                return new FooterViewHolder(itemView, clickListener);
            }
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NORMAL: {
                MyAnswerViewHolder myAnswerViewHolder = (MyAnswerViewHolder) holder;
                AnswerEntity answer = mEntityList.get(position);
                myAnswerViewHolder.bindAnswer(answer, entrance);
                // The title has its own listener, so a tap on it is handled there and not by the
                // row listener below. Taps elsewhere on the row open the answer.
                myAnswerViewHolder.getBinding().questionTitle.setOnClickListener(view -> openQuestionDetail(answer, view));
                // Both listeners are set on every bind, because views are recycled across
                // different answers.
                holder.itemView.setOnClickListener(view -> openAnswerDetail(answer, view));
                break;
            }
            case FOOTER: {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.initItemPadding();
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint);
                break;
            }
            default: break;
        }
    }

    private void openQuestionDetail(AnswerEntity answer, View view) {
        // The question id comes from the answer's nested question, not from the answer's own id.
        // Plain startActivity is used, so no result comes back.
        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, answer.getQuestions().getId(), entrance, "我的光环-我的问答-我的回答"));
    }

    private void openAnswerDetail(AnswerEntity answer, View view) {
        // The screen is opened by answer id. No result is requested, so the list does not refresh
        // on return.
        mContext.startActivity(AnswerDetailActivity.getIntent(mContext, answer.getId(), entrance,"我的光环-我的问答-我的回答"));
    }

    /**
     * An empty list gives no rows, so the footer appears only once at least one answer is loaded.
     */
    @Override
    public int getItemCount() {
        // one extra row for the footer
        return (mEntityList == null || mEntityList.isEmpty()) ? 0 : mEntityList.size() + 1;
    }

    @Override
    public Pair<String, Object> getSyncItem(int position) {
        // The footer sits at position size and has no entity, so it yields null.
        if (position < mEntityList.size()) {
            AnswerEntity answer = mEntityList.get(position);
            return new Pair<String, Object>(answer.getId(), answer);
        }
        return null;
    }
}
