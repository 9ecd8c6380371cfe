/*
 * Holds a RecyclerView found in its row by the game_news_type_list id; the field is set by view
 * binding, not by the constructor.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class GameNewsTypeListViewHolder extends BaseViewHolder{
    @BindView(R.id.game_news_type_list)
    public RecyclerView typeList;

    public GameNewsTypeListViewHolder(View itemView){
        super(itemView);
    }
}
