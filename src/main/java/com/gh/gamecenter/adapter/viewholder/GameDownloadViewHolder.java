/*
 * Holds the views of one download-manager row: game icon, title, downloads text, speed text,
 * progress bar, a start-or-pause text, a delete icon and an unzip-failure hint. Adapters fill
 * these fields to show one download task's state.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class GameDownloadViewHolder extends BaseViewHolder {
    @BindView(R.id.dm_item_icon)
    public GameIconView dmIcon;

    @BindView(R.id.dm_item_title)
    public TextView dmTitle;

    @BindView(R.id.dm_item_downloads)
    public TextView dmDownloads;

    @BindView(R.id.dm_item_speed)
    public TextView dmSpeed;

    @BindView(R.id.dm_item_progressbar)
    public ProgressBar dmProgressbar;

    @BindView(R.id.dm_item_startorpause)
    public TextView dmStartorpause;

    @BindView(R.id.dm_item_delete)
    public ImageView dmDelete;

    /**
     * Declared as a plain View, so the hint can be any widget. Without a cast it can only be
     * shown, hidden or given a click listener.
     */
    @BindView(R.id.dm_item_unzip_failure_hint)
    public View unzipFailureHint;

    public GameDownloadViewHolder(View itemView) {
        super(itemView);
    }
}
