/*
 * Adapter for the newest-first search results, where each entry is either a question or a
 * community article. getItemViewType sorts each position into a footer code, an article code or a
 * question code, and onBindItem branches on that code to fill the same ask_search_item layout from
 * different fields. Question rows read their media, counts and text from the nested Questions
 * object, while article rows read them from the entity itself. getSyncData gives each data row's
 * id and entity as a pair for the base class.
 */
package com.gh.gamecenter.qa.search.newest;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.FormatUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.entity.SearchNewestEntity;
import com.gh.gamecenter.qa.search.AskSearchNormalItemViewHolder;
import com.gh.gamecenter.qa.search.base.SearchResultAdapter;
import com.ghyx.game.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SearchNewestAdapter extends SearchResultAdapter<SearchNewestEntity> {
    public SearchNewestAdapter(Context context, String entrance, String path, DelegatingListViewModel<SearchNewestEntity> viewModel) {
        super(context, entrance, path, viewModel);
    }

    @Override
    @Nullable
    public Pair<String, Object> getSyncData(int i) {
        // Positions past the data, such as the footer, have no entity. With 10 data rows, position
        // 10 returns null.
        if (i >= dataList.size()) {
            return null;
        }

        SearchNewestEntity entity = dataList.get(i);
        // The entity's id is the key paired with the entity itself.
        return new Pair<>(entity.getId(), entity);
    }

    @Override
    public int getItemViewType(int i) {
        // the last position is the footer
        if (i == getItemCount() - 1) {
            // With an item count of 11, position 10 gets 101 and positions 0 to 9 are typed by
            // their data.
            return 101;
        }
        if (Intrinsics.areEqual(dataList.get(i).getType(), "community_article")) {
            // Only the exact type string "community_article" selects 203. Every other type,
            // including null, falls through to 200.
            return 203;
        }
        return 200;
    }

    @Override
    public void onBindItem(@NotNull RecyclerView.ViewHolder holder, final int i) {
        // For a 200 row, media is chosen in order: the first video's poster and duration, else the
        // first image with no duration, else the media area is hidden.
        if (getItemViewType(i) == 200) {
            AskSearchNormalItemViewHolder viewHolder = (AskSearchNormalItemViewHolder) holder;
            final SearchNewestEntity searchNewestEntity = dataList.get(i);

            final Questions question = searchNewestEntity.getQuestion();
            List<CommunityVideoEntity> videoList = question.getVideos();
            if (!videoList.isEmpty()) {
                viewHolder.mImageContainer.setVisibility(View.VISIBLE);
                viewHolder.mVideoDuration.setVisibility(View.VISIBLE);
                viewHolder.mVideoDuration.setText(videoList.get(0).getDuration());

                ImageUtils.loadImage(viewHolder.mImage, videoList.get(0).getPoster());
            } else if (!question.getImages().isEmpty()) {
                viewHolder.mImageContainer.setVisibility(View.VISIBLE);
                viewHolder.mVideoDuration.setVisibility(View.GONE);

                ImageUtils.loadImage(viewHolder.mImage, question.getImages().get(0));
            } else {
                viewHolder.mImageContainer.setVisibility(View.GONE);
                viewHolder.mVideoDuration.setVisibility(View.GONE);
            }

            // The answer count view is hidden, but its text is still set.
            viewHolder.mAnswerCount.setVisibility(View.GONE);
            viewHolder.mAnswerCount.setText(mContext.getString(R.string.ask_answer_count, FormatUtils.formatCountWan(question.getCount().getAnswer())));
            viewHolder.mVoteCount.setText(mContext.getString(R.string.ask_vote_count, FormatUtils.formatCountWan(question.getCount().getVote())));
            // The output of highlightKeyword is parsed with Html.fromHtml, so markup in it shows
            // as styling on the title and brief.
            viewHolder.mTitle.setText(Html.fromHtml(highlightKeyword(question.getTitle())));
            viewHolder.mContent.setText(Html.fromHtml(highlightKeyword(question.getBrief())));

            // Tapping the title opens the question, while tapping anywhere else on the row goes to
            // openAnswer with the entity (answer) id.
            viewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openQuestion(question);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAnswer(searchNewestEntity.getId());
                }
            });
        } else if (getItemViewType(i) == 203) {
            // Article rows take videos, images and counts from the entity itself, not from a
            // nested question.
            AskSearchNormalItemViewHolder viewHolder = (AskSearchNormalItemViewHolder) holder;
            final SearchNewestEntity searchNewestEntity = dataList.get(i);

            List<CommunityVideoEntity> videos = searchNewestEntity.getVideos();
            if (!videos.isEmpty()) {
                viewHolder.mImageContainer.setVisibility(View.VISIBLE);
                viewHolder.mVideoDuration.setVisibility(View.VISIBLE);
                viewHolder.mVideoDuration.setText(videos.get(0).getDuration());

                ImageUtils.loadImage(viewHolder.mImage, videos.get(0).getPoster());
            } else if (!searchNewestEntity.getImages().isEmpty()) {
                viewHolder.mImageContainer.setVisibility(View.VISIBLE);
                viewHolder.mVideoDuration.setVisibility(View.GONE);
                ImageUtils.loadImage(viewHolder.mImage, searchNewestEntity.getImages().get(0));
            } else {
                viewHolder.mImageContainer.setVisibility(View.GONE);
                viewHolder.mVideoDuration.setVisibility(View.GONE);
            }

            viewHolder.mAnswerCount.setVisibility(View.GONE);
            // For articles, the comment count is written into the answer count view.
            viewHolder.mAnswerCount.setText(mContext.getString(R.string.ask_answer_count, FormatUtils.formatCountWan(searchNewestEntity.getCount().getComment())));
            viewHolder.mVoteCount.setText(mContext.getString(R.string.ask_vote_count, FormatUtils.formatCountWan(searchNewestEntity.getCount().getVote())));
            viewHolder.mTitle.setText(Html.fromHtml(highlightKeyword(searchNewestEntity.getTitle())));
            viewHolder.mContent.setText(Html.fromHtml(highlightKeyword(searchNewestEntity.getBrief())));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole article row opens the article by the entity id. Unlike question
                    // rows, the title has no separate handler.
                    openArticle(searchNewestEntity.getId());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The 200 and 203 row types are both inflated from the same layout and holder.
        View view = mLayoutInflater.inflate(R.layout.ask_search_item, parent, false);
        return new AskSearchNormalItemViewHolder(view);
    }
}
