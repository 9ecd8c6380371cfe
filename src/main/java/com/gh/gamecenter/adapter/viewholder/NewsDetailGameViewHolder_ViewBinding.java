package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class NewsDetailGameViewHolder_ViewBinding implements Unbinder {

    /**
     * Assigns each annotated field by view id; the ids and target types must match the BindView
     * annotations on the holder.
     */
    public NewsDetailGameViewHolder_ViewBinding(NewsDetailGameViewHolder holder, View source) {
        // The quoted field name is only used in the error message raised when the id is missing or
        // of the wrong type.
        holder.gameThumb = c.d(source, R.id.game_iv_thumb, "field 'gameThumb'", GameIconView.class);
        holder.gameName = c.d(source, R.id.game_tv_name, "field 'gameName'", TextView.class);
        holder.gameInfo = c.d(source, R.id.game_tv_info, "field 'gameInfo'", TextView.class);
        holder.gameConcern = c.d(source, R.id.game_tv_concern, "field 'gameConcern'", TextView.class);
        holder.gameServerType = c.d(source, R.id.game_server_type, "field 'gameServerType'", TextView.class);
    }
}
