/*
 * Feeds a RecyclerView with one subject header at position 0, the loaded answers and articles at
 * positions 1 to n, and a loading footer at n+1. Nothing is shown until setSubject supplies the
 * header data. submitData then stores each new page list and, when the list only grew, signals
 * just the appended range. Item taps open question, answer or article detail screens, and
 * getSyncData maps adapter positions back to entities for page syncing.
 */
package com.gh.gamecenter.qa.subject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.common.syncpage.SyncPage;
import com.gh.gamecenter.databinding.AskSubjectTopItemBinding;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.answer.AnswerViewHolder2;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class AskSubjectAdapter extends BaseListAdapter<AnswerEntity> implements SyncPage {
    /**
     * Header data; while it is null getItemCount returns 0, so not even the footer is drawn.
     */
    private AskSubjectEntity subject;
    private ListClickListener listener;
    /**
     * Entrance label passed to each bound item and to every detail intent opened from this list.
     */
    private String entrance;

    public AskSubjectAdapter(Context context, ListClickListener listener, String entrance) {
        super(context);
        this.listener = listener;
        this.entrance = entrance;
    }

    @Override
    protected void submitData(List<AnswerEntity> dataList) {
        // Without a subject the adapter shows nothing, so the incoming list is not stored and only
        // a full redraw is requested.
        if (subject == null) {
            notifyDataSetChanged();
            return;
        }
        // oldSize becomes the old item count plus the header, which is the adapter position of the
        // first item after the old list; it stays 0 for a first or empty load.
        int oldSize = 0;
        if (this.dataList != null && !this.dataList.isEmpty()) {
            oldSize = this.dataList.size() + 1;
        }
        this.dataList = new ArrayList<>(dataList);
        // Example: 20 old items give oldSize 21; a new list of 40 inserts 20 rows at positions 21
        // to 40 and pushes the footer to 41. A list no longer than the old one, as after a
        // refresh, falls through to a full redraw.
        if (oldSize != 0 && oldSize <= dataList.size()) {
            notifyItemRangeInserted(oldSize, dataList.size() + 1 - oldSize);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // Shifts past the header; the header and footer positions fall outside the list and yield
        // null.
        int index = position - 1;
        if (index >= 0 && index < dataList.size()) {
            AnswerEntity entity = dataList.get(index);
            return new Pair<>(entity.getId(), entity);
        }
        return null;
    }

    // 102: subject header, 101: footer, 100: answer or article item
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 102;
        }

        if (position == getItemCount() - 1) {
            return 101;
        }

        return 100;
    }

    @Override
    public int getItemCount() {
        if (subject == null) {
            return 0;
        }
        // Header and footer are always counted once a subject exists, so an unloaded list still
        // shows both.
        return dataList == null ? 2 : dataList.size() + 1 + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 102:
                AskSubjectTopViewHolder askSubjectTopViewHolder = (AskSubjectTopViewHolder) holder;
                askSubjectTopViewHolder.binding.setSubject(subject);
                // The answer-list title is only shown when there is at least one item under it.
                if (dataList == null || dataList.isEmpty()) {
                    askSubjectTopViewHolder.binding.answerListTitle.setVisibility(View.GONE);
                } else {
                    askSubjectTopViewHolder.binding.answerListTitle.setVisibility(View.VISIBLE);
                }
                break;
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.initItemPadding();
                // loading, loadFailed and listOver are the inherited paging flags that decide what
                // the footer shows.
                footerViewHolder.initFooterViewHolder(loading, loadFailed, listOver);
                break;
            case 100:
            	int index = position - 1;
				if (index != -1) {
                    AnswerEntity entity = dataList.get(index);
                    AnswerViewHolder2 answerViewHolder = (AnswerViewHolder2) holder;
                    CommunityAnswerItemBinding binding = answerViewHolder.getBinding();
                    // Articles have no question, so a Questions holding only the article title is
                    // attached before binding so the shared view holder has a title to show.
                    if ("community_article".equals(entity.getType())) {
                        Questions questions = new Questions();
                        questions.setTitle(entity.getArticleTitle());
                        entity.setQuestions(questions);
                    }
                    answerViewHolder.bind(entity, entrance,"问答专题详情");
                    // Tapping the tag opens the question (or article); tapping anywhere else on
                    // the row opens the answer (or article) itself.
                    binding.tagView.setOnClickListener(view -> openQuestionDetail(entity, "问答专题详情", view));
                    holder.itemView.setOnClickListener(view -> openSimpleAnswerDetail(entity, "问答专题详情", view));
                }
                break;
        }
    }

    private void openQuestionDetail(AnswerEntity entity, String packageName, View view) {
        // Only "answer" items go to the question screen by question id; every other type is
        // treated as an article.
        if ("answer".equals(entity.getType())) {
            Questions questions = entity.getQuestions();
            mContext.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(mContext, questions.getId(), entrance, packageName));
        } else {
            // The community is rebuilt from the article's community id with an empty name, since
            // the entity carries only the id.
            mContext.startActivity(ArticleDetailActivity.createIntent(mContext, new CommunityEntity(entity.getArticleCommunityId(), ""), entity.getId(), entrance, packageName, null));
        }
    }

    private void openSimpleAnswerDetail(AnswerEntity entity, String packageName, View view) {
        if ("answer".equals(entity.getType())) {
            mContext.startActivity(SimpleAnswerDetailActivity.createIntent(mContext, entity.getId(), entrance, packageName));
        } else {
            mContext.startActivity(ArticleDetailActivity.createIntent(mContext, new CommunityEntity(entity.getArticleCommunityId(), ""), entity.getId(), entrance, packageName, null));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 102:
                // Header and footer get the list listener so footer taps reach onListClick; answer
                // rows set their own click handlers in onBindViewHolder.
                holder = new AskSubjectTopViewHolder((AskSubjectTopItemBinding) DataBindingUtil.bind(mLayoutInflater.inflate(R.layout.ask_subject_top_item, parent, false)), listener);
                break;
            case 101:
                holder = new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false), listener);
                break;
            case 100:
                View view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false);
                holder = new AnswerViewHolder2(CommunityAnswerItemBinding.bind(view));
                break;
        }
        return holder;
    }

    public void setSubject(AskSubjectEntity subject) {
        // A full redraw is needed because the item count jumps from 0 to at least 2 when the first
        // subject arrives.
        this.subject = subject;
        notifyDataSetChanged();
    }


}
