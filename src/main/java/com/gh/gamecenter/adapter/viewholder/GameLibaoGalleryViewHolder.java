package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.gamecenter.entity.LibaoEntity;
import com.ghyx.game.R;

/**
 * Gift gallery item typed to LibaoEntity. Its four views are bound by
 * GameLibaoGalleryViewHolder_ViewBinding.
 */
public class GameLibaoGalleryViewHolder extends BaseViewHolder<LibaoEntity> {

    @BindView(R.id.gamedetail_libao_name)
    public TextView libaoName;

    @BindView(R.id.gamedetail_libao_des)
    public TextView libaoDes;

    @BindView(R.id.gamedetail_libao_btn)
    public TextView libaoBtn;

    @BindView(R.id.gamedetail_libao_item)
    public View libaoItem;

    /**
     * A tap on the row or on its button goes to the listener with the entity set by setClickData.
     */
    public GameLibaoGalleryViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(this);
        libaoBtn.setOnClickListener(this);
    }
}
