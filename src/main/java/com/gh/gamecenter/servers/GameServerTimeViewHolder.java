/*
 * Holds the views of a time header row: a container, an icon and a text view, bound by ButterKnife
 * from the kaifu_item_time layout ids.
 */
package com.gh.gamecenter.servers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class GameServerTimeViewHolder extends BaseViewHolder {

    @BindView(R.id.kaifu_item_time)
    public View container;

    @BindView(R.id.kaifu_item_header)
    public ImageView header;

    @BindView(R.id.kaifu_item_time_tv)
    public TextView time;

    public GameServerTimeViewHolder(View view) {
        super(view);
    }
}
