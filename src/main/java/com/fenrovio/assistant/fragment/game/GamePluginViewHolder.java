/*
 * Holds the views of one plugin section row: a header with a title and an open icon, an extend
 * area with its text, and a nested RecyclerView for the plugin items. The six fields are assigned
 * by id through GamePluginViewHolder_ViewBinding.
 */
package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class GamePluginViewHolder extends BaseViewHolder {
    @BindView(R.id.plugin_head_title) public TextView mHeadTitle;
    @BindView(R.id.plugin_extend_container) public View mExtendContainer;
    @BindView(R.id.plugin_extend) public TextView mPluginExtend;

    @BindView(R.id.plugin_head_open) public ImageView mHeadOpen;
    @BindView(R.id.recycler_view) public RecyclerView mPluginRv;

    @BindView(R.id.plugin_head) public View mPluginHead;
    public GamePluginViewHolder(View itemLayout) {
        super(itemLayout);
    }
}
