/*
 * Lists the current user's answers, followed by one footer row showing loading, failure or
 * end-of-list state. Footer taps go to the list click listener. Tapping an answer opens its
 * question detail at that answer. The adapter also serves answer ids and entities by position for
 * page-sync updates.
 */
package com.gh.gamecenter.qa.myqa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.common.syncpage.SyncPage;
import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.databinding.CommunityMyAnswerItemBinding;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.qa.answer.MyAnswerViewHolder;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.ghyx.game.R;

import kotlin.Pair;

class MyAskAdapter extends BaseListAdapter<AnswerEntity> implements SyncPage {
    private ListClickListener syncListener;
    private String entrance;

    MyAskAdapter(Context context, ListClickListener syncListener, String entrance) {
        super(context);
        this.syncListener = syncListener;
        this.entrance = entrance;
    }

    /**
     * A null answer id is sent as an empty string. The answer's question must be non-null, since
     * its id is read directly.
     */
    private void openDetail(AnswerEntity answer, View v) {
        // 直接跳往回答
        mContext.startActivity(NewQuestionDetailActivity.createAnswerDetailIntent(mContext,
                answer.getQuestions().getId(), answer.getId() == null ? "" : answer.getId(), entrance, "我的光环-我的问答-我的回答"));
    }

    @Override
    public int getItemCount() {
        // With no data the footer is hidden too, so an empty list shows no rows. Otherwise one
        // extra slot holds the footer: 3 answers give 4 items, with the footer at position 3.
        if (dataList == null || dataList.isEmpty()) return 0;
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为底部加载栏
        if (position == getItemCount() - 1) return 101;
        // Because the footer is last, any answer position indexes dataList directly.
        return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100: // 回答
                View askItem = mLayoutInflater.inflate(R.layout.community_my_answer_item, parent, false);
                return new MyAnswerViewHolder(CommunityMyAnswerItemBinding.bind(askItem));

            case 101:
                View footer = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(footer, syncListener);

            default:
                // Only 100 and 101 are produced by getItemViewType, so this branch is not reached
                // for this adapter's own types.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 100: // 回答
                MyAnswerViewHolder viewHolder = (MyAnswerViewHolder) holder;
                final AnswerEntity answer = dataList.get(position);
                viewHolder.bindAnswer(answer, entrance);
                ((ImageContainerView) viewHolder.itemView.findViewById(R.id.image_container)).bindData(answer, entrance, "");
                holder.itemView.setOnClickListener(v -> openDetail(answer, v));
                // INVISIBLE hides the comment count but keeps its space in the row layout.
                viewHolder.getMCommentCount().setVisibility(View.INVISIBLE);
                break;

            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

                footerViewHolder.initItemPadding();
                // loading, loadFailed and listOver are inherited adapter flags; the footer redraws
                // from them on each bind.
                footerViewHolder.initFooterViewHolder(loading, loadFailed, listOver);
                break;
        }
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // The footer position returns null, so no sync data is produced for it.
        if (position >= dataList.size()) return null;
        AnswerEntity entity = dataList.get(position);
        return new Pair<>(entity.getId(), entity);
    }
}
