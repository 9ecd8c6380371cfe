/*
 * Adapter for the mixed "hottest" search results, where one list holds articles, questions,
 * answers, columns and special columns. getItemViewType maps each entity's type and top-search
 * type to a numeric view type, and createItemViewHolder picks a layout for each type. onBindItem
 * chooses its branch by the class of holder it receives. Articles and answers share the normal row
 * layout and differ in which title, count and click targets are bound, while columns and special
 * columns are filled through data binding. Every row's click calls one of the base adapter's open
 * helpers, passing the entity's id or its question.
 */
package com.gh.gamecenter.qa.search.hottest;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.databinding.AskSearchQuestionItemBinding;
import com.gh.gamecenter.databinding.CommunitySearchColummItemBinding;
import com.gh.gamecenter.databinding.CommunitySearchSpecialColummItemBinding;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.gh.gamecenter.qa.search.AskSearchNormalItemViewHolder;
import com.gh.gamecenter.qa.search.BindingViewHolder;
import com.gh.gamecenter.qa.search.base.SearchResultAdapter;
import com.ghyx.game.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class HottestSearchAdapter extends SearchResultAdapter<SearchHottestEntity> {
    public HottestSearchAdapter(@NotNull Context context, @NotNull final String entrance, @NotNull String path, @NotNull DelegatingListViewModel<SearchHottestEntity> viewModel) {
        super(context, entrance, path, viewModel);
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // Positions past the end of the data list have no entity and yield null. For example, with
        // 5 results, position 5 returns null.
        if (position >= dataList.size()) {
            return null;
        }
        final SearchHottestEntity entity = dataList.get(position);
        return new Pair<String, Object>(entity.getId(), entity);
    }

    /**
     * Indents the first line of the title by 60dp converted to pixels and leaves later lines
     * unindented, with the span covering the whole text. It is applied wherever an icon is shown
     * before the title.
     */
    private void addLeadingMargin(SpannableString title) {
        title.setSpan(new LeadingMarginSpan.Standard(DensityUtils.dpToPx(60f), 0), 0, title.length(), 0);
    }

    /**
     * Contents match only when the entities are equal by their own equals method, and two null
     * entities also count as the same.
     */
    @Override
    protected boolean areContentsTheSame(SearchHottestEntity oldEntity, SearchHottestEntity newEntity) {
        return Objects.equals(oldEntity, newEntity);
    }

    /**
     * View types are 101 for the last row, 201 for a special column, 202 for a column, 203 for an
     * article, 204 for a question and 200 for everything else.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一项为列表底部
        if (position == getItemCount() - 1) {
            return 101;
        }

        // An entity whose type is "community_article" is an article whatever its top-search type;
        // otherwise the top-search type decides. For example, type "community_article" with
        // top-search type "question" gives 203, a null type with "question" gives 204, and
        // "answer" falls through to 200.
        final SearchHottestEntity entity = dataList.get(position);
        if (TextUtils.equals(entity.getType(), "community_article")) {
            return 203;
        }
        String topSearchType = entity.getTopSearchType();
        if (TextUtils.equals(topSearchType, "community_column")) {
            return 202;
        } else if (TextUtils.equals(topSearchType, "community_special_column")) {
            return 201;
        } else if (TextUtils.equals(topSearchType, "community_article")) {
            return 203;
        } else if (TextUtils.equals(topSearchType, "question")) {
            return 204;
        } else {
            return 200;
        }
    }

    @Override
    public void onBindItem(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The entity is fetched before the holder check, so position must lie inside the data
        // list.
        final SearchHottestEntity entity = dataList.get(position);

        // The normal holder serves both 203 and 200 rows, and getItemViewType tells them apart
        // below.
        if (holder instanceof AskSearchNormalItemViewHolder) {
            AskSearchNormalItemViewHolder normalHolder = (AskSearchNormalItemViewHolder) holder;
            normalHolder.mVoteCount.setText(mContext.getString(R.string.ask_vote_count, FormatUtils.formatCountWan(entity.getCount().getVote())));
            normalHolder.mContent.setText(Html.fromHtml(highlightKeyword(entity.getBrief())));

            // 视频贴
            final List<CommunityVideoEntity> videos = entity.getVideos();
            // The preview follows one order: the first video's poster with its duration, else the
            // first image, else no preview.
            if (!videos.isEmpty()) {
                normalHolder.mImageContainer.setVisibility(View.VISIBLE);
                normalHolder.mVideoDuration.setVisibility(View.VISIBLE);
                normalHolder.mVideoDuration.setText(videos.get(0).getDuration());
                ImageUtils.loadImage(normalHolder.mImage, videos.get(0).getPoster());
                // 图片贴
            } else if (!entity.getImages().isEmpty()) {
                normalHolder.mImageContainer.setVisibility(View.VISIBLE);
                normalHolder.mVideoDuration.setVisibility(View.GONE);
                ImageUtils.loadImage(normalHolder.mImage, entity.getImages().get(0));
            } else {
                normalHolder.mImageContainer.setVisibility(View.GONE);
                normalHolder.mVideoDuration.setVisibility(View.GONE);
            }
            // In the article branch the title comes from the entity itself. Only an entity whose
            // top-search type is "community_article" gets the article icon and the indented title;
            // one matched only by its type shows a plain title.
            if (getItemViewType(position) == 203) {
                SpannableString title = new SpannableString(Html.fromHtml(highlightKeyword(entity.getTitle())));
                if (TextUtils.equals(entity.getTopSearchType(), "community_article")) {
                    addLeadingMargin(title);
                    normalHolder.mTypeIcon.setVisibility(View.VISIBLE);
                    normalHolder.mTypeIcon.setImageResource(R.drawable.search_article_icon);
                } else {
                    normalHolder.mTypeIcon.setVisibility(View.GONE);
                }

                normalHolder.mTitle.setText(title);
                normalHolder.mAnswerCount.setVisibility(View.GONE);

                normalHolder.mAnswerCount.setText(mContext.getString(R.string.ask_answer_count, FormatUtils.formatCountWan(entity.getCount().getComment())));

                // The whole row opens the article by the entity's id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openArticle(entity.getId());
                    }
                });
            } else {
                // 问答
                final Questions question = entity.getQuestion();
                // In the question/answer branch the title comes from the nested question, so
                // getQuestion must be non-null for these rows. Only the "answer" top-search type
                // gets the answer icon and the indent.
                SpannableString title = new SpannableString(Html.fromHtml(highlightKeyword(question.getTitle())));
                if (TextUtils.equals(entity.getTopSearchType(), "answer")) {
                    addLeadingMargin(title);
                    normalHolder.mTypeIcon.setVisibility(View.VISIBLE);
                    normalHolder.mTypeIcon.setImageResource(R.drawable.search_answer_icon);
                } else {
                    normalHolder.mTypeIcon.setVisibility(View.GONE);
                }

                normalHolder.mTitle.setText(title);
                normalHolder.mAnswerCount.setVisibility(View.GONE);
                normalHolder.mAnswerCount.setText(mContext.getString(R.string.ask_answer_count, FormatUtils.formatCountWan(entity.getCount().getAnswer())));

                // Tapping the title opens the question itself, while tapping elsewhere on the row
                // opens the answer by the entity's id. The title's own listener takes the touch
                // first.
                normalHolder.mTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openQuestion(question);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAnswer(entity.getId());
                    }
                });
            }
        } else if (holder instanceof CommunityColumnViewHolder) {
            ((CommunityColumnViewHolder) holder).getBinding().setSearchHottest(entity);
            // Column rows are filled by data binding from the whole entity, and a tap opens the
            // column through openSubject with the entity id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(entity.getId());
                }
            });
        } else if (holder instanceof SpecialColumnViewHolder) {
            ((SpecialColumnViewHolder) holder).getBinding().setHottestEntity(entity);
            // Special column rows bind the entity the same way but open through openColumn.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColumn(entity.getId());
                }
            });
        } else if (holder instanceof BindingViewHolder) {
            // Question rows always show the hint icon, so their title is always indented.
            SpannableString title = new SpannableString(Html.fromHtml(highlightKeyword(entity.getTitle())));
            addLeadingMargin(title);
            ((BindingViewHolder) holder).questionHintIcon.setVisibility(View.VISIBLE);
            ((BindingViewHolder) holder).questionsTitle.setText(title);
            ((BindingViewHolder) holder).questionsAnswerCount.setText(FormatUtils.formatCountWan(entity.getCount().getAnswer()) + " 回答");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the id is known here, so the other fields keep their defaults.
                    Questions question = new Questions();
                    question.setId(entity.getId());
                    openQuestion(question);
                }
            });
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Types 201, 202 and 204 get their own data-binding layouts. Types 203 and 200, and any
        // other value, fall through to the normal row layout that onBindItem handles as an article
        // or an answer.
        switch (viewType) {
            case 201:
                CommunitySearchSpecialColummItemBinding specialColumnView = CommunitySearchSpecialColummItemBinding.bind(mLayoutInflater.inflate(R.layout.community_search_special_columm_item, parent, false));
                return new SpecialColumnViewHolder(specialColumnView);
            case 202:
                CommunitySearchColummItemBinding columnView = CommunitySearchColummItemBinding.bind(mLayoutInflater.inflate(R.layout.community_search_columm_item, parent, false));
                return new CommunityColumnViewHolder(columnView);
            case 204:
                AskSearchQuestionItemBinding questionBinding = AskSearchQuestionItemBinding.bind(mLayoutInflater.inflate(R.layout.ask_search_question_item, parent, false));
                return new BindingViewHolder(questionBinding);
            // 文章
            case 203:
            // 问答
            case 200:
            default:
                View view = mLayoutInflater.inflate(R.layout.ask_search_item, parent, false);
                return new AskSearchNormalItemViewHolder(view);

        }
    }

    /**
     * Keeps the data binding of a special column row so onBindItem can set its entity.
     */
    public static final class SpecialColumnViewHolder extends BaseViewHolder<Object> {
        private final CommunitySearchSpecialColummItemBinding binding;

        @NotNull
        public final CommunitySearchSpecialColummItemBinding getBinding() {
            return binding;
        }

        public SpecialColumnViewHolder(@NotNull CommunitySearchSpecialColummItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Works like the special column holder, for ordinary column rows.
     */
    public static final class CommunityColumnViewHolder extends BaseViewHolder<Object> {
        private final CommunitySearchColummItemBinding binding;

        @NotNull
        public final CommunitySearchColummItemBinding getBinding() {
            return binding;
        }

        public CommunityColumnViewHolder(@NotNull CommunitySearchColummItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
