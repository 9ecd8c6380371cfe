/*
 * Connects a GameDetailIntroViewHolder to its layout. The constructor looks up five views by id
 * with type checks and assigns them to the holder, and throws an exception naming the field if a
 * view is missing or of another type. unbind drops the target and nulls all five fields; a second
 * call throws IllegalStateException.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameDetailIntroViewHolder_ViewBinding implements Unbinder {
    private GameDetailIntroViewHolder target;

    public GameDetailIntroViewHolder_ViewBinding(GameDetailIntroViewHolder target, View source) {
        this.target = target;

        target.introGallery = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_intro_gallery, "field 'introGallery'", RecyclerView.class);
        target.introContent = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_intro_content, "field 'introContent'", TextView.class);
        target.expandRl = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_intro_expand_rl, "field 'expandRl'", RelativeLayout.class);
        target.expandIv = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_intro_expand_iv, "field 'expandIv'", ImageView.class);

        // tagRecyclerView is looked up by gamedetail_gametag_rv, the same id the game tag holder
        // uses, so each holder binds whatever view with that id its own layout contains.
        target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.gamedetail_gametag_rv, "field 'tagRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GameDetailIntroViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.introGallery = null;
        target.introContent = null;
        target.expandRl = null;
        target.expandIv = null;
        target.tagRecyclerView = null;
    }
}
