/*
 * Lists community answers and articles with one loading footer after them, and implements SyncPage
 * by handing back the id and entity at a position. Rows of view type 100 bind an answer view
 * holder and wire two click targets: the tag opens the article or the parent question, and the
 * whole row opens the article or the answer detail. Articles are told apart by their type string,
 * and before binding each one gets a new question object holding its title. Every bind and every
 * screen opened passes the value of getTrackLocation.
 */
package com.gh.gamecenter.qa.recommends.answers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.syncpage.SyncPage;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.answer.AnswerViewHolder2;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.Collection;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class CommunityAnswerAdapter extends BaseListAdapter<AnswerEntity> implements SyncPage {
    @Override
    public Pair<String, Object> getSyncData(int position) {
        String syncId;
        // Positions at or past the data size, including the footer row, yield null instead of a
        // pair.
        if (position >= this.dataList.size()) {
            return null;
        }
        final AnswerEntity answer = this.dataList.get(position);
        String id = answer.getId();
        // A missing id becomes the empty string, so the pair's key is never null.
        if (id == null) {
            syncId = "";
        } else {
            syncId = id;
        }
        return new Pair<>(syncId, answer);
    }

    // One extra row for the footer when the list has items.
    @Override
    public int getItemCount() {
        Collection collection = this.dataList;
        // For example, three answers give four rows with the footer at position 3; an empty list
        // gives zero rows, so no footer shows.
        return !collection.isEmpty() ? this.dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, which depends on getItemCount adding exactly one
        // extra row.
        if (position == getItemCount() - 1) {
            return 101;
        }
        return 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType != 100) {
            if (itemViewType == 101) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer reflects the base list's loading, loadFailed and listOver flags as
                // they stand at bind time.
                footerViewHolder.initItemPadding();
                footerViewHolder.initFooterViewHolder(this.loading, this.loadFailed, this.listOver);
                return;
            }
            return;
        }
        final AnswerEntity answerEntity = this.dataList.get(position);
        // Articles have no question, so one is made to carry the article title.
        if (Intrinsics.areEqual("community_article", answerEntity.getType())) {
            // The entity in dataList is changed in place, so the new question stays attached after
            // this bind.
            Questions questions = new Questions();
            questions.setTitle(answerEntity.getArticleTitle());
            answerEntity.setQuestions(questions);
        }
        AnswerViewHolder2 answerViewHolder2 = (AnswerViewHolder2) holder;
        CommunityAnswerItemBinding binding = answerViewHolder2.getBinding();
        // bind runs after the article step above, so it receives the entity with the question
        // already attached.
        answerViewHolder2.bind(answerEntity, "", getTrackLocation());
        binding.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Articles go to the article detail screen; Intrinsics.checkNotNull throws if the
                // article id is null.
                if (Intrinsics.areEqual("community_article", answerEntity.getType())) {
                    Context mContext = CommunityAnswerAdapter.this.mContext;
                    ArticleDetailActivity.ArticleDetailLauncher articleDetailLauncher = ArticleDetailActivity.launcher;
                    String id = answerEntity.getId();
                    Intrinsics.checkNotNull(id);
                    mContext.startActivity(ArticleDetailActivity.ArticleDetailLauncher.buildIntentWithColumnDefault(articleDetailLauncher, mContext, UserManager.getInstance().getCommunity(), id, "", CommunityAnswerAdapter.this.getTrackLocation(), null, 32, null));
                    return;
                }
                // Non-articles open the detail of the question the answer belongs to, using that
                // question's id.
                Questions questions = answerEntity.getQuestions();
                Context context = CommunityAnswerAdapter.this.mContext;
                NewQuestionDetailActivity.IntentBuilder intentBuilder = NewQuestionDetailActivity.intentBuilder;
                context.startActivity(intentBuilder.createQuestionDetailIntent(context, questions.getId(), "", CommunityAnswerAdapter.this.getTrackLocation()));
            }
        });
        answerViewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (Intrinsics.areEqual("community_article", answerEntity.getType())) {
                    Context mContext = CommunityAnswerAdapter.this.mContext;
                    ArticleDetailActivity.ArticleDetailLauncher articleDetailLauncher = ArticleDetailActivity.launcher;
                    String id = answerEntity.getId();
                    Intrinsics.checkNotNull(id);
                    mContext.startActivity(ArticleDetailActivity.ArticleDetailLauncher.buildIntentWithColumnDefault(articleDetailLauncher, mContext, UserManager.getInstance().getCommunity(), id, "", CommunityAnswerAdapter.this.getTrackLocation(), null, 32, null));
                    return;
                }
                Context context = CommunityAnswerAdapter.this.mContext;
                SimpleAnswerDetailActivity.Companion companion = SimpleAnswerDetailActivity.Companion;
                String id = answerEntity.getId();
                // A null answer id is passed on as the empty string here, while the article branch
                // requires an id.
                context.startActivity(companion.createIntent(context, id != null ? id : "", "", CommunityAnswerAdapter.this.getTrackLocation()));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than 101 gets an answer holder, so only the footer type is singled out.
        if (viewType != 101) {
            View inflate = this.mLayoutInflater.inflate(R.layout.community_answer_item, parent, false);
            CommunityAnswerItemBinding binding = CommunityAnswerItemBinding.bind(inflate);
            viewHolder = new AnswerViewHolder2(binding);
        } else {
            View inflate = this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            viewHolder = new FooterViewHolder(inflate);
        }
        return viewHolder;
    }

    @Override
    protected boolean areContentsTheSame(AnswerEntity oldItem, AnswerEntity newItem) {
        // Only ids are compared, so an edited item with the same id counts as unchanged; two null
        // items, or two null ids, count as equal.
        return Intrinsics.areEqual(oldItem != null ? oldItem.getId() : null, newItem != null ? newItem.getId() : null);
    }

    /**
     * Public and non-final, so a subclass can change the source label used by every bind and click
     * in this adapter.
     */
    public String getTrackLocation() {
        return "问答-推荐-按时间";
    }

    public CommunityAnswerAdapter(Context context) {
        super(context);
    }
}
