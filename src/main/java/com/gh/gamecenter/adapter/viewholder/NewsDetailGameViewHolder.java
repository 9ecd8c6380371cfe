/*
 * Holds the views of a game row in a news-detail list: icon, name, info, concern label and server
 * type, each a public field filled by its @BindView id.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class NewsDetailGameViewHolder extends BaseViewHolder {

    @BindView(R.id.game_iv_thumb)
    public GameIconView gameThumb;
    @BindView(R.id.game_tv_name)
    public TextView gameName;
    @BindView(R.id.game_tv_info)
    public TextView gameInfo;
    @BindView(R.id.game_tv_concern)
    public TextView gameConcern;

    @BindView(R.id.game_server_type)
    public TextView gameServerType;

    /**
     * Only passes itemView up; no click listener is set here.
     */
    public NewsDetailGameViewHolder(View itemView) {
        super(itemView);
    }
}
