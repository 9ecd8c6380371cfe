/*
 * Holder for a row of texts, a status button, a GameIconView and an ImageView, all set by view
 * binding. The one-argument constructor sets no listeners; the two-argument one routes taps on the
 * row and on the status button to the click handling inherited from BaseViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.LibaoEntity;
import com.ghyx.game.R;

public class LibaoNormalViewHolder extends BaseViewHolder<LibaoEntity> {
    @BindView(R.id.libao_name)
    public TextView libaoName;
    @BindView(R.id.libao_des)
    public TextView libaoDes;
    @BindView(R.id.libao_game_name)
    public TextView libaoGameName;
    @BindView(R.id.libao_btn_status)
    public TextView libaoBtnStatus;
    @BindView(R.id.libao_game_icon)
    public GameIconView libaoGameIcon;
    @BindView(R.id.expiresTime)
    public TextView expiresTime;
    @BindView(R.id.moreIv)
    public ImageView moreIv;

    public LibaoNormalViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * libaoBtnStatus is read right after super returns, so it must already be bound by then or
     * this line throws NullPointerException.
     */
    public LibaoNormalViewHolder(View itemView, ListClickListener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(this);
        libaoBtnStatus.setOnClickListener(this);
    }
}
