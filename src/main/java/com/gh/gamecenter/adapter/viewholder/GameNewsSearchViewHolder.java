/*
 * Holds a search EditText and a TextView from its row; the constructor only passes the row to
 * BaseViewHolder, and both fields stay null until view binding fills them.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class GameNewsSearchViewHolder extends BaseViewHolder {
    @BindView(R.id.game_news_et_search)
    public EditText searchEt;
    @BindView(R.id.game_news_tv_search)
    public TextView searchTv;

    public GameNewsSearchViewHolder(View itemView){
        super(itemView);
    }
}
