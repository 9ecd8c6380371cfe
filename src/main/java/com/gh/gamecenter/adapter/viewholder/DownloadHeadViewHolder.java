/*
 * Holds the task text and the all-start text of the download list header.
 * DownloadHeadViewHolder_ViewBinding fills and clears them.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class DownloadHeadViewHolder extends BaseViewHolder {

    @BindView(R.id.dm_item_head_tv_task)
    public TextView dm_item_head_tv_task;

    @BindView(R.id.dm_item_head_tv_allstart)
    public TextView dm_item_head_tv_allstart;

    public DownloadHeadViewHolder(View itemView) {
        super(itemView);
    }
}
