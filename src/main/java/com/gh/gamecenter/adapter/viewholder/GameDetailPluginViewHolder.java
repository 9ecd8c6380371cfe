/*
 * Holds the views of one game-detail plugin row as public fields for an adapter to fill.
 * GameDetailPluginViewHolder_ViewBinding assigns each annotated field by its resource id and nulls
 * them all on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class GameDetailPluginViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.gamedetail_plugin_rv)
    public RecyclerView gameDetailPluginRv;

    /**
     * The binding class looks up this view and gamedetailPluginLinkIv as required views, so
     * neither can be left null. The other four fields are optional and may be null.
     */
    @BindView(R.id.gamedetail_plugin_open_list)
    public View gamedetailPluginOpen;

    @BindView(R.id.gamedetail_plugin_title)
    public TextView gamedetailPluginTitle;

    @BindView(R.id.gamedetail_plugin_expand_iv)
    public ImageView gamedetailPluginExpandIv;

    @BindView(R.id.gamedetail_plugin_link_tv)
    public TextView gamedetailPluginLinkTv;

    @BindView(R.id.gamedetail_plugin_link_iv)
    public View gamedetailPluginLinkIv;

    public GameDetailPluginViewHolder(View itemView) {
        super(itemView);
    }
}
