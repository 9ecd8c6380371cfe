package com.gh.gamecenter.servers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;

/**
 * Header row for one opening time, or for the pinned hot block, in the server list.
 */
public class GameServerTimeViewHolder extends BaseViewHolder {

    @BindView
    public View container;

    @BindView
    public ImageView header;

    @BindView
    public TextView time;

    public GameServerTimeViewHolder(View view) {
        super(view);
    }
}
