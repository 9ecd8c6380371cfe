/*
 * Looks up the eight row views of AskSearchNormalItemViewHolder by id and assigns them to its
 * public fields. Each lookup throws if the view is missing or of the wrong type, so the row layout
 * must contain every id. The image container is kept as a plain View, while the others are cast to
 * their text, image or drawee types.
 */
package com.gh.gamecenter.qa.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class AskSearchNormalItemViewHolder_ViewBinding implements Unbinder {
    public AskSearchNormalItemViewHolder_ViewBinding(AskSearchNormalItemViewHolder target, View view) {
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.ask_search_item_title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(view, R.id.ask_search_item_content, "field 'mContent'", TextView.class);
        target.mAnswerCount = Utils.findRequiredViewAsType(view, R.id.ask_search_item_answercount, "field 'mAnswerCount'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(view, R.id.ask_search_item_image, "field 'mImage'", SimpleDraweeView.class);
        target.mImageContainer = Utils.findRequiredView(view, R.id.ask_search_item_image_container, "field 'mImageContainer'");
        target.mVoteCount = Utils.findRequiredViewAsType(view, R.id.ask_search_item_votecount, "field 'mVoteCount'", TextView.class);
        target.mTypeIcon = Utils.findRequiredViewAsType(view, R.id.ask_search_item_type_icon, "field 'mTypeIcon'", ImageView.class);
        target.mVideoDuration = Utils.findRequiredViewAsType(view, R.id.ask_search_item_video_duration, "field 'mVideoDuration'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
