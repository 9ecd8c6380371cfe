/*
 * Holder for a game test card: the five annotated fields come from view binding, while the
 * constructor points the inherited GameViewHolder fields at this layout's own views by id after
 * super returns.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ghyx.game.R;

/**
 * Game test card that reuses the GameViewHolder fields (the ones DownloadItemUtils binds) with
 * this layout's own ids, plus five annotated views.
 */
public class GameTestViewHolder extends GameViewHolder {

    @BindView(R.id.home2_test_type)
    public TextView gameTestType;

    @BindView(R.id.home2_test_time)
    public TextView gameTestTime;

    @BindView(R.id.extend_container)
    public FrameLayout extendContainer;

    @BindView(R.id.extend_content)
    public TextView extendContent;

    @BindView(R.id.content_container)
    public View contentContainer;


    public GameTestViewHolder(View itemView) {
        super(itemView);
        // These assignments run after super(itemView), so they replace whatever GameViewHolder put
        // in these fields; findViewById returns null rather than throwing when an id is missing
        // from this layout, and a view of the wrong class fails with ClassCastException at the
        // assignment.
        this.iconView = itemView.findViewById(R.id.home2_game_thumb);
        this.titleView = itemView.findViewById(R.id.home2_game_nameAndsize);
        this.subtitleView = itemView.findViewById(R.id.home2_download_btn);
        this.tagView = itemView.findViewById(R.id.home2_game_des);
        LinearLayout labelList = itemView.findViewById(R.id.home2_label_list);
        this.actionLayout = itemView.findViewById(R.id.home2_download_info);
        this.progressBar = itemView.findViewById(R.id.home2_game_progressbar);
        this.sizeView = itemView.findViewById(R.id.home2_download_speed);
        // ratingView gets the download percentage view.
        this.ratingView = itemView.findViewById(R.id.home2_download_percentage);
        TextView serverType = itemView.findViewById(R.id.home2_game_server_type);
    }
}
