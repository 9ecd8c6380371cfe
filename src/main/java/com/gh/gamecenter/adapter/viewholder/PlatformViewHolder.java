/*
 * Holds the views of one download item row: name, progress bar, status, picture, hint and two
 * collection toggle icons. PlatformViewHolder_ViewBinding assigns each annotated field from the
 * row view.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import android.view.View;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class PlatformViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.download_item_tv_name)
    public TextView mDownloadItemTvName;
    @BindView(R.id.download_item_progressbar)
    public ProgressBar mDownloadItemProgressbar;
    @BindView(R.id.download_item_tv_status)
    public TextView mDownloadItemTvStatus;
    @BindView(R.id.download_item_iv_pic)
    public SimpleDraweeView mDownloadItemIvPic;
    @BindView(R.id.download_item_tv_hint)
    public TextView mDownloadItemTvHint;
    @BindView(R.id.download_item_open_collection)
    public ImageView mDownloadItemOpenCollection;
    /**
     * The id and field are spelled "colse" here. This spelling must match the layout id and
     * PlatformViewHolder_ViewBinding exactly, or the lookup finds nothing.
     */
    @BindView(R.id.download_item_colse_collection)
    public ImageView mDownloadItemColseCollection;


    public PlatformViewHolder(View itemView) {
        super(itemView);
    }
}
