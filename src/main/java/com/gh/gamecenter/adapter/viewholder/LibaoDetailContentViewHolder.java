/*
 * Holds eight views of a detail section, five TextViews and three LinearLayouts, all set by view
 * binding from the row's ids; the constructor does nothing but pass the row to BaseViewHolder, so
 * the fields are null until binding runs.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class LibaoDetailContentViewHolder extends BaseViewHolder {
    @BindView(R.id.libaodetail_content)
    public TextView mLibaodetailContent;
    @BindView(R.id.libaodetail_content_ll)
    public LinearLayout mLibaodetailContentLl;
    @BindView(R.id.libaodetail_time_start)
    public TextView mLibaodetailTimeStart;
    @BindView(R.id.libaodetail_time_end)
    public TextView mLibaodetailTimeEnd;
    @BindView(R.id.libaodetail_time_ll)
    public LinearLayout mLibaodetailTimeLl;
    @BindView(R.id.libaodetail_des)
    public TextView mLibaodetailDes;
    @BindView(R.id.libaodetail_des_ll)
    public LinearLayout mLibaodetailDesLl;
    @BindView(R.id.libaodetail_condition)
    public TextView mLibaodetailCondition;

    public LibaoDetailContentViewHolder(View itemView){
        super(itemView);
    }
}
