/*
 * Binds the one tag text view into the holder and clears it again in an unbind that can run only
 * once.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameDetailGameTagTypeViewHolder_ViewBinding implements Unbinder {
    private GameDetailGameTagTypeViewHolder target;


    public GameDetailGameTagTypeViewHolder_ViewBinding(GameDetailGameTagTypeViewHolder target, View source) {
        this.target = target;
        // Required and typed: the layout must have this ID as a TextView.
        target.type = Utils.findRequiredViewAsType(source, R.id.gamedetail_tag_content, "field 'type'", TextView.class);
    }

    @Override
    public void unbind() {
        GameDetailGameTagTypeViewHolder target = this.target;
        // Throws on a second unbind, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.type = null;
    }
}
