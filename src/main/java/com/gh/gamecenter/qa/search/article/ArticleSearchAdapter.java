/*
 * Binds article search results into one row layout that shows an optional thumbnail, a vote count
 * and a keyword-highlighted title and summary. The base search adapter supplies the data list,
 * keyword highlighting and navigation helpers. This class decides which media to preview and makes
 * the whole row open the article by its id. getSyncData pairs each article with its id for the
 * base class's sync handling.
 */
package com.gh.gamecenter.qa.search.article;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.FormatUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.search.AskSearchNormalItemViewHolder;
import com.gh.gamecenter.qa.search.base.SearchResultAdapter;
import com.ghyx.game.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.Pair;

public final class ArticleSearchAdapter extends SearchResultAdapter<ArticleEntity> {
    public ArticleSearchAdapter(@NotNull Context context, @NotNull final String entrance, @NotNull String path, @NotNull DelegatingListViewModel<ArticleEntity> viewModel) {
        super(context, entrance, path, viewModel);
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // Positions past the end of the data list have no article and yield null. For example,
        // with 10 articles, position 10 returns null.
        if (position >= dataList.size()) {
            return null;
        }
        final ArticleEntity entity = dataList.get(position);
        return new Pair<String, Object>(entity.getId(), entity);
    }

    @Override
    public void onBindItem(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Rows whose holder is of any other type are left unbound.
        if (holder instanceof AskSearchNormalItemViewHolder) {
            final ArticleEntity article = dataList.get(position);

            AskSearchNormalItemViewHolder normalHolder = (AskSearchNormalItemViewHolder) holder;
            // 视频贴
            final List<CommunityVideoEntity> videos = article.getVideos();
            // A video takes priority over images, so its first poster becomes the thumbnail and
            // its duration is shown. An article with only images shows its first image without a
            // duration, and with neither the whole preview area is hidden.
            if (!videos.isEmpty()) {
                normalHolder.mImageContainer.setVisibility(View.VISIBLE);
                normalHolder.mVideoDuration.setVisibility(View.VISIBLE);
                normalHolder.mVideoDuration.setText(videos.get(0).getDuration());
                ImageUtils.loadImage(normalHolder.mImage, videos.get(0).getPoster());
            } else if (!article.getImages().isEmpty()) {
                normalHolder.mImageContainer.setVisibility(View.VISIBLE);
                normalHolder.mVideoDuration.setVisibility(View.GONE);
                // 图片贴
                ImageUtils.loadImage(normalHolder.mImage, article.getImages().get(0));
            } else {
                normalHolder.mImageContainer.setVisibility(View.GONE);
                normalHolder.mVideoDuration.setVisibility(View.GONE);
            }

            // Articles show no answer count, and the vote count goes through formatCountWan before
            // it fills the string template.
            normalHolder.mAnswerCount.setVisibility(View.GONE);
            normalHolder.mVoteCount.setText(mContext.getString(R.string.ask_vote_count, FormatUtils.formatCountWan(article.getCount().getVote())));

            // highlightKeyword marks the current search key in the text, and Html.fromHtml turns
            // that markup into styled text.
            normalHolder.mTitle.setText(Html.fromHtml(highlightKeyword(article.getTitle())));
            normalHolder.mContent.setText(Html.fromHtml(highlightKeyword(article.getBrief())));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticle(article.getId());
                }
            });
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Every view type this method receives gets the same row layout, which is the holder type
        // onBindItem binds.
        View view = mLayoutInflater.inflate(R.layout.ask_search_item, parent, false);
        return new AskSearchNormalItemViewHolder(view);
    }
}
