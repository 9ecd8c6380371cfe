/*
 * Shows a fixed list of installed games as grid cells, each with an icon and a name, for the
 * installed-games dialog. The list passed in is read directly, so changes to it appear only after
 * the adapter is notified.
 */
package com.gh.gamecenter.personalhome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameInstall;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public final class InstalledGameAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private final ArrayList<GameInstall> games;

    public InstalledGameAdapter(Context mContext, ArrayList<GameInstall> games) {
        super(mContext);
        this.games = games;
    }

    public int getItemCount() {
        return this.games.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are looked up from itemView on every bind because the holder keeps no view
        // references.
        GameInstall game = this.games.get(position);
        GameInstall gameInstall = game;

        View view = holder.itemView;

        ((GameIconView) view.findViewById(R.id.game_icon)).displayGameIcon(gameInstall.getIcon(), gameInstall.getIconSubScript());
        TextView it = (TextView) view.findViewById(R.id.game_name);
        it.setText(gameInstall.getName());
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with a null parent, so layout_* attributes on the item's root are
        // not applied by a parent.
        View view = View.inflate(this.mContext, R.layout.dialog_select_game_item, null);
        return new InstalledGameViewHolder(view, view);
    }
}
