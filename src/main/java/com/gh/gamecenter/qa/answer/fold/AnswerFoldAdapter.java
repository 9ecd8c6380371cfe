/*
 * Turns a paged list of answers into RecyclerView rows: one row per answer, plus a trailing footer
 * row that shows loading, failed or end-of-list state. Answer rows are bound through
 * AnswerViewHolder2, and tapping one opens the answer detail screen. The footer passes its clicks
 * to the listener given at construction. getSyncData exposes each answer under its id so the
 * sync-page mechanism can match it.
 */
package com.gh.gamecenter.qa.answer.fold;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.common.syncpage.SyncPage;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.qa.answer.AnswerViewHolder2;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;

import kotlin.Pair;

public class AnswerFoldAdapter extends BaseListAdapter<AnswerEntity> implements SyncPage {

    /**
     * Passed unchanged both to each bound answer row and to each detail intent.
     */
    private String entrance;
    /**
     * Given only to the footer holder. The owning fragment passes itself here and retries a failed
     * load when the footer is clicked.
     */
    private ListClickListener loadMoreListener;

    public AnswerFoldAdapter(Context context, ListClickListener loadMoreListener, String entrance) {
        super(context);
        this.loadMoreListener = loadMoreListener;
        this.entrance = entrance;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so no footer shows on its own; otherwise, for
        // example, 5 answers give 6 rows, and the last one is the footer.
        return dataList != null && !dataList.isEmpty() ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer (type 101) and every other position is an answer
        // (type 100). With 6 rows, position 5 is the footer and positions 0 to 4 are answers.
        return position == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // The footer position has no entity behind it, so there is nothing to sync and null is
        // returned.
        if (position >= dataList.size()) {
            return null;
        } else {
            AnswerEntity entity = dataList.get(position);
            return new Pair<>(entity.getId(), entity);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 100 and 101, but getItemViewType only produces
        // those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 100:
                View view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false);
                CommunityAnswerItemBinding binding = CommunityAnswerItemBinding.bind(view);
                holder = new AnswerViewHolder2(binding);
                break;
            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                holder = new FooterViewHolder(view, loadMoreListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 100:
                AnswerEntity entity = dataList.get(position);
                AnswerViewHolder2 answerViewHolder = (AnswerViewHolder2) holder;
                answerViewHolder.bindWithStyle(entity, true, entrance, "折叠答案");
                // The listener captures this row's entity, so it is set again on every bind to
                // follow the holder through recycling.
                answerViewHolder.getBinding().getRoot().setOnClickListener(v -> {
                    openAnswerDetail(entity, v);
                });
                break;
            case 101:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // Clears the footer padding before binding, so a recycled footer does not keep the
                // old layout.
                footerHolder.initItemPadding();
                footerHolder.initFooterViewHolder(loading, loadFailed, listOver);
                break;
        }
    }

    /**
     * The clicked view is not used; only the entity id and the stored entrance go into the intent.
     */
    private void openAnswerDetail(AnswerEntity entity, View v) {
        mContext.startActivity(AnswerDetailActivity.getIntent(mContext, entity.getId(), entrance, "折叠答案"));
    }
}
