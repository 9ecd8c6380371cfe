/*
 * Wraps the expand row view that the tool box adapter shows while its list is collapsed.
 */
package com.gh.gamecenter.gamedetail.fuli.toolbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MoreViewHolder extends RecyclerView.ViewHolder {

    public MoreViewHolder(View view) {
        super(view);
    }
}
