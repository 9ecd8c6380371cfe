/*
 * Shows a column's entries, both answers and articles, in a RecyclerView: one row per item in the
 * inherited dataList, plus a trailing footer whenever the list is non-empty. getItemCount and
 * getItemViewType together place the footer at the last position, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder binds an entry and wires its row and tag clicks to detail
 * screens. The entrance, path and specialColumn given at construction are forwarded to bind and to
 * every detail intent. getSyncData exposes each entry, keyed by its id, for SyncPage.
 */
package com.gh.gamecenter.qa.column.detail.essence;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.syncpage.SyncPage;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.SpecialColumn;
import com.gh.gamecenter.qa.answer.AnswerViewHolder2;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.Objects;

import kotlin.Pair;

public final class CommunityAnswerListAdapter extends BaseListAdapter<AnswerEntity> implements SyncPage {
    /**
     * Fixed for the adapter's lifetime; entrance and path go to both bind and the intents, and
     * specialColumn goes to the intents only.
     */
    public final String entrance;
    public final String path;
    public final SpecialColumn specialColumn;

    public CommunityAnswerListAdapter(Context context, String mEntrance, String mPath, SpecialColumn mSpecialColumn) {
        super(context);

        this.entrance = mEntrance;
        this.path = mPath;
        this.specialColumn = mSpecialColumn;
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // The footer position equals dataList.size(), so it and anything past it yield null rather
        // than an entry; with 3 entries, position 3 returns null.
        if (position >= dataList.size()) {
            return null;
        }

        AnswerEntity item = dataList.get(position);

        // A null id becomes an empty-string key, while the entity itself is still returned.
        return new Pair<>(item.getId() == null ? "" : item.getId(), item);
    }

    /**
     * Relies on getItemCount adding one slot: with 3 entries the count is 4, so positions 0 to 2
     * are items and position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 101 is the footer, 100 an answer item
        if (position == getItemCount() - 1) {
            return 101;
        } else {
            return 100;
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives zero rows, so neither items nor a footer are shown.
        return (dataList != null && !dataList.isEmpty()) ? dataList.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AnswerViewHolder2) {
            AnswerEntity answer = dataList.get(position);

            // Articles carry no question, so a Questions holding only the article title is
            // attached before binding; this changes the entity stored in dataList, so later binds
            // and getSyncData see it too.
            if ("community_article".equals(answer.getType())) {
                Questions questions = new Questions();
                questions.setTitle(answer.getArticleTitle());
                answer.setQuestions(questions);
            }

            AnswerViewHolder2 viewHolder = (AnswerViewHolder2) holder;
            viewHolder.bind(answer, entrance, path);

            // Listeners are set again on every bind because holders are recycled; each closure
            // captures the entry at this position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if ("community_article".equals(answer.getType())) {
                        Context context_ = mContext;
                        ArticleDetailActivity.ArticleDetailLauncher articleDetailLauncher = ArticleDetailActivity.launcher;

                        // The article opens under the current community from UserManager, not
                        // under a community taken from the entry.
                        CommunityEntity entity = UserManager.getInstance().getCommunity();
                        String id = answer.getId();
                        // An article with a null id throws NullPointerException here instead of
                        // launching.
                        Objects.requireNonNull(id);
                        context_.startActivity(articleDetailLauncher.buildIntentWithColumn(context_, entity, id, entrance, path, specialColumn));
                    } else {
                        Context context_ = mContext;
                        // Non-article entries open the answer detail screen by answer id.
                        context_.startActivity(AnswerDetailActivity.getIntent(context_, answer.getId(), entrance, path, specialColumn));
                    }
                }
            });

            // For articles the tag area opens the same screen as the row; for answers it opens the
            // parent question rather than the answer.
            viewHolder.getBinding().tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if ("community_article".equals(answer.getType())) {
                        Context context_ = mContext;
                        ArticleDetailActivity.ArticleDetailLauncher articleDetailLauncher = ArticleDetailActivity.launcher;

                        CommunityEntity entity = UserManager.getInstance().getCommunity();
                        String id = answer.getId();
                        Objects.requireNonNull(id);
                        context_.startActivity(articleDetailLauncher.buildIntentWithColumn(context_, entity, id, entrance, path, specialColumn));
                    } else {
                        // Non-article entries must already carry their Questions from the loaded
                        // data, since getId is called on it directly.
                        Questions questions = answer.getQuestions();
                        Context context_ = mContext;
                        context_.startActivity(QuestionsDetailActivity.createIntentWithColumn(context_, questions.getId(), entrance, path, specialColumn));
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder holder_ = (FooterViewHolder) holder;
            holder_.initItemPadding();
            // Footer state is taken from the loading, loadFailed and listOver flags inherited from
            // BaseListAdapter.
            holder_.initFooterViewHolder(loading, loadFailed, listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 101 gets the refresh footer; any other type, including 100, gets the answer item
        // layout.
        switch (viewType) {
            case 101: {
                View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view);
            }
            default: {
                CommunityAnswerItemBinding binding = CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false));
                return new AnswerViewHolder2(binding);
            }
        }
    }
}
