/*
 * A bare holder for installed-game cells; it keeps only its second argument as itemView and
 * ignores the first.
 */
package com.gh.gamecenter.personalhome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class InstalledGameViewHolder extends RecyclerView.ViewHolder {
    InstalledGameViewHolder(View view, View itemView) {
        super(itemView);
    }
}
