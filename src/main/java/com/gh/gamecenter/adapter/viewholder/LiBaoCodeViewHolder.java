/*
 * Holds the code TextView and the copy TextView of a row, both filled by view binding from their
 * ids; the constructor only passes the row to BaseViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class LiBaoCodeViewHolder extends BaseViewHolder{
    @BindView(R.id.libao_code_tv)
    public TextView code;
    @BindView(R.id.libao_copy_btn)
    public TextView copy;

    public LiBaoCodeViewHolder(View itemView){
        super(itemView);
    }
}
