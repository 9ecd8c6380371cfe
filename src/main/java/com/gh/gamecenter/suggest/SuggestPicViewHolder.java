/*
 * A cell holder for the picture grid. It has an image view, a delete button and an optional
 * video-play icon. The whole cell forwards taps to its own click handling with the given
 * ListClickListener.
 */
package com.gh.gamecenter.suggest;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.ghyx.game.R;

import java.util.List;

public class SuggestPicViewHolder extends BaseViewHolder<List<String>> {
    @BindView(R.id.pic_item_icon)
    public SimpleDraweeView icon;
    @BindView(R.id.pic_item_delate)
    public ImageView delete;
    @BindView(R.id.video_play_button)
    public ImageView videoPlayIcon;

    public SuggestPicViewHolder(View itemView, ListClickListener picClickListener) {
        super(itemView, picClickListener);
        // The holder registers itself as the cell's click listener, which the Java compiler
        // accepts only if BaseViewHolder implements View.OnClickListener.
        itemView.setOnClickListener(this);
    }
}
