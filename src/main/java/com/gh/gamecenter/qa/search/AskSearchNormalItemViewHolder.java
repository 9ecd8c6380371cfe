/*
 * Holds the views of one search result row typed to SearchHottestEntity: title, content, answer
 * and vote counts, image with its container, type icon and video duration. The fields must already
 * be bound when super(itemView) returns, because the constructor uses mVideoDuration right after
 * it.
 */
package com.gh.gamecenter.qa.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.ghyx.game.R;

public class AskSearchNormalItemViewHolder extends BaseViewHolder<SearchHottestEntity> {

    @BindView(R.id.ask_search_item_title)
    public TextView mTitle;

    @BindView(R.id.ask_search_item_content)
    public TextView mContent;

    @BindView(R.id.ask_search_item_answercount)
    public TextView mAnswerCount;

    @BindView(R.id.ask_search_item_image)
    public SimpleDraweeView mImage;

    @BindView(R.id.ask_search_item_image_container)
    public View mImageContainer;

    @BindView(R.id.ask_search_item_votecount)
    public TextView mVoteCount;

    @BindView(R.id.ask_search_item_type_icon)
    public ImageView mTypeIcon;

    @BindView(R.id.ask_search_item_video_duration)
    public TextView mVideoDuration;

    public AskSearchNormalItemViewHolder(View itemView) {
        super(itemView);
        // The background is set once per holder, so recycled rows keep it without resetting.
        mVideoDuration.setBackground(DrawableView.getOvalDrawable(R.color.black_alpha_80, 999F));
    }
}
