/*
 * Fills and clears the five view fields of a NewsDetailGameViewHolder: the constructor looks each
 * one up by id in source, and unbind nulls them all again so the holder no longer references the
 * views.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class NewsDetailGameViewHolder_ViewBinding implements Unbinder {
    private NewsDetailGameViewHolder target;


    /**
     * Each lookup uses the ButterKnife required-view helpers, so a missing id or a view of another
     * type throws, with the quoted field description in the message.
     */
    public NewsDetailGameViewHolder_ViewBinding(NewsDetailGameViewHolder holder, View source) {
        this.target = holder;
        holder.gameThumb = Utils.findRequiredViewAsType(source, R.id.game_iv_thumb, "field 'gameThumb'", GameIconView.class);
        holder.gameName = Utils.findRequiredViewAsType(source, R.id.game_tv_name, "field 'gameName'", TextView.class);
        holder.gameInfo = Utils.findRequiredViewAsType(source, R.id.game_tv_info, "field 'gameInfo'", TextView.class);
        holder.gameConcern = Utils.findRequiredViewAsType(source, R.id.game_tv_concern, "field 'gameConcern'", TextView.class);
        holder.gameServerType = Utils.findRequiredViewAsType(source, R.id.game_server_type, "field 'gameServerType'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsDetailGameViewHolder target = this.target;
        // A second unbind call finds target already null and throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gameThumb = null;
        target.gameName = null;
        target.gameInfo = null;
        target.gameConcern = null;
        target.gameServerType = null;
    }
}
