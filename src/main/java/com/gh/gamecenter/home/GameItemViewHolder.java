/*
 * Binds one GameEntity to a home game item: the binding receives the entity at once, the tag row
 * is filled after a short delay, and the icon gets a placeholder colour. bind needs a non-null
 * game, and the getter exposes the binding to callers.
 */
package com.gh.gamecenter.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.common.util.RandomColorUtils;
import com.gh.gamecenter.databinding.HomeGameItemBinding;
import com.gh.gamecenter.entity.GameEntity;

import kotlin.jvm.internal.Intrinsics;

public final class GameItemViewHolder extends BaseViewHolder<Object> {

    private final HomeGameItemBinding binding;

    public GameItemViewHolder(HomeGameItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(final GameEntity gameEntity) {
        Intrinsics.checkNotNullParameter(gameEntity, "game");
        this.binding.setEntity(gameEntity);
        // The tag update is posted 5 ms later on the tag view's queue instead of running inline;
        // each bind posts its own Runnable capturing its own gameEntity, and since they run in
        // posting order the last bind's tags are the ones left showing.
        this.binding.gameTags.postDelayed(new Runnable() {
            @Override
            public final void run() {
                LinearLayout linearLayout = binding.gameTags;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.gameTags");
                // A missing or empty tag list skips setTags and hides the row, so stale tags from a reused
                // view are not shown.
                boolean noTags = gameEntity.getTagStyle() == null || gameEntity.getTagStyle().isEmpty();
                if (!noTags) {
                    binding.gameTags.setTags(gameEntity.getTagStyle());
                }
                linearLayout.setVisibility(noTags ? View.GONE : View.VISIBLE);
            }
        }, 5L);
        DraweeView draweeView = this.binding.iconImage;
        Intrinsics.checkNotNullExpressionValue(draweeView, "binding.iconImage");
        // The placeholder is set on the Drawee's generic hierarchy, so it shows until the real
        // icon image is displayed.
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) draweeView.getHierarchy();
        try {
            // Any failure in this chain, such as a null home setting or a colour string that
            // Color.parseColor cannot read, falls back to a random colour instead of leaving the
            // placeholder unset.
            hierarchy.setPlaceholderImage(new ColorDrawable(Color.parseColor(gameEntity.getHomeSetting().getPlaceholderColor())));
        } catch (Throwable unused) {
            hierarchy.setPlaceholderImage(new ColorDrawable(RandomColorUtils.randomColor()));
        }
    }

    public final HomeGameItemBinding getBinding() {
        return this.binding;
    }
}
