/*
 * Binds a GameEntity into a data-binding item layout and loads its image at a width derived from
 * the screen. Only the first item gets rounded corners. Callers either call bindGame directly or
 * go through bindGame$default, which passes false for isFirst when its mask says the argument was
 * left out.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.databinding.GameImageItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

public final class GameImageViewHolder extends BaseViewHolder<Object> {
    private GameImageItemBinding binding;

    public GameImageViewHolder(GameImageItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final GameImageItemBinding getBinding() {
        return this.binding;
    }

    // Default-argument bridge: bit 2 of the mask means isFirst was omitted.
    public static void bindGame$default(GameImageViewHolder viewHolder, GameEntity game, boolean isFirst, int i, Object marker) {
        if ((i & 2) != 0) {
            isFirst = false;
        }

        viewHolder.bindGame(game, isFirst);
    }

    /**
     * Sets the game on the binding first, then computes imageWidth as the screen width in pixels
     * minus DensityUtils.dpToPx(context, 16). If that call returns 48 on a 1080-pixel-wide screen,
     * the image is loaded 1032 pixels wide.
     */
    public final void bindGame(GameEntity entity, boolean isFirst) {
        this.binding.setGame(entity);
        View itemView = this.binding.getRoot();
        Context context = itemView.getContext();
        Resources resources = context.getResources();
        int imageWidth = resources.getDisplayMetrics().widthPixels - DensityUtils.dpToPx(context, 16.0F);
        RoundingParams radiusParams;
        // Corner rounding is set only when isFirst is true, using the home_large_image_radius
        // dimension; other calls leave the hierarchy's rounding params untouched.
        if (isFirst) {
            itemView = this.binding.getRoot();
            int radius = itemView.getResources().getDimensionPixelSize(R.dimen.home_large_image_radius);
            radiusParams = RoundingParams.fromCornersRadius(radius);
            DraweeView imageSdv = this.binding.gameImageIcon;
            GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) imageSdv.getHierarchy();
            hierarchy.setRoundingParams(radiusParams);
        }
        ImageUtils.loadImageWithAspectRatio(this.binding.gameImageIcon, entity.getImage(), imageWidth);
    }
}
