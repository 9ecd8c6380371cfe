/*
 * Holds the views of a game detail section, bound by ButterKnife from their ids. There is a
 * scrolling MarqueeView notice with its container, a description text, and two rows (the qq and
 * qqun ids), each with a layout, a description text and a button text.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.common.view.MarqueeView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.GameDetailEntity;

public class GameDetailFuLiViewHolder extends BaseRecyclerViewHolder<GameDetailEntity> {

    @BindView(R.id.gamedetail_item_notice)
    public MarqueeView filiNotice;

    @BindView(R.id.gamedetail_item_notice_ll)
    public LinearLayout filiNoticeLl;

    @BindView(R.id.gamedetail_item_fuli_des)
    public TextView fuliDes;

    @BindView(R.id.gamedetail_qq_rl)
    public RelativeLayout fuliQqRl;

    @BindView(R.id.gamedetail_qq_des)
    public TextView fuliQqDes;

    @BindView(R.id.gamedetail_qq_btn)
    public TextView fuliQqBtn;

    @BindView(R.id.gamedetail_qqun_rl)
    public RelativeLayout fuliQqunRl;

    @BindView(R.id.gamedetail_qqun_btn)
    public TextView fuliQqunBtn;

    @BindView(R.id.gamedetail_qqun_des)
    public TextView fuliQqunDes;

    protected GameDetailFuLiViewHolder() {
        super(null);
    }
}
