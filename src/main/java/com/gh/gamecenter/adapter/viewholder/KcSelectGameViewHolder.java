/*
 * Holds fourteen views of a selectable game row, set by view binding: display texts and a
 * thumbnail, a selection CheckBox, download progress views and two RelativeLayout containers. The
 * constructor only hands the row to BaseViewHolder, so the fields are usable after binding and
 * before unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class KcSelectGameViewHolder extends BaseViewHolder {

    @BindView(R.id.select_game_order)
    public TextView gameOrder;

    @BindView(R.id.select_game_thumb)
    public ImageView gameThumb;

    @BindView(R.id.select_game_nameAndsize)
    public TextView gameNameAndSize;

    @BindView(R.id.select_game_btn)
    public CheckBox selectCB;

    @BindView(R.id.select_game_des)
    public TextView gameDes;

    @BindView(R.id.select_game_size)
    public TextView gameSize;

    @BindView(R.id.select_game_progressbar)
    public ProgressBar gameProgressbar;

    @BindView(R.id.select_game_ll_info)
    public LinearLayout gameLlInfo;

    @BindView(R.id.select_status_btn)
    public TextView downloadStatus;

    @BindView(R.id.download_percentage)
    public TextView downloadPercentage;

    @BindView(R.id.select_download_speed)
    public TextView downloadSpeed;

    @BindView(R.id.send_over_icon)
    public ImageView sendOverIcon;

    @BindView(R.id.select_game_rl)
    public RelativeLayout selectGameRl;

    @BindView(R.id.select_game_cb_rl)
    public RelativeLayout checkBoxRl;

    /**
     * No click listener is attached here, unlike the libao holders; taps on these views must be
     * wired by whoever uses the fields.
     */
    public KcSelectGameViewHolder(View itemView) {
        super(itemView);
    }

}
