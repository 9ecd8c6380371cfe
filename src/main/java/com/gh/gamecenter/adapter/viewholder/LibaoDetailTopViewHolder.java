/*
 * Holds seven views, several TextViews, a GameIconView, a nested RecyclerView and a plain View
 * under the id line, all set by view binding from the row's ids; the constructor only passes the
 * row to BaseViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class LibaoDetailTopViewHolder extends BaseViewHolder {
    @BindView(R.id.libaodetail_name)
    public TextView libaoName;
    @BindView(R.id.libaodetail_des)
    public TextView libaoDes;
    @BindView(R.id.libaodetail_game_name)
    public TextView libaoGameName;
    @BindView(R.id.libaodetail_copy_btn)
    public TextView libaoCopyBtn;
    @BindView(R.id.libaodetail_game_icon)
    public GameIconView libaoGameIcon;
    @BindView(R.id.libaodetail_libaocode_rv)
    public RecyclerView libaoCodeRv;
    @BindView(R.id.line)
    public View line;

    public LibaoDetailTopViewHolder(View itemView){
        super(itemView);
    }
}
