/*
 * Holds a single TextView from the row, filled by view binding from game_news_type_list_tv_type
 * rather than by the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class GameNewsTypeViewHolder extends BaseViewHolder{
    @BindView(R.id.game_news_type_list_tv_type)
    public TextView listTypeTv;

    public GameNewsTypeViewHolder(View itemView){
        super(itemView);
    }
}
