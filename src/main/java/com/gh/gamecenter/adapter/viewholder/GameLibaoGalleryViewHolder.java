package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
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
     * Protected, so only subclasses and this package can create it. It passes null as the item
     * view.
     */
    protected GameLibaoGalleryViewHolder() {
        super(null);
    }
}
