/*
 * Handles clicks on a simulator row's install button, using the installed and updated flags
 * captured when the row was bound. If the simulator is installed and flagged as updated, or is not
 * installed, the handler opens the SimulatorDownloadManager dialog for the entity with the
 * SIMULATOR_MANAGE entry location. If it is installed and not flagged as updated, the click is
 * passed on to the row.
 */
package com.gh.gamecenter.simulatorgame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.simulator.SimulatorDownloadManager;
import com.gh.gamecenter.entity.SimulatorEntity;

final class ActionClickListener implements View.OnClickListener {

    final TextView view;

    final boolean updated;

    final SimulatorAdapter adapter;

    final RecyclerView.ViewHolder holder;

    final SimulatorEntity entity;

    final boolean installed;

    ActionClickListener(TextView view,
                        boolean updated,
                        SimulatorAdapter adapter,
                        RecyclerView.ViewHolder holder,
                        SimulatorEntity entity,
                        boolean installed) {
        this.view = view;
        this.updated = updated;
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.installed = installed;
    }

    @Override
    public final void onClick(View it) {
        // For an installed simulator that is not flagged as updated, performClick runs the row
        // listener set by SimulatorAdapter, which opens the uninstall popup unless the adapter is
        // in edit mode.
        if (installed) {
            if (updated) {
                SimulatorDownloadManager downloadManager = SimulatorDownloadManager.holder.getInstance();
                Context context = view.getContext();
                downloadManager.show(context, entity, SimulatorDownloadManager.EntryLocation.SIMULATOR_MANAGE);
            } else {
                holder.itemView.performClick();
            }
        } else {
            SimulatorDownloadManager downloadManager = SimulatorDownloadManager.holder.getInstance();
            Context mContext = adapter.mContext;
            downloadManager.show(mContext, entity, SimulatorDownloadManager.EntryLocation.SIMULATOR_MANAGE);
        }
    }

}
