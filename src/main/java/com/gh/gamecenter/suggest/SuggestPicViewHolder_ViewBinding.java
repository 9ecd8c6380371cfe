/*
 * Assigns SuggestPicViewHolder's views by id. The image and delete views are required, while the
 * video-play icon is optional. unbind does nothing.
 */
package com.gh.gamecenter.suggest;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class SuggestPicViewHolder_ViewBinding implements Unbinder {
    public SuggestPicViewHolder_ViewBinding(SuggestPicViewHolder target, View source) {
        target.icon = Utils.findRequiredViewAsType(source, R.id.pic_item_icon, "field 'icon'", SimpleDraweeView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.pic_item_delate, "field 'delete'", ImageView.class);
        // Optional lookup: the field stays null when the inflated layout has no such view. This
        // matters because SuggestPicAdapter can swap in a different item layout.
        target.videoPlayIcon = Utils.findOptionalViewAsType(source, R.id.video_play_button, "field 'videoPlayIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
